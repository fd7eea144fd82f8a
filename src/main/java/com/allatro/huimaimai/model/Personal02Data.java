/*
 * Holds the data shown in a personal centre as mutable properties with plain getters and setters
 * and no validation. Boolean fields named with an "is" prefix get accessors that drop that prefix,
 * such as isHMMPower() and setHMMPower(). Tools that go by accessors therefore see a property name
 * that differs from the field name, while tools that read fields directly see the field name.
 * Times are stored as strings and status as an int, and nothing here parses them or keeps them
 * consistent with each other.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 个人中心
 */
public class Personal02Data implements Serializable {
    private String phone;
    private boolean isHMMPower;
    /**
     * Stored apart from statusDesc; setting one never updates the other.
     */
    private int status;
    private String statusDesc;
    /**
     * Both time fields are raw text and are never parsed or compared here.
     */
    private String hmmServiceEndTime;
    private String frozenTime;
    private String showDesc;
    /**
     * Unlike the boolean flags, this one is an int with getIsShow and setIsShow, so its name is
     * kept whole and any int is accepted.
     */
    private int isShow;
    private String userSN;
    private String realName;
    private String userImage;
    private String invitaCode;
    private boolean isPaletMember;
    private boolean isOpenPromoter;
    private String auditeFailMsg;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isHMMPower() {
        return isHMMPower;
    }

    /**
     * The parameter has no "is" prefix, so it does not hide the field and the assignment needs no
     * "this".
     */
    public void setHMMPower(boolean HMMPower) {
        isHMMPower = HMMPower;
    }

    public String getInvitaCode() {
        return invitaCode;
    }

    public void setInvitaCode(String invitaCode) {
        this.invitaCode = invitaCode;
    }

    public boolean isPaletMember() {
        return isPaletMember;
    }

    public void setPaletMember(boolean paletMember) {
        isPaletMember = paletMember;
    }

    public boolean isOpenPromoter() {
        return isOpenPromoter;
    }

    public void setOpenPromoter(boolean openPromoter) {
        isOpenPromoter = openPromoter;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getHmmServiceEndTime() {
        return hmmServiceEndTime;
    }

    public void setHmmServiceEndTime(String hmmServiceEndTime) {
        this.hmmServiceEndTime = hmmServiceEndTime;
    }

    public String getFrozenTime() {
        return frozenTime;
    }

    public void setFrozenTime(String frozenTime) {
        this.frozenTime = frozenTime;
    }

    public String getShowDesc() {
        return showDesc;
    }

    public void setShowDesc(String showDesc) {
        this.showDesc = showDesc;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getAuditeFailMsg() {
        return auditeFailMsg;
    }

    public void setAuditeFailMsg(String auditeFailMsg) {
        this.auditeFailMsg = auditeFailMsg;
    }
}
