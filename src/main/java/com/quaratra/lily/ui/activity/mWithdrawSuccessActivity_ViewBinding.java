/*
 * Binds the two text views of mWithdrawSuccessActivity by ID and type, with no click listeners, so
 * unbind only has to null both fields and mark itself cleared.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class mWithdrawSuccessActivity_ViewBinding implements Unbinder {
  private mWithdrawSuccessActivity target;

  public mWithdrawSuccessActivity_ViewBinding(mWithdrawSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public mWithdrawSuccessActivity_ViewBinding(mWithdrawSuccessActivity target, View source) {
    this.target = target;

    // The name and amount texts come from the IDs tv_myinfo_name and tv_myinfo_idnum. The layout
    // must contain both, or the constructor throws.
    target.tvWithName = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_name, "field 'tvWithName'", TextView.class);
    target.tvWithPic = Utils.findRequiredViewAsType(source, R.id.tv_myinfo_idnum, "field 'tvWithPic'", TextView.class);
  }

  @Override
  public void unbind() {
    mWithdrawSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWithName = null;
    target.tvWithPic = null;
  }
}
