/*
 * Holds one pending coin record as read-only strings. This includes hbCount, so the amount is text
 * and must be parsed before any sum. Unfilled fields read as null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A coin record still waiting to be credited (AppGetWaitHBList).
 */
public class HuiBiWaitListData implements Serializable {

    private String dateAdded;
    private String hbCount;
    private String operationStatusName;
    private String operationTypeName;
    private String remark;

    public String getDateAdded() {
        return dateAdded;
    }

    public String getHbCount() {
        return hbCount;
    }

    public String getOperationStatusName() {
        return operationStatusName;
    }

    public String getOperationTypeName() {
        return operationTypeName;
    }

    public String getRemark() {
        return remark;
    }
}
