/*
 * Binds the views of the goods-to-detail activity's layout to its fields by resource id and sends
 * eight views' clicks to the activity's onClick. The constructor runs the lookups in a fixed
 * order, and a missing or wrongly typed view throws before later views are bound. It keeps each
 * clickable view in a private field so that unbind can remove its listener. unbind works only
 * once: it clears the 17 activity fields, then detaches the listeners.
 */
package com.quaratra.lily.ui.goodsDetailActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaratra.lily.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PeriheryGoodsToDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which uses null to detect a repeated call.
   */
  private PeriheryGoodsToDetailActivity target;

  /**
   * These eight fields hold each view that has a click listener. view2f5, view19e and view283 are
   * referenced only here, since the activity keeps no field for them.
   */
  private View view756;

  private View view755;

  private View view299;

  private View view2cf;

  private View view2cc;

  private View view2f5;

  private View view19e;

  private View view283;

  public PeriheryGoodsToDetailActivity_ViewBinding(PeriheryGoodsToDetailActivity target) {
    // Searches the whole window from its decor view, so the layout has to be set on the activity
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public PeriheryGoodsToDetailActivity_ViewBinding(final PeriheryGoodsToDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is absent or the view is not a
    // TextView; the bind stops at the first such failure.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title, "field 'tvTitle'", TextView.class);
    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    // Looked up once and used twice, as a typed field and as a click source, hence the combined
    // description.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_like, "field 'rlLike' and method 'onClick'");
    target.rlLike = Utils.castView(view, R.id.goods_detial_rl_like, "field 'rlLike'", RelativeLayout.class);
    view756 = view;
    // Debounced, so a rapid second tap is ignored rather than running onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onClick, so the activity must
        // branch on the view it receives.
        target.onClick(p0);
      }
    });
    target.rlNoDetail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_no, "field 'rlNoDetail'", RelativeLayout.class);
    target.llGoodDetail = Utils.findRequiredViewAsType(source, R.id.goods_detial_llbottom, "field 'llGoodDetail'", LinearLayout.class);
    target.rlGoodTopTablayout = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_all, "field 'rlGoodTopTablayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_detial_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.goods_detial_buy, "field 'btnBuy'", TextView.class);
    view755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGoCart = Utils.findRequiredViewAsType(source, R.id.ll_go_cart_, "field 'llGoCart'", LinearLayout.class);
    target.llAllButtom = Utils.findRequiredViewAsType(source, R.id.ll_all_buttom, "field 'llAllButtom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.goods_detial_rl_share, "field 'rlShare'", RelativeLayout.class);
    view299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_convert, "field 'btnGoBuy' and method 'onClick'");
    target.btnGoBuy = Utils.castView(view, R.id.btn_go_convert, "field 'btnGoBuy'", TextView.class);
    view2cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'btnToOrder' and method 'onClick'");
    target.btnToOrder = Utils.castView(view, R.id.btn_place_order, "field 'btnToOrder'", TextView.class);
    view2cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imReturn = Utils.findRequiredViewAsType(source, R.id.im_return, "field 'imReturn'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mRecyclerView'", XRecyclerView.class);
    target.btnGoEnd = Utils.findRequiredViewAsType(source, R.id.btn_good_end, "field 'btnGoEnd'", TextView.class);
    target.viewlayer = Utils.findRequiredView(source, R.id.ll_all_buttom_float_layer, "field 'viewlayer'");
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    // No activity field for this view; it is bound only to receive clicks.
    view = Utils.findRequiredView(source, R.id.goods_detial_rlcart, "method 'onClick'");
    view2f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_add, "method 'onClick'");
    view19e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "method 'onClick'");
    view283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PeriheryGoodsToDetailActivity target = this.target;
    // Guard against unbinding twice: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the views.
    target.tvTitle = null;
    target.vHead = null;
    target.rlLike = null;
    target.rlNoDetail = null;
    target.llGoodDetail = null;
    target.rlGoodTopTablayout = null;
    target.btnBuy = null;
    target.llGoCart = null;
    target.llAllButtom = null;
    target.rlShare = null;
    target.btnGoBuy = null;
    target.btnToOrder = null;
    target.imReturn = null;
    target.mRecyclerView = null;
    target.btnGoEnd = null;
    target.viewlayer = null;
    target.imgShare = null;

    // Detaches each listener, because each one holds the activity; a view that is still alive
    // could otherwise call onClick after its fields were cleared.
    view756.setOnClickListener(null);
    view756 = null;
    view755.setOnClickListener(null);
    view755 = null;
    view299.setOnClickListener(null);
    view299 = null;
    view2cf.setOnClickListener(null);
    view2cf = null;
    view2cc.setOnClickListener(null);
    view2cc = null;
    view2f5.setOnClickListener(null);
    view2f5 = null;
    view19e.setOnClickListener(null);
    view19e = null;
    view283.setOnClickListener(null);
    view283 = null;
  }
}
