package com.quaratra.lily.entity;

/**
 * Server reply whose data is not used beyond a null check: {"code", "msg", "data"}. data is
 * whatever JSON value was sent (map, list, string, number) or null.
 */
public class NormalEntity {

    private String code;
    private String msg;
    private Object data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
