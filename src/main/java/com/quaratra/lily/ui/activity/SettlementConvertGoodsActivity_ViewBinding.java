/*
 * Binds the views of SettlementConvertGoodsActivity's layout to the activity's fields and sends
 * clicks on four views to its single onViewClicked handler. The constructor looks up each id in a
 * source view through ButterKnife's Utils, which throws when a required id is absent or has the
 * wrong type. It keeps each clickable view in a field of its own. unbind reverses all of this: it
 * clears the activity's fields and removes the listeners from the kept views. It may run only once
 * per binding.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class SettlementConvertGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private SettlementConvertGoodsActivity target;

  /**
   * Each of these fields holds one clickable view found in the constructor, so unbind can later
   * remove the listener set on it.
   */
  private View view2131231062;

  private View view2131231857;

  private View view2131231856;

  private View view2131231880;

  /**
   * Searches the whole window hierarchy through the decor view. The activity's content view must
   * already be set, or every required lookup fails.
   */
  public SettlementConvertGoodsActivity_ViewBinding(SettlementConvertGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings name the field and, for clickable views, the method. They only appear
   * in the exception thrown when an id cannot be found or cast.
   */
  public SettlementConvertGoodsActivity_ViewBinding(final SettlementConvertGoodsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: found once, cast into the typed field,
    // stored for unbind, then given a listener.
    View view;
    target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
    target.tvAltogether = Utils.findRequiredViewAsType(source, R.id.tv_altogether, "field 'tvAltogether'", TextView.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.order_detial_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'tvOrderAddress'", TextView.class);
    target.tvOrdeTel = Utils.findRequiredViewAsType(source, R.id.order_detial_tel, "field 'tvOrdeTel'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.order_detial_pic, "field 'tvPic'", TextView.class);
    target.tvfare = Utils.findRequiredViewAsType(source, R.id.order_detia_fare, "field 'tvfare'", TextView.class);
    target.tvTaxes = Utils.findRequiredViewAsType(source, R.id.order_detial_Taxes, "field 'tvTaxes'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cat_total, "field 'tvTotal'", TextView.class);
    // For clickable views, the untyped view is found first so that one instance can both fill the
    // typed field and be kept for removing its listener.
    view = Utils.findRequiredView(source, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve' and method 'onViewClicked'");
    target.fragCartTvSolve = Utils.castView(view, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve'", TextView.class);
    view2131231062 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another before the main
    // thread re-enables clicks. A burst of taps therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same handler, which has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.fragCartRlMoney = Utils.findRequiredViewAsType(source, R.id.frag_cart_rl_money, "field 'fragCartRlMoney'", RelativeLayout.class);
    // The view with this id must be a RelativeLayout, or castView throws when the activity binds.
    target.llConvertGoodDetails = Utils.findRequiredViewAsType(source, R.id.ll_convert_good_detail, "field 'llConvertGoodDetails'", RelativeLayout.class);
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text_1, "field 'rlText'", RelativeLayout.class);
    target.rlRemarks = Utils.findRequiredViewAsType(source, R.id.rl_settlement_remarks, "field 'rlRemarks'", RelativeLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_address_infos, "field 'rlAddInfos' and method 'onViewClicked'");
    target.rlAddInfos = Utils.castView(view, R.id.rl_address_infos, "field 'rlAddInfos'", RelativeLayout.class);
    view2131231857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_info, "field 'rlAddInfo' and method 'onViewClicked'");
    target.rlAddInfo = Utils.castView(view, R.id.rl_address_info, "field 'rlAddInfo'", RelativeLayout.class);
    view2131231856 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTick = Utils.findRequiredViewAsType(source, R.id.tv_tick, "field 'tvTick'", TextView.class);
    target.tvConvertTitle = Utils.findRequiredViewAsType(source, R.id.tv_convert_order_title, "field 'tvConvertTitle'", TextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv3, "field 'tvTitle3'", TextView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv4, "field 'tvTitle4'", TextView.class);
    target.tvShippDesc = Utils.findRequiredViewAsType(source, R.id.tv_shipping_description, "field 'tvShippDesc'", TextView.class);
    target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv5, "field 'tvTitle5'", TextView.class);
    target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv6, "field 'tvTitle6'", TextView.class);
    target.tvShippDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_shipping_description_2, "field 'tvShippDesc2'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.item_settle_iv1, "field 'iv'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_settle_price, "field 'tvPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_settle_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.item_settle_num, "field 'tvNum'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.item_settle_style, "field 'tvStyle'", TextView.class);
    // This view fills no activity field. It is found only to attach the click listener, so only
    // view2131231880 keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.rl_cash_coupons, "method 'onViewClicked'");
    view2131231880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before anything else, so a repeat call throws rather
    // than clearing twice.
    SettlementConvertGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the view hierarchy, even while
    // the activity object itself is still reachable.
    target.viewHead = null;
    target.tvAltogether = null;
    target.tvOrderName = null;
    target.tvOrderAddress = null;
    target.tvOrdeTel = null;
    target.tvPic = null;
    target.tvfare = null;
    target.tvTaxes = null;
    target.tvTotal = null;
    target.fragCartTvSolve = null;
    target.fragCartRlMoney = null;
    target.llConvertGoodDetails = null;
    target.rlText = null;
    target.rlRemarks = null;
    target.etRemarks = null;
    target.rlAddInfos = null;
    target.rlAddInfo = null;
    target.tvTick = null;
    target.tvConvertTitle = null;
    target.tvCouponTitle = null;
    target.tvTitle3 = null;
    target.tvTitle4 = null;
    target.tvShippDesc = null;
    target.tvTitle5 = null;
    target.tvTitle6 = null;
    target.tvShippDesc2 = null;
    target.iv = null;
    target.tvPrice = null;
    target.tvTitle = null;
    target.tvNum = null;
    target.tvStyle = null;

    // The anonymous listeners capture the activity. Removing them from the kept views stops those
    // views from holding it after unbind.
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131231857.setOnClickListener(null);
    view2131231857 = null;
    view2131231856.setOnClickListener(null);
    view2131231856 = null;
    view2131231880.setOnClickListener(null);
    view2131231880 = null;
  }
}
