/*
 * Shows one exchange goods item, fetched by the "goodsId" and "goodsType" extras, with a list of
 * recommendations beside it. initData sends the detail request and the first recommendation page
 * at once. Their replies can arrive in either order, and each feeds ConvertGoodsDetailAdapter on
 * its own. showDetail is the one place that switches between the detail view and the no-detail
 * view. It also stores detail, which onClick later reads to build the settlement and share
 * intents.
 */
package com.quaratra.lily.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quaratra.lily.R;
import com.quaratra.lily.base.BaseAppCompatActivity;
import com.quaratra.lily.base.presenter.IPresenter;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.ConvertGoodsDetailBean;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpListBeanCallback;
import com.quaratra.lily.http.HttpUtils;
import com.quaratra.lily.ui.adapter.ConvertGoodsDetailAdapter;

/**
 * The exchange goods detail, for the String extras "goodsId" and "goodsType". A goods item the
 * server no longer has shows the no-detail view. The exchange button opens the exchange
 * settlement screen (SettlementConvertGoodsActivity) for one of the item; when the item is out
 * of stock the sold-out bar shows instead.
 */
public class ConvertsGoodsDetailActivity extends BaseAppCompatActivity {

    TextView tvTitle;
    View vHead;
    ImageView imReturn;
    RelativeLayout rlNoDetail;
    LinearLayout llGoodDetail;
    RelativeLayout rlGoodTopTablayout;
    TextView btnGoConvert;
    FrameLayout btnGoEnd;
    XRecyclerView mRecyclerView;

    private ConvertGoodsDetailAdapter adapter;
    private ConvertGoodsDetailBean detail;

    @Override
    protected IPresenter bindPresenter() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_converts_goods_detail;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The content is a fixed detail plus one recommendation page, so pulling and paging are
        // both off.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new ConvertGoodsDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        HttpUtils.getExGoodsDetail(getIntent().getStringExtra("goodsId"), getIntent().getStringExtra("goodsType"),
                new HttpBeanCallback() {
                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        // Parsed before the code is checked; a non-200 reply then falls back to
                        // the no-detail view, just like a failed request.
                        BaseEntity<ConvertGoodsDetailBean> entity = new Gson().fromJson(data,
                                new TypeToken<BaseEntity<ConvertGoodsDetailBean>>() {
                                }.getType());
                        showDetail(code == 200 ? entity.getData() : null);
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        showDetail(null);
                    }
                });
        HttpUtils.getConvertRecommedList(1, new HttpListBeanCallback() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 200) {
                    BaseListEntity<RecomGoodBean> entity = new Gson().fromJson(data,
                            new TypeToken<BaseListEntity<RecomGoodBean>>() {
                            }.getType());
                    // Only a 200 reply fills the recommendations; any other reply leaves them as
                    // they are.
                    adapter.setRecommend(entity.getData());
                }
            }
        });
    }

    /**
     * Called with null for a refused or failed detail request.
     */
    private void showDetail(ConvertGoodsDetailBean bean) {
        detail = bean;
        // The three visibilities flip together: null shows only the no-detail view, while a bean
        // hides it and shows the detail and the list.
        rlNoDetail.setVisibility(bean == null ? View.VISIBLE : View.GONE);
        llGoodDetail.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        if (bean == null) {
            return;
        }
        tvTitle.setText(bean.goods_name);
        // Sold out only when stock is exactly the string "0". So "0" shows the sold-out bar, while
        // "5" or a null stock shows the exchange button.
        boolean soldOut = "0".equals(bean.stock);
        btnGoConvert.setVisibility(soldOut ? View.GONE : View.VISIBLE);
        btnGoEnd.setVisibility(soldOut ? View.VISIBLE : View.GONE);
        adapter.setDetail(bean);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go_convert:
                Intent intent = new Intent(this, SettlementConvertGoodsActivity.class);
                // Exchanges one item, and goodsType is passed both as the goods type and as the
                // order type.
                intent.putExtra("goodsIds", detail.goods_id);
                intent.putExtra("goodsNum", "1");
                intent.putExtra("goodsType", detail.goodsType);
                intent.putExtra("orderType", detail.goodsType);
                startActivity(intent);
                break;
            case R.id.goods_detial_rl_return:
                finish();
                break;
            case R.id.goods_detial_rl_share:
                // Shares the goods name as plain text, or an empty text while no detail has
                // loaded. The chooser has no title.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, detail == null ? "" : detail.goods_name), null));
                break;
        }
    }
}
