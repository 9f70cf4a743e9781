/*
 * Connects the recommendation row holder to its layout. The constructor looks up the view with id
 * RecommendRecyclerview inside the row's view and stores it in rmRecyclerView, and unbind clears
 * that field again. Unbind may run only once; a second call throws because the target has already
 * been cleared.
 */
package com.quaratra.lily.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class MineConvertOrderListAdapter$GoodRecommendItemViewHolder_ViewBinding implements Unbinder {
  private MineConvertOrderListAdapter.GoodRecommendItemViewHolder target;

  public MineConvertOrderListAdapter$GoodRecommendItemViewHolder_ViewBinding(MineConvertOrderListAdapter.GoodRecommendItemViewHolder target,
      View source) {
    this.target = target;

    target.rmRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecommendRecyclerview, "field 'rmRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineConvertOrderListAdapter.GoodRecommendItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rmRecyclerView = null;
  }
}
