package com.quaratra.lily.entity;

/**
 * A recommended goods item. (A minimal version: the video detail screen only fetches the list;
 * the goods screens bring the full one.)
 */
public class RecomGoodBean {

    private String goodsId;
    private String goodsName;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
