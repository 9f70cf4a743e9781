/*
 * Binds views in StoreSettleInActivity's layout to the activity's fields and sends clicks on three
 * of them to its onViewClicked, then undoes this in unbind. The constructor looks up each id under
 * a source view and casts it to the field's type. For each clickable view, it also keeps the view
 * in a private field so that unbind can later detach its listener. Butterknife's Utils calls throw
 * when an id is missing or has the wrong type, and the message names the field. unbind may run
 * once per instance, after the constructor.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class StoreSettleInActivity_ViewBinding implements Unbinder {
  private StoreSettleInActivity target;

  private View cityView;
  private View minePersonalPwdBtnView;
  private View tvSendView;

  public StoreSettleInActivity_ViewBinding(StoreSettleInActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StoreSettleInActivity_ViewBinding(final StoreSettleInActivity target, View source) {
    this.target = target;

    View view;
    target.etMyinfoIdNum = Utils.findRequiredViewAsType(source, R.id.et_myinfo_id_num, "field 'etMyinfoIdNum'", EditText.class);
    // The city view is fetched once as a plain View, so the same instance fills tvCity and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_city_, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city_, "field 'tvCity'", TextView.class);
    cityView = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tvTitle'", TextView.class);
    target.tvCityDetail = Utils.findRequiredViewAsType(source, R.id.tv_city_detail, "field 'tvCityDetail'", EditText.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", EditText.class);
    target.tvStoreTel = Utils.findRequiredViewAsType(source, R.id.tv_store_tel, "field 'tvStoreTel'", EditText.class);
    target.tvTelEtverify = Utils.findRequiredViewAsType(source, R.id.mine_personal_tel_etverify, "field 'tvTelEtverify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mine_personal_pwd_btn, "field 'minePersonalPwdBtn' and method 'onViewClicked'");
    target.minePersonalPwdBtn = Utils.castView(view, R.id.mine_personal_pwd_btn, "field 'minePersonalPwdBtn'", TextView.class);
    minePersonalPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_personal_tel_verify, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.mine_personal_tel_verify, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreSettleInActivity target = this.target;
    // A second call finds target already null and throws, so clearing can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMyinfoIdNum = null;
    target.tvCity = null;
    target.tvTitle = null;
    target.tvCityDetail = null;
    target.tvStoreName = null;
    target.tvStoreTel = null;
    target.tvTelEtverify = null;
    target.minePersonalPwdBtn = null;
    target.tvSend = null;

    // Each listener is an anonymous class that holds the activity, so it is detached and the saved
    // view dropped, leaving no reference to either here.
    cityView.setOnClickListener(null);
    cityView = null;
    minePersonalPwdBtnView.setOnClickListener(null);
    minePersonalPwdBtnView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
