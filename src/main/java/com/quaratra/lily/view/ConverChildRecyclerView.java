package com.quaratra.lily.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The inner list of an exchange goods screen (one category's goods), usable as a page of the
 * exchange home's pager.
 */
public class ConverChildRecyclerView extends ConvertListHomeChildRecyclerView {

    public ConverChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
