/*
 * Builds the video detail page as one RecyclerView. When video data is set, row 0 is the video
 * header and each later row is a comment; otherwise every row is a comment. setUserData and
 * setRecomData each replace their own part and redraw the whole list. Binding the header sets up
 * and starts the player and hands it to the hosting VideoDetailActivity, and clicks on each row
 * type go to the listener set for that type.
 */
package com.quaratra.lily.ui.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.quaratra.lily.R;
import com.quaratra.lily.entity.BaseListEntity;
import com.quaratra.lily.entity.VideoCommentBean;
import com.quaratra.lily.entity.VideoDetailDataBean;
import com.quaratra.lily.ui.activity.VideoDetailActivity;
import com.quaratra.lily.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the video detail page: first the video (its player, handed to the activity, and its
 * title) with the "write a comment" entry, which goes to the OnItemClickListener, then the comments, each of which goes to the
 * JudgeItemClickListener with its index in the comment page (to reply to it).
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface JudgeItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * These are the row kinds; getItemViewType picks TYPE_VIDEO only for position 0, and only
     * while mUserData is set.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_COMMENT = 1;

    /**
     * Used to inflate rows and read strings, and cast to VideoDetailActivity when the header is
     * bound, so it must be that activity whenever video data is shown.
     */
    private final Activity mActivity;
    private final UserUtils mUtils;
    private VideoDetailDataBean mUserData;
    /**
     * The adapter's own list, filled by copying the elements of each response, so it is not the
     * list the response holds.
     */
    private final List<VideoCommentBean> mComments = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private JudgeItemClickListener mJudgeItemClickListener;

    public VideoDetailAdapter(Activity activity, UserUtils utils) {
        mActivity = activity;
        mUtils = utils;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setJudgeItemClickListener(JudgeItemClickListener listener) {
        mJudgeItemClickListener = listener;
    }

    public void setUserData(VideoDetailDataBean data) {
        mUserData = data;
        notifyDataSetChanged();
    }

    /** Shows the comment page of the answer (none when it has no data). */
    public void setRecomData(BaseListEntity<VideoCommentBean> response) {
        // Cleared first, so a null response, or one without data, leaves no comments.
        mComments.clear();
        if (response != null && response.getData() != null) {
            mComments.addAll(response.getData());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Video data plus 3 comments gives 4 rows; without video data, the same comments give 3
        // rows.
        return (mUserData == null ? 0 : 1) + mComments.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mUserData != null && position == 0 ? TYPE_VIDEO : TYPE_COMMENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_VIDEO ? R.layout.item_video_detail_head : R.layout.item_video_comment;
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(mActivity).inflate(layout, parent, false)) {
        };
        if (viewType == TYPE_VIDEO) {
            // Wired once per header view; the listener receives the header's adapter position,
            // which is 0 in this adapter.
            holder.itemView.findViewById(R.id.tv_video_detail_write).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // Comment rows in this list show no like control.
            holder.itemView.findViewById(R.id.ll_like).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mJudgeItemClickListener != null) {
                        // The list's position counts its refresh header and the video row before the comments.
                        mJudgeItemClickListener.onItemClick(v, holder.getAdapterPosition() - 1 - (mUserData == null ? 0 : 1));
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_VIDEO) {
            VideoView player = view.findViewById(R.id.vv_video_detail);
            player.setUrl(mUserData.getVideoUrl());
            // Binding the header sets the url and calls start, and setUserData and setRecomData
            // redraw all rows, so either call can rebind the header while it is shown.
            player.start();
            ((VideoDetailActivity) mActivity).setView(player);
            ((TextView) view.findViewById(R.id.tv_video_detail_title)).setText(mUserData.getVideoTitle());
            ((TextView) view.findViewById(R.id.tv_video_detail_write)).setText(
                    mUtils.isLogin() ? R.string.video_detail_write : R.string.login_submit);
            return;
        }
        // Skips the header when there is one: with video data, position 2 reads comment index 1.
        VideoCommentBean comment = mComments.get(position - (mUserData == null ? 0 : 1));
        String name = comment.getUserName();
        // A comment with a non-empty reply name shows both names through the video_comment_reply
        // string; otherwise only the author's name is shown.
        if (comment.getReplyName() != null && !comment.getReplyName().isEmpty()) {
            name = mActivity.getString(R.string.video_comment_reply, name, comment.getReplyName());
        }
        ((TextView) view.findViewById(R.id.tv_comment_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_comment_content)).setText(comment.getCommentContent());
        ((TextView) view.findViewById(R.id.tv_comment_time)).setText(comment.getCreateTime());
    }
}
