/*
 * Connects MyOrderAActivity's label fields and its nine order rows to views in its layout, and
 * disconnects them again. The constructor looks up each TextView by id and assigns it to the
 * activity's package-visible field. It then attaches a debouncing click listener to each row, and
 * every listener forwards to onViewClicked. The row views are kept in fields here only so that
 * unbind can remove those listeners later. unbind works once; a second call throws.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class MyOrderAActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats it as the already-unbound flag.
   */
  private MyOrderAActivity target;

  /**
   * Held only so unbind can detach its listener; the same applies to the eight row fields below.
   */
  private View viewOrderAll1;

  private View viewOrderAll2;

  private View viewOrderAll3;

  private View viewOrderAll4;

  private View viewOrderAll5;

  private View viewOrderAll6;

  private View viewOrderAll7;

  private View viewOrderAll8;

  private View viewOrderAllRefund;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs.
   */
  @UiThread
  public MyOrderAActivity_ViewBinding(MyOrderAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderAActivity_ViewBinding(final MyOrderAActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable row lookup.
    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view has another type, so layout mismatches fail at bind time rather than at first use.
    target.tvTitle12 = Utils.findRequiredViewAsType(source, R.id.tv_title_1_2, "field 'tvTitle12'", TextView.class);
    target.tvTitle22 = Utils.findRequiredViewAsType(source, R.id.tv_title_2_2, "field 'tvTitle22'", TextView.class);
    target.tvTitle32 = Utils.findRequiredViewAsType(source, R.id.tv_title_3_2, "field 'tvTitle32'", TextView.class);
    target.tvTitle42 = Utils.findRequiredViewAsType(source, R.id.tv_title_4_2, "field 'tvTitle42'", TextView.class);
    target.tvTitle52 = Utils.findRequiredViewAsType(source, R.id.tv_title_5_2, "field 'tvTitle52'", TextView.class);
    target.tvTitle62 = Utils.findRequiredViewAsType(source, R.id.tv_title_6_2, "field 'tvTitle62'", TextView.class);
    target.tvTitle72 = Utils.findRequiredViewAsType(source, R.id.tv_title_7_2, "field 'tvTitle72'", TextView.class);
    target.tvTitle82 = Utils.findRequiredViewAsType(source, R.id.tv_title_8_2, "field 'tvTitle82'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_order_all_1, "method 'onViewClicked'");
    viewOrderAll1 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all_2, "method 'onViewClicked'");
    viewOrderAll2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all_3, "method 'onViewClicked'");
    viewOrderAll3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all_4, "method 'onViewClicked'");
    viewOrderAll4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all_5, "method 'onViewClicked'");
    viewOrderAll5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all_6, "method 'onViewClicked'");
    viewOrderAll6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all_7, "method 'onViewClicked'");
    viewOrderAll7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_all_8, "method 'onViewClicked'");
    viewOrderAll8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The refund row shares the same handler; onViewClicked tells the rows apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_order_all_refund, "method 'onViewClicked'");
    viewOrderAllRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied and cleared first, so a repeated call reaches the exception instead of
    // unbinding twice.
    MyOrderAActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the old layout's views.
    target.tvTitle12 = null;
    target.tvTitle22 = null;
    target.tvTitle32 = null;
    target.tvTitle42 = null;
    target.tvTitle52 = null;
    target.tvTitle62 = null;
    target.tvTitle72 = null;
    target.tvTitle82 = null;

    // Removing each listener means the views no longer reach the anonymous listeners, which hold
    // the activity.
    viewOrderAll1.setOnClickListener(null);
    viewOrderAll1 = null;
    viewOrderAll2.setOnClickListener(null);
    viewOrderAll2 = null;
    viewOrderAll3.setOnClickListener(null);
    viewOrderAll3 = null;
    viewOrderAll4.setOnClickListener(null);
    viewOrderAll4 = null;
    viewOrderAll5.setOnClickListener(null);
    viewOrderAll5 = null;
    viewOrderAll6.setOnClickListener(null);
    viewOrderAll6 = null;
    viewOrderAll7.setOnClickListener(null);
    viewOrderAll7 = null;
    viewOrderAll8.setOnClickListener(null);
    viewOrderAll8 = null;
    viewOrderAllRefund.setOnClickListener(null);
    viewOrderAllRefund = null;
  }
}
