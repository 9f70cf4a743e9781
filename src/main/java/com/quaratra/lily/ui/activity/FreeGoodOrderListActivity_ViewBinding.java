/*
 * Butter Knife binding for FreeGoodOrderListActivity. The constructor finds the header view, the
 * XRecyclerView and the ProgressLayout under a root view and writes them into the activity's
 * fields. unbind nulls those fields and may run only once. No click listeners are bound here.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FreeGoodOrderListActivity_ViewBinding implements Unbinder {
  private FreeGoodOrderListActivity target;

  @UiThread
  public FreeGoodOrderListActivity_ViewBinding(FreeGoodOrderListActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeGoodOrderListActivity_ViewBinding(FreeGoodOrderListActivity target, View source) {
    this.target = target;

    target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospMainXRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeGoodOrderListActivity target = this.target;
    // A second unbind call throws instead of running twice on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHead = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;
  }
}
