/*
 * Carries a special-topic sub-page's settings as a serializable bean tree. The outer class holds
 * the activity's id, texts, times and status flags, plus one decoration object and a list of
 * ModuleTabData. The nested decoration bean holds background, coupon, main-product, navigation and
 * item-product display settings, plus a list of CouponsBean. Every method only stores or returns a
 * field; nothing is validated, copied or computed, so any relation between fields comes from the
 * code that fills them. None of the three classes declares a serialVersionUID, so changing fields
 * changes the derived one.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 专题页二级页面模型
 */
public class ModuleIndexInfoData implements Serializable {

    private int id;
    private String name;
    /**
     * type is an int and typeDesc is text alongside it. Setting one never updates the other, so
     * they can disagree if only one is changed.
     */
    private int type;
    private String typeDesc;
    private String image;
    private String briefIntroduction;
    /**
     * registrationTimeType and activityTimeType are ints whose values are not mapped here; an
     * unset one reads 0.
     */
    private int registrationTimeType;
    private int activityTimeType;
    /**
     * All four begin and end times are raw Strings. No parsing, ordering check or time-zone
     * handling happens here, so an end earlier than its begin is stored as given.
     */
    private String registrationBeginTime;
    private String registrationEndTime;
    private String activityBeginTime;
    private String activityEndTime;
    /**
     * The two statuses are text, and isEnd is a separate boolean. Nothing here ties them together,
     * so a caller reading both can see them disagree.
     */
    private String registrationStatus;
    private String activityStatus;
    private String dateAdded;
    private String dateModify;
    /**
     * These booleans use accessor names such as isIsSettled/setIsSettled. JavaBeans tools
     * therefore see properties named isSettled, isSupport, isPlatformAudit and isEnd, the same as
     * the field names.
     */
    private boolean isSettled;
    private boolean isSupport;
    private boolean isPlatformAudit;
    /**
     * introduction, activityRequirements and commonProblem are free text kept exactly as given;
     * each reads null until set.
     */
    private String introduction;
    private String activityRequirements;
    private String commonProblem;
    private boolean isEnd;
    /**
     * Null until set. A caller must null-check it before reading backgrounds, coupons or layout
     * settings.
     */
    private ResSpecialActivityDecorationSellerBean resSpecialActivityDecorationSeller;
    /**
     * Holds the caller's list itself, not a copy, and starts as null rather than empty.
     */
    private ArrayList<ModuleTabData> resSpecialCategorySellers;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public int getRegistrationTimeType() {
        return registrationTimeType;
    }

    public void setRegistrationTimeType(int registrationTimeType) {
        this.registrationTimeType = registrationTimeType;
    }

    public int getActivityTimeType() {
        return activityTimeType;
    }

    public void setActivityTimeType(int activityTimeType) {
        this.activityTimeType = activityTimeType;
    }

    public String getRegistrationBeginTime() {
        return registrationBeginTime;
    }

    public void setRegistrationBeginTime(String registrationBeginTime) {
        this.registrationBeginTime = registrationBeginTime;
    }

    public String getRegistrationEndTime() {
        return registrationEndTime;
    }

