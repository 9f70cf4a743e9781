/*
 * Binds the comparison row of FaceFeaturesView4Holder, which has two image, title and content
 * triples, one per side. Each view is found by id in the source view, stored in the holder and
 * nulled on unbind. unbind may run only once; calling it again throws because the kept holder
 * reference is cleared first.
 */
package com.quaratra.lily.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class ReportListAdapters$FaceFeaturesView4Holder_ViewBinding implements Unbinder {
  private ReportListAdapters.FaceFeaturesView4Holder target;

  public ReportListAdapters$FaceFeaturesView4Holder_ViewBinding(
      ReportListAdapters.FaceFeaturesView4Holder target, View source) {
    this.target = target;

    target.ivHeaderView1 = Utils.findRequiredViewAsType(source, R.id.iv_header_view1, "field 'ivHeaderView1'", ImageView.class);
    // The title and content fields use ids that start with iv_analysis yet are bound as TextView;
    // the type passed here must match the view in the layout or the lookup throws.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.iv_analysis_title1, "field 'tvTitle1'", TextView.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.iv_analysis_content1, "field 'tvContent1'", TextView.class);
    target.ivHeaderView2 = Utils.findRequiredViewAsType(source, R.id.iv_header_view2, "field 'ivHeaderView2'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.iv_analysis_title2, "field 'tvTitle2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.iv_analysis_content2, "field 'tvContent2'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportListAdapters.FaceFeaturesView4Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeaderView1 = null;
    target.tvTitle1 = null;
    target.tvContent1 = null;
    target.ivHeaderView2 = null;
    target.tvTitle2 = null;
    target.tvContent2 = null;
  }
}
