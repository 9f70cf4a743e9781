/*
 * Binds mBespeaksActivity's views: hospital and project rows with their titles, a date chooser,
 * three recycler views and an mNestedScrollView. Clicks on tv_choose_date and btn_withdraw_pic go
 * to onViewClicked, which receives the clicked view. Each ID is required and type-checked in the
 * constructor, which fails with IllegalStateException if a view is absent or mistyped. unbind
 * nulls the twelve activity fields, detaches the two listeners and refuses a second call.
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
import com.quaratra.lily.view.mNestedScrollView;

public class mBespeaksActivity_ViewBinding implements Unbinder {
  private mBespeaksActivity target;

  private View view2131232254;

  private View view2131230876;

  public mBespeaksActivity_ViewBinding(mBespeaksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public mBespeaksActivity_ViewBinding(final mBespeaksActivity target, View source) {
    this.target = target;

    View view;
    // The layout must place an mNestedScrollView, or a subclass of it, at this ID, or castView
    // rejects it.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", mNestedScrollView.class);
    target.tvHospTitle = Utils.findRequiredViewAsType(source, R.id.tv_hosp_title, "field 'tvHospTitle'", TextView.class);
    target.tvBespeakTitle = Utils.findRequiredViewAsType(source, R.id.frag_homes_tv_info, "field 'tvBespeakTitle'", TextView.class);
    target.tvHospTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_hosp_title_2, "field 'tvHospTitle2'", TextView.class);
    target.rlBespeakHosp = Utils.findRequiredViewAsType(source, R.id.rl_bespeak_hosp, "field 'rlBespeakHosp'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvProjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_project_title_2, "field 'tvProjectTitle2'", TextView.class);
    target.rlBespeakProject = Utils.findRequiredViewAsType(source, R.id.rl_bespeak_project, "field 'rlBespeakProject'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate' and method 'onViewClicked'");
    target.tvChooseDate = Utils.castView(view, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    view2131232254 = view;
    // Clicks arriving before the previous click's posted re-enable has run are dropped, so a fast
    // double tap on the date chooser reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.DateRecyclerview = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'DateRecyclerview'", RecyclerView.class);
    // Date2Recyclerview comes from date_recyclerview_real, while DateRecyclerview uses
    // date_recyclerview. Both IDs must exist in the layout.
    target.Date2Recyclerview = Utils.findRequiredViewAsType(source, R.id.date_recyclerview_real, "field 'Date2Recyclerview'", RecyclerView.class);
    target.DoctorRecyclerview = Utils.findRequiredViewAsType(source, R.id.doctor_recyclerview, "field 'DoctorRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_withdraw_pic, "method 'onViewClicked'");
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local, checks it, then clears the field, so only the first unbind gets
    // past the null check.
    mBespeaksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.tvHospTitle = null;
    target.tvBespeakTitle = null;
    target.tvHospTitle2 = null;
    target.rlBespeakHosp = null;
    target.tvTitle2 = null;
    target.tvProjectTitle2 = null;
    target.rlBespeakProject = null;
    target.tvChooseDate = null;
    target.DateRecyclerview = null;
    target.Date2Recyclerview = null;
    target.DoctorRecyclerview = null;

    // Removing the listeners releases each anonymous listener's final reference to the activity.
    view2131232254.setOnClickListener(null);
    view2131232254 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
  }
}
