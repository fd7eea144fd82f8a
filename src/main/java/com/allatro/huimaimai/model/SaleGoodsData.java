/*
 * Describes one goods entry as a serializable bean. Every data field, including ids, prices, stock
 * and purchase limits, is a String passed through its accessors unchanged. The one non-String
 * field, selected, is a boolean kept beside the data, and it is the only field with package access
 * and an explicit initial value. Nothing here parses or cross-checks values, so numeric text such
 * as amount or minimumBuy must be converted by whoever reads it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed id depends on the field list, and adding a
 * field invalidates instances serialized earlier.
 */
public class SaleGoodsData implements Serializable {
    /**
     * The clubQwyxGoods fields are independent strings. Their status and recommend values are not
     * derived from status or isPlatformRecommend.
     */
    private String clubQwyxGoodsId;

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    /**
     * 经销商
     */
    private String userSN_S;

    /**
     * Package-private and not transient, so it is serialized with the object, and code in this
     * package can change it without the setter. The explicit false matches the default a boolean
     * field gets anyway.
     */
    boolean selected = false;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 商品id
     */
    private String proId;
    /**
     * 商品名称
     */
    private String proName;
    /**
     * 品牌ID
     */
    private String brandId;
    /**
     * 品牌名称
     */
    private String brandName;
    /**
     * 商品分类码（一级类）
     */
    private String codeLevel1;
    /**
     * 商品分类码（二级类）
     */
    private String codeLevel2;
    /**
     * 商品分类码（三级类）
     */
    private String codeLevel3;
    /**
     * 三级商品名称
     */
    private String codeLevelName3;
    /**
     * 商品销售价
     */
    private String proPrice;
    /**
     * 市场价
     */
    private String priceMarket;
    /**
     * 当前商品是否有商品分级规则中的高等级价格
     */
    private String isHaveHighGradePrice;
    /**
     * 商品库存
     */
    private String amount;
    /**
     * 商品起订量（一次成交最少要买的商品件数）
     */
    private String minimumBuy;
    /**
     * 商品最小套量（商品最小箱规数量）
     */
    private String pieceOfNum;
    /**
     * 商品一个订单中最多可购买的量
     */
    private String oneOrderMaxBuyNum;

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    /**
     * 商品让利价
     */
    private String commission;

    /**
     * Returns the String flag as stored. Nothing here maps it to a boolean, so a caller comparing
     * it must decide how to treat null, empty or unexpected text.
     */
    public String getIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(String isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public String getIsPlatformRecommend() {
        return isPlatformRecommend;
    }

    public void setIsPlatformRecommend(String isPlatformRecommend) {
        this.isPlatformRecommend = isPlatformRecommend;
    }

    /**
     * 是否为平台推荐品
     */
    private String isPlatformRecommend;
    /**
     * 店铺名称
     */
    private String shopName;

    /**
     * Returned exactly as stored; no splitting into individual specs happens here.
     */
    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    /**
     * 规格字符串
     */
    private String specStr;
    /**
     * 是否自营
     */
    private String isSelfSupport;
    /**
     * 状态
     */
    private String status;
    /**
     * 上架时间
     */
    private String dateModify;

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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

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

    public String getCodeLevelName3() {
        return codeLevelName3;
    }

    public void setCodeLevelName3(String codeLevelName3) {
        this.codeLevelName3 = codeLevelName3;
    }

    /**
     * proPrice, priceMarket and commission are separate strings, and none of them is computed from
     * the others here.
     */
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

    public String getIsHaveHighGradePrice() {
        return isHaveHighGradePrice;
    }

    public void setIsHaveHighGradePrice(String isHaveHighGradePrice) {
        this.isHaveHighGradePrice = isHaveHighGradePrice;
    }

    /**
     * Stock is text, for example "12". A caller doing arithmetic must parse it, and a null or
     * non-numeric value fails at that parse rather than in this class.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * minimumBuy, pieceOfNum and oneOrderMaxBuyNum are stored independently. Nothing checks that
     * the minimum stays at or below the per-order maximum.
     */
    public String getMinimumBuy() {
        return minimumBuy;
    }

    public void setMinimumBuy(String minimumBuy) {
        this.minimumBuy = minimumBuy;
    }

    public String getPieceOfNum() {
        return pieceOfNum;
    }

    public void setPieceOfNum(String pieceOfNum) {
        this.pieceOfNum = pieceOfNum;
    }

    public String getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    public void setOneOrderMaxBuyNum(String oneOrderMaxBuyNum) {
        this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * A string, so its date format is whatever the source supplied. No parsing or time-zone
     * handling happens here.
     */
    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    /**
     * A single String holding the image value as given. It is not split into a list.
     */
    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    /**
     * 商品大图
     */
    private String images;

    public String getClubQwyxGoodsId() {
        return clubQwyxGoodsId;
    }

    public void setClubQwyxGoodsId(String clubQwyxGoodsId) {
        this.clubQwyxGoodsId = clubQwyxGoodsId;
    }

    public String getClubQwyxGoodsDateAdded() {
        return clubQwyxGoodsDateAdded;
    }

    public void setClubQwyxGoodsDateAdded(String clubQwyxGoodsDateAdded) {
        this.clubQwyxGoodsDateAdded = clubQwyxGoodsDateAdded;
    }

    public String getClubQwyxGoodsStatus() {
        return clubQwyxGoodsStatus;
    }

    public void setClubQwyxGoodsStatus(String clubQwyxGoodsStatus) {
        this.clubQwyxGoodsStatus = clubQwyxGoodsStatus;
    }

    public String getClubQwyxGoodsRecommend() {
        return clubQwyxGoodsRecommend;
    }

    public void setClubQwyxGoodsRecommend(String clubQwyxGoodsRecommend) {
        this.clubQwyxGoodsRecommend = clubQwyxGoodsRecommend;
    }

    private String clubQwyxGoodsDateAdded;
    private String clubQwyxGoodsStatus;
    private String clubQwyxGoodsRecommend;
    /**
     * A count kept as text, like the other quantities, so it must be parsed before any arithmetic.
     */
    public String getProCount() {
        return proCount;
    }

    public void setProCount(String proCount) {
        this.proCount = proCount;
    }

    private String proCount;
}
