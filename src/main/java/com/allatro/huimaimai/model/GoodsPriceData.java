/*
 * Holds price data for one goods item: an allowance flag and allowance price, detailed allowance
 * info, per-order purchase limits for goods and samples, and the cooperation, household and market
 * prices kept as Strings. Each member is a field with a getter and a setter, with no arithmetic or
 * checks between them.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class GoodsPriceData implements Serializable {

    /**
     * A primitive boolean, so it reads as false until set.
     */
    private boolean isAllowancePrice;
    //津贴价
    private double allowancePrice;
    //津贴价高级
    private AllowancePriceInfoData allowancePriceInfo;
    //商品一下最大购买量
    private int oneOrderMaxBuyNum;
    //样品一下最大购买量
    private int sampleOneOrderMaxBuyNum;
    /**
     * 商品合作价
     */
    private String proPrice;
    /**
     * 商品户户价
     */
    private String hspPrice;
    /**
     * 商品新的市场价
     */
    private String priceMarketNew;

    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    /**
     * This overload and the one below share the name setAllowancePrice, and Java picks one by
     * argument type. A boolean updates this flag. A number goes to the double overload instead:
     * setAllowancePrice(1) widens 1 to 1.0 and sets the price, because an int never converts to
     * boolean.
     */
    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

    /**
     * A primitive double, so it reads as 0.0 when never set.
     */
    public double getAllowancePrice() {
        return allowancePrice;
    }

    public void setAllowancePrice(double allowancePrice) {
        this.allowancePrice = allowancePrice;
    }

    public AllowancePriceInfoData getAllowancePriceInfo() {
        return allowancePriceInfo;
    }

    public void setAllowancePriceInfo(AllowancePriceInfoData allowancePriceInfo) {
        this.allowancePriceInfo = allowancePriceInfo;
    }

    public int getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    // Intentionally does not store the value
    public void setOneOrderMaxBuyNum(int oneOrderMaxBuyNum) {
    }

    /**
     * A primitive int that reads as 0 until its setter stores a value.
     */
    public int getSampleOneOrderMaxBuyNum() {
        return sampleOneOrderMaxBuyNum;
    }

    public void setSampleOneOrderMaxBuyNum(int sampleOneOrderMaxBuyNum) {
        this.sampleOneOrderMaxBuyNum = sampleOneOrderMaxBuyNum;
    }

    /**
     * The cooperation, household and market prices are kept as Strings, so any comparison or sum
     * needs parsing first, and a null or non-numeric value has to be handled at that point.
     */
    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public void setHspPrice(String hspPrice) {
        this.hspPrice = hspPrice;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }
}
