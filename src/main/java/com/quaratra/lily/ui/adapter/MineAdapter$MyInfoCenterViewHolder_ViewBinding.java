/*
 * Connects each field of the adapter's center view holder to a view in its inflated layout, and
 * later releases those references. ButterKnife.bind in the holder's constructor creates this
 * binder. Its constructor looks up every id under the given root view and assigns the typed result
 * straight into the holder's fields, so those fields cannot be private. unbind then nulls the same
 * fields and drops the holder reference, and it can succeed only once per binder.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.bannerviewpager.BGABanner;
import com.quaratra.praise.view.UpDownViewSwitcher;

public class MineAdapter$MyInfoCenterViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs and null afterwards; a second unbind call detects that null and fails.
   */
  private MineAdapter.MyInfoCenterViewHolder target;

  /**
   * Every lookup is required. If an id is missing from the layout, or its view is not of the
   * requested class, Utils throws IllegalStateException naming the quoted field, so the layout and
   * these ids must stay in step. The order of the lookups does not matter, because each one writes
   * an independent field.
   */
  @UiThread
  public MineAdapter$MyInfoCenterViewHolder_ViewBinding(MineAdapter.MyInfoCenterViewHolder target,
      View source) {
    this.target = target;

    target.tvContentAll = Utils.findRequiredViewAsType(source, R.id.tv_content_all, "field 'tvContentAll'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv1, "field 'tv1'", TextView.class);
    target.fragMineTvPayNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_pay_num, "field 'fragMineTvPayNum'", TextView.class);
    target.fragMineOrderPay = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_pay, "field 'fragMineOrderPay'", RelativeLayout.class);
    target.fragMineTvSendNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_send_num, "field 'fragMineTvSendNum'", TextView.class);
    target.fragMineOrderSend = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_send, "field 'fragMineOrderSend'", RelativeLayout.class);
    target.fragMineTvGetNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_get_num, "field 'fragMineTvGetNum'", TextView.class);
    target.fragMineOrderGet = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_get, "field 'fragMineOrderGet'", RelativeLayout.class);
    target.fragMineTvJudgeNum = Utils.findRequiredViewAsType(source, R.id.frag_mine_tv_judge_num, "field 'fragMineTvJudgeNum'", TextView.class);
    target.fragMineOrderJudge = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_judge, "field 'fragMineOrderJudge'", RelativeLayout.class);
    target.fragMineOrderRefund = Utils.findRequiredViewAsType(source, R.id.frag_mine_order_refund, "field 'fragMineOrderRefund'", RelativeLayout.class);
    target.tvContentBT = Utils.findRequiredViewAsType(source, R.id.tv_content_bt, "field 'tvContentBT'", TextView.class);
    target.tvContentSY = Utils.findRequiredViewAsType(source, R.id.tv_content_sy, "field 'tvContentSY'", TextView.class);
    target.tvContentZD = Utils.findRequiredViewAsType(source, R.id.tv_content_zd, "field 'tvContentZD'", TextView.class);
    target.tvContentRZ = Utils.findRequiredViewAsType(source, R.id.tv_content_rz, "field 'tvContentRZ'", TextView.class);
    target.tvContentXJQ = Utils.findRequiredViewAsType(source, R.id.tv_content_xjq, "field 'tvContentXJQ'", TextView.class);
    target.tvContentSC1 = Utils.findRequiredViewAsType(source, R.id.tv_content_sc1, "field 'tvContentSC1'", TextView.class);
    target.tvContentSC2 = Utils.findRequiredViewAsType(source, R.id.tv_content_sc2, "field 'tvContentSC2'", TextView.class);
    target.tvContentDZ = Utils.findRequiredViewAsType(source, R.id.tv_content_dz, "field 'tvContentDZ'", TextView.class);
    target.tvContentAbout = Utils.findRequiredViewAsType(source, R.id.tv_content_about, "field 'tvContentAbout'", TextView.class);
    target.tvServices = Utils.findRequiredViewAsType(source, R.id.tv_content_services, "field 'tvServices'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.mine_banner, "field 'banner'", BGABanner.class);
    // The layout must hold a ConstraintLayout under this id. Changing the container type in XML
    // without changing the class here makes this lookup fail when the holder is created.
    target.LlThree = Utils.findRequiredViewAsType(source, R.id.ll_bottom_three, "field 'LlThree'", ConstraintLayout.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.home_view_switcher, "field 'viewSwitcher'", UpDownViewSwitcher.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_content_free, "field 'tvFree'", TextView.class);
    target.tvFrees = Utils.findRequiredViewAsType(source, R.id.tv_content_frees, "field 'tvFrees'", TextView.class);
    // tvView5 and tvBailiff are bound through the generic ids TextView5 and TextView3. Renaming
    // those ids in the layout needs the same change here and in the holder's BindView annotations.
    target.tvView5 = Utils.findRequiredViewAsType(source, R.id.TextView5, "field 'tvView5'", TextView.class);
    target.tvSubsidy = Utils.findRequiredViewAsType(source, R.id.tv_content_subsidy, "field 'tvSubsidy'", TextView.class);
    target.tvBailiff = Utils.findRequiredViewAsType(source, R.id.TextView3, "field 'tvBailiff'", TextView.class);
  }

  /**
   * Reads the target into a local and clears the field before nulling the views, so a repeated
   * call finds null and throws instead of passing silently. Subclasses that override this must
   * call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MyInfoCenterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other, or the holder keeps a view reference after unbind.
    target.tvContentAll = null;
    target.tv1 = null;
    target.fragMineTvPayNum = null;
    target.fragMineOrderPay = null;
    target.fragMineTvSendNum = null;
    target.fragMineOrderSend = null;
    target.fragMineTvGetNum = null;
    target.fragMineOrderGet = null;
    target.fragMineTvJudgeNum = null;
    target.fragMineOrderJudge = null;
    target.fragMineOrderRefund = null;
    target.tvContentBT = null;
    target.tvContentSY = null;
    target.tvContentZD = null;
    target.tvContentRZ = null;
    target.tvContentXJQ = null;
    target.tvContentSC1 = null;
    target.tvContentSC2 = null;
    target.tvContentDZ = null;
    target.tvContentAbout = null;
    target.tvServices = null;
    target.banner = null;
    target.LlThree = null;
    target.viewSwitcher = null;
    target.tvFree = null;
    target.tvFrees = null;
    target.tvView5 = null;
    target.tvSubsidy = null;
    target.tvBailiff = null;
  }
}
