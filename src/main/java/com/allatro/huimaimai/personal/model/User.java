/*
 * Serializable record of a user's account and display state: names, token, status codes, default
 * address, pop-up settings and role flags, with no behavior beyond accessors. The getters differ
 * in how they handle null. Some map null to "", while getAuditeFailMsg, getFrozenTime,
 * getIsShowPopMessage, getDefaultAddressId and getImgBase64 return the stored value, which may be
 * null. The int fields read 0 when never set.
 */
package com.allatro.huimaimai.personal.model;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written earlier readable after compatible field
     * changes; changing it makes deserializing older data fail with InvalidClassException.
     */
    private static final long serialVersionUID = -2479714539997767515L;

    private String userName;
    private String imgBase64;
    private String ImgUrl;
    private String identity;
    private String token;
    private String userSN;
    /**
     * Like every int field here, status defaults to 0 when never set, so 0 also stands for a
     * missing value.
     */
    private int status;
    private String statusDesc;
    private String roleId;
    private String defaultAddressDetails;
    private String defaultAreaCode;
    private String defaultAddressId;
    private int lianlianStatus;
    private int isNeedModifyPayPwd;
    /**
     * Stored under a capitalized name unlike most fields; getUserId maps null to "", but setUserId
     * stores null as given.
     */
    private String UserId;
    private String FrozenTime;
    private int ShowPopType;
    private String IsShowPopMessage;
    private int IsShowPop;
    private int retailerRole;
    private String auditeFailMsg;//零售商审核拒绝原因说明
    private int mustBindingDevice;

    public int getRetailerRole() {
        return retailerRole;
    }

    public void setRetailerRole(int retailerRole) {
        this.retailerRole = retailerRole;
    }

    public String getAuditeFailMsg() {
        // Returned as stored, with no null-to-empty mapping, so callers must handle null.
        return auditeFailMsg;
    }

    public void setAuditeFailMsg(String auditeFailMsg) {
        this.auditeFailMsg = auditeFailMsg;
    }

    public String getFrozenTime() {
        // Returned as stored, possibly null, unlike the name and token getters.
        return FrozenTime;
    }

    public void setFrozenTime(String frozenTime) {
        FrozenTime = frozenTime;
    }

    public int getIsShowPop() {
        return IsShowPop;
    }

    public void setIsShowPop(int isShowPop) {
        IsShowPop = isShowPop;
    }

    public String getIsShowPopMessage() {
        // Returned as stored, possibly null; the related IsShowPop and ShowPopType ints default to
        // 0 instead.
        return IsShowPopMessage;
    }

    public void setIsShowPopMessage(String isShowPopMessage) {
        IsShowPopMessage = isShowPopMessage;
    }


    public int getShowPopType() {
        return ShowPopType;
    }

    public void setShowPopType(int showPopType) {
        ShowPopType = showPopType;
    }

    public int getLianlianStatus() {
        return lianlianStatus;
    }

    public void setLianlianStatus(int lianlianStatus) {
        this.lianlianStatus = lianlianStatus;
    }

    public int getIsNeedModifyPayPwd() {
        return isNeedModifyPayPwd;
    }

    public void setIsNeedModifyPayPwd(int isNeedModifyPayPwd) {
        this.isNeedModifyPayPwd = isNeedModifyPayPwd;
    }

    public String getUserId() {
        // Null becomes "", so an unset id and an empty one look the same to callers.
        return UserId == null ? "" : UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return ImgUrl == null ? "" : ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public String getIdentity() {
        return identity == null ? "" : identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getToken() {
        // Null becomes ""; callers that test for a missing token must check for emptiness, not
        // null.
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserSN() {
        return userSN == null ? "" : userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getRoleId() {
        return roleId == null ? "" : roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getDefaultAddressDetails() {
        return defaultAddressDetails == null ? "" : defaultAddressDetails;
    }

    public void setDefaultAddressDetails(String defaultAddressDetails) {
        this.defaultAddressDetails = defaultAddressDetails;
    }

    public String getDefaultAreaCode() {
        return defaultAreaCode == null ? "" : defaultAreaCode;
    }

    public void setDefaultAreaCode(String defaultAreaCode) {
        this.defaultAreaCode = defaultAreaCode;
    }



    public String getDefaultAddressId() {
        // Unlike the other default-address getters, this returns null as stored.
        return defaultAddressId;
    }

    public void setDefaultAddressId(String defaultAddressId) {
        this.defaultAddressId = defaultAddressId;
    }


    public int getMustBindingDevice() {
        return mustBindingDevice;
    }

    public void setMustBindingDevice(int mustBindingDevice) {
        this.mustBindingDevice = mustBindingDevice;
    }

    public String getImgBase64() {
        // Returns null as stored, whereas getImgUrl maps a missing value to "".
        return imgBase64;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
