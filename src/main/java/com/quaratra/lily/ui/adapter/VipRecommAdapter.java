package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quaratra.lily.entity.RecomGoodBean;

import java.util.List;

/**
 * The recommended exchange goods of the VIP member page, in a row: the exchange recommendation
 * tiles, with a tap reported by its position.
 */
public class VipRecommAdapter extends RecommendConvertListAdapter {

    public interface ProfitDetialClickListener {
        void onItemClick(View view, int position);
    }

    public VipRecommAdapter(Context context, List<RecomGoodBean> listData) {
        super(context, listData);
    }

    public void setOnItemClickListener(ProfitDetialClickListener listener) {
        super.setOnItemClickListener(new ProductDetailClickListener() {
            @Override
            public void onItemClicks(View view, int position) {
                listener.onItemClick(view, position);
            }
        });
    }
}
