/*
 * Serializable holder for one goods entry in search results, carrying product, shop, price,
 * category, purchase-limit and tag fields. Every field has a getter and setter that read or write
 * it directly, with no checks, defaults or copies. An unset field therefore reads back as 0,
 * false, 0.0 or null. Prices come in mixed types: tagPrice, proPrice and priceMarket are double,
 * while showPrice, priceMarketNew and hspPrice are String. Callers pick the accessor that matches
 * the form they need. Instances share no state, and the accessors may be called in any order.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Uses default Java serialization with no serialVersionUID declared, so the runtime derives one
 * from the class structure. Adding, removing or retyping a field therefore makes earlier
 * serialized instances fail to load with InvalidClassException. Every non-transient field,
 * including the ListTagData elements and the SearchExtendData value, must itself be serializable
 * for writeObject to succeed.
 */
public class SearchGoodsData implements Serializable {

    /**
     * Passed in and out by reference: getTags hands back this same list, so a caller that adds or
     * removes entries changes this object's tags. It stays null until set.
     */
    private ArrayList<ListTagData> tags;
    private boolean isImpower;
    private String shopName;

    private int shopAttrType;

    /**
     * Held as int rather than boolean, like the other int-typed is fields. It reads 0 until set,
     * and any int is kept as given, not only 0 and 1.
     */
    private int isHsp;

    /**
     * Text, unlike the double price fields. It is null when unset, and turning it into a number is
     * left to callers.
     */
    private String hspPrice;

    private String autoSendCoupon;

    /**
     * These int flags are independent: the class enforces no combination between them, and setting
     * one leaves the others untouched.
     */
    private int isTaocan;
    private int isManjian;
    private int isGift;
    private int isActivity;
    private int isControlAreaRetailers;
    private int isControlAreaGoods;

    /**
     * Plain int with no range check: it is 0 until set, and negative values are stored as given.
     */
    private int pieceOfNum;

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    /**
     * A field declared after its accessors behaves the same as one declared before them. None of
     * these fields has an initializer, so their textual order has no effect.
     */
    private int isSelfSupport;
    private int isPresale;

    public int getComType() {
        return comType;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    private int comType;

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    /**
     * String counterpart to the double priceMarket. The two are separate fields, and setting one
     * never updates the other.
     */
    private String priceMarketNew;

    /**
     * The boolean accessors for isAllowancePrice, isBuy, isStageTips, isEndTips and isImpower
     * follow the JavaBeans boolean pattern. Bean-based tools therefore see the properties as
     * allowancePrice, buy, stageTips, endTips and impower, while field-based mappers see the field
     * names with the is prefix.
     */
    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    /**
     * The int flags use getIsX and setIsX, so their bean property keeps the is prefix, for example
     * isHHD. This differs from the boolean accessors, whose property drops the prefix.
     */
    public int getIsHHD() {
        return isHHD;
    }

    public void setIsHHD(int isHHD) {
        this.isHHD = isHHD;
    }

    private int isHHD;

    private boolean isAllowancePrice;

    private int isShowSelfSeller;

    private int isPlatformRecommend;
    private int isSupplierRecommend;

    private String couponInfo;
    private String tag2;
    private String dateModify;
    public double getTagPrice() {
        return tagPrice;
    }
    public void setTagPrice(double tagPrice) {
        this.tagPrice = tagPrice;
    }

    /**
     * Both prices are binary doubles, so decimal amounts are held approximately; for example, 0.1
     * + 0.2 evaluates to 0.30000000000000004. Rounding for display or for equality checks falls to
     * the callers.
     */
    private double tagPrice;
    private double proPrice;

    private String strEditTextWord;
    /**
     * Any int is accepted and stored. This class maps no value to a named strategy.
     */
    private int searchStrategy;
    /**
     * Returned by reference, so changes made through the getter's result are visible in this
     * object. It is null until set.
     */
    private SearchExtendData searchExtendData;
    /**
     * Separate from searchStrategy: neither setter changes the other field.
     */
    private boolean strategy1HasPrimaryGoods;

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    private boolean isBuy;

    public boolean isStageTips() {
        return isStageTips;
    }

    public void setStageTips(boolean stageTips) {
        isStageTips = stageTips;
    }

    public boolean isEndTips() {
        return isEndTips;
    }

    public void setEndTips(boolean endTips) {
        isEndTips = endTips;
    }

    private boolean isStageTips;
    private boolean isEndTips;

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    private int salesVolume;
    public String getStrEditTextWord() {
        return strEditTextWord;
    }

    public void setStrEditTextWord(String strEditTextWord) {
        this.strEditTextWord = strEditTextWord;
    }

    public int getSearchStrategy() {
        return searchStrategy;
    }

    public void setSearchStrategy(int searchStrategy) {
        this.searchStrategy = searchStrategy;
    }

    public SearchExtendData getSearchExtendData() {
        return searchExtendData;
    }

    public void setSearchExtendData(SearchExtendData searchExtendData) {
        this.searchExtendData = searchExtendData;
    }

    public boolean isStrategy1HasPrimaryGoods() {
        return strategy1HasPrimaryGoods;
    }

    public void setStrategy1HasPrimaryGoods(boolean strategy1HasPrimaryGoods) {
        this.strategy1HasPrimaryGoods = strategy1HasPrimaryGoods;
    }

    public ArrayList<ListTagData> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ListTagData> tags) {
        this.tags = tags;
    }


