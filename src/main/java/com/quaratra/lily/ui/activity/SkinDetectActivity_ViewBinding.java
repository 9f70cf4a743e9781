/*
 * Connects SkinDetectActivity's bound fields to views found by id in a source view, by default the
 * window's decor view, and sends clicks on the back image through a debouncing listener to
 * onViewClicked. Each lookup is required, so a missing id or a view of the wrong type throws with
 * the quoted field description. unbind clears every field and the click listener and may only run
 * once, since it nulls target, which a second call checks.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class SkinDetectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a repeated unbind is detected.
   */
  private SkinDetectActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewTitleLlWhiteIv;

  @UiThread
  public SkinDetectActivity_ViewBinding(SkinDetectActivity target) {
    // Binds against the decor view, so the activity's content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkinDetectActivity_ViewBinding(final SkinDetectActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "field 'titleLlWhiteIv' and method 'onViewClicked'");
    target.titleLlWhiteIv = Utils.castView(view, R.id.title_ll_white_iv, "field 'titleLlWhiteIv'", ImageView.class);
    viewTitleLlWhiteIv = view;
    // Filters rapid repeat clicks before forwarding, so a double tap does not call onViewClicked
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Every remaining field must be present in the source and match the given class.
    target.ivMask = Utils.findRequiredViewAsType(source, R.id.iv_mask, "field 'ivMask'", ImageView.class);
    target.rlAnimation = Utils.findRequiredViewAsType(source, R.id.rl_animation_title, "field 'rlAnimation'", RelativeLayout.class);
    target.rlAllComposition = Utils.findRequiredViewAsType(source, R.id.rl_all_composition, "field 'rlAllComposition'", RelativeLayout.class);
    target.rlTimeContent = Utils.findRequiredViewAsType(source, R.id.rl_tv_time_content, "field 'rlTimeContent'", RelativeLayout.class);
    target.rlBtmContent = Utils.findRequiredViewAsType(source, R.id.rl_btm_content, "field 'rlBtmContent'", RelativeLayout.class);
    target.rlContent2 = Utils.findRequiredViewAsType(source, R.id.rl_content_2, "field 'rlContent2'", RelativeLayout.class);
    target.ivBigIcon = Utils.findRequiredViewAsType(source, R.id.iv_big_icon, "field 'ivBigIcon'", ImageView.class);
    target.tvTitle_ = Utils.findRequiredViewAsType(source, R.id.tv_title_, "field 'tvTitle_'", TextView.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.tvContent11 = Utils.findRequiredViewAsType(source, R.id.tv_content_1_1, "field 'tvContent11'", TextView.class);
    target.tvContent12 = Utils.findRequiredViewAsType(source, R.id.tv_content_1_2, "field 'tvContent12'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvReportSb = Utils.findRequiredViewAsType(source, R.id.tv_report_sb, "field 'tvReportSb'", TextView.class);
    target.tvReportSb1 = Utils.findRequiredViewAsType(source, R.id.tv_report_sb_1, "field 'tvReportSb1'", TextView.class);
    target.tvReportHt = Utils.findRequiredViewAsType(source, R.id.tv_report_ht, "field 'tvReportHt'", TextView.class);
    target.tvReportHt1 = Utils.findRequiredViewAsType(source, R.id.tv_report_ht_1, "field 'tvReportHt1'", TextView.class);
    target.tvReportHt2 = Utils.findRequiredViewAsType(source, R.id.tv_report_ht_2, "field 'tvReportHt2'", TextView.class);
    target.tvReportDd = Utils.findRequiredViewAsType(source, R.id.tv_report_dd, "field 'tvReportDd'", TextView.class);
    target.tvReportDd1 = Utils.findRequiredViewAsType(source, R.id.tv_report_dd_1, "field 'tvReportDd1'", TextView.class);
    target.tvReportZw = Utils.findRequiredViewAsType(source, R.id.tv_report_zw, "field 'tvReportZw'", TextView.class);
    target.tvReportZw1 = Utils.findRequiredViewAsType(source, R.id.tv_report_zw_1, "field 'tvReportZw1'", TextView.class);
    target.ivTopHead = Utils.findRequiredViewAsType(source, R.id.iv_top_head, "field 'ivTopHead'", ImageView.class);
    target.ivTopHeads = Utils.findRequiredViewAsType(source, R.id.iv_top_head_, "field 'ivTopHeads'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerIiews = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'mRecyclerIiews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SkinDetectActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity keeps no view references after unbinding.
    target.titleLlWhiteIv = null;
    target.ivMask = null;
    target.rlAnimation = null;
    target.rlAllComposition = null;
    target.rlTimeContent = null;
    target.rlBtmContent = null;
    target.rlContent2 = null;
    target.ivBigIcon = null;
    target.tvTitle_ = null;
    target.tvEnglish = null;
    target.tvContent11 = null;
    target.tvContent12 = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvDay = null;
    target.tvReportSb = null;
    target.tvReportSb1 = null;
    target.tvReportHt = null;
    target.tvReportHt1 = null;
    target.tvReportHt2 = null;
    target.tvReportDd = null;
    target.tvReportDd1 = null;
    target.tvReportZw = null;
    target.tvReportZw1 = null;
    target.ivTopHead = null;
    target.ivTopHeads = null;
    target.tabLayout = null;
    target.mRecyclerIiews = null;

    // Removes the click listener so the view no longer calls back into the activity.
    viewTitleLlWhiteIv.setOnClickListener(null);
    viewTitleLlWhiteIv = null;
  }
}
