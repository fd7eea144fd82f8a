/*
 * Holds one return application row as read-only values. Every field except status is a string, so
 * counts, prices and times are stored as text.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A return application of the return service list (GetApplyReturnForFarApplyList).
 */
public class HMYListData implements Serializable {

    private String applyCode;
    private String orderCode;
    private String orderStatusName;
    private String payTime;
    /**
     * proCount is a string, not a number, so any arithmetic on it needs parsing first, and a null
     * or non-numeric value must be handled there.
     */
    private String proCount;
    private String proImage;
    private String proName;
    private String proPrice;
    private String sendCode;
    private String sendTime;
    private String specStr;
    /**
     * status is the only int field and reads as 0 when unfilled.
     */
    private int status;

    public String getApplyCode() {
        return applyCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getProCount() {
        return proCount;
    }

    public String getProImage() {
        return proImage;
    }

    public String getProName() {
        return proName;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getSendCode() {
        return sendCode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSpecStr() {
        return specStr;
    }

    public int getStatus() {
        return status;
    }
}
