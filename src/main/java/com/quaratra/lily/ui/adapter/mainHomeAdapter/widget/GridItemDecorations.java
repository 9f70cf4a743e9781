/*
 * Gives every RecyclerView item the same four offsets, fixed at construction, whatever its
 * position or span. Facing margins add up, so left 10 and right 10 leave 20 pixels between
 * neighbours.
 */
package com.quaratra.lily.ui.adapter.mainHomeAdapter.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same margins (in pixels: left, top, right, bottom) around every item.
 */
public class GridItemDecorations extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public GridItemDecorations(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
