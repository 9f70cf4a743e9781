package com.quaratra.lily.ui.adapter.mainHomeAdapter.widget;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Vertical staggered grid whose items keep their column: gaps are not closed by moving items
 * between columns, so the grid does not jump while pages are appended.
 */
public class PersistentStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public PersistentStaggeredGridLayoutManager(int spanCount) {
        super(spanCount, VERTICAL);
        setGapStrategy(GAP_HANDLING_NONE);
    }

    /** GAP_HANDLING_NONE turns auto-measure off, which leaves a wrap_content grid 0 high. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
