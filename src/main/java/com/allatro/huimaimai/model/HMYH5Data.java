package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * What an H5 page of the return service passes back: the order and what to do next.
 */
public class HMYH5Data implements Serializable {

    private String orderCode;
    private int type;
    private boolean isRecord;

    public String getOrderCode() {
        return orderCode;
    }

    public int getType() {
        return type;
    }

    public boolean isIsRecord() {
        return isRecord;
    }
}
