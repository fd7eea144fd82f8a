/*
 * Holds the settings and status of a help activity: the reward amount, help count, invalid flag
 * and deadline, portrait page and landscape poster styling, sharing texts, the rule text and a few
 * order fields. A second set of fields, suffixed _InviteFriendsActivity, is stored separately for
 * the invite-friends activity. Every member is a private field with a plain getter and setter that
 * store and return the value as given, with no checks, defaults or derived values. The two field
 * groups share no state, and no call order is needed. Implementing Serializable lets a whole
 * instance go through Java serialization.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 助力数据
 */
public class HelpActivityData implements Serializable {

    /**
     * Kept as a double, so an amount such as 0.1 is held as the nearest binary fraction; 0.1 + 0.2
     * gives 0.30000000000000004, so round when formatting it for display.
     */
    private double redEnvelopesPrice;//助力金
    /**
     * A plain int count; nothing here stops it going negative or keeps it in step with
     * redEnvelopesPrice.
     */
    private int helpCount;//助力次数
    /**
     * Flag held as an int rather than a boolean; the class does not restrict its values, and an
     * instance that was never given one reads 0.
     */
    private int isInvalid;//是否失效
    /**
     * Kept as text and never parsed here, so any date format comes from whoever sets it; null
     * until set.
     */
    private String invalidTime;//失效截止时间

    /**
     * Identifier with no comment of its own; it reads 0 until setActivityDataId is called.
     */
    private int activityDataId;
    /**
     * The portrait page and the landscape poster each carry an image URL and a color; all four are
     * stored independently, and the class does not choose between image and color.
     */
    private String activityBackgroundImgUrl;//助力活动页面背景图片链接（竖屏）
    private String backgroundColor;//助力活动页面背景颜色（竖屏）
    private String posterBackgroundImgUrl;//助力海报模板背景图片链接（横屏）
    private String posterBackgroundColor;//助力海报模板背景颜色（横屏）
    /**
     * sharingText and miniProSharingText are two separate strings, so setting one leaves the other
     * as it was.
     */
    private String sharingText;//分享文案
    private String sharingMainImgUrl;//分享主图链接
    private String miniProSharingText;//小程序分享文案
    private String activityRule;//助力活动规则
    /**
     * proName, orderCode, proImage and specStr hold order details next to the activity settings;
     * each is a free-form string, null until set.
     */
    private String proName;
    private String orderCode;
    private String proImage;
    private String specStr;

    /**
     * 邀友好友助力活动
     */
    private int isInvalid_InviteFriendsActivity;//活动是否已失效
    /**
     * The _InviteFriendsActivity fields are separate storage from the fields above, and setting
     * one group never changes the other. This group has activityId instead of activityDataId and
     * sharingPosterUrl instead of sharingMainImgUrl. It has no counterpart of helpCount,
     * invalidTime or the order details.
     */
    private double redEnvelopeValue_InviteFriendsActivity;// 助力金（红包金额）
    private int activityId_InviteFriendsActivity;// int	活动id
    private String activityMainImgUrl_InviteFriendsActivity;// string	活动主页小程序背景图链接（竖屏）
    private String backgroundColor_InviteFriendsActivity;// string	活动主页小程序背景颜色（竖屏）
    private String posterBackgroundImgUrl_InviteFriendsActivity;// string	活动海报模板背景图片链接（横屏）
    private String posterBackgroundColor_InviteFriendsActivity;// string	活动海报模板背景颜色（横屏）
    private String sharingText_InviteFriendsActivity;// string	分享文案（小程序）
    private String sharingPosterUrl_InviteFriendsActivity;// string	海报链接
    private String miniProSharingText_InviteFriendsActivity;// string	小程序分享文案（小程序）
    private String activityRule_InviteFriendsActivity;// string	活动规则（小程序）

    /**
     * Like every accessor here, returns the field as stored; a new instance gives 0 for ints and
     * doubles and null for strings.
     */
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

    public String getActivityBackgroundImgUrl() {
        return activityBackgroundImgUrl;
    }

