/*
 * Holds an address split into area codes, area names, street details, name and phone. The only
 * constructor fills the four level codes. address, areaCode, detailsAddres, name and phone are
 * filled later through setters. The four area names have no setter in this class, so they stay
 * null on an instance built here.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An address split into its parts (parsed from pasted text, or built from a saved address to
 * preset the area picker with its four area codes).
 */
public class AddressParseData implements Serializable {

    private String address;
    /**
     * A single code kept apart from the four level codes below; nothing in this class ties it to
     * them.
     */
    private String areaCode;
    private String areaCode1;
    private String areaCode2;
    private String areaCode3;
    private String areaCode4;
    /**
     * Names that go with areaCode1 to areaCode4; this class only reads them.
     */
    private String areaName1;
    private String areaName2;
    private String areaName3;
    private String areaName4;
    /**
     * Detail beyond the four area levels; the getter and setter keep the same spelling as this
     * field.
     */
    private String detailsAddres;
    private String name;
    private String phone;

    /**
     * Sets only the four level codes, in level order; every other field starts as null.
     */
    public AddressParseData(String areaCode1, String areaCode2, String areaCode3, String areaCode4) {
        this.areaCode1 = areaCode1;
        this.areaCode2 = areaCode2;
        this.areaCode3 = areaCode3;
        this.areaCode4 = areaCode4;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaCode1() {
        return areaCode1;
    }

    public String getAreaCode2() {
        return areaCode2;
    }

    public String getAreaCode3() {
        return areaCode3;
    }

    public String getAreaCode4() {
        return areaCode4;
    }

    public String getAreaName1() {
        return areaName1;
    }

    public String getAreaName2() {
        return areaName2;
    }

    public String getAreaName3() {
        return areaName3;
    }

    public String getAreaName4() {
        return areaName4;
    }

    public String getDetailsAddres() {
        return detailsAddres;
    }

    public void setDetailsAddres(String detailsAddres) {
        this.detailsAddres = detailsAddres;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
