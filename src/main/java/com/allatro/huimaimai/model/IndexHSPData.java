/*
 * Holds one product entry: its own id, a product id, a name, an image string and two prices kept
 * as text. The accessors store and return values unchanged.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class IndexHSPData implements Serializable {

    /**
     * hspId and proId are separate ints, both 0 until set, so an entry carries two identifiers and
     * callers must pick the one they need.
     */
    private int hspId;
    private String hspPrice;
    private int proId;
    private String proName;
    /**
     * A single String, not a list; any splitting into several images happens outside this class.
     */
    private String images;
    private String priceMarketNew;// 原价
    private String priceMarket;

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

    public int getHspId() {
        return hspId;
    }

    public void setHspId(int hspId) {
        this.hspId = hspId;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public void setHspPrice(String hspPrice) {
        this.hspPrice = hspPrice;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

}
