package com.quaratra.lily.entity;

/**
 * A comment on a video. replyName is the author of the comment it answers, empty for a comment on
 * the video itself.
 */
public class VideoCommentBean {

    public String commentId;
    private String userName;
    private String commentContent;
    private String createTime;
    private String replyName;

    public String getCommentId() {
        return commentId;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getReplyName() {
        return replyName;
    }
}
