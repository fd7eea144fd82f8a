/*
 * Carries one goods entry as plain state: subsidy and price figures, pre-sale and price-change
 * flags, stock and purchase limits, three category code levels, shop, image and spec strings, the
 * hxD_ fields, a nested HxdListCBData and a selected flag. Fields are reached through their own
 * getter and setter, or directly from this package in the case of selected. No method computes,
 * checks or links one field to another, so callers keep values such as salesPrice and proPrice
 * consistent. Unset numbers read 0, booleans false and references null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Default serialization writes every non-transient field, including selected and the nested
 * resQueryHMMCBGoodsInfos. The serialized form follows the declared fields, so adding, removing or
 * renaming one affects reading back copies written before the change.
 */
public class HxdWorkTableListData implements Serializable {
    //补贴活动
    private int allowanceId; //活动id
    /**
     * A double starts at 0.0, so an entry whose subsidy price is never set already carries the
     * no-subsidy value. Nothing here rounds to two decimals, so a value such as 12.345 is stored
     * as given.
     */
    private double allowancePrice; //商品补贴价格，两位小数，为0，表示没有补贴价格
    private double salesPrice;//商品售价(分销最高价)
    private double proPrice;//商品价格(分销最低价)
    private double allowanceDiscountAmount; //活动商品一口价
    private boolean isAllowanceGoods_b;//是否是补贴活动商品
    /**
     * The default 0 is the normal-goods value, so an entry never assigned a strategyType reads as
     * normal until a caller sets 3.
     */
    private int strategyType; //joint 优惠套餐使用为3  普通商品使用为0
    //标准码   isPreSale：是否为预售商品  1为是  0为否
    private int isPreSale;
    private String standardCode;
    //官网跳转的url
    private String linkTool;
    //商品是否是修改价格的
    private boolean isEditPrice;

    private int proId;
    private String proName;
    private int brandId;
    private String brandName;
    private String codeLevel1;
    private String codeLevel2;
    private String codeLevel3;
    private String codeLevelName3;
    /**
     * amount, minimumBuy, pieceOfNum and oneOrderMaxBuyNum are stored independently. Nothing here
     * checks that, say, a minimumBuy of 5 fits an amount of 3 or oneOrderMaxBuyNum, so such
     * combinations pass through as set.
     */
    private int amount;//库存
    private int minimumBuy;//最小起购
    private int pieceOfNum;//整件数量
    private int oneOrderMaxBuyNum; //单笔订单购买上限
    private String shopName;
    private boolean isSelfSupport;//是否分销宝
    private int status;
    /**
     * Kept as the raw string it was set to; no date parsing or format check happens in this class.
     */
    private String dateModify;
    private String imagesList;
    private String images;
    private String specStr;
    private String userSN_S;
    //速记宝
    private int hxD_GoodsQuantity;
    private boolean hxD_IsRecomand;
    private int hxD_ShareCount;
    /**
     * These hxD_ price and commission values are strings while salesPrice and proPrice are
     * doubles, so arithmetic across them needs the caller to parse the strings first.
     */
    private String hxD_MaxSalesPrice;
    private String hxD_MinSalesPrice;
    private String hxD_Commission;
    //补贴活动 减少价格
    private HxdListCBData resQueryHMMCBGoodsInfos;

    /**
     * The bean property exposed by isAllowanceGoods_b() and setAllowanceGoods_b() is
     * allowanceGoods_b, not the field name isAllowanceGoods_b, so mappers that go through
     * accessors and ones that read fields see different names.
     */
    public boolean isAllowanceGoods_b() {
        return isAllowanceGoods_b;
    }

    public void setAllowanceGoods_b(boolean allowanceGoods_b) {
        isAllowanceGoods_b = allowanceGoods_b;
    }

    /**
     * Null until set, and the reference is stored and returned as is; for default serialization of
     * this class to succeed, a non-null value must itself be Serializable.
     */
    public HxdListCBData getResQueryHMMCBGoodsInfos() {
        return resQueryHMMCBGoodsInfos;
    }

    public void setResQueryHMMCBGoodsInfos(HxdListCBData resQueryHMMCBGoodsInfos) {
        this.resQueryHMMCBGoodsInfos = resQueryHMMCBGoodsInfos;
    }

    public int getAllowanceId() {
        return allowanceId;
    }

    public void setAllowanceId(int allowanceId) {
        this.allowanceId = allowanceId;
    }

