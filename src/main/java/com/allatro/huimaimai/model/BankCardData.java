/*
 * Describes one saved bank account as four strings plus a selection flag, with plain accessors and
 * no validation; dateAdded stays text and is never parsed here.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class BankCardData implements Serializable {
    private String transactionAccountCode;
    private String transactionAccountName;
    private String transactionBank;
    private String dateAdded;

    /**
     * Starts false. With the accessors isSelect and setSelect the bean property is select, and the
     * flag is independent of the account fields.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getTransactionAccountCode() {
        return transactionAccountCode;
    }

    public void setTransactionAccountCode(String transactionAccountCode) {
        this.transactionAccountCode = transactionAccountCode;
    }

    public String getTransactionAccountName() {
        return transactionAccountName;
    }

    public void setTransactionAccountName(String transactionAccountName) {
        this.transactionAccountName = transactionAccountName;
    }

    public String getTransactionBank() {
        return transactionBank;
    }

    public void setTransactionBank(String transactionBank) {
        this.transactionBank = transactionBank;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }
}
