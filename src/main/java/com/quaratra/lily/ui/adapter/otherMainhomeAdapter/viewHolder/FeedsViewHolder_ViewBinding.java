/*
 * ButterKnife binding for FeedsViewHolder. The constructor assigns the holder's seven view fields
 * from the source view. unbind nulls them again and may be called only once.
 */
package com.quaratra.lily.ui.adapter.otherMainhomeAdapter.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class FeedsViewHolder_ViewBinding implements Unbinder {
  private FeedsViewHolder target;

  @UiThread
  public FeedsViewHolder_ViewBinding(FeedsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.home_feeds_tab_layout, "field 'mTabLayout'", ConstraintLayout.class);
    target.itemTabTv1 = Utils.findRequiredViewAsType(source, R.id.item_tab_tv1, "field 'itemTabTv1'", TextView.class);
    target.itemTabTv2 = Utils.findRequiredViewAsType(source, R.id.item_tab_tv2, "field 'itemTabTv2'", TextView.class);
    target.itemTabTv3 = Utils.findRequiredViewAsType(source, R.id.item_tab_tv3, "field 'itemTabTv3'", TextView.class);
    target.itemTabike = Utils.findRequiredViewAsType(source, R.id.item_tab_like, "field 'itemTabike'", TextView.class);
    target.itemTabShot = Utils.findRequiredViewAsType(source, R.id.item_tab_shot, "field 'itemTabShot'", TextView.class);
    target.itemTabStore = Utils.findRequiredViewAsType(source, R.id.item_tab_store, "field 'itemTabStore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedsViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.itemTabTv1 = null;
    target.itemTabTv2 = null;
    target.itemTabTv3 = null;
    target.itemTabike = null;
    target.itemTabShot = null;
    target.itemTabStore = null;
  }
}
