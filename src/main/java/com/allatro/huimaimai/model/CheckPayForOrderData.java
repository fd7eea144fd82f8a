/*
 * Pairs a pay-order code with an order code as returned by a payment check.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CheckPayForOrderData implements Serializable {
    private String payOrderCode;
    private String mOrderCode;

    public String getPayOrderCode() {
        return payOrderCode;
    }

    public void setPayOrderCode(String payOrderCode) {
        this.payOrderCode = payOrderCode;
    }

    /**
     * Bean rules name this property MOrderCode, because a getter name whose first two letters are
     * capitals keeps its case.
     */
    public String getMOrderCode() {
        return mOrderCode;
    }

    public void setMOrderCode(String mOrderCode) {
        this.mOrderCode = mOrderCode;
    }

}
