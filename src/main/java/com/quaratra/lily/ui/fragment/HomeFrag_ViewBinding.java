/*
 * Binds the views of a HomeFrag from its layout and sends clicks on eleven of them to the
 * fragment's single onViewClicked method. The constructor assigns each required view to a target
 * field. For each clickable view it also keeps the view in a private field of its own, so that
 * unbind can remove the listener later. Unbind first clears every target field, then detaches each
 * listener and drops the stored views. It can be called only once.
 */
package com.quaratra.lily.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.quaratra.praise.view.InterceptScrollView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeFrag_ViewBinding implements Unbinder {
  private HomeFrag target;

  /**
   * These views are kept only so unbind can detach their listeners. Six of them are also target
   * fields; count, all project, sort, filter and search are bound only for their clicks.
   */
  private View chosenClick;
  private View likeClick;
  private View doctorClick;
  private View bigShotClick;
  private View hospitalClick;
  private View goodStoreClick;
  private View countClick;
  private View allProjectClick;
  private View sortClick;
  private View filterClick;
  private View searchClick;

  /**
   * target is final because every anonymous listener captures it. All listeners call the same
   * onViewClicked and pass it the clicked view, so that method must tell the views apart from its
   * argument.
   */
  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    // A temporary reused for each clickable lookup, so one lookup serves both the cast to the
    // field and the listener.
    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    target.homeTitleBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_top_tablayout, "field 'homeTitleBarLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tablayout_all, "field 'tabLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.viewPlace = Utils.findRequiredView(source, R.id.view_place, "field 'viewPlace'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.container_normal = Utils.findRequiredViewAsType(source, R.id.container_normal, "field 'container_normal'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.interceptScrollView, "field 'mScrollView'", InterceptScrollView.class);
    target.container_top = Utils.findRequiredViewAsType(source, R.id.container_top, "field 'container_top'", LinearLayout.class);
    // The description names both the field and the method, so a missing view is reported against
    // both. castView then checks that the view found is a TextView before it is stored.
    view = Utils.findRequiredView(source, R.id.tv_home_tablayout_chosen, "field 'tvChosen' and method 'onViewClicked'");
    target.tvChosen = Utils.castView(view, R.id.tv_home_tablayout_chosen, "field 'tvChosen'", TextView.class);
    chosenClick = view;
    // Butterknife's debouncing listener ignores a click that comes right after another, until the
    // main thread enables clicks again. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_tablayout_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_home_tablayout_like, "field 'tvLike'", TextView.class);
    likeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_tablayout_doctor, "field 'tvDoctor' and method 'onViewClicked'");
    target.tvDoctor = Utils.castView(view, R.id.tv_home_tablayout_doctor, "field 'tvDoctor'", TextView.class);
    doctorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_tablayout_big_shot, "field 'tvBigShot' and method 'onViewClicked'");
    target.tvBigShot = Utils.castView(view, R.id.tv_home_tablayout_big_shot, "field 'tvBigShot'", TextView.class);
    bigShotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These filter-bar labels and icons get no listener here. The goods_list_ll_* views bound
    // further down carry those clicks.
    target.tvCommCircle = Utils.findRequiredViewAsType(source, R.id.goods_list_tv_comm_circle, "field 'tvCommCircle'", TextView.class);
    target.ivCommCircle = Utils.findRequiredViewAsType(source, R.id.goods_list_iv_comm_circle, "field 'ivCommCircle'", ImageView.class);
    target.tvAllProject = Utils.findRequiredViewAsType(source, R.id.goods_list_tv_all_project, "field 'tvAllProject'", TextView.class);
    target.ivAllProject = Utils.findRequiredViewAsType(source, R.id.goods_list_iv_all_project, "field 'ivAllProject'", ImageView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.goods_list_tv_sort, "field 'tvSort'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.goods_list_iv_sort, "field 'ivSort'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.goods_list_tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.goods_list_iv_filter, "field 'ivFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_tablayout_hospital, "field 'tvHospital' and method 'onViewClicked'");
    target.tvHospital = Utils.castView(view, R.id.tv_home_tablayout_hospital, "field 'tvHospital'", TextView.class);
    hospitalClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_tablayout_good_store, "field 'tvGoodStore' and method 'onViewClicked'");
    target.tvGoodStore = Utils.castView(view, R.id.tv_home_tablayout_good_store, "field 'tvGoodStore'", TextView.class);
    goodStoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click. No target field is set, and the error text names only the method.
    view = Utils.findRequiredView(source, R.id.goods_list_ll_count, "method 'onViewClicked'");
    countClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_list_ll_all_project, "method 'onViewClicked'");
    allProjectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_list_ll_sort, "method 'onViewClicked'");
    sortClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_list_ll_filter, "method 'onViewClicked'");
    filterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view is likewise click-only. Its listener goes through the same onViewClicked as
    // the tabs and filters.
    view = Utils.findRequiredView(source, R.id.ll_home_search, "method 'onViewClicked'");
    searchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrag target = this.target;
    // A null target means unbind already ran, so the second call fails instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All target fields are cleared first, so the fragment drops its references to views from this
    // layout.
    target.recyclerview = null;
    target.vHead = null;
    target.homeTitleBarLayout = null;
    target.tabLayout = null;
    target.refreshLayout = null;
    target.viewPlace = null;
    target.viewPager = null;
    target.container_normal = null;
    target.mScrollView = null;
    target.container_top = null;
    target.tvChosen = null;
    target.tvLike = null;
    target.tvDoctor = null;
    target.tvBigShot = null;
    target.tvCommCircle = null;
    target.ivCommCircle = null;
    target.tvAllProject = null;
    target.ivAllProject = null;
    target.tvSort = null;
    target.ivSort = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.tvHospital = null;
    target.tvGoodStore = null;

    // Each listener captures target, so removing it stops the view from keeping the fragment
    // reachable. Every stored view is non-null here because the constructor assigned each one.
    chosenClick.setOnClickListener(null);
    chosenClick = null;
    likeClick.setOnClickListener(null);
    likeClick = null;
    doctorClick.setOnClickListener(null);
    doctorClick = null;
    bigShotClick.setOnClickListener(null);
    bigShotClick = null;
    hospitalClick.setOnClickListener(null);
    hospitalClick = null;
    goodStoreClick.setOnClickListener(null);
    goodStoreClick = null;
    countClick.setOnClickListener(null);
    countClick = null;
    allProjectClick.setOnClickListener(null);
    allProjectClick = null;
    sortClick.setOnClickListener(null);
    sortClick = null;
    filterClick.setOnClickListener(null);
    filterClick = null;
    searchClick.setOnClickListener(null);
    searchClick = null;
  }
}
