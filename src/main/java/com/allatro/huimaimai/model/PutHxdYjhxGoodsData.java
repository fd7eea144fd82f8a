/*
 * Carries the filter, sort and scope options of a goods query, built empty and filled through
 * setters. It holds the same list filters, int flags, sale types and allowance category fields as
 * PutHxdGoodsData, but lacks that class's goodsStatus and its isCBGoods, isHot and
 * isAllowanceGoods booleans. Unset fields read as null for lists and strings and 0 for ints.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every value must be set one by one.
 */
public class PutHxdYjhxGoodsData implements Serializable {

    /**
     * List setters keep the caller's list, not a copy; an unset list stays null rather than empty,
     * so readers must handle null.
     */
    private List<Integer> priceChanges;
    private List<Integer> brandIds;
    private List<String> codeLevel1s;
    private List<String> codeLevel2s;
    private List<String> codeLevel3s;
    /**
     * These flags and orderType are plain ints with no range check here, defaulting to 0.
     */
    private int isComprehensive;
    private int isProPrice;
    private int isCommission;
    private int isProCount;
    private int orderType;
    private String userSN_R;
    /**
     * The explicit 0 equals the int default, as does strategyType below.
     */
    private int distributionColumnId = 0;
    private String proName;
    private String areaCode;
    /**
     * A list of sale types, so several can be requested together.
     */
    private List<Integer> proSaleTypes;
    private int strategyType = 0;
    /**
     * Code and name are separate fields set by separate setters; nothing here keeps them
     * consistent with each other.
     */
    private String allowanceCategoryCode;
    private String allowanceCategoryName;

    public List<Integer> getProSaleTypes() {
        return proSaleTypes;
    }

    public void setProSaleTypes(List<Integer> proSaleTypes) {
        this.proSaleTypes = proSaleTypes;
    }

    public String getAllowanceCategoryName() {
        return allowanceCategoryName;
    }

    public void setAllowanceCategoryName(String allowanceCategoryName) {
        this.allowanceCategoryName = allowanceCategoryName;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getDistributionColumnId() {
        return distributionColumnId;
    }

    public void setDistributionColumnId(int distributionColumnId) {
        this.distributionColumnId = distributionColumnId;
    }

    public String getAllowanceCategoryCode() {
        return allowanceCategoryCode;
    }

    public void setAllowanceCategoryCode(String allowanceCategoryCode) {
        this.allowanceCategoryCode = allowanceCategoryCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * Returns the stored list itself, so a caller can change this object's filter through the
     * returned reference.
     */
    public List<Integer> getPriceChanges() {
        return priceChanges;
    }

    public void setPriceChanges(List<Integer> priceChanges) {
        this.priceChanges = priceChanges;
    }

    public List<Integer> getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(List<Integer> brandIds) {
        this.brandIds = brandIds;
    }

    public List<String> getCodeLevel1s() {
        return codeLevel1s;
    }

    public void setCodeLevel1s(List<String> codeLevel1s) {
        this.codeLevel1s = codeLevel1s;
    }

    public List<String> getCodeLevel2s() {
        return codeLevel2s;
    }

    public void setCodeLevel2s(List<String> codeLevel2s) {
        this.codeLevel2s = codeLevel2s;
    }

    public List<String> getCodeLevel3s() {
        return codeLevel3s;
    }

    public void setCodeLevel3s(List<String> codeLevel3s) {
        this.codeLevel3s = codeLevel3s;
    }

    public int getIsComprehensive() {
        return isComprehensive;
    }

    public void setIsComprehensive(int isComprehensive) {
        this.isComprehensive = isComprehensive;
    }

    public int getIsProPrice() {
        return isProPrice;
    }

    public void setIsProPrice(int isProPrice) {
        this.isProPrice = isProPrice;
    }

    public int getIsCommission() {
        return isCommission;
    }

    public void setIsCommission(int isCommission) {
        this.isCommission = isCommission;
    }

    public int getIsProCount() {
        return isProCount;
    }

    public void setIsProCount(int isProCount) {
        this.isProCount = isProCount;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getUserSN_R() {
        return userSN_R;
    }

    public void setUserSN_R(String userSN_R) {
        this.userSN_R = userSN_R;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
