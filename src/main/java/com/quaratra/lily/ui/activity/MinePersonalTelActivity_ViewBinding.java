/*
 * Binds the phone-number screen's views to MinePersonalTelActivity. The constructor finds the two
 * EditTexts and the send-code TextView by id and stores them in the activity's fields. Clicks on
 * the send-code view and on the submit button both go to the activity's single onClick(View),
 * which receives the clicked view. unbind() undoes this and works only once.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class MinePersonalTelActivity_ViewBinding implements Unbinder {
  private MinePersonalTelActivity target;

  private View tvSendView;

  private View btnView;

  @UiThread
  public MinePersonalTelActivity_ViewBinding(MinePersonalTelActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePersonalTelActivity_ViewBinding(final MinePersonalTelActivity target, View source) {
    this.target = target;

    target.etTel = Utils.findRequiredViewAsType(source, R.id.mine_personal_tel_ettel, "field 'etTel'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mine_personal_tel_verify, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.mine_personal_tel_verify, "field 'tvSend'", TextView.class);
    // Keeps the raw view so unbind can still detach its listener after the activity's field is
    // cleared.
    tvSendView = view;
    // The debouncing listener suppresses further clicks that follow one in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.mine_personal_tel_etverify, "field 'etVerify'", EditText.class);
    // The submit button is bound only for its click; the activity has no field for it, so btnView
    // is the only reference held.
    view = Utils.findRequiredView(source, R.id.mine_personal_tel_btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePersonalTelActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTel = null;
    target.tvSend = null;
    target.etVerify = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
