/*
 * Keeps a list of items, a row of views built from them and the selected index current, which
 * subclasses read. setItems rebuilds the row and selects again. A tap first repaints the selection
 * through setCurrentChannelItem and then calls every listener in the order they were added.
 * Selecting from code repaints without calling the listeners.
 */
package com.quaratra.lily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of channels, one selected at a time. A tap selects the channel and
 * tells the listeners its position. Subclasses make each channel's view and show its state.
 */
public abstract class NavigationHorizontalBar<T> extends HorizontalScrollView {

    public interface OnHorizontalNavigationSelectListener {
        void select(int position);
    }

    protected final LinearLayout strip;
    private final List<OnHorizontalNavigationSelectListener> listeners = new ArrayList<>();
    private List<T> items = new ArrayList<>();
    protected int current = 0;

    public NavigationHorizontalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        // The wrap-content width lets the row grow past the bar's own width, so it can scroll.
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract View createItemView(T item);

    protected abstract void showItemState(View view, boolean selected);

    public void setItems(List<T> items) {
        // Null is treated as an empty list.
        this.items = items == null ? new ArrayList<T>() : items;
        strip.removeAllViews();
        for (int i = 0; i < this.items.size(); i++) {
            final int position = i;
            View view = createItemView(this.items.get(i));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentChannelItem(position);
                    for (OnHorizontalNavigationSelectListener l : listeners) {
                        l.select(position);
                    }
                }
            });
            strip.addView(view);
        }
        // Keeps the old selection when it still fits, else selects the last item: current 5 with
        // three new items gives 2, and an empty list gives 0.
        setCurrentChannelItem(Math.min(current, Math.max(0, this.items.size() - 1)));
    }

    /** Shows the channel at position as selected, without telling the listeners. */
    public void setCurrentChannelItem(int position) {
        // There is no range check: a position outside the row marks no item but is still stored in
        // current.
        current = position;
        for (int i = 0; i < strip.getChildCount(); i++) {
            showItemState(strip.getChildAt(i), i == position);
        }
        invalidate();
    }

    public void addOnHorizontalNavigationSelectListener(OnHorizontalNavigationSelectListener listener) {
        listeners.add(listener);
    }
}
