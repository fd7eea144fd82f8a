/*
 * Wraps one commission ratio, kept as a String, set through the constructor or setter.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 服务商佣金比例
 */
public class EbCommissionRatioData implements Serializable {

    String commissionRatio;

    public String getCommissionRatio() {
        return commissionRatio;
    }

    public void setCommissionRatio(String commissionRatio) {
        this.commissionRatio = commissionRatio;
    }

    /**
     * Declaring this constructor stops the compiler adding a no-argument one, so each new call
     * must pass a ratio.
     */
    public EbCommissionRatioData(String commissionRatio){
        this.commissionRatio = commissionRatio;
    }
}
