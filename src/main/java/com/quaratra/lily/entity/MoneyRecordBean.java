package com.quaratra.lily.entity;

/**
 * One line of a money list (withdrawals, earnings, dividends): what it was, the amount with its
 * sign, when, and its state text (empty when it has none).
 */
public class MoneyRecordBean {

    public String title;
    public String money;
    public String time;
    public String state;
}
