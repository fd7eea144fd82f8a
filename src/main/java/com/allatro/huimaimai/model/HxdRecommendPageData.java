/*
 * Carries the figures shown on one page: a type flag, a poster background path, commission and
 * balance amounts, a live flag and order counts by stage. Every accessor is a direct field read or
 * write, so the values are only as consistent as the code that sets them. Nothing here checks that
 * orderCount agrees with the per-stage counts.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdRecommendPageData implements Serializable {
    /**
     * Stored as a plain int with no named constants, so the meaning of each value lives with the
     * callers that compare it.
     */
    private int hmmOrHxdSort;//店铺类型标识
    private String workTableImage;//海报背景图(七牛相对路径)
    /**
     * Money fields are doubles, so 0.1 + 0.2 yields 0.30000000000000004. Round or format these
     * before display rather than comparing them for exact equality.
     */
    private double pendingCommission;//待入账佣金
    private double withdrawableBalance;//可提现余额
    /**
     * The counts default to 0 when the source leaves them out, which reads the same as a real
     * zero.
     */
    private int orderCount;//订单数量
    private int liveStatus;//直播标识
    private int waitSendCount;//待发货数量
    private int waitAcceptCount;//待收货数量
    private int afterSaleCount;//售后数量

    public int getHmmOrHxdSort() {
        return hmmOrHxdSort;
    }

    public void setHmmOrHxdSort(int hmmOrHxdSort) {
        this.hmmOrHxdSort = hmmOrHxdSort;
    }

    public double getPendingCommission() {
        return pendingCommission;
    }

    public void setPendingCommission(double pendingCommission) {
        this.pendingCommission = pendingCommission;
    }

    public double getWithdrawableBalance() {
        return withdrawableBalance;
    }

    public void setWithdrawableBalance(double withdrawableBalance) {
        this.withdrawableBalance = withdrawableBalance;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public String getWorkTableImage() {
        return workTableImage;
    }

    public void setWorkTableImage(String workTableImage) {
        this.workTableImage = workTableImage;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getWaitSendCount() {
        return waitSendCount;
    }

    public void setWaitSendCount(int waitSendCount) {
        this.waitSendCount = waitSendCount;
    }

    public int getWaitAcceptCount() {
        return waitAcceptCount;
    }

    public void setWaitAcceptCount(int waitAcceptCount) {
        this.waitAcceptCount = waitAcceptCount;
    }

    public int getAfterSaleCount() {
        return afterSaleCount;
    }

    public void setAfterSaleCount(int afterSaleCount) {
        this.afterSaleCount = afterSaleCount;
    }
}
