package com.quaratra.lily.entity;

import java.util.List;

/**
 * The mine tab's banner and broadcast: the banner pictures with where a tap leads, the broadcast
 * lines and the broadcast bar's background picture.
 */
public class MineBannerEntity {

    public List<BannerBean> banner;
    public List<String> strings;
    public String stringsImgs;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public static class BannerBean {
        /** Where a tap leads: "0" share page, "1"/"9" goods, "2" hospital, "3" goods list, ... */
        private String to_type;
        private String to_id;
        private String banner_img;

        public String getTo_type() {
            return to_type;
        }

        public String getTo_id() {
            return to_id;
        }

        public String getBanner_img() {
            return banner_img;
        }
    }
}
