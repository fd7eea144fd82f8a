/*
 * Carries the detail view of one ledger entry as a serializable bean. It has the same amount,
 * date, type and linked-code fields as the list row, plus accountId and a readable
 * operationTypeName beside the numeric operationType. Every accessor is a direct read or write of
 * its private field, so the object keeps whatever a caller puts in. Because the two type fields
 * are set separately, operationType and operationTypeName can disagree. Unset numbers read as 0,
 * unset booleans as false and unset strings as null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HuiBiListDetailData implements Serializable {

    /**
     * AccountID :
     * DetailCode :
     * Money :
     * DateAdded :
     * OperationType :
     * OperationTypeName :
     * OperationMessage :
     * AdvanceDepositCode :
     * OrderCode :
     * AfterSaleCode :
     * BankAdvanceCode :
     * ReflectCode :
     */

    private String accountId;
    private String detailCode;
    /**
     * A binary double with no rounding or sign check, so any value passed to setMoney is returned
     * exactly as stored.
     */
    private double money;
    private String dateAdded;
    /**
     * Nothing here keeps this code in step with operationTypeName; each is overwritten only by its
     * own setter.
     */
    private int operationType;
    private String operationTypeName;
    private String operationMessage;
    private String advanceDepositCode;
    private String orderCode;
    private String afterSaleCode;
    private String bankAdvanceCode;
    private String reflectCode;
    /**
     * The only boolean in the class; its accessors isIsInCome and setIsInCome make the bean
     * property name isInCome.
     */
    private boolean isInCome;
    private int hbCount;//回币数量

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

    /**
     * Returns the display text as stored, or null if setOperationTypeName never ran; it is not
     * derived from operationType.
     */
    public String getOperationTypeName() {
        return operationTypeName;
    }

    public void setOperationTypeName(String operationTypeName) {
        this.operationTypeName = operationTypeName;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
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

    /**
     * Returns the stored identifier unchanged, or null until setAccountId is called; no other
     * field depends on it.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
