/*
 * Attaches the nine views of a coupon list row to the fields of
 * CouponListAdapter.GiftListViewHolder and releases them on unbind. Each lookup goes by id and
 * expected type through Utils.findRequiredViewAsType, so a layout that lacks one of these ids or
 * holds a different view type makes construction fail, with the quoted field name in the message.
 * Unbind nulls the target reference before the fields, and a second call throws
 * IllegalStateException.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class CouponListAdapter$GiftListViewHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.GiftListViewHolder target;

  @UiThread
  public CouponListAdapter$GiftListViewHolder_ViewBinding(CouponListAdapter.GiftListViewHolder target,
      View source) {
    this.target = target;

    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvGoodPic = Utils.findRequiredViewAsType(source, R.id.tv_good_pic, "field 'tvGoodPic'", TextView.class);
    target.tvToConver = Utils.findRequiredViewAsType(source, R.id.tv_to_conver, "field 'tvToConver'", TextView.class);
    target.tvOriginalPic = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_price, "field 'tvOriginalPic'", TextView.class);
    target.ivTicketEmploy = Utils.findRequiredViewAsType(source, R.id.iv_ticket_employ, "field 'ivTicketEmploy'", ImageView.class);
    // clTime takes the view rl_text_content and clContent takes rl_text_time, the same pairing the
    // holder's annotations declare; CouponListAdapter switches visibility through these field
    // names.
    target.clTime = Utils.findRequiredViewAsType(source, R.id.rl_text_content, "field 'clTime'", ConstraintLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_content, "field 'tvTime'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.rl_text_time, "field 'clContent'", ConstraintLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_prices, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponListAdapter.GiftListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayout = null;
    target.tvGoodPic = null;
    target.tvToConver = null;
    target.tvOriginalPic = null;
    target.ivTicketEmploy = null;
    target.clTime = null;
    target.tvTime = null;
    target.clContent = null;
    target.tvContent = null;
  }
}
