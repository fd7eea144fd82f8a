/*
 * Holds a product's price as text and a buy count, and getProPrice returns an empty string in
 * place of null.
 */
package com.allatro.huimaimai.cart.model;

public class CountInfo {

    private String ProPrice;
    private int BuyCount;

    public String getProPrice() {
        return ProPrice == null ? "" : ProPrice;
    }

    public void setProPrice(String proPrice) {
        ProPrice = proPrice;
    }

    public int getBuyCount() {
        return BuyCount;
    }

    public void setBuyCount(int buyCount) {
        BuyCount = buyCount;
    }
}
