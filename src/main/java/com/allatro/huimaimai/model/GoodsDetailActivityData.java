/*
 * Carries a goods price together with a set of promotion records, each held in its own static
 * nested class, and passes them around as one Serializable object graph. It has no logic: data
 * enters and leaves only through getter and setter pairs, and nothing is computed, checked or
 * copied. Each getter of a reference field returns the very object its setter stored, so a caller
 * that edits a returned list edits this instance. Reference fields left unset stay null and
 * primitives read 0, 0.0 or false, so readers must null-check each nested record and list before
 * use.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so Java serialization derives one
 * from each class's shape. Adding, removing or retyping a field makes data written with the
 * earlier shape fail to deserialize.
 */
public class GoodsDetailActivityData implements Serializable {
    /**
     * Held as a binary double, so a decimal amount such as 0.1 is not stored exactly; round or
     * format it before showing or comparing. It reads 0.0 if never set, which cannot be told apart
     * from a real zero price.
     */
    private double price;
    private ActivityManjianDTO activityManjian;
    /**
     * This text and the activityManjian record are set separately and nothing links them, so code
     * that updates one must update the other if both are shown.
     */
    private String activityManjianStr;
    /**
     * Likewise stands apart from receiveCouponInfos; a null or empty list says nothing about this
     * string.
     */
    private String receiveCouponStr;
    /**
     * Declared as the concrete ArrayList, which is itself Serializable, so the container never
     * blocks serialization; the setter accepts only an ArrayList, not any List.
     */
    private ArrayList<ReceiveCouponInfosDTO> receiveCouponInfos;
    private InstallationRebateDTO installationRebate;
    private ReturnCoinInfoDTO returnCoinInfo;
    private SendCouponInfoDTO sendCouponInfo;
    private ArrayList<FullGiftActivityInfosDTO> fullGiftActivityInfos;
    private ReturnCashInfoDTO returnCashInfo;
    /**
     * Serializing this object with a non-empty list succeeds only if ListTagData is Serializable;
     * otherwise a NotSerializableException is thrown.
     */
    private ArrayList<ListTagData> tags;
    private FollowReturnModelDTO followReturnModel;
    private ArrayList<SigningPolicyInfosDTO> signingPolicyInfos;

    public String getReceiveCouponStr() {
        return receiveCouponStr;
    }

    public void setReceiveCouponStr(String receiveCouponStr) {
        this.receiveCouponStr = receiveCouponStr;
    }

    public String getActivityManjianStr() {
        return activityManjianStr;
    }

    public void setActivityManjianStr(String activityManjianStr) {
        this.activityManjianStr = activityManjianStr;
    }

    public ArrayList<ListTagData> getTags() {
        return tags;
    }

    public void setTags(ArrayList<ListTagData> tags) {
        this.tags = tags;
    }

    public ReturnCashInfoDTO getReturnCashInfo() {
        return returnCashInfo;
    }

    public void setReturnCashInfo(ReturnCashInfoDTO returnCashInfo) {
        this.returnCashInfo = returnCashInfo;
    }

    public ArrayList<FullGiftActivityInfosDTO> getFullGiftActivityInfos() {
        return fullGiftActivityInfos;
    }

    public void setFullGiftActivityInfos(ArrayList<FullGiftActivityInfosDTO> fullGiftActivityInfos) {
        this.fullGiftActivityInfos = fullGiftActivityInfos;
    }

    public ArrayList<ReceiveCouponInfosDTO> getReceiveCouponInfos() {
        return receiveCouponInfos;
    }

    public void setReceiveCouponInfos(ArrayList<ReceiveCouponInfosDTO> receiveCouponInfos) {
        this.receiveCouponInfos = receiveCouponInfos;
    }

    public SendCouponInfoDTO getSendCouponInfo() {
        return sendCouponInfo;
    }

    public void setSendCouponInfo(SendCouponInfoDTO sendCouponInfo) {
        this.sendCouponInfo = sendCouponInfo;
    }

    public ReturnCoinInfoDTO getReturnCoinInfo() {
        return returnCoinInfo;
    }

    public void setReturnCoinInfo(ReturnCoinInfoDTO returnCoinInfo) {
        this.returnCoinInfo = returnCoinInfo;
    }

    public InstallationRebateDTO getInstallationRebate() {
        return installationRebate;
    }

