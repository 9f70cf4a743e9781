/*
 * Connects MineBrowseActivity's annotated fields and its onViewClicked handler to the views of its
 * layout, and undoes those links in unbind. The constructor looks up each required id under
 * source, casts the view and stores it in the activity. For the five clickable labels it also
 * installs a DebouncingOnClickListener that forwards to onViewClicked. Those five views are kept
 * in fields of their own, so unbind can remove their listeners after it has nulled the activity's
 * fields.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.ProgressLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineBrowseActivity_ViewBinding implements Unbinder {
  private MineBrowseActivity target;

  /**
   * Held only so unbind can remove the click listeners after it has cleared the activity's fields.
   */
  private View boundAllClearView;
  private View boundAllProjectView;
  private View boundAllVideoView;
  private View boundAllView;
  private View boundNextView;

  /**
   * Searches the window's decor view, so it works only after the content view has been set; any id
   * that is not found makes the lookup throw.
   */
  public MineBrowseActivity_ViewBinding(MineBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineBrowseActivity_ViewBinding(final MineBrowseActivity target, View source) {
    this.target = target;

    View view;
    target.tvColletGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_collet_goods_num, "field 'tvColletGoodsNum'", TextView.class);
    target.tvColletVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_collet_video_num, "field 'tvColletVideoNum'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both in
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_all_clear, "field 'tvAllClear' and method 'onViewClicked'");
    target.tvAllClear = Utils.castView(view, R.id.tv_all_clear, "field 'tvAllClear'", TextView.class);
    boundAllClearView = view;
    // Debouncing drops clicks that follow too closely, so a quick double tap on a tab or on
    // clear-all reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_project, "field 'tvAllProject' and method 'onViewClicked'");
    target.tvAllProject = Utils.castView(view, R.id.tv_all_project, "field 'tvAllProject'", TextView.class);
    boundAllProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_video, "field 'tvAllVideo' and method 'onViewClicked'");
    target.tvAllVideo = Utils.castView(view, R.id.tv_all_video, "field 'tvAllVideo'", TextView.class);
    boundAllVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    boundAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.title_tv_next, "field 'tvNext'", TextView.class);
    boundNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws, so each binding can be released only once.
    MineBrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvColletGoodsNum = null;
    target.tvColletVideoNum = null;
    target.tvAllClear = null;
    target.tvAllProject = null;
    target.tvAllVideo = null;
    target.tvAll = null;
    target.tvNext = null;
    target.mRecyclerView = null;
    target.mProgressLayout = null;

    // Removing the listeners means these views no longer reach the activity through the listener
    // objects that refer to target.
    boundAllClearView.setOnClickListener(null);
    boundAllClearView = null;
    boundAllProjectView.setOnClickListener(null);
    boundAllProjectView = null;
    boundAllVideoView.setOnClickListener(null);
    boundAllVideoView = null;
    boundAllView.setOnClickListener(null);
    boundAllView = null;
    boundNextView.setOnClickListener(null);
    boundNextView = null;
  }
}
