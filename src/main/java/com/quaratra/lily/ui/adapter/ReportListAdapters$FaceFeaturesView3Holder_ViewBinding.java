/*
 * Binds the four views of a feature-group row into a FaceFeaturesView3Holder and nulls them on
 * unbind: two titles, a content text and the nested RecyclerView, all found in the source view.
 * The holder is kept only so unbind can reach it, and a second unbind throws
 * IllegalStateException.
 */
package com.quaratra.lily.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class ReportListAdapters$FaceFeaturesView3Holder_ViewBinding implements Unbinder {
  private ReportListAdapters.FaceFeaturesView3Holder target;

  public ReportListAdapters$FaceFeaturesView3Holder_ViewBinding(
      ReportListAdapters.FaceFeaturesView3Holder target, View source) {
    this.target = target;

    target.tvFaceFeaturesTitle = Utils.findRequiredViewAsType(source, R.id.tv_face_features_title, "field 'tvFaceFeaturesTitle'", TextView.class);
    target.tvFaceFeaturesTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_face_features_title_2, "field 'tvFaceFeaturesTitle2'", TextView.class);
    // The nested list is bound as a plain RecyclerView; the holder sets its layout manager and the
    // outer adapter sets its adapter later.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
    target.tvFaceFeaturesContent = Utils.findRequiredViewAsType(source, R.id.tv_face_features_content, "field 'tvFaceFeaturesContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportListAdapters.FaceFeaturesView3Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFaceFeaturesTitle = null;
    target.tvFaceFeaturesTitle2 = null;
    target.itemRecyclerView = null;
    target.tvFaceFeaturesContent = null;
  }
}
