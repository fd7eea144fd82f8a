/*
 * Holds one goods line of an order as mutable properties, each read and written through a matching
 * getter and setter that stores or returns the value as given, with no checks or conversion.
 * Prices and the modification date are kept as text, so any parsing, arithmetic or formatting
 * happens in the code that uses them. Flag-like values are plain ints with no range enforced here.
 * Every field is a String or a primitive, so default Java serialization covers the whole object.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 订单中的商品信息
 */
public class OrderGoodsData implements Serializable {
    private String imageUrl;
    private String skuCode;
    private String skuName;
    /**
     * Kept as an int, not a boolean, so any non-zero value is possible; like the other int fields
     * it reads 0 until set.
     */
    private int isSelfSupport;
    private int proSaleType;
    /**
     * The price fields are strings, so setters keep whatever text is passed, including null or a
     * value that is not a number.
     */
    private String depositProPrice;
    private String proPrice;
    private String matrixPrice;
    private int isHaveHighGradePrice;
    private int purchased;
    /**
     * Kept as raw text; no date format is checked or applied here.
     */
    private String dateModify;
    private int isHaveAmount;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public String getDepositProPrice() {
        return depositProPrice;
    }

    public void setDepositProPrice(String depositProPrice) {
        this.depositProPrice = depositProPrice;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getMatrixPrice() {
        return matrixPrice;
    }

    public void setMatrixPrice(String matrixPrice) {
        this.matrixPrice = matrixPrice;
    }

    public int getIsHaveHighGradePrice() {
        return isHaveHighGradePrice;
    }

    public void setIsHaveHighGradePrice(int isHaveHighGradePrice) {
        this.isHaveHighGradePrice = isHaveHighGradePrice;
    }

    public int getPurchased() {
        return purchased;
    }

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    public int getIsHaveAmount() {
        return isHaveAmount;
    }

    public void setIsHaveAmount(int isHaveAmount) {
        this.isHaveAmount = isHaveAmount;
    }
}