    public boolean isImpower() {
        return isImpower;
    }

    public void setImpower(boolean impower) {
        isImpower = impower;
    }


    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    private String showPrice;

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    private int proType;

    public int getIsHaveAmount() {
        return isHaveAmount;
    }

    public void setIsHaveAmount(int isHaveAmount) {
        this.isHaveAmount = isHaveAmount;
    }

    private int isHaveAmount;

    /**
     * goodId and proId are distinct int fields. Both read 0 when unset, and setting one never
     * touches the other.
     */
    public int getGoodId() {
        return goodId;
    }

    public void setGoodId(int goodId) {
        this.goodId = goodId;
    }

    private int goodId;

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    private int proId;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    private String proName;

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    private String skuName;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    private String brandName;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    private int brandId;

    public String getCodeLevelName1() {
        return codeLevelName1;
    }

    public void setCodeLevelName1(String codeLevelName1) {
        this.codeLevelName1 = codeLevelName1;
    }

    public String getCodeLevelName2() {
        return codeLevelName2;
    }

    public void setCodeLevelName2(String codeLevelName2) {
        this.codeLevelName2 = codeLevelName2;
    }

    public String getCodeLevelName3() {
        return codeLevelName3;
    }

    public void setCodeLevelName3(String codeLevelName3) {
        this.codeLevelName3 = codeLevelName3;
    }

    /**
     * The numbered name fields and the numbered code fields below are set and read independently.
     * Nothing in the class keeps a codeLevelN in step with its codeLevelNameN.
     */
    private String codeLevelName1;
    private String codeLevelName2;
    private String codeLevelName3;

    public String getCodeLevel1() {
        return codeLevel1;
    }

    public void setCodeLevel1(String codeLevel1) {
        this.codeLevel1 = codeLevel1;
    }

    public String getCodeLevel2() {
        return codeLevel2;
    }

    public void setCodeLevel2(String codeLevel2) {
        this.codeLevel2 = codeLevel2;
    }

    public String getCodeLevel3() {
        return codeLevel3;
    }

    public void setCodeLevel3(String codeLevel3) {
        this.codeLevel3 = codeLevel3;
    }

    private String codeLevel1;
    private String codeLevel2;
    private String codeLevel3;

    public String getLabelNames() {
        return labelNames;
    }

    public void setLabelNames(String labelNames) {
        this.labelNames = labelNames;
    }

    private String labelNames;

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    private String specStr;

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    private String userSN_S;

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    private String proImage;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    private int shopId;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopAttrType() {
        return shopAttrType;
    }

    public void setShopAttrType(int shopAttrType) {
        this.shopAttrType = shopAttrType;
    }

    /**
     * Returns a double, whereas SearchOldGoodsData.getPriceMarket returns a String. Moving values
     * between the two classes therefore needs an explicit conversion.
     */
    public double getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(double priceMarket) {
        this.priceMarket = priceMarket;
    }

