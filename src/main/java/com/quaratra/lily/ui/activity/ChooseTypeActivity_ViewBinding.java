/*
 * Connects ChooseTypeActivity to its layout: the constructor looks up the left list, content list
 * and progress layout by id in the given view, or by default in the window's decor view, and
 * assigns them to the activity's fields; unbind nulls those fields again.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;

public class ChooseTypeActivity_ViewBinding implements Unbinder {
    private ChooseTypeActivity target;

    public ChooseTypeActivity_ViewBinding(ChooseTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseTypeActivity_ViewBinding(ChooseTypeActivity target, View source) {
        this.target = target;

        target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.left_recycler, "field 'titleRecyclerView'", RecyclerView.class);
        target.contentRecyclerView = Utils.findRequiredViewAsType(source, R.id.contentRecyclerview, "field 'contentRecyclerView'", RecyclerView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    }

    @Override
    public void unbind() {
        ChooseTypeActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRecyclerView = null;
        target.contentRecyclerView = null;
        target.mProgressLayout = null;
    }
}
