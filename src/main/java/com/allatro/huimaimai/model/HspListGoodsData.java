/*
 * Describes one goods entry in an HSP listing: ids and type, name, images and spec, prices,
 * purchase limits, sales figures, tags, a coupon name and a share link. Each field has a plain
 * getter and setter that store and return the value unchanged, with no checks and no derived
 * values. Prices are kept as strings while minPriceLastXDay is an int, so comparing them needs a
 * conversion by the caller.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HspListGoodsData implements Serializable {

    /**
     * An int, unlike priceMarketNew, proPrice and hspPrice, which are strings; comparing it with
     * them means parsing the string first, for example "12.50" against 12.
     */
    private int minPriceLastXDay;//<int> 商品X天内最低价格
    private String priceMarketNew;//市场价
    private int proType;//商品类型
    private int proId;//商品id（proID、HSP专区销售商品中）
    private int hspId;//HSP专区id
    /**
     * isExclusive and isOver are int flags, not booleans; the class puts no limit on their values,
     * and both read 0 when not set.
     */
    private int isExclusive;//是否为专享
    private String proName;//商品名称
    private String proPrice;//商品价格
    /**
     * oneDayMaxBuyNum, maxBuyNumPeriods and minimumBuy are stored independently; nothing here
     * checks that minimumBuy stays at or below either maximum.
     */
    private int oneDayMaxBuyNum;//<int> 单日最大购买数量
    private String userSN;//<string> 用户SN
    /**
     * The images field is a single string, not a list.
     */
    private String images;//商品图片
    private int amount;//数量
    private int pieceOfNum;//件数
    private String specStr;//规格组合
    private String standardCode;//<string> 统一编码
    private int maxBuyNumPeriods;//<int> 单期最大购买数量
    private String hspPrice;//<string> hsp价格
    private int weight;//<int> 权重
    private int minimumBuy;//<int> 最小购买数量
    /**
     * saleNumVirtual and saleCount are separate counts; no total of the two is computed here.
     */
    private int saleNumVirtual;//<int> 虚拟销量
    private int saleCount;//<int> 销售数量
    /**
     * A double with no range enforced; nothing here derives it from saleCount or saleNumVirtual.
     */
    private double saleRatio;// double	动销率
    private int isOver;// int	是否截期
    private String linkToolUrl;// string	导购分享组件链接
    private String tag1;// string	商品标签1
    private String tag2;// string	商品标签2
    private String tag3;// string	商品标签3
    private String autoSendCoupon;// string	优惠券名称


    public int getMinPriceLastXDay() {
        return minPriceLastXDay;
    }

    public void setMinPriceLastXDay(int minPriceLastXDay) {
        this.minPriceLastXDay = minPriceLastXDay;
    }

    public String getPriceMarketNew() {
        return priceMarketNew;
    }

    public void setPriceMarketNew(String priceMarketNew) {
        this.priceMarketNew = priceMarketNew;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public int getProId() {
        return proId;
    }

    public void setProId(int proId) {
        this.proId = proId;
    }

    public int getHspId() {
        return hspId;
    }

    public void setHspId(int hspId) {
        this.hspId = hspId;
    }

    public int getIsExclusive() {
        return isExclusive;
    }

    public void setIsExclusive(int isExclusive) {
        this.isExclusive = isExclusive;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProPrice() {
        return proPrice;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public int getOneDayMaxBuyNum() {
        return oneDayMaxBuyNum;
    }

    public void setOneDayMaxBuyNum(int oneDayMaxBuyNum) {
        this.oneDayMaxBuyNum = oneDayMaxBuyNum;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(int pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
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

    public int getMaxBuyNumPeriods() {
        return maxBuyNumPeriods;
    }

    public void setMaxBuyNumPeriods(int maxBuyNumPeriods) {
        this.maxBuyNumPeriods = maxBuyNumPeriods;
    }

    /**
     * The accessors for hspPrice are named getHSPPrice and setHSPPrice, so code that looks for
     * getHspPrice by the field's capitalization will not find them.
     */
    public String getHSPPrice() {
        return hspPrice;
    }

    public void setHSPPrice(String hspPrice) {
        this.hspPrice = hspPrice;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(int minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public int getSaleNumVirtual() {
        return saleNumVirtual;
    }

    public void setSaleNumVirtual(int saleNumVirtual) {
        this.saleNumVirtual = saleNumVirtual;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public double getSaleRatio() {
        return saleRatio;
    }

    public void setSaleRatio(double saleRatio) {
        this.saleRatio = saleRatio;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    /**
     * linkToolUrl is stored as text and is never checked as a URL here.
     */
    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public void setLinkToolUrl(String linkToolUrl) {
        this.linkToolUrl = linkToolUrl;
    }

    /**
     * tag1, tag2 and tag3 are three independent strings; an unused tag stays null unless set.
     */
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
     * Returns the coupon text unchanged, null until set.
     */
    public String getAutoSendCoupon() {
        return autoSendCoupon;
    }

    public void setAutoSendCoupon(String autoSendCoupon) {
        this.autoSendCoupon = autoSendCoupon;
    }
}
