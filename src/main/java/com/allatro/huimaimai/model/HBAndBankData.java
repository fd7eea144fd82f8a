/*
 * Holds one balance-and-account record as a plain serializable bean: a title, a money amount,
 * huiBiCount, a rebate ratio with a max-rebate description, an image URL, a flag for whether a
 * password is set, a status code, and nested bank account details. Values pass through the setters
 * and getters unchanged, with no checks or rounding.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HBAndBankData implements Serializable {

    private String title;
    /**
     * money, huiBiCount and rebateRatio are doubles. Binary floating point stores amounts such as
     * 0.1 inexactly, and each reads as 0.0 when never set.
     */
    private double money;
    private double huiBiCount;
    /**
     * This class does not scale or range-check the ratio, so whether 0.05 or 5 is meant is not
     * settled here.
     */
    private double rebateRatio;
    private String imageUrl;
    /**
     * A primitive boolean, so an unset value reads as false, the same as "no password set".
     */
    private boolean isSetPassWord;
    private int status;
    private String maxRebateDesc;
    /**
     * Null until set, so reading the bank fields through getAccountInfo() needs a null check
     * first.
     */
    private AccountInfoBean accountInfo;

    public String getMaxRebateDesc() {
        return maxRebateDesc;
    }

    public void setMaxRebateDesc(String maxRebateDesc) {
        this.maxRebateDesc = maxRebateDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getHuiBiCount() {
        return huiBiCount;
    }

    public void setHuiBiCount(double huiBiCount) {
        this.huiBiCount = huiBiCount;
    }

    public double getRebateRatio() {
        return rebateRatio;
    }

    public void setRebateRatio(double rebateRatio) {
        this.rebateRatio = rebateRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * JavaBeans introspection strips "is" from isIsSetPassWord and lower-cases the next letter,
     * which gives the property name isSetPassWord. That matches the field name.
     */
    public boolean isIsSetPassWord() {
        return isSetPassWord;
    }

    public void setIsSetPassWord(boolean isSetPassWord) {
        this.isSetPassWord = isSetPassWord;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public AccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(AccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Bank name, account name and account code are all Strings, so leading zeros in an account
     * code are kept as given.
     */
    public static class AccountInfoBean implements Serializable {

        private String transactionBank;
        private String transactionAccountName;
        private String transactionAccountCode;

        public String getTransactionBank() {
            return transactionBank;
        }

        public void setTransactionBank(String transactionBank) {
            this.transactionBank = transactionBank;
        }

        public String getTransactionAccountName() {
            return transactionAccountName;
        }

        public void setTransactionAccountName(String transactionAccountName) {
            this.transactionAccountName = transactionAccountName;
        }

        public String getTransactionAccountCode() {
            return transactionAccountCode;
        }

        public void setTransactionAccountCode(String transactionAccountCode) {
            this.transactionAccountCode = transactionAccountCode;
        }
    }
}
