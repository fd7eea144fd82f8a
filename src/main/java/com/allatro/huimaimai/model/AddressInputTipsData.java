package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A name and phone offered as a tip while an address is typed. The one-argument constructor
 * takes the "name,phone" key the tip adapters build; text after a second comma is dropped.
 */
public class AddressInputTipsData implements Serializable {

    private String name;
    private String phone;

    public AddressInputTipsData(String nameAndPhone) {
        String[] parts = nameAndPhone.split(",");
        this.name = parts[0];
        this.phone = parts.length > 1 ? parts[1] : "";
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
