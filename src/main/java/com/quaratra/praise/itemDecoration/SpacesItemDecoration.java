package com.quaratra.praise.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing around list and grid items: leftRight pixels between columns (half on each side of an
 * item), topBottom pixels below each item, and edge more pixels at the outer side of the first
 * and last column. Items before setCurrentChildPosition (header rows) get no spacing.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftRight;
    private final int topBottom;
    private final int edge;
    private int currentChildPosition;

    public SpacesItemDecoration(int leftRight, int topBottom, int edge) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.edge = edge;
    }

    /** Adapter positions below this one are left without spacing. */
    public void setCurrentChildPosition(int currentChildPosition) {
        this.currentChildPosition = currentChildPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < currentChildPosition) {
            return;
        }
        int spanIndex = 0;
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (manager instanceof StaggeredGridLayoutManager
                && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            spanCount = ((StaggeredGridLayoutManager) manager).getSpanCount();
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        outRect.left = leftRight / 2 + (spanIndex == 0 ? edge : 0);
        outRect.right = leftRight / 2 + (spanIndex == spanCount - 1 ? edge : 0);
        outRect.bottom = topBottom;
    }
}
