/*
 * Connects views in ThirdLoginRegistActivity's layout to its fields and sends clicks on six of
 * them to the activity's single onClick, where a switch on the view id picks the action. Three of
 * the clickable views (sendCode, registerBtn, againLl) also fill fields. The back bar and the
 * policy and protocol links only get listeners, so they are kept just in this class's private
 * fields. The text inputs and the CheckBox get no listener here; the activity attaches the
 * CheckBox's own listener. unbind clears the fields, detaches the six listeners and may run only
 * once.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class ThirdLoginRegistActivity_ViewBinding implements Unbinder {
  private ThirdLoginRegistActivity target;

  private View sendCodeView;
  private View registerBtnView;
  private View againLlView;
  private View titleLlBackView;
  private View tvPolicyView;
  private View tvProtocolView;

  public ThirdLoginRegistActivity_ViewBinding(ThirdLoginRegistActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginRegistActivity_ViewBinding(final ThirdLoginRegistActivity target, View source) {
    this.target = target;

    View view;
    target.account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'account'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'inputCode'", EditText.class);
    // Clicks on sendCode reach onClick's tv_send_code case, which checks the phone number and
    // requests an SMS code.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.tv_send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.et_again_pwd, "field 'etAgainPwd'", EditText.class);
    // Clicks on registerBtn reach the btn_register case; the activity also enables and disables
    // this view from the CheckBox.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'registerBtn' and method 'onClick'");
    target.registerBtn = Utils.castView(view, R.id.btn_register, "field 'registerBtn'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_againment, "field 'againLl' and method 'onClick'");
    target.againLl = Utils.castView(view, R.id.ll_againment, "field 'againLl'", LinearLayout.class);
    againLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.CheckBox = Utils.findRequiredViewAsType(source, R.id.check_protoro, "field 'CheckBox'", CheckBox.class);
    // Only a listener is bound for title_ll_back; the view is kept in titleLlBackView so unbind
    // can clear it, and onClick answers with onBackPressed.
    view = Utils.findRequiredView(source, R.id.title_ll_back, "method 'onClick'");
    titleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy, "method 'onClick'");
    tvPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThirdLoginRegistActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.inputCode = null;
    target.sendCode = null;
    target.etPwd = null;
    target.etAgainPwd = null;
    target.registerBtn = null;
    target.againLl = null;
    target.CheckBox = null;

    // Each saved view loses its listener, which holds the activity, and the reference to the view
    // is dropped.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    againLlView.setOnClickListener(null);
    againLlView = null;
    titleLlBackView.setOnClickListener(null);
    titleLlBackView = null;
    tvPolicyView.setOnClickListener(null);
    tvPolicyView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
