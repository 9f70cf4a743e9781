package com.quaratra.lily.entity;

import java.util.List;

/**
 * The VIP member's charm value as /app/user/getUserLevelNew sends it: the score (percentage, out
 * of 10000), the share of users it beats (number), the star floor, the score a day before
 * (dayPercentage), the benefits (equityCopywritings), the banners and the texts of the page.
 */
public class UserGradeBean {

    public String percentage;
    public String number;
    public String floor;
    public String time;
    public float dayPercentage;
    public String equityStr;
    public String equityStrDesc;
    public String equityStrDescTitle;
    public String equityInteractionTitle;
    public String equityInteractionStr;
    public List<CopywritingBean> equityCopywritings;
    public List<EquityBannerBean> equityBanner;

    /** A banner: its picture, what a tap opens (to_type "0".."9") and that target's id or address. */
    public static class EquityBannerBean {
        public String to_type;
        public String to_id;
        public String banner_url;
        public String banner_img;
    }
}
