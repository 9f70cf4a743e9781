/*
 * Binds nine view fields of the goods-detail activity to its layout: title, header, return icon,
 * several layout containers, two buttons and a recycler view. It also routes clicks on the convert
 * button, the back area and the share area to the activity's onClick. The three clickable views
 * are stored so unbind can remove their listeners after it nulls all nine fields. A second unbind
 * throws IllegalStateException.
 */
package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ConvertsGoodsDetailActivity_ViewBinding implements Unbinder {
  private ConvertsGoodsDetailActivity target;

  private View view2131230865;

  private View view2131231126;

  private View view2131231127;

  public ConvertsGoodsDetailActivity_ViewBinding(ConvertsGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConvertsGoodsDetailActivity_ViewBinding(final ConvertsGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title, "field 'tvTitle'", TextView.class);
    // vHead is bound as a plain View with no cast, so any view type with that id is accepted.
    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    target.imReturn = Utils.findRequiredViewAsType(source, R.id.im_return, "field 'imReturn'", ImageView.class);
    target.rlNoDetail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_no, "field 'rlNoDetail'", RelativeLayout.class);
    target.llGoodDetail = Utils.findRequiredViewAsType(source, R.id.goods_detial_llbottom, "field 'llGoodDetail'", LinearLayout.class);
    target.rlGoodTopTablayout = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_all, "field 'rlGoodTopTablayout'", RelativeLayout.class);
    // btnGoConvert is a field and a click target; the view is found once, cast to TextView and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_go_convert, "field 'btnGoConvert' and method 'onClick'");
    target.btnGoConvert = Utils.castView(view, R.id.btn_go_convert, "field 'btnGoConvert'", TextView.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnGoEnd is only a field, bound as a FrameLayout, and gets no listener here, so clicks on it
    // do not reach onClick.
    target.btnGoEnd = Utils.findRequiredViewAsType(source, R.id.btn_go_end, "field 'btnGoEnd'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mRecyclerView'", XRecyclerView.class);
    // The return and share areas have no fields; these kept references are their only handles for
    // unbind.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "method 'onClick'");
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_share, "method 'onClick'");
    view2131231127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConvertsGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second call throws instead of running again.
    this.target = null;

    target.tvTitle = null;
    target.vHead = null;
    target.imReturn = null;
    target.rlNoDetail = null;
    target.llGoodDetail = null;
    target.rlGoodTopTablayout = null;
    target.btnGoConvert = null;
    target.btnGoEnd = null;
    target.mRecyclerView = null;

    // Each listener holds the activity, so clearing them ends those references from views that may
    // outlive it.
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131231127.setOnClickListener(null);
    view2131231127 = null;
  }
}
