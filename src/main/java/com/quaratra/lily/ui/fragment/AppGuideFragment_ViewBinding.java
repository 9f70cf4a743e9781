/*
 * Binds two required ImageViews of an AppGuideFragment from the given view when constructed, and
 * sets both fields back to null on unbind.
 */
package com.quaratra.lily.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class AppGuideFragment_ViewBinding implements Unbinder {
  private AppGuideFragment target;

  public AppGuideFragment_ViewBinding(AppGuideFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imageView'", ImageView.class);
    target.imageViews = Utils.findRequiredViewAsType(source, R.id.imgViews, "field 'imageViews'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppGuideFragment target = this.target;
    // Unbind works only once, because the first call clears target and a second call finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageViews = null;
  }
}
