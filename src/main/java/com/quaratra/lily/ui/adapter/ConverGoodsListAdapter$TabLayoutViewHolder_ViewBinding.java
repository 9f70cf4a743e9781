/*
 * Attaches a TabLayoutViewHolder to its layout: the constructor looks up the required view with id
 * MyNavigationHorizontal, checks its type and assigns it to navigationHorizontal. unbind clears
 * that field and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.quaratra.lily.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.lily.view.MyNavigationHorizontal;

public class ConverGoodsListAdapter$TabLayoutViewHolder_ViewBinding implements Unbinder {
  private ConverGoodsListAdapter.TabLayoutViewHolder target;

  public ConverGoodsListAdapter$TabLayoutViewHolder_ViewBinding(ConverGoodsListAdapter.TabLayoutViewHolder target,
      View source) {
    this.target = target;

    target.navigationHorizontal = Utils.findRequiredViewAsType(source, R.id.MyNavigationHorizontal, "field 'navigationHorizontal'", MyNavigationHorizontal.class);
  }

  @Override
  public void unbind() {
    ConverGoodsListAdapter.TabLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationHorizontal = null;
  }
}
