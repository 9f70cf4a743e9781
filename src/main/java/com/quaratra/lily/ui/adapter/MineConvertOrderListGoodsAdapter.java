/*
 * Adapts a list of GoodsBean for an AdapterView and fills each item_mine_order_goods row through
 * MineOrderListGoodsDetailAdapter.bindGoods. Because of that shared call, this grid and the order
 * detail's RecyclerView show goods lines the same way. A null list counts as empty.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaratra.lily.R;
import com.quaratra.lily.entity.OrderDetailEntity;

import java.util.List;

/**
 * The goods lines of an order row in the order lists (a grid's adapter). orderPayment is the
 * order's amount, shown by the row itself.
 */
public class MineConvertOrderListGoodsAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<OrderDetailEntity.GoodsBean> mList;

    public MineConvertOrderListGoodsAdapter(Context context, List<OrderDetailEntity.GoodsBean> list, String orderPayment) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids don't stay with a goods line if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; bindGoods overwrites all four views, so nothing from
        // the previous goods line remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_mine_order_goods, parent, false);
        // Reaches the static helper in the same package, so any change to bindGoods or to the
        // row's ids affects both adapters.
        MineOrderListGoodsDetailAdapter.bindGoods(mContext, row, mList.get(position));
        return row;
    }
}
