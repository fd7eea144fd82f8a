/*
 * Carries seven text values that are read through getters and never assigned inside the class, so
 * each reads null until filled. Even timestamp is held as a String, so no parsing or checking
 * happens here.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The parameters the bank needs to start a payment.
 */
public class NongBankData implements Serializable {

    private String appid;
    private String channel;
    private String marketCode;
    private String random;
    private String rst;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getChannel() {
        return channel;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getRandom() {
        return random;
    }

    public String getRst() {
        return rst;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
