/*
 * Connects SettlementGoodsActivity's view fields to its layout and sends clicks on five views to
 * its onViewClicked. Each id is looked up in a source view through ButterKnife's Utils, which
 * throws when a required id is missing or has the wrong type. Every clickable view is kept in a
 * field of its own. unbind clears the activity's fields and removes the listeners from those kept
 * views, and it can succeed only once.
 */
package com.quaratra.lily.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class SettlementGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Setting it to null in unbind makes a second unbind throw.
   */
  private SettlementGoodsActivity target;

  /**
   * Each of these fields holds one clickable view, kept only so unbind can remove the listener set
   * in the constructor.
   */
  private View view2131232235;

  private View view2131232678;

  private View view2131232519;

  private View view2131231062;

  private View view2131232675;

  public SettlementGoodsActivity_ViewBinding(SettlementGoodsActivity target) {
    // Binds against the window's decor view. The content view must be set first, or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public SettlementGoodsActivity_ViewBinding(final SettlementGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.viewHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'viewHead'");
    // The view is found untyped so that the same instance fills the typed field and is kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.tv_buy_, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy_, "field 'tvBuy'", TextView.class);
    view2131232235 = view;
    // The debouncing listener ignores a click arriving before clicks are re-enabled on the main
    // thread, so quick repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view2131232678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_add, "field 'tvNewAdd' and method 'onViewClicked'");
    target.tvNewAdd = Utils.castView(view, R.id.tv_new_add, "field 'tvNewAdd'", TextView.class);
    view2131232519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
    target.tvUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_info_phone, "field 'tvUserInfoPhone'", TextView.class);
    target.tvAltogether = Utils.findRequiredViewAsType(source, R.id.tv_altogether, "field 'tvAltogether'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.shopping_cat_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve' and method 'onViewClicked'");
    target.fragCartTvSolve = Utils.castView(view, R.id.frag_cart_tv_solve, "field 'fragCartTvSolve'", TextView.class);
    view2131231062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fragCartRlMoney = Utils.findRequiredViewAsType(source, R.id.frag_cart_rl_money, "field 'fragCartRlMoney'", RelativeLayout.class);
    // The view with this id must be a RelativeLayout, or castView throws during binding.
    target.rlUserShow = Utils.findRequiredViewAsType(source, R.id.rl_user_name_info, "field 'rlUserShow'", RelativeLayout.class);
    target.goodRecyclerView = Utils.findRequiredViewAsType(source, R.id.goodRecyclerView, "field 'goodRecyclerView'", RecyclerView.class);
    // This view fills no activity field. It is found only to carry the click listener, and
    // view2131232675 is its only reference here.
    view = Utils.findRequiredView(source, R.id.tv_user_edit, "method 'onViewClicked'");
    view2131232675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and nulled first, so a repeat call throws instead of touching the fields
    // again.
    SettlementGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the hierarchy be released even while the activity object
    // is still referenced.
    target.viewHead = null;
    target.tvBuy = null;
    target.tvUserName = null;
    target.tvNewAdd = null;
    target.tvUserInfoName = null;
    target.tvUserInfoPhone = null;
    target.tvAltogether = null;
    target.tvTotal = null;
    target.fragCartTvSolve = null;
    target.fragCartRlMoney = null;
    target.rlUserShow = null;
    target.goodRecyclerView = null;

    // The anonymous listeners capture the activity, so they are detached from each kept view
    // before that view reference is dropped.
    view2131232235.setOnClickListener(null);
    view2131232235 = null;
    view2131232678.setOnClickListener(null);
    view2131232678 = null;
    view2131232519.setOnClickListener(null);
    view2131232519 = null;
    view2131231062.setOnClickListener(null);
    view2131231062 = null;
    view2131232675.setOnClickListener(null);
    view2131232675 = null;
  }
}
