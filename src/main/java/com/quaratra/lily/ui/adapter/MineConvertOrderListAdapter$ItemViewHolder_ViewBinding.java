/*
 * Connects an order card holder to its layout. The constructor finds seventeen views by id inside
 * the card's view and assigns each to the matching holder field. Unbind nulls the same fields so
 * the holder stops referencing those views.
 */
package com.quaratra.lily.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.WrapContentGridView;

public class MineConvertOrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private MineConvertOrderListAdapter.ItemViewHolder target;

  /**
   * source is the card's root view, and every id is searched inside it.
   */
  public MineConvertOrderListAdapter$ItemViewHolder_ViewBinding(MineConvertOrderListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup names its field in the description string, which Butter Knife puts in the
    // exception it throws when a required view is absent from the layout or has a different type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", WrapContentGridView.class);
    target.shopDetail = Utils.findRequiredViewAsType(source, R.id.frag_mine_shop_detail, "field 'shopDetail'", RelativeLayout.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_good_flag, "field 'tvFlag'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.frag_mine_shop_name, "field 'shopName'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.image_store_more, "field 'ivMore'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.pay_header_state, "field 'tvState'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.order_bottom_check, "field 'tvOrder'", TextView.class);
    target.tvConvert = Utils.findRequiredViewAsType(source, R.id.order_bottom_convert, "field 'tvConvert'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.pay_bottom_total, "field 'tvTotal'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.pay_bottom_num, "field 'tvNum'", TextView.class);
    target.tvBottomRight = Utils.findRequiredViewAsType(source, R.id.pay_bottom_pay, "field 'tvBottomRight'", TextView.class);
    target.tvBottomLeft = Utils.findRequiredViewAsType(source, R.id.pay_bottom_check, "field 'tvBottomLeft'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.pay_bottom_ll, "field 'llBottom'", RelativeLayout.class);
    target.tvButtom = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButtom'", TextView.class);
    target.rlNoOrder = Utils.findRequiredViewAsType(source, R.id.rl_no_order_, "field 'rlNoOrder'", RelativeLayout.class);
    target.llOrderItem = Utils.findRequiredViewAsType(source, R.id.ll_order_item, "field 'llOrderItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineConvertOrderListAdapter.ItemViewHolder target = this.target;
    // The target is copied to a local and the field cleared before the views are released, so a
    // second unbind sees null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to the card's views while the holder
    // object itself stays alive.
    target.gridView = null;
    target.shopDetail = null;
    target.tvFlag = null;
    target.shopName = null;
    target.ivMore = null;
    target.tvOrderNum = null;
    target.tvState = null;
    target.tvOrder = null;
    target.tvConvert = null;
    target.tvTotal = null;
    target.tvNum = null;
    target.tvBottomRight = null;
    target.tvBottomLeft = null;
    target.llBottom = null;
    target.tvButtom = null;
    target.rlNoOrder = null;
    target.llOrderItem = null;
  }
}
