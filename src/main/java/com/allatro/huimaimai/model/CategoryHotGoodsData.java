/*
 * Describes one hot-selling product for a category listing: SKU identity and text, price fields,
 * control-area and self-support markers, display flags, an ordering value and a list of tags. Like
 * the other models here it only stores and returns values, and no field is validated or derived
 * from another.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryHotGoodsData implements Serializable {
    private int comType;
    private boolean hot;
    private String skuCode;
    private String skuName;
    private String specStr;
    private String standardCode;
    /**
     * proPrice, priceMarket and priceMarketNew are text while tagPrice is a double, so comparing
     * tagPrice with the others needs a parse first; tagPrice also reads 0.0 when unset, which
     * can't be told apart from a real zero.
     */
    private String proPrice;
    /**
     * isSelfSupport is a String here but an int in CartGoodsListData, so moving the value between
     * the two models needs an explicit conversion; isControlAreaGoods and isControlAreaRetailers
     * are text as well and stay null when absent.
     */
    private String isSelfSupport;
    private String images;
    private String supplierSN;//商家sn
    private String priceMarket;
    private String priceMarketNew;
    /**
     * The is-prefixed booleans isNotAddShoppingCart, isImpower and isAllowancePrice get accessors
     * such as isImpower() and setImpower, so their bean property names drop the is; all three
     * default to false.
     */
    private boolean isNotAddShoppingCart;
    private double tagPrice;
    private String linkToolUrl;
    private int proSaleType;
    private String isControlAreaGoods;
    private String isControlAreaRetailers;
    private int isShowSelfSeller;
    /**
     * isHsp is an int here, exposed through getIsHsp, whereas CartGoodsListData keeps a boolean
     * isHsp behind isHsp() and setHsp.
     */
    private int isHsp;
    private boolean isImpower;
    /**
     * hotGoodsOrderBy is only stored; no comparator in this class uses it, so any ordering by it
     * is up to the caller.
     */
    private int hotGoodsOrderBy;
    private boolean isAllowancePrice;
    /**
     * getTags returns the stored list itself, so changes through it show up on this object; it is
     * null until setTags is called.
     */
    private ArrayList<ListTagData> tags;

    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

    public int getHotGoodsOrderBy() {
        return hotGoodsOrderBy;
    }

    public void setHotGoodsOrderBy(int hotGoodsOrderBy) {
        this.hotGoodsOrderBy = hotGoodsOrderBy;
    }

    public int getIsHsp() {
        return isHsp;
    }

    public void setIsHsp(int isHsp) {
        this.isHsp = isHsp;
    }

    public boolean isImpower() {
        return isImpower;
    }

    public void setImpower(boolean impower) {
        isImpower = impower;
    }


    public double getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(double tagPrice) {
        this.tagPrice = tagPrice;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public ArrayList<ListTagData> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ListTagData> tags) {
        this.tags = tags;
    }

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public boolean isNotAddShoppingCart() {
        return isNotAddShoppingCart;
    }

    public void setNotAddShoppingCart(boolean notAddShoppingCart) {
        isNotAddShoppingCart = notAddShoppingCart;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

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

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(String isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSupplierSN() {
        return supplierSN;
    }

    public void setSupplierSN(String supplierSN) {
        this.supplierSN = supplierSN;
    }
}
