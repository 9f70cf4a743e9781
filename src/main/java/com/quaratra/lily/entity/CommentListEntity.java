package com.quaratra.lily.entity;

import android.text.TextUtils;

import com.quaratra.praise.listener.MultiItemEntity;

/**
 * A row of a feed's comment sheet: the comment, its like count and whether the user liked it
 * (isColl 1). A comment on the video is item type 1, a reply type 2.
 */
public class CommentListEntity extends VideoCommentBean implements MultiItemEntity {

    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLY = 2;

    private int collectionCount;
    private int isColl;

    public int getCollectionCount() {
        return collectionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public int getIsColl() {
        return isColl;
    }

    public void setIsColl(int isColl) {
        this.isColl = isColl;
    }

    @Override
    public int getItemType() {
        return TextUtils.isEmpty(getReplyName()) ? TYPE_COMMENT : TYPE_REPLY;
    }
}
