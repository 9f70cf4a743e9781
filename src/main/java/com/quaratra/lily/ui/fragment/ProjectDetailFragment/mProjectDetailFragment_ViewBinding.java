/*
 * Connects mProjectDetailFragment to its inflated layout. The constructor resolves each view by
 * resource id within source, writes it into the fragment's fields, and registers seven click
 * listeners that all forward to the fragment's single onClick. The private View fields hold those
 * clickable views so unbind can detach them later. unbind may succeed only once after
 * construction; it clears the fragment's view fields, then removes and forgets each listener.
 */
package com.quaratra.lily.ui.fragment.ProjectDetailFragment;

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

public class mProjectDetailFragment_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and nulled by unbind; null means the bindings were already
   * cleared, and unbind throws in that case.
   */
  private mProjectDetailFragment target;

  /**
   * Kept so unbind can detach listeners; cartView and addView have no counterpart field on the
   * fragment, so these are the only references to them.
   */
  private View rlLikeView;
  private View rlReturnView;
  private View btnGoBuyView;
  private View rlShareView;
  private View btnBuyView;
  private View cartView;
  private View addView;

  /**
   * Every id looked up here must exist in source with a matching type: findRequiredView throws
   * when an id is absent and castView throws on a type mismatch, so a changed layout fails at bind
   * time.
   */
  public mProjectDetailFragment_ViewBinding(final mProjectDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title, "field 'tvTitle'", TextView.class);
    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    // The view is found once and used twice, cast into rlLike for the fragment and kept in
    // rlLikeView for unbind.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_like, "field 'rlLike' and method 'onClick'");
    target.rlLike = Utils.castView(view, R.id.goods_detial_rl_like, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    // The listener captures target, so the view references the fragment until unbind removes it;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All seven listeners call the same onClick, which must distinguish the source view
        // itself, for example by its id.
        target.onClick(clickedView);
      }
    });
    target.rlNoDetail = Utils.findRequiredViewAsType(source, R.id.rl_goods_detail_no, "field 'rlNoDetail'", RelativeLayout.class);
    target.llGoodDetail = Utils.findRequiredViewAsType(source, R.id.goods_detial_llbottom, "field 'llGoodDetail'", LinearLayout.class);
    target.rlGoodTopTablayout = Utils.findRequiredViewAsType(source, R.id.rl_toolbar_all, "field 'rlGoodTopTablayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_return, "field 'rlReturn' and method 'onClick'");
    target.rlReturn = Utils.castView(view, R.id.goods_detial_rl_return, "field 'rlReturn'", RelativeLayout.class);
    rlReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llAllButtom = Utils.findRequiredViewAsType(source, R.id.ll_all_buttom, "field 'llAllButtom'", LinearLayout.class);
    target.btnGoEnd = Utils.findRequiredViewAsType(source, R.id.btn_good_end, "field 'btnGoEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_convert, "field 'btnGoBuy' and method 'onClick'");
    target.btnGoBuy = Utils.castView(view, R.id.btn_go_convert, "field 'btnGoBuy'", TextView.class);
    btnGoBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llGoCart = Utils.findRequiredViewAsType(source, R.id.ll_go_cart_, "field 'llGoCart'", LinearLayout.class);
    // The share row is both a fragment field and a click source, so it follows the same find, cast
    // and store sequence as rlLike.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_share, "field 'rlShare' and method 'onClick'");
    target.rlShare = Utils.castView(view, R.id.goods_detial_rl_share, "field 'rlShare'", RelativeLayout.class);
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imReturn = Utils.findRequiredViewAsType(source, R.id.im_return, "field 'imReturn'", ImageView.class);
    // imgShare is only exposed to the fragment as a field; no listener is attached to it here.
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goods_detial_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.goods_detial_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.viewlayer = Utils.findRequiredView(source, R.id.ll_all_buttom_float_layer, "field 'viewlayer'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'mRecyclerView'", XRecyclerView.class);
    // Click-only binding: the cart view gets no fragment field, so cartView is its sole reference
    // for unbind.
    view = Utils.findRequiredView(source, R.id.goods_detial_rlcart, "method 'onClick'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local before clearing this.target so the fields below remain reachable, while any
    // second unbind call finds null and throws.
    mProjectDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from pointing at views of a layout that may
    // already be torn down.
    target.tvTitle = null;
    target.vHead = null;
    target.rlLike = null;
    target.rlNoDetail = null;
    target.llGoodDetail = null;
    target.rlGoodTopTablayout = null;
    target.rlReturn = null;
    target.llAllButtom = null;
    target.btnGoEnd = null;
    target.btnGoBuy = null;
    target.llGoCart = null;
    target.rlShare = null;
    target.imReturn = null;
    target.imgShare = null;
    target.btnBuy = null;
    target.viewlayer = null;
    target.mRecyclerView = null;

    // Clearing each listener releases the fragment reference the view holds through the captured
    // target; the View fields are nulled afterwards so this binding retains no views.
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    btnGoBuyView.setOnClickListener(null);
    btnGoBuyView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
