/*
 * Holds one saved delivery address: the contact name and phone, area codes and names, several
 * ready-made text forms of the address, its id and a default flag. Because it is Serializable, it
 * can be passed whole in an Intent or Bundle. isDefault and selected are the only fields with
 * setters, so they are the only values that can change after the object is filled.
 */
package com.allatro.huimaimai.personal.model;

import java.io.Serializable;

/**
 * A delivery address of the user (GetUserAddressPageListApp).
 */
public class AddressListBean implements Serializable {

    private String areaCode;
    private String areaCode1;
    private String areaCode2;
    private String areaCode3;
    private String areaMergerName;
    private String areaName;
    private String areaName2;
    private String areaName3;
    private String fullAddressStr;
    private int id;
    /**
     * This flag is an int rather than a boolean, and setIsDefault stores whatever value it is
     * given without a check.
     */
    private int isDefault;
    private String name;
    private String phone;
    private String realFullAddress;
    private String sSQ;
    private String streetAndDetails;
    private String zipCode;
    /**
     * Nothing in this class sets this field; it starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getAreaCode() {
        return areaCode;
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

    public String getAreaMergerName() {
        return areaMergerName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaName2() {
        return areaName2;
    }

    public String getAreaName3() {
        return areaName3;
    }

    public String getFullAddressStr() {
        return fullAddressStr;
    }

    public int getId() {
        return id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealFullAddress() {
        return realFullAddress;
    }

    public String getSSQ() {
        return sSQ;
    }

    public String getStreetAndDetails() {
        return streetAndDetails;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
