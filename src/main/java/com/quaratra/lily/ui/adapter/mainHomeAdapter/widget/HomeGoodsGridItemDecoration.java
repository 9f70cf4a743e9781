package com.quaratra.lily.ui.adapter.mainHomeAdapter.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spacing of a two-column goods grid: space pixels between the columns and at the outer edges,
 * and below each item.
 */
public class HomeGoodsGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeGoodsGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        boolean left = !(lp instanceof StaggeredGridLayoutManager.LayoutParams)
                || ((StaggeredGridLayoutManager.LayoutParams) lp).getSpanIndex() == 0;
        outRect.left = left ? space : space / 2;
        outRect.right = left ? space / 2 : space;
        outRect.bottom = space;
    }
}
