package com.quaratra.lily.entity;

/**
 * One goods item of a list reply (/app/goods/getExGoods and the other goods lists).
 */
public class HomeListBean {

    public String goods_id;
    public String goodsType;
    public String goods_name;
    public String goods_img;
    public String goods_price;

    public String getGoods_id() {
        return goods_id;
    }
}
