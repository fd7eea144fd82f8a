/*
 * Holds one row of a ledger list as a plain serializable bean. Each private field is read and
 * written only through its paired getter and setter, with no validation, no derived values and no
 * checks between fields. The string codes (detail, advance deposit, order, after-sale, bank
 * advance, reflect) let a row point back to related records. The amount, hbCount and the two
 * boolean flags carry the row's figures and state. Unset numbers read as 0, unset booleans as
 * false and unset strings as null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HuiBiListData implements Serializable {

    /**
     * UserSN :
     * DetailCode :
     * Money :
     * DateAdded :
     * OperationType :
     * OperationMessage :
     * AdvanceDepositCode :
     * OrderCode :
     * AfterSaleCode :
     * BankAdvanceCode :
     * ReflectCode :
     * isIncome :
     */

    private String userSN;
    private String detailCode;
    /**
     * Held as a binary double, so a figure such as 0.1 is stored only approximately; nothing here
     * rounds it on read or write.
     */
    private double money;
    private String dateAdded;
    /**
     * Raw numeric code with no meaning attached or checked in this class; a row never given a type
     * reads as 0.
     */
    private int operationType;
    private String operationMessage;
    private String advanceDepositCode;
    private String orderCode;
    private String afterSaleCode;
    private String bankAdvanceCode;
    private String reflectCode;
    /**
     * The accessors isIsInCome and setIsInCome give this the bean property name isInCome, not
     * isIncome.
     */
    private boolean isInCome;
    private int hbCount;//会币数量
    /**
     * The lower-case f makes the accessors isIsfreeze and setIsfreeze, so bean tools see the
     * property as isfreeze.
     */
    private boolean isfreeze;

    public String getUserSN() {
        return userSN;
    }

    public void setUserSN(String userSN) {
        this.userSN = userSN;
    }

    public boolean isIsfreeze() {
        return isfreeze;
    }

    public void setIsfreeze(boolean isfreeze) {
        this.isfreeze = isfreeze;
    }

    /**
     * Returns the stored int unchanged; a row whose count was never set reports 0 rather than an
     * absent value.
     */
    public int getHbCount() {
        return hbCount;
    }

    public void setHbCount(int hbCount) {
        this.hbCount = hbCount;
    }

    public String getDetailCode() {
        return detailCode;
    }

    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }

    public boolean isIsInCome() {
        return isInCome;
    }

    public void setIsInCome(boolean isInCome) {
        this.isInCome = isInCome;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public String getOperationMessage() {
        return operationMessage;
    }

    public void setOperationMessage(String operationMessage) {
        this.operationMessage = operationMessage;
    }

    public String getAdvanceDepositCode() {
        return advanceDepositCode;
    }

    public void setAdvanceDepositCode(String advanceDepositCode) {
        this.advanceDepositCode = advanceDepositCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getAfterSaleCode() {
        return afterSaleCode;
    }

    public void setAfterSaleCode(String afterSaleCode) {
        this.afterSaleCode = afterSaleCode;
    }

    public String getBankAdvanceCode() {
        return bankAdvanceCode;
    }

    public void setBankAdvanceCode(String bankAdvanceCode) {
        this.bankAdvanceCode = bankAdvanceCode;
    }

    public String getReflectCode() {
        return reflectCode;
    }

    public void setReflectCode(String reflectCode) {
        this.reflectCode = reflectCode;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
