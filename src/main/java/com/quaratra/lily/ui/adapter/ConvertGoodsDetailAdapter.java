/*
 * Lays out the exchange goods detail as at most two rows: the goods information, then a two-column
 * grid of recommended goods. Both setters redraw everything. Nothing shows until setDetail
 * supplies a detail.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.ConvertGoodsDetailBean;
import com.quaratra.lily.entity.RecomGoodBean;
import com.quaratra.lily.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The exchange goods detail's list: the goods (image, name, points, sales, stock, description),
 * then the recommended exchange goods, whose tap opens their detail.
 */
public class ConvertGoodsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private ConvertGoodsDetailBean detail;
    private List<RecomGoodBean> recommend = new ArrayList<>();

    public ConvertGoodsDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDetail(ConvertGoodsDetailBean detail) {
        this.detail = detail;
        notifyDataSetChanged();
    }

    public void setRecommend(List<RecomGoodBean> recommend) {
        // A null list becomes empty, which drops the recommendation row.
        this.recommend = recommend == null ? new ArrayList<RecomGoodBean>() : recommend;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // No detail gives 0 rows, a detail alone gives 1, and a detail with recommendations gives
        // 2.
        return detail == null ? 0 : (recommend.isEmpty() ? 1 : 2);
    }

    @Override
    public int getItemViewType(int position) {
        // The position doubles as the view type, so row 0 inflates the info layout and row 1 the
        // recommendation layout.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_convert_goods_detail_info : R.layout.item_convert_goods_detail_recommend;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Row 0 binds the detail; getItemCount keeps detail non-null whenever any row exists.
        if (position == 0) {
            ((TextView) view.findViewById(R.id.convert_detail_name)).setText(detail.goods_name);
            ((TextView) view.findViewById(R.id.convert_detail_price)).setText(context.getString(R.string.convert_points, detail.goods_price));
            ((TextView) view.findViewById(R.id.convert_detail_sales)).setText(context.getString(R.string.convert_sales_stock, detail.sales, detail.stock));
            ((TextView) view.findViewById(R.id.convert_detail_desc)).setText(detail.goods_desc);
            Glide.with(context).load(URLBuilder.getUrl(String.valueOf(detail.goods_img))).error(R.mipmap.default_goods)
                    .centerCrop().into((ImageView) view.findViewById(R.id.convert_detail_img));
            return;
        }
        RecyclerView grid = view.findViewById(R.id.convert_detail_recommend);
        // Each bind builds a fresh layout manager and adapter for the inner grid over the current
        // recommend list. Nested scrolling is off, so the outer list scrolls the grid along with
        // it.
        grid.setLayoutManager(new GridLayoutManager(context, 2));
        grid.setNestedScrollingEnabled(false);
        RecommendConvertListAdapter adapter = new RecommendConvertListAdapter(context, recommend);
        adapter.setOnItemClickListener(new RecommendConvertListAdapter.ProductDetailClickListener() {
            @Override
            public void onItemClicks(View v, int pos) {
                // A tapped recommendation opens its own detail, by its goods id and goods type.
                IntentUtils.IntentToConvertGoodsDetial(context,
                        recommend.get(pos).getGoods_id(), recommend.get(pos).goodsType);
            }
        });
        grid.setAdapter(adapter);
    }
}
