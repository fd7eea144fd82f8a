/*
 * Holds a shop's name, identifiers and quality-rating figures as a plain serializable bean. The
 * rating figures are seven raw metric values, a score for each, a weight for each, three
 * quality-area scores, an overall score and a level. It also carries display flags such as the
 * follow-gift flag and the self-support code. Every method only stores or returns one field, so no
 * score, weight or level is computed or checked here, and whoever fills the object must keep
 * related fields consistent. Setters can be called in any order, and fields never set keep Java
 * defaults: 0, false or null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and makes instances serialized before the change fail to
 * deserialize.
 */
public class ShopInfoData implements Serializable {

    /**
     * An int that defaults to 0, so an instance built without setId reports id 0.
     */
    private int id;
    //店铺名称
    private String shopName;
    /**
     * Held as a String next to the int id, so the shop carries two identifiers and nothing here
     * keeps them in step.
     */
    private String userSN;
    //商品标准化
    private double commodityStandard;
    //商品动销率
    private double commodityDynamicSalesRate;
    //售后处理
    private double afterSalesRate;
    //现货配送
    private double spotDelivery;
    //快速采订单完成
    private double rushToBuyOrders;
    //现货出库
    private double rushPurchaseAndDelivery;
    //预售出库
    private double preSaleShipment;
    //商品标准化得分
    private double commodityStandardScore;
    /**
     * Score counterparts of the remaining raw metrics, one per metric in the same order as the raw
     * fields above and the weight fields below; they are independent fields, so changing a raw
     * value or a weight never updates its score.
     */
    private double commodityDynamicSalesRateScore;
    private double afterSalesRateScore;
    private double spotDeliveryScore;
    private double rushToBuyOrdersScore;
    private double rushPurchaseAndDeliveryScore;
    private double preSaleShipmentScore;

    /**
     * Stored as plain text, so no parsing or format check happens; whatever string is set is
     * returned unchanged.
     */
    private String date;
    //绘卖买端是否为会海堂
    private boolean isHHD;
    private String companyLogo;
    //综合评分
    private double comprehensiveScore;
    //等级
    private double level;

    //商品质量得分
    private double goodsScore;
    //服务质量得分
    private double storeServiceScore;
    //物流质量得分
    private double logisticsPerformanceScore;

    //指标权重Id
    private double supplierMassWeightId;
    //1.商品标准化占比
    private double weightCommodityStandard;
    //2.商品动销率占比
    private double weightCommodityDynamicSalesRate;
    //3.售后处理占比
    private double weightAfterSalesRate;
    //4.现货配送占比
    private double weightSpotDelivery;
    //5.加急订单完成率占比
    private double weightRushToBuyOrders;
    //6.加急出库发货占比
    private double weightRushPurchaseAndDelivery;
    //7.预售发货占比
    private double weightPreSaleShipment;

    /**
     * Getter for the field declared just below; it begins with is while the matching setter is
     * setShowFollowGift, so the pair shares the name ShowFollowGift rather than the field's full
     * name.
     */
    public boolean isShowFollowGift() {
        return isShowFollowGift;
    }

    /**
     *当前hmm是否已经follow过店铺
     */
    private boolean isShowFollowGift;


    /**
     * Held as text, whereas ShopInfoH5Data carries an int shopAttrType; nothing here maps one to
     * the other.
     */
    private String shopAttrTypeName;
    //1：自营
    //2：第三方
    private int isSelfSupport;

    /**
     * An int rather than a boolean, so any value set is kept as given and no check limits it to 0
     * or 1.
     */
    private int isShowSelfSeller;


    public void setShowFollowGift(boolean showFollowGift) {
        isShowFollowGift = showFollowGift;
    }

    public int getIsShowSelfSeller() {
        return isShowSelfSeller;
    }

    public void setIsShowSelfSeller(int isShowSelfSeller) {
        this.isShowSelfSeller = isShowSelfSeller;
    }

    public String getShopAttrTypeName() {
        return shopAttrTypeName;
    }

    public void setShopAttrTypeName(String shopAttrTypeName) {
        this.shopAttrTypeName = shopAttrTypeName;
    }

