package com.quaratra.lily.entity;

import java.util.List;

/**
 * One order of the order lists (the data items of getMyOrderList, getMyExOrderList, getMySfOrderList,
 * getMyAsOrderList, getMyBsOrderList). order_state: "0" 待付款, "1" 待发货/待预约, "2" 待收货/待核销,
 * "3" 待评价, "4" 已完成, "5" 退款中, "6" 退款成功, "7" 已取消. Fields keep the server's names.
 */
public class MineOrderData {

    public String order_id;
    public String order_num;
    public String goodsType;
    public String order_state;
    public String order_payment;
    public String hospital_name;
    public String insert_time;
    /** Set when the order is paid through a signed Alipay agreement. */
    public String ali_time_state;
    /** "1": the order's equity can be exchanged for a cash coupon. */
    public String is_stock_right;
    /** The text of the exchange's confirmation. */
    public String order_arelt;
    private List<OrderDetailEntity.GoodsBean> goods;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getOrder_payment() {
        return order_payment;
    }

    public List<OrderDetailEntity.GoodsBean> getGoods() {
        return goods;
    }

    /** The number of pieces in the order. */
    public int getGoodsSize() {
        int size = 0;
        for (OrderDetailEntity.GoodsBean g : goods) {
            size += g.getGoods_num();
        }
        return size;
    }
}
