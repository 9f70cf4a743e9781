/*
 * Binds the four views of a recommended-good row to the holder's fields by resource id, and clears
 * them again later. The constructor fills the fields from the inflated row. unbind() releases the
 * holder, nulls the same fields, and may run only once.
 */
package com.quaratra.lily.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class VipMemberAdapter$GoodRecommendItemViewHolder_ViewBinding implements Unbinder {
  private VipMemberAdapter.GoodRecommendItemViewHolder target;

  public VipMemberAdapter$GoodRecommendItemViewHolder_ViewBinding(VipMemberAdapter.GoodRecommendItemViewHolder target,
      View source) {
    this.target = target;

    target.ItemImg = Utils.findRequiredViewAsType(source, R.id.mine_item_img, "field 'ItemImg'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvTitle'", TextView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.tv_item_recommend_pic, "field 'tvPic'", TextView.class);
    target.tvHospitalName = Utils.findRequiredViewAsType(source, R.id.tv_item_recommend_hospital_name, "field 'tvHospitalName'", TextView.class);
  }

  @Override
  public void unbind() {
    VipMemberAdapter.GoodRecommendItemViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind() finds null and throws instead
    // of touching a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ItemImg = null;
    target.tvTitle = null;
    target.tvPic = null;
    target.tvHospitalName = null;
  }
}
