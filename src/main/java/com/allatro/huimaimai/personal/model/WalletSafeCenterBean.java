/*
 * Holds a person's full name, phone, ID number, a status text and an int entry type with its
 * description. Every String getter returns "" for null.
 */
package com.allatro.huimaimai.personal.model;

public class WalletSafeCenterBean {

    /**
     * FullName :
     * Phone :
     * IDNum :
     * StatusDesc : 已认证
     * EntryType : 1
     * EntryTypeDesc : 个体工商户
     */

    private String FullName;
    private String Phone;
    /**
     * Kept as a String, so leading zeros and any non-digit characters are preserved as given.
     */
    private String IDNum;
    private String StatusDesc;
    /**
     * An int that reads 0 when never set; the sample shows 1, so 0 indicates no value was
     * supplied.
     */
    private int EntryType;
    private String EntryTypeDesc;

    public String getFullName() {
        return FullName == null ? "" : FullName;
    }

    public void setFullName(String FullName) {
        this.FullName = FullName;
    }

    public String getPhone() {
        return Phone == null ? "" : Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getIDNum() {
        return IDNum == null ? "" : IDNum;
    }

    public void setIDNum(String IDNum) {
        this.IDNum = IDNum;
    }

    public String getStatusDesc() {
        return StatusDesc == null ? "" : StatusDesc;
    }

    public void setStatusDesc(String StatusDesc) {
        this.StatusDesc = StatusDesc;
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
}
