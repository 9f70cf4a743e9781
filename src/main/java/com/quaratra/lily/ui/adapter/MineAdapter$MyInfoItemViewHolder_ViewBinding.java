/*
 * Binds the six views of a recommendation row to its holder, and releases them again.
 * ButterKnife.bind in MyInfoItemViewHolder creates this binder. Each required lookup throws
 * IllegalStateException when the id is absent or the view has another class. unbind nulls the
 * fields once and throws if it is called again.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.RoundedImageView.RoundedImageView;

public class MineAdapter$MyInfoItemViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MyInfoItemViewHolder target;

  @UiThread
  public MineAdapter$MyInfoItemViewHolder_ViewBinding(MineAdapter.MyInfoItemViewHolder target,
      View source) {
    this.target = target;

    target.itemPartakeShopImg = Utils.findRequiredViewAsType(source, R.id.item_partake_shop_img, "field 'itemPartakeShopImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_info_title, "field 'tvTitle'", TextView.class);
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_item_info_heading, "field 'tvHeading'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_item_recommend_pic, "field 'tvPic'", TextView.class);
    // tvPic2 is the second price view of the row; the adapter strikes its text through on every
    // bind.
    target.tvPic2 = Utils.findRequiredViewAsType(source, R.id.tv_item_recommend_outmoded_pic, "field 'tvPic2'", TextView.class);
    target.tvItemBuy = Utils.findRequiredViewAsType(source, R.id.tv_item_buy, "field 'tvItemBuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MyInfoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPartakeShopImg = null;
    target.tvTitle = null;
    target.tvHeading = null;
    target.tvPic = null;
    target.tvPic2 = null;
    target.tvItemBuy = null;
  }
}
