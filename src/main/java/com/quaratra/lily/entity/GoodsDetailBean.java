package com.quaratra.lily.entity;

import java.util.List;

/**
 * A goods detail (/app/goods/getGoodsDetailMerge, /app/goods/getBsGoodsDetail). goods_state "1"
 * means the goods has ended; isCollection "1" that the user has collected it.
 */
public class GoodsDetailBean {

    public String goods_id;
    public String goodsType;
    public String goods_name;
    public String goods_img;
    public String goods_price;
    public String market_price;
    public String sales_volume;
    public String goods_intro;
    public String goods_state;
    public String isCollection;
    public String hospital_id;
    public String hospital_name;
    public String hospital_address;
    public List<String> goods_details;
}
