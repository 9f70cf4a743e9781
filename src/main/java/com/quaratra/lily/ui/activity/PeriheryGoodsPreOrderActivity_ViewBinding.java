/*
 * Connects the views of a PeriheryGoodsPreOrderActivity layout to the activity's fields and sends
 * clicks on ten views to its single onViewClicked(View) handler. The constructor looks up each
 * view by resource id and casts it to the field's type. For each clickable view it also keeps a
 * private reference, so that unbind can later detach the listener. unbind reverses the work: it
 * nulls the activity's view fields, clears the listeners and drops the kept views. Binding must
 * happen after the activity's layout is in place, and unbind may run only once per instance.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class PeriheryGoodsPreOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private PeriheryGoodsPreOrderActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The last three of these have
   * no matching field on the activity and are bound for clicks alone.
   */
  private View wechatCartCbBoundView;
  private View alipayCartCbBoundView;
  private View fragCartTvSolveBoundView;
  private View rlAddressInfosBoundView;
  private View rlAddressInfoBoundView;
  private View itemCartMinusBoundView;
  private View itemCartAddBoundView;
  private View rlWechatCartCbView;
  private View rlAlipayCartCbView;
  private View rlCashCouponsView;

  public PeriheryGoodsPreOrderActivity_ViewBinding(PeriheryGoodsPreOrderActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public PeriheryGoodsPreOrderActivity_ViewBinding(final PeriheryGoodsPreOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is not found under source, and the quoted
    // description names the field in that error. The typed variant also fails when the view is not
    // of the requested class.
    target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
    target.tvAltogether = Utils.findRequiredViewAsType(source, R.id.tv_altogether, "field 'tvAltogether'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.order_detial_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrdeTel = Utils.findRequiredViewAsType(source, R.id.order_detial_tel, "field 'tvOrdeTel'", TextView.class);
    // Looked up once as a plain View so the same instance can be cast into the field, kept for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.item_wechat_cart_cb, "field 'WechatCartCb' and method 'onViewClicked'");
    target.WechatCartCb = Utils.castView(view, R.id.item_wechat_cart_cb, "field 'WechatCartCb'", CheckBox.class);
    wechatCartCbBoundView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same handler, which has to tell sources apart by the id of
        // p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alipay_cart_cb, "field 'AlipayCartCb' and method 'onViewClicked'");
    target.AlipayCartCb = Utils.castView(view, R.id.item_alipay_cart_cb, "field 'AlipayCartCb'", CheckBox.class);
    alipayCartCbBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.order_detial_pic, "field 'tvPic'", TextView.class);
    target.tvfare = Utils.findRequiredViewAsType(source, R.id.order_detia_fare, "field 'tvfare'", TextView.class);
    target.tvTaxes = Utils.findRequiredViewAsType(source, R.id.order_detial_Taxes, "field 'tvTaxes'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cat_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve' and method 'onViewClicked'");
    target.fragCartTvSolve = Utils.castView(view, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve'", TextView.class);
    fragCartTvSolveBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragCartRlMoney = Utils.findRequiredViewAsType(source, R.id.frag_cart_rl_money, "field 'fragCartRlMoney'", RelativeLayout.class);
    target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_no_info, "field 'rlNoInfo'", RelativeLayout.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_info_, "field 'tvNoContent'", TextView.class);
    target.rlOrderContent = Utils.findRequiredViewAsType(source, R.id.rl_order_content, "field 'rlOrderContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_address_infos, "field 'rlAddInfos' and method 'onViewClicked'");
    target.rlAddInfos = Utils.castView(view, R.id.rl_address_infos, "field 'rlAddInfos'", RelativeLayout.class);
    rlAddressInfosBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rlAddInfo' and method 'onViewClicked'");
    target.rlAddInfo = Utils.castView(view, R.id.rl_address_info, "field 'rlAddInfo'", RelativeLayout.class);
    rlAddressInfoBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTick = Utils.findRequiredViewAsType(source, R.id.tv_tick, "field 'tvTick'", TextView.class);
    target.tvConvertTitle = Utils.findRequiredViewAsType(source, R.id.tv_convert_order_title, "field 'tvConvertTitle'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv4, "field 'tvTitle4'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv5, "field 'tvTitle5'", TextView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv6, "field 'tvTitle6'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_settle_iv1, "field 'iv'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_settle_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_settle_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.item_settle_num, "field 'tvNum'", TextView.class);
    // Minus and add each get their own listener but share the handler, so only the view id passed
    // in separates a decrement from an increment.
    view = Utils.findRequiredView(source, R.id.item_cart_minus, "field 'tvMinus' and method 'onViewClicked'");
    target.tvMinus = Utils.castView(view, R.id.item_cart_minus, "field 'tvMinus'", TextView.class);
    itemCartMinusBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cart_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.item_cart_add, "field 'tvAdd'", TextView.class);
    itemCartAddBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChangeNum = Utils.findRequiredViewAsType(source, R.id.item_cart_changeNum, "field 'tvChangeNum'", TextView.class);
    // Bound for clicks only. The description names just the method, and the view is stored solely
    // so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.rl_wechat_cart_cb, "method 'onViewClicked'");
    rlWechatCartCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_cart_cb, "method 'onViewClicked'");
    rlAlipayCartCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cash_coupons, "method 'onViewClicked'");
    rlCashCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies to a local and clears the field before touching the activity, so a repeat call fails
    // at once: calling unbind() twice throws on the second call.
    PeriheryGoodsPreOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the bound views, so the views are no longer held
    // through the activity after unbinding.
    target.viewHead = null;
    target.tvAltogether = null;
    target.tvOrderName = null;
    target.tvOrderAddress = null;
    target.tvOrdeTel = null;
    target.WechatCartCb = null;
    target.AlipayCartCb = null;
    target.tvPic = null;
    target.tvfare = null;
    target.tvTaxes = null;
    target.tvTotal = null;
    target.fragCartTvSolve = null;
    target.fragCartRlMoney = null;
    target.rlNoInfo = null;
    target.tvNoContent = null;
    target.rlOrderContent = null;
    target.rlAddInfos = null;
    target.rlAddInfo = null;
    target.tvTick = null;
    target.tvConvertTitle = null;
    target.tvCouponTitle = null;
    target.tvPayTitle = null;
    target.tvTitle4 = null;
    target.tvTitle5 = null;
    target.tvTitle6 = null;
    target.iv = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvMinus = null;
    target.tvAdd = null;
    target.tvChangeNum = null;

    // Each listener captures the activity, so it is cleared before the view reference is nulled.
    // The kept view must still be dereferenced here, which is why it is nulled second.
    wechatCartCbBoundView.setOnClickListener(null);
    wechatCartCbBoundView = null;
    alipayCartCbBoundView.setOnClickListener(null);
    alipayCartCbBoundView = null;
    fragCartTvSolveBoundView.setOnClickListener(null);
    fragCartTvSolveBoundView = null;
    rlAddressInfosBoundView.setOnClickListener(null);
    rlAddressInfosBoundView = null;
    rlAddressInfoBoundView.setOnClickListener(null);
    rlAddressInfoBoundView = null;
    itemCartMinusBoundView.setOnClickListener(null);
    itemCartMinusBoundView = null;
    itemCartAddBoundView.setOnClickListener(null);
    itemCartAddBoundView = null;
    rlWechatCartCbView.setOnClickListener(null);
    rlWechatCartCbView = null;
    rlAlipayCartCbView.setOnClickListener(null);
    rlAlipayCartCbView = null;
    rlCashCouponsView.setOnClickListener(null);
    rlCashCouponsView = null;
  }
}
