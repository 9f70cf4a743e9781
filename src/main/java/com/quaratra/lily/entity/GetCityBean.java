package com.quaratra.lily.entity;

import com.quaratra.praise.view.CityInterface;

/** One area (province, city or county) of /app/genericClass/searchArea. */
public class GetCityBean implements CityInterface {

    private String address_id;
    private String address_name;

    @Override
    public String getCityName() {
        return address_name;
    }

    @Override
    public String getCityId() {
        return address_id;
    }
}
