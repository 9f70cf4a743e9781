package com.quaratra.lily.entity;

/**
 * A top-level goods category (getGoodsClassify); clicked marks the one shown on the right.
 */
public class ClassifyBean {

    private String classify_id;
    private String classify_name;
    private boolean clicked;

    public String getClassify_id() {
        return classify_id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }
}
