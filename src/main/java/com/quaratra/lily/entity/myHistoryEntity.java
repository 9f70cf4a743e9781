package com.quaratra.lily.entity;

import java.util.List;

/**
 * One page of the user's collections or browse records, with the counts of collected goods and
 * videos.
 */
public class myHistoryEntity {

    private List<RecordsBean> records;
    private String goodsCount;
    private String videoCount;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getVideoCount() {
        return videoCount;
    }

    public static class RecordsBean {
        /** "4" a video, "1" exchange goods, "8" peripheral goods, other values goods. */
        public String collectionType;
        public String collectionId;
        public String browseRecordId;
        public String goodsType;
        public String title;
        public String img;
        public String price;
        public String time;
        private String goodsId;
        private String videoId;

        public String getGoodsId() {
            return goodsId;
        }

        public String getVideoId() {
            return videoId;
        }
    }
}
