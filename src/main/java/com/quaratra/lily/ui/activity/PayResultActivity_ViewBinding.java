/*
 * Binds PayResultActivity's image, text and button fields to views in its layout and sends both
 * button clicks to its onClick method; unbind reverses this. The one-argument constructor searches
 * the activity window's decor view, and the two-argument constructor searches any given root. Each
 * required lookup throws when the id is missing or the view has the wrong type, so a layout that
 * drops an id fails at bind time rather than as a null later.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as already cleared.
   */
  private PayResultActivity target;

  /**
   * The button views are kept only so that unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View btnOrderView;
  private View btnBespeakView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivState = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_state, "field 'tvState'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.pay_result_tv1, "field 'tv1'", TextView.class);
    // Looked up first as a plain View, so the same reference can take the listener and be kept in
    // btnOrderView; it is then cast for the typed field.
    view = Utils.findRequiredView(source, R.id.pay_result_btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.pay_result_btn_order, "field 'btnOrder'", TextView.class);
    btnOrderView = view;
    // The debouncing listener drops taps that arrive before it re-enables, so a fast double tap
    // does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_result_btn_bespeak, "field 'btnBespeak' and method 'onClick'");
    target.btnBespeak = Utils.castView(view, R.id.pay_result_btn_bespeak, "field 'btnBespeak'", TextView.class);
    btnBespeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.tv1 = null;
    target.btnOrder = null;
    target.btnBespeak = null;

    // Clearing the listeners drops the anonymous listeners' references back to the activity.
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnBespeakView.setOnClickListener(null);
    btnBespeakView = null;
  }
}
