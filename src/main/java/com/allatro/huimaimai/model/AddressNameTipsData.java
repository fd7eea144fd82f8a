package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event posted when a name tip is picked: the name and phone to fill in.
 */
public class AddressNameTipsData implements Serializable {

    private String name;
    private String phone;

    public AddressNameTipsData(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
