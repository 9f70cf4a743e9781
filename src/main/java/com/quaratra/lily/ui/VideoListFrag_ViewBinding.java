/*
 * Wires the R.id.vvp view of a VideoListFrag into its mViewPager field when constructed, and
 * unbind() later clears both that field and the binding's own target.
 */
package com.quaratra.lily.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.VerticalViewPager;

/**
 * Binds the vertical pager of VideoListFrag and clears it again in unbind.
 */
public class VideoListFrag_ViewBinding implements Unbinder {
  private VideoListFrag target;

  public VideoListFrag_ViewBinding(VideoListFrag target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vvp, "field 'mViewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    VideoListFrag target = this.target;
    // Because target is nulled on the first call, a second unbind() finds it null and throws, so
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
