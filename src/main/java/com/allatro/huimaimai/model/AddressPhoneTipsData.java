package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event posted when a phone tip is picked.
 */
public class AddressPhoneTipsData implements Serializable {

    private String phone;

    public AddressPhoneTipsData(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
