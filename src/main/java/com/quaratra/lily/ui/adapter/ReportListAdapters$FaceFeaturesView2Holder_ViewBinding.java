/*
 * Binds the three views of a FaceFeaturesView2Holder row from the source view into the holder's
 * fields, and clears them again on unbind, which throws if called twice.
 */
package com.quaratra.lily.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class ReportListAdapters$FaceFeaturesView2Holder_ViewBinding implements Unbinder {
  private ReportListAdapters.FaceFeaturesView2Holder target;

  public ReportListAdapters$FaceFeaturesView2Holder_ViewBinding(
      ReportListAdapters.FaceFeaturesView2Holder target, View source) {
    this.target = target;

    target.ivAiFaceMyHead = Utils.findRequiredViewAsType(source, R.id.iv_ai_face_my_head, "field 'ivAiFaceMyHead'", ImageView.class);
    // The field name and the id differ here: ivSkinTexture is found under iv_center_img.
    target.ivSkinTexture = Utils.findRequiredViewAsType(source, R.id.iv_center_img, "field 'ivSkinTexture'", ImageView.class);
    target.tvAnalysisBtn = Utils.findRequiredViewAsType(source, R.id.iv_ai_face_my_head_analysis_btn, "field 'tvAnalysisBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportListAdapters.FaceFeaturesView2Holder target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAiFaceMyHead = null;
    target.ivSkinTexture = null;
    target.tvAnalysisBtn = null;
  }
}
