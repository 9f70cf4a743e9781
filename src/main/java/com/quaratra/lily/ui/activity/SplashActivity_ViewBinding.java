/*
 * Connects the three view fields of SplashActivity to their layout views by id, failing with an
 * error that names the field when a view is missing or has the wrong type, and clears the fields
 * again on unbind.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {//参数为SplashActivity类型
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'llContent'", RelativeLayout.class);
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash_img, "field 'ivSplash'", ImageView.class);
    target.ivSplashs = Utils.findRequiredViewAsType(source, R.id.iv_splash_imgs, "field 'ivSplashs'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.ivSplash = null;
    target.ivSplashs = null;
  }
}
