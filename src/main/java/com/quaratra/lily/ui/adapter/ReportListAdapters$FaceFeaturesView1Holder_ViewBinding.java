/*
 * Looks up the eight views of a FaceFeaturesView1Holder row by resource id in the source view and
 * stores each one in the matching holder field. The constructor does every lookup at once and
 * keeps the holder, so that unbind can later set the same eight fields back to null. A second
 * unbind throws.
 */
package com.quaratra.lily.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.RoundedImageView.RoundedImageView;

public class ReportListAdapters$FaceFeaturesView1Holder_ViewBinding implements Unbinder {
  private ReportListAdapters.FaceFeaturesView1Holder target;

  public ReportListAdapters$FaceFeaturesView1Holder_ViewBinding(
      ReportListAdapters.FaceFeaturesView1Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that message.
    target.tvFaceAnalysis1 = Utils.findRequiredViewAsType(source, R.id.tv_face_analysis_1, "field 'tvFaceAnalysis1'", TextView.class);
    target.tvFaceAnalysis2 = Utils.findRequiredViewAsType(source, R.id.tv_face_analysis_2, "field 'tvFaceAnalysis2'", TextView.class);
    target.tvFaceAnalysis3 = Utils.findRequiredViewAsType(source, R.id.tv_face_analysis_3, "field 'tvFaceAnalysis3'", TextView.class);
    target.tvFaceAnalysis4 = Utils.findRequiredViewAsType(source, R.id.tv_face_analysis_4, "field 'tvFaceAnalysis4'", TextView.class);
    target.tvFaceAnalysis5 = Utils.findRequiredViewAsType(source, R.id.tv_face_analysis_5, "field 'tvFaceAnalysis5'", TextView.class);
    target.tvFaceAnalysis6 = Utils.findRequiredViewAsType(source, R.id.tv_face_analysis_6, "field 'tvFaceAnalysis6'", TextView.class);
    // Despite its name, this field is bound as a TextView, which is the type the holder declares
    // and the adapter sets text on.
    target.ivAiFaceMyHeadAnalysisBtns = Utils.findRequiredViewAsType(source, R.id.iv_ai_face_my_head_analysis_btns, "field 'ivAiFaceMyHeadAnalysisBtns'", TextView.class);
    target.ivAiFaceHead = Utils.findRequiredViewAsType(source, R.id.iv_ai_face_head, "field 'ivAiFaceHead'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    ReportListAdapters.FaceFeaturesView1Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFaceAnalysis1 = null;
    target.tvFaceAnalysis2 = null;
    target.tvFaceAnalysis3 = null;
    target.tvFaceAnalysis4 = null;
    target.tvFaceAnalysis5 = null;
    target.tvFaceAnalysis6 = null;
    target.ivAiFaceMyHeadAnalysisBtns = null;
    target.ivAiFaceHead = null;
  }
}
