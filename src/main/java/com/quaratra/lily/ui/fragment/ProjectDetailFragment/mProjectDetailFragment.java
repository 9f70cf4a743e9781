package com.quaratra.lily.ui.fragment.ProjectDetailFragment;

import android.os.Bundle;

import com.quaratra.lily.http.HttpBeanCallback;
import com.quaratra.lily.http.HttpUtils;

/**
 * The detail of a goods (project) of a hospital or shop, loaded by getProjectDetail near the
 * stored location.
 */
public class mProjectDetailFragment extends GoodsDetailPage {

    public static mProjectDetailFragment newInstance(String goodsId, String goodsType, String hospitalId, String shopId) {
        Bundle args = new Bundle();
        args.putString("goodsId", goodsId);
        args.putString("goodsType", goodsType);
        args.putString("hospitalId", hospitalId);
        args.putString("shopId", shopId);
        mProjectDetailFragment fragment = new mProjectDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        btnGoBuy.setVisibility(android.view.View.GONE);
    }

    @Override
    protected void load(HttpBeanCallback callback) {
        Bundle args = getArguments();
        HttpUtils.getProjectDetail(args.getString("goodsId"), args.getString("goodsType"), args.getString("hospitalId"),
                String.valueOf(mUtils.getLatitude()), String.valueOf(mUtils.getLongitude()), callback);
    }
}
