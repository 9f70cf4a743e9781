package com.quaratra.lily.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.fragment.ProjectDetailFragment.GoodsDetailController;

/**
 * A goods detail as an activity of its own (the GoodsDetailController screen) for the extras
 * goodsId, goodsType, hospitalId and shopId, loaded by getProjectDetail. The periphery goods
 * screens are this screen with their own order button.
 */
public class GoodsDetailsActivity extends BaseAppCompatActivity implements GoodsDetailController.Loader {

    /* Assigned by the binding (public: the periphery screens' bindings live in another package). */
    public TextView tvTitle;
    public View vHead;
    public RelativeLayout rlLike;
    public RelativeLayout rlNoDetail;
    public LinearLayout llGoodDetail;
    public RelativeLayout rlGoodTopTablayout;
    public TextView btnBuy;
    public LinearLayout llGoCart;
    public LinearLayout llAllButtom;
    public RelativeLayout rlShare;
    public TextView btnGoBuy;
    public TextView btnToOrder;
    public ImageView imReturn;
    public XRecyclerView mRecyclerView;
    public TextView btnGoEnd;
    public View viewlayer;
    public ImageView imgShare;

    protected GoodsDetailController controller;

    @Override
    protected int getContentView() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        hideTitle();
        btnGoBuy.setVisibility(View.GONE);
        controller = new GoodsDetailController(this, getWindow().getDecorView(), this, getIntent().getStringExtra("shopId"));
    }

    @Override
    protected void initData() {
        controller.start();
    }

    @Override
    public void load(HttpBeanCallback callback) {
        HttpUtils.getProjectDetail(getIntent().getStringExtra("goodsId"), getIntent().getStringExtra("goodsType"),
                getIntent().getStringExtra("hospitalId"), String.valueOf(mUtils.getLatitude()),
                String.valueOf(mUtils.getLongitude()), callback);
    }

    public void onClick(View view) {
        controller.onClick(view);
    }
}
