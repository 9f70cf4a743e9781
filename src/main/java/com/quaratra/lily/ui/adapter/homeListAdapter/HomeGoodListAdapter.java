/*
 * Fills HomeListRowAdapter's shared row with goods fields, leaving inflating, binding and clicks
 * to the base class.
 */
package com.quaratra.lily.ui.adapter.homeListAdapter;

import android.content.Context;

import com.quaratra.lily.entity.HomeListBean;

import java.util.List;

/**
 * Goods tiles of the home goods grid: picture, name, hospital and price.
 */
public class HomeGoodListAdapter extends HomeListRowAdapter {

    public interface onItemClickListener extends RowClickListener {
    }

    public HomeGoodListAdapter(Context context, List<HomeListBean> datas) {
        super(context, datas);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        setRowClickListener(listener);
    }

    @Override
    protected String[] row(HomeListBean item) {
        // A goods_price of "199" is shown as "¥199"; a null goods_price hides the price view.
        return new String[]{item.goods_img, item.goods_name, item.hospital_name, item.goods_price};
    }
}
