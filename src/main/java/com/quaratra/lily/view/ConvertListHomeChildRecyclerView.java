package com.quaratra.lily.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A page of the exchange home's category pager: a list that sits inside the outer
 * ConvertListHomeXRecyclerView. The exchange goods lists (ConverChildRecyclerView) are such pages.
 */
public class ConvertListHomeChildRecyclerView extends RecyclerView {

    public ConvertListHomeChildRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
