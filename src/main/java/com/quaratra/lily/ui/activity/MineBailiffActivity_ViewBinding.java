/*
 * Connects MineBailiffActivity's annotated fields and its click method to views. The constructor
 * looks up each id under a root view, stores it in the typed field, and gives the four clickable
 * views debouncing listeners that call onViewClicked. Those views are also kept in fields so
 * unbind can remove the listeners and clear every reference.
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
import com.quaratra.praise.RoundedImageView.RoundedImageView;

public class MineBailiffActivity_ViewBinding implements Unbinder {
  private MineBailiffActivity target;

  private View view7f09016b;

  private View view7f090113;

  private View view7f0902f3;

  private View view7f0902ea;

  @UiThread
  public MineBailiffActivity_ViewBinding(MineBailiffActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineBailiffActivity_ViewBinding(final MineBailiffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field for the error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_vip_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_vip_phone, "field 'tvPhone'", TextView.class);
    target.tvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_total_revenue, "field 'tvTotalRevenue'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_banner_vip, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner_vip, "field 'ivBanner'", ImageView.class);
    view7f09016b = view;
    // Debouncing drops a second click that comes before the main thread has handled the first, so
    // a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "method 'onViewClicked'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_info_friend, "method 'onViewClicked'");
    view7f0902f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protoro, "method 'onViewClicked'");
    view7f0902ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineBailiffActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ivHeadImg = null;
    target.tvNickname = null;
    target.tvPhone = null;
    target.tvTotalRevenue = null;
    target.mRecyclerView = null;
    target.ivBanner = null;

    // Removing each listener drops the reference its anonymous class holds to the activity.
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f0902f3.setOnClickListener(null);
    view7f0902f3 = null;
    view7f0902ea.setOnClickListener(null);
    view7f0902ea = null;
  }
}
