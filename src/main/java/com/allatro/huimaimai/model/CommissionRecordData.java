/*
 * One commission record: business JSON text, a date added and a remark, all stored as strings with
 * no parsing.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CommissionRecordData implements Serializable {
    /**
     * businessJson stays raw text; nothing here parses it, so malformed content shows up only
     * where it is read.
     */
    private String businessJson;

    private String dateAdded;

    private String remark;


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBusinessJson() {
        return businessJson;
    }

    public void setBusinessJson(String businessJson) {
        this.businessJson = businessJson;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }
}