    private double priceMarket;

    public String getProTypeDesc() {
        return proTypeDesc;
    }

    public void setProTypeDesc(String proTypeDesc) {
        this.proTypeDesc = proTypeDesc;
    }

    private String proTypeDesc;

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public double getProPrice() {
        return proPrice;
    }

    public void setProPrice(double proPrice) {
        this.proPrice = proPrice;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    private String standardCode;

    public int getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
    }

    /**
     * minimumBuy, oneOrderMaxBuyNum and oneDayMaxBuyNum are not checked against one another. A
     * minimum of 10 with a per-order maximum of 5 is stored unchanged.
     */
    public int getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    public void setOneOrderMaxBuyNum(int oneOrderMaxBuyNum) {
        this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
    }

    private int oneOrderMaxBuyNum;

    public int getOneDayMaxBuyNum() {
        return oneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        this.oneDayMaxBuyNum = oneDayMaxBuyNum;
    }
    private int oneDayMaxBuyNum;

    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    private int minimumBuy;

    public int getHspId() {
        return hspId;
    }

    public void setHspId(int hspId) {
        this.hspId = hspId;
    }

    private int hspId;

    /**
     * Returns null when unset, unlike SearchOldGoodsData.getLinkToolUrl, which substitutes an
     * empty string.
     */
    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    private String linkToolUrl;

    public int getIsPlatformRecommend() {
        return isPlatformRecommend;
    }

    public void setIsPlatformRecommend(int isPlatformRecommend) {
        this.isPlatformRecommend = isPlatformRecommend;
    }

    public int getIsSupplierRecommend() {
        return isSupplierRecommend;
    }

    public void setIsSupplierRecommend(int isSupplierRecommend) {
        this.isSupplierRecommend = isSupplierRecommend;
    }

    /**
     * Kept as a String. No date parsing or format check happens here.
     */
    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    private String returnCoinLabel;

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    private int proSaleType;
    public String getReturnCoinLabel() {
        return returnCoinLabel;
    }

    public void setReturnCoinLabel(String returnCoinLabel) {
        this.returnCoinLabel = returnCoinLabel;
    }

    public int getIsAdvance() {
        return isAdvance;
    }

    public void setIsAdvance(int isAdvance) {
        this.isAdvance = isAdvance;
    }

    private int isAdvance;

    public int getIsControlAreaGoods() {
        return isControlAreaGoods;
    }

    public void setIsControlAreaGoods(int isControlAreaGoods) {
        this.isControlAreaGoods = isControlAreaGoods;
    }

    public int getIsPresale() {
        return isPresale;
    }

    public void setIsPresale(int isPresale) {
        this.isPresale = isPresale;
    }

    public int getIsTaocan() {
        return isTaocan;
    }

    public void setIsTaocan(int isTaocan) {
        this.isTaocan = isTaocan;
    }

    public int getIsManjian() {
        return isManjian;
    }

    public void setIsManjian(int isManjian) {
        this.isManjian = isManjian;
    }

    public int getIsGift() {
        return isGift;
    }

    public void setIsGift(int isGift) {
        this.isGift = isGift;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    public int getIsControlAreaRetailers() {
        return isControlAreaRetailers;
    }

    public void setIsControlAreaRetailers(int isControlAreaRetailers) {
        this.isControlAreaRetailers = isControlAreaRetailers;
    }

    public int getIsHsp() {
        return isHsp;
    }

    public void setIsHsp(int isHsp) {
        this.isHsp = isHsp;
    }

    public int getIsYan() {
        return isYan;
    }

    public void setIsYan(int isYan) {
        this.isYan = isYan;
    }

    private int isYan;

    /**
     * Stored as text, with no interpretation in this class. The getter returns null until it is
     * set.
     */
    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public void setAutoSendCoupon(String autoSendCoupon) {
        this.autoSendCoupon = autoSendCoupon;
    }

    public String getHspPrice() {
        return hspPrice;
    }

    public void setHspPrice(String hspPrice) {
        this.hspPrice = hspPrice;
    }

    /**
     * tag2 is a single String kept apart from the tags list. Setting either one never changes the
     * other.
     */
    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }


}
