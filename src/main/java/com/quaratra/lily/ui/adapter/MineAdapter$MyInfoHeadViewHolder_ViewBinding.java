/*
 * Binds the adapter's head view holder to the views of the profile header layout, and releases
 * them again. The constructor runs when the holder calls ButterKnife.bind. It looks up fifteen ids
 * and assigns each typed view into a holder field. unbind nulls the same fields once and throws on
 * a second call.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.lily.view.CommonTextView;
import com.quaratra.lily.view.UpRollView;
import com.quaratra.praise.RoundedImageView.RoundedImageView;

public class MineAdapter$MyInfoHeadViewHolder_ViewBinding implements Unbinder {
  private MineAdapter.MyInfoHeadViewHolder target;

  @UiThread
  public MineAdapter$MyInfoHeadViewHolder_ViewBinding(MineAdapter.MyInfoHeadViewHolder target,
      View source) {
    // Kept so that unbind can reach the same holder; it is cleared there.
    this.target = target;

    // A missing id, or a view of another class, makes Utils throw IllegalStateException with the
    // quoted field name. The three CommonTextView fields need exactly that class in the layout.
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_myinfo_head_img, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_my_info_nickname, "field 'tvNickname'", TextView.class);
    target.tvNicknames = Utils.findRequiredViewAsType(source, R.id.tv_my_info_nicknames, "field 'tvNicknames'", TextView.class);
    target.tvMyId = Utils.findRequiredViewAsType(source, R.id.tv_my_info_id, "field 'tvMyId'", TextView.class);
    target.tvCommission = Utils.findRequiredViewAsType(source, R.id.tv_coupon_commission, "field 'tvCommission'", CommonTextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_account_pic, "field 'tvPic'", CommonTextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponNum'", CommonTextView.class);
    target.mUpRollView = Utils.findRequiredViewAsType(source, R.id.upRollView, "field 'mUpRollView'", UpRollView.class);
    target.tvFriend = Utils.findRequiredViewAsType(source, R.id.tv_my_info_friend, "field 'tvFriend'", TextView.class);
    target.rlmineVip = Utils.findRequiredViewAsType(source, R.id.rl_mine_vip, "field 'rlmineVip'", RelativeLayout.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'ivVipIcon'", ImageView.class);
    target.rlMy = Utils.findRequiredViewAsType(source, R.id.rl_my, "field 'rlMy'", RelativeLayout.class);
    target.rlMyWallet = Utils.findRequiredViewAsType(source, R.id.rl_mine_wallet, "field 'rlMyWallet'", RelativeLayout.class);
    target.rlMyCommission = Utils.findRequiredViewAsType(source, R.id.rl_mine_commission, "field 'rlMyCommission'", RelativeLayout.class);
    target.rlMyJudge = Utils.findRequiredViewAsType(source, R.id.rl_mine_judge, "field 'rlMyJudge'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdapter.MyInfoHeadViewHolder target = this.target;
    // Clearing this.target before the fields means any later call fails here instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImg = null;
    target.tvNickname = null;
    target.tvNicknames = null;
    target.tvMyId = null;
    target.tvCommission = null;
    target.tvPic = null;
    target.tvCouponNum = null;
    target.mUpRollView = null;
    target.tvFriend = null;
    target.rlmineVip = null;
    target.ivVipIcon = null;
    target.rlMy = null;
    target.rlMyWallet = null;
    target.rlMyCommission = null;
    target.rlMyJudge = null;
  }
}
