/*
 * Binds the tab layout, pager and close icon of VipDialogListActivity and makes the close icon
 * call its no-argument onViewClicked(). The one-argument constructor searches the window's decor
 * view. unbind() nulls the three fields, removes the listener, and throws if called again.
 */
package com.quaratra.lily.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class VipDialogListActivity_ViewBinding implements Unbinder {
  private VipDialogListActivity target;

  private View view2131231112;

  public VipDialogListActivity_ViewBinding(VipDialogListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipDialogListActivity_ViewBinding(final VipDialogListActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.iv_viewPager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves both the ivClose field, after a type-checked cast, and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Held only so that unbind() can remove the listener.
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VipDialogListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.mViewPager = null;
    target.ivClose = null;

    view2131231112.setOnClickListener(null);
    view2131231112 = null;
  }
}
