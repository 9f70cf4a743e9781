package com.quaratra.praise.itemDecoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between list items: left/right space, bottom space and top space, in pixels.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int bottom;
    private final int top;

    public SpacesItemDecoration(int horizontal, int bottom, int top) {
        this.horizontal = horizontal;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal / 2;
        outRect.right = horizontal / 2;
        outRect.bottom = bottom;
        outRect.top = top;
    }
}
