/*
 * Binds six views of a VideoDetailActivity layout into its fields and routes clicks on the collect
 * and message containers to its onViewClicked(View); unbind() undoes both steps. The constructor
 * looks up each id under the source view, so every id must exist there with the stated widget type
 * or construction fails. The two clickable views are kept in fields only so that unbind() can
 * detach their listeners later.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  private View view2131231098;

  private View view2131231097;

  /**
   * With no explicit root, the window's decor view is searched, so this form only works once the
   * activity's content view has been set.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.goodsVideoLike1 = Utils.findRequiredViewAsType(source, R.id.goods_video_like1, "field 'goodsVideoLike1'", ImageView.class);
    target.goodsVideoTvNum = Utils.findRequiredViewAsType(source, R.id.goods_video_tv_num, "field 'goodsVideoTvNum'", TextView.class);
    target.goodsVideoMsg = Utils.findRequiredViewAsType(source, R.id.goods_video_msg, "field 'goodsVideoMsg'", ImageView.class);
    target.goodsDetialTvIntegral = Utils.findRequiredViewAsType(source, R.id.goods_detial_tv_integral, "field 'goodsDetialTvIntegral'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.myRecyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.search_modify_et, "field 'etInput'", EditText.class);
    // Both click targets call the same method and pass the clicked view, so the activity must tell
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view2131231098 = view;
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_msg, "method 'onViewClicked'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // A second unbind() fails here rather than reaching the already cleared listener fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsVideoLike1 = null;
    target.goodsVideoTvNum = null;
    target.goodsVideoMsg = null;
    target.goodsDetialTvIntegral = null;
    target.mRecyclerView = null;
    target.etInput = null;

    // Detaching the listeners drops their hold on the activity through the captured target.
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
  }
}
