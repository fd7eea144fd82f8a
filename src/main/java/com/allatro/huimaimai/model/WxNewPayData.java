/*
 * Holds the signed fields for starting a WeChat payment, all as strings exposed through getters
 * only.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The parameters WeChat pay needs to start a payment.
 */
public class WxNewPayData implements Serializable {

    private String appId;
    private String nonceStr;
    /**
     * The JSON key is package, which is a Java keyword, so this annotation tells Gson to map it to
     * packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String partnerId;
    private String paySign;
    private String prepayid;
    /**
     * Kept as a string exactly as delivered; no numeric conversion happens in this class.
     */
    private String timeStamp;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
