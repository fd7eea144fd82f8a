/*
 * Mutable Serializable holder for one shop's display text (name, description, logo reference) and
 * its summary figures, each behind a plain getter/setter with no computation.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdIndexInfoData implements Serializable {

    private String shopName;
    private String shopDesc;
    private String shopLogo;

    /**
     * finishOrderCount is a String while the money totals are doubles, so using it as a number
     * needs a parse, and when unset it is null rather than 0.
     */
    private String finishOrderCount;
    private double orderAmount;
    /**
     * commissionAmountAddUp and todayCommissionAmountAddUp are stored separately; nothing here
     * derives one from the other or checks that today's figure stays within the running total.
     */
    private double commissionAmountAddUp;
    private double todayCommissionAmountAddUp;

    public double getTodayCommissionAmountAddUp() {
        return todayCommissionAmountAddUp;
    }

    public void setTodayCommissionAmountAddUp(double todayCommissionAmountAddUp) {
        this.todayCommissionAmountAddUp = todayCommissionAmountAddUp;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public String getFinishOrderCount() {
        return finishOrderCount;
    }

    public void setFinishOrderCount(String finishOrderCount) {
        this.finishOrderCount = finishOrderCount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getCommissionAmountAddUp() {
        return commissionAmountAddUp;
    }

    public void setCommissionAmountAddUp(double commissionAmountAddUp) {
        this.commissionAmountAddUp = commissionAmountAddUp;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

}
