package com.quaratra.lily.ui.goodsDetailActivity;

import android.content.Intent;
import android.view.View;

import com.quaratra.lily.R;
import com.quaratra.lily.ui.activity.GoodsDetailsActivity;
import com.quaratra.lily.ui.activity.PeriheryGoodsPreOrderActivity;

/**
 * The detail of a periphery (周边) goods: the goods detail whose order button opens the periphery
 * pre-order screen for one piece, in place of buying it.
 */
public class PeriheryGoodsDetailActivity extends GoodsDetailsActivity {

    @Override
    protected void initView() {
        super.initView();
        btnBuy.setVisibility(View.GONE);
        btnToOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_place_order) {
            super.onClick(view);
            return;
        }
        Intent intent = new Intent(this, PeriheryGoodsPreOrderActivity.class);
        intent.putExtra("goodsId", getIntent().getStringExtra("goodsId"));
        intent.putExtra("goodsNum", "1");
        startActivity(intent);
    }
}
