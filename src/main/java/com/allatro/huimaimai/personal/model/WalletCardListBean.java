/*
 * Serializable holder of an int entry type with its description, a LegalPerson string and a list
 * of CardListBean entries. Each entry carries a card's logo, bank name, card numbers, type, holder
 * name, auth status text and phone. The outer class and the nested class both implement
 * Serializable, so the whole object can be serialized when the list it holds is serializable.
 * Neither declares a serialVersionUID, so the computed default applies and changes to the fields
 * alter it.
 */
package com.allatro.huimaimai.personal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalletCardListBean implements Serializable {

    /**
     * An int that reads 0 when never set, so 0 doubles as a missing value.
     */
    private int EntryType;
    private String EntryTypeDesc;
    private String LegalPerson;
    /**
     * This may be null; getCardList hides that from callers.
     */
    private List<CardListBean> CardList;

    public String getLegalPerson() {
        return LegalPerson == null ? "" : LegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    public int getEntryType() {
        return EntryType;
    }

    public void setEntryType(int EntryType) {
        this.EntryType = EntryType;
    }

    public String getEntryTypeDesc() {
        return EntryTypeDesc == null ? "" : EntryTypeDesc;
    }

    public void setEntryTypeDesc(String EntryTypeDesc) {
        this.EntryTypeDesc = EntryTypeDesc;
    }

    public List<CardListBean> getCardList() {
        // When CardList is null, a new empty ArrayList is returned on every call and never stored,
        // so adding to it changes nothing; use setCardList to attach a list.
        return CardList == null ? new ArrayList<>() : CardList;
    }

    public void setCardList(List<CardListBean> CardList) {
        this.CardList = CardList;
    }

    /**
     * Must stay Serializable, or serializing the outer bean fails with NotSerializableException
     * once the list holds entries.
     */
    public static class CardListBean implements Serializable {
        /**
         * BankName : 建设银行
         * CardNum :
         * SecCardNum :
         * CardType : 借记卡
         * FullName :
         * AuthStatusDesc :
         * Phone :
         */

        private String Logo;
        /**
         * Logo is not listed in the sample above but is kept like the other fields; its getter
         * returns "" for null.
         */
        private String BankName;
        private String CardNum;
        /**
         * Stored apart from CardNum; the bean derives neither value from the other, so callers set
         * both.
         */
        private String SecCardNum;
        private String CardType;
        private String FullName;
        private String AuthStatusDesc;
        private String Phone;

        public String getLogo() {
            return Logo == null ? "" : Logo;
        }

        public void setLogo(String logo) {
            this.Logo = logo;
        }

        public String getBankName() {
            return BankName == null ? "" : BankName;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        /**
         * Returns "" when unset; the string is returned exactly as it was set, with no masking or
         * formatting.
         */
        public String getCardNum() {
            return CardNum == null ? "" : CardNum;
        }

        public void setCardNum(String CardNum) {
            this.CardNum = CardNum;
        }

        public String getSecCardNum() {
            return SecCardNum == null ? "" : SecCardNum;
        }

        public void setSecCardNum(String secCardNum) {
            SecCardNum = secCardNum;
        }

        public String getCardType() {
            return CardType == null ? "" : CardType;
        }

        public void setCardType(String CardType) {
            this.CardType = CardType;
        }

        public String getFullName() {
            return FullName == null ? "" : FullName;
        }

        public void setFullName(String FullName) {
            this.FullName = FullName;
        }

        public String getAuthStatusDesc() {
            return AuthStatusDesc == null ? "" : AuthStatusDesc;
        }

        public void setAuthStatusDesc(String AuthStatusDesc) {
            this.AuthStatusDesc = AuthStatusDesc;
        }

        public String getPhone() {
            return Phone == null ? "" : Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }
    }
}
