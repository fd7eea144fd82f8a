/*
 * Serializable holder for one goods entry in an older search-result form, with accessors that read
 * and write fields directly. Unlike SearchGoodsData, the prices and the two control-area fields
 * are Strings. getLinkToolUrl, getProImage, getProName, getProPrice and getShopName return an
 * empty string in place of null, so their results can be used without a null check. The other
 * String getters still return null when unset.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SearchOldGoodsData implements Serializable {
    private int isAdvance;
    private int proSaleType;
    private int isHHD;

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    private int comType;

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    private String priceMarketNew;

    public String getReturnCoinLabel() {
        return returnCoinLabel;
    }

    public void setReturnCoinLabel(String returnCoinLabel) {
        this.returnCoinLabel = returnCoinLabel;
    }

    private String returnCoinLabel;

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    private int isShowSelfSeller;

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    private String userSN_S;

    public int getIsHHD() {
        return isHHD;
    }

    public void setIsHHD(int isHHD) {
        this.isHHD = isHHD;
    }

    public int getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    /**
     * Returns the raw text, which is null when unset. Feeding it to Double.parseDouble throws
     * NullPointerException for null and NumberFormatException for empty or non-numeric text.
     */
    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

    private String priceMarket;

    /**
     * These flags are Strings here but ints in SearchGoodsData, so values must be compared with
     * equals() on text. Using == would compare String references, not contents.
     */
    public String getIsControlAreaGoods() {
        return isControlAreaGoods;
    }

    public void setIsControlAreaGoods(String isControlAreaGoods) {
        this.isControlAreaGoods = isControlAreaGoods;
    }

    public String getIsControlAreaRetailers() {
        return isControlAreaRetailers;
    }

    public void setIsControlAreaRetailers(String isControlAreaRetailers) {
        this.isControlAreaRetailers = isControlAreaRetailers;
    }

    private String isControlAreaGoods;
    private String isControlAreaRetailers;

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    private String specStr;

    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public void setAutoSendCoupon(String autoSendCoupon) {
        this.autoSendCoupon = autoSendCoupon;
    }

    private String autoSendCoupon;
    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    private String couponInfo;
    public String getLinkToolUrl() {
        // The empty string is substituted only at read time; the field itself still holds null.
        // Serialization or reflection-based mapping therefore sees null, not "".
        if (linkToolUrl == null) {
            return "";
        }
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    private String linkToolUrl;

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    private int isGift;
    public int getIsHaveAmount() {
        return isHaveAmount;
    }

    public void setIsHaveAmount(int isHaveAmount) {
        this.isHaveAmount = isHaveAmount;
    }

    private int isHaveAmount;

    public int getIsHsp() {
        return isHsp;
    }

    public void setIsHsp(int isHsp) {
        this.isHsp = isHsp;
    }

    private int isHsp;
    public int getIsManjian() {
        return isManjian;
    }

    public void setIsManjian(int isManjian) {
        this.isManjian = isManjian;
    }

    private int isManjian;
    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    private int isSelfSupport;
    public int getIsTaocan() {
        return isTaocan;
    }

    public void setIsTaocan(int isTaocan) {
        this.isTaocan = isTaocan;
    }

    private int isTaocan;
    public int getIsYan() {
        return isYan;
    }

    public void setIsYan(int isYan) {
        this.isYan = isYan;
    }

    private int isYan;
    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    private int minimumBuy;
    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    private int proId;
    public String getProImage() {
        // Same read-time substitution: an unset image reads as "", so callers can test isEmpty()
        // without a null check.
        if (proImage == null) {
            return "";
        }
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    private String proImage;
    public String getProName() {
        // An unset name reads as "", never null.
        if (proName == null) {
            return "";
        }
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    private String proName;
    public String getProPrice() {
        // proPrice is text. An unset price reads as "", which is not a number, so any numeric
        // parsing must still handle that case.
        if (proPrice == null) {
            return "";
        }
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    private String proPrice;
    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    private int proType;
    public String getShopName() {
        // An unset shop name reads as "".
        if (shopName == null) {
            return "";
        }
        return shopName;
    }

    /**
     * Stores null exactly as given; the null-to-empty substitution happens only in the getter.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopName;
}
