/*
 * Binds HomeVideoListActivity's annotated fields to views and its return-button click to
 * onViewClicked. The constructor looks each id up in the source view, by default the window's
 * decor view, and fails if a required view is absent; unbind later clears those fields and
 * detaches the listener.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HomeVideoListActivity_ViewBinding implements Unbinder {
  private HomeVideoListActivity target;

  private View rlReturnView;

  @UiThread
  public HomeVideoListActivity_ViewBinding(HomeVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVideoListActivity_ViewBinding(final HomeVideoListActivity target, View source) {
    this.target = target;

    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    target.rlGoodTopTablayout = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_all, "field 'rlGoodTopTablayout'", RelativeLayout.class);
    // One view serves both the rlReturn field and the click handler, so it is kept here for unbind
    // to detach its listener.
    rlReturnView = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "field 'rlReturn' and method 'onViewClicked'");
    target.rlReturn = Utils.castView(rlReturnView, R.id.goods_detial_rl_return, "field 'rlReturn'", RelativeLayout.class);
    // The debouncing listener filters rapid repeat taps before calling onViewClicked.
    rlReturnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVideoListActivity target = this.target;
    // A second unbind throws, since target was cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHead = null;
    target.rlGoodTopTablayout = null;
    target.rlReturn = null;
    target.mRecyclerView = null;

    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
