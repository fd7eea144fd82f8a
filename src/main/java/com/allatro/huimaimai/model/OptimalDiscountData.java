/*
 * Carries a discount result as a serializable bean. It holds a total price, an allowance flag and
 * amount, manjian and coupon discount amounts, one ActivityManjian and two CouponInfo lists. Every
 * method stores or returns its field as is. Nothing is computed here, so totalPrice is not
 * recalculated when a discount amount changes. Money is held as double in the outer class and in
 * ActivityManjian, but as String in CouponInfo.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

public class OptimalDiscountData implements Serializable {

    /**
     * Nothing links these amounts; any consistency among them comes from the code that sets them.
     * For example, setting couponDiscountAmount to 3.0 leaves totalPrice as it was.
     */
    private double totalPrice;
    /**
     * The flag and the amount share a setter name, and Java picks the overload by argument type.
     * setAllowancePrice(true) sets isAllowancePrice. setAllowancePrice(5) widens the int to double
     * and sets allowancePrice to 5.0.
     */
    private boolean isAllowancePrice;
    private double allowancePrice;
    private double manjianDiscountAmount;
    private double couponDiscountAmount;
    private ActivityManjian activityManjian;
    /**
     * couponInfos and receiveCouponInfos are separate lists of the same type, both null until set.
     * Each setter stores the caller's list itself.
     */
    private List<CouponInfo> couponInfos;
    private List<CouponInfo> receiveCouponInfos;

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

    public double getAllowancePrice() {
        return allowancePrice;
    }

    public void setAllowancePrice(double allowancePrice) {
        this.allowancePrice = allowancePrice;
    }

    public double getManjianDiscountAmount() {
        return manjianDiscountAmount;
    }

    public void setManjianDiscountAmount(double manjianDiscountAmount) {
        this.manjianDiscountAmount = manjianDiscountAmount;
    }

    public double getCouponDiscountAmount() {
        return couponDiscountAmount;
    }

    public void setCouponDiscountAmount(double couponDiscountAmount) {
        this.couponDiscountAmount = couponDiscountAmount;
    }

    public List<CouponInfo> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<CouponInfo> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public List<CouponInfo> getReceiveCouponInfos() {
        return receiveCouponInfos;
    }

    public void setReceiveCouponInfos(List<CouponInfo> receiveCouponInfos) {
        this.receiveCouponInfos = receiveCouponInfos;
    }

    public ActivityManjian getActivityManjian() {
        return activityManjian;
    }

    public void setActivityManjian(ActivityManjian activityManjian) {
        this.activityManjian = activityManjian;
    }

    /**
     * Static nested, so it serializes without an outer instance. Its discountAmount is independent
     * of the outer manjianDiscountAmount, and manjianRuleDesc starts as null and is stored by
     * reference.
     */
    public static class ActivityManjian implements Serializable {

        private int aId;
        private String endDate;
        private double discountAmount;
        private boolean isManjian;
        private List<String> manjianRuleDesc;

        /**
         * getaId/setaId keep a lowercase letter after get and set, so JavaBeans tools name the
         * property aId, matching the field.
         */
        public int getaId() {
            return aId;
        }

        public void setaId(int aId) {
            this.aId = aId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public boolean isManjian() {
            return isManjian;
        }

        public void setManjian(boolean manjian) {
            isManjian = manjian;
        }

        public List<String> getManjianRuleDesc() {
            return manjianRuleDesc;
        }

        public void setManjianRuleDesc(List<String> manjianRuleDesc) {
            this.manjianRuleDesc = manjianRuleDesc;
        }
    }

    /**
     * Every field here is a String, including the money and id values. Turning discountMoney or
     * useAmount into numbers takes parsing: Double.parseDouble("5") gives 5.0, while null or
     * non-numeric text throws.
     */
    public static class CouponInfo implements Serializable {

        private String id;
        private String couponDisplayTime;
        private String discountMoney;
        private String scopeDesc;
        private String lssuingPlatform;
        private String couponType;
        private String crrId;
        private String useAmount;

        public String getUseAmount() {
            return useAmount;
        }

        public void setUseAmount(String useAmount) {
            this.useAmount = useAmount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCouponDisplayTime() {
            return couponDisplayTime;
        }

        public void setCouponDisplayTime(String couponDisplayTime) {
            this.couponDisplayTime = couponDisplayTime;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getScopeDesc() {
            return scopeDesc;
        }

        public void setScopeDesc(String scopeDesc) {
            this.scopeDesc = scopeDesc;
        }

        public String getLssuingPlatform() {
            return lssuingPlatform;
        }

        public void setLssuingPlatform(String lssuingPlatform) {
            this.lssuingPlatform = lssuingPlatform;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        /**
         * getCrrid/setCrrid spell the property crrid while the field is crrId. Accessor-based
         * tools and field-based tools therefore use names that differ in case.
         */
        public String getCrrid() {
            return crrId;
        }

        public void setCrrid(String crrid) {
            this.crrId = crrid;
        }
    }
}
