package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Stands in for the app's CustomLinearLayoutManager, kept beside the ChipsLayoutManager stand-in (no
 * published library has it): a grid of spanCount columns whose own scrolling can be switched off,
 * so a grid inside a scrolling list does not scroll by itself.
 */
public class CustomLinearLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
