package com.quaratra.lily.entity;

/** One row of the user's cart (/app/goods/getCart): the goods, its count and whether it is chosen ("1"). */
public class CartBean {

    public String cartId;
    public String goods_id;
    public String goodsType;
    public String goods_name;
    public String goods_img;
    public String goods_price;
    public String goodsNum;
    public String checked;
}
