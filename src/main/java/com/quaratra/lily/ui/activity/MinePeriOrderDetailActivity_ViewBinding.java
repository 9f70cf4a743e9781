/*
 * Connects the fields of MinePeriOrderDetailActivity to the views under a given root and wires
 * five clickable views to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root, so it must run after the content view is set. Each clickable view is
 * kept in its own field so unbind can remove its listener. unbind also nulls every bound field on
 * the activity and may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.RoundedImageView.RoundedImageView;

/**
 * Binds MinePeriOrderDetailActivity's views and sends the clicks of its buttons, its logistics row,
 * its copy button and its refund button to onClick. A missing id or a wrong view type throws while this
 * runs.
 */
public class MinePeriOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private MinePeriOrderDetailActivity target;

  /**
   * These five are kept only to clear their click listeners in unbind. Two of them, the logistics
   * row and the refund text, are also set into activity fields.
   */
  private View orderDetialDeleteView;
  private View orderDetialPayView;
  private View orderDetialRlLogisticView;
  private View tvCopyOrderNumView;
  private View tvRefundView;

  public MinePeriOrderDetailActivity_ViewBinding(MinePeriOrderDetailActivity target) {
    // The decor view holds the whole window, so every id below is looked up within it.
    this(target, target.getWindow().getDecorView());
  }

  public MinePeriOrderDetailActivity_ViewBinding(final MinePeriOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn before that view is stored in its own field.
    View view;
    // The description string names what needed the view, here the onClick method, and appears in
    // the message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.order_detial_delete, "method 'onClick'");
    orderDetialDeleteView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and re-enables it on the next main-thread pass. A rapid second tap on any bound view is
    // dropped, so onClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detial_pay, "method 'onClick'");
    orderDetialPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is both a field and a click target, so it is looked up once, cast into the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.order_detial_rl_logistic, "field 'orderDetialRlLogistic' and method 'onClick'");
    // The cast checks the found view against RelativeLayout, with the field's name in the
    // description.
    target.orderDetialRlLogistic = Utils.castView(view, R.id.order_detial_rl_logistic, "field 'orderDetialRlLogistic'", RelativeLayout.class);
    orderDetialRlLogisticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_order_num, "method 'onClick'");
    tvCopyOrderNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the logistics row: one lookup serves the tvRefund field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields from here on: findRequiredViewAsType does the lookup and the cast in one call.
    // The fields are set in this order, so a failure partway leaves the earlier ones already
    // assigned.
    target.orderDetialName = Utils.findRequiredViewAsType(source, R.id.order_detial_name, "field 'orderDetialName'", TextView.class);
    target.orderDetialTel = Utils.findRequiredViewAsType(source, R.id.order_detial_tel, "field 'orderDetialTel'", TextView.class);
    target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_address_info, "field 'rlAddressInfo'", RelativeLayout.class);
    target.orderDetialAddress = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'orderDetialAddress'", TextView.class);
    // Some ids differ in form from their field names, such as order_detial_iv_1 for
    // orderDetialIv1, so a renamed view must be changed both in the layout and in its lookup here.
    target.orderDetialIv1 = Utils.findRequiredViewAsType(source, R.id.order_detial_iv_1, "field 'orderDetialIv1'", ImageView.class);
    target.orderDetialIv2Receive = Utils.findRequiredViewAsType(source, R.id.order_detial_iv_2_receive, "field 'orderDetialIv2Receive'", ImageView.class);
    target.orderDetialIv2 = Utils.findRequiredViewAsType(source, R.id.order_detial_iv_2, "field 'orderDetialIv2'", ImageView.class);
    target.mineOrderDetialTvFtime = Utils.findRequiredViewAsType(source, R.id.mine_order_detial_tv_ftime, "field 'mineOrderDetialTvFtime'", TextView.class);
    target.orderDetialTv2 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_2, "field 'orderDetialTv2'", TextView.class);
    target.orderDetialTv4 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_4, "field 'orderDetialTv4'", TextView.class);
    target.orderDetialTv5 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_5, "field 'orderDetialTv5'", TextView.class);
    target.orderDetialTv6 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_6, "field 'orderDetialTv6'", TextView.class);
    target.llAddressAll = Utils.findRequiredViewAsType(source, R.id.order_detial_ll_address_all, "field 'llAddressAll'", LinearLayout.class);
    target.fragMineShopIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_shop_iv, "field 'fragMineShopIv'", RoundedImageView.class);
    target.fragMineShopName = Utils.findRequiredViewAsType(source, R.id.frag_mine_shop_name, "field 'fragMineShopName'", TextView.class);
    target.fragMineShopDetail = Utils.findRequiredViewAsType(source, R.id.frag_mine_shop_detail, "field 'fragMineShopDetail'", RelativeLayout.class);
    target.imageStoreMore = Utils.findRequiredViewAsType(source, R.id.image_store_more, "field 'imageStoreMore'", ImageView.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    target.orderDetialRlNormal = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_normal, "field 'orderDetialRlNormal'", RelativeLayout.class);
    target.orderDetialIvState = Utils.findRequiredViewAsType(source, R.id.order_detial_iv_state, "field 'orderDetialIvState'", ImageView.class);
    target.orderDetialTvState = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_state, "field 'orderDetialTvState'", TextView.class);
    target.orderDetialTvStateDetial = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_state_detial, "field 'orderDetialTvStateDetial'", TextView.class);
    target.orderDetialLlMore = Utils.findRequiredViewAsType(source, R.id.order_detial_ll_more, "field 'orderDetialLlMore'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.llOrderInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_order_info_1, "field 'llOrderInfo1'", LinearLayout.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.orderDetialPayState = Utils.findRequiredViewAsType(source, R.id.order_detial_pay_state, "field 'orderDetialPayState'", TextView.class);
    target.orderDetialCreateTime = Utils.findRequiredViewAsType(source, R.id.mine_order_detial_create_time, "field 'orderDetialCreateTime'", TextView.class);
    target.orderDetialPayTime = Utils.findRequiredViewAsType(source, R.id.mine_order_detial_pay_time, "field 'orderDetialPayTime'", TextView.class);
    target.orderDetialPayStyle = Utils.findRequiredViewAsType(source, R.id.mine_order_detial_pay_style, "field 'orderDetialPayStyle'", LinearLayout.class);
    target.orderDetialNum = Utils.findRequiredViewAsType(source, R.id.order_detial_num, "field 'orderDetialNum'", TextView.class);
    // This TextView field is read from the id order_detial_ivabc, so that view must be a TextView
    // in the layout.
    target.orderDetialTvNormalState = Utils.findRequiredViewAsType(source, R.id.order_detial_ivabc, "field 'orderDetialTvNormalState'", TextView.class);
    target.orderDetialBottom = Utils.findRequiredViewAsType(source, R.id.order_detial_bottom, "field 'orderDetialBottom'", RelativeLayout.class);
    target.orderDetialGoodsPrice = Utils.findRequiredViewAsType(source, R.id.order_detial_goods_price, "field 'orderDetialGoodsPrice'", TextView.class);
    target.rmRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_rm_recycler_view, "field 'rmRecyclerView'", RecyclerView.class);
    target.llRecommendView = Utils.findRequiredViewAsType(source, R.id.ll_recommend_view, "field 'llRecommendView'", LinearLayout.class);
    target.orderDetialTotal = Utils.findRequiredViewAsType(source, R.id.order_detial_total, "field 'orderDetialTotal'", TextView.class);
    target.orderDetialRlRest = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_rest, "field 'orderDetialRlRest'", RelativeLayout.class);
    target.orderDetialRlRest_ = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_rest_, "field 'orderDetialRlRest_'", RelativeLayout.class);
    target.orderDetialRest = Utils.findRequiredViewAsType(source, R.id.order_detial_rest, "field 'orderDetialRest'", TextView.class);
    target.orderDetialSendcost = Utils.findRequiredViewAsType(source, R.id.order_detial_sendcost, "field 'orderDetialSendcost'", TextView.class);
    target.orderDetialRlSendcost = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_sendcost, "field 'orderDetialRlSendcost'", RelativeLayout.class);
    target.orderDetialGoodsRl = Utils.findRequiredViewAsType(source, R.id.order_detial_goods_rl, "field 'orderDetialGoodsRl'", RelativeLayout.class);
    target.orderDetialRest_ = Utils.findRequiredViewAsType(source, R.id.order_detial_rest_, "field 'orderDetialRest_'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.orderDetialDeliverGoods = Utils.findRequiredViewAsType(source, R.id.order_detial_delivery_goods, "field 'orderDetialDeliverGoods'", LinearLayout.class);
    target.orderDetialDeliverGoodsTime = Utils.findRequiredViewAsType(source, R.id.order_detial_delivery_goods_time, "field 'orderDetialDeliverGoodsTime'", TextView.class);
    target.llConvertGoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_convert_good_detail, "field 'llConvertGoodDetail'", LinearLayout.class);
    target.orderDetialPayStyle_ = Utils.findRequiredViewAsType(source, R.id.mine_order_detial_pay_style_, "field 'orderDetialPayStyle_'", LinearLayout.class);
    // orderDetialRlPrice comes from the id order_detial_rl_priceddd.
    target.orderDetialRlPrice = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_priceddd, "field 'orderDetialRlPrice'", RelativeLayout.class);
    target.orderDetialShipping = Utils.findRequiredViewAsType(source, R.id.order_detial_shipping, "field 'orderDetialShipping'", TextView.class);
    target.rlOrderDetialShipping = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_shipping, "field 'rlOrderDetialShipping'", RelativeLayout.class);
    target.orderDetialTariff = Utils.findRequiredViewAsType(source, R.id.order_detial_tariff, "field 'orderDetialTariff'", TextView.class);
    target.rlOrderDetialTariff = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_tariff, "field 'rlOrderDetialTariff'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // target is read into a local first so the activity's fields can still be cleared after the
    // member is nulled.
    MinePeriOrderDetailActivity target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard above trips on any later call.
    this.target = null;

    // Every field set in the constructor is nulled so the activity stops holding the views. That
    // includes orderDetialRlLogistic and tvRefund, which were bound through their click lookups.
    target.orderDetialName = null;
    target.orderDetialTel = null;
    target.rlAddressInfo = null;
    target.orderDetialAddress = null;
    target.orderDetialIv1 = null;
    target.orderDetialIv2Receive = null;
    target.orderDetialIv2 = null;
    target.mineOrderDetialTvFtime = null;
    target.orderDetialTv2 = null;
    target.orderDetialTv4 = null;
    target.orderDetialTv5 = null;
    target.orderDetialTv6 = null;
    target.orderDetialRlLogistic = null;
    target.llAddressAll = null;
    target.fragMineShopIv = null;
    target.fragMineShopName = null;
    target.fragMineShopDetail = null;
    target.imageStoreMore = null;
    target.recyclerViewGoods = null;
    target.orderDetialRlNormal = null;
    target.orderDetialIvState = null;
    target.orderDetialTvState = null;
    target.orderDetialTvStateDetial = null;
    target.orderDetialLlMore = null;
    target.tvOrderName = null;
    target.tvOrderPhone = null;
    target.llOrderInfo1 = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvOrderType = null;
    target.orderDetialPayState = null;
    target.orderDetialCreateTime = null;
    target.orderDetialPayTime = null;
    target.orderDetialPayStyle = null;
    target.orderDetialNum = null;
    target.orderDetialTvNormalState = null;
    target.orderDetialBottom = null;
    target.orderDetialGoodsPrice = null;
    target.rmRecyclerView = null;
    target.llRecommendView = null;
    target.orderDetialTotal = null;
    target.orderDetialRlRest = null;
    target.orderDetialRlRest_ = null;
    target.orderDetialRest = null;
    target.orderDetialSendcost = null;
    target.orderDetialRlSendcost = null;
    target.orderDetialGoodsRl = null;
    target.orderDetialRest_ = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.orderDetialDeliverGoods = null;
    target.orderDetialDeliverGoodsTime = null;
    target.tvRefund = null;
    target.llConvertGoodDetail = null;
    target.orderDetialPayStyle_ = null;
    target.orderDetialRlPrice = null;
    target.orderDetialShipping = null;
    target.rlOrderDetialShipping = null;
    target.orderDetialTariff = null;
    target.rlOrderDetialTariff = null;

    // The anonymous listeners captured the activity, so removing them drops each view's hold on
    // it; the kept view references are then dropped too.
    orderDetialDeleteView.setOnClickListener(null);
    orderDetialDeleteView = null;
    orderDetialPayView.setOnClickListener(null);
    orderDetialPayView = null;
    orderDetialRlLogisticView.setOnClickListener(null);
    orderDetialRlLogisticView = null;
    tvCopyOrderNumView.setOnClickListener(null);
    tvCopyOrderNumView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
  }
}
