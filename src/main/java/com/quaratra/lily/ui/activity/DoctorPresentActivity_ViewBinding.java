/*
 * Binds four views of a DoctorPresentActivity to its fields by resource id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. Every lookup is
 * required, so a missing id or a view of the wrong type fails while the binding is built.
 */
package com.quaratra.lily.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class DoctorPresentActivity_ViewBinding implements Unbinder {
  private DoctorPresentActivity target;

  public DoctorPresentActivity_ViewBinding(DoctorPresentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoctorPresentActivity_ViewBinding(DoctorPresentActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'rlTitle'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_tablayout, "field 'tabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.vLine = Utils.findRequiredView(source, R.id.title_view, "field 'vLine'");
  }

  @Override
  public void unbind() {
    DoctorPresentActivity target = this.target;
    // unbind works once: target is nulled before the fields are cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tabLayout = null;
    target.mViewpager = null;
    target.vLine = null;
  }
}
