/*
 * Holds an order code, a product name, a material submission deadline kept both as text and as a
 * day count, and an images string, in a serializable bean with plain accessors.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class QueryMaterialGoodsData implements Serializable {
    private String orderCode;
    private String proName;
    /**
     * The deadline string and materialSubmitDeadlineDays are independent fields. Setting one never
     * recomputes the other, so they agree only if the caller sets both.
     */
    private String materialSubmitDeadline;

    public int getMaterialSubmitDeadlineDays() {
        return materialSubmitDeadlineDays;
    }

    public void setMaterialSubmitDeadlineDays(int materialSubmitDeadlineDays) {
        this.materialSubmitDeadlineDays = materialSubmitDeadlineDays;
    }

    private int materialSubmitDeadlineDays;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getMaterialSubmitDeadline() {
        return materialSubmitDeadline;
    }

    public void setMaterialSubmitDeadline(String materialSubmitDeadline) {
        this.materialSubmitDeadline = materialSubmitDeadline;
    }

    public String getImagesList() {
        return imagesList;
    }

    public void setImagesList(String imagesList) {
        this.imagesList = imagesList;
    }

    /**
     * A single String; no splitting into separate images happens here.
     */
    private String imagesList;
}
