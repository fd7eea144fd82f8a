/*
 * Holds a smaller set of goods query criteria as a serializable bean: a keyword, an area code, a
 * stock flag, brand, sale-type and category filters, and two sort settings, all behind
 * pass-through accessors with no validation.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class PutUserGoods implements Serializable {
    private String[] categoryCodes;
    /**
     * Like the other arrays here, this one is stored and returned as the same reference and is
     * null until it is set.
     */
    private int[] proSaleTypes;
    private int inStock;
    private int[] brandIds;
    private String key;

    public int getInStock() {
        return inStock;
    }

    public void setInStock(int inStock) {
        this.inStock = inStock;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    private String areaCode;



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

    public int[] getProSaleTypes() {
        return proSaleTypes;
    }

    public void setProSaleTypes(int[] proSaleTypes) {
        this.proSaleTypes = proSaleTypes;
    }

    public String[] getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(String[] categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortFiled() {
        return sortFiled;
    }

    public void setSortFiled(int sortFiled) {
        this.sortFiled = sortFiled;
    }

    private int sortType;    //排序方式

    /**
     * The field and its accessors keep the spelling sortFiled, so any mapping by name must use
     * that exact key. Like sortType, it reads 0 until it is set.
     */
    private int sortFiled;

}
