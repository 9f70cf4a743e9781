package com.quaratra.lily.entity;

/** The user's real-name record (/app/user/getUserIdCart): name, ID number and its check state. */
public class ReadInfoEntity {

    public String real_name;
    public String id_card;
    public String idcart_state;
}
