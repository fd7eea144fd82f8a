/*
 * Models one row in several withdrawal lists with a single serializable bean. The fields are
 * grouped by the list kinds named in the comments within it, plus shared shop, person, retailer,
 * status, tax, receipt and button fields. Which fields are filled depends on the list a row came
 * from; the rest stay null, 0 or false. Accessors only read and write fields. Two button flags use
 * accessors without the is prefix, and the id field is declared after its accessors at the end of
 * the class.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdCashListData implements Serializable {
    /**
     * This accessor sits above the field declarations; bearBankNumber itself is declared further
     * down with the other application-list fields.
     */
    public String getBearBankNumber() {
        return bearBankNumber;
    }

    public void setBearBankNumber(String bearBankNumber) {
        this.bearBankNumber = bearBankNumber;
    }

    /**
     * money and actualMoney are separate doubles; nothing here computes one from the other or from
     * taxDeductionMoney.
     */
    private double money;
    /**
     * status and type are raw ints with no names attached here. withdrawalStatusName carries a
     * display string separately and is not kept in step with status.
     */
    private int status;
    private int type;

    // 中信提现申请列表
    private String detailCode;
    private String applyTime;
    /**
     * The tax amount is kept as text, unlike the double taxDeductionMoney, so any parsing is left
     * to the caller.
     */
    private String perTaxAmt;
    private String bearBankNumber;

    //普通提现申请列表
    private double actualMoney;//实际到账
    private String userSN;

    //余额提现列表
    private String withdrawalUserName;//转账账号人姓名
    private String hxD_Phone;//注册手机号
    private String openID;
    private String withdrawalIDCard;//转账账户人身份证号

    private String shopName;
    private String name;
    private String phone;
    /**
     * retailerType and retailerTypeName are set independently, so the number and its label can
     * diverge.
     */
    private int retailerType;
    private String retailerTypeName;
    private String withdrawalStatusName;
    private String remark;
    private int retailerRole;
    private double taxDeductionMoney;//已扣除个税
    /**
     * Stored as a plain string; values other than the two listed are accepted and returned without
     * any check.
     */
    private String transferType;//结算类型 obj_stuff_rebate:一方提现,obj_stuff_inter_rebate:两方提现

    private String receiptUrl;
    /**
     * The accessors are isShowReceiptBtn and setShowReceiptBtn, so bean tools see the property
     * showReceiptBtn, not isShowReceiptBtn.
     */
    private boolean isShowReceiptBtn;
    private boolean isShowCancelBtn;

    public String getPerTaxAmt() {
        return perTaxAmt;
    }

    public void setPerTaxAmt(String perTaxAmt) {
        this.perTaxAmt = perTaxAmt;
    }

    public boolean isShowCancelBtn() {
        return isShowCancelBtn;
    }

    /**
     * The parameter name differs from the field, so the bare assignment writes the field without
     * needing this.
     */
    public void setShowCancelBtn(boolean showCancelBtn) {
        isShowCancelBtn = showCancelBtn;
    }

    public boolean isShowReceiptBtn() {
        return isShowReceiptBtn;
    }

    public void setShowReceiptBtn(boolean showReceiptBtn) {
        isShowReceiptBtn = showReceiptBtn;
    }

    /**
     * Returns null when no receipt address was set; the flag isShowReceiptBtn is stored separately
     * and is not derived from this value.
     */
    public String getReceiptUrl() {
        return receiptUrl;
    }

    public void setReceiptUrl(String receiptUrl) {
        this.receiptUrl = receiptUrl;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public double getTaxDeductionMoney() {
        return taxDeductionMoney;
    }

    public void setTaxDeductionMoney(double taxDeductionMoney) {
        this.taxDeductionMoney = taxDeductionMoney;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRetailerType() {
        return retailerType;
    }

    public void setRetailerType(int retailerType) {
        this.retailerType = retailerType;
    }

    public String getRetailerTypeName() {
        return retailerTypeName;
    }

    public void setRetailerTypeName(String retailerTypeName) {
        this.retailerTypeName = retailerTypeName;
    }

    public String getWithdrawalStatusName() {
        return withdrawalStatusName;
    }

    public void setWithdrawalStatusName(String withdrawalStatusName) {
        this.withdrawalStatusName = withdrawalStatusName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRetailerRole() {
        return retailerRole;
    }

    public void setRetailerRole(int retailerRole) {
        this.retailerRole = retailerRole;
    }

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public double getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(double actualMoney) {
        this.actualMoney = actualMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getWithdrawalUserName() {
        return withdrawalUserName;
    }

    public void setWithdrawalUserName(String withdrawalUserName) {
        this.withdrawalUserName = withdrawalUserName;
    }

    public String getHxD_Phone() {
        return hxD_Phone;
    }

    public void setHxD_Phone(String hxD_Phone) {
        this.hxD_Phone = hxD_Phone;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getWithdrawalIDCard() {
        return withdrawalIDCard;
    }

    public void setWithdrawalIDCard(String withdrawalIDCard) {
        this.withdrawalIDCard = withdrawalIDCard;
    }

    /**
     * Returns 0 until setId runs, since id is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of their order within the
     * class.
     */
    private int id;


}
