package com.quaratra.lily.entity;

import java.util.List;

/**
 * What a reservation is for (/app/goods/getBsOrderView for a free gift goods,
 * /app/user/selectDoctorSchedulePageNew for a paid order): the order (if any), goods and hospital,
 * the hospital's doctors, and for an order the days and times to choose from.
 */
public class BespeakBean {

    public String order_id;
    public String goods_id;
    public String goods_name;
    public String hospital_id;
    public String hospital_name;
    public List<DoctorDateBean> doctors;
    public List<DoctorDateBean> days;
    public List<DoctorDateBean> times;
}
