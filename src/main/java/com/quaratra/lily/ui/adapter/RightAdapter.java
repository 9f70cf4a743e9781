/*
 * Shows a category's banner picture and its subcategories in one RecyclerView. Adapter position 0
 * is always the banner row, and position p is the subcategory at index p - 1. setData and
 * setBannerData replace what is shown and redraw everything. onCreateViewHolder wires the
 * subcategory click once per view, and onBindViewHolder fills either the banner or a subcategory
 * row using the same minus-one offset.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.base.URLBuilder;
import com.quaratra.lily.entity.ClassBannerEntity;
import com.quaratra.lily.entity.ClassifyContentBean;
import com.quaratra.lily.ui.activity.HomeGoodListActivity;
import com.quaratra.lily.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The right column of the category picker: the category banner on top (position 0), then one row
 * per subcategory. A subcategory opens its goods list (HomeGoodListActivity, extra classifyId).
 * The user passed in is not needed: the list looks the same signed in or not.
 */
public class RightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BANNER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    /**
     * This is the caller's list itself: clearData and setData empty and refill this same object,
     * so the caller sees the changes.
     */
    private final List<ClassifyContentBean> data;
    /**
     * Never null, because setBannerData turns null into an empty list; only its first entry is
     * ever shown.
     */
    private List<ClassBannerEntity> banners = new ArrayList<>();

    public RightAdapter(Context context, List<ClassifyContentBean> data, UserUtils userUtils) {
        this.context = context;
        this.data = data;
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setData(List<ClassifyContentBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void setBannerData(List<ClassBannerEntity> list) {
        banners = list == null ? new ArrayList<ClassBannerEntity>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the banner type, whether or not any banners exist.
        return position == 0 ? TYPE_BANNER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One more than the number of subcategories, because the banner row always exists, even
        // when there is no banner and the row is hidden; 3 subcategories give 4 rows.
        return data.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_BANNER ? R.layout.item_classify_banner : R.layout.item_home_list;
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
        if (viewType == TYPE_ITEM) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HomeGoodListActivity.class);
                    // The position is read when the row is tapped, so it matches the row's current
                    // place; minus one skips the banner, so a tap at position 2 opens data.get(1).
                    intent.putExtra("classifyId", data.get(holder.getAdapterPosition() - 1).classify_id);
                    intent.putExtra("titlColor", "yes");
                    context.startActivity(intent);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Hiding the row with GONE, instead of removing it, keeps the position numbering the
            // same whether or not a banner exists.
            holder.itemView.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
            if (!banners.isEmpty() && !TextUtils.isEmpty(banners.get(0).banner_img)) {
                // The row's root view is cast to an ImageView, so item_classify_banner must have
                // an ImageView as its root.
                Glide.with(context).load(URLBuilder.getUrl(banners.get(0).banner_img))
                        .placeholder(R.drawable.placeholder_img).into((ImageView) holder.itemView);
            }
            return;
        }
        ClassifyContentBean bean = data.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.item_title)).setText(bean.classify_name);
        // item_home_list is shared with goods rows; subcategories have no price, so that view is
        // hidden.
        holder.itemView.findViewById(R.id.item_price).setVisibility(View.GONE);
        if (!TextUtils.isEmpty(bean.classify_img)) {
            Glide.with(context).load(URLBuilder.getUrl(bean.classify_img)).placeholder(R.drawable.placeholder_img)
                    .into((ImageView) holder.itemView.findViewById(R.id.item_img));
        }
    }
}
