package com.quaratra.lily.entity;

/**
 * A banner of the category screen (getBanner, bannerType 9).
 */
public class ClassBannerEntity {

    public String banner_img;
    public String to_id;
}
