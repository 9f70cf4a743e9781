package com.quaratra.lily.entity;

import java.util.List;

/**
 * The wallet as /app/user/getUserWallet sends it: the balance and frozen amount (numeric texts),
 * the explanation lines, the banners, the notices (mustSees) and the frozen amount's explanation.
 */
public class myWallEntity {

    private String user_cash;
    private String user_frozen;
    private List<MoneyExplainsBean> moneyExplains;
    private List<BannerBean> banner;
    private List<SystemConfigBean> mustSees;
    private List<SystemConfigBean> frozenExplains;

    public String getUser_cash() {
        return user_cash;
    }

    public String getUser_frozen() {
        return user_frozen;
    }

    public List<MoneyExplainsBean> getMoneyExplains() {
        return moneyExplains;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<SystemConfigBean> getMustSees() {
        return mustSees;
    }

    public List<SystemConfigBean> getFrozenExplains() {
        return frozenExplains;
    }

    /** One explanation line: a title and its text. */
    public static class MoneyExplainsBean {
        public String title;
        public String content;
    }

    public static class BannerBean {
        private String banner_img;

        public String getBanner_img() {
            return banner_img;
        }
    }
}
