/*
 * Holds one shop entry from a shop search: display text and an image reference, a star level and
 * three scores, two flags, and a list of product summaries, each a ProductListDTO. Every value is
 * a plain field read and written through accessors. Nothing here is computed or validated. The
 * only constructor takes isTips, so each instance fixes that flag when it is created. Every other
 * field starts at its Java default, null or false, until a setter runs.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 店铺搜索
 */
public class SearchShopData implements Serializable {

    private String selfSupport;
    private String userSN_S;
    private String publicityImg;
    private String shopName;
    private String propagandaContent;
    /**
     * The star level and the three scores below are kept as strings. Any numeric comparison or
     * formatting needs parsing by the caller, and a value that was never set stays null.
     */
    private String starLevel;
    private boolean isHHHD;
    private String shopProductScore;
    private String serviceScore;
    private String logisticScore;
    /**
     * This is null until setProductList runs. The getter hands back this same list object, so
     * changes made through it show up in this instance.
     */
    private ArrayList<ProductListDTO> productList;

    /**
     * Only the constructor and setTips write this flag, and no other field depends on it.
     */
    private boolean isTips;

    public boolean isTips() {
        return isTips;
    }

    public void setTips(boolean tips) {
        isTips = tips;
    }

    /**
     * No no-argument constructor is declared, so any code that creates this class must pass isTips
     * explicitly.
     */
    public SearchShopData(boolean isTips) {
        this.isTips = isTips;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public String getPublicityImg() {
        return publicityImg;
    }

    public void setPublicityImg(String publicityImg) {
        this.publicityImg = publicityImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getPropagandaContent() {
        return propagandaContent;
    }

    public void setPropagandaContent(String propagandaContent) {
        this.propagandaContent = propagandaContent;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * These accessors keep the field's is prefix (isIsHHHD, setIsHHHD), unlike isTips and setTips,
     * which drop it. Code that looks the property up by name must use these exact names.
     */
    public boolean isIsHHHD() {
        return isHHHD;
    }

    public void setIsHHHD(boolean isHHHD) {
        this.isHHHD = isHHHD;
    }

    public String getShopProductScore() {
        return shopProductScore;
    }

    public void setShopProductScore(String shopProductScore) {
        this.shopProductScore = shopProductScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getLogisticScore() {
        return logisticScore;
    }

    public void setLogisticScore(String logisticScore) {
        this.logisticScore = logisticScore;
    }

    public String getSelfSupport() {
        return selfSupport;
    }

    public void setSelfSupport(String selfSupport) {
        this.selfSupport = selfSupport;
    }

    public ArrayList<ProductListDTO> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<ProductListDTO> productList) {
        this.productList = productList;
    }

    /**
     * One product summary inside a shop entry. It holds no reference back to its shop.
     */
    public static class ProductListDTO implements Serializable {

        /**
         * proId is a primitive int, so an id that was never set reads as 0 rather than null.
         */
        private int proId;
        private String productImgUrl;
        /**
         * Two forms of market price sit side by side: priceMarket as a double that defaults to
         * 0.0, and priceMarketNew as a string that defaults to null. Nothing here keeps them in
         * step.
         */
        private double priceMarket;
        private String priceMarketNew;
        private String showPrice;


        public String getPriceMarketNew() {
            return priceMarketNew;
        }

        public void setPriceMarketNew(String priceMarketNew) {
            this.priceMarketNew = priceMarketNew;
        }

        public String getShowPrice() {
            return showPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public String getProductImgUrl() {
            return productImgUrl;
        }

        public void setProductImgUrl(String productImgUrl) {
            this.productImgUrl = productImgUrl;
        }

        public double getPriceMarket() {
            return priceMarket;
        }

        public void setPriceMarket(double priceMarket) {
            this.priceMarket = priceMarket;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }
    }
}
