/*
 * Describes one task with its progress and the coupon it awards, in fourteen String fields read
 * through getters. Because even the counts and flags are text, any numeric or yes/no check on them
 * must parse the value first and handle null, which is what an unfilled field reads.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A distribution task with its progress and the coupon it gives (QueryZOLHMMTaskManagement).
 */
public class SaleIndexTaskData implements Serializable {

    /**
     * Like indexNum, this count is text, so comparing the two numerically means parsing both, and
     * Integer.parseInt throws NumberFormatException on null or non-digit input.
     */
    private String completeIndexNum;
    private String couponTypeDesc;
    private String crrId;
    private String discountMoney;
    private String discountType;
    private String indexNum;
    private String indexRemark;
    private String indexTitle;
    private String indexType;
    private String isComplete;
    private String isSendCoupon;
    private String useAmount;
    private String useTimeEnd;
    private String useTimeStart;

    public String getCompleteIndexNum() {
        return completeIndexNum;
    }

    public String getCouponTypeDesc() {
        return couponTypeDesc;
    }

    public String getCrrId() {
        return crrId;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getIndexNum() {
        return indexNum;
    }

    public String getIndexRemark() {
        return indexRemark;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public String getIndexType() {
        return indexType;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getIsSendCoupon() {
        return isSendCoupon;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public String getUseTimeEnd() {
        return useTimeEnd;
    }

    public String getUseTimeStart() {
        return useTimeStart;
    }
}
