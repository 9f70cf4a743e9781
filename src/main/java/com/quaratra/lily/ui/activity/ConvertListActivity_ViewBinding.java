/*
 * Binds ConvertListActivity's four view fields from its layout and routes clicks on the convert
 * row and the back area to onClicked through debouncing listeners. unbind reverses this once,
 * nulling the fields and detaching both listeners; a second call throws.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ConvertListActivity_ViewBinding implements Unbinder {
  private ConvertListActivity target;

  private View view2131231533;

  private View view2131231126;

  public ConvertListActivity_ViewBinding(ConvertListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvertListActivity_ViewBinding(final ConvertListActivity target, View source) {
    this.target = target;

    View view;
    // ll_convert is both a field and a click target, so it is found once as a plain View, cast to
    // LinearLayout for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_convert, "field 'llConvert' and method 'onClicked'");
    target.llConvert = Utils.castView(view, R.id.ll_convert, "field 'llConvert'", LinearLayout.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.llHomeTopTablayout = Utils.findRequiredViewAsType(source, R.id.ll_home_top_tablayout, "field 'llHomeTopTablayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    // The back area has no field; it is kept only here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "method 'onClicked'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConvertListActivity target = this.target;
    // Clearing target first means a repeated unbind sees null and fails at once instead of
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llConvert = null;
    target.llHomeTopTablayout = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
  }
}
