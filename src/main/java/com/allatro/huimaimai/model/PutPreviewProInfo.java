/*
 * Carries one product line for an order preview: type, buy count, product id, package id, a
 * purchase-permission string and a second string product id, and is Serializable. The exclusive
 * flag is derived rather than passed in: both the constructor and setProType set it to 1 when the
 * type is 8. Otherwise it stays 0 unless setIsExclusive is called.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutPreviewProInfo implements Serializable {

    /**
     * 商品类型
     */
    private int proType;
    /**
     * 数量
     */
    private int buyCount;
    /**
     * 商品编号
     */
    private int proId;

    /**
     * 套餐Id
     */
    private int taocanId;

    /**
     * 慧闪批商品Id
     */
    private String hspId;

    /**
     * 是否有权限购买
     */
    private String isImpower;

    /**
     * 是否是专属商品
     */
    private int IsExclusive;

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
        // Only ever raises the flag; setting a type other than 8 afterwards leaves an earlier 1 in
        // place, so setIsExclusive(0) is the only way to clear it.
        if (proType==8){
            IsExclusive =1;
        }
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getTaocanId() {
        return taocanId;
    }

    public void setTaocanId(int taocanId) {
        this.taocanId = taocanId;
    }

    public String getIsImpower() {
        return isImpower;
    }

    public void setIsImpower(String isImpower) {
        this.isImpower = isImpower;
    }

    public int getIsExclusive() {
        return IsExclusive;
    }

    /**
     * Writes the flag directly, overriding whatever the type-based rule set before.
     */
    public void setIsExclusive(int isExclusive) {
        IsExclusive = isExclusive;
    }

    /**
     * The exclusive flag starts at 0 and becomes 1 only for type 8, the same rule setProType
     * applies.
     */
    public PutPreviewProInfo(int proType, int buyCount, int proId,int taocanId,String isImpower,String hspId) {
        this.proType = proType;
        this.buyCount = buyCount;
        this.proId = proId;
        this.taocanId = taocanId;
        this.isImpower = isImpower;
        this.hspId = hspId;
        if (proType==8){
            IsExclusive =1;
        }
    }
}
