/*
 * Looks up the recycler view and progress layout of AddListActivity by id and assigns them to its
 * fields, and unbind sets both back to null. Both views are required, so a layout missing either
 * id, or holding a view of another type, makes the lookup throw. Unbinding twice also throws,
 * because the target is cleared on the first call.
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

public class AddListActivity_ViewBinding implements Unbinder {
  private AddListActivity target;

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddListActivity_ViewBinding(AddListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
  }
}
