/*
 * Binds the single nested RecyclerView of a FaceFeaturesView5Holder product-grid row and clears it
 * on unbind, which throws on a second call.
 */
package com.quaratra.lily.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class ReportListAdapters$FaceFeaturesView5Holder_ViewBinding implements Unbinder {
  private ReportListAdapters.FaceFeaturesView5Holder target;

  public ReportListAdapters$FaceFeaturesView5Holder_ViewBinding(
      ReportListAdapters.FaceFeaturesView5Holder target, View source) {
    this.target = target;

    // This uses the same id as the feature-group row's list, but each lookup searches only the
    // source view of its own row.
    target.itemRecyclerView = Utils.findRequiredViewAsType(source, R.id.itemRecyclerView, "field 'itemRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReportListAdapters.FaceFeaturesView5Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecyclerView = null;
  }
}
