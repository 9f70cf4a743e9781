package zhoujian.flexbox.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import zhoujian.flexbox.interfaces.OnFlexboxSubscribeListener;

/**
 * Stand-in for zhoujian.flexbox's tag adapter (not served): makes one view per item for a
 * TagFlowLayout and keeps which items are selected. A tap toggles the item (in single-select mode
 * it becomes the only selected one) and tells the listener the selection. Subclasses make the
 * views and show the selected state.
 */
public abstract class TagAdapter<T> {

    protected final Context mContext;
    protected final List<T> source;
    protected final List<T> selectItems;
    private final List<View> views = new ArrayList<>();
    private OnFlexboxSubscribeListener<T> listener;
    private boolean single;

    public TagAdapter(Context context, List<T> source, List<T> selectItems) {
        this.mContext = context;
        this.source = source == null ? new ArrayList<T>() : source;
        this.selectItems = selectItems == null ? new ArrayList<T>() : selectItems;
    }

    public void setOnSubscribeListener(OnFlexboxSubscribeListener<T> listener) {
        this.listener = listener;
    }

    protected abstract View createView(T item);

    protected abstract void showSelected(View view, boolean selected);

    /** Views of all items, in order; called by TagFlowLayout.setAdapter. */
    public List<View> views() {
        views.clear();
        for (final T item : source) {
            View view = createView(item);
            view.setOnClickListener(v -> tap(item));
            views.add(view);
        }
        refresh();
        return views;
    }

    /** Single-select mode with item selected, without telling the listener. */
    protected void selectOnly(T item) {
        single = true;
        selectItems.clear();
        if (item != null && source.contains(item)) {
            selectItems.add(item);
        }
        refresh();
    }

    private void tap(T item) {
        if (single) {
            selectItems.clear();
            selectItems.add(item);
        } else if (!selectItems.remove(item)) {
            selectItems.add(item);
        }
        refresh();
        if (listener != null) {
            listener.onSubscribe(new ArrayList<>(selectItems));
        }
    }

    private void refresh() {
        for (int i = 0; i < views.size(); i++) {
            showSelected(views.get(i), selectItems.contains(source.get(i)));
        }
    }
}
