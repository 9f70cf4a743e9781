package com.quaratra.praise.view;

/** An area that AddressSelector can list: its shown name and its id. */
public interface CityInterface {
    String getCityName();

    String getCityId();
}
