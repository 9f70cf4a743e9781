/*
 * Shows exchange goods as tiles of image, name and points price, and one empty-state row while the
 * list is empty. Item count and view type both switch on that emptiness. A tap on a tile goes to
 * the listener with the tile's current position.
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
import com.quaratra.lily.entity.HomeListBean;

import java.util.List;

/**
 * Exchange goods tiles: image, name and price in points. An empty list shows one empty-state row.
 */
public class ConverGoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    private static final int TYPE_EMPTY = 1;
    private final Context context;
    private List<HomeListBean> datas;
    private onItemClickListener listener;

    public ConverGoodListAdapter(Context context, List<HomeListBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<HomeListBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /** Takes the longer list; the caller announces the inserted rows. */
    public void setLoadData(List<HomeListBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Goods rows are type 0; TYPE_EMPTY marks the lone placeholder, so the two types never
        // appear together.
        return datas.isEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public int getItemCount() {
        // An empty list still counts one row, the placeholder: 0 goods give 1 row and 5 goods give
        // 5.
        return datas.isEmpty() ? 1 : datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The empty row has no data to bind, so a bare anonymous holder is enough;
            // onBindViewHolder skips it because it is not a GoodHolder.
            return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_conver_good_empty, parent, false)) {
            };
        }
        return new GoodHolder(LayoutInflater.from(context).inflate(R.layout.item_conver_good_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodHolder) {
            ((GoodHolder) holder).bind(datas.get(position));
        }
    }

    /**
     * Inner rather than static, so the click handler can reach the adapter's listener and bind can
     * reach its context.
     */
    class GoodHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView price;

        GoodHolder(View view) {
            super(view);
            img = view.findViewById(R.id.conver_good_img);
            name = view.findViewById(R.id.conver_good_name);
            price = view.findViewById(R.id.conver_good_price);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that come while the row has no adapter position, e.g. during its
                    // removal, are dropped.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }

        void bind(HomeListBean bean) {
            name.setText(bean.goods_name);
            // goods_price fills the convert_points string. The image URL comes from
            // URLBuilder.getUrl, and default_goods shows when loading fails.
            price.setText(context.getString(R.string.convert_points, bean.goods_price));
            Glide.with(context).load(URLBuilder.getUrl(String.valueOf(bean.goods_img)))
                    .error(R.mipmap.default_goods).centerCrop().into(img);
        }
    }
}
