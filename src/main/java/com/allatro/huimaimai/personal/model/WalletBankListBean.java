/*
 * Holds a bank code, a bank name and an int DirectConnection value; the String getters return ""
 * for null.
 */
package com.allatro.huimaimai.personal.model;

public class WalletBankListBean {

    /**
     * BankCode : CMB
     * BankName : 招商银行
     * DirectConnection : 0
     */

    private String BankCode;
    private String BankName;
    private int DirectConnection;

    public String getBankCode() {
        return BankCode == null ? "" : BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getBankName() {
        return BankName == null ? "" : BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public int getDirectConnection() {
        // Reads 0 both when the value was 0 and when it was never set, so callers cannot tell the
        // two apart.
        return DirectConnection;
    }

    public void setDirectConnection(int DirectConnection) {
        this.DirectConnection = DirectConnection;
    }
}
