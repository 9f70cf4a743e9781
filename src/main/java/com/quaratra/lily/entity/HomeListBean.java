package com.quaratra.lily.entity;

/**
 * One row of the app's lists of goods, doctors, hospitals and coupons (getGoods, getDoctors,
 * getHospital, the coupon lists). Each list fills the fields of its own kind; the others stay null.
 */
public class HomeListBean {

    public String goods_id;
    public String goodsType;
    public String goods_name;
    public String goods_img;
    public String goods_price;
    public String goods_intro;
    public String sales_volume;
    public String doctor_id;
    public String doctor_name;
    public String doctor_img;
    public String doctor_title;
    public String hospital_id;
    public String hospital_name;
    public String hospital_img;
    public String address;
    public String distance;
    public String couponMoney;
    public String couponExplain;
    public String userCouponId;
    public String hide;
    public String updateTime;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_intro() {
        return goods_intro;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }
}
