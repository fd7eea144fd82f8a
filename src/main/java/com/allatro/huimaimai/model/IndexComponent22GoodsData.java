/*
 * A goods card made of three read-only strings: main image, price and market price, with both
 * prices kept as text.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A goods card of the newcomer zone (GetNewComerZoneAuditListSuccess).
 */
public class IndexComponent22GoodsData implements Serializable {

    private String mainImage;
    private String price;
    private String priceMarketNew;

    public String getMainImage() {
        return mainImage;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }
}
