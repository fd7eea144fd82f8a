/*
 * Carries a parcel's tracking summary as read-only values. The class only exposes getters and
 * never assigns a field itself, so any field left unfilled reads as null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A parcel of an order with its latest logistics state (GetOrderExpressList).
 */
public class ExpressTrackData implements Serializable {

    /**
     * Every field is part of the default serialized form, and no serialVersionUID is declared, so
     * Java derives one from the class shape. Adding, removing or renaming a field changes it, and
     * earlier serialized copies can no longer be read back.
     */
    private String advancedLogisticsStatusDesc;
    private String expressCode;
    private String expressDesc;
    private String logisticsName;
    private String logisticsStatusName;
    private String orderCode;
    private String orderImage;
    private String sendName;
    private String sendPhone;

    public String getAdvancedLogisticsStatusDesc() {
        return advancedLogisticsStatusDesc;
    }

    public String getExpressCode() {
        return expressCode;
    }

    public String getExpressDesc() {
        return expressDesc;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public String getLogisticsStatusName() {
        return logisticsStatusName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderImage() {
        return orderImage;
    }

    public String getSendName() {
        return sendName;
    }

    public String getSendPhone() {
        return sendPhone;
    }
}
