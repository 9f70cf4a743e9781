/*
 * Binds the single price text view of a DateOrderItemAdapter row by id and type, failing at
 * construction if the layout lacks it. Unbind releases it and throws if called a second time.
 */
package com.quaratra.lily.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class DateOrderItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DateOrderItemAdapter.ViewHolder target;

  @UiThread
  public DateOrderItemAdapter$ViewHolder_ViewBinding(DateOrderItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_settle_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateOrderItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
  }
}
