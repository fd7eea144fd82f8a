/*
 * Holds one user's profile as a plain mutable bean: address parts, retailer role and type, order
 * counts, member-level and activity images, display flags, id and token lists, and a nested
 * ResHelpActivityDataBean. Each private field is reached only through a getter that returns it and
 * a setter that assigns it. There are no checks, copies or derived values, so calls may come in
 * any order, and a field never set keeps its Java default of null, 0 or false. Both classes
 * implement Serializable, so default Java serialization writes every field, nested bean included.
 * Nothing is synchronized, so an instance shared between threads needs outside coordination.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 个人信息数据类
 */

public class PersonalData implements Serializable {
    public String getMemberLevelBackgroundImageNew() {
        return memberLevelBackgroundImageNew;
    }

    public void setMemberLevelBackgroundImageNew(String memberLevelBackgroundImageNew) {
        this.memberLevelBackgroundImageNew = memberLevelBackgroundImageNew;
    }

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape.
     * Adding, removing or retyping a field, or changing a non-private method signature, changes
     * that value, and bytes written under the earlier shape then fail to deserialize with
     * InvalidClassException.
     */
    private String memberLevelBackgroundImageNew;
    /**
     * Defaults to 0 until set. Because it is a primitive int, the getter cannot tell an unset
     * value from a stored 0, and the same holds for every int and boolean field in this class.
     */
    private int hxD_DefaultSelectedTab;
    private int hmmOrHxdSort;
    /**
     * The four area names, defaultAreaCode, defaultAddressId, addressDetails and fullAddressStr
     * are stored separately. No method here builds fullAddressStr from the parts or splits it, so
     * setting areaName1 leaves fullAddressStr unchanged, and the two agree only if the caller sets
     * both.
     */
    private String areaName1;
    private String areaName2;
    private String areaName3;
    private String areaName4;
    private String defaultAreaCode;
    private String defaultAddressId;
    private String addressDetails;
    /**
     * retailerRole and retailerRoleDesc are independent fields, as are retailerType and
     * retailerTypeDesc. Setting the number does not update its text, and the class attaches no
     * meaning to particular numbers and does no range check.
     */
    private int retailerRole;
    private String retailerRoleDesc;
    /**
     * Both alert days are bare ints. Nothing checks their sign or that one is smaller than the
     * other, so a caller comparing them must handle either order.
     */
    private int alertDayFirst;
    private int alertDaySecond;
    private String customerManagerPhone;
    private String customerManager;
    private String shopName;
    private String realName;
    private String nickName;
    private String userName;

    /**
     * Besides these blocks, memberLevelBackgroundImageNew, isAgreeSignYjhxContract,
     * prestoreTitleNew, appPrestoreActivityImageNew, userImage, aliyunDeviceToken and hxD_RealName
     * are each declared beside their accessors. A Java field is in scope throughout its class, so
     * placement has no effect, but a search for all state has to cover the whole file.
     */
    private String prestoreActivityId;
    private String memberLevelBackgroundImage;
    private String memberLevelName;
    private String topPageBackgroundImage;
    private String prestoreActivityImage3;
    /**
     * Boolean fields named with an is prefix get accessors such as isShowHXD() and setShowHXD(),
     * which the JavaBeans convention reads as a property called showHXD, not isShowHXD. A mapper
     * working by field name and one working by accessor therefore use different keys. The same
     * applies to isLoginTask, isShowGrowImage, isInBlack, isShowAuthSpecialZone and
     * isAgreeSignYjhxContract.
     */
    private boolean isShowHXD;
    private int retailerType;
    private String retailerTypeDesc;
    private boolean isLoginTask;
    private String levelUpImage;
    private boolean isShowGrowImage;
    /**
     * beBlackBySupplier is kept as a String while isInBlack is a boolean. They are set through
     * separate setters, and nothing here keeps them consistent.
     */
    private String beBlackBySupplier;
    private boolean isInBlack;
    private String guideImage;
    private String invitaCode;
    private boolean isShowAuthSpecialZone;
    /**
     * The order count fields are plain ints with no lower bound and no total. Their setters store
     * negative values unchanged.
     */
    private int waitForConfirmOrderNum;
    private String fullAddressStr;
    private int orderProtectedDay;
    /**
     * deadLineOfPaidRetailer is text and deadLineOfPaidRetailerDay is an int. Neither is computed
     * from or parsed into the other here, so they stay consistent only if the caller sets both.
     */
    private String deadLineOfPaidRetailer;
    private int deadLineOfPaidRetailerDay;
    private int waitPayOrderNum;
    private int waitSendOrderNum;
    private int waitConfirmGoodsOrderNum;
    private int afterSaleOrderNum;
    private int showType;
    private String showRemark;
    private int threeElementStatus;
    private String registerNum;
    /**
     * Null until setResHelpActivityData is called, so readers must null-check before using its
     * getters. Default serialization writes the nested bean inside this object. Because that bean
     * is a static nested class, it carries no reference back to a PersonalData and can also be
     * built and passed alone.
     */
    private ResHelpActivityDataBean resHelpActivityData;
    /**
     * ArrayList keeps insertion order and allows duplicate ids and null elements. Unboxing a null
     * element to int throws NullPointerException.
     */
    private ArrayList<Integer> policyIds;



