package com.quaratra.lily.entity;

import java.util.List;

/**
 * The user's cash coupons (/app/user/getUserCashCoupon): the usable and frozen amounts, the totals
 * obtained and spent, and the texts on how to earn coupons and what they are for.
 */
public class myCashVoucherEntity {

    public String userCoupon;
    public String userCouponFrozen;
    public String sumCouponAlreadyUsed;
    public String sumCouponConsumption;
    public List<SystemConfigBean> ObtainSubsidies;
    public List<SystemConfigBean> Effect;
}
