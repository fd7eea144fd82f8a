/*
 * Holds a follow-shop coupon as four read-only strings, with no constructor or setters declared
 * here.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A coupon given for following a shop.
 */
public class ShopFollowCouponData implements Serializable {

    private String condition;
    private String couponTypeDesc;
    private String couponTypeName;
    /**
     * useAmount is kept as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String useAmount;

    public String getCondition() {
        return condition;
    }

    public String getCouponTypeDesc() {
        return couponTypeDesc;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getUseAmount() {
        return useAmount;
    }
}
