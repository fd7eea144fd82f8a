/*
 * Collects the filter, sort and scope options of a goods query in one serializable object that
 * starts empty and is filled through setters. Multi-valued filters (price changes, brand ids,
 * three levels of category codes, sale types) are lists, while the is-prefixed ints and orderType
 * hold numeric codes rather than booleans. Fields never set keep Java defaults: null for lists and
 * strings, 0 for ints, false for booleans.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared constructor only the implicit no-argument one exists, so a caller must call
 * each setter it needs before the object is used.
 */
public class PutHxdGoodsData implements Serializable {

    /**
     * The list setters store the caller's list itself, not a copy, so changing that list
     * afterwards also changes what this object holds.
     */
    private List<Integer> priceChanges;
    private List<Integer> brandIds;
    private List<String> codeLevel1s;
    private List<String> codeLevel2s;
    private List<String> codeLevel3s;
    /**
     * These four flags are ints, not booleans, so they can carry codes other than 0 and 1; unset
     * they read as 0.
     */
    private int isComprehensive;
    private int isProPrice;
    private int isCommission;
    private int isProCount;
    private int orderType;
    private String userSN_R;
    private int goodsStatus;
    private String proName;
    private String areaCode;


    /**
     * Unlike the int flags above, isCBGoods, isHot and isAllowanceGoods are true booleans and
     * default to false.
     */
    private boolean isCBGoods;
    /**
     * The explicit 0 equals the int default, so leaving this unset and setting it to 0 give the
     * same value.
     */
    private int distributionColumnId = 0;
    private boolean isHot;
    private String allowanceCategoryCode;
    private List<Integer> proSaleTypes;
    private boolean isAllowanceGoods;
    private String allowanceCategoryName;
    /**
     * Starts at 0, like distributionColumnId.
     */
    private int strategyType = 0;

    public boolean isCBGoods() {
        return isCBGoods;
    }

    /**
     * The setter is named setCBGoods, without the field's is prefix; setHot and setAllowanceGoods
     * follow the same pattern.
     */
    public void setCBGoods(boolean CBGoods) {
        isCBGoods = CBGoods;
    }

    public boolean isAllowanceGoods() {
        return isAllowanceGoods;
    }

    public void setAllowanceGoods(boolean allowanceGoods) {
        isAllowanceGoods = allowanceGoods;
    }

    /**
     * A list, so one query can name several sale types, whereas PutHxdList01Data and its siblings
     * carry a single int proSaleType.
     */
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

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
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

    public boolean isHot() {
        return isHot;
    }

    public void setHot(boolean hot) {
        isHot = hot;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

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

    /**
     * Returns the stored int as is; nothing here limits it to 0 or 1.
     */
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
