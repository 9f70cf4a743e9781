/*
 * Fills PeriheryGoodOrderListActivity's title bar, divider line, pager and tab layout fields from
 * its layout, and sets no click handlers. The one-argument constructor searches the activity's
 * decor view. Every lookup is required and throws when the id is missing or the view has the wrong
 * type. unbind nulls all four fields and throws if it is called twice.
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

public class PeriheryGoodOrderListActivity_ViewBinding implements Unbinder {
  private PeriheryGoodOrderListActivity target;

  @UiThread
  public PeriheryGoodOrderListActivity_ViewBinding(PeriheryGoodOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeriheryGoodOrderListActivity_ViewBinding(PeriheryGoodOrderListActivity target,
      View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'rlTitle'", RelativeLayout.class);
    // vLine is typed as a plain View, so this lookup makes no cast check.
    target.vLine = Utils.findRequiredView(source, R.id.title_view, "field 'vLine'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_tablayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriheryGoodOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.vLine = null;
    target.mViewpager = null;
    target.tabLayout = null;
  }
}
