/*
 * Groups texts, links, image addresses and flags, including a contract-signing state and a special
 * poster image, as private fields with a getter and setter each. No method reads or combines them,
 * so any rule tying, say, provinceSubsidySwitch to provinceSubsidyBtnText is kept by the caller.
 * Unset strings are null and unset flags false.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdWorkbanchData implements Serializable {
    private String oldForNewDescription;//店宝通支持新老礼包兑换活动说明

    private String controlAreaMessage; //限购提醒

    private String agreementContent;
    /**
     * The explicit false matches the default. The accessors
     * isAgreeSignContract()/setAgreeSignContract() expose the bean property agreeSignContract
     * rather than the field name.
     */
    private boolean isAgreeSignContract = false;//是否已同意签约

    private String circleFriendsWriting;//朋友圈文案

    // 签约平台宝状态
    private boolean isInProvinceSubsidyWhite;//是否在接入中
    /**
     * This field and the link, text and PDF address fields after it are stored as given strings;
     * nothing checks that a link or address is well-formed or non-empty.
     */
    private String provinceSubsidyConfigImage;//上传电子合同弹框广告图
    /**
     * Starts false, so the signing-operation flag reads as off until a caller sets it.
     */
    private boolean provinceSubsidySwitch;// 是否可进行签约操作
    private String provinceSubsidyBZJLinkTool; // 保证金链接
    private String provinceSubsidyBtnText;//平台宝签约状态信息
    private String provinceSubsidySignPdfUrl; // 电子合同链接
    /**
     * Same naming pattern as the other is-prefixed flags: isEnableBanner()/setEnableBanner() give
     * the bean property enableBanner.
     */
    private boolean isEnableBanner;//用来判读是独家资源
    /**
     * The bean property here is inProvinceSubsidyWhite, while the field keeps the is prefix.
     */
    public boolean isInProvinceSubsidyWhite() {
        return isInProvinceSubsidyWhite;
    }

    public void setInProvinceSubsidyWhite(boolean inProvinceSubsidyWhite) {
        isInProvinceSubsidyWhite = inProvinceSubsidyWhite;
    }

    public String getProvinceSubsidyConfigImage() {
        return provinceSubsidyConfigImage;
    }

    public void setProvinceSubsidyConfigImage(String provinceSubsidyConfigImage) {
        this.provinceSubsidyConfigImage = provinceSubsidyConfigImage;
    }

    public boolean isProvinceSubsidySwitch() {
        return provinceSubsidySwitch;
    }

    public void setProvinceSubsidySwitch(boolean provinceSubsidySwitch) {
        this.provinceSubsidySwitch = provinceSubsidySwitch;
    }

    public String getProvinceSubsidyBZJLinkTool() {
        return provinceSubsidyBZJLinkTool;
    }

    public void setProvinceSubsidyBZJLinkTool(String provinceSubsidyBZJLinkTool) {
        this.provinceSubsidyBZJLinkTool = provinceSubsidyBZJLinkTool;
    }

    public String getProvinceSubsidyBtnText() {
        return provinceSubsidyBtnText;
    }

    public void setProvinceSubsidyBtnText(String provinceSubsidyBtnText) {
        this.provinceSubsidyBtnText = provinceSubsidyBtnText;
    }

    public String getProvinceSubsidySignPdfUrl() {
        return provinceSubsidySignPdfUrl;
    }

    public void setProvinceSubsidySignPdfUrl(String provinceSubsidySignPdfUrl) {
        this.provinceSubsidySignPdfUrl = provinceSubsidySignPdfUrl;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public String getControlAreaMessage() {
        return controlAreaMessage;
    }

    public void setControlAreaMessage(String controlAreaMessage) {
        this.controlAreaMessage = controlAreaMessage;
    }

    public boolean isEnableBanner() {
        return isEnableBanner;
    }

    public void setEnableBanner(boolean enableBanner) {
        isEnableBanner = enableBanner;
    }

    public boolean isAgreeSignContract() {
        return isAgreeSignContract;
    }

    public void setAgreeSignContract(boolean agreeSignContract) {
        isAgreeSignContract = agreeSignContract;
    }

    public String getOldForNewDescription() {
        return oldForNewDescription;
    }

    public void setOldForNewDescription(String oldForNewDescription) {
        this.oldForNewDescription = oldForNewDescription;
    }

    public String getCircleFriendsWriting() {
        return circleFriendsWriting;
    }

    public void setCircleFriendsWriting(String circleFriendsWriting) {
        this.circleFriendsWriting = circleFriendsWriting;
    }

    // 特殊片海报功能
    private String specialPosterImage;//特殊片商品海报头部部分图片地址
    /**
     * Null until set, like the other strings; it is declared apart from the other fields but is
     * serialized with them.
     */
    public String getSpecialPosterImage() {
        return specialPosterImage;
    }

    public void setSpecialPosterImage(String specialPosterImage) {
        this.specialPosterImage = specialPosterImage;
    }
}
