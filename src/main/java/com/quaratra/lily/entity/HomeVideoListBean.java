package com.quaratra.lily.entity;

import java.util.List;

/**
 * One page of the video feed: {"list": [...]}. Each video carries its play URL, cover, title,
 * like count and whether the user liked it, and its comment count under "datail".
 */
public class HomeVideoListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "HomeVideoListBean{list=" + (list == null ? "null" : list.size() + " videos") + "}";
    }

    public static class ListBean {
        public String videoId;
        private String videoUrl;
        private String videoImg;
        private String videoTitle;
        private String nickName;
        private int collNum;
        private int isColl;
        private DatailBean datail;

        public String getVideoId() {
            return videoId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCollNum() {
            return collNum;
        }

        public void setCollNum(int collNum) {
            this.collNum = collNum;
        }

        /** 1 when the user has liked the video. */
        public int getIsColl() {
            return isColl;
        }

        public void setIsColl(int isColl) {
            this.isColl = isColl;
        }

        public DatailBean getDatail() {
            return datail;
        }
    }

    public static class DatailBean {
        public int commNum;

        public int getCommNum() {
            return commNum;
        }
    }
}
