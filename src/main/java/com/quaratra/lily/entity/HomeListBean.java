package com.quaratra.lily.entity;

/**
 * One goods item of a list reply (/app/goods/getExGoods and the other goods lists).
 */
public class HomeListBean {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_price;
    /** The kind of goods, passed on to the detail screen as it is. */
    public String goodsType;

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
}
