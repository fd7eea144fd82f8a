/*
 * Holds a user's profile in thirteen fields, read through getters, with phone also writable
 * through its setter. The class has no constructor of its own, so each field starts at null, or 0
 * for retailerType, until it is assigned. It is Serializable but declares no serialVersionUID, so
 * the runtime derives the id from the class shape, and adding or removing a field stops older
 * serialized copies from reading back.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The user details passed to customer service with a chat.
 */
public class KFUserInfoData implements Serializable {

    private String areaName;
    private String curLifeLevel;
    private String email;
    private String lastOrderTime;
    private String lifeCycleName;
    private String memberLevelName;
    private String owner;
    private String phone;
    private String realName;
    private int retailerType;
    private String roleName;
    private String userImage;
    private String userSN;

    public String getAreaName() {
        return areaName;
    }

    public String getCurLifeLevel() {
        return curLifeLevel;
    }

    public String getEmail() {
        return email;
    }

    public String getLastOrderTime() {
        return lastOrderTime;
    }

    public String getLifeCycleName() {
        return lifeCycleName;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getOwner() {
        return owner;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * This is the only setter, so phone is the one field that can be replaced once the object
     * exists.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getRetailerType() {
        return retailerType;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserSN() {
        return userSN;
    }
}
