/*
 * Binds the vertical pager of a VideoDetailsActivity and makes the return control call its
 * no-argument onViewClicked(). unbind() clears the pager field, detaches that listener, and may
 * run only once.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.VerticalViewPager;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  private View view2131231369;

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "method 'onViewClicked'");
    // Kept only so unbind() can remove the listener from this view.
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on because the target's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    view2131231369.setOnClickListener(null);
    view2131231369 = null;
  }
}
