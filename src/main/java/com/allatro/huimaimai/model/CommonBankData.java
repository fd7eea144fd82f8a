package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A frequently used bank, offered in the bank name popup.
 */
public class CommonBankData implements Serializable {

    private String bankName;

    public CommonBankData(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }
}
