/*
 * Binds CarouselViewHolder's banner field to the BGABanner with id home_carousel_viewpager2, and
 * clears that field on unbind.
 */
package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.bannerviewpager.BGABanner;

public class CarouselViewHolder_ViewBinding implements Unbinder {
  private CarouselViewHolder target;

  @UiThread
  public CarouselViewHolder_ViewBinding(CarouselViewHolder target, View source) {
    this.target = target;

    // Throws, naming field 'banner', when the view is missing or is not a BGABanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_carousel_viewpager2, "field 'banner'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarouselViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
