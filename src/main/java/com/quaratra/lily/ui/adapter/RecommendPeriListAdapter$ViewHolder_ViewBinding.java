/*
 * Looks up the image and three text views of a recommended-goods row by id and type into the
 * holder's fields, and clears them and the holder reference on unbind, which fails if run twice.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecommendPeriListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecommendPeriListAdapter.ViewHolder target;

  @UiThread
  public RecommendPeriListAdapter$ViewHolder_ViewBinding(RecommendPeriListAdapter.ViewHolder target, View source)
   {
    this.target = target;

    target.ItemImg = Utils.findRequiredViewAsType(source, R.id.mine_item_imgs, "field 'ItemImg'", RoundedImageView.class);

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvTitle'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_item_recommend_pic, "field 'tvPic'", TextView.class);
    target.tvMarketPic = Utils.findRequiredViewAsType(source, R.id.home_hot_tv_market_pic, "field 'tvMarketPic'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendPeriListAdapter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ItemImg = null;
    target.tvTitle = null;
    target.tvPic = null;
     target.tvMarketPic = null;
  }
}
