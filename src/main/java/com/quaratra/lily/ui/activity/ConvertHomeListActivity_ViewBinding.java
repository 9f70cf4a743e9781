/*
 * Wires a ConvertHomeListActivity to its layout in the ButterKnife style. The constructor looks up
 * six views by id, casts them to their declared types and stores them on the activity. It then
 * hooks three clickable views to the activity's onClicked through debouncing listeners. Each
 * clickable view is kept in a field so that unbind can later detach its listener. unbind works
 * only once, after which the activity's view fields are all null.
 */
package com.quaratra.lily.ui.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.lily.view.ConvertListHomeXRecyclerView;
import com.quaratra.praise.view.ProgressLayout;

public class ConvertHomeListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind clears it and uses the null to reject a second
   * call.
   */
  private ConvertHomeListActivity target;

  private View view2131231540;

  private View view2131231126;

  private View view2131230828;

  /**
   * Uses the window's decor view as the search root, so every id must already be in the activity's
   * inflated content when this runs.
   */
  public ConvertHomeListActivity_ViewBinding(ConvertHomeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvertHomeListActivity_ViewBinding(final ConvertHomeListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is absent or the view is not of the given
    // class; the quoted string only names the field in that error.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mHeadRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mHeadRecyclerView'", ConvertListHomeXRecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_home_top_tablayout, "field 'llTop'", RelativeLayout.class);
    target.navigationview = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationview'", NavigationView.class);
    // The search bar, back area and advisory layout all route to one onClicked, which must tell
    // them apart by view id; the debouncing base ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'onClicked'");
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "method 'onClicked'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advisory_layout, "method 'onClicked'");
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field so the views can still be nulled; a
    // second unbind hits the null check and throws IllegalStateException.
    ConvertHomeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawer = null;
    target.mProgressLayout = null;
    target.mHeadRecyclerView = null;
    target.ivBg = null;
    target.llTop = null;
    target.navigationview = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so views
    // that outlive it don't keep it reachable.
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
  }
}
