/*
 * Holds one goods entry of a control-area listing as a flat, serializable bean. It covers the SKU
 * and its brand, three category codes, price and purchase quantities, the selling shop and its
 * contact, and status, recommendation and two sort keys. Every field is a String with a plain
 * getter and setter. No method checks, parses or converts a value, so whatever a caller or a
 * deserializer puts in comes back out unchanged.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java computes a default one from
 * the class shape. Adding, removing or retyping a field changes that value, and older serialized
 * copies then fail to read back.
 */
public class ControlAreaGoodsData implements Serializable {

    private String linkTool;
    private String specStr;
    /**
     * Yes/no style flags such as this one, isHaveHighGradePrice, isSelfSupport and isRecommend are
     * kept as raw strings. The class never compares them to anything, so the code that reads them
     * decides what their values mean.
     */
    private String isControlArea;
    private String images;
    private String controlAreaBrandId;
    private String controlAreaBrandName;
    private String skuCode;
    private String skuName;
    private String brandId;
    private String brandName;
    /**
     * The three category levels are independent strings; nothing here requires codeLevel2 to
     * belong to codeLevel1, and only the third level has a paired name field.
     */
    private String codeLevel1;
    private String codeLevel2;
    private String codeLevel3;
    private String codeLevelName3;
    /**
     * Price and the quantity fields below are text, not numbers. A caller doing arithmetic, or
     * comparing an amount against minimumBuy or oneOrderMaxBuyNum, must parse them itself and
     * handle null, which each field holds until its setter runs.
     */
    private String proPrice;
    private String isHaveHighGradePrice;
    private String amount;
    private String minimumBuy;
    private String pieceOfNum;
    private String oneOrderMaxBuyNum;
    private String shopName;
    private String realName;
    private String phone;
    private String isSelfSupport;
    private String status;
    /**
     * Kept as the text it was given, with no date format parsed or enforced, so ordering by this
     * value is string ordering unless a caller converts it.
     */
    private String dateModify;
    private String isRecommend;
    /**
     * cSort and pSort are strings, so comparing them with String ordering puts "10" before "9"
     * unless a caller parses them to numbers first.
     */
    private String cSort;
    private String pSort;

    public String getLinkTool() {
        return linkTool;
    }

    public void setLinkTool(String linkTool) {
        this.linkTool = linkTool;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getIsControlArea() {
        return isControlArea;
    }

    public void setIsControlArea(String isControlArea) {
        this.isControlArea = isControlArea;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getControlAreaBrandId() {
        return controlAreaBrandId;
    }

    public void setControlAreaBrandId(String controlAreaBrandId) {
        this.controlAreaBrandId = controlAreaBrandId;
    }

    public String getControlAreaBrandName() {
        return controlAreaBrandName;
    }

    public void setControlAreaBrandName(String controlAreaBrandName) {
        this.controlAreaBrandName = controlAreaBrandName;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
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

    public String getCodeLevel2() {
        return codeLevel2;
    }

    public void setCodeLevel2(String codeLevel2) {
        this.codeLevel2 = codeLevel2;
    }

    public String getCodeLevel3() {
        return codeLevel3;
    }

    public void setCodeLevel3(String codeLevel3) {
        this.codeLevel3 = codeLevel3;
    }

    public String getCodeLevelName3() {
        return codeLevelName3;
    }

    public void setCodeLevelName3(String codeLevelName3) {
        this.codeLevelName3 = codeLevelName3;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getIsHaveHighGradePrice() {
        return isHaveHighGradePrice;
    }

    public void setIsHaveHighGradePrice(String isHaveHighGradePrice) {
        this.isHaveHighGradePrice = isHaveHighGradePrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(String minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public String getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(String pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
    }

    public String getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    public void setOneOrderMaxBuyNum(String oneOrderMaxBuyNum) {
        this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(String isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    public String getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    /**
     * Accessor names keep the field's lowercase first letter (getcSort, setcSort, getpSort,
     * setpSort), so code that looks properties up by name must use this exact spelling.
     */
    public String getcSort() {
        return cSort;
    }

    public void setcSort(String cSort) {
        this.cSort = cSort;
    }

    public String getpSort() {
        return pSort;
    }

    public void setpSort(String pSort) {
        this.pSort = pSort;
    }
}
