package com.quaratra.lily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * A list that sits inside the home tab's feeds pager (one per page). It takes no part in the
 * outer scroll view's nested scrolling, so it scrolls its own items.
 */
public class ChildRecyclerView extends RecyclerView {

    public ChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }
}
