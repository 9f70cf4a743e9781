package com.quaratra.lily.ui.adapter;

import android.content.Context;

import com.quaratra.lily.entity.RecomGoodBean;

import java.util.List;

/** The recommended goods grid: RecommendPeriListAdapter under the name its callers use. */
public class CommendListAdapter extends RecommendPeriListAdapter {

    public CommendListAdapter(Context context, List<RecomGoodBean> listData) {
        super(context, listData);
    }
}
