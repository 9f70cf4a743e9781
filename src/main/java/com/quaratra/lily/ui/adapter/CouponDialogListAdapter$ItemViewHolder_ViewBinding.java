/*
 * Wires the four views of one coupon row in the selection dialog to the fields of
 * CouponDialogListAdapter.ItemViewHolder, and clears them again on unbind. The constructor looks
 * up each view in source by id and expected type, so a layout that lacks one of these ids or holds
 * another view type fails at construction. Unbind may run only once, because a second call finds
 * target null and throws.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class CouponDialogListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CouponDialogListAdapter.ItemViewHolder target;

  @UiThread
  public CouponDialogListAdapter$ItemViewHolder_ViewBinding(CouponDialogListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.refundRl = Utils.findRequiredViewAsType(source, R.id.refund_dialog_rl_, "field 'refundRl'", ConstraintLayout.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.dialog_refund_tv_desc, "field 'tvPic'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_original_prices, "field 'tvDesc'", TextView.class);
    target.refundCb = Utils.findRequiredViewAsType(source, R.id.dialog_refund_cb_, "field 'refundCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDialogListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind call hits the check above.
    this.target = null;

    target.refundRl = null;
    target.tvPic = null;
    target.tvDesc = null;
    target.refundCb = null;
  }
}
