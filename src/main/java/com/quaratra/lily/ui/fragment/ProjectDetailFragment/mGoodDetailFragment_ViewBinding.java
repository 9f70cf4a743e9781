/*
 * Connects mGoodDetailFragment to its inflated layout. The constructor looks up each view by
 * resource id inside source, stores it in the fragment's fields, and attaches click listeners to
 * six views that all forward to the fragment's single onClick. The private View fields keep those
 * clickable views so unbind can later detach their listeners. unbind must come after the
 * constructor and succeeds only once; it empties the fragment's view fields and removes every
 * listener.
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

public class mGoodDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared, which unbind checks before doing anything else.
   */
  private mGoodDetailFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; addView and shareView have no
   * field on the fragment, so these references are the only handle on them.
   */
  private View rlLikeView;
  private View rlReturnView;
  private View btnGoBuyView;
  private View btnBuyView;
  private View addView;
  private View shareView;

  /**
   * source must contain every id looked up here: findRequiredView throws when an id is missing and
   * castView throws when the view found is not the requested type, so a layout mismatch fails at
   * bind time instead of leaving a null field.
   */
  public mGoodDetailFragment_ViewBinding(final mGoodDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_title, "field 'tvTitle'", TextView.class);
    target.vHead = Utils.findRequiredView(source, R.id.frag_home_v_head, "field 'vHead'");
    // A single lookup serves both the fragment field and the listener: the view is found once,
    // cast for rlLike, and kept in rlLikeView.
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_like, "field 'rlLike' and method 'onClick'");
    target.rlLike = Utils.castView(view, R.id.goods_detial_rl_like, "field 'rlLike'", RelativeLayout.class);
    rlLikeView = view;
    // The anonymous listener captures target, so this view holds a reference to the fragment until
    // unbind clears it; DebouncingOnClickListener filters rapid repeat taps before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards to the same onClick, so that method has to tell the buttons
        // apart from the clicked view, for example by its id.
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
    target.imReturn = Utils.findRequiredViewAsType(source, R.id.im_return, "field 'imReturn'", ImageView.class);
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
    // Bound for the click only; no fragment field receives this view, so afterwards it is
    // reachable only through addView.
    view = Utils.findRequiredView(source, R.id.goods_detial_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detial_rl_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copy to a local before clearing this.target so the fields below can still be reached, while
    // a second unbind call sees null and throws.
    mGoodDetailFragment target = this.target;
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
    target.imReturn = null;
    target.btnBuy = null;
    target.viewlayer = null;
    target.mRecyclerView = null;

    // Removing each listener breaks the view-to-fragment link held through the captured target;
    // the View fields are nulled afterwards so this binding keeps no view either.
    rlLikeView.setOnClickListener(null);
    rlLikeView = null;
    rlReturnView.setOnClickListener(null);
    rlReturnView = null;
    btnGoBuyView.setOnClickListener(null);
    btnGoBuyView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    addView.setOnClickListener(null);
    addView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
