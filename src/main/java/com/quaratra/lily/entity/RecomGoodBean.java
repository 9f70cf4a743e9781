package com.quaratra.lily.entity;

/**
 * A recommended goods item (/app/goods/getRecommendExGoods and the other recommendation lists).
 */
public class RecomGoodBean {

    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_price;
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
