/*
 * Binds VipPayResultActivity's state image, two texts and two buttons by ID, and sends clicks on
 * both buttons to the activity's onClick, which branches on the view ID. Any missing or mistyped
 * view throws IllegalStateException naming the field. unbind nulls the five fields, detaches both
 * listeners and throws if it runs twice.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class VipPayResultActivity_ViewBinding implements Unbinder {
  private VipPayResultActivity target;

  private View view2131231790;

  private View view2131231789;

  public VipPayResultActivity_ViewBinding(VipPayResultActivity target) {
    // Searches from the window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipPayResultActivity_ViewBinding(final VipPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivState = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_state, "field 'tvState'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.pay_result_tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_result_btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.pay_result_btn_order, "field 'btnOrder'", TextView.class);
    view2131231790 = view;
    // A click that arrives before the previous click's re-enable has run is dropped, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_result_btn_bespeak, "field 'btnBespeak' and method 'onClick'");
    target.btnBespeak = Utils.castView(view, R.id.pay_result_btn_bespeak, "field 'btnBespeak'", TextView.class);
    view2131231789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayResultActivity target = this.target;
    // This guard stops a second unbind from reaching the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tv1 = null;
    target.btnOrder = null;
    target.btnBespeak = null;

    view2131231790.setOnClickListener(null);
    view2131231790 = null;
    view2131231789.setOnClickListener(null);
    view2131231789 = null;
  }
}
