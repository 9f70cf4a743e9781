/*
 * Binds MainVideoFrag's vertical pager from the given view by id, failing at once if that view is
 * missing or of another type. unbind nulls the pager and the stored target, and a second unbind
 * throws.
 */
package com.quaratra.lily.ui.mainHomeFrag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.VerticalViewPager;

/**
 * Binds the vertical pager of MainVideoFrag and clears it again in unbind.
 */
public class MainVideoFrag_ViewBinding implements Unbinder {
  private MainVideoFrag target;

  public MainVideoFrag_ViewBinding(MainVideoFrag target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    MainVideoFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
