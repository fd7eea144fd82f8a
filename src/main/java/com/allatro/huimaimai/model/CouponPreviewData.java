/*
 * Holds one coupon shown in a preview list, with every field bound to a PascalCase JSON key
 * through Gson's SerializedName, so the Java field name and the wire name can differ. Gson reads
 * and writes these fields directly by reflection; the getters and setters only copy values and add
 * no checks. Renaming a field is harmless to the JSON mapping, but editing an annotation string
 * changes which key is read, and a key that no longer matches leaves the field at its default,
 * null for text and 0 for numbers.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/***
 * 优惠券预览列表实体类
 */
public class CouponPreviewData implements Serializable {
    //优惠券码
    @SerializedName("CouponCode")
    private String couponCode;
    //优惠券名称
    @SerializedName("CouponName")
    private String couponName;
    //客户端显示红包识别ID
    @SerializedName("CRRId")
    private int cRRId;
    //优惠券id
    @SerializedName("CId")
    private int cId;
    //优惠券折扣 - 如果是1的话，就是9折  88就是88折,1即9折，以此类推；现金券就是直接减的钱
    @SerializedName("Discount")
    private String discount;
    //优惠券是否可以叠加使用
    @SerializedName("IsAllowUseMany")
    private int isAllowUseMany;
    //是否选中,0:未选中 1:选中
    @SerializedName("IsSelected")
    private int isSelected;
    //优惠券内容
    @SerializedName("CouponDiscountContent")
    private String couponDiscountContent;
    //使用条件描述（文案）
    @SerializedName("CouponDiscountUseCondition")
    private String couponDiscountUseCondition;
    //优惠券类型：1为折扣券 2为现金券
    @SerializedName("CouponType")
    private int couponType;
    //优惠券有效期结束时间
    @SerializedName("UseEndDateTime")
    private String useEndDateTime;
    //优惠券有效期开始时间
    @SerializedName("UseStartDateTime")
    private String useStartDateTime;
    //优惠券发布平台（1：平台 2：供应商3：服务商4：个人）
    @SerializedName("LssuingPlatform")
    private int lssuingPlatform;
    //优惠券名称（默认为实体店名称）
    @SerializedName("SupperShopName")
    private String supperShopName;
    //优惠券对应门店所属（自营、非自营）
    @SerializedName("StoreType")
    private int storeType;
    //优惠券使用描述
    @SerializedName("UseDesc")
    private String useDesc;
    //优惠券名称
    @SerializedName("TitleName")
    private String titleName;
    //优惠券备注
    @SerializedName("Remark")
    private String remark;
    //优惠券右侧背景图
    @SerializedName("RightBgImage")
    private String rightBgImage;
    //优惠券标签背景图
    @SerializedName("LabelBgImage")
    private String labelBgImage;
    //优惠券左侧背景图，无默认背景图
    @SerializedName("LeftBgImage")
    private String leftBgImage;
    //优惠券按钮字体颜色
    @SerializedName("ButtonFtColor")
    private String buttonFtColor;

    /**
     * Coupon code and name come from the keys CouponCode and CouponName; either is null when its
     * key is absent.
     */
    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * Field cRRId maps to key CRRId; the setter parameter differs from the field only in case, so
     * the bare assignment writes the field.
     */
    public int getCRRId() {
        return cRRId;
    }

    public void setCRRId(int CRRId) {
        cRRId = CRRId;
    }

    public int getCId() {
        return cId;
    }

    /**
     * Same case-only difference as setCRRId: parameter CId, field cId.
     */
    public void setCId(int CId) {
        cId = CId;
    }

    /**
     * Kept as a String even though it holds a number, so callers parse it before any arithmetic; a
     * missing key leaves it null.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getIsAllowUseMany() {
        return isAllowUseMany;
    }

    public void setIsAllowUseMany(int isAllowUseMany) {
        this.isAllowUseMany = isAllowUseMany;
    }

    /**
     * Selection is an int flag, 0 or 1 per the field comment, rather than a boolean, so code that
     * toggles it must write one of those two values; an absent key reads as 0, not selected.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getCouponDiscountContent() {
        return couponDiscountContent;
    }

    public void setCouponDiscountContent(String couponDiscountContent) {
        this.couponDiscountContent = couponDiscountContent;
    }

    public String getCouponDiscountUseCondition() {
        return couponDiscountUseCondition;
    }

    public void setCouponDiscountUseCondition(String couponDiscountUseCondition) {
        this.couponDiscountUseCondition = couponDiscountUseCondition;
    }

    /**
     * A missing CouponType key leaves 0, which is neither of the two listed type codes.
     */
    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    /**
     * Start and end times are plain strings with no parsing or ordering check.
     */
    public String getUseEndDateTime() {
        return useEndDateTime;
    }

    public void setUseEndDateTime(String useEndDateTime) {
        this.useEndDateTime = useEndDateTime;
    }

    public String getUseStartDateTime() {
        return useStartDateTime;
    }

    public void setUseStartDateTime(String useStartDateTime) {
        this.useStartDateTime = useStartDateTime;
    }

    /**
     * The key string LssuingPlatform must match incoming data exactly; the field and accessor
     * names can change without affecting it.
     */
    public int getLssuingPlatform() {
        return lssuingPlatform;
    }

    public void setLssuingPlatform(int lssuingPlatform) {
        this.lssuingPlatform = lssuingPlatform;
    }

    public String getSupperShopName() {
        return supperShopName;
    }

    public void setSupperShopName(String supperShopName) {
        this.supperShopName = supperShopName;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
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

    /**
     * This class carries a label background image but no label colour, unlike CouponListData,
     * which has labelBgColor.
     */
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
}
