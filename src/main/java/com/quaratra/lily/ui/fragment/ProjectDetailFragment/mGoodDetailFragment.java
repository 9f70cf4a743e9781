package com.quaratra.lily.ui.fragment.ProjectDetailFragment;

import android.os.Bundle;

import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;

/**
 * The detail of a free goods of the given type (getGoodsDetail), with its take-it button.
 */
public class mGoodDetailFragment extends GoodsDetailPage {

    public static mGoodDetailFragment newInstance(String goodToType) {
        Bundle args = new Bundle();
        args.putString("goodToType", goodToType);
        mGoodDetailFragment fragment = new mGoodDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        btnBuy.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void load(HttpBeanCallback callback) {
        HttpUtils.getGoodsDetail(getArguments().getString("goodToType"), callback);
    }
}
