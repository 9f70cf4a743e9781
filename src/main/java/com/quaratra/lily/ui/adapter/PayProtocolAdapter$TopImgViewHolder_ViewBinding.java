/*
 * Fills the top-image holder's single image field from the row view and clears it again on unbind,
 * which fails if called twice.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class PayProtocolAdapter$TopImgViewHolder_ViewBinding implements Unbinder {
  private PayProtocolAdapter.TopImgViewHolder target;

  @UiThread
  public PayProtocolAdapter$TopImgViewHolder_ViewBinding(PayProtocolAdapter.TopImgViewHolder target, View source) {
    this.target = target;

    // The lookup throws if this id is missing from the row or is not an ImageView; the quoted text
    // names the field in that error.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_registered_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    PayProtocolAdapter.TopImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
  }
}
