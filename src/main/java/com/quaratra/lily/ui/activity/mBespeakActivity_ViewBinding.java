/*
 * Binds mBespeakActivity's hospital and project rows, their titles, a date chooser and two
 * recycler views, and routes clicks on the date chooser and on btn_withdraw_pic to onViewClicked.
 * Every lookup is required, so a layout lacking an ID or holding a view of another type fails in
 * the constructor with IllegalStateException. The two clickable views are kept in fields so unbind
 * can remove their listeners after nulling the activity's ten fields. A second unbind throws.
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

public class mBespeakActivity_ViewBinding implements Unbinder {
  private mBespeakActivity target;

  private View view2131232254;

  private View view2131230876;

  public mBespeakActivity_ViewBinding(mBespeakActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public mBespeakActivity_ViewBinding(final mBespeakActivity target, View source) {
    this.target = target;

    View view;
    target.tvHospTitle = Utils.findRequiredViewAsType(source, R.id.tv_hosp_title, "field 'tvHospTitle'", TextView.class);
    // tvBespeakTitle is bound to the ID frag_homes_tv_info, so the layout must keep that exact ID.
    target.tvBespeakTitle = Utils.findRequiredViewAsType(source, R.id.frag_homes_tv_info, "field 'tvBespeakTitle'", TextView.class);
    target.tvHospTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_hosp_title_2, "field 'tvHospTitle2'", TextView.class);
    target.rlBespeakHosp = Utils.findRequiredViewAsType(source, R.id.rl_bespeak_hosp, "field 'rlBespeakHosp'", RelativeLayout.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvProjectTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_project_title_2, "field 'tvProjectTitle2'", TextView.class);
    target.rlBespeakProject = Utils.findRequiredViewAsType(source, R.id.rl_bespeak_project, "field 'rlBespeakProject'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_date, "field 'tvChooseDate' and method 'onViewClicked'");
    target.tvChooseDate = Utils.castView(view, R.id.tv_choose_date, "field 'tvChooseDate'", TextView.class);
    view2131232254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The recycler views are only located here. Adapters and layout managers must still be set on
    // them before they show anything.
    target.DateRecyclerview = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'DateRecyclerview'", RecyclerView.class);
    target.DoctorRecyclerview = Utils.findRequiredViewAsType(source, R.id.doctor_recyclerview, "field 'DoctorRecyclerview'", RecyclerView.class);
    // btn_withdraw_pic has a listener but no activity field, so onViewClicked must recognise it by
    // ID alone.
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
    mBespeakActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a repeated call fail at the check above.
    this.target = null;

    target.tvHospTitle = null;
    target.tvBespeakTitle = null;
    target.tvHospTitle2 = null;
    target.rlBespeakHosp = null;
    target.tvTitle2 = null;
    target.tvProjectTitle2 = null;
    target.rlBespeakProject = null;
    target.tvChooseDate = null;
    target.DateRecyclerview = null;
    target.DoctorRecyclerview = null;

    view2131232254.setOnClickListener(null);
    view2131232254 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
  }
}
