package com.quaratra.lily.entity;

/** Reply to an order's pay-status query: {code, msg, data: {status}}; status 0 means paid. */
public class payBean {

    private String code;
    private String msg;
    private Data data;

    /** The order's pay status, or -1 when the reply carried none. */
    public int getStatus() {
        return data == null ? -1 : data.status;
    }

    @Override
    public String toString() {
        return "payBean{code=" + code + ", msg=" + msg + ", status=" + getStatus() + "}";
    }

    static class Data {
        int status;
    }
}
