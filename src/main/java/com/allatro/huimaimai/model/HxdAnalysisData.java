/*
 * Carries a statistics snapshot: visitor, registration, order, after-sale and share counts,
 * alongside order, commission and settled or pending commission amounts. Counts are held as
 * strings and amounts as doubles. Each accessor reads or writes its field directly, so any
 * arithmetic on the counts needs parsing by the caller. No field is derived from another here.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdAnalysisData implements Serializable {
    /**
     * Nothing here ties this or the pending amount below to commissionAmount; each of the three is
     * set on its own through its setter.
     */
    private double alreadySettlementCommissionAmount;
    private double pendingSettlementCommissionAmount;
    /**
     * AccessCount : 5
     * TotalMebCount : 5
     * FinishOrderCount : 3
     * OrderAmount : 9910.26
     * CommissionAmount : 630
     * AfterSalesCount : 0
     * GoodsShareCount : 2
     * ShopShareCount : 0
     */

    private String accessCount;//访客量
    private String totalMebCount;//注册人数
    private String finishOrderCount;//订单量
    private double orderAmount;//订单金额
    private double commissionAmount;//佣金金额
    private String afterSalesCount;//售后订单数
    private String goodsShareCount;//商品分享量
    private String shopShareCount;//店铺分享量

    public double getAlreadySettlementCommissionAmount() {
        return alreadySettlementCommissionAmount;
    }

    public void setAlreadySettlementCommissionAmount(double alreadySettlementCommissionAmount) {
        this.alreadySettlementCommissionAmount = alreadySettlementCommissionAmount;
    }

    public double getPendingSettlementCommissionAmount() {
        return pendingSettlementCommissionAmount;
    }

    public void setPendingSettlementCommissionAmount(double pendingSettlementCommissionAmount) {
        this.pendingSettlementCommissionAmount = pendingSettlementCommissionAmount;
    }

    /**
     * Returns the count as text, such as "5" from the sample above. Integer.parseInt turns that
     * into 5 and throws NumberFormatException on null or non-numeric text.
     */
    public String getAccessCount() {
        return accessCount;
    }

    public void setAccessCount(String accessCount) {
        this.accessCount = accessCount;
    }

    public String getTotalMebCount() {
        return totalMebCount;
    }

    public void setTotalMebCount(String totalMebCount) {
        this.totalMebCount = totalMebCount;
    }

    public String getFinishOrderCount() {
        return finishOrderCount;
    }

    public void setFinishOrderCount(String finishOrderCount) {
        this.finishOrderCount = finishOrderCount;
    }

    /**
     * A double, so the sample 9910.26 is held as the nearest binary value; no rounding is applied
     * on read.
     */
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

    /**
     * Text like the other counts; the sample value "0" is a string, not the int 0, so comparisons
     * must be made as strings or after parsing.
     */
    public String getAfterSalesCount() {
        return afterSalesCount;
    }

    public void setAfterSalesCount(String afterSalesCount) {
        this.afterSalesCount = afterSalesCount;
    }

    public String getGoodsShareCount() {
        return goodsShareCount;
    }

    public void setGoodsShareCount(String goodsShareCount) {
        this.goodsShareCount = goodsShareCount;
    }

    public String getShopShareCount() {
        return shopShareCount;
    }

    public void setShopShareCount(String shopShareCount) {
        this.shopShareCount = shopShareCount;
    }
}
