/*
 * Lists the goods of an order preview in a RecyclerView. Each row shows one
 * SettlementGoodsBean.GoodsBean, filled in onBindViewHolder through the views that Holder finds
 * once per row. setData swaps the list and redraws all rows.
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
import com.quaratra.lily.entity.SettlementGoodsBean;

import java.util.List;

/**
 * The goods of an order preview (the settlement screens): picture, name, hospital, unit price and
 * count of each.
 */
public class SettlementCartAdapter extends RecyclerView.Adapter<SettlementCartAdapter.Holder> {

    private final Context context;
    /**
     * May be null, which getItemCount reports as no rows; setData stores the given list itself,
     * not a copy.
     */
    private List<SettlementGoodsBean.GoodsBean> mList;

    public SettlementCartAdapter(Context context, List<SettlementGoodsBean.GoodsBean> list) {
        this.context = context;
        this.mList = list;
    }

    public void setData(List<SettlementGoodsBean.GoodsBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_settlement_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SettlementGoodsBean.GoodsBean goods = mList.get(position);
        holder.title.setText(goods.goods_name);
        holder.hospital.setText(goods.hospital_name);
        // Price and count are shown as the bean holds them, with a prefix: a price of 99 becomes
        // "¥99" and a count of 2 becomes "X2".
        holder.price.setText("¥" + goods.goods_price);
        holder.num.setText("X" + goods.goods_num);
        // Loaded as a centre-cropped bitmap; when the load fails, default_goods is shown instead.
        Glide.with(context).load(URLBuilder.getUrl(goods.goods_img)).asBitmap().centerCrop()
                .error(R.mipmap.default_goods).into(holder.image);
    }

    @Override
    public int getItemCount() {
        // A null list, as can be passed to the constructor or to setData, shows no rows instead of
        // failing.
        return mList == null ? 0 : mList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView hospital;
        final TextView price;
        final TextView num;

        /**
         * Looks up each view once per row so binding does not search the layout again; the
         * hospital name goes into the item_settle_style view.
         */
        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_settle_iv1);
            title = itemView.findViewById(R.id.item_settle_title);
            hospital = itemView.findViewById(R.id.item_settle_style);
            price = itemView.findViewById(R.id.item_settle_price);
            num = itemView.findViewById(R.id.item_settle_num);
        }
    }
}
