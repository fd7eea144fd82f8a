/*
 * Holds one product entry for a goods list: its id, name and image, several prices, flags and
 * display tags. Every price except tagPrice is kept as a string, so any arithmetic or formatting
 * is left to the caller. Every member is a plain getter or setter with no checks, so unset
 * references read null, ints 0 and booleans false.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The suppressed warning is about the missing serialVersionUID. Java then derives one from the
 * class shape, so adding a field or method makes copies serialized earlier unreadable.
 */
@SuppressWarnings("serial")
public class IndexForYouGoodsData implements Serializable {
    private int hotGoodsOrderBy;
    private boolean isAllowancePrice;//是否为补贴商品
    private int comType; //商品类型0普通1赠送2VIP
    /**
     * This flag is an int, unlike the String-typed is… fields below, so callers must compare it as
     * a number.
     */
    private int isShowSelfSeller;
    private boolean isNotAddShoppingCart;//不能加入购物车
    private boolean isImpower;//授权
    private double tagPrice;//进货价
    /**
     * Reads 0 when never set, so 0 can't be told apart from an id that was never supplied.
     */
    private int proId;
    private String proName;
    private String proImage;
    private String specStr;
    /**
     * Stores the price as text exactly as supplied; no parsing happens in this class.
     */
    private String proPrice;
    /**
     * Package-private, like the other fields here without a modifier, so classes in this package
     * can read and write it directly as well as through the accessors.
     */
    String autoSendCoupon;
    /**
     * These is… fields are Strings, so their getters return the text as given rather than a
     * boolean, and callers decide what counts as true.
     */
    private String isSelfSupport;
    private String isControlAreaGoods;
    private String isControlAreaRetailers;
    private String priceSection;//促销价格区间
    private String linkToolUrl;
    String returnCoinLabel;//返币活动的文字
    String couponInfo;//优惠券上标签 例:满50减10、5折
    String hspPrice;//爆款的时候，搞活动的价格
    String proPrice2;//无线特价活动（免运费）
    String priceMarketNew;//原价
    String userSN_S;//用户标签，用户等级
    /**
     * Stored apart from priceMarketNew; each has its own accessors and neither is derived from the
     * other.
     */
    private String priceMarket;
    //region 新增标签
    String tag1;
    String tag2;
    String tag3;
    /**
     * The list is stored and returned as the same reference, so changes made through getTags show
     * up in this object; it stays null until setTags is called.
     */
    private ArrayList<ListTagData> tags;
    private String standardCode;
    //endregion
    //region 会享商品字段
    int proSaleType;
    /**
     * Stored as an int rather than a boolean and paired with hspPrice; it reads 0 when unset.
     */
    int isHsp;
    //endregion

    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    /**
     * This accessor, like setImpower and setNotAddShoppingCart, drops the is prefix, so bean-style
     * tools see properties named allowancePrice, impower and notAddShoppingCart.
     */
    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

    public int getHotGoodsOrderBy() {
        return hotGoodsOrderBy;
    }

    public void setHotGoodsOrderBy(int hotGoodsOrderBy) {
        this.hotGoodsOrderBy = hotGoodsOrderBy;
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

    /**
     * The value is stored as a double, so a decimal amount such as 0.1 is held as its nearest
     * binary value; round it before display.
     */
    public void setTagPrice(double tagPice) {
        this.tagPrice = tagPice;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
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

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public int getIsHsp() {
        return isHsp;
    }

    public void setIsHsp(int isHsp) {
        this.isHsp = isHsp;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public void setHspPrice(String hspPrice) {
        this.hspPrice = hspPrice;
    }

    public String getProPrice2() {
        return proPrice2;
    }

    public void setProPrice2(String proPrice2) {
        this.proPrice2 = proPrice2;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getReturnCoinLabel() {
        return returnCoinLabel;
    }

    public void setReturnCoinLabel(String returnCoinLabel) {
        this.returnCoinLabel = returnCoinLabel;
    }

    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public void setAutoSendCoupon(String autoSendCoupon) {
        this.autoSendCoupon = autoSendCoupon;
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

    public String getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(String isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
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

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public String getPriceSection() {
        return priceSection;
    }

    public void setPriceSection(String priceSection) {
        this.priceSection = priceSection;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }
}