    public double getAllowancePrice() {
        return allowancePrice;
    }

    public void setAllowancePrice(double allowancePrice) {
        this.allowancePrice = allowancePrice;
    }

    public double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public double getProPrice() {
        return proPrice;
    }

    public void setProPrice(double proPrice) {
        this.proPrice = proPrice;
    }

    public double getAllowanceDiscountAmount() {
        return allowanceDiscountAmount;
    }

    public void setAllowanceDiscountAmount(double allowanceDiscountAmount) {
        this.allowanceDiscountAmount = allowanceDiscountAmount;
    }

    public int getProSaleType() {
        return proSaleType;
    }

    public void setProSaleType(int proSaleType) {
        this.proSaleType = proSaleType;
    }

    public int getStrategyType() {
        return strategyType;
    }

    public void setStrategyType(int strategyType) {
        this.strategyType = strategyType;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    /**
     * As with isAllowanceGoods_b, the accessor pair isEditPrice()/setEditPrice() names the bean
     * property editPrice while the field is isEditPrice.
     */
    public boolean isEditPrice() {
        return isEditPrice;
    }

    public void setEditPrice(boolean editPrice) {
        isEditPrice = editPrice;
    }

    public String getLinkTool() {
        return linkTool;
    }

    public void setLinkTool(String linkTool) {
        this.linkTool = linkTool;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private int proSaleType;

    /**
     * Package-private, so classes in com.allatro.huimaimai.model can read or write it without the
     * accessors. The explicit false equals the default, and as a non-transient field it travels
     * with serialized copies.
     */
    boolean selected = false;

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

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public int getOneOrderMaxBuyNum() {
        return oneOrderMaxBuyNum;
    }

    public void setOneOrderMaxBuyNum(int oneOrderMaxBuyNum) {
        this.oneOrderMaxBuyNum = oneOrderMaxBuyNum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Unlike the other is-prefixed booleans, these accessors keep the prefix, so
     * isIsSelfSupport()/setIsSelfSupport() give the bean property isSelfSupport, matching the
     * field name.
     */
    public boolean isIsSelfSupport() {
        return isSelfSupport;
    }

    public void setIsSelfSupport(boolean isSelfSupport) {
        this.isSelfSupport = isSelfSupport;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    public String getImagesList() {
        return imagesList;
    }

    public void setImagesList(String imagesList) {
        this.imagesList = imagesList;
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

    public String getUserSN_S() {
        return userSN_S;
    }

    public void setUserSN_S(String userSN_S) {
        this.userSN_S = userSN_S;
    }

    public int getHxD_GoodsQuantity() {
        return hxD_GoodsQuantity;
    }

    public void setHxD_GoodsQuantity(int hxD_GoodsQuantity) {
        this.hxD_GoodsQuantity = hxD_GoodsQuantity;
    }

    public boolean isHxD_IsRecomand() {
        return hxD_IsRecomand;
    }

    public void setHxD_IsRecomand(boolean hxD_IsRecomand) {
        this.hxD_IsRecomand = hxD_IsRecomand;
    }

    public int getHxD_ShareCount() {
        return hxD_ShareCount;
    }

    public void setHxD_ShareCount(int hxD_ShareCount) {
        this.hxD_ShareCount = hxD_ShareCount;
    }

    public String getHxD_MaxSalesPrice() {
        return hxD_MaxSalesPrice;
    }

    public void setHxD_MaxSalesPrice(String hxD_MaxSalesPrice) {
        this.hxD_MaxSalesPrice = hxD_MaxSalesPrice;
    }

    public String getHxD_MinSalesPrice() {
        return hxD_MinSalesPrice;
    }

    public void setHxD_MinSalesPrice(String hxD_MinSalesPrice) {
        this.hxD_MinSalesPrice = hxD_MinSalesPrice;
    }

    public String getHxD_Commission() {
        return hxD_Commission;
    }

    public void setHxD_Commission(String hxD_Commission) {
        this.hxD_Commission = hxD_Commission;
    }

    /**
     * Another int flag: values other than 0 and 1 are stored without checks, and an unset entry
     * reads 0.
     */
    private int isPriceChange;//0为否 1为是

    public int getIsPriceChange() {
        return isPriceChange;
    }

    public void setIsPriceChange(int isPriceChange) {
        this.isPriceChange = isPriceChange;
    }
}