    public void setRegistrationEndTime(String registrationEndTime) {
        this.registrationEndTime = registrationEndTime;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getRegistrationStatus() {
        return registrationStatus;
    }

    public void setRegistrationStatus(String registrationStatus) {
        this.registrationStatus = registrationStatus;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getDateModify() {
        return dateModify;
    }

    public void setDateModify(String dateModify) {
        this.dateModify = dateModify;
    }

    public boolean isIsSettled() {
        return isSettled;
    }

    public void setIsSettled(boolean isSettled) {
        this.isSettled = isSettled;
    }

    public boolean isIsSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public boolean isIsPlatformAudit() {
        return isPlatformAudit;
    }

    public void setIsPlatformAudit(boolean isPlatformAudit) {
        this.isPlatformAudit = isPlatformAudit;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getActivityRequirements() {
        return activityRequirements;
    }

    public void setActivityRequirements(String activityRequirements) {
        this.activityRequirements = activityRequirements;
    }

    public String getCommonProblem() {
        return commonProblem;
    }

    public void setCommonProblem(String commonProblem) {
        this.commonProblem = commonProblem;
    }

    public boolean isIsEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Returns the stored decoration object directly, so changes made through it alter this bean's
     * state too.
     */
    public ResSpecialActivityDecorationSellerBean getResSpecialActivityDecorationSeller() {
        return resSpecialActivityDecorationSeller;
    }

    public void setResSpecialActivityDecorationSeller(ResSpecialActivityDecorationSellerBean resSpecialActivityDecorationSeller) {
        this.resSpecialActivityDecorationSeller = resSpecialActivityDecorationSeller;
    }

    /**
     * Returns the held tab list itself, so adding or removing through it changes the list this
     * bean keeps.
     */
    public ArrayList<ModuleTabData> getResSpecialCategorySellers() {
        return resSpecialCategorySellers;
    }

    public void setResSpecialCategorySellers(ArrayList<ModuleTabData> resSpecialCategorySellers) {
        this.resSpecialCategorySellers = resSpecialCategorySellers;
    }

    /**
     * Static nested, so it holds no reference to an outer ModuleIndexInfoData and can be built on
     * its own. It is a field of the outer class, so it must itself be Serializable for the outer
     * object to serialize.
     */
    public static class ResSpecialActivityDecorationSellerBean implements Serializable {

        private String backgroundImage;
        private String backgroundColor;
        private String couponBackgroundImage;
        /**
         * coupons starts as null. setCoupons stores the given list itself, so later edits made
         * through the caller's reference show up in getCoupons.
         */
        private ArrayList<CouponsBean> coupons;
        /**
         * Unlike the other booleans in this file, isShowCoupon's accessors are
         * isShowCoupon/setShowCoupon. JavaBeans tools see the property showCoupon, while
         * field-based tools see isShowCoupon.
         */
        private boolean isShowCoupon;

        public boolean isShowCoupon() {
            return isShowCoupon;
        }

        public void setShowCoupon(boolean showCoupon) {
            isShowCoupon = showCoupon;
        }

        public String getCouponBackgroundImage() {
            return couponBackgroundImage;
        }

        public void setCouponBackgroundImage(String couponBackgroundImage) {
            this.couponBackgroundImage = couponBackgroundImage;
        }

        public ArrayList<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(ArrayList<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        public String getBackgroundImage() {
            return backgroundImage;
        }

        public void setBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        /**
         * mainProductRankType and mainProductButtonStyle are ints not mapped to named values here.
         * Any value is stored, and an unset one reads 0. mainProductButtonName reads null until
         * set.
         */
        private boolean isShowMainProduct;
        private int mainProductRankType;
        private int mainProductButtonStyle;
        private String mainProductButtonName;
        private boolean isShowNavigation;

        public boolean isIsShowMainProduct() {
            return isShowMainProduct;
        }

        public void setIsShowMainProduct(boolean isShowMainProduct) {
            this.isShowMainProduct = isShowMainProduct;
        }

        public int getMainProductRankType() {
            return mainProductRankType;
        }

        public void setMainProductRankType(int mainProductRankType) {
            this.mainProductRankType = mainProductRankType;
        }

        public int getMainProductButtonStyle() {
            return mainProductButtonStyle;
        }

        public void setMainProductButtonStyle(int mainProductButtonStyle) {
            this.mainProductButtonStyle = mainProductButtonStyle;
        }

        public String getMainProductButtonName() {
            return mainProductButtonName;
        }

        public void setMainProductButtonName(String mainProductButtonName) {
            this.mainProductButtonName = mainProductButtonName;
        }

        public boolean isIsShowNavigation() {
            return isShowNavigation;
        }

        public void setIsShowNavigation(boolean isShowNavigation) {
            this.isShowNavigation = isShowNavigation;
        }

        /**
         * Reads a field declared further down the class, which Java allows for instance fields
         * used inside methods.
         */
        public int getNavigationRankType() {
            return navigationRankType;
        }

        public void setNavigationRankType(int navigationRankType) {
            this.navigationRankType = navigationRankType;
        }

        public boolean isIsShowAllSubItemNavigation() {
            return isShowAllSubItemNavigation;
        }

        public void setIsShowAllSubItemNavigation(boolean isShowAllSubItemNavigation) {
            this.isShowAllSubItemNavigation = isShowAllSubItemNavigation;
        }

        // 子菜单排版方式
        private int navigationRankType;
        private boolean isShowAllSubItemNavigation;   // 是否显示全部子菜单

        public int getItemProductRankType() {
            return itemProductRankType;
        }

        public void setItemProductRankType(int itemProductRankType) {
            this.itemProductRankType = itemProductRankType;
        }

        public int getItemProductButtonStyle() {
            return itemProductButtonStyle;
        }

        public void setItemProductButtonStyle(int itemProductButtonStyle) {
            this.itemProductButtonStyle = itemProductButtonStyle;
        }

        public String getItemProductButtonName() {
            return itemProductButtonName;
        }

        public void setItemProductButtonName(String itemProductButtonName) {
            this.itemProductButtonName = itemProductButtonName;
        }

        public int getItemProductLabelStyle() {
            return itemProductLabelStyle;
        }

        public void setItemProductLabelStyle(int itemProductLabelStyle) {
            this.itemProductLabelStyle = itemProductLabelStyle;
        }

        public String getItemProductLabelImage() {
            return itemProductLabelImage;
        }

        public void setItemProductLabelImage(String itemProductLabelImage) {
            this.itemProductLabelImage = itemProductLabelImage;
        }

        private int itemProductRankType;   // 商品排版方式
        private int itemProductButtonStyle;   // 商品按钮样式
        private String itemProductButtonName;   // 商品按钮名称
        private int itemProductLabelStyle;   // 商品角标样式
        private String itemProductLabelImage;   // 商品角标图

        /**
         * Its useAmount and discountMoney are doubles, and couponType and crrId are ints.
         * OptimalDiscountData.CouponInfo keeps the same-named values as Strings, so moving data
         * between the two classes needs conversion in both directions.
         */
        public static class CouponsBean implements Serializable {
            /**
             * couponId and crrId are two separate int ids. Setting one leaves the other unchanged,
             * and both read 0 until set.
             */
            private int couponId;
            private double useAmount;
            private double discountMoney;
            /**
             * crrId and isReceived have package access rather than private. Any class in
             * com.allatro.huimaimai.model can read or write them without going through the
             * accessors.
             */
            int crrId;   // 优惠券ID
            private int couponType;//优惠券类型
            /**
             * Read by isReceived() and written by setReceived, so JavaBeans tools see this as the
             * property received.
             */
            boolean isReceived;//是否已领

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public int getCrrId() {
                return crrId;
            }

            public void setCrrId(int crrId) {
                this.crrId = crrId;
            }

            /**
             * Returns false for a coupon whose flag was never set, since false is the boolean
             * default.
             */
            public boolean isReceived() {
                return isReceived;
            }

            public void setReceived(boolean received) {
                isReceived = received;
            }

            public double getUseAmount() {
                return useAmount;
            }

            public void setUseAmount(double useAmount) {
                this.useAmount = useAmount;
            }

            public double getDiscountMoney() {
                return discountMoney;
            }

            public void setDiscountMoney(double discountMoney) {
                this.discountMoney = discountMoney;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }
        }
    }
}
