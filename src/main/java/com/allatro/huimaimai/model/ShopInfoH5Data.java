/*
 * Carries a shop's descriptive profile as a serializable bean: category, brand, description,
 * attribute-type and self-support codes, plus enterprise and brand introductions, each paired with
 * an on/off flag. Each method only reads or writes one field, so setters may be called in any
 * order, and fields never set stay 0, false or null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ShopInfoH5Data implements Serializable{

    private int id;
    private String userSN;
    /**
     * An int code that defaults to 0 when never set; nothing here checks its range.
     */
    private int shopAttrType;

    private String shopCategory;
    private String shopBrand;
    private String shopDesc;
    /**
     * Stored as a raw int with no mapping; an unset value reads as 0.
     */
    private int isSelfSupport;

    /**
     * Each open flag and its text are independent: setting the text does not turn the flag on, and
     * a false flag does not clear the text, so readers must check both.
     */
    public boolean isOpenEnterpriseDesc() {
        return openEnterpriseDesc;
    }

    public void setOpenEnterpriseDesc(boolean openEnterpriseDesc) {
        this.openEnterpriseDesc = openEnterpriseDesc;
    }

    public String getEnterpriseDesc() {
        return enterpriseDesc;
    }

    public void setEnterpriseDesc(String enterpriseDesc) {
        this.enterpriseDesc = enterpriseDesc;
    }

    public boolean isOpenBrandDesc() {
        return openBrandDesc;
    }

    public void setOpenBrandDesc(boolean openBrandDesc) {
        this.openBrandDesc = openBrandDesc;
    }

    public String getBrandDesc() {
        return brandDesc;
    }

    public void setBrandDesc(String brandDesc) {
        this.brandDesc = brandDesc;
    }

    //企业简介
    private boolean openEnterpriseDesc;
    private String enterpriseDesc;
    //品牌简介
    private boolean openBrandDesc;
    private String brandDesc;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public int getShopAttrType() {
        return shopAttrType;
    }

    public void setShopAttrType(int shopAttrType) {
        this.shopAttrType = shopAttrType;
    }

    public String getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(String shopCategory) {
        this.shopCategory = shopCategory;
    }

    public String getShopBrand() {
        return shopBrand;
    }

    public void setShopBrand(String shopBrand) {
        this.shopBrand = shopBrand;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }
}
