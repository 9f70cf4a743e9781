package com.quaratra.lily.entity;

import java.util.List;

/**
 * A doctor's detail (/app/goods/getDoctorsDetail), with the goods the doctor performs.
 */
public class DoctorDetailBean {

    public String doctor_id;
    public String doctor_name;
    public String doctor_img;
    public String doctor_title;
    public String doctor_intro;
    public String hospital_id;
    public String hospital_name;
    public List<HomeListBean> goods;
}
