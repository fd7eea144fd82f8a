/*
 * Same shape as PutHxdList01Data except that it takes a single first-level category code instead
 * of a list of them; the constructor sets all five fields.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PutHxdList02Data implements Serializable {
    /**
     * One code string, where PutHxdList01Data takes an ArrayList of them.
     */
    private String codeLevel1;
    private int proSaleType;
    /**
     * The ArrayList is kept by reference, so edits the caller makes after construction show in
     * this object.
     */
    private ArrayList<Integer> brandIds;
    private String areaCode;
    private String userSN_R;

    public String getCodeLevel1() {
        return codeLevel1;
    }

    public void setCodeLevel1(String codeLevel1) {
        this.codeLevel1 = codeLevel1;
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
     * Argument order is codeLevel1, proSaleType, brandIds, areaCode, userSN_R; swapping two of the
     * String arguments would still compile.
     */
    public PutHxdList02Data(String codeLevel1, int proSaleType, ArrayList<Integer> brandIds, String areaCode, String userSN_R) {
        this.codeLevel1 = codeLevel1;
        this.proSaleType = proSaleType;
        this.brandIds = brandIds;
        this.areaCode = areaCode;
        this.userSN_R = userSN_R;
    }
}
