/*
 * Wraps one nested LianTokenBean holding a card's bank name, bank code, card number, an int card
 * type and that type's description. The outer getter returns the nested bean as stored, so it is
 * null until set. The nested String getters return "" for null.
 */
package com.allatro.huimaimai.personal.model;

public class WalletCardTypeBean {

    /**
     * lianToken : {"BankName":"","BankCode":"","CardNo":"","CardType":1,"CardTypeDesc":"借记卡"}
     */

    private LianTokenBean lianToken;

    public LianTokenBean getLianToken() {
        // No null-to-default mapping here: callers must check for null before reading nested
        // fields, or they get a NullPointerException.
        return lianToken;
    }

    public void setLianToken(LianTokenBean lianToken) {
        this.lianToken = lianToken;
    }

    public static class LianTokenBean {
        /**
         * BankName :
         * BankCode :
         * CardNo :
         * CardType : 1
         * CardTypeDesc : 借记卡
         */

        private String BankName;
        private String BankCode;
        private String CardNo;
        /**
         * An int that reads 0 when never set; the sample above shows 1, so 0 marks a missing value
         * and is distinct from that sample.
         */
        private int CardType;
        private String CardTypeDesc;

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

        public String getCardNo() {
            return CardNo == null ? "" : CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public int getCardType() {
            return CardType;
        }

        public void setCardType(int CardType) {
            this.CardType = CardType;
        }

        public String getCardTypeDesc() {
            return CardTypeDesc == null ? "" : CardTypeDesc;
        }

        public void setCardTypeDesc(String CardTypeDesc) {
            this.CardTypeDesc = CardTypeDesc;
        }
    }
}
