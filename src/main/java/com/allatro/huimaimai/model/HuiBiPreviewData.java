/*
 * Carries the figures shown before coins are spent on an order: balance, deduction ratio, cash
 * value, per-order limits, allowed order types and two blocking flags. All fields are set and read
 * through plain accessors and nothing is computed here. In the sample above, DiscountMoney 90
 * equals TotalCount 100 times DeductibleRatio 0.9, but that holds only if whoever sets the fields
 * keeps it so.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

public class HuiBiPreviewData implements Serializable {

    /**
     * DeductibleRatio : 0.9
     * ScopeOfUse : [1,2,3]
     * TotalCount : 100
     * DiscountMoney : 90
     * CountByOrder : 10
     * ruleImage : 图片地址
     */

    private double deductibleRatio;//抵用比例
    private int totalCount;//会币总数
    private double discountMoney;//可抵现
    private int countByOrder;//使用上线
    private String ruleImage;//规则图片地址
    private List<Integer> scopeOfUse;//类型 1采购单，2采购单样品，3特惠购
    private int minUserCountByOrder;//单次最少使用数量
    private boolean isFreeze;//是否冻结
    private boolean isOutLimitCountByDay;//是否超出天数限制

    public double getDeductibleRatio() {
        return deductibleRatio;
    }

    public void setDeductibleRatio(double deductibleRatio) {
        this.deductibleRatio = deductibleRatio;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller's edits change this object.
     * The result is null if setScopeOfUse never ran.
     */
    public List<Integer> getScopeOfUse() {
        return scopeOfUse;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getScopeOfUse.
     */
    public void setScopeOfUse(List<Integer> scopeOfUse) {
        this.scopeOfUse = scopeOfUse;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getCountByOrder() {
        return countByOrder;
    }

    public void setCountByOrder(int countByOrder) {
        this.countByOrder = countByOrder;
    }

    public String getRuleImage() {
        return ruleImage;
    }

    public void setRuleImage(String ruleImage) {
        this.ruleImage = ruleImage;
    }

    public int getMinUserCountByOrder() {
        return minUserCountByOrder;
    }

    public void setMinUserCountByOrder(int minUserCountByOrder) {
        this.minUserCountByOrder = minUserCountByOrder;
    }

    /**
     * The accessor names isIsFreeze and setIsFreeze give the bean property isFreeze.
     */
    public boolean isIsFreeze() {
        return isFreeze;
    }

    public void setIsFreeze(boolean isFreeze) {
        this.isFreeze = isFreeze;
    }

    public boolean isIsOutLimitCountByDay() {
        return isOutLimitCountByDay;
    }

    public void setIsOutLimitCountByDay(boolean isOutLimitCountByDay) {
        this.isOutLimitCountByDay = isOutLimitCountByDay;
    }
}
