package com.quaratra.lily.entity;

/**
 * Reply to placing a card order or paying an order: {code, msg, data: {orderNum, payCode, appPayJson,
 * payChannel, orderString, orderPaymentAll}}. payCode is what the pay plugin is handed; appPayJson
 * holds a direct WeChat request's fields, orderString an Alipay SDK request.
 * isStage "1" (an instalment order) and its orderNum come at the top level.
 */
public class PayInfoBean {

    public String isStage;
    public String orderNum;
    private String code;
    private String msg;
    private Data data;
    /** The coupon an order's payment brings, when the reply names one. */
    public String couponDesc;
    public String couponMoney;
    public String couponDescHader;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderNum() {
        return data == null ? null : data.orderNum;
    }

    public String getPayCode() {
        return data == null ? null : data.payCode;
    }

    public AppPayJson getAppPayJson() {
        return data == null ? null : data.appPayJson;
    }

    /** 0: paid through the Alipay SDK (orderString) or WeChat (appPayJson); 1: through the pay plug-in (payCode). */
    public int getPayChannel() {
        return data == null ? 0 : data.payChannel;
    }

    public String getOrderString() {
        return data == null ? null : data.orderString;
    }

    /** The amount due; an order of amount 0 needs no payment. */
    public double getOrderPaymentAll() {
        return data == null ? 0 : data.orderPaymentAll;
    }

    static class Data {
        String orderNum;
        String payCode;
        AppPayJson appPayJson;
        int payChannel;
        String orderString;
        double orderPaymentAll;
    }

    public static class AppPayJson {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
