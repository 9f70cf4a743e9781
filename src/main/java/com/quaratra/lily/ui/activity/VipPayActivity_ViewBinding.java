/*
 * Binds the views of VipPayActivity's payment screen onto its fields and sends clicks on eight of
 * them to onViewClicked, passing the clicked view so the activity can branch on its ID. The
 * constructor looks each view up once in the given root, and a missing ID or a wrong type stops
 * binding with IllegalStateException. Views with listeners are also kept here because unbind
 * clears their listeners after nulling the activity's fields. A second unbind throws.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.SwitchView;

public class VipPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private VipPayActivity target;

  /**
   * This and the following view fields hold every view that got a click listener, so unbind can
   * reach them, including the two row layouts that have no field on the activity.
   */
  private View view2131231306;

  private View view2131231253;

  private View view2131232063;

  private View view2131232064;

  private View view2131231994;

  private View view2131231862;

  private View view2131232233;

  private View view2131230919;

  /**
   * Uses the window's decor view as the root, so IDs are searched across the whole activity
   * layout. The content view must already be set.
   */
  public VipPayActivity_ViewBinding(VipPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string passed with each ID names the field and method, and it appears in the
   * exception message if that view is missing from source or has another type.
   */
  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_wechat_cart_cb, "field 'WechatCartCb' and method 'onViewClicked'");
    target.WechatCartCb = Utils.castView(view, R.id.item_wechat_cart_cb, "field 'WechatCartCb'", CheckBox.class);
    view2131231306 = view;
    // DebouncingOnClickListener drops any click that arrives before the previous click's posted
    // re-enable has run. A fast double tap, even across two of these views, reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alipay_cart_cb, "field 'AlipayCartCb' and method 'onViewClicked'");
    target.AlipayCartCb = Utils.castView(view, R.id.item_alipay_cart_cb, "field 'AlipayCartCb'", CheckBox.class);
    view2131231253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_cart_switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.settlement_cart_switch_btn, "field 'switchBtn'", SwitchView.class);
    view2131232063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn' and method 'onViewClicked'");
    target.cashCouponBtn = Utils.castView(view, R.id.settlement_cashCoupon_switch_btn, "field 'cashCouponBtn'", SwitchView.class);
    view2131232064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound by ID and type with no listener, so this class keeps no field
    // for them and unbind only nulls them on the activity.
    target.tvCashPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_pics, "field 'tvCashPics'", TextView.class);
    target.tvCashCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cash_count_pic, "field 'tvCashCountPics'", TextView.class);
    target.tvCashPic = Utils.findRequiredViewAsType(source, R.id.tv_cash_pic, "field 'tvCashPic'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_amount_pic, "field 'tvTotalPrice'", TextView.class);
    target.tvCashCouponPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_pics, "field 'tvCashCouponPics'", TextView.class);
    target.tvCashCouponCountPics = Utils.findRequiredViewAsType(source, R.id.tv_cashcoupon_count_pic, "field 'tvCashCouponCountPics'", TextView.class);
    // checkBox is typed AppCompatCheckBox, while the two boxes above are plain CheckBox. The
    // layout view must match, or castView throws.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.item_cart_cb, "field 'checkBox'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_buttom_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_buttom_protocol, "field 'tvProtocol'", TextView.class);
    view2131232233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confrim_pay, "field 'btnSolve' and method 'onViewClicked'");
    target.btnSolve = Utils.castView(view, R.id.confrim_pay, "field 'btnSolve'", TextView.class);
    view2131230919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOverage = Utils.findRequiredViewAsType(source, R.id.rl_overage, "field 'rlOverage'", RelativeLayout.class);
    target.rlCashCoupon = Utils.findRequiredViewAsType(source, R.id.rl_cashCoupon, "field 'rlCashCoupon'", RelativeLayout.class);
    // These two row layouts share onViewClicked with the check boxes, so the activity must handle
    // the row IDs as well as the check box IDs.
    view = Utils.findRequiredView(source, R.id.rl_wechat_cart_cb, "method 'onViewClicked'");
    view2131231994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_cart_cb, "method 'onViewClicked'");
    view2131231862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    // Without this guard, a second call would dereference listener views that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.WechatCartCb = null;
    target.AlipayCartCb = null;
    target.switchBtn = null;
    target.cashCouponBtn = null;
    target.tvCashPics = null;
    target.tvCashCountPics = null;
    target.tvCashPic = null;
    target.tvTotalPrice = null;
    target.tvCashCouponPics = null;
    target.tvCashCouponCountPics = null;
    target.checkBox = null;
    target.tvProtocol = null;
    target.btnSolve = null;
    target.rlOverage = null;
    target.rlCashCoupon = null;

    // Detaching each listener drops the anonymous class's final reference to target, so a view
    // that outlives the activity cannot call into it.
    view2131231306.setOnClickListener(null);
    view2131231306 = null;
    view2131231253.setOnClickListener(null);
    view2131231253 = null;
    view2131232063.setOnClickListener(null);
    view2131232063 = null;
    view2131232064.setOnClickListener(null);
    view2131232064 = null;
    view2131232233.setOnClickListener(null);
    view2131232233 = null;
    view2131230919.setOnClickListener(null);
    view2131230919 = null;
    view2131231994.setOnClickListener(null);
    view2131231994 = null;
    view2131231862.setOnClickListener(null);
    view2131231862 = null;
  }
}
