/*
 * Holds an ad's title, image address, target URL and an int popup setting, each stored through its
 * own getter and setter with no checks.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class IndexAdData implements Serializable{
    private String adsTitle;
    private String adsImage;
    private String adsUrl;
    /**
     * An int rather than a boolean, so any value is kept; an unset instance reads 0.
     */
    private int showPopupAds;

    public int getShowPopupAds() {
        return showPopupAds;
    }

    public void setShowPopupAds(int showPopupAds) {
        this.showPopupAds = showPopupAds;
    }

    public String getAdsImage() {
        return adsImage;
    }

    public void setAdsImage(String adsImage) {
        this.adsImage = adsImage;
    }


    public String getAdsTitle() {
        return adsTitle;
    }

    public void setAdsTitle(String adsTitle) {
        this.adsTitle = adsTitle;
    }

    public String getAdsUrl() {
        return adsUrl;
    }

    public void setAdsUrl(String adsUrl) {
        this.adsUrl = adsUrl;
    }
}
