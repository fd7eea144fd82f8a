/*
 * Carries the profile (nickname, real name, phone, user image) and the company details shown on
 * the account settings page. There are no setters or constructor arguments, so the fields can only
 * be filled by code that writes fields directly. Being Serializable lets it travel in an Intent or
 * Bundle.
 */
package com.allatro.huimaimai.personal.model;

import java.io.Serializable;

/**
 * The account settings page (GetAppAccountSettingInfo): profile and company details.
 */
public class PersonalAccountSetBean implements Serializable {

    private String companyAddress;
    private String companyName;
    private int isEntry;
    private String legalPerson;
    private String nickName;
    private String phone;
    private String realName;
    private String registeredCapital;
    private String scopeOfOperation;
    private String userImage;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getIsEntry() {
        return isEntry;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public String getScopeOfOperation() {
        return scopeOfOperation;
    }

    public String getUserImage() {
        return userImage;
    }
}