    public void setInstallationRebate(InstallationRebateDTO installationRebate) {
        this.installationRebate = installationRebate;
    }

    public ActivityManjianDTO getActivityManjian() {
        return activityManjian;
    }

    public void setActivityManjian(ActivityManjianDTO activityManjian) {
        this.activityManjian = activityManjian;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Stores the value as given: negative, NaN or infinite prices are accepted unchanged.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public FollowReturnModelDTO getFollowReturnModel() {
        return followReturnModel;
    }

    public void setFollowReturnModel(FollowReturnModelDTO followReturnModel) {
        this.followReturnModel = followReturnModel;
    }

    public ArrayList<SigningPolicyInfosDTO> getSigningPolicyInfos() {
        return signingPolicyInfos;
    }

    public void setSigningPolicyInfos(ArrayList<SigningPolicyInfosDTO> signingPolicyInfos) {
        this.signingPolicyInfos = signingPolicyInfos;
    }

    /**
     * Pairs an int id with a name; an id that was never set reads 0, so 0 cannot serve as a real
     * id where absence must be detected.
     */
    public static class SigningPolicyInfosDTO implements Serializable {
        private int id;
        private String name;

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
    }

    /**
     * Groups a follow flag, one activity record and a list of coupon records; the three are set
     * independently, and nothing requires the activity or the list to be present when the flag is
     * true.
     */
    public static class FollowReturnModelDTO implements Serializable {
        private boolean isFollow;
        private FollowActivityDTO followActivity;
        /**
         * Typed as the List interface rather than ArrayList, so whether this field serializes
         * depends on the list implementation actually stored. For example, a list from
         * Arrays.asList serializes, while a subList view of an ArrayList does not.
         */
        private List<CouponModelsDTO> couponModels;

        /**
         * The field is named isFollow but the accessors are isFollow and setFollow, so JavaBeans
         * introspection reports a property named follow while field-based mapping sees isFollow.
         * Renaming either side changes the name each kind of tool expects.
         */
        public boolean isFollow() {
            return isFollow;
        }

        public void setFollow(boolean follow) {
            isFollow = follow;
        }

        public FollowActivityDTO getFollowActivity() {
            return followActivity;
        }

        public void setFollowActivity(FollowActivityDTO followActivity) {
            this.followActivity = followActivity;
        }

        public List<CouponModelsDTO> getCouponModels() {
            return couponModels;
        }

        public void setCouponModels(List<CouponModelsDTO> couponModels) {
            this.couponModels = couponModels;
        }

        /**
         * coupons is one String, not a list; any structure inside it is left for callers to parse.
         */
        public static class FollowActivityDTO implements Serializable {
            private int id;
            private String name;
            private String coupons;
            private String userSN_S;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUserSN_S() {
                return userSN_S;
            }

            public void setUserSN_S(String userSN_S) {
                this.userSN_S = userSN_S;
            }

            public String getCoupons() {
                return coupons;
            }

            public void setCoupons(String coupons) {
                this.coupons = coupons;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * Keeps amount, condition and time all as Strings, so no number or date parsing or range
         * check happens here; callers convert as needed and must expect null.
         */
        public static class CouponModelsDTO implements Serializable {
            private String useAmount;
            private String condition;
            private String time;

            public String getUseAmount() {
                return useAmount;
            }

            public void setUseAmount(String useAmount) {
                this.useAmount = useAmount;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

    /**
     * Holds nearly the same fields as GoodsDetailCouponData, but adds couponDisplayTime,
     * shopAttrType and scopeDesc, and types useDayStart, useDayEnd and useDesc as Object instead
     * of String. There is no shared supertype or conversion between the two, so copying one into
     * the other needs those differences handled field by field.
     */
    public static class ReceiveCouponInfosDTO implements Serializable {
        private String couponDisplayTime;
        private String id;
        private String couponName;
        private String lssuingPlatform;
        private String couponType;
        private String useTimeType;
        private String useTimeStart;
        private String useTimeEnd;
        private String useDayNum;
        /**
         * Typed as Object, so any value can be stored; a non-null value is written by
         * serialization only if its own class is Serializable.
         */
        private Object useDayStart;
        private Object useDayEnd;
        private String useAmount;
        private String discountType;
        private String discountMoney;
        private Object useDesc;
        private String storeType;
        private String couponCode_Num;
        private String shopName;
        /**
         * The only int field in this record; it reads 0 when never set.
         */
        private int shopAttrType;
        private String scopeDesc;
        private String titleName;
        private String remark;
        private String labelBgImage;
        private String leftBgImage;
        private String rightBgImage;
        private String buttonFtColor;
        /**
         * categoryCodes, proids and brandids are each a single String, not a collection; nothing
         * here splits or validates them.
         */
        private String categoryCodes;
        private String proids;
        private String brandids;

        public String getCouponDisplayTime() {
            return couponDisplayTime;
        }

        public void setCouponDisplayTime(String couponDisplayTime) {
            this.couponDisplayTime = couponDisplayTime;
        }

        public String getId() {
            return id;
        }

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

        public void setUseTimeEnd(String useTimeEnd) {
            this.useTimeEnd = useTimeEnd;
        }

        public String getUseDayNum() {
            return useDayNum;
        }

        public void setUseDayNum(String useDayNum) {
            this.useDayNum = useDayNum;
        }

        /**
         * Returns Object, so callers must check the runtime type before casting, for example with
         * instanceof String, or a ClassCastException follows.
         */
        public Object getUseDayStart() {
            return useDayStart;
        }

        public void setUseDayStart(Object useDayStart) {
            this.useDayStart = useDayStart;
        }

        public Object getUseDayEnd() {
            return useDayEnd;
        }

        public void setUseDayEnd(Object useDayEnd) {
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

        public Object getUseDesc() {
            return useDesc;
        }

        public void setUseDesc(Object useDesc) {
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

        public int getShopAttrType() {
            return shopAttrType;
        }

        public void setShopAttrType(int shopAttrType) {
            this.shopAttrType = shopAttrType;
        }

        public String getScopeDesc() {
            return scopeDesc;
        }

        public void setScopeDesc(String scopeDesc) {
            this.scopeDesc = scopeDesc;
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

    /**
     * Describes one gift offer; activityId reads 0 when unset, and endDate is kept as raw text
     * with no date parsing.
     */
    public static class FullGiftActivityInfosDTO implements Serializable {
        private String endDate;
        private int activityId;
        private String activityDesc;
        private String giftName;
        private boolean isHaveLink;
        private String linkTool;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        /**
         * The field isHaveLink gets the accessors isIsHaveLink and setIsHaveLink, so JavaBeans
         * introspection reports a property named isHaveLink. The same doubled pattern is used for
         * every other boolean flag in this file except the follow flag.
         */
        public boolean isIsHaveLink() {
            return isHaveLink;
        }

        public void setIsHaveLink(boolean isHaveLink) {
            this.isHaveLink = isHaveLink;
        }

        /**
         * linkTool is not tied to the flag: it may be non-null while isHaveLink is false, or null
         * while it is true, so readers should check both.
         */
        public String getLinkTool() {
            return linkTool;
        }

        public void setLinkTool(String linkTool) {
            this.linkTool = linkTool;
        }
    }

    /**
     * The flag and the rule list are independent, so manjianRuleDesc may be null or empty even
     * when the flag is true. Like couponModels, it is a List, so its serializability depends on
     * the implementation stored.
     */
    public static class ActivityManjianDTO implements Serializable {
        private boolean isManjian;
        private List<String> manjianRuleDesc;
        private String endDate;

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public boolean isIsManjian() {
            return isManjian;
        }

        public void setIsManjian(boolean isManjian) {
            this.isManjian = isManjian;
        }

        public List<String> getManjianRuleDesc() {
            return manjianRuleDesc;
        }

        public void setManjianRuleDesc(List<String> manjianRuleDesc) {
            this.manjianRuleDesc = manjianRuleDesc;
        }
    }

    /**
     * returnMoney and returnCoin are ints, so they hold whole units only and read 0 when unset;
     * any fractional amount must be rounded by whoever sets them.
     */
    public static class InstallationRebateDTO implements Serializable {
        private boolean isNewspaperLoading;
        private int newspaperLoadingCoinId;
        private String installDesc;
        private String ruleDetail;
        private int returnMoney;
        private int returnCoin;

        public boolean isIsNewspaperLoading() {
            return isNewspaperLoading;
        }

        public void setIsNewspaperLoading(boolean isNewspaperLoading) {
            this.isNewspaperLoading = isNewspaperLoading;
        }

        public int getNewspaperLoadingCoinId() {
            return newspaperLoadingCoinId;
        }

        public void setNewspaperLoadingCoinId(int newspaperLoadingCoinId) {
            this.newspaperLoadingCoinId = newspaperLoadingCoinId;
        }

        public String getInstallDesc() {
            return installDesc;
        }

        public void setInstallDesc(String installDesc) {
            this.installDesc = installDesc;
        }

        public String getRuleDetail() {
            return ruleDetail;
        }

        public void setRuleDetail(String ruleDetail) {
            this.ruleDetail = ruleDetail;
        }

        public int getReturnMoney() {
            return returnMoney;
        }

        public void setReturnMoney(int returnMoney) {
            this.returnMoney = returnMoney;
        }

        public int getReturnCoin() {
            return returnCoin;
        }

        public void setReturnCoin(int returnCoin) {
            this.returnCoin = returnCoin;
        }
    }

    /**
     * Its last five fields match ReturnCoinInfoDTO by name and type, but the two classes share no
     * supertype, so code that handles both must be written against each class separately. The
     * three activityLabel strings exist only here.
     */
    public static class ReturnCashInfoDTO implements Serializable {
        private String activityLabel;
        private String activityLabelRebate;
        private String activityLabelDesc;
        private boolean isShowActivityLabel;
        private String remark1;
        private String remark2;
        /**
         * Nothing ties this flag to activityRule; the text may be set while the flag is false.
         */
        private boolean isActivityRule;
        private String activityRule;

        public String getActivityLabel() {
            return activityLabel;
        }

        public void setActivityLabel(String activityLabel) {
            this.activityLabel = activityLabel;
        }

        public String getActivityLabelRebate() {
            return activityLabelRebate;
        }

        public void setActivityLabelRebate(String activityLabelRebate) {
            this.activityLabelRebate = activityLabelRebate;
        }

        public String getActivityLabelDesc() {
            return activityLabelDesc;
        }

        public void setActivityLabelDesc(String activityLabelDesc) {
            this.activityLabelDesc = activityLabelDesc;
        }

        public boolean isIsShowActivityLabel() {
            return isShowActivityLabel;
        }

        public void setIsShowActivityLabel(boolean isShowActivityLabel) {
            this.isShowActivityLabel = isShowActivityLabel;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public boolean isIsActivityRule() {
            return isActivityRule;
        }

        public void setIsActivityRule(boolean isActivityRule) {
            this.isActivityRule = isActivityRule;
        }

        public String getActivityRule() {
            return activityRule;
        }

        public void setActivityRule(String activityRule) {
            this.activityRule = activityRule;
        }
    }

    public static class ReturnCoinInfoDTO implements Serializable {
        private boolean isShowActivityLabel;
        private String remark1;
        private String remark2;
        private boolean isActivityRule;
        private String activityRule;

        public boolean isIsShowActivityLabel() {
            return isShowActivityLabel;
        }

        public void setIsShowActivityLabel(boolean isShowActivityLabel) {
            this.isShowActivityLabel = isShowActivityLabel;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public boolean isIsActivityRule() {
            return isActivityRule;
        }

        public void setIsActivityRule(boolean isActivityRule) {
            this.isActivityRule = isActivityRule;
        }

        public String getActivityRule() {
            return activityRule;
        }

        public void setActivityRule(String activityRule) {
            this.activityRule = activityRule;
        }
    }

    /**
     * Starts with the same three fields as ReturnCoinInfoDTO but names its rule pair isShowRule
     * and ruleDesc instead of isActivityRule and activityRule. Code copying one into the other
     * must map those names by hand.
     */
    public static class SendCouponInfoDTO implements Serializable {
        private boolean isShowActivityLabel;
        private String remark1;
        private String remark2;
        private boolean isShowRule;
        private String ruleDesc;

        public boolean isIsShowActivityLabel() {
            return isShowActivityLabel;
        }

        public void setIsShowActivityLabel(boolean isShowActivityLabel) {
            this.isShowActivityLabel = isShowActivityLabel;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public void setRemark2(String remark2) {
            this.remark2 = remark2;
        }

        public boolean isIsShowRule() {
            return isShowRule;
        }

        public void setIsShowRule(boolean isShowRule) {
            this.isShowRule = isShowRule;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        /**
         * Stores the text as given; null and an empty string stay distinct, and neither is
         * replaced with a default.
         */
        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }
    }
}
