/*
 * Holds a followed goods item as read-only values, and the class never assigns a field itself.
 * Most prices are strings and priceDifference is a double. Unfilled strings read as null, and
 * unfilled numbers and flags read as 0 and false.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A followed goods item (GetRGoodsFocusOnList) with its price change since it was followed.
 */
public class FollowGoodsData implements Serializable {

    private String autoSendCoupon;
    private String hspPrice;
    private String linkToolUrl;
    private String price;
    /**
     * Kept as a double while the other prices are strings, so it can be compared with zero or
     * formatted without parsing. It also reads 0.0 when unfilled, so "no change" and "no data"
     * look the same.
     */
    private double priceDifference;
    private String priceMarketNew;
    private String proId;
    private String proImage;
    private String proName;
    private String proPrice;
    private String specStr;
    private int status;
    private String tag1;
    private String tag2;
    private String tag3;
    private boolean impower;
    private boolean isHsp;

    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public String getPrice() {
        return price;
    }

    public double getPriceDifference() {
        return priceDifference;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public String getProId() {
        return proId;
    }

    public String getProImage() {
        return proImage;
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

    public int getStatus() {
        return status;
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

    public boolean isImpower() {
        return impower;
    }

    public boolean isIsHsp() {
        return isHsp;
    }
}
