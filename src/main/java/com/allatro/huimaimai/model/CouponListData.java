/*
 * Carries one coupon or red-envelope entry for a list as a flat set of fields, each with a plain
 * getter and setter that do no validation, conversion or cross-field work. Values arrive as raw
 * codes, numbers and pre-formatted text, so meaning such as rate versus cash amount is left to
 * callers that read couponType together with discount. With no declared serialVersionUID, Java
 * derives one from the class shape, so adding, removing or retyping a field makes previously
 * serialized instances unreadable.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/***
 * 优惠券列表实体类
 */
public class CouponListData implements Serializable {

    //优惠券id
    private int cId;
    //优惠券类型：1为折扣券 2为现金券
    private int couponType;
    //满多少金额可用
    private double useAmount;
    //使用条件描述（文案）
    private String discountUseCondition;
    //优惠券内容
    private String discountContent;
    //优惠券有效期开始时间
    private String start;
    //优惠券有效期结束时间
    private String end;
    //优惠券使用描述
    private String useDesc;
    //优惠券折扣 - 如果是1的话，就是9折  88就是88折,1即9折，以此类推；现金券就是直接减的钱
    private String discount;
    //优惠券是否可以叠加使用
    private int isAllowUseMany;
    //优惠券发布平台（1：平台 2：供应商3：服务商4：个人）
    private int lssuingPlatform;
    //优惠券对应门店所属（自营、非自营）
    private int storeType;
    //优惠券名称（默认为实体店名称）
    private String supperShopName;
    //优惠券名称
    private String titleName;
    //优惠券备注
    private String remark;
    //优惠券标签背景颜色
    private String labelBgColor;
    //优惠券左侧背景图，无默认背景图
    private String leftBgImage;
    //优惠券右侧背景图
    private String rightBgImage;
    //优惠券按钮字体颜色
    private String buttonFtColor;
    //红包识别ID
    private int crrId;
    //红包领取状态1：未领取 2：已领取   3：不可领取/领完了
    private int rrStatus;

    //0：不限制，1：周一，2：周二，3：周三，4：周四，5：周五，6：周六，7：周日
    private String useDayNum;
    //0：不限制，1：分时段使用
    // ，2：开始结束时间
    private int useTimeType;
    //标签背景图
    private String labelBgImage;

    /**
     * The receive and order fields below have no access modifier, so code in the same package can
     * read or write them directly, bypassing the accessors.
     */
    boolean isReceive;

    /**
     * Order details are all held as Strings, including price and status, so any numeric comparison
     * needs a parse first.
     */
    String orderCode;
    String orderStatus;
    String orderStatusDesc;
    String redEnvelopesPrice;
    String orderChannelType;
    boolean isOpenGZ;

    /**
     * These four fields hold ready-made display text; nothing here builds or checks it, so
     * couponDisplayTime stays in whatever form it was set.
     */
    private String scopeDesc;//使用范围
    private String couponName;//优惠券名称
    private String couponCode_Num;//优惠券码 或者领取数量 疯抢中
    private String couponDisplayTime;//优惠券时间区间 XX月XX日XX:XX-XX月XX日XX:XX

    public String getCouponDisplayTime() {
        return couponDisplayTime;
    }

    public void setCouponDisplayTime(String couponDisplayTime) {
        this.couponDisplayTime = couponDisplayTime;
    }

    public String getScopeDesc() {
        return scopeDesc;
    }

    public void setScopeDesc(String scopeDesc) {
        this.scopeDesc = scopeDesc;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponCode_Num() {
        return couponCode_Num;
    }

    public void setCouponCode_Num(String couponCode_Num) {
        this.couponCode_Num = couponCode_Num;
    }

    public String getUseDayNum() {
        return useDayNum;
    }

    public void setUseDayNum(String useDayNum) {
        this.useDayNum = useDayNum;
    }

    /**
     * An instance never given a value holds 0, which the field comment lists as no restriction, so
     * a coupon missing this value reads as usable at any time.
     */
    public int getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(int useTimeType) {
        this.useTimeType = useTimeType;
    }

    public String getLabelBgImage() {
        return labelBgImage;
    }

    public void setLabelBgImage(String labelBgImage) {
        this.labelBgImage = labelBgImage;
    }

    /**
     * The boolean pair follows the is/set pattern, so bean-style tools see a property named
     * receive while field-based mapping uses the name isReceive.
     */
    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public String getRedEnvelopesPrice() {
        return redEnvelopesPrice;
    }

    public void setRedEnvelopesPrice(String redEnvelopesPrice) {
        this.redEnvelopesPrice = redEnvelopesPrice;
    }

    public String getOrderChannelType() {
        return orderChannelType;
    }

    public void setOrderChannelType(String orderChannelType) {
        this.orderChannelType = orderChannelType;
    }

    public boolean isOpenGZ() {
        return isOpenGZ;
    }

    public void setOpenGZ(boolean openGZ) {
        isOpenGZ = openGZ;
    }

    /**
     * cId defaults to 0 until set, so a 0 here cannot be told apart from an id that was never
     * assigned.
     */
    public int getCId() {
        return cId;
    }

    /**
     * The parameter CId differs from the field cId only in case; Java names are case-sensitive, so
     * the bare assignment writes the field.
     */
    public void setCId(int CId) {
        cId = CId;
    }

    /**
     * Returns the raw type code; an instance never set holds 0, which is neither of the listed
     * codes 1 and 2.
     */
    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public double getUseAmount() {
        return useAmount;
    }

    public void setUseAmount(double useAmount) {
        this.useAmount = useAmount;
    }

    public String getDiscountUseCondition() {
        return discountUseCondition;
    }

    public void setDiscountUseCondition(String discountUseCondition) {
        this.discountUseCondition = discountUseCondition;
    }

    public String getDiscountContent() {
        return discountContent;
    }

    public void setDiscountContent(String discountContent) {
        this.discountContent = discountContent;
    }

    /**
     * Start and end are kept as text with no parsing, and nothing here checks that start comes
     * before end.
     */
    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getUseDesc() {
        return useDesc;
    }

    public void setUseDesc(String useDesc) {
        this.useDesc = useDesc;
    }

    /**
     * Text, not a number: read it alongside getCouponType, since the same value is a rate for type
     * 1 and a cash amount for type 2.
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
     * Raw issuer code; it defaults to 0, outside the 1 to 4 range the field comment lists.
     */
    public int getLssuingPlatform() {
        return lssuingPlatform;
    }

    public void setLssuingPlatform(int lssuingPlatform) {
        this.lssuingPlatform = lssuingPlatform;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public String getSupperShopName() {
        return supperShopName;
    }

    public void setSupperShopName(String supperShopName) {
        this.supperShopName = supperShopName;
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

    public String getLabelBgColor() {
        return labelBgColor;
    }

    public void setLabelBgColor(String labelBgColor) {
        this.labelBgColor = labelBgColor;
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

    public int getCrrId() {
        return crrId;
    }

    public void setCrrId(int crrId) {
        this.crrId = crrId;
    }

    /**
     * The accessor pair spells RRStatus while the field is rrStatus; an unset value is 0, matching
     * none of the statuses 1, 2 or 3.
     */
    public int getRRStatus() {
        return rrStatus;
    }

    /**
     * As with setCId, the parameter differs from the field only in case, so the assignment needs
     * no this qualifier.
     */
    public void setRRStatus(int RRStatus) {
        rrStatus = RRStatus;
    }

}
