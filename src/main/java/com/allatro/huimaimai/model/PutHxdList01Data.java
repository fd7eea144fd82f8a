/*
 * Holds a list request filtered by any number of first-level category codes and brand ids, one
 * sale type, an area code and a user serial, all given to the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PutHxdList01Data implements Serializable {
    /**
     * Typed as ArrayList rather than List, so callers must pass that concrete class; the reference
     * is kept, not copied.
     */
    private ArrayList<String> codeLevel1s;
    private int proSaleType;
    private ArrayList<Integer> brandIds;
    private String areaCode;
    private String userSN_R;

    public ArrayList<String> getCodeLevel1s() {
        return codeLevel1s;
    }

    public void setCodeLevel1s(ArrayList<String> codeLevel1s) {
        this.codeLevel1s = codeLevel1s;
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
     * The only constructor takes all five values, so there is no empty instance; null lists are
     * stored as given.
     */
    public PutHxdList01Data(ArrayList<String> codeLevel1s, int proSaleType, ArrayList<Integer> brandIds, String areaCode, String userSN_R) {
        this.codeLevel1s = codeLevel1s;
        this.proSaleType = proSaleType;
        this.brandIds = brandIds;
        this.areaCode = areaCode;
        this.userSN_R = userSN_R;
    }
}
