package com.quaratra.lily.entity;

/**
 * One record of the user's bills or subsidies: what it was, its amount and when.
 */
public class BillBean {

    /** Bills: "0" income, "1" expense. */
    public String billType;
    /** Subsidies: "0" cash, "1" cash coupon. */
    public String type;
    public String title;
    public String money;
    public String createTime;
}
