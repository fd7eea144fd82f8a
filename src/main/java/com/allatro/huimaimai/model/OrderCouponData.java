/*
 * Holds one coupon's type name, discount, use condition, end and remark, all as Strings with only
 * getters. The class neither parses the discount nor checks the end, and unset values read null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A coupon received with a paid order (GetOrderCouponList).
 */
public class OrderCouponData implements Serializable {

    private String couponTypeName;
    private String discount;
    private String discountUseCondition;
    private String end;
    private String remark;

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountUseCondition() {
        return discountUseCondition;
    }

    public String getEnd() {
        return end;
    }

    public String getRemark() {
        return remark;
    }
}
