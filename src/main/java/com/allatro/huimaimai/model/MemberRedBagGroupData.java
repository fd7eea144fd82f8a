/*
 * Wraps a list of welfare coupons, each a CouponListBean whose amounts, count and end time are all
 * held as text, so callers must convert them before any arithmetic or date comparison.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The member welfare coupons (PGetHmmHyflInfo).
 */
public class MemberRedBagGroupData implements Serializable {

    private ArrayList<CouponListBean> couponList;

    /**
     * This returns the list field itself, not a copy, so a caller's changes show in this object;
     * it is null when no list was set.
     */
    public ArrayList<CouponListBean> getCouponList() {
        return couponList;
    }

    public static class CouponListBean implements Serializable {

        private String couponTypeDesc;
        private String discountMoney;
        private String hyflCouponNum;
        private String useAmount;
        private String useTimeEnd;

        public String getCouponTypeDesc() {
            return couponTypeDesc;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getHyflCouponNum() {
            return hyflCouponNum;
        }

        public String getUseAmount() {
            return useAmount;
        }

        public String getUseTimeEnd() {
            return useTimeEnd;
        }
    }
}
