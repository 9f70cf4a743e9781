/*
 * Rows are bound by MineOrderListGoodsDetailAdapter, and each bind then sets a click listener that
 * sends the holder's adapter position, read at tap time, to MineOrderAllInnerClickListener. With
 * no listener set, taps do nothing.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.view.View;

import com.quaratra.lily.entity.OrderDetailEntity;

import java.util.List;

/** The goods lines of a peripheral-shop order detail; a tap on a line is reported by its position. */
public class MinePeriOrderListGoodsDetailAdapter extends MineOrderListGoodsDetailAdapter {

    private MineOrderAllInnerClickListener mListener;

    public MinePeriOrderListGoodsDetailAdapter(Context context, List<OrderDetailEntity.GoodsBean> list, String orderId) {
        super(context, list, orderId);
    }

    public void setOnItemClickListener(MineOrderAllInnerClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The base class fills the row first; only the click handling is added here.
        super.onBindViewHolder(holder, position);
        // Each bind replaces the previous listener on the reused row view, and the position is
        // read inside onClick, so a recycled row reports where it is now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    public interface MineOrderAllInnerClickListener {
        void onItemClick(View view, int position);
    }
}
