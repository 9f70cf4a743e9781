package com.quaratra.lily.entity;

/** One cash coupon of the user (/app/user/getNewMyCashCoupon): its id, amount, state text and date. */
public class CashCouponBean {

    public String cashCouponId;
    public String money;
    public String stateText;
    public String time;
}
