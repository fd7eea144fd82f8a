/*
 * Holds one goods entry as private fields with a getter and setter each: ids, supplier and brand,
 * first-level category, sale type, price, self-support flags, images, spec, standard code, link
 * and date added. No method derives or checks anything, so unset ints read 0 and unset strings
 * null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ImpowerGoodsData implements Serializable {
    /**
     * comType and proSaleType are plain ints with no allowed range enforced, so any value set is
     * kept.
     */
    private int comType;
    private int minimumBuy;
    private int proId;
    private String supplierSN;
    private String proName;
    private int brandId;
    private String brandName;
    private String codeLevel1;
    private String codeLevelName1;
    private int proSaleType;//分类
    /**
     * Price is held as a string here, unlike the double proPrice of HxdWorkTableListData, so
     * callers parse it before any arithmetic.
     */
    private String proPrice;//价格
    /**
     * These flags are ints, while HxdWorkTableListData keeps isSelfSupport as a boolean, so
     * copying between the two needs an explicit conversion.
     */
    private int isSelfSupport;//是否分销宝
    private int isShowSelfSeller;//能否加入分销宝
    private String images;
    private String specStr;
    private String standardCode;
    private String linkToolUrl;
    /**
     * Kept as the raw string set; no date parsing happens here.
     */
    private String dateAdded;

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getSupplierSN() {
        return supplierSN;
    }

    public void setSupplierSN(String supplierSN) {
        this.supplierSN = supplierSN;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCodeLevel1() {
        return codeLevel1;
    }

    public void setCodeLevel1(String codeLevel1) {
        this.codeLevel1 = codeLevel1;
    }

    public String getCodeLevelName1() {
        return codeLevelName1;
    }

    public void setCodeLevelName1(String codeLevelName1) {
        this.codeLevelName1 = codeLevelName1;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    /**
     * Because the field is an int, the getter is named getIsSelfSupport rather than is..., which
     * gives the bean property isSelfSupport.
     */
    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }
}
