/*
 * Holds the settings and audit record of one promotional activity as a single Serializable bean.
 * It covers page and poster images and colors, sharing text, rules, a red-envelope amount, status,
 * and who created, changed, audited and ended the activity. Each getter and setter touches one
 * field only, with no parsing, checks or defaults beyond Java's own, so callers can set fields in
 * any order.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields. Changing them makes
 * earlier serialized forms unreadable.
 */
public class CallNewInfoData implements Serializable {

    private String populariseImage;//宣传图
    private String wxFriendInviteImg;//微信邀请好友图
    private String friendCircleInviteImg;//朋友圈海报
    private String activityName;//活动名称
    /**
     * Start, end, over, audit and modify times are kept as Strings. Nothing here parses or
     * compares them, so a check such as start before end belongs to the caller.
     */
    private String activityStartTime;//活动开始时间
    private String activityEndTime;//活动结束时间
    private String activityMainImgUrl;//活动海报
    /**
     * Colors are stored exactly as given; no format is enforced, and whatever string is set is
     * returned unchanged.
     */
    private String backgroundColor;//活动背景色
    private String posterBackgroundImgUrl;//活动海报背景
    private String posterBackgroundColor;//活动海报背景色
    private String sharingText;//分享文字
    private String sharingPosterUrl;//分享图片
    private String miniProSharingText;//小程序文字
    private String activityRule;//活动规则
    /**
     * redEnvelopeValue is the only floating value here. As a double, a decimal amount such as 0.1
     * is held only approximately, which matters when amounts are summed or compared for equality.
     */
    private double redEnvelopeValue;
    /**
     * activityStatus and its description are set separately, so nothing keeps the code and its
     * text in step.
     */
    private int activityStatus;//	活动状态
    private String activityStatusDesc;//活动状态描述
    /**
     * The user id fields are ints that start at 0, so an unset id cannot be told apart from an id
     * of 0.
     */
    private int overUserId;//结束人
    private String overTime;//结束时间
    private int auditUserId;//审核人
    private String auditPassTime;//审核通过时间
    /**
     * The getter isIsDel gives the bean property name isDel, matching the field; a plain isDel()
     * would expose it as del.
     */
    private boolean isDel;//	删除标识
    private int userIdAdded;//创建人
    private int userIdModify;//修改人
    /**
     * id is 0 until set, like the user ids above.
     */
    private int id;
    private String dateAdded;//创建时间
    private String dateModify;//修改时间


    public String getPopulariseImage() {
        return populariseImage;
    }

    public void setPopulariseImage(String populariseImage) {
        this.populariseImage = populariseImage;
    }

    public String getWxFriendInviteImg() {
        return wxFriendInviteImg;
    }

    public void setWxFriendInviteImg(String wxFriendInviteImg) {
        this.wxFriendInviteImg = wxFriendInviteImg;
    }

    public String getFriendCircleInviteImg() {
        return friendCircleInviteImg;
    }

    public void setFriendCircleInviteImg(String friendCircleInviteImg) {
        this.friendCircleInviteImg = friendCircleInviteImg;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityMainImgUrl() {
        return activityMainImgUrl;
    }

    public void setActivityMainImgUrl(String activityMainImgUrl) {
        this.activityMainImgUrl = activityMainImgUrl;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getPosterBackgroundImgUrl() {
        return posterBackgroundImgUrl;
    }

    public void setPosterBackgroundImgUrl(String posterBackgroundImgUrl) {
        this.posterBackgroundImgUrl = posterBackgroundImgUrl;
    }

    public String getPosterBackgroundColor() {
        return posterBackgroundColor;
    }

    public void setPosterBackgroundColor(String posterBackgroundColor) {
        this.posterBackgroundColor = posterBackgroundColor;
    }

    public String getSharingText() {
        return sharingText;
    }

    public void setSharingText(String sharingText) {
        this.sharingText = sharingText;
    }

    public String getSharingPosterUrl() {
        return sharingPosterUrl;
    }

    public void setSharingPosterUrl(String sharingPosterUrl) {
        this.sharingPosterUrl = sharingPosterUrl;
    }

    public String getMiniProSharingText() {
        return miniProSharingText;
    }

    public void setMiniProSharingText(String miniProSharingText) {
        this.miniProSharingText = miniProSharingText;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public void setActivityRule(String activityRule) {
        this.activityRule = activityRule;
    }

    public double getRedEnvelopeValue() {
        return redEnvelopeValue;
    }

    public void setRedEnvelopeValue(double redEnvelopeValue) {
        this.redEnvelopeValue = redEnvelopeValue;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getActivityStatusDesc() {
        return activityStatusDesc;
    }

    public void setActivityStatusDesc(String activityStatusDesc) {
        this.activityStatusDesc = activityStatusDesc;
    }

    public int getOverUserId() {
        return overUserId;
    }

    public void setOverUserId(int overUserId) {
        this.overUserId = overUserId;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public int getAuditUserId() {
        return auditUserId;
    }

    public void setAuditUserId(int auditUserId) {
        this.auditUserId = auditUserId;
    }

    public String getAuditPassTime() {
        return auditPassTime;
    }

    public void setAuditPassTime(String auditPassTime) {
        this.auditPassTime = auditPassTime;
    }

    public boolean isIsDel() {
        return isDel;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public int getUserIdAdded() {
        return userIdAdded;
    }

    public void setUserIdAdded(int userIdAdded) {
        this.userIdAdded = userIdAdded;
    }

    public int getUserIdModify() {
        return userIdModify;
    }

    public void setUserIdModify(int userIdModify) {
        this.userIdModify = userIdModify;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
