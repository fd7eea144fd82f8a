/*
 * Holds one coupon's descriptive fields as a Serializable record with no logic; each value passes
 * through its getter and setter pair unchanged, and unset fields stay null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Every field is a String, including amounts, dates, ids and types, so no numeric, date or enum
 * check happens on the way in, and each reader must parse and null-check. No serialVersionUID is
 * declared, so the serialized form is bound to this exact field list.
 */
public class GoodsDetailCouponData implements Serializable {
    private String id;
    private String couponName;
    private String lssuingPlatform;
    private String couponType;
    private String useTimeType;
    private String useTimeStart;
    private String useTimeEnd;
    private String useDayNum;
    /**
     * useDayStart, useDayEnd and useDesc are Strings here, while the matching fields in
     * GoodsDetailActivityData.ReceiveCouponInfosDTO are Object, so copying from that class needs a
     * type check or conversion for these three.
     */
    private String useDayStart;
    private String useDayEnd;
    private String useAmount;
    private String discountType;
    /**
     * Kept as text, so arithmetic on it first needs a parse. For example, "5.5" parsed with
     * Double.parseDouble gives 5.5, while null throws a NullPointerException and non-numeric text
     * throws a NumberFormatException.
     */
    private String discountMoney;
    private String useDesc;
    private String storeType;
    private String couponCode_Num;
    private String shopName;
    private String titleName;
    private String remark;
    private String labelBgImage;
    private String leftBgImage;
    private String rightBgImage;
    private String buttonFtColor;
    /**
     * categoryCodes, proids and brandids are each one String rather than a collection; any
     * splitting into separate codes or ids is left to callers.
     */
    private String categoryCodes;
    private String proids;
    private String brandids;

    public String getId() {
        return id;
    }

    /**
     * Stores the id as given; nothing checks it for null or uniqueness, so two coupons may share
     * an id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getLssuingPlatform() {
        return lssuingPlatform;
    }

    public void setLssuingPlatform(String lssuingPlatform) {
        this.lssuingPlatform = lssuingPlatform;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(String useTimeType) {
        this.useTimeType = useTimeType;
    }

    public String getUseTimeStart() {
        return useTimeStart;
    }

    public void setUseTimeStart(String useTimeStart) {
        this.useTimeStart = useTimeStart;
    }

    public String getUseTimeEnd() {
        return useTimeEnd;
    }

    /**
     * useTimeStart and useTimeEnd are independent strings; nothing checks that the end follows the
     * start.
     */
    public void setUseTimeEnd(String useTimeEnd) {
        this.useTimeEnd = useTimeEnd;
    }

    public String getUseDayNum() {
        return useDayNum;
    }

    public void setUseDayNum(String useDayNum) {
        this.useDayNum = useDayNum;
    }

    public String getUseDayStart() {
        return useDayStart;
    }

    public void setUseDayStart(String useDayStart) {
        this.useDayStart = useDayStart;
    }

    public String getUseDayEnd() {
        return useDayEnd;
    }

    public void setUseDayEnd(String useDayEnd) {
        this.useDayEnd = useDayEnd;
    }

    public String getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(String useAmount) {
        this.useAmount = useAmount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    public String getStoreType() {
        return storeType;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getCouponCode_Num() {
        return couponCode_Num;
    }

    public void setCouponCode_Num(String couponCode_Num) {
        this.couponCode_Num = couponCode_Num;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLabelBgImage() {
        return labelBgImage;
    }

    public void setLabelBgImage(String labelBgImage) {
        this.labelBgImage = labelBgImage;
    }

    public String getLeftBgImage() {
        return leftBgImage;
    }

    public void setLeftBgImage(String leftBgImage) {
        this.leftBgImage = leftBgImage;
    }

    public String getRightBgImage() {
        return rightBgImage;
    }

    public void setRightBgImage(String rightBgImage) {
        this.rightBgImage = rightBgImage;
    }

    public String getButtonFtColor() {
        return buttonFtColor;
    }

    public void setButtonFtColor(String buttonFtColor) {
        this.buttonFtColor = buttonFtColor;
    }

    public String getCategoryCodes() {
        return categoryCodes;
    }

    public void setCategoryCodes(String categoryCodes) {
        this.categoryCodes = categoryCodes;
    }

    public String getProids() {
        return proids;
    }

    public void setProids(String proids) {
        this.proids = proids;
    }

    public String getBrandids() {
        return brandids;
    }

    public void setBrandids(String brandids) {
        this.brandids = brandids;
    }
}
