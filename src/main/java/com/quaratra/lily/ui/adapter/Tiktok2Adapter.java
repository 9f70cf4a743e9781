package com.quaratra.lily.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.HomeVideoListBean;
import com.quaratra.lily.utils.UserUtils;
import com.quaratra.lily.utils.cache.PreloadManager;
import com.quaratra.lily.widget.controller.TikTokView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a vertical video feed. Each page shows the video's cover, title, like and comment
 * counts and the like, comment and share buttons; its ViewHolder is the page view's tag, so the
 * feed can find the page of a position and move the shared player into mPlayerContainer. Page
 * views are pooled and reused. A like by a logged-in user flips the page's like mark and count at
 * once; every button click then goes to the OnClickListener with the page's comment count view.
 * (The activity the feed passes is not needed: pages take their context from the pager.)
 */
public class Tiktok2Adapter extends PagerAdapter {

    public interface OnClickListener {
        void onClick(View v, int position, TextView countView);
    }

    private final List<HomeVideoListBean.ListBean> mVideoBeans;
    private final UserUtils mUtils;
    private final List<View> mViewPool = new ArrayList<>();
    private OnClickListener mListener;

    public Tiktok2Adapter(List<HomeVideoListBean.ListBean> videoBeans, Activity activity, UserUtils utils) {
        mVideoBeans = videoBeans;
        mUtils = utils;
    }

    public void setOnItemClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = mViewPool.isEmpty()
                ? LayoutInflater.from(container.getContext()).inflate(R.layout.item_tik_tok, container, false)
                : mViewPool.remove(0);
        final ViewHolder holder = view.getTag() != null ? (ViewHolder) view.getTag() : new ViewHolder(view);
        final HomeVideoListBean.ListBean item = mVideoBeans.get(position);
        PreloadManager.getInstance(container.getContext()).addPreloadTask(item.getVideoUrl(), position);
        Glide.with(container.getContext()).load(item.getVideoImg()).into(holder.mTikTokView.getThumb());
        holder.mPosition = position;
        holder.title.setText(item.getVideoTitle());
        holder.commentCount.setText(String.valueOf(item.getDatail() == null ? 0 : item.getDatail().getCommNum()));
        showLike(holder, item);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_video_like && mUtils.isLogin()) {
                    item.setCollNum(item.getCollNum() + (item.getIsColl() == 0 ? 1 : -1));
                    item.setIsColl(item.getIsColl() == 0 ? 1 : 0);
                    showLike(holder, item);
                }
                if (mListener != null) {
                    mListener.onClick(v, position, holder.commentCount);
                }
            }
        };
        holder.like.setOnClickListener(click);
        holder.evaluate.setOnClickListener(click);
        holder.share.setOnClickListener(click);
        container.addView(view);
        return view;
    }

    private void showLike(ViewHolder holder, HomeVideoListBean.ListBean item) {
        holder.likeIcon.setSelected(item.getIsColl() == 1);
        holder.likeCount.setText(String.valueOf(item.getCollNum()));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        if (position < getCount()) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(mVideoBeans.get(position).getVideoUrl());
        }
        mViewPool.add(view);
    }

    public static class ViewHolder {
        public int mPosition;
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        final TextView title;
        final TextView likeCount;
        final TextView commentCount;
        final View like;
        final ImageView likeIcon;
        final View evaluate;
        final View share;

        ViewHolder(View view) {
            mTikTokView = view.findViewById(R.id.tiktok_View);
            mPlayerContainer = view.findViewById(R.id.container);
            title = view.findViewById(R.id.tv_video_title);
            likeCount = view.findViewById(R.id.tv_video_like_num);
            commentCount = view.findViewById(R.id.tv_video_evaluate_num);
            like = view.findViewById(R.id.iv_video_like);
            likeIcon = view.findViewById(R.id.iv_video_like_icon);
            evaluate = view.findViewById(R.id.iv_video_evaluate);
            share = view.findViewById(R.id.iv_video_share);
            view.setTag(this);
        }
    }
}
