/*
 * Looks up the list view and progress layout of a FreeGoodOrderFrag in the given view when
 * constructed, and clears both fields on unbind. A missing or wrongly typed view makes the lookup
 * throw at bind time.
 */
package com.quaratra.lily.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FreeGoodOrderFrag_ViewBinding implements Unbinder {
  private FreeGoodOrderFrag target;

  public FreeGoodOrderFrag_ViewBinding(FreeGoodOrderFrag target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospMainXRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    FreeGoodOrderFrag target = this.target;
    // Unbind can run only once, since target is cleared here and a second call then finds it null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
  }
}
