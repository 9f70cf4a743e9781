/*
 * Wires EditAddAddressActivity's seven view fields to views found by id and sends clicks on the
 * region text and the save button to onViewClicked. The one-argument constructor searches the
 * window's decor view. Every lookup is required, so a missing id or a wrong view type fails during
 * construction. unbind clears the fields and listeners once and throws if it is called again.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.SwitchView;

public class EditAddAddressActivity_ViewBinding implements Unbinder {
  private EditAddAddressActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View tvEditAddCityClickable;
  private View btnWithdrawPicClickable;

  public EditAddAddressActivity_ViewBinding(EditAddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditAddAddressActivity_ViewBinding(final EditAddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
    target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
    target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditText.class);
    target.etAdd = Utils.findRequiredViewAsType(source, R.id.et_edit_detailed_address, "field 'etAdd'", EditText.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.settlement_cart_switch_btn, "field 'switchBtn'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_add_city, "field 'tvEditAddCity' and method 'onViewClicked'");
    target.tvEditAddCity = Utils.castView(view, R.id.tv_edit_add_city, "field 'tvEditAddCity'", TextView.class);
    tvEditAddCityClickable = view;
    // DebouncingOnClickListener ignores repeat taps that arrive in the same frame, so a quick
    // burst of taps makes one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "field 'btnWithdrawPic' and method 'onViewClicked'");
    target.btnWithdrawPic = Utils.castView(view, R.id.btn_withdraw_pic, "field 'btnWithdrawPic'", TextView.class);
    btnWithdrawPicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHead = null;
    target.etContactsName = null;
    target.etContactsPhone = null;
    target.etAdd = null;
    target.switchBtn = null;
    target.tvEditAddCity = null;
    target.btnWithdrawPic = null;

    // Listeners are removed so the views no longer call into the cleared target.
    tvEditAddCityClickable.setOnClickListener(null);
    tvEditAddCityClickable = null;
    btnWithdrawPicClickable.setOnClickListener(null);
    btnWithdrawPicClickable = null;
  }
}
