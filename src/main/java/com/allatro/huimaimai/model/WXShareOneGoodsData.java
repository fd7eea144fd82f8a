/*
 * Bundles the string fields describing one shared product, including a commission figure and a
 * source, so they can be passed around as a single Serializable object. Every value is a String,
 * even the product id.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class WXShareOneGoodsData implements Serializable{
    /**
     * Field names start with capital letters, while the accessors use the usual getX/setX form.
     * Bean tools therefore expose properties such as proId, but anything mapping by field name
     * sees ProId.
     */
    private String Commission;
    private String ProId;
    private String ProName;
    private String PriceMarket;
    private String PriceSection;
    private String ProImage;
    private String Source;

    /**
     * Sets six of the seven fields; Source stays null until setSource is called. Commission is
     * passed last even though it is declared first, so check the argument order when calling.
     */
    public WXShareOneGoodsData(String proId,  String proName,  String priceMarket,  String priceSection,  String proImage, String commission ) {
        ProId = proId;
        ProName = proName;
        PriceMarket = priceMarket;
        PriceSection = priceSection;
        ProImage = proImage;
        Commission = commission;
    }
    public String getCommission() {
        return Commission;
    }

    public void setCommission(String commission) {
        Commission = commission;
    }

    public String getProId() {
        return ProId;
    }

    public void setProId(String proId) {
        ProId = proId;
    }

    public String getProName() {
        return ProName;
    }

    public void setProName(String proName) {
        ProName = proName;
    }

    public String getPriceMarket() {
        return PriceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        PriceMarket = priceMarket;
    }

    public String getPriceSection() {
        return PriceSection;
    }

    public void setPriceSection(String priceSection) {
        PriceSection = priceSection;
    }

    public String getProImage() {
        return ProImage;
    }

    public void setProImage(String proImage) {
        ProImage = proImage;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }
}
