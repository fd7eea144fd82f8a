/*
 * Same five-field shape as the other list requests, but the first field is a categoryId string
 * instead of a category code; all values come in through the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PutHxdList03Data implements Serializable {
    /**
     * Kept as a String here, while PutHxdSCData holds its categoryId as an int.
     */
    private String categoryId;
    private int proSaleType;
    private ArrayList<Integer> brandIds;
    private String areaCode;
    private String userSN_R;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public ArrayList<Integer> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(ArrayList<Integer> brandIds) {
        this.brandIds = brandIds;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getUserSN_R() {
        return userSN_R;
    }

    public void setUserSN_R(String userSN_R) {
        this.userSN_R = userSN_R;
    }

    /**
     * Three of the five parameters are Strings, categoryId first and areaCode, userSN_R last, so
     * the compiler cannot catch them swapped.
     */
    public PutHxdList03Data(String categoryId, int proSaleType, ArrayList<Integer> brandIds, String areaCode, String userSN_R) {
        this.categoryId = categoryId;
        this.proSaleType = proSaleType;
        this.brandIds = brandIds;
        this.areaCode = areaCode;
        this.userSN_R = userSN_R;
    }
}
