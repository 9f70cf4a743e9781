/*
 * Connects ConvertPayResultActivity's state image, state text and two buttons to its layout, and
 * sends clicks on both buttons to the activity's single onClick, which branches on view id. Each
 * button view is kept in a field so unbind can detach its listener after nulling the activity's
 * references. unbind works once and throws on a second call.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class ConvertPayResultActivity_ViewBinding implements Unbinder {
  private ConvertPayResultActivity target;

  private View view2131231790;

  private View view2131231789;

  public ConvertPayResultActivity_ViewBinding(ConvertPayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvertPayResultActivity_ViewBinding(final ConvertPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivState = Utils.findRequiredViewAsType(source, R.id.pay_result_iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.pay_result_tv_state, "field 'tvState'", TextView.class);
    // Each button is looked up once, cast to TextView for the field and given the debouncing
    // listener, so the field and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.pay_result_btn_order, "field 'btnOrder' and method 'onClick'");
    target.btnOrder = Utils.castView(view, R.id.pay_result_btn_order, "field 'btnOrder'", TextView.class);
    view2131231790 = view;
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
    ConvertPayResultActivity target = this.target;
    // Reading target into a local and nulling the field first lets a second call fail here before
    // any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
    target.btnOrder = null;
    target.btnBespeak = null;

    // Listeners are removed through the kept views because the activity's own button fields were
    // already nulled above.
    view2131231790.setOnClickListener(null);
    view2131231790 = null;
    view2131231789.setOnClickListener(null);
    view2131231789 = null;
  }
}
