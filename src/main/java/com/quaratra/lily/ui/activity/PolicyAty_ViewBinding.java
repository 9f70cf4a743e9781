/*
 * Binds PolicyAty's two agreement controls and its WebView to the activity's fields, and sends
 * taps on both controls to onViewClicked, which branches on the view id. Both clickable views are
 * kept privately so unbind can detach their listeners after nulling the activity's fields. The
 * one-argument constructor searches the window's decor view, so the layout must be set first, and
 * unbind throws if it is called a second time.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class PolicyAty_ViewBinding implements Unbinder {
  private PolicyAty target;

  /**
   * Kept only so unbind can remove the click listeners. The WebView has no listener and so has no
   * entry here.
   */
  private View tvAgreeBoundView;
  private View llAgreeBoundView;

  public PolicyAty_ViewBinding(PolicyAty target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyAty_ViewBinding(final PolicyAty target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    tvAgreeBoundView = view;
    // The debouncing listener ignores a tap that arrives before the previous one is handled, so a
    // double tap cannot start the guide twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    llAgreeBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView is bound as a field only, so unbind nulls the field and has no listener to clear
    // for it.
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    PolicyAty target = this.target;
    // A cleared target marks a completed unbind, so a repeat call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAgree = null;
    target.llAgree = null;
    target.web = null;

    tvAgreeBoundView.setOnClickListener(null);
    tvAgreeBoundView = null;
    llAgreeBoundView.setOnClickListener(null);
    llAgreeBoundView = null;
  }
}