    /**
     * Returns the raw code with no mapping; an instance whose code was never set returns 0, which
     * is neither of the two documented codes.
     */
    public int getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(int isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public double getCommodityStandard() {
        return commodityStandard;
    }

    public void setCommodityStandard(double commodityStandard) {
        this.commodityStandard = commodityStandard;
    }

    public double getCommodityDynamicSalesRate() {
        return commodityDynamicSalesRate;
    }

    public void setCommodityDynamicSalesRate(double commodityDynamicSalesRate) {
        this.commodityDynamicSalesRate = commodityDynamicSalesRate;
    }

    public double getAfterSalesRate() {
        return afterSalesRate;
    }

    public void setAfterSalesRate(double afterSalesRate) {
        this.afterSalesRate = afterSalesRate;
    }

    public double getSpotDelivery() {
        return spotDelivery;
    }

    public void setSpotDelivery(double spotDelivery) {
        this.spotDelivery = spotDelivery;
    }

    public double getRushToBuyOrders() {
        return rushToBuyOrders;
    }

    public void setRushToBuyOrders(double rushToBuyOrders) {
        this.rushToBuyOrders = rushToBuyOrders;
    }

    public double getRushPurchaseAndDelivery() {
        return rushPurchaseAndDelivery;
    }

    public void setRushPurchaseAndDelivery(double rushPurchaseAndDelivery) {
        this.rushPurchaseAndDelivery = rushPurchaseAndDelivery;
    }

    public double getPreSaleShipment() {
        return preSaleShipment;
    }

    public void setPreSaleShipment(double preSaleShipment) {
        this.preSaleShipment = preSaleShipment;
    }

    public double getCommodityStandardScore() {
        return commodityStandardScore;
    }

    public void setCommodityStandardScore(double commodityStandardScore) {
        this.commodityStandardScore = commodityStandardScore;
    }

    public double getCommodityDynamicSalesRateScore() {
        return commodityDynamicSalesRateScore;
    }

    public void setCommodityDynamicSalesRateScore(double commodityDynamicSalesRateScore) {
        this.commodityDynamicSalesRateScore = commodityDynamicSalesRateScore;
    }

    public double getAfterSalesRateScore() {
        return afterSalesRateScore;
    }

    public void setAfterSalesRateScore(double afterSalesRateScore) {
        this.afterSalesRateScore = afterSalesRateScore;
    }

    public double getSpotDeliveryScore() {
        return spotDeliveryScore;
    }

    public void setSpotDeliveryScore(double spotDeliveryScore) {
        this.spotDeliveryScore = spotDeliveryScore;
    }

    public double getRushToBuyOrdersScore() {
        return rushToBuyOrdersScore;
    }

    public void setRushToBuyOrdersScore(double rushToBuyOrdersScore) {
        this.rushToBuyOrdersScore = rushToBuyOrdersScore;
    }

    public double getRushPurchaseAndDeliveryScore() {
        return rushPurchaseAndDeliveryScore;
    }

    public void setRushPurchaseAndDeliveryScore(double rushPurchaseAndDeliveryScore) {
        this.rushPurchaseAndDeliveryScore = rushPurchaseAndDeliveryScore;
    }

    public double getPreSaleShipmentScore() {
        return preSaleShipmentScore;
    }

    public void setPreSaleShipmentScore(double preSaleShipmentScore) {
        this.preSaleShipmentScore = preSaleShipmentScore;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * The accessors keep the field's is prefix and add another, giving isIsHHD and setIsHHD;
     * renaming the field or either method changes the accessor pair that callers use.
     */
    public boolean isIsHHD() {
        return isHHD;
    }

    public void setIsHHD(boolean isHHD) {
        this.isHHD = isHHD;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    /**
     * Set directly rather than derived from the three quality scores or the weighted metrics, so
     * it can disagree with them when only some fields are updated.
     */
    public double getComprehensiveScore() {
        return comprehensiveScore;
    }

    public void setComprehensiveScore(double comprehensiveScore) {
        this.comprehensiveScore = comprehensiveScore;
    }

    /**
     * A double like the scores, so a fractional level can be stored; nothing here ties it to
     * comprehensiveScore.
     */
    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }

    public double getGoodsScore() {
        return goodsScore;
    }

    public void setGoodsScore(double goodsScore) {
        this.goodsScore = goodsScore;
    }

    public double getStoreServiceScore() {
        return storeServiceScore;
    }

    public void setStoreServiceScore(double storeServiceScore) {
        this.storeServiceScore = storeServiceScore;
    }

    public double getLogisticsPerformanceScore() {
        return logisticsPerformanceScore;
    }

    public void setLogisticsPerformanceScore(double logisticsPerformanceScore) {
        this.logisticsPerformanceScore = logisticsPerformanceScore;
    }

    /**
     * The weight-set id is a double, unlike the int id of the shop, so callers comparing it with
     * integer ids must convert it; for example 12 comes back as 12.0.
     */
    public double getSupplierMassWeightId() {
        return supplierMassWeightId;
    }

    public void setSupplierMassWeightId(double supplierMassWeightId) {
        this.supplierMassWeightId = supplierMassWeightId;
    }

    /**
     * Each weight is stored as given; nothing checks that the seven weights lie in a range or add
     * up to any total, such as 1.0 or 100.
     */
    public double getWeightCommodityStandard() {
        return weightCommodityStandard;
    }

    public void setWeightCommodityStandard(double weightCommodityStandard) {
        this.weightCommodityStandard = weightCommodityStandard;
    }

    public double getWeightCommodityDynamicSalesRate() {
        return weightCommodityDynamicSalesRate;
    }

    public void setWeightCommodityDynamicSalesRate(double weightCommodityDynamicSalesRate) {
        this.weightCommodityDynamicSalesRate = weightCommodityDynamicSalesRate;
    }

    public double getWeightAfterSalesRate() {
        return weightAfterSalesRate;
    }

    public void setWeightAfterSalesRate(double weightAfterSalesRate) {
        this.weightAfterSalesRate = weightAfterSalesRate;
    }

    public double getWeightSpotDelivery() {
        return weightSpotDelivery;
    }

    public void setWeightSpotDelivery(double weightSpotDelivery) {
        this.weightSpotDelivery = weightSpotDelivery;
    }

    public double getWeightRushToBuyOrders() {
        return weightRushToBuyOrders;
    }

    public void setWeightRushToBuyOrders(double weightRushToBuyOrders) {
        this.weightRushToBuyOrders = weightRushToBuyOrders;
    }

    public double getWeightRushPurchaseAndDelivery() {
        return weightRushPurchaseAndDelivery;
    }

    public void setWeightRushPurchaseAndDelivery(double weightRushPurchaseAndDelivery) {
        this.weightRushPurchaseAndDelivery = weightRushPurchaseAndDelivery;
    }

    public double getWeightPreSaleShipment() {
        return weightPreSaleShipment;
    }

    public void setWeightPreSaleShipment(double weightPreSaleShipment) {
        this.weightPreSaleShipment = weightPreSaleShipment;
    }
}
