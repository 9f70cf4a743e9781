package com.quaratra.lily.entity;

import java.util.List;

/**
 * The Alipay instalment agreement of an order (/app/order/userAgreement): a header picture and
 * one row per order, with its text and its signing state (aliState "0" not signed yet).
 */
public class PayProtocolEntity {

    public String img;
    public List<ListBean> list;

    public static class ListBean {
        public String orderNumber;
        public String string;
        public String aliState;
    }
}
