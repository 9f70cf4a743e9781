package com.quaratra.lily.entity;

/**
 * A city that has hospitals (getHospitalAddress).
 */
public class HospAddListBean {

    private String address_names;

    public String getAddress_names() {
        return address_names;
    }
}