    public boolean isAgreeSignYjhxContract() {
        return isAgreeSignYjhxContract;
    }

    public void setAgreeSignYjhxContract(boolean agreeSignYjhxContract) {
        isAgreeSignYjhxContract = agreeSignYjhxContract;
    }

    private boolean isAgreeSignYjhxContract;

    public String getPrestoreTitleNew() {
        return prestoreTitleNew;
    }

    public void setPrestoreTitleNew(String prestoreTitleNew) {
        this.prestoreTitleNew = prestoreTitleNew;
    }

    private String prestoreTitleNew;

    public String getAppPrestoreActivityImageNew() {
        return appPrestoreActivityImageNew;
    }

    public void setAppPrestoreActivityImageNew(String appPrestoreActivityImageNew) {
        this.appPrestoreActivityImageNew = appPrestoreActivityImageNew;
    }

    private String appPrestoreActivityImageNew;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getShowRemark() {
        return showRemark;
    }

    public void setShowRemark(String showRemark) {
        this.showRemark = showRemark;
    }

    public int getThreeElementStatus() {
        return threeElementStatus;
    }

    public void setThreeElementStatus(int threeElementStatus) {
        this.threeElementStatus = threeElementStatus;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes ids changes
     * this object's state. Returns null if the setter was never called.
     */
    public ArrayList<Integer> getPolicyIds() {
        return policyIds;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show through
     * this object. Passing null clears the field.
     */
    public void setPolicyIds(ArrayList<Integer> policyIds) {
        this.policyIds = policyIds;
    }




    public String getMemberLevelBackgroundImage() {
        return memberLevelBackgroundImage;
    }

    public void setMemberLevelBackgroundImage(String memberLevelBackgroundImage) {
        this.memberLevelBackgroundImage = memberLevelBackgroundImage;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getTopPageBackgroundImage() {
        return topPageBackgroundImage;
    }

    public void setTopPageBackgroundImage(String topPageBackgroundImage) {
        this.topPageBackgroundImage = topPageBackgroundImage;
    }

    public String getPrestoreActivityId() {
        return prestoreActivityId;
    }

    public void setPrestoreActivityId(String prestoreActivityId) {
        this.prestoreActivityId = prestoreActivityId;
    }

    public String getPrestoreActivityImage3() {
        return prestoreActivityImage3;
    }

    public void setPrestoreActivityImage3(String prestoreActivityImage3) {
        this.prestoreActivityImage3 = prestoreActivityImage3;
    }

    public boolean isShowHXD() {
        return isShowHXD;
    }

    public void setShowHXD(boolean showHXD) {
        isShowHXD = showHXD;
    }

    public int getRetailerRole() {
        return retailerRole;
    }

    public void setRetailerRole(int retailerRole) {
        this.retailerRole = retailerRole;
    }

    public String getRetailerRoleDesc() {
        return retailerRoleDesc;
    }

    public void setRetailerRoleDesc(String retailerRoleDesc) {
        this.retailerRoleDesc = retailerRoleDesc;
    }
    public boolean isLoginTask() {
        return isLoginTask;
    }

    public void setLoginTask(boolean loginTask) {
        isLoginTask = loginTask;
    }

    public String getLevelUpImage() {
        return levelUpImage;
    }

    public void setLevelUpImage(String levelUpImage) {
        this.levelUpImage = levelUpImage;
    }

    public boolean isShowGrowImage() {
        return isShowGrowImage;
    }

    public void setShowGrowImage(boolean showGrowImage) {
        isShowGrowImage = showGrowImage;
    }

    public String getBeBlackBySupplier() {
        return beBlackBySupplier;
    }

    public void setBeBlackBySupplier(String beBlackBySupplier) {
        this.beBlackBySupplier = beBlackBySupplier;
    }

    public boolean isInBlack() {
        return isInBlack;
    }

    public void setInBlack(boolean inBlack) {
        isInBlack = inBlack;
    }

    public String getGuideImage() {
        return guideImage;
    }

    public void setGuideImage(String guideImage) {
        this.guideImage = guideImage;
    }

    public String getInvitaCode() {
        return invitaCode;
    }

    public void setInvitaCode(String invitaCode) {
        this.invitaCode = invitaCode;
    }

    public boolean isShowAuthSpecialZone() {
        return isShowAuthSpecialZone;
    }

    public void setShowAuthSpecialZone(boolean showAuthSpecialZone) {
        isShowAuthSpecialZone = showAuthSpecialZone;
    }

    public int getWaitForConfirmOrderNum() {
        return waitForConfirmOrderNum;
    }

    public void setWaitForConfirmOrderNum(int waitForConfirmOrderNum) {
        this.waitForConfirmOrderNum = waitForConfirmOrderNum;
    }



    public String getFullAddressStr() {
        return fullAddressStr;
    }

    public void setFullAddressStr(String fullAddressStr) {
        this.fullAddressStr = fullAddressStr;
    }

    public int getRetailerType() {
        return retailerType;
    }

    public void setRetailerType(int retailerType) {
        this.retailerType = retailerType;
    }

    public String getRetailerTypeDesc() {
        return retailerTypeDesc;
    }

    public void setRetailerTypeDesc(String retailerTypeDesc) {
        this.retailerTypeDesc = retailerTypeDesc;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCustomerManager() {
        return customerManager;
    }

    public void setCustomerManager(String customerManager) {
        this.customerManager = customerManager;
    }

    public String getCustomerManagerPhone() {
        return customerManagerPhone;
    }

    public void setCustomerManagerPhone(String customerManagerPhone) {
        this.customerManagerPhone = customerManagerPhone;
    }

    private String userImage;

    public int getDeadLineOfPaidRetailerDay() {
        return deadLineOfPaidRetailerDay;
    }

    public void setDeadLineOfPaidRetailerDay(int deadLineOfPaidRetailerDay) {
        this.deadLineOfPaidRetailerDay = deadLineOfPaidRetailerDay;
    }

    public String getDeadLineOfPaidRetailer() {
        return deadLineOfPaidRetailer;
    }

    public void setDeadLineOfPaidRetailer(String deadLineOfPaidRetailer) {
        this.deadLineOfPaidRetailer = deadLineOfPaidRetailer;
    }

    public int getOrderProtectedDay() {
        return orderProtectedDay;
    }

    public void setOrderProtectedDay(int orderProtectedDay) {
        this.orderProtectedDay = orderProtectedDay;
    }

    public int getAlertDayFirst() {
        return alertDayFirst;
    }

    public void setAlertDayFirst(int alertDayFirst) {
        this.alertDayFirst = alertDayFirst;
    }

    public int getAlertDaySecond() {
        return alertDaySecond;
    }

    public void setAlertDaySecond(int alertDaySecond) {
        this.alertDaySecond = alertDaySecond;
    }

    public int getWaitPayOrderNum() {
        return waitPayOrderNum;
    }

    public void setWaitPayOrderNum(int waitPayOrderNum) {
        this.waitPayOrderNum = waitPayOrderNum;
    }

    public int getWaitSendOrderNum() {
        return waitSendOrderNum;
    }

    public void setWaitSendOrderNum(int waitSendOrderNum) {
        this.waitSendOrderNum = waitSendOrderNum;
    }

    public int getWaitConfirmGoodsOrderNum() {
        return waitConfirmGoodsOrderNum;
    }

    public void setWaitConfirmGoodsOrderNum(int waitConfirmGoodsOrderNum) {
        this.waitConfirmGoodsOrderNum = waitConfirmGoodsOrderNum;
    }

    public int getAfterSaleOrderNum() {
        return afterSaleOrderNum;
    }

    public void setAfterSaleOrderNum(int afterSaleOrderNum) {
        this.afterSaleOrderNum = afterSaleOrderNum;
    }

    public String getAreaName1() {
        return areaName1;
    }

    public void setAreaName1(String areaName1) {
        this.areaName1 = areaName1;
    }

    public String getAreaName2() {
        return areaName2;
    }

    public void setAreaName2(String areaName2) {
        this.areaName2 = areaName2;
    }

    public String getAreaName3() {
        return areaName3;
    }

    public void setAreaName3(String areaName3) {
        this.areaName3 = areaName3;
    }

    public String getAreaName4() {
        return areaName4;
    }

    public void setAreaName4(String areaName4) {
        this.areaName4 = areaName4;
    }

    public String getAddressDetails() {
        return addressDetails;
    }

    public void setAddressDetails(String addressDetails) {
        this.addressDetails = addressDetails;
    }

    public String getDefaultAreaCode() {
        return defaultAreaCode;
    }

    public void setDefaultAreaCode(String defaultAreaCode) {
        this.defaultAreaCode = defaultAreaCode;
    }

    public String getDefaultAddressId() {
        return defaultAddressId;
    }

    public void setDefaultAddressId(String defaultAddressId) {
        this.defaultAddressId = defaultAddressId;
    }

    public ResHelpActivityDataBean getResHelpActivityData() {
        return resHelpActivityData;
    }

    public void setResHelpActivityData(ResHelpActivityDataBean resHelpActivityData) {
        this.resHelpActivityData = resHelpActivityData;
    }

    private ArrayList<String> aliyunDeviceToken;

    /**
     * Returns the stored list reference, or null if it was never set. As with policyIds, edits
     * through it change this object, and ArrayList permits duplicate or null tokens.
     */
    public ArrayList<String> getAliyunDeviceToken() {
        return aliyunDeviceToken;
    }

    /**
     * Assigns the reference without copying, so the caller and this object share one list.
     */
    public void setAliyunDeviceToken(ArrayList<String> aliyunDeviceToken) {
        this.aliyunDeviceToken = aliyunDeviceToken;
    }

    /**
     * The underscore survives into the accessor names. JavaBeans introspection lowercases only the
     * first letter of HxD_DefaultSelectedTab, since its second letter is lowercase, giving the
     * property hxD_DefaultSelectedTab, which matches the field name.
     */
    public int getHxD_DefaultSelectedTab() {
        return hxD_DefaultSelectedTab;
    }

    public void setHxD_DefaultSelectedTab(int hxD_DefaultSelectedTab) {
        this.hxD_DefaultSelectedTab = hxD_DefaultSelectedTab;
    }

    public int getHmmOrHxdSort() {
        return hmmOrHxdSort;
    }

    public void setHmmOrHxdSort(int hmmOrHxdSort) {
        this.hmmOrHxdSort = hmmOrHxdSort;
    }

    public String getHxD_RealName() {
        return hxD_RealName;
    }

    public void setHxD_RealName(String hxD_RealName) {
        this.hxD_RealName = hxD_RealName;
    }

    private String hxD_RealName;



    /**
     * Activity figures held by PersonalData through resHelpActivityData. Being static, it needs no
     * enclosing PersonalData to be created. It must be Serializable because serializing a
     * PersonalData with a non-null resHelpActivityData also writes this object, which would
     * otherwise throw NotSerializableException. Its fields mix int, double, String and Object
     * types, each with a plain getter and setter.
     */
    public static class ResHelpActivityDataBean implements Serializable {

        private int activityDataId;
        /**
         * redEnvelopesPrice and redEnvelopeValue_InviteFriendsActivity are doubles, so decimal
         * amounts are held in binary floating point. For example, 0.1 + 0.2 yields
         * 0.30000000000000004, and any rounding for display is left to the caller.
         */
        private double redEnvelopesPrice;
        private int helpCount;
        /**
         * isInvalid and isInvalid_InviteFriendsActivity are ints, not booleans. Their getters are
         * therefore getIsInvalid and getIsInvalid_InviteFriendsActivity, which JavaBeans reads as
         * properties named isInvalid and isInvalid_InviteFriendsActivity. No value range is
         * enforced.
         */
        private int isInvalid;
        /**
         * invalidTime and systemTime are stored as text and never parsed here, so their format is
         * whatever the setter was given.
         */
        private String invalidTime;
        /**
         * Fields typed Object accept any value. Default serialization succeeds only if each
         * non-null value is itself Serializable at write time; otherwise writeObject throws
         * NotSerializableException. Readers get an Object back and must check its runtime type
         * before casting.
         */
        private Object activityBackgroundImgUrl;
        private Object backgroundColor;
        private Object posterBackgroundImgUrl;
        private Object posterBackgroundColor;
        private Object sharingText;
        private Object sharingMainImgUrl;
        private Object miniProSharingText;
        private Object activityRule;
        private Object orderCode;
        private Object proName;
        private Object proImage;
        private Object specStr;
        /**
         * Fields ending in _InviteFriendsActivity form a second set alongside the unsuffixed ones
         * in the same bean. No method copies or compares values between the two sets, so each must
         * be set on its own.
         */
        private int isInvalid_InviteFriendsActivity;
        private double redEnvelopeValue_InviteFriendsActivity;
        private int activityId_InviteFriendsActivity;
        private Object backgroundColor_InviteFriendsActivity;
        private Object posterBackgroundImgUrl_InviteFriendsActivity;
        private Object posterBackgroundColor_InviteFriendsActivity;
        private Object sharingText_InviteFriendsActivity;
        private Object miniProSharingText_InviteFriendsActivity;
        private Object activityRule_InviteFriendsActivity;
        private Object activityMainImgUrl_InviteFriendsActivity;
        private Object sharingPosterUrl_InviteFriendsActivity;

        public String getSystemTime() {
            return systemTime;
        }

        public void setSystemTime(String systemTime) {
            this.systemTime = systemTime;
        }

        private String systemTime;

        public int getActivityDataId() {
            return activityDataId;
        }

        public void setActivityDataId(int activityDataId) {
            this.activityDataId = activityDataId;
        }

        public double getRedEnvelopesPrice() {
            return redEnvelopesPrice;
        }

        public void setRedEnvelopesPrice(double redEnvelopesPrice) {
            this.redEnvelopesPrice = redEnvelopesPrice;
        }

        public int getHelpCount() {
            return helpCount;
        }

        public void setHelpCount(int helpCount) {
            this.helpCount = helpCount;
        }

        public int getIsInvalid() {
            return isInvalid;
        }

        public void setIsInvalid(int isInvalid) {
            this.isInvalid = isInvalid;
        }

        public String getInvalidTime() {
            return invalidTime;
        }

        public void setInvalidTime(String invalidTime) {
            this.invalidTime = invalidTime;
        }

        public Object getActivityBackgroundImgUrl() {
            return activityBackgroundImgUrl;
        }

        public void setActivityBackgroundImgUrl(Object activityBackgroundImgUrl) {
            this.activityBackgroundImgUrl = activityBackgroundImgUrl;
        }

        public Object getBackgroundColor() {
            return backgroundColor;
        }

        public void setBackgroundColor(Object backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public Object getPosterBackgroundImgUrl() {
            return posterBackgroundImgUrl;
        }

        public void setPosterBackgroundImgUrl(Object posterBackgroundImgUrl) {
            this.posterBackgroundImgUrl = posterBackgroundImgUrl;
        }

        public Object getPosterBackgroundColor() {
            return posterBackgroundColor;
        }

        public void setPosterBackgroundColor(Object posterBackgroundColor) {
            this.posterBackgroundColor = posterBackgroundColor;
        }

        public Object getSharingText() {
            return sharingText;
        }

        public void setSharingText(Object sharingText) {
            this.sharingText = sharingText;
        }

        public Object getSharingMainImgUrl() {
            return sharingMainImgUrl;
        }

        public void setSharingMainImgUrl(Object sharingMainImgUrl) {
            this.sharingMainImgUrl = sharingMainImgUrl;
        }

        public Object getMiniProSharingText() {
            return miniProSharingText;
        }

        public void setMiniProSharingText(Object miniProSharingText) {
            this.miniProSharingText = miniProSharingText;
        }

        public Object getActivityRule() {
            return activityRule;
        }

        public void setActivityRule(Object activityRule) {
            this.activityRule = activityRule;
        }

        public Object getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(Object orderCode) {
            this.orderCode = orderCode;
        }

        public Object getProName() {
            return proName;
        }

        public void setProName(Object proName) {
            this.proName = proName;
        }

        public Object getProImage() {
            return proImage;
        }

        public void setProImage(Object proImage) {
            this.proImage = proImage;
        }

        public Object getSpecStr() {
            return specStr;
        }

        public void setSpecStr(Object specStr) {
            this.specStr = specStr;
        }

        /**
         * Returns the int as stored, which is 0 both when unset and when explicitly set to 0.
         */
        public int getIsInvalid_InviteFriendsActivity() {
            return isInvalid_InviteFriendsActivity;
        }

        public void setIsInvalid_InviteFriendsActivity(int isInvalid_InviteFriendsActivity) {
            this.isInvalid_InviteFriendsActivity = isInvalid_InviteFriendsActivity;
        }

        public double getRedEnvelopeValue_InviteFriendsActivity() {
            return redEnvelopeValue_InviteFriendsActivity;
        }

        public void setRedEnvelopeValue_InviteFriendsActivity(double redEnvelopeValue_InviteFriendsActivity) {
            this.redEnvelopeValue_InviteFriendsActivity = redEnvelopeValue_InviteFriendsActivity;
        }

        public int getActivityId_InviteFriendsActivity() {
            return activityId_InviteFriendsActivity;
        }

        public void setActivityId_InviteFriendsActivity(int activityId_InviteFriendsActivity) {
            this.activityId_InviteFriendsActivity = activityId_InviteFriendsActivity;
        }

        public Object getBackgroundColor_InviteFriendsActivity() {
            return backgroundColor_InviteFriendsActivity;
        }

        public void setBackgroundColor_InviteFriendsActivity(Object backgroundColor_InviteFriendsActivity) {
            this.backgroundColor_InviteFriendsActivity = backgroundColor_InviteFriendsActivity;
        }

        public Object getPosterBackgroundImgUrl_InviteFriendsActivity() {
            return posterBackgroundImgUrl_InviteFriendsActivity;
        }

        public void setPosterBackgroundImgUrl_InviteFriendsActivity(Object posterBackgroundImgUrl_InviteFriendsActivity) {
            this.posterBackgroundImgUrl_InviteFriendsActivity = posterBackgroundImgUrl_InviteFriendsActivity;
        }

        public Object getPosterBackgroundColor_InviteFriendsActivity() {
            return posterBackgroundColor_InviteFriendsActivity;
        }

        public void setPosterBackgroundColor_InviteFriendsActivity(Object posterBackgroundColor_InviteFriendsActivity) {
            this.posterBackgroundColor_InviteFriendsActivity = posterBackgroundColor_InviteFriendsActivity;
        }

        public Object getSharingText_InviteFriendsActivity() {
            return sharingText_InviteFriendsActivity;
        }

        public void setSharingText_InviteFriendsActivity(Object sharingText_InviteFriendsActivity) {
            this.sharingText_InviteFriendsActivity = sharingText_InviteFriendsActivity;
        }

        public Object getMiniProSharingText_InviteFriendsActivity() {
            return miniProSharingText_InviteFriendsActivity;
        }

        public void setMiniProSharingText_InviteFriendsActivity(Object miniProSharingText_InviteFriendsActivity) {
            this.miniProSharingText_InviteFriendsActivity = miniProSharingText_InviteFriendsActivity;
        }

        public Object getActivityRule_InviteFriendsActivity() {
            return activityRule_InviteFriendsActivity;
        }

        public void setActivityRule_InviteFriendsActivity(Object activityRule_InviteFriendsActivity) {
            this.activityRule_InviteFriendsActivity = activityRule_InviteFriendsActivity;
        }

        public Object getActivityMainImgUrl_InviteFriendsActivity() {
            return activityMainImgUrl_InviteFriendsActivity;
        }

        public void setActivityMainImgUrl_InviteFriendsActivity(Object activityMainImgUrl_InviteFriendsActivity) {
            this.activityMainImgUrl_InviteFriendsActivity = activityMainImgUrl_InviteFriendsActivity;
        }

        /**
         * Returns whatever object was last set, possibly null. As with the other Object fields,
         * callers check the runtime type before casting.
         */
        public Object getSharingPosterUrl_InviteFriendsActivity() {
            return sharingPosterUrl_InviteFriendsActivity;
        }

        /**
         * Like every setter in this bean, it assigns without checks, so passing null clears the
         * value.
         */
        public void setSharingPosterUrl_InviteFriendsActivity(Object sharingPosterUrl_InviteFriendsActivity) {
            this.sharingPosterUrl_InviteFriendsActivity = sharingPosterUrl_InviteFriendsActivity;
        }
    }
}
