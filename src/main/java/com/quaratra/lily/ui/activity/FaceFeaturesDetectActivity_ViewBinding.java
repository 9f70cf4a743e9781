/*
 * Butter Knife binding for FaceFeaturesDetectActivity. The constructor finds the back image, time
 * text and RecyclerView under a root view and writes them into the activity's fields. It also
 * attaches a debounced click listener that forwards to onViewClicked. unbind nulls those fields
 * and removes the listener, and it may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;

public class FaceFeaturesDetectActivity_ViewBinding implements Unbinder {
  private FaceFeaturesDetectActivity target;

  private View titleLlWhiteIvView;

  @UiThread
  public FaceFeaturesDetectActivity_ViewBinding(FaceFeaturesDetectActivity target) {
    // Uses the window's decor view as the lookup root, so all three ids must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceFeaturesDetectActivity_ViewBinding(final FaceFeaturesDetectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "field 'titleLlWhiteIv' and method 'onViewClicked'");
    target.titleLlWhiteIv = Utils.castView(view, R.id.title_ll_white_iv, "field 'titleLlWhiteIv'", ImageView.class);
    // Kept so that unbind can detach the click listener from this exact view.
    titleLlWhiteIvView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.title_tv_time, "field 'tvTime'", TextView.class);
    target.mRecyclerIiews = Utils.findRequiredViewAsType(source, R.id.recyclerViews, "field 'mRecyclerIiews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceFeaturesDetectActivity target = this.target;
    // A second unbind call fails fast instead of silently touching a cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLlWhiteIv = null;
    target.tvTime = null;
    target.mRecyclerIiews = null;

    titleLlWhiteIvView.setOnClickListener(null);
    titleLlWhiteIvView = null;
  }
}
