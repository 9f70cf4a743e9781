/*
 * Looks up the views of an order-detail screen by resource id, stores them in the activity's
 * fields, and sends clicks on five of those views to the activity's single onClick method; unbind
 * undoes all of it. Either constructor does every lookup at once, so the layout must already be
 * set on the activity. The activity reference and the five click views are kept in this object
 * between construction and unbind. unbind must run at most once per instance, since a second call
 * finds the target already cleared and throws.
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
 * Holds just enough state to reverse the binding: the activity, plus each view that received a
 * click listener.
 */
public class MineOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind sets it to null, and that null is what
   * its guard checks to reject a repeated call.
   */
  private MineOrderDetailActivity target;

  /**
   * These are the same view objects stored in the activity's fields, kept here so unbind can
   * remove their listeners even after those fields are nulled.
   */
  private View payClickView;
  private View deleteClickView;
  private View shopDetailClickView;
  private View refundClickView;
  /**
   * Unlike the other four, this view has no matching field on the activity, so this reference is
   * the only handle unbind has to it.
   */
  private View copyOrderNumClickView;

  /**
   * Searches the window's decor view, which holds the whole content hierarchy. If this runs before
   * the content view is set, every required lookup fails and throws instead of returning null.
   */
  public MineOrderDetailActivity_ViewBinding(MineOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if its id is missing from source or the view is not of the expected
   * class. This makes a layout mismatch show up at bind time rather than as a later null or cast
   * error.
   */
  public MineOrderDetailActivity_ViewBinding(final MineOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message. Finding the view once and then
    // casting it lets one lookup fill both the field and the listener target.
    view = Utils.findRequiredView(source, R.id.order_detial_pay, "field 'orderDetialPay' and method 'onClick'");
    target.orderDetialPay = Utils.castView(view, R.id.order_detial_pay, "field 'orderDetialPay'", TextView.class);
    payClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous click is still
    // being handled. For example, a double tap on pay within one frame calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward the clicked view to the same onClick, so the activity has to
        // tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_detial_delete, "field 'orderDetialDelete' and method 'onClick'");
    target.orderDetialDelete = Utils.castView(view, R.id.order_detial_delete, "field 'orderDetialDelete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds the view and casts it in one step. It fails if the id exists but the layout declares a
    // class that is not a RelativeLayout or a subclass of one.
    target.orderDetialPayll = Utils.findRequiredViewAsType(source, R.id.order_detial_payll, "field 'orderDetialPayll'", RelativeLayout.class);
    target.orderDetialBottom = Utils.findRequiredViewAsType(source, R.id.order_detial_bottom, "field 'orderDetialBottom'", RelativeLayout.class);
    target.orderDetialIvState = Utils.findRequiredViewAsType(source, R.id.order_detial_iv_state, "field 'orderDetialIvState'", ImageView.class);
    target.orderDetialTvState = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_state, "field 'orderDetialTvState'", TextView.class);
    target.orderDetialTvStateDetial = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_state_detial, "field 'orderDetialTvStateDetial'", TextView.class);
    target.orderDetialTvNormalState = Utils.findRequiredViewAsType(source, R.id.order_detial_tv_normal_state, "field 'orderDetialTvNormalState'", TextView.class);
    target.orderDetialRlNormal = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_normal, "field 'orderDetialRlNormal'", RelativeLayout.class);
    target.orderDetialIv2Receive = Utils.findRequiredViewAsType(source, R.id.order_detial_iv2_receive, "field 'orderDetialIv2Receive'", ImageView.class);
    target.orderDetialIv1 = Utils.findRequiredViewAsType(source, R.id.order_detial_iv1, "field 'orderDetialIv1'", ImageView.class);
    target.orderDetialTv5 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv5, "field 'orderDetialTv5'", TextView.class);
    target.mineOrderDetialTvFtime = Utils.findRequiredViewAsType(source, R.id.mine_order_detial_tv_ftime, "field 'mineOrderDetialTvFtime'", TextView.class);
    target.orderDetialRlLogistic = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_logistic, "field 'orderDetialRlLogistic'", RelativeLayout.class);
    target.orderDetialIv2 = Utils.findRequiredViewAsType(source, R.id.order_detial_iv2, "field 'orderDetialIv2'", ImageView.class);
    target.orderDetialTv2 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv2, "field 'orderDetialTv2'", TextView.class);
    target.orderDetialTel = Utils.findRequiredViewAsType(source, R.id.order_detial_tel, "field 'orderDetialTel'", TextView.class);
    target.orderDetialName = Utils.findRequiredViewAsType(source, R.id.order_detial_name, "field 'orderDetialName'", TextView.class);
    target.orderDetialAddress = Utils.findRequiredViewAsType(source, R.id.order_detial_address, "field 'orderDetialAddress'", TextView.class);
    target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_address_info, "field 'rlAddressInfo'", RelativeLayout.class);
    // The layout must declare RoundedImageView, or a subclass of it, at this id; a plain ImageView
    // there makes the cast throw.
    target.fragMineShopIv = Utils.findRequiredViewAsType(source, R.id.frag_mine_shop_iv, "field 'fragMineShopIv'", RoundedImageView.class);
    target.fragMineShopName = Utils.findRequiredViewAsType(source, R.id.frag_mine_shop_name, "field 'fragMineShopName'", TextView.class);
    target.imageStoreMore = Utils.findRequiredViewAsType(source, R.id.image_store_more, "field 'imageStoreMore'", ImageView.class);
    // This is bound as a RelativeLayout, so the click area is the whole container rather than one
    // text or image child.
    view = Utils.findRequiredView(source, R.id.frag_mine_shop_detail, "field 'fragMineShopDetail' and method 'onClick'");
    target.fragMineShopDetail = Utils.castView(view, R.id.frag_mine_shop_detail, "field 'fragMineShopDetail'", RelativeLayout.class);
    shopDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderDetialGoodsRl = Utils.findRequiredViewAsType(source, R.id.order_detial_goods_rl, "field 'orderDetialGoodsRl'", RelativeLayout.class);
    target.rlAppointmentInfo = Utils.findRequiredViewAsType(source, R.id.rl_appointment_info, "field 'rlAppointmentInfo'", RelativeLayout.class);
    target.tvAppointName = Utils.findRequiredViewAsType(source, R.id.tv_appointment_name, "field 'tvAppointName'", TextView.class);
    target.tvAppointTel = Utils.findRequiredViewAsType(source, R.id.tv_appointment_tel, "field 'tvAppointTel'", TextView.class);
    target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_order_appointment_time, "field 'tvAppointTime'", TextView.class);
    target.tvDetailTotalPic = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pic, "field 'tvDetailTotalPic'", TextView.class);
    target.orderDetialRlPrice = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_price, "field 'orderDetialRlPrice'", RelativeLayout.class);
    target.orderDetialTotal = Utils.findRequiredViewAsType(source, R.id.order_detial_total, "field 'orderDetialTotal'", TextView.class);
    // orderDetialRest_ and orderDetialRest below are separate TextViews with separate ids, as are
    // their two containers. Swapping the ids would put values into the wrong row without any
    // error.
    target.orderDetialRest_ = Utils.findRequiredViewAsType(source, R.id.order_detial_rest_, "field 'orderDetialRest_'", TextView.class);
    target.orderDetialRlRest_ = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_rest_, "field 'orderDetialRlRest_'", RelativeLayout.class);
    target.orderDetialRest = Utils.findRequiredViewAsType(source, R.id.order_detial_rest, "field 'orderDetialRest'", TextView.class);
    target.orderDetialRlRest = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_rest, "field 'orderDetialRlRest'", RelativeLayout.class);
    target.orderDetialSendcost = Utils.findRequiredViewAsType(source, R.id.order_detial_sendcost, "field 'orderDetialSendcost'", TextView.class);
    target.orderDetialRlSendcost = Utils.findRequiredViewAsType(source, R.id.order_detial_rl_sendcost, "field 'orderDetialRlSendcost'", RelativeLayout.class);
    target.orderDetialLlMore = Utils.findRequiredViewAsType(source, R.id.order_detial_ll_more, "field 'orderDetialLlMore'", LinearLayout.class);
    // Here the id ends in an underscore and the field name does not. Renaming either one must keep
    // this mapping intact.
    target.orderDetialPayState = Utils.findRequiredViewAsType(source, R.id.order_detial_pay_state_, "field 'orderDetialPayState'", TextView.class);
    // orderDetialPayStyle_ and orderDetialPayStyle, bound later, are two different LinearLayouts
    // with different ids.
    target.orderDetialPayStyle_ = Utils.findRequiredViewAsType(source, R.id.order_detial_payStyle_, "field 'orderDetialPayStyle_'", LinearLayout.class);
    target.orderDetialTv6 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv6, "field 'orderDetialTv6'", TextView.class);
    target.orderDetialNum = Utils.findRequiredViewAsType(source, R.id.order_detial_num, "field 'orderDetialNum'", TextView.class);
    target.orderDetialTv4 = Utils.findRequiredViewAsType(source, R.id.order_detial_tv4, "field 'orderDetialTv4'", TextView.class);
    target.orderDetialCreateTime = Utils.findRequiredViewAsType(source, R.id.order_detial_create_time, "field 'orderDetialCreateTime'", TextView.class);
    target.orderDetialPayTime = Utils.findRequiredViewAsType(source, R.id.order_detial_pay_time, "field 'orderDetialPayTime'", TextView.class);
    target.orderDetialPayStyle = Utils.findRequiredViewAsType(source, R.id.order_detial_payStyle, "field 'orderDetialPayStyle'", LinearLayout.class);
    target.orderDetialDeliverGoodsTime = Utils.findRequiredViewAsType(source, R.id.order_detial_deliver_goods_time, "field 'orderDetialDeliverGoodsTime'", TextView.class);
    target.orderDetialDeliverGoods = Utils.findRequiredViewAsType(source, R.id.order_detial_deliver_goods, "field 'orderDetialDeliverGoods'", LinearLayout.class);
    target.llConvertGoodDetail = Utils.findRequiredViewAsType(source, R.id.ll_convert_good_detail, "field 'llConvertGoodDetail'", LinearLayout.class);
    target.tvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'tvOrderName'", TextView.class);
    target.llHospDetailIfo = Utils.findRequiredViewAsType(source, R.id.ll_hosp_detail_info, "field 'llHospDetailIfo'", LinearLayout.class);
    target.tvHospTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_hosp_title, "field 'tvHospTitle'", TextView.class);
    target.tvHospAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_hosp_address_title, "field 'tvHospAddressTitle'", TextView.class);
    target.tvHospYuyueStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_yuyue_title_status, "field 'tvHospYuyueStatus'", TextView.class);
    target.tvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'tvOrderPhone'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // The refund view follows the same find, cast and listen pattern as pay and delete, and its
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onClick'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    refundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llOrderInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_order_info1, "field 'llOrderInfo1'", LinearLayout.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    // Only a listener is attached here and no field is assigned, which is why the description
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tv_copy_order_num, "method 'onClick'");
    copyOrderNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared before any other work. A second unbind
    // therefore sees null and throws instead of nulling fields twice.
    MineOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are cleared, activity code that still touches them will throw
    // NullPointerException. The views are no longer referenced through the activity.
    target.orderDetialPay = null;
    target.orderDetialDelete = null;
    target.orderDetialPayll = null;
    target.orderDetialBottom = null;
    target.orderDetialIvState = null;
    target.orderDetialTvState = null;
    target.orderDetialTvStateDetial = null;
    target.orderDetialTvNormalState = null;
    target.orderDetialRlNormal = null;
    target.orderDetialIv2Receive = null;
    target.orderDetialIv1 = null;
    target.orderDetialTv5 = null;
    target.mineOrderDetialTvFtime = null;
    target.orderDetialRlLogistic = null;
    target.orderDetialIv2 = null;
    target.orderDetialTv2 = null;
    target.orderDetialTel = null;
    target.orderDetialName = null;
    target.orderDetialAddress = null;
    target.rlAddressInfo = null;
    target.fragMineShopIv = null;
    target.fragMineShopName = null;
    target.imageStoreMore = null;
    target.fragMineShopDetail = null;
    target.orderDetialGoodsRl = null;
    target.rlAppointmentInfo = null;
    target.tvAppointName = null;
    target.tvAppointTel = null;
    target.tvAppointTime = null;
    target.tvDetailTotalPic = null;
    target.orderDetialRlPrice = null;
    target.orderDetialTotal = null;
    target.orderDetialRest_ = null;
    target.orderDetialRlRest_ = null;
    target.orderDetialRest = null;
    target.orderDetialRlRest = null;
    target.orderDetialSendcost = null;
    target.orderDetialRlSendcost = null;
    target.orderDetialLlMore = null;
    target.orderDetialPayState = null;
    target.orderDetialPayStyle_ = null;
    target.orderDetialTv6 = null;
    target.orderDetialNum = null;
    target.orderDetialTv4 = null;
    target.orderDetialCreateTime = null;
    target.orderDetialPayTime = null;
    target.orderDetialPayStyle = null;
    target.orderDetialDeliverGoodsTime = null;
    target.orderDetialDeliverGoods = null;
    target.llConvertGoodDetail = null;
    target.tvOrderName = null;
    target.llHospDetailIfo = null;
    target.tvHospTitle = null;
    target.tvHospAddressTitle = null;
    target.tvHospYuyueStatus = null;
    target.tvOrderPhone = null;
    target.tvOrderType = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.tvRefund = null;
    target.llOrderInfo1 = null;
    target.recyclerViewGoods = null;

    // Each anonymous listener captures the activity, so removing it breaks the link from the view
    // back to the activity. Nulling the stored view then drops this object's own reference to it.
    payClickView.setOnClickListener(null);
    payClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    shopDetailClickView.setOnClickListener(null);
    shopDetailClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
    // All five views were assigned in the constructor and are cleared only here, so they are
    // non-null whenever the guard above has passed.
    copyOrderNumClickView.setOnClickListener(null);
    copyOrderNumClickView = null;
  }
}
