/*
 * Describes one product as listed in a shop: ids, name and image, brand and three category names,
 * several prices, quantity limits, status, sort order, tags and a set of boolean flags. Every
 * member is a plain field with a getter and a setter. Nothing is computed, validated or kept in
 * step, so related values such as the double and string forms of the market price can disagree.
 * Primitive fields read 0 or false when never set, and reference fields read null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopGoodsData implements Serializable {
    private int categoryId  ;
    /**
     * Two int ids sit side by side, id and proId. Nothing here ties one to the other, and an id
     * that was never set reads 0.
     */
    private int id  ;
    private String image ;
    private String proName ;
    private int proId  ;
    private int proSaleType ;
    /**
     * The brand is typed as Object, so callers must check its runtime type before use. brandName
     * carries a string form separately.
     */
    private Object brand  ;
    private String brandName ;
    private String codeLevelName1 ;
    private String codeLevelName2 ;
    private String codeLevelName3 ;
    /**
     * priceMarket and proPrice are doubles, so sums or comparisons of money can carry binary
     * rounding error. priceMarketNew is a separate string that nothing here derives from
     * priceMarket.
     */
    private double priceMarket ;
    private double proPrice ;
    private String priceMarketNew ;
    /**
     * The status is an int code with a separate description string. The two are stored
     * independently and can disagree.
     */
    private int proStatus;
    private String proStatusDesc ;

    /**
     * The quantity fields are ints that default to 0, so a limit that was never set reads as 0
     * rather than as absent.
     */
    private int amountSum ;
    private int maxBuyNumPeriods ;
    private int pieceOfNum ;

    /**
     * minimumBuy, maxBuyNumPeriods and pieceOfNum are stored as given, and no relation among them
     * is checked here.
     */
    private int minimumBuy ;
    private int sort ;
    private boolean isRecommend ;
    private int salesVolume ;
    /**
     * true 为黄金会员、超级会员购买商品
     * false进货价
     */
    private boolean isHaveHighGradePrice ;

    /**
     * This is stored as text, and nothing here builds it from the numeric prices.
     */
    private String matrixPriceStr;

    /**
     * hspPrice is a string and isHsp is a separate flag. Reading one does not check the other.
     */
    private String hspPrice;
    private String linkToolUrl;
    private boolean isHsp;

    /**
     * tagPrice is a double and reads 0.0 when unset.
     */
    private double tagPrice;

    private String standardCode  ;
    /**
     * This is null until setTags runs. getTags returns this same list, so changes made through it
     * show in this object.
     */
    private ArrayList<ListTagData> tags;

    // 允许补贴价格
    private boolean isAllowancePrice;

    /**
     * Reads the isImpower field declared just below. Java allows methods to use a field before its
     * declaration.
     */
    public boolean isImpower() {
        return isImpower;
    }

    public void setImpower(boolean impower) {
        isImpower = impower;
    }

    /**
     * Defaults to false like the other flags and is written only through setImpower.
     */
    private boolean isImpower;

    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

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


    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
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

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public boolean isHaveHighGradePrice() {
        return isHaveHighGradePrice;
    }

    public void setHaveHighGradePrice(boolean haveHighGradePrice) {
        isHaveHighGradePrice = haveHighGradePrice;
    }

    public String getMatrixPriceStr() {
        return matrixPriceStr;
    }

    public void setMatrixPriceStr(String matrixPriceStr) {
        this.matrixPriceStr = matrixPriceStr;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public Object getBrand() {
        return brand;
    }

    public void setBrand(Object brand) {
        this.brand = brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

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

    public double getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(double priceMarket) {
        this.priceMarket = priceMarket;
    }

    public double getProPrice() {
        return proPrice;
    }

    public void setProPrice(double proPrice) {
        this.proPrice = proPrice;
    }

    public int getProStatus() {
        return proStatus;
    }

    public void setProStatus(int proStatus) {
        this.proStatus = proStatus;
    }

    public String getProStatusDesc() {
        return proStatusDesc;
    }

    public void setProStatusDesc(String proStatusDesc) {
        this.proStatusDesc = proStatusDesc;
    }

    public int getAmountSum() {
        return amountSum;
    }

    public void setAmountSum(int amountSum) {
        this.amountSum = amountSum;
    }

    public int getMaxBuyNumPeriods() {
        return maxBuyNumPeriods;
    }

    public void setMaxBuyNumPeriods(int maxBuyNumPeriods) {
        this.maxBuyNumPeriods = maxBuyNumPeriods;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * isIsRecommend and setIsRecommend keep the field's is prefix, unlike isHsp or isImpower. Code
     * that looks up the property by name must use these exact names.
     */
    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

}
