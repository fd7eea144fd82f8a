/*
 * Holds a card number, logo, bank name, bank code and last-four string; each getter returns "" in
 * place of null.
 */
package com.allatro.huimaimai.personal.model;

public class WalletCashCardDefBean {

    /**
     * CardNum :
     * Logo :
     * BankName : 招商银行
     * BankCode : CMB
     * Last4Code : 0000
     */

    private String CardNum;
    private String Logo;
    private String BankName;
    private String BankCode;
    /**
     * Kept as a String so leading zeros survive: "0000" stays four characters, where an int would
     * become 0.
     */
    private String Last4Code;

    public String getCardNum() {
        // The bean does not link CardNum and Last4Code; each is stored and returned independently.
        return CardNum == null ? "" : CardNum;
    }

    public void setCardNum(String CardNum) {
        this.CardNum = CardNum;
    }

    public String getLogo() {
        return Logo == null ? "" : Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getBankName() {
        return BankName == null ? "" : BankName;
    }

    public void setBankName(String BankName) {
        this.BankName = BankName;
    }

    public String getBankCode() {
        return BankCode == null ? "" : BankCode;
    }

    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public String getLast4Code() {
        return Last4Code == null ? "" : Last4Code;
    }

    public void setLast4Code(String Last4Code) {
        this.Last4Code = Last4Code;
    }
}
