/*
 * Mutable Serializable record for one goods entry, made of text, int, double and boolean fields
 * plus one nested HxdListCBData object. Each field has its own getter/setter with no validation or
 * derived values. salesPrice, the hxD_ min and max prices and hxD_Commission are text while the
 * allowance amounts are doubles, so mixing them needs parsing by the caller. Serializing an
 * instance also writes the nested HxdListCBData, which is itself Serializable.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping any member changes the derived
 * version and older serialized instances fail to load.
 */
public class HxdGoodsData implements Serializable {
    private int proId;
    private String proName;
    private int brandId;
    private String brandName;
    /**
     * codeLevel1 to codeLevel3 are separate strings, and only the third level has a name field
     * (codeLevelName3); no method joins them or checks them as a hierarchy.
     */
    private String codeLevel1;
    private String codeLevel2;
    private String codeLevel3;
    private String codeLevelName3;
    /**
     * amount, minimumBuy, pieceOfNum and oneOrderMaxBuyNum are independent ints; nothing here
     * checks that a minimum stays at or below a maximum, and each reads 0 when unset.
     */
    private int amount;


    private int minimumBuy;
    private int pieceOfNum;
    private int oneOrderMaxBuyNum;
    private String shopName;
    private boolean isSelfSupport;
    private int status;
    private String dateModify;
    /**
     * imagesList and images are both plain strings; any list structure inside imagesList is not
     * split here.
     */
    private String imagesList;
    private String images;
    private String specStr;
    private String userSN_S;
    /**
     * salesPrice and the hxD_ price and commission values are strings. Compared as text, "9.5"
     * sorts after "10" even though 9.5 is numerically smaller, so parse them before comparing.
     */
    private String salesPrice;
    private int hxD_GoodsQuantity;
    private boolean hxD_IsRecomand;
    private int hxD_ShareCount;
    private String hxD_MaxSalesPrice;
    private String hxD_MinSalesPrice;
    private String hxD_Commission;
    /**
     * isPriceChange, like isPreSale, proSaleType and strategyType, is an int rather than a
     * boolean, so callers test it against numeric codes, and it reads 0 when unset.
     */
    private int isPriceChange;

    private boolean isRecommend;
    /**
     * resQueryHMMCBGoodsInfos is a single nested object, not a list, and stays null until set, so
     * callers reading through it must handle null.
     */
    private HxdListCBData resQueryHMMCBGoodsInfos;
    /**
     * allowancePercent is text while allowancePrice and allowanceDiscountAmount are doubles; no
     * method here derives one from the others.
     */
    private String allowancePercent;
    private int allowanceId;
    private double allowancePrice;
    private double allowanceDiscountAmount;
    private int proSaleType;
    private int strategyType;
    private int isPreSale;
    private String standardCode;

    private boolean isEditPrice;

    private String linkTool;

    private boolean isAllowanceGoods_b;

    /**
     * sendGoodsTimeStr, like dateModify, is kept as text with no parsing, so its format is
     * whatever was set.
     */
    private String sendGoodsTimeStr;

    public String getSendGoodsTimeStr() {
        return sendGoodsTimeStr;
    }

    public void setSendGoodsTimeStr(String sendGoodsTimeStr) {
        this.sendGoodsTimeStr = sendGoodsTimeStr;
    }

    /**
     * Under JavaBeans naming this pair exposes a property called allowanceGoods_b, not the field
     * name isAllowanceGoods_b, so an accessor-based mapper and a field-based mapper see different
     * keys for the same value.
     */
    public boolean isAllowanceGoods_b() {
        return isAllowanceGoods_b;
    }

    public void setAllowanceGoods_b(boolean allowanceGoods_b) {
        isAllowanceGoods_b = allowanceGoods_b;
    }

    /**
     * The same split applies here: the bean property is recommend while the field is isRecommend.
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public HxdListCBData getResQueryHMMCBGoodsInfos() {
        return resQueryHMMCBGoodsInfos;
    }

    public void setResQueryHMMCBGoodsInfos(HxdListCBData resQueryHMMCBGoodsInfos) {
        this.resQueryHMMCBGoodsInfos = resQueryHMMCBGoodsInfos;
    }

    public String getAllowancePercent() {
        return allowancePercent;
    }

    public void setAllowancePercent(String allowancePercent) {
        this.allowancePercent = allowancePercent;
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
     * The bean property here is editPrice, while the field is isEditPrice.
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
     * The doubled prefix in isIsSelfSupport keeps the bean property name isSelfSupport, matching
     * the field.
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

    /**
     * hxD_GoodsQuantity and hxD_ShareCount are ints that default to 0; nothing here ties them to
     * amount.
     */
    public int getHxD_GoodsQuantity() {
        return hxD_GoodsQuantity;
    }

    public void setHxD_GoodsQuantity(int hxD_GoodsQuantity) {
        this.hxD_GoodsQuantity = hxD_GoodsQuantity;
    }

    /**
     * Stripping the is prefix and lowering the first letter gives the bean property
     * hxD_IsRecomand, the same as the field name.
     */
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

    public int getIsPriceChange() {
        return isPriceChange;
    }

    public void setIsPriceChange(int isPriceChange) {
        this.isPriceChange = isPriceChange;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }
}
