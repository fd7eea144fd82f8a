package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * What an H5 page asks for when it hands control back to the app (which page to open, with its
 * order or filter values).
 */
public class BackAppData implements Serializable {

    private String orderCode;
    private int orderStatus;
    private int orderType;
    private String statisIndex;
    private int statisIsFilter;
    private int type;
    private boolean isLock;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getStatisIndex() {
        return statisIndex;
    }

    public int getStatisIsFilter() {
        return statisIsFilter;
    }

    public int getType() {
        return type;
    }

    public boolean isIsLock() {
        return isLock;
    }
}
