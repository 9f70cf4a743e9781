package com.quaratra.lily.entity;

import java.util.List;

/**
 * The user as /app/user/getUser sends it (data of BaseEntity&lt;MineData&gt;), with the counts and
 * amounts that the mine and VIP screens read from their replies of the same shape. Fields keep the
 * server's names; all are text, null when the reply leaves them out.
 */
public class MineData {

    private String user_headimg;
    private String user_nickname;
    private String user_phone;
    private String user_role;
    private String user_cash;
    private String user_frozen;
    /** The service hotline the mine tab's 客服 entry dials. */
    private String phone;
    private String sumCouponNotUsed;
    private String totalMoney;
    private String imgs;
    private String aliStr;
    private String user_id;

    /** Real-name state: "0" not verified, anything else verified. */
    public String idcart_state;
    public String isEquity;
    public String isExecutiveOfficer;
    /** Whether the executive has accepted the executive agreement: "0" not yet, "1" accepted. */
    public String isExecut;
    /** Order counts by state, a to e. */
    public String statea;
    public String stateb;
    public String statec;
    public String stated;
    public String statee;
    public String exOrderCount;
    public String sfOrderCount;
    public String asOrderCount;
    public String dividend;
    public String dividendTotal;
    public String dayMoney;
    public String exTotalMoney;
    public String executiveOfficerCardMoney;
    public String equityCardMoney;
    public List<CopywritingBean> executiveCopywritings;
    public List<UserGradeBean.EquityBannerBean> equityBanner;

    public String getUser_headimg() {
        return user_headimg;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getUser_role() {
        return user_role;
    }

    public String getUser_cash() {
        return user_cash;
    }

    public String getPhone() {
        return phone;
    }

    public String getUser_frozen() {
        return user_frozen;
    }

    public String getSumCouponNotUsed() {
        return sumCouponNotUsed;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getStatea() {
        return statea;
    }

    public String getStateb() {
        return stateb;
    }

    public String getStatec() {
        return statec;
    }

    public String getStated() {
        return stated;
    }

    public String getImgs() {
        return imgs;
    }

    public String getAliStr() {
        return aliStr;
    }

    /** Records locally that the agreement was accepted. */
    public void setIsAgree(String isAgree) {
        this.isExecut = isAgree;
    }

    public String getUser_id() {
        return user_id;
    }
}
