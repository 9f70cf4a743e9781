/*
 * Lists free-goods orders, one row each. With no orders it shows exactly three rows: an order row
 * in its empty state, the recommendation header and a grid of recommended goods. The adapter
 * listens to the grid's taps itself and forwards them to recommendItemClickListener, so callers
 * register only here. Holders are bare anonymous ones, so views are found by id at each bind.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.beloo.widget.chipslayoutmanager.CustomLinearLayoutManager;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.MineOrderData;
import com.quaratra.lily.entity.RecomGoodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The free-goods records (领取记录): one row per record (number, state, goods). With no records, a
 * "暂无订单" row, the recommendation header and the recommended goods (set by setAdapter), whose
 * taps go to the recommendItemClickListener.
 */
public class FreeOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements RecommendPeriListAdapter.ProductDetailClickListener {

    /**
     * Indexed by order_state read as an integer: "0" shows 待付款, "1" 待使用, and so on up to "7" 已取消.
     */
    private static final String[] STATES = {"待付款", "待使用", "待核销", "待评价", "已完成", "退款中", "退款成功", "已取消"};

    private final Context mContext;
    private final List<MineOrderData> mList;
    private List<RecomGoodBean> recommendData = new ArrayList<>();
    private recommendItemClickListener recommendItemClickListener;

    public FreeOrderListAdapter(Context context, List<MineOrderData> list) {
        this.mContext = context;
        this.mList = list;
    }

    /** Sets the recommended goods shown when there are no records. */
    public void setAdapter(List<RecomGoodBean> data) {
        // Taken as given, without a null check; only the grid row of the empty state reads it.
        this.recommendData = data;
        notifyDataSetChanged();
    }

    public interface recommendItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setRecommendItemsClickListener(recommendItemClickListener listener) {
        this.recommendItemClickListener = listener;
    }

    @Override
    public void onItemClicks(View view, int position) {
        // Taps reach this only from the recommendation grid, where the adapter registered itself.
        // Without a listener they are dropped.
        if (recommendItemClickListener != null) {
            recommendItemClickListener.onItemClick(view, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no orders the position is the type: 0 is the empty order row, 1 the header and 2
        // the grid. With orders every row is type 0.
        return mList.isEmpty() ? position : 0;
    }

    @Override
    public int getItemCount() {
        return mList.isEmpty() ? 3 : mList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 uses the order layout both for an order and for the empty message.
        int layout = viewType == 0 ? R.layout.item_mine_convert_order_frag
                : viewType == 1 ? R.layout.item_cart_list_recommend_head : R.layout.item_cart_list_recommend_ry;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        if (getItemViewType(position) == 2) {
            RecyclerView grid = (RecyclerView) row.findViewById(R.id.RecommendRecyclerview);
            // The grid has two columns and its own scrolling off, so the outer list carries it; it
            // is rebuilt on each bind from the current recommendData.
            CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mContext, 2);
            manager.setScrollEnabled(false);
            grid.setLayoutManager(manager);
            CommendListAdapter adapter = new CommendListAdapter(mContext, recommendData);
            adapter.setOnItemClickListener(this);
            grid.setAdapter(adapter);
            return;
        }
        if (getItemViewType(position) == 1) {
            return;
        }
        // One layout serves both states: with no orders the no-order panel shows and the order
        // body hides, and with orders the reverse. The button is hidden in both.
        row.findViewById(R.id.rl_no_order_).setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.tv_button).setVisibility(View.GONE);
        row.findViewById(R.id.ll_order_item).setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        if (mList.isEmpty()) {
            return;
        }
        MineOrderData order = mList.get(position);
        // The payment footer is hidden. The shop-name field serves as the label before the order
        // number.
        row.findViewById(R.id.pay_bottom_ll).setVisibility(View.GONE);
        ((TextView) row.findViewById(R.id.frag_mine_shop_name)).setText("订单编号:");
        ((TextView) row.findViewById(R.id.frag_mine_order_num)).setText(order.getOrder_num());
        ((TextView) row.findViewById(R.id.pay_header_state)).setText(STATES[Integer.parseInt(order.getOrder_state())]);
        ((TextView) row.findViewById(R.id.pay_bottom_num)).setText("共" + order.getGoodsSize() + "件商品");
        ((TextView) row.findViewById(R.id.pay_bottom_total)).setText(order.getOrder_payment());
        ((GridView) row.findViewById(R.id.gridView)).setAdapter(
                new MineConvertOrderListGoodsAdapter(mContext, order.getGoods(), order.getOrder_payment()));
    }
}
