package com.quaratra.lily.entity;

/**
 * Server reply whose data is one object: {"code": 200, "msg": "...", "data": {...}}. Gson stores
 * a numeric code as its text, so callers compare getCode() with "200".
 *
 * @param <T> type of data
 */
public class BaseEntity<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
