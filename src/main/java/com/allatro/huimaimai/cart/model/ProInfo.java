/*
 * Serializable bean for one product entry: product id, buy count, product type and taocanId, plus
 * string ids and flags. The int fields read 0 until they are set. The string fields are public and
 * sit alongside their accessors, and crowdId has no accessor at all, so it is only read or written
 * directly. Unlike CountInfo, these getters pass null through unchanged.
 */
package com.allatro.huimaimai.cart.model;

import java.io.Serializable;

public class ProInfo implements Serializable {

    private int proId;
    private int buyCount;
    private int proType;
    private int taocanId;
    /**
     * Public strings can be changed without the setters, so the getters return whatever was last
     * written to the field.
     */
    public String hspId;
    public String crowdId;
    public String IsImpower;
    public String activityType;
    public String shoppingCarId;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getShoppingCarId() {
        return shoppingCarId;
    }

    public void setShoppingCarId(String shoppingCarId) {
        this.shoppingCarId = shoppingCarId;
    }

    public String getHspId() {
        return hspId;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public String getIsImpower() {
        return IsImpower;
    }

    public void setIsImpower(String isImpower) {
        IsImpower = isImpower;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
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
}
