/*
 * Describes one recommended product as a serializable bean: ids, a name, image fields, status and
 * stock, several price strings, category codes, tags, coupon and label text, and boolean and int
 * flags. Every accessor reads or writes its field directly, with no derived values, formatting or
 * checks. Most prices are strings passed through unparsed, while tagPrice is a double, so
 * comparing the two kinds needs a conversion by the caller.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, the computed id changes whenever fields are added or removed,
 * and older serialized instances then stop deserializing.
 */
public class RecommendedForYouData implements Serializable {
    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    private String priceMarketNew;
    public String getPriceSection2() {
        return priceSection2;
    }

    public void setPriceSection2(String priceSection2) {
        this.priceSection2 = priceSection2;
    }

    /**
     * priceSection and priceSection2 are separate strings. Neither is computed from proPrice or
     * from the other.
     */
    private String priceSection2;
    /**
     * The boolean flags use isX() and setX() accessors, so bean introspection exposes them as
     * allowancePrice, impower and hsp. Field-based mapping sees them as isAllowancePrice,
     * isImpower and isHsp instead.
     */
    private boolean isAllowancePrice;

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    private String proImage;
    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    /**
     * An int flag, unlike the boolean flags, so it defaults to 0. Nothing here limits it to 0 and
     * 1.
     */
    private int isSelfSupport;
    public boolean isAllowancePrice() {
        return isAllowancePrice;
    }

    public void setAllowancePrice(boolean allowancePrice) {
        isAllowancePrice = allowancePrice;
    }

    public boolean isImpower() {
        return isImpower;
    }

    public void setImpower(boolean impower) {
        isImpower = impower;
    }

    public boolean isHsp() {
        return isHsp;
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

    private boolean isImpower;
    private boolean isHsp;
    private String hspPrice;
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

    /**
     * The three tag strings are independent of the tags list, and neither is filled from the
     * other.
     */
    private String tag3;
    private String tag1;
    private String tag2;

    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public void setAutoSendCoupon(String autoSendCoupon) {
        this.autoSendCoupon = autoSendCoupon;
    }

    private String autoSendCoupon;

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    private String standardCode;

    public double getTagPrice() {
        return tagPrice;
    }

    public void setTagPrice(double tagPrice) {
        this.tagPrice = tagPrice;
    }

    /**
     * A primitive double, so an unset value reads 0.0, and a decimal price such as 0.1 has no
     * exact binary form. The string price fields keep whatever text they were given.
     */
    private double tagPrice;

    /**
     * Serializing an instance whose list is non-null requires each ListTagData element to be
     * serializable; otherwise writeObject throws NotSerializableException. The getter returns the
     * live list, so a caller that adds to it changes this object.
     */
    private ArrayList<ListTagData> tags;

    public ArrayList<ListTagData> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ListTagData> tags) {
        this.tags = tags;
    }

    /**
     * An int here, whereas SaleGoodsData keeps proId as a String, so moving ids between the two
     * types needs an explicit conversion.
     */
    private int proId;
    /**
     * 商品名称
     */
    private String proName;
    /**
     * 商品销售价
     */
    private String proPrice;
    /**
     * 商品大图
     */
    private String images;

    /**
     * 状态
     */
    private int status;
    /**
     *库存
     */
    private int amount;
    /**
     * 商品成分类型
     */
    private int proSaleType;
    /**
     * 连接工具Url
     */
    private String linkToolUrl;

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    /**
     * An int flag that reads 0 until it is set.
     */
    private int isShowSelfSeller;
    public String getPriceSection() {
        return priceSection;
    }

    public void setPriceSection(String priceSection) {
        this.priceSection = priceSection;
    }

    private String priceSection;

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    private String couponInfo;
    /**
     * 市场价
     */
    private String priceMarket;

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

    /**
     * The three category levels are separate strings. Nothing checks that levels 2 and 3 belong
     * under level 1.
     */
    private String codeLevel1;
    private String codeLevel2;
    private String codeLevel3;

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * A primitive int, so an unset brand reads 0 rather than null.
     */
    private int brandId;

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    private String userSN;

    public String getReturnCoinLabel() {
        return returnCoinLabel;
    }

    public void setReturnCoinLabel(String returnCoinLabel) {
        this.returnCoinLabel = returnCoinLabel;
    }

    private String returnCoinLabel;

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

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    public String getPriceMarket() {
        return priceMarket;
    }

    public void setPriceMarket(String priceMarket) {
        this.priceMarket = priceMarket;
    }

}
