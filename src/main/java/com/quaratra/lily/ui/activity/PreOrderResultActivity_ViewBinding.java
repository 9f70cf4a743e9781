/*
 * Wires the three clickable views of PreOrderResultActivity to its onViewClicked, which picks the
 * action from the view id. No view fields are assigned on the activity. This class keeps each view
 * only so unbind() can detach its listener, and unbind() may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class PreOrderResultActivity_ViewBinding implements Unbinder {
  private PreOrderResultActivity target;

  private View toHomeView;

  private View toOrderListView;

  private View backView;

  public PreOrderResultActivity_ViewBinding(PreOrderResultActivity target) {
    // Looks the ids up in the decor view, so the search covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public PreOrderResultActivity_ViewBinding(final PreOrderResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id, with the method name in the message. Every
    // click is passed through a debouncing listener that drops a click following too closely on
    // the previous one.
    view = Utils.findRequiredView(source, R.id.tv_to_home, "method 'onViewClicked'");
    toHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_orderList, "method 'onViewClicked'");
    toOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PreOrderResultActivity target = this.target;
    // A cleared target means unbind() already ran; throwing here limits it to a single call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toHomeView.setOnClickListener(null);
    toHomeView = null;
    toOrderListView.setOnClickListener(null);
    toOrderListView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
