package com.quaratra.lily.entity;

/** One entry of the server's system texts: a title (systemMsg) and its text (systemValue). */
public class SystemConfigBean {

    public String systemMsg;
    public String systemValue;

    public String getSystemValue() {
        return systemValue;
    }
}
