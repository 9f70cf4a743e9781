/*
 * Butter Knife binding for GoodsDetailsActivity that fills seventeen view fields from a source
 * view and routes debounced clicks from eight views to the activity's single onClick(View),
 * passing the clicked view. unbind nulls all seventeen fields and removes the eight listeners.
 */
package com.quaratra.lily.ui.activity;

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

public class GoodsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it, which is how a repeated unbind is detected.
   */
  private GoodsDetailsActivity target;

  /**
   * Each field ending in View keeps a clicked view so unbind can detach its listener; for cart,
   * add and return these are the only references, since the activity has no field for them.
   */
  private View rlLikeView;

  private View btnBuyView;

  private View rlShareView;

  private View btnGoBuyView;

  private View btnToOrderView;

  private View rlCartView;

  private View addView;

  private View rlReturnView;

  public GoodsDetailsActivity_ViewBinding(GoodsDetailsActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailsActivity_ViewBinding(final GoodsDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title, "field 'tvTitle'", TextView.class);
    // vHead and viewlayer are bound as plain View, with no type check or cast.
    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_like, "field 'rlLike' and method 'onClick'");
    // castView checks that the found view is a RelativeLayout; the listener is set on this same
    // instance.
    target.rlLike = Utils.castView(view, R.id.goods_detial_rl_like, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    // The debouncing listener ignores a click that arrives right after a handled one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNoDetail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_no, "field 'rlNoDetail'", RelativeLayout.class);
    target.llGoodDetail = Utils.findRequiredViewAsType(source, R.id.goods_detial_llbottom, "field 'llGoodDetail'", LinearLayout.class);
    target.rlGoodTopTablayout = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_all, "field 'rlGoodTopTablayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_detial_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.goods_detial_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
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
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field btnGoBuy is bound to id btn_go_convert and btnToOrder to btn_place_order, so look
    // these up by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.btn_go_convert, "field 'btnGoBuy' and method 'onClick'");
    target.btnGoBuy = Utils.castView(view, R.id.btn_go_convert, "field 'btnGoBuy'", TextView.class);
    btnGoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_place_order, "field 'btnToOrder' and method 'onClick'");
    target.btnToOrder = Utils.castView(view, R.id.btn_place_order, "field 'btnToOrder'", TextView.class);
    btnToOrderView = view;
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
    // Cart, add and return get only a click listener; their description names just the method
    // because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.goods_detial_rlcart, "method 'onClick'");
    rlCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "method 'onClick'");
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailsActivity target = this.target;
    // unbind may run once: the target is cleared first, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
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

    // Listeners are removed through the stored view references rather than the activity fields,
    // because three of the clicked views have no field.
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    btnGoBuyView.setOnClickListener(null);
    btnGoBuyView = null;
    btnToOrderView.setOnClickListener(null);
    btnToOrderView = null;
    rlCartView.setOnClickListener(null);
    rlCartView = null;
    addView.setOnClickListener(null);
    addView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
  }
}
