/*
 * Holds one order's detail as text values parsed from the server's reply, with the goods lines and
 * the latest logistics entry nested in the two static classes. Some fields are private and read
 * through getters, others are public and read directly, and a few such as order_num and goods are
 * both. Only getGoods_num turns its text into a number; every other value is handed back as sent,
 * or null when never set.
 */
package com.quaratra.lily.entity;

import java.util.List;

/**
 * An order as the detail paths send it (data of BaseEntity&lt;OrderDetailEntity&gt;): its state,
 * goods, receiver, amounts and the latest logistics entry. Fields keep the server's names.
 */
public class OrderDetailEntity {

    private String order_id;
    public String order_num;
    /**
     * goodsType, hospital_id, giveStr, user_coupon_money and ali_time_state have no getter, so
     * callers read these public fields directly.
     */
    public String goodsType;
    private String order_state;
    private String hospital_name;
    public String hospital_id;
    private String receiverName;
    private String receiverTel;
    private String addressArea;
    private String addressDetail;
    private String order_should_pay;
    private String couponDeduction;
    private String balanceDeduction;
    private String order_payment;
    private String order_pay_type;
    private String insert_time;
    private String appoint_time;
    public String giveStr;
    public String user_coupon_money;
    public String ali_time_state;
    /** "0" (or none) delivered to the address; anything else picked up by the user. */
    public String give_type;
    public List<GoodsBean> goods;
    /**
     * The single latest logistics entry rather than a list; getLogistics returns null when none
     * was set.
     */
    private LogisticsBean logistics;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverTel() {
        return receiverTel;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getOrder_should_pay() {
        return order_should_pay;
    }

    public String getCouponDeduction() {
        return couponDeduction;
    }

    public String getBalanceDeduction() {
        return balanceDeduction;
    }

    public String getOrder_payment() {
        return order_payment;
    }

    public String getOrder_pay_type() {
        return order_pay_type;
    }

    public String getInsert_time() {
        return insert_time;
    }

    public String getAppoint_time() {
        return appoint_time;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public LogisticsBean getLogistics() {
        return logistics;
    }

    /** One goods line of an order. */
    public static class GoodsBean {
        public String goods_id;
        private String goods_name;
        private String goods_img;
        private String goods_price;
        private String goods_num;
        public String postage;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_price() {
            return goods_price;
        }

        /**
         * A null or empty count means one piece, so "" gives 1 and "3" gives 3; any other text
         * that is not a plain integer, such as "2.0", makes Integer.parseInt throw
         * NumberFormatException.
         */
        public int getGoods_num() {
            return goods_num == null || goods_num.isEmpty() ? 1 : Integer.parseInt(goods_num);
        }
    }

    /** A logistics entry: what happened, and when. */
    public static class LogisticsBean {
        private String context;
        private String ftime;

        public String getContext() {
            return context;
        }

        public String getFtime() {
            return ftime;
        }
    }
}
