/*
 * Fills a HospMainFrag's view fields from a layout root and sends clicks on five of those views to
 * its single onViewClicked handler. The constructor looks up every view by id and must run against
 * a root holding all of them. It keeps each clickable view in a private field so that unbind can
 * later detach its listener. unbind may run only once: it clears the fragment's fields, removes
 * the listeners and drops the fragment reference.
 */
package com.quaratra.lily.ui.fragment.hospFrag;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;
import com.quaratra.praise.view.StarBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HospMainFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is also the flag that rejects a second unbind.
   */
  private HospMainFrag target;

  /**
   * Held only so unbind can remove the click listeners; the ll_hosp_all_content view has no
   * fragment field, so allContentClickView is its only reference here.
   */
  private View projectNumClickView;
  private View physicianNumClickView;
  private View imageClickView;
  private View headClickView;
  private View allContentClickView;

  /**
   * Each findRequired call fails at once if its id is absent from source, and the quoted
   * description names the field or method in that failure, so the layout must contain all these
   * ids.
   */
  public HospMainFrag_ViewBinding(final HospMainFrag target, View source) {
    this.target = target;

    View view;
    target.itemHospImg = Utils.findRequiredViewAsType(source, R.id.item_hosp_img, "field 'itemHospImg'", ImageView.class);
    target.tvHospName = Utils.findRequiredViewAsType(source, R.id.tv_hosp_name, "field 'tvHospName'", TextView.class);
    target.mStar = Utils.findRequiredViewAsType(source, R.id.judge_show_rating, "field 'mStar'", StarBar.class);
    target.tvJudgeNum = Utils.findRequiredViewAsType(source, R.id.tv_judge_num, "field 'tvJudgeNum'", TextView.class);
    target.tvConsumeNum = Utils.findRequiredViewAsType(source, R.id.tv_consume_num, "field 'tvConsumeNum'", TextView.class);
    // The view is fetched untyped and cast separately because the same untyped reference also
    // receives the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_project_num, "field 'tvProjectNum' and method 'onViewClicked'");
    target.tvProjectNum = Utils.castView(view, R.id.tv_project_num, "field 'tvProjectNum'", TextView.class);
    projectNumClickView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the fragment must tell
        // them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_physician_num, "field 'tvPhysicianNum' and method 'onViewClicked'");
    target.tvPhysicianNum = Utils.castView(view, R.id.tv_physician_num, "field 'tvPhysicianNum'", TextView.class);
    physicianNumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llExpandMerge = Utils.findRequiredViewAsType(source, R.id.ll_expand_merge, "field 'llExpandMerge'", LinearLayout.class);
    target.tvEstablishedTitle = Utils.findRequiredViewAsType(source, R.id.tv_established_title, "field 'tvEstablishedTitle'", TextView.class);
    target.tvTreatmentRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_Treatment_room_num, "field 'tvTreatmentRoomNum'", TextView.class);
    target.tvHospArea = Utils.findRequiredViewAsType(source, R.id.tv_hosp_area, "field 'tvHospArea'", TextView.class);
    target.tvOperatingRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_operating_room_num, "field 'tvOperatingRoomNum'", TextView.class);
    target.tvHospDepartmentContent = Utils.findRequiredViewAsType(source, R.id.tv_hosp_department_content, "field 'tvHospDepartmentContent'", TextView.class);
    target.tvHospIntroduceContent = Utils.findRequiredViewAsType(source, R.id.tv_hosp_introduce_content, "field 'tvHospIntroduceContent'", TextView.class);
    target.llId = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llId'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.image, "field 'mImageView'", ImageView.class);
    imageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead' and method 'onViewClicked'");
    // Assigned with no cast, so viewHead is only usable as a plain View.
    target.viewHead = view;
    headClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHospTitleContent = Utils.findRequiredViewAsType(source, R.id.fl_hosp_title_content, "field 'flHospTitleContent'", RelativeLayout.class);
    target.practRecyclerView = Utils.findRequiredViewAsType(source, R.id.practRecyclerView, "field 'practRecyclerView'", RecyclerView.class);
    target.environmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.environmentRecyclerView, "field 'environmentRecyclerView'", RecyclerView.class);
    target.mHospMainXRecyclerView = Utils.findRequiredViewAsType(source, R.id.hospMainXRecyclerView, "field 'mHospMainXRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    // Only a click handler is wired here; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_hosp_all_content, "method 'onViewClicked'");
    allContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HospMainFrag target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be collected while the fragment
    // object itself lives on, for example after its view is destroyed.
    target.itemHospImg = null;
    target.tvHospName = null;
    target.mStar = null;
    target.tvJudgeNum = null;
    target.tvConsumeNum = null;
    target.tvProjectNum = null;
    target.tvPhysicianNum = null;
    target.llExpandMerge = null;
    target.tvEstablishedTitle = null;
    target.tvTreatmentRoomNum = null;
    target.tvHospArea = null;
    target.tvOperatingRoomNum = null;
    target.tvHospDepartmentContent = null;
    target.tvHospIntroduceContent = null;
    target.llId = null;
    target.mImageView = null;
    target.viewHead = null;
    target.flHospTitleContent = null;
    target.practRecyclerView = null;
    target.environmentRecyclerView = null;
    target.mHospMainXRecyclerView = null;
    target.mProgressLayout = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable; these fields are set in the constructor, so they are
    // non-null on the first unbind.
    projectNumClickView.setOnClickListener(null);
    projectNumClickView = null;
    physicianNumClickView.setOnClickListener(null);
    physicianNumClickView = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    headClickView.setOnClickListener(null);
    headClickView = null;
    allContentClickView.setOnClickListener(null);
    allContentClickView = null;
  }
}
