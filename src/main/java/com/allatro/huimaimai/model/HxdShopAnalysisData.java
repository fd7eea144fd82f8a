/*
 * Holds analysis counters for one shop: visitor, share, buyer and finished-order counts, plus
 * order and commission totals. It is a plain bean whose accessors only copy values in and out,
 * with nothing derived between fields.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdShopAnalysisData implements Serializable {
    private int accessCount;//访问商品详情页的人数
    private int shopShareCount;//店铺分享的次数
    /**
     * The counts are ints that default to 0. A ratio such as buyCount / accessCount must guard
     * against an accessCount of 0, and in integer division 3 / 10 gives 0 rather than 0.3.
     */
    private int buyCount;//购买人数
    private int finishOrderCount;//完成订单的笔数
    /**
     * The totals are doubles, so round them before showing money amounts.
     */
    private double orderAmount;//订单总金额
    private double commissionAmount;//预估佣金

    public int getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(int accessCount) {
        this.accessCount = accessCount;
    }

    public int getShopShareCount() {
        return shopShareCount;
    }

    public void setShopShareCount(int shopShareCount) {
        this.shopShareCount = shopShareCount;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public int getFinishOrderCount() {
        return finishOrderCount;
    }

    public void setFinishOrderCount(int finishOrderCount) {
        this.finishOrderCount = finishOrderCount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }
}
