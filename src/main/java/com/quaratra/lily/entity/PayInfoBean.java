package com.quaratra.lily.entity;

/**
 * Reply to placing a card order: {code, msg, data: {orderNum, payCode, appPayJson}}. payCode is
 * what the pay plugin is handed; appPayJson holds a direct WeChat request's fields.
 */
public class PayInfoBean {

    private String code;
    private String msg;
    private Data data;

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

    static class Data {
        String orderNum;
        String payCode;
        AppPayJson appPayJson;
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
