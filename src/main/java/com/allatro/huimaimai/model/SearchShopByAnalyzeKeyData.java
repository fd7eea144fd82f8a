/*
 * Serializable holder for one shop match in search results, carrying the shop name, an image,
 * promotional text, a star level, three score fields and a boolean flag. Each value is read and
 * written directly through its accessor. The scores and the star level are Strings, so callers
 * must convert them before any numeric comparison. Unset Strings read as null, and the flag reads
 * as false.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SearchShopByAnalyzeKeyData implements Serializable {
    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    private String userSN_S;

    public String getPublicityImg() {
        return publicityImg;
    }

    public void setPublicityImg(String publicityImg) {
        this.publicityImg = publicityImg;
    }

    private String publicityImg;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    private String shopName;

    public String getPropagandaContent() {
        return propagandaContent;
    }

    public void setPropagandaContent(String propagandaContent) {
        this.propagandaContent = propagandaContent;
    }

    private String propagandaContent;

    /**
     * Text, not a number. Natural String ordering puts "10" before "9", so sorting on this value
     * needs numeric parsing first.
     */
    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    private String starLevel;

    /**
     * Follows the JavaBeans boolean pattern, so bean-based tools see the property as isHHHD, which
     * matches the field name.
     */
    public boolean isIsHHHD() {
        return isHHHD;
    }

    public void setIsHHHD(boolean isHHHD) {
        this.isHHHD = isHHHD;
    }

    private boolean isHHHD;

    /**
     * The three scores are independent Strings. The class keeps no total or average of them, and
     * none is checked as numeric.
     */
    public String getShopProductScore() {
        return shopProductScore;
    }

    public void setShopProductScore(String shopProductScore) {
        this.shopProductScore = shopProductScore;
    }

    private String shopProductScore;

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    private String serviceScore;

    public String getLogisticScore() {
        return logisticScore;
    }

    public void setLogisticScore(String logisticScore) {
        this.logisticScore = logisticScore;
    }

    private String logisticScore;
}
