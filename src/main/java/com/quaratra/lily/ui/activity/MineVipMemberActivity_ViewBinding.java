/*
 * Binds MineVipMemberActivity's view fields to views found by id, and routes clicks on the
 * description text and the back icon to onViewClicked. The one-argument constructor searches the
 * whole window through its decor view. unbind reverses all of this by nulling the fields and
 * removing both click listeners. It may run only once.
 */
package com.quaratra.lily.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MineVipMemberActivity_ViewBinding implements Unbinder {
  private MineVipMemberActivity target;

  private View tvDescriptionView;
  private View titleLlWhiteIvView;

  @UiThread
  public MineVipMemberActivity_ViewBinding(MineVipMemberActivity target) {
    // Uses the activity window's decor view as the root, so every id in the layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineVipMemberActivity_ViewBinding(final MineVipMemberActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // tv_description is both a field and a click target, so it is looked up once as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_description, "field 'tvDescription' and method 'onViewClicked'");
    target.tvDescription = Utils.castView(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
    tvDescriptionView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRound = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'ivRound'", ImageView.class);
    // vHead is the title_fm view, whose background the activity's scroll listener fades.
    target.vHead = Utils.findRequiredViewAsType(source, R.id.title_fm, "field 'vHead'", RelativeLayout.class);
    target.rlNoInfo = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_no, "field 'rlNoInfo'", RelativeLayout.class);
    target.tvPromptContent = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPromptContent'", TextView.class);
    target.mCRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mCRecyclerView'", XRecyclerView.class);
    target.noInfoIv = Utils.findRequiredViewAsType(source, R.id.no_info_iv, "field 'noInfoIv'", ImageView.class);
    // The back icon is wired for clicks only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.title_ll_white_iv, "method 'onViewClicked'");
    titleLlWhiteIvView = view;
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
    MineVipMemberActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvDescription = null;
    target.ivRound = null;
    target.vHead = null;
    target.rlNoInfo = null;
    target.tvPromptContent = null;
    target.mCRecyclerView = null;
    target.noInfoIv = null;

    // Removing the listeners stops these views from keeping references to the activity.
    tvDescriptionView.setOnClickListener(null);
    tvDescriptionView = null;
    titleLlWhiteIvView.setOnClickListener(null);
    titleLlWhiteIvView = null;
  }
}
