/*
 * Holds one goods entry as a plain serializable bean. Each private field has a getter and a
 * setter, and they store or return the value unchanged, with no checks, conversion or derived
 * values. Prices come in two forms: one double, tagPrice, and several Strings. Three is-prefixed
 * values are ints and three are booleans. No serialVersionUID is declared, so the JVM derives one
 * from the class shape. Adding, removing or retyping a field changes it, and instances serialized
 * before the change can no longer be read back.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专题页二级页面-商品模块 Bean
 */
public class ModuleGoodsData implements Serializable {
    private String tag1;
    private String tag2;
    private String tag3;
    private String autoSendCoupon;
    /**
     * tagPrice is the only price held as a double. hspPrice, proPrice, priceMarket, matrixPrice,
     * priceMarketNew and matrixPrice2 are Strings, so comparing or summing them needs parsing
     * first. For example, Double.parseDouble("12.50") gives 12.5, while null or non-numeric text
     * throws.
     */
    private double tagPrice;
    /**
     * tags starts as null, not as an empty list. setTags stores the caller's list itself, so
     * getTags returns that same object, and a change made through either reference is seen by both
     * holders.
     */
    private ArrayList<ListTagData> tags;
    private int activityGoodsId;
    private int activityGoodsCACategoryId;
    private String proId;
    private String proName;
    private int brandId;
    private String brandName;
    /**
     * codeLevel1 and codeLevel2 are typed Object and accept any value, while codeLevel3 is a
     * String. A caller must check the runtime type before casting what getCodeLevel1 or
     * getCodeLevel2 returns.
     */
    private Object codeLevel1;
    private Object codeLevel2;
    private String codeLevel3;
    private String codeLevelName3;
    private String shopName;
    private String hspPrice;
    /**
     * proSaleType and status are ints with no range check; any value set is stored, and an unset
     * one reads 0.
     */
    private int proSaleType;
    private String proPrice;
    private String priceMarket;
    /**
     * amount, minimumBuy, pieceOfNum and oneDayMaxBuyNum have no bounds check. Zero or negative
     * values are stored as given, and an unset field reads 0.
     */
    private int amount;
    private String matrixPrice;
    /**
     * isHaveHighGradePrice, isSelfSupport and isShowSelfSeller are int flags rather than booleans.
     * Nothing here maps their values, and an unset one reads 0.
     */
    private int isHaveHighGradePrice;
    private int minimumBuy;
    private int pieceOfNum;
    private int oneDayMaxBuyNum;
    /**
     * dateAdded and dateModify are kept as raw text; no parsing or format check is done here.
     */
    private String dateAdded;
    private String dateModify;
    private int status;
    private int isSelfSupport;
    private int sort;
    /**
     * images and specStr are single Strings; no splitting or parsing into parts happens in this
     * class.
     */
    private String images;
    private String specStr;
    private String linkToolUrl;
    private String standardCode;
    private String priceMarketNew;
    private String matrixPrice2;
    private int isShowSelfSeller;
    /**
     * The three boolean fields carry an "is" prefix, but their accessors drop it (isHsp/setHsp,
     * isImpower/setImpower, isAllowancePrice/setAllowancePrice). Tools that go by JavaBeans
     * accessors therefore see properties hsp, impower and allowancePrice, while tools that read
     * fields see isHsp, isImpower and isAllowancePrice.
     */
    private boolean isHsp;
    private boolean isImpower;
    private boolean isAllowancePrice;

    public double getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(double tagPrice) {
        this.tagPrice = tagPrice;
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

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public String getMatrixPrice2() {
        return matrixPrice2;
    }

    public void setMatrixPrice2(String matrixPrice2) {
        this.matrixPrice2 = matrixPrice2;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public int getActivityGoodsId() {
        return activityGoodsId;
    }

    public void setActivityGoodsId(int activityGoodsId) {
        this.activityGoodsId = activityGoodsId;
    }

    public int getActivityGoodsCACategoryId() {
        return activityGoodsCACategoryId;
    }

    public void setActivityGoodsCACategoryId(int activityGoodsCACategoryId) {
        this.activityGoodsCACategoryId = activityGoodsCACategoryId;
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * Returns whatever object was set, with no copy or type conversion.
     */
    public Object getCodeLevel1() {
        return codeLevel1;
    }

    public void setCodeLevel1(Object codeLevel1) {
        this.codeLevel1 = codeLevel1;
    }

    public Object getCodeLevel2() {
        return codeLevel2;
    }

    public void setCodeLevel2(Object codeLevel2) {
        this.codeLevel2 = codeLevel2;
    }

    public String getCodeLevel3() {
        return codeLevel3;
    }

    public void setCodeLevel3(String codeLevel3) {
        this.codeLevel3 = codeLevel3;
    }

    public String getCodeLevelName3() {
        return codeLevelName3;
    }

    public void setCodeLevelName3(String codeLevelName3) {
        this.codeLevelName3 = codeLevelName3;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getMatrixPrice() {
        return matrixPrice;
    }

    public void setMatrixPrice(String matrixPrice) {
        this.matrixPrice = matrixPrice;
    }

    public int getIsHaveHighGradePrice() {
        return isHaveHighGradePrice;
    }

    public void setIsHaveHighGradePrice(int isHaveHighGradePrice) {
        this.isHaveHighGradePrice = isHaveHighGradePrice;
    }

    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public int getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
    }

    public int getOneDayMaxBuyNum() {
        return oneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        this.oneDayMaxBuyNum = oneDayMaxBuyNum;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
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

    public boolean isHsp() {
        return isHsp;
    }

    public void setHsp(boolean hsp) {
        isHsp = hsp;
    }

    public boolean isImpower() {
        return isImpower;
    }

    public void setImpower(boolean impower) {
        isImpower = impower;
    }

    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }
}
