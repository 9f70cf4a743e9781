/*
 * Holds one recommended goods tile as text values: the id, name, picture, price and hospital name
 * have getters.
 */
package com.quaratra.lily.entity;

/**
 * A recommended goods tile (the recommend lists under orders, details and reports).
 */
public class RecomGoodBean {

    public String goods_id;
    /**
     * goodsType has no getter, so callers read this public field directly.
     */
    public String goodsType;
    public String goods_name;
    public String goods_img;
    public String goods_price;
    public String hospital_name;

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

    public String getHospital_name() {
        return hospital_name;
    }
}
