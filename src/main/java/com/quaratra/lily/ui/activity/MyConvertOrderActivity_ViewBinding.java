/*
 * Fills MyConvertOrderActivity's four view fields by looking each one up by id in a source view,
 * and fails if any of them is missing. unbind nulls the same fields and clears the stored target.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class MyConvertOrderActivity_ViewBinding implements Unbinder {
  private MyConvertOrderActivity target;

  @UiThread
  public MyConvertOrderActivity_ViewBinding(MyConvertOrderActivity target) {
    // When no source view is given, the lookup uses the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConvertOrderActivity_ViewBinding(MyConvertOrderActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'rlTitle'", RelativeLayout.class);
    target.vLine = Utils.findRequiredView(source, R.id.title_view, "field 'vLine'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConvertOrderActivity target = this.target;
    // A second call throws, because the first call sets target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.vLine = null;
    target.mViewpager = null;
    target.tabLayout = null;
  }
}
