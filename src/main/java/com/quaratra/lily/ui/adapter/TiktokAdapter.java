package com.quaratra.lily.ui.adapter;

import android.app.Activity;

import com.quaratra.lily.entity.HomeVideoListBean;
import com.quaratra.lily.utils.UserUtils;

import java.util.List;

/**
 * The pages of VideoDetailsActivity's feed: the same pages, holder and click contract as the
 * feed tab's Tiktok2Adapter.
 */
public class TiktokAdapter extends Tiktok2Adapter {

    public TiktokAdapter(List<HomeVideoListBean.ListBean> videoBeans, Activity activity, UserUtils utils) {
        super(videoBeans, activity, utils);
    }
}
