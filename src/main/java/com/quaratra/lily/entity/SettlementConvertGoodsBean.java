package com.quaratra.lily.entity;

/**
 * The order preview of one exchange or self-run goods (/app/goods/getExOrderView,
 * getSfOrderView): the default address (its id null when the user has none), the goods, postage,
 * tax, totals, the user's balance and cash-coupon amount, and the payment options.
 */
public class SettlementConvertGoodsBean {

    public String is_pre_licensing;
    public String discount;
    public String discountMsg;
    public String couponMoneyMsg;
    public String is_wx;
    public String isCoupon;
    public String goodsTotalPriceTemp;
    public String postage;
    public String subsidy_postage;
    public String goods_tariff;
    private String user_address_id;
    private String user_name;
    private String user_phone;
    private String address_area;
    private String address_detail;
    private String goods_name;
    private String goods_price;
    private String goods_num;
    private String goods_img;
    private String goodsTotalPrice;
    private String goodsSize;
    private String user_cash;
    private String user_coupon;
    /** The subsidy text shown under the goods. */
    private SystemConfigBean info;

    public String getUser_address_id() {
        return user_address_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getAddress_area() {
        return address_area;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_tariff() {
        return goods_tariff;
    }

    public String getPostage() {
        return postage;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public String getUser_cash() {
        return user_cash;
    }

    public String getUser_coupon() {
        return user_coupon;
    }

    public SystemConfigBean getInfo() {
        return info;
    }
}
