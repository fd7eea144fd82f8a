/*
 * Holds an int category id, a user serial and an area code, all passed to the constructor and
 * replaceable through setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutHxdSCData implements Serializable {
    private int categoryId;
    private String userSN_R;
    private String areaCode;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getUserSN_R() {
        return userSN_R;
    }

    public void setUserSN_R(String userSN_R) {
        this.userSN_R = userSN_R;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * Parameter order is categoryId, userSN_R, areaCode, unlike the list request types where
     * areaCode comes before userSN_R.
     */
    public PutHxdSCData(int categoryId, String userSN_R, String areaCode) {
        this.categoryId = categoryId;
        this.userSN_R = userSN_R;
        this.areaCode = areaCode;
    }
}
