/*
 * Lays out one header row followed by one row per element of mData. Position 0 is always the theme
 * picture and video i sits at adapter position i + 1, which is why getItemCount adds one and
 * onBindViewHolder subtracts one. The theme row is a full-span ImageView built in code, the video
 * rows are inflated from item_home_video, and Glide loads both kinds of picture. Taps on video
 * rows go to the listener with the holder's layout position. The list belongs to the caller and is
 * only redrawn through setData.
 */
package com.quaratra.lily.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.BaseEntity;
import com.quaratra.lily.entity.HomeVideoListBean;

import java.util.List;

/**
 * The grid of one video category: the category's theme picture across the top, then a card per
 * video (cover, title, like count). A card click reports the card's position in the list view,
 * which counts the list's refresh header and the theme row before the videos.
 */
public class HomeVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface setItemClicksListener {
        void onItemClicks(View v, int position);
    }

    /**
     * Position 0 alone gets TYPE_THEME; every other position gets TYPE_VIDEO.
     */
    private static final int TYPE_THEME = 0;
    private static final int TYPE_VIDEO = 1;

    private final Context mContext;
    /**
     * Held by reference, not copied: the caller fills or changes this list and then calls setData
     * to show it.
     */
    private final List<HomeVideoListBean.ListBean> mData;
    private final String mTheme;
    private setItemClicksListener mListener;

    public HomeVideoListAdapter(Context context, List<HomeVideoListBean.ListBean> data, String theme) {
        mContext = context;
        mData = data;
        mTheme = theme;
    }

    public void setOnItemClickListener(setItemClicksListener listener) {
        mListener = listener;
    }

    /** The list handed to the constructor has been changed by the screen: show it. */
    public void setData(BaseEntity<HomeVideoListBean> response) {
        // A full redraw, so every visible row binds again and Glide is asked again for the theme
        // and each cover.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One more than the number of videos, for the theme row, so an empty list still shows the
        // theme: 0 videos give 1 row, 5 videos give 6.
        return mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_THEME : TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_THEME) {
            ImageView theme = new ImageView(mContext);
            theme.setAdjustViewBounds(true);
            // Full span stretches the theme picture across every column of the staggered grid
            // instead of one column; with adjustViewBounds, the WRAP_CONTENT height follows the
            // picture's aspect ratio.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            theme.setLayoutParams(params);
            // An anonymous subclass because RecyclerView.ViewHolder is abstract; no fields are
            // needed, since binding casts itemView directly.
            return new RecyclerView.ViewHolder(theme) {
            };
        }
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_home_video, parent, false)) {
        };
        // Attached once per created holder rather than per bind, and it reads the position at tap
        // time, so the position stays right after the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClicks(v, holder.getLayoutPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The theme row's itemView is the ImageView itself, so this cast holds for position 0.
            Glide.with(mContext).load(mTheme).into((ImageView) holder.itemView);
            return;
        }
        // Shifts by one for the theme row: position 3 shows mData.get(2).
        HomeVideoListBean.ListBean item = mData.get(position - 1);
        Glide.with(mContext).load(item.getVideoImg()).into((ImageView) holder.itemView.findViewById(R.id.iv_home_video_cover));
        ((TextView) holder.itemView.findViewById(R.id.tv_home_video_title)).setText(item.getVideoTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_home_video_like)).setText(
                mContext.getString(R.string.video_like) + " " + item.getCollNum());
    }
}
