/*
 * Serializable value holder for one withdrawal option: an integer id, a display name and two
 * boolean flags read through isAvailable and isNeedSign. Each field has a plain getter and setter
 * with no checks. Until the setters are called, the flags are false, the id is 0 and the name is
 * null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class WithdrawalTypeData implements Serializable {
    /**
     * The getter is isAvailable and the setter setAvailable, so the bean property is "available",
     * not the field name.
     */
    private boolean isAvailable;
    private int withdrawalTypeId;
    private String withdrawalName;
    private boolean isNeedSign;

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getWithdrawalTypeId() {
        return withdrawalTypeId;
    }

    public void setWithdrawalTypeId(int withdrawalTypeId) {
        this.withdrawalTypeId = withdrawalTypeId;
    }

    public String getWithdrawalName() {
        return withdrawalName;
    }

    public void setWithdrawalName(String withdrawalName) {
        this.withdrawalName = withdrawalName;
    }

    public boolean isNeedSign() {
        return isNeedSign;
    }

    public void setNeedSign(boolean needSign) {
        isNeedSign = needSign;
    }
}
