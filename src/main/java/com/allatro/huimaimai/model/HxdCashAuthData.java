/*
 * Collects the identity and payout details used for withdrawal authorisation. It holds company and
 * shop names, a phone number, a numeric verification status, and the payout company, bank, branch
 * and account. A separate group of hxD_ fields holds a phone number, an openid, a real name, an ID
 * number and two ID picture strings. Every field is a plain private value with a direct getter and
 * setter, and nothing here checks formats or links fields to each other. The sample above shows
 * ThreeElementStatus -1 and IsNeedUpload true; if unset, they would read as 0 and false instead.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdCashAuthData implements Serializable {

    /**
     * CompanyName :
     * ShopName :
     * UserPhone :
     * ThreeElementStatus : -1
     * WithDrawCompanyName :
     * WithDrawOpenAccountBankName :
     * WithDrawOpenAccountBranchBankName :
     * WithDrawOpenAccount :
     * HxD_Phone :
     * IsNeedUpload : true
     * HxD_Wxopenid :
     * HxD_RealName :
     * HxD_IdCard :
     * HxD_IdCardPicZ :
     * HxD_IdCardPicF :
     */

    private String companyName;
    private String shopName;
    private String userPhone;
    /**
     * Status code kept as an int with no meaning given to its values in this class; the sample's
     * -1 is simply stored and returned.
     */
    private int threeElementStatus;
    private String withDrawCompanyName;
    private String withDrawOpenAccountBankName;
    private String withDrawOpenAccountBranchBankName;
    private String withDrawOpenAccount;
    /**
     * The underscore names carry into the accessors, such as getHxD_Phone and setHxD_Phone, so any
     * name-based mapping sees those exact spellings.
     */
    private String hxD_Phone;
    /**
     * A primitive boolean, so absent data reads as false, the opposite of the sample's true.
     */
    private boolean isNeedUpload;
    private String hxD_Wxopenid;
    private String hxD_RealName;
    private String hxD_IdCard;
    /**
     * The two picture fields are separate strings, each stored and returned unchanged with no
     * check on content.
     */
    private String hxD_IdCardPicZ;
    private String hxD_IdCardPicF;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * Returns the raw int; callers compare it against their own codes, since this class defines
     * none.
     */
    public int getThreeElementStatus() {
        return threeElementStatus;
    }

    public void setThreeElementStatus(int threeElementStatus) {
        this.threeElementStatus = threeElementStatus;
    }

    public String getWithDrawCompanyName() {
        return withDrawCompanyName;
    }

    public void setWithDrawCompanyName(String withDrawCompanyName) {
        this.withDrawCompanyName = withDrawCompanyName;
    }

    public String getWithDrawOpenAccountBankName() {
        return withDrawOpenAccountBankName;
    }

    public void setWithDrawOpenAccountBankName(String withDrawOpenAccountBankName) {
        this.withDrawOpenAccountBankName = withDrawOpenAccountBankName;
    }

    public String getWithDrawOpenAccountBranchBankName() {
        return withDrawOpenAccountBranchBankName;
    }

    public void setWithDrawOpenAccountBranchBankName(String withDrawOpenAccountBranchBankName) {
        this.withDrawOpenAccountBranchBankName = withDrawOpenAccountBranchBankName;
    }

    public String getWithDrawOpenAccount() {
        return withDrawOpenAccount;
    }

    public void setWithDrawOpenAccount(String withDrawOpenAccount) {
        this.withDrawOpenAccount = withDrawOpenAccount;
    }

    public String getHxD_Phone() {
        return hxD_Phone;
    }

    public void setHxD_Phone(String hxD_Phone) {
        this.hxD_Phone = hxD_Phone;
    }

    /**
     * The doubled is prefix gives the bean property isNeedUpload, matching the IsNeedUpload key
     * above only up to letter case.
     */
    public boolean isIsNeedUpload() {
        return isNeedUpload;
    }

    public void setIsNeedUpload(boolean isNeedUpload) {
        this.isNeedUpload = isNeedUpload;
    }

    public String getHxD_Wxopenid() {
        return hxD_Wxopenid;
    }

    public void setHxD_Wxopenid(String hxD_Wxopenid) {
        this.hxD_Wxopenid = hxD_Wxopenid;
    }

    public String getHxD_RealName() {
        return hxD_RealName;
    }

    public void setHxD_RealName(String hxD_RealName) {
        this.hxD_RealName = hxD_RealName;
    }

    public String getHxD_IdCard() {
        return hxD_IdCard;
    }

    public void setHxD_IdCard(String hxD_IdCard) {
        this.hxD_IdCard = hxD_IdCard;
    }

    public String getHxD_IdCardPicZ() {
        return hxD_IdCardPicZ;
    }

    public void setHxD_IdCardPicZ(String hxD_IdCardPicZ) {
        this.hxD_IdCardPicZ = hxD_IdCardPicZ;
    }

    public String getHxD_IdCardPicF() {
        return hxD_IdCardPicF;
    }

    public void setHxD_IdCardPicF(String hxD_IdCardPicF) {
        this.hxD_IdCardPicF = hxD_IdCardPicF;
    }
}
