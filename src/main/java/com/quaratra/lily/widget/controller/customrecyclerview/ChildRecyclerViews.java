package com.quaratra.lily.widget.controller.customrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The pull-to-refresh, load-more list of a home feeds page (the root of fragment_feeds_list). It
 * scrolls its own items inside the home tab's outer scroll view.
 */
public class ChildRecyclerViews extends XRecyclerView {

    public ChildRecyclerViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
