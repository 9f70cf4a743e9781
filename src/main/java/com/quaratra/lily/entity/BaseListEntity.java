package com.quaratra.lily.entity;

import java.util.List;

/**
 * Server reply whose data is an array: {"code": 200, "msg": "...", "data": [...]}. Gson stores
 * a numeric code as its text, so callers compare getCode() with "200".
 *
 * @param <T> type of the list items
 */
public class BaseListEntity<T> {

    private String code;
    private String msg;
    private List<T> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }
}
