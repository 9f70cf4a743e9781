/*
 * Binds MySubsidyListActivity's four view fields and its single title-bar click target, and
 * releases them in unbind. The constructor fills the fields by id from the given root and routes
 * debounced clicks on title_rl_next to onViewClicked. unbind nulls the fields, removes that
 * listener and throws if called a second time.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.lily.view.NoScrollViewPager;

public class MySubsidyListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to detect a second call.
   */
  private MySubsidyListActivity target;

  private View viewTitleRlNext;

  @UiThread
  public MySubsidyListActivity_ViewBinding(MySubsidyListActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubsidyListActivity_ViewBinding(final MySubsidyListActivity target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.mine_order_title, "field 'rlTitle'", RelativeLayout.class);
    // vLine is a plain View, so the lookup only checks that the id exists.
    target.vLine = Utils.findRequiredView(source, R.id.title_view, "field 'vLine'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", NoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.mine_order_tablayout, "field 'tabLayout'", TabLayout.class);
    // Kept in viewTitleRlNext so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.title_rl_next, "method 'onViewClicked'");
    viewTitleRlNext = view;
    // Debounced like the other bindings, so rapid taps send one rules request per posted reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubsidyListActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.vLine = null;
    target.mViewpager = null;
    target.tabLayout = null;

    viewTitleRlNext.setOnClickListener(null);
    viewTitleRlNext = null;
  }
}
