package com.quaratra.lily.entity;

/**
 * A subcategory of a top-level category (getSubordinateGoodsClassify).
 */
public class ClassifyContentBean {

    public String classify_id;
    public String classify_name;
    public String classify_img;
}
