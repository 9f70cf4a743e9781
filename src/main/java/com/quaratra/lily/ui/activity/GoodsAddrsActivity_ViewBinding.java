/*
 * Butter Knife binding for GoodsAddrsActivity: the constructor finds the list, progress layout,
 * empty-state layout and title next view in the source view, stores them in the activity's fields,
 * and sends debounced clicks on the title view to onViewClicked. unbind clears those fields and
 * the listener.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoodsAddrsActivity_ViewBinding implements Unbinder {
  private GoodsAddrsActivity target;

  private View rlNextView;

  public GoodsAddrsActivity_ViewBinding(GoodsAddrsActivity target) {
    // With no source given, the window's decor view is searched, so binding must happen after the
    // content view is set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsAddrsActivity_ViewBinding(final GoodsAddrsActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.llNomore = Utils.findRequiredViewAsType(source, R.id.address_manage_ll, "field 'llNomore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_rl_next, "field 'rlNext' and method 'onViewClicked'");
    target.rlNext = Utils.castView(view, R.id.title_rl_next, "field 'rlNext'", RelativeLayout.class);
    rlNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsAddrsActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
    target.llNomore = null;
    target.rlNext = null;

    rlNextView.setOnClickListener(null);
    rlNextView = null;
  }
}
