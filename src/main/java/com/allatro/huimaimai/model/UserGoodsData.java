/*
 * Carries one goods entry for a product list: identity, name, images, several price figures,
 * purchase history, availability flags, promotion markers and a list of ListTagData tags. It has
 * no logic. Every method only reads or writes one field, so values arrive as the filler set them
 * and nothing here checks or reconciles them. Because it implements Serializable, an instance can
 * pass whole through Java serialization, which also requires whatever the tags list holds to be
 * serializable at runtime. Unset fields keep Java defaults: null for strings and tags, 0 for
 * numbers and false for booleans.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserGoodsData implements Serializable {

    private String specStr;
    private int proId;
    private String proName;
    private String proImage;
    /**
     * Prices come in two forms. proPrice, proPrice2, priceSection, priceMarket, priceMarketNew and
     * hspPrice are strings, while price, tagPrice, diffPrice and priceDifference are doubles.
     * Nothing converts between them, so any arithmetic or comparison must parse the strings first
     * and handle null or non-numeric text.
     */
    private String proPrice;
    private String proPrice2;
    private String priceSection;
    private String linkToolUrl;
    /**
     * Yes/no style values use three types here. isHHD and isShowSelfSeller are ints;
     * isSelfSupport, isControlAreaGoods and isControlAreaRetailers are strings; the rest are
     * booleans. An unset int reads as 0 and an unset string as null, so a test on a string flag
     * should tolerate null, for example by calling equals on the constant rather than on the
     * field.
     */
    private int isHHD;
    private int hotGoodsOrderBy;
    private String isSelfSupport;
    private String lastBuyTime;
    private String shopName;
    private String images;
    private String priceMarket;
    private String isControlAreaGoods;
    private String isControlAreaRetailers;
    /**
     * Boolean fields named with an is prefix get accessors without it, such as isCanBuy/setCanBuy,
     * setOpenSale and setHsp. Bean-introspection tools therefore see properties like canBuy, while
     * anything mapping by field name sees isCanBuy. Renaming either side changes which name a
     * mapper matches.
     */
    private boolean isCanBuy;
    private double price;
    private double tagPrice;
    private double diffPrice;
    private boolean isOpenSale;
    private boolean isAmount;
    private boolean isImpower;
    private boolean isAreaSale;
    private boolean isAllowancePrice;
    private double priceDifference;
    private int dateDiff;
    private int buyCount;
    private int comType;
    private String standardCode;
    private boolean isNotAddShoppingCart;
    /**
     * userSN_S, tag1 to tag3, isHsp, hspPrice, proSaleType and the three coupon fields further
     * down have no private modifier. Other classes in this package can therefore read and write
     * them directly without going through the accessors.
     */
    String userSN_S;
    private String priceMarketNew;//会员专享价
    String tag1;
    String tag2;
    String tag3;
    boolean isHsp;//是否是i特价
    String hspPrice;//i特价价格
    int proSaleType;//商品促销类型
    private int isShowSelfSeller;//是否启用自营商家

    /**
     * couponInfo, returnCoinLabel and autoSendCoupon are declared below their accessors, which
     * Java allows. Like the other strings, they stay null until their setters run.
     */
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

    String couponInfo;
    String returnCoinLabel;
    String autoSendCoupon;
    public int getProSaleType() {
        return proSaleType;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    /**
     * getTags hands back this same list object, and setTags stores the caller's list without
     * copying. Changes made through either reference are therefore seen by both. The list is null
     * until setTags is called, so callers iterating it must check for null first.
     */
    private ArrayList<ListTagData> tags;//标签层级区

    public boolean isHsp() {
        return isHsp;
    }

    //促销历史价
    public String getProPrice2() {
        return proPrice2;
    }
    //促销历史价
    public void setProPrice2(String proPrice2) {
        this.proPrice2 = proPrice2;
    }

    public void setHsp(boolean hsp) {
        isHsp = hsp;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public void setHspPrice(String hspPrice) {
        this.hspPrice = hspPrice;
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

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public boolean isNotAddShoppingCart() {
        return isNotAddShoppingCart;
    }

    public void setNotAddShoppingCart(boolean notAddShoppingCart) {
        isNotAddShoppingCart = notAddShoppingCart;
    }

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    public ArrayList<ListTagData> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ListTagData> tags) {
        this.tags = tags;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public double getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(double tagPrice) {
        this.tagPrice = tagPrice;
    }

    public boolean isImpower() {
        return isImpower;
    }

    public void setImpower(boolean impower) {
        isImpower = impower;
    }

    public int getHotGoodsOrderBy() {
        return hotGoodsOrderBy;
    }

    public void setHotGoodsOrderBy(int hotGoodsOrderBy) {
        this.hotGoodsOrderBy = hotGoodsOrderBy;
    }

    public int getIsHHD() {
        return isHHD;
    }

    public void setIsHHD(int isHHD) {
        this.isHHD = isHHD;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public double getPriceDifference() {
        return priceDifference;
    }

    public void setPriceDifference(double priceDifference) {
        this.priceDifference = priceDifference;
    }

    public boolean isAreaSale() {
        return isAreaSale;
    }

    public void setAreaSale(boolean areaSale) {
        isAreaSale = areaSale;
    }

    public boolean isAmount() {
        return isAmount;
    }

    public void setAmount(boolean amount) {
        isAmount = amount;
    }

    public boolean isOpenSale() {
        return isOpenSale;
    }

    public void setOpenSale(boolean openSale) {
        isOpenSale = openSale;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isCanBuy() {
        return isCanBuy;
    }

    public void setCanBuy(boolean canBuy) {
        isCanBuy = canBuy;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * dateDiff and buyCount are plain ints set from outside, and lastBuyTime beside them is a
     * string. Nothing here keeps these three consistent with each other.
     */
    public int getDateDiff() {
        return dateDiff;
    }

    public void setDateDiff(int dateDiff) {
        this.dateDiff = dateDiff;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public String getLastBuyTime() {
        return lastBuyTime;
    }

    public void setLastBuyTime(String lastBuyTime) {
        this.lastBuyTime = lastBuyTime;
    }

    public double getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(double diffPrice) {
        this.diffPrice = diffPrice;
    }

    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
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

    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    public String getPriceSection() {
        return priceSection;
    }

    public void setPriceSection(String priceSection) {
        this.priceSection = priceSection;
    }

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    /**
     * proId is an int here, while WXShareOneGoodsData keeps its product id as a String. Passing
     * one to the other needs a conversion such as String.valueOf or Integer.parseInt, and the
     * parse throws on null or non-numeric text.
     */
    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(String isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }
}
