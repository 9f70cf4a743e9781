package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaratra.lily.R;

import java.util.List;

import zhoujian.flexbox.adapter.TagAdapter;

/**
 * Text labels for a TagFlowLayout, red when selected and grey otherwise.
 */
public class StringTagAdapter extends TagAdapter<String> {

    public StringTagAdapter(Context context, List<String> data, List<String> selectItems) {
        super(context, data, selectItems);
    }

    /** Only one label selected at a time, starting with label (the listener is not told). */
    public void singleSelectMode(String label) {
        selectOnly(label);
    }

    @Override
    protected View createView(String item) {
        TextView view = (TextView) View.inflate(mContext, R.layout.item_conver_tag, null);
        view.setText(item);
        return view;
    }

    @Override
    protected void showSelected(View view, boolean selected) {
        view.setSelected(selected);
        ((TextView) view).setTextColor(mContext.getResources().getColor(selected ? R.color.CE9_39_39 : R.color.C66_66_66));
    }
}
