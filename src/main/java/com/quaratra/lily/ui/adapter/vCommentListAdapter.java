package com.quaratra.lily.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaratra.lily.R;
import com.quaratra.lily.base.baseAdapter.BaseQuickAdapter;
import com.quaratra.lily.entity.CommentListEntity;
import com.quaratra.praise.listener.MultiItemEntity;

/**
 * The rows of a feed's comment sheet: comments and replies (a reply indented, naming whom it
 * answers) with their like counts, or one placeholder row: type 4 when the video has no comments,
 * type 6 when the list could not be loaded. The reply area (rl_group) and the like button
 * (ll_like) of a comment row carry the tag 1, which marks them as clickable for the sheet.
 */
public class vCommentListAdapter extends BaseQuickAdapter<MultiItemEntity> {

    public static final int TYPE_EMPTY = 4;
    public static final int TYPE_ERROR = 6;

    public vCommentListAdapter(java.util.List<MultiItemEntity> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY || viewType == TYPE_ERROR) {
            TextView text = (TextView) inflater.inflate(R.layout.item_video_comment_empty, parent, false);
            text.setText(viewType == TYPE_EMPTY ? R.string.video_comment_none : R.string.video_comment_failed);
            return text;
        }
        View row = inflater.inflate(R.layout.item_video_comment, parent, false);
        if (viewType == CommentListEntity.TYPE_REPLY) {
            row.setPadding(row.getPaddingLeft() * 4, row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
        }
        return row;
    }

    @Override
    protected void convert(ViewHolder holder, MultiItemEntity item) {
        if (!(item instanceof CommentListEntity)) {
            return;
        }
        CommentListEntity comment = (CommentListEntity) item;
        String name = comment.getUserName();
        if (comment.getItemType() == CommentListEntity.TYPE_REPLY) {
            name = holder.itemView.getContext().getString(R.string.video_comment_reply, name, comment.getReplyName());
        }
        ((TextView) holder.getView(R.id.tv_comment_name)).setText(name);
        ((TextView) holder.getView(R.id.tv_comment_content)).setText(comment.getCommentContent());
        ((TextView) holder.getView(R.id.tv_comment_time)).setText(comment.getCreateTime());
        ((TextView) holder.getView(R.id.tv_like_count)).setText(String.valueOf(comment.getCollectionCount()));
        holder.getView(R.id.ll_like).setSelected(comment.getIsColl() == 1);
        holder.getView(R.id.rl_group).setTag(1);
        holder.getView(R.id.ll_like).setTag(1);
        holder.addOnClickListener(R.id.rl_group).addOnClickListener(R.id.ll_like);
    }
}
