package com.quaratra.lily.entity;

/**
 * Data of the log-in and registration replies: the id of the user that is now logged in.
 */
public class UserIdBean {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
