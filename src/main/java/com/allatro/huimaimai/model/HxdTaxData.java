/*
 * Holds four withdrawal and deduction amounts, some cumulative and some for the current month,
 * each as text. Accessors pass values through unchanged, and nothing here relates the monthly
 * figures to the totals.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdTaxData implements Serializable {
    /**
     * Amounts are Strings, so any sum or comparison needs parsing first, and an unset field is
     * null rather than "0".
     */
    private String totalSuccessWithdrawMoney;//累计成功提现金额
    private String totalSuccessDeductionMoney;//累计抵扣金额
    private String currentDeductionMoney;//当月已抵扣金额
    private String currentFundsAccountMoney;//当月入账金额

    public String getTotalSuccessWithdrawMoney() {
        return totalSuccessWithdrawMoney;
    }

    public void setTotalSuccessWithdrawMoney(String totalSuccessWithdrawMoney) {
        this.totalSuccessWithdrawMoney = totalSuccessWithdrawMoney;
    }

    public String getTotalSuccessDeductionMoney() {
        return totalSuccessDeductionMoney;
    }

    public void setTotalSuccessDeductionMoney(String totalSuccessDeductionMoney) {
        this.totalSuccessDeductionMoney = totalSuccessDeductionMoney;
    }

    public String getCurrentDeductionMoney() {
        return currentDeductionMoney;
    }

    public void setCurrentDeductionMoney(String currentDeductionMoney) {
        this.currentDeductionMoney = currentDeductionMoney;
    }

    public String getCurrentFundsAccountMoney() {
        return currentFundsAccountMoney;
    }

    public void setCurrentFundsAccountMoney(String currentFundsAccountMoney) {
        this.currentFundsAccountMoney = currentFundsAccountMoney;
    }
}
