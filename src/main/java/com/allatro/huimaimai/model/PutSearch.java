/*
 * Holds a set of search criteria as a mutable, serializable bean: a keyword, an area code, price
 * bounds, shop, brand, category, label and spec filters, several int flags and a sort type. Each
 * getter returns its field and each setter assigns it, with no validation, defaulting or copying,
 * so the object holds exactly what the caller last set. Unset int fields read as 0, the boolean as
 * false, and unset arrays and strings as null, so any consumer has to handle those values.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or retyping a field changes that id, and instances serialized before the change
 * then fail to deserialize with InvalidClassException.
 */
public class PutSearch implements Serializable {
    /**
     * Arrays are stored and returned by reference. The setter keeps the caller's array and the
     * getter hands back that same array, so changing its elements later also changes this search
     * object.
     */
    private int[] shopIds;
    /**
     * Kept as an int, so 0 serves both as the unset value and as a real id of 0, and the two
     * cannot be told apart here. firstCategoryId, by contrast, is a String and stays null until it
     * is set.
     */
    private int caCategoryId;

    public int[] getProSaleTypes() {
        return proSaleTypes;
    }

    public void setProSaleTypes(int[] proSaleTypes) {
        this.proSaleTypes = proSaleTypes;
    }

    private int[] proSaleTypes;

    public String getFirstCategoryId() {
        return firstCategoryId;
    }

    public void setFirstCategoryId(String firstCategoryId) {
        this.firstCategoryId = firstCategoryId;
    }

    private String firstCategoryId;
    private int isSelfSupport;
    private String userSN_S;
    private int[] customLabelIds;
    private int isPresale;
    /**
     * The accessors are isNewCode() and setNewCode(), so JavaBeans introspection names this
     * property newCode while the field is isNewCode. A mapper that works from fields and one that
     * works from bean properties will therefore use different keys.
     */
    private boolean isNewCode;
    private int[] labelIds;
    private String key;
    private String areaCode;
    /**
     * Price bounds are kept as unparsed strings. Nothing here checks that they are numeric or that
     * minPrice does not exceed maxPrice, so setting "50" and "10" is stored exactly as given.
     */
    private String minPrice;
    private String maxPrice;
    private String crrId;
    private int sortType;
    private int isAdvance;
    private int isApp;
    private int isControlArea;
    private String floorKey;
    /**
     * A single String, unlike the array-typed id filters, so the caller decides how several ids
     * are joined into it.
     */
    private String notInProIds;
    private int inStock;
    private int isActivity;
    private int[] brandIds;
    private String[] categoryCodes;
    private int[] specIds;

    public int[] getCustomLabelIds() {
        return customLabelIds;
    }

    public void setCustomLabelIds(int[] customLabelIds) {
        this.customLabelIds = customLabelIds;
    }

    public boolean isNewCode() {
        return isNewCode;
    }

    public void setNewCode(boolean newCode) {
        isNewCode = newCode;
    }

    public String getNotInProIds() {
        return notInProIds;
    }

    public void setNotInProIds(String notInProIds) {
        this.notInProIds = notInProIds;
    }

    public int[] getShopIds() {
        return shopIds;
    }

    public void setShopIds(int[] shopIds) {
        this.shopIds = shopIds;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int[] getBrandIds() {
        return brandIds;
    }

    public void setBrandIds(int[] brandIds) {
        this.brandIds = brandIds;
    }

    public String[] getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(String[] categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public int[] getLabelIds() {
        return labelIds;
    }

    public void setLabelIds(int[] labelIds) {
        this.labelIds = labelIds;
    }

    public int[] getSpecIds() {
        return specIds;
    }

    public void setSpecIds(int[] specIds) {
        this.specIds = specIds;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getCrrId() {
        return crrId;
    }

    public void setCrrId(String crrId) {
        this.crrId = crrId;
    }

    public int getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }

    public int getIsApp() {
        return isApp;
    }

    public void setIsApp(int isApp) {
        this.isApp = isApp;
    }

    public int getIsControlArea() {
        return isControlArea;
    }

    public void setIsControlArea(int isControlArea) {
        this.isControlArea = isControlArea;
    }

    public int getIsPresale() {
        return isPresale;
    }

    public void setIsPresale(int isPresale) {
        this.isPresale = isPresale;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public int getCaCategoryId() {
        return caCategoryId;
    }

    public void setCaCategoryId(int caCategoryId) {
        this.caCategoryId = caCategoryId;
    }

    public String getFloorKey() {
        return floorKey;
    }

    public void setFloorKey(String floorKey) {
        this.floorKey = floorKey;
    }
}
