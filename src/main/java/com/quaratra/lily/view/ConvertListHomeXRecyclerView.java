package com.quaratra.lily.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The exchange home's outer list (pull to refresh), whose last row holds the category pager of
 * ConvertListHomeChildRecyclerView pages.
 */
public class ConvertListHomeXRecyclerView extends XRecyclerView {

    public ConvertListHomeXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
