/*
 * Binds MineRefundDetailActivity's two reason lists, its instruction text and its bottom button by
 * id from the activity's view tree. Clicks on the bottom button go to onViewClicked(), which takes
 * no view argument. unbind() clears the four fields and the click listener and throws if it is
 * called a second time.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class MineRefundDetailActivity_ViewBinding implements Unbinder {
  private MineRefundDetailActivity target;

  private View tvButtomView;

  @UiThread
  public MineRefundDetailActivity_ViewBinding(MineRefundDetailActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRefundDetailActivity_ViewBinding(final MineRefundDetailActivity target, View source) {
    this.target = target;

    target.mRefundListRecyclerview = Utils.findRequiredViewAsType(source, R.id.refund_list_recyclerview, "field 'mRefundListRecyclerview'", RecyclerView.class);
    target.mRefundListRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.refund_list_recyclerview2, "field 'mRefundListRecyclerview2'", RecyclerView.class);
    target.refundTvGoodStatusTitle3 = Utils.findRequiredViewAsType(source, R.id.refund_tv_good_status_title3, "field 'refundTvGoodStatusTitle3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_buttom, "field 'tvButtom' and method 'onViewClicked'");
    target.tvButtom = Utils.castView(view, R.id.tv_buttom, "field 'tvButtom'", TextView.class);
    // Kept apart from the field so unbind can still detach the listener after tvButtom is nulled.
    tvButtomView = view;
    // The debouncing listener suppresses further clicks that follow one in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRefundDetailActivity target = this.target;
    // Nulling target first makes any later unbind fail fast rather than clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefundListRecyclerview = null;
    target.mRefundListRecyclerview2 = null;
    target.refundTvGoodStatusTitle3 = null;
    target.tvButtom = null;

    tvButtomView.setOnClickListener(null);
    tvButtomView = null;
  }
}
