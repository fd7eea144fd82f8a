/*
 * Serializable set of search values: a user serial number, an area code, a key, a self-support
 * value, an amount, a list of sale types, an activity value, and lists of brand names and
 * code-level names. The only constructor takes all nine values in one call, and the setters then
 * change one value at a time. The list fields hold the exact lists passed in, so the caller and
 * this object share them.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Put04Data implements Serializable {

    private String userSN;
    private String areaCode;
    private String key;
    /**
     * Held as an int rather than a boolean, so any int value is accepted. No range is checked
     * here.
     */
    private int isSelfSupport;

    private int amount;

    /**
     * Returns the stored list, not a copy, so adding to it changes what this object holds.
     */
    public ArrayList<String> getBrandNames() {
        return brandNames;
    }

    public void setBrandNames(ArrayList<String> brandNames) {
        this.brandNames = brandNames;
    }

    public ArrayList<String> getCodeLevelNames() {
        return codeLevelNames;
    }

    public void setCodeLevelNames(ArrayList<String> codeLevelNames) {
        this.codeLevelNames = codeLevelNames;
    }

    private ArrayList<String> brandNames;
    private ArrayList<String> codeLevelNames;

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public ArrayList<Integer> getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(ArrayList<Integer> proSaleType) {
        this.proSaleType = proSaleType;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }


    private ArrayList<Integer> proSaleType;
    private int activity;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Takes nine positional arguments. There are three ints (isSelfSupport, amount and, after the
     * list, activity) and two ArrayList<String> at the end. brandNames comes before
     * codeLevelNames, and swapping those two would compile without error.
     */
    public Put04Data(String userSN, String areaCode, String key,int isSelfSupport,int amount, ArrayList<Integer> proSaleType, int activity,ArrayList<String> brandNames,ArrayList<String> codeLevelNames) {
        this.userSN = userSN;
        this.areaCode = areaCode;
        this.key = key;
        this.isSelfSupport = isSelfSupport;
        this.amount = amount;
        this.proSaleType = proSaleType;
        this.activity = activity;
        this.brandNames = brandNames;
        this.codeLevelNames = codeLevelNames;
    }

}
