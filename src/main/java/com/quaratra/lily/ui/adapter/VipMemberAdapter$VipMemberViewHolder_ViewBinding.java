/*
 * Looks up the fourteen views of the member header row by resource id, stores each one in the
 * matching field of VipMemberViewHolder, and releases them again in unbind(). The holder reaches
 * this through ButterKnife.bind in its constructor, so these fields are filled before its own
 * setup code runs. As with the recommended-row binding, unbind() may be called only once.
 */
package com.quaratra.lily.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.lily.view.CustomBanner.CustomRollPagerView;
import com.quaratra.praise.view.StarBar;
import com.quaratra.praise.widget.circleProgressView.CircleProgressView;

public class VipMemberAdapter$VipMemberViewHolder_ViewBinding implements Unbinder {
  private VipMemberAdapter.VipMemberViewHolder target;

  public VipMemberAdapter$VipMemberViewHolder_ViewBinding(VipMemberAdapter.VipMemberViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the inflated layout, or its view has
    // another type, Utils throws with the quoted field name in the message, so the layout and the
    // field types must stay in step.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.goods_detial_banner, "field 'mBanner'", CustomRollPagerView.class);
    target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.progressView_circle, "field 'circleProgressView'", CircleProgressView.class);
    // circleProgressViews is a second progress view with its own id, separate from
    // circleProgressView above; the holder gives both the graduated style.
    target.circleProgressViews = Utils.findRequiredViewAsType(source, R.id.progressView_circles, "field 'circleProgressViews'", CircleProgressView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.judge_show_rating, "field 'mStar'", StarBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecomRecyclerView = Utils.findRequiredViewAsType(source, R.id.convertRecyclerView, "field 'mRecomRecyclerView'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.progress_text_main, "field 'tvNum'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.btn_vip_text_1, "field 'tvPercent'", TextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.btn_vip_text_2, "field 'tvUpdateDate'", TextView.class);
    target.tvUpdateValue = Utils.findRequiredViewAsType(source, R.id.btn_vip_text_3, "field 'tvUpdateValue'", TextView.class);
    target.tvMyTool = Utils.findRequiredViewAsType(source, R.id.tv_my_tool, "field 'tvMyTool'", TextView.class);
    target.tvMyToolC = Utils.findRequiredViewAsType(source, R.id.tv_my_tool_content, "field 'tvMyToolC'", TextView.class);
    target.ivArrows = Utils.findRequiredViewAsType(source, R.id.iv_icon_arrows, "field 'ivArrows'", ImageView.class);
    target.ivToConvert = Utils.findRequiredViewAsType(source, R.id.iv_to_convert, "field 'ivToConvert'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipMemberAdapter.VipMemberViewHolder target = this.target;
    // Reading and clearing target before nulling the fields makes a repeated call throw rather
    // than act on a holder that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.circleProgressView = null;
    target.circleProgressViews = null;
    target.mStar = null;
    target.mRecyclerView = null;
    target.mRecomRecyclerView = null;
    target.tvNum = null;
    target.tvPercent = null;
    target.tvUpdateDate = null;
    target.tvUpdateValue = null;
    target.tvMyTool = null;
    target.tvMyToolC = null;
    target.ivArrows = null;
    target.ivToConvert = null;
  }
}
