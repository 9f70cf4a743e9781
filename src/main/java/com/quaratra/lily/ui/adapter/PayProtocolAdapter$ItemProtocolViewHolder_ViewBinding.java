/*
 * Looks up the four views of an item-protocol row by id and type in the inflated row and stores
 * them in the holder's fields, then on unbind clears both the holder reference and those fields;
 * unbind may run only once per binding.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class PayProtocolAdapter$ItemProtocolViewHolder_ViewBinding implements Unbinder {
  private PayProtocolAdapter.ItemProtocolViewHolder target;

  @UiThread
  public PayProtocolAdapter$ItemProtocolViewHolder_ViewBinding(PayProtocolAdapter.ItemProtocolViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleContent = Utils.findRequiredViewAsType(source, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    PayProtocolAdapter.ItemProtocolViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvTitleContent = null;
    target.tvBtn = null;
  }
}
