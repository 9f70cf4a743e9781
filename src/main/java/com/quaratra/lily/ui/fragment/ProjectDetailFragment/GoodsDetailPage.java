/*
 * Shared base of the goods detail fragments. It inflates one layout and builds a
 * GoodsDetailController over the fragment's views. It hands itself to the controller as the
 * controller's Loader, so a subclass supplies the fetch through load and may hide buttons after
 * super.initView.
 */
package com.quaratra.lily.ui.fragment.ProjectDetailFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseFragment;
import com.quaratra.lily.http.HttpBeanCallback;

/**
 * A goods detail page that GoodsDetailActivity hosts: the GoodsDetailController screen, loaded by
 * the subclass's call.
 */
public abstract class GoodsDetailPage extends BaseFragment implements GoodsDetailController.Loader {

    /* Assigned by the subclass's binding. */
    TextView tvTitle;
    View vHead;
    RelativeLayout rlLike;
    RelativeLayout rlNoDetail;
    LinearLayout llGoodDetail;
    RelativeLayout rlGoodTopTablayout;
    RelativeLayout rlReturn;
    LinearLayout llAllButtom;
    TextView btnGoEnd;
    TextView btnGoBuy;
    LinearLayout llGoCart;
    RelativeLayout rlShare;
    ImageView imReturn;
    ImageView imgShare;
    TextView btnBuy;
    View viewlayer;
    XRecyclerView mRecyclerView;

    private GoodsDetailController controller;

    @Override
    public int initLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    public void initView() {
        // Needs mRecyclerView already bound, because the controller is given its root view. shopId
        // comes from the arguments and is null for a fragment made by
        // mGoodDetailFragment.newInstance, which never puts that key.
        controller = new GoodsDetailController(getActivity(), mRecyclerView.getRootView(), this,
                getArguments().getString("shopId"));
    }

    @Override
    public void initData() {
        // Relies on initView having created the controller before this call.
        controller.start();
    }

    /**
     * Click handler for the page's views; each click is passed to the controller unchanged.
     */
    public void onClick(View view) {
        controller.onClick(view);
    }
}
