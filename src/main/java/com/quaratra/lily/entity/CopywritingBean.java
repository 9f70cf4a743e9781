package com.quaratra.lily.entity;

/** One benefit or service line of the VIP and executive pages: a title, its text and the button's text. */
public class CopywritingBean {

    public String title;
    public String content;
    public String button;
}