    public void setActivityBackgroundImgUrl(String activityBackgroundImgUrl) {
        this.activityBackgroundImgUrl = activityBackgroundImgUrl;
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

    public String getSharingMainImgUrl() {
        return sharingMainImgUrl;
    }

    public void setSharingMainImgUrl(String sharingMainImgUrl) {
        this.sharingMainImgUrl = sharingMainImgUrl;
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

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    /**
     * Accessor names keep the _InviteFriendsActivity suffix of their fields, so anything that
     * derives property names from getters and setters sees the suffix as part of the name.
     */
    public int getIsInvalid_InviteFriendsActivity() {
        return isInvalid_InviteFriendsActivity;
    }

    public void setIsInvalid_InviteFriendsActivity(int isInvalid_InviteFriendsActivity) {
        this.isInvalid_InviteFriendsActivity = isInvalid_InviteFriendsActivity;
    }

    /**
     * Returns the invite-friends reward independently of getRedEnvelopesPrice; the two amounts are
     * never synchronized here.
     */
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

    public String getActivityMainImgUrl_InviteFriendsActivity() {
        return activityMainImgUrl_InviteFriendsActivity;
    }

    public void setActivityMainImgUrl_InviteFriendsActivity(String activityMainImgUrl_InviteFriendsActivity) {
        this.activityMainImgUrl_InviteFriendsActivity = activityMainImgUrl_InviteFriendsActivity;
    }

    public String getBackgroundColor_InviteFriendsActivity() {
        return backgroundColor_InviteFriendsActivity;
    }

    public void setBackgroundColor_InviteFriendsActivity(String backgroundColor_InviteFriendsActivity) {
        this.backgroundColor_InviteFriendsActivity = backgroundColor_InviteFriendsActivity;
    }

    public String getPosterBackgroundImgUrl_InviteFriendsActivity() {
        return posterBackgroundImgUrl_InviteFriendsActivity;
    }

    public void setPosterBackgroundImgUrl_InviteFriendsActivity(String posterBackgroundImgUrl_InviteFriendsActivity) {
        this.posterBackgroundImgUrl_InviteFriendsActivity = posterBackgroundImgUrl_InviteFriendsActivity;
    }

    public String getPosterBackgroundColor_InviteFriendsActivity() {
        return posterBackgroundColor_InviteFriendsActivity;
    }

    public void setPosterBackgroundColor_InviteFriendsActivity(String posterBackgroundColor_InviteFriendsActivity) {
        this.posterBackgroundColor_InviteFriendsActivity = posterBackgroundColor_InviteFriendsActivity;
    }

    public String getSharingText_InviteFriendsActivity() {
        return sharingText_InviteFriendsActivity;
    }

    public void setSharingText_InviteFriendsActivity(String sharingText_InviteFriendsActivity) {
        this.sharingText_InviteFriendsActivity = sharingText_InviteFriendsActivity;
    }

    public String getSharingPosterUrl_InviteFriendsActivity() {
        return sharingPosterUrl_InviteFriendsActivity;
    }

    public void setSharingPosterUrl_InviteFriendsActivity(String sharingPosterUrl_InviteFriendsActivity) {
        this.sharingPosterUrl_InviteFriendsActivity = sharingPosterUrl_InviteFriendsActivity;
    }

    public String getMiniProSharingText_InviteFriendsActivity() {
        return miniProSharingText_InviteFriendsActivity;
    }

    public void setMiniProSharingText_InviteFriendsActivity(String miniProSharingText_InviteFriendsActivity) {
        this.miniProSharingText_InviteFriendsActivity = miniProSharingText_InviteFriendsActivity;
    }

    /**
     * Returns the invite-friends rule text as stored; activityRule above holds the help activity's
     * own rule separately.
     */
    public String getActivityRule_InviteFriendsActivity() {
        return activityRule_InviteFriendsActivity;
    }

    public void setActivityRule_InviteFriendsActivity(String activityRule_InviteFriendsActivity) {
        this.activityRule_InviteFriendsActivity = activityRule_InviteFriendsActivity;
    }
}
