package com.quaratra.lily.entity;

import java.util.List;

/**
 * The order preview of hospital or shop goods (/app/goods/getOrderView, getShopOrderView): the
 * goods, the user's default address (an empty one when the user has none), the goods total, the
 * user's balance and the number of pieces. is_pre_licensing "1" asks for Alipay authorisation.
 */
public class SettlementGoodsBean {

    public String is_pre_licensing;
    private UserAddressBean userAddress;
    private String goodsTotalPrice;
    private String user_cash;
    private String goodsSize;
    private List<GoodsBean> goods;

    public UserAddressBean getUserAddress() {
        return userAddress;
    }

    public String getGoodsTotalPrice() {
        return goodsTotalPrice;
    }

    public String getUser_cash() {
        return user_cash;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /** One goods row of the preview: its name, picture, unit price and count. */
    public static class GoodsBean {
        public String goods_id;
        public String goods_name;
        public String goods_img;
        public String goods_price;
        public String goods_num;
        public String hospital_name;
    }
}
