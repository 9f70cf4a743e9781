/*
 * Binds MyBillListActivity's filter, date, income, expense and list views by id, and sends clicks
 * on the filter title and the date chooser to the activity's onViewClicked. The one-argument
 * constructor searches the activity window's decor view. unbind clears every field and both
 * listeners, and throws if it is called again.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyBillListActivity_ViewBinding implements Unbinder {
  private MyBillListActivity target;

  private View rlFilterTitleView;
  private View tvDateChooseView;

  @UiThread
  public MyBillListActivity_ViewBinding(MyBillListActivity target) {
    // Uses the activity window's decor view as the root, so every id in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillListActivity_ViewBinding(final MyBillListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType fails at bind time with the quoted field name if the id is
    // missing or has a different type.
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.iv_, "field 'mArrowIv'", ImageView.class);
    // rl_filter_title is both a field and a click target, so it is looked up once as a View, cast,
    // and kept in rlFilterTitleView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_filter_title, "field 'rlFilterTitle' and method 'onViewClicked'");
    target.rlFilterTitle = Utils.castView(view, R.id.rl_filter_title, "field 'rlFilterTitle'", RelativeLayout.class);
    rlFilterTitleView = view;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeats before
    // onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date chooser follows the same pattern and reaches the same onViewClicked, which must
    // tell the two apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_date_choose, "field 'tvDateChoose' and method 'onViewClicked'");
    target.tvDateChoose = Utils.castView(view, R.id.tv_date_choose, "field 'tvDateChoose'", TextView.class);
    tvDateChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvExpenses = Utils.findRequiredViewAsType(source, R.id.tv_expenses, "field 'tvExpenses'", TextView.class);
    target.rlDateTitle = Utils.findRequiredViewAsType(source, R.id.rl_date_title, "field 'rlDateTitle'", RelativeLayout.class);
    // mRecyclerView and mProgressLayout hold the list and its progress wrapper for the activity to
    // drive.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillListActivity target = this.target;
    // target is cleared first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFilter = null;
    target.mArrowIv = null;
    target.rlFilterTitle = null;
    target.tvDateChoose = null;
    target.tvIncome = null;
    target.tvExpenses = null;
    target.rlDateTitle = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    // Removing both listeners stops these views from keeping references to the activity after
    // unbind.
    rlFilterTitleView.setOnClickListener(null);
    rlFilterTitleView = null;
    tvDateChooseView.setOnClickListener(null);
    tvDateChooseView = null;
  }
}
