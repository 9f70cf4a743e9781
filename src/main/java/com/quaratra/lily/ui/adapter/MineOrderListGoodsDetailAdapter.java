/*
 * Shows one GoodsBean per item_mine_order_goods row in a RecyclerView. All filling happens in the
 * static bindGoods, which MineConvertOrderListGoodsAdapter also calls for its grid rows, so a
 * change to the row layout or its ids affects both. ViewHolder keeps no view references, so every
 * bind looks the four views up again. MinePeriOrderListGoodsDetailAdapter extends this class and
 * adds a tap listener after the base binding.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.OrderDetailEntity;

import java.util.List;

/**
 * The goods lines of an order detail (picture, name, price, number). orderId names the order they
 * belong to.
 */
public class MineOrderListGoodsDetailAdapter extends RecyclerView.Adapter<MineOrderListGoodsDetailAdapter.ViewHolder> {

    /**
     * Protected so subclasses can reach the context the rows are inflated and loaded with.
     */
    protected final Context mContext;
    private final List<OrderDetailEntity.GoodsBean> mList;

    public MineOrderListGoodsDetailAdapter(Context context, List<OrderDetailEntity.GoodsBean> list, String orderId) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_order_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindGoods(mContext, holder.itemView, mList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never called on it.
        return mList == null ? 0 : mList.size();
    }

    /** Fills a row of item_mine_order_goods with a goods line. */
    static void bindGoods(Context context, View row, OrderDetailEntity.GoodsBean goods) {
        ((TextView) row.findViewById(R.id.order_goods_name)).setText(goods.getGoods_name());
        ((TextView) row.findViewById(R.id.order_goods_price)).setText("¥" + goods.getGoods_price());
        ((TextView) row.findViewById(R.id.order_goods_num)).setText("x" + goods.getGoods_num());
        // The image name goes through URLBuilder.getUrl before loading, and default_goods is shown
        // if loading fails; centerCrop fills the view and crops the picture's edges as needed.
        Glide.with(context).load(URLBuilder.getUrl(goods.getGoods_img())).error(R.mipmap.default_goods)
                .centerCrop().into((ImageView) row.findViewById(R.id.order_goods_img));
    }

    /**
     * Caches nothing, because bindGoods works from the row view alone and is shared with an
     * adapter that has no ViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
