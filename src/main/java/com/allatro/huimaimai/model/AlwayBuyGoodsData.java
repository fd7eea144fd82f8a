/*
 * Holds one row of the bought-before goods list: prices, images, tags, buy history and the flags
 * that decide whether the goods can be bought. No constructor or setter is declared, so each field
 * holds its Java default (null, 0, 0.0 or false) until something writes it from outside these
 * methods.
 */
package com.allatro.huimaimai.model;

import android.graphics.Matrix;
import java.io.Serializable;

/**
 * A goods row of the "bought before" list, with its prices, tags and the flags that decide whether
 * it can be bought.
 */
public class AlwayBuyGoodsData implements Serializable {

    private String autoSendCoupon;
    private String buyCount;
    /**
     * diffPrice is the only numeric price. The other prices are Strings, so any arithmetic on them
     * needs parsing, and a null or non-numeric value has to be handled by the caller.
     */
    private double diffPrice;
    private String hspPrice;
    private String images;
    private String lastBuyTime;
    private String linkToolUrl;
    private String matrixPrice;
    private String priceMarketNew;
    /**
     * An int, so a missing id reads as 0 rather than null.
     */
    private int proId;
    private String proName;
    private String proPrice;
    private String specStr;
    /**
     * Three separate label strings; any of them may be null.
     */
    private String tag1;
    private String tag2;
    private String tag3;
    private String userSN_S;
    /**
     * A flag that was never set reads as false.
     */
    private boolean amount;
    private boolean areaSale;
    private boolean impower;
    private boolean isHsp;
    private boolean notAddShoppingCart;
    private boolean offSale;

    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public double getDiffPrice() {
        return diffPrice;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public String getImages() {
        return images;
    }

    public String getLastBuyTime() {
        return lastBuyTime;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public String getMatrixPrice() {
        return matrixPrice;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public int getProId() {
        return proId;
    }

    public String getProName() {
        return proName;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getSpecStr() {
        return specStr;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public boolean isAmount() {
        return amount;
    }

    public boolean isAreaSale() {
        return areaSale;
    }

    public boolean isImpower() {
        return impower;
    }

    /**
     * The name isIsHsp comes from the field itself starting with "is"; JavaBeans tools derive the
     * property name isHsp from this getter.
     */
    public boolean isIsHsp() {
        return isHsp;
    }

    public boolean isNotAddShoppingCart() {
        return notAddShoppingCart;
    }

    public boolean isOffSale() {
        return offSale;
    }
}
