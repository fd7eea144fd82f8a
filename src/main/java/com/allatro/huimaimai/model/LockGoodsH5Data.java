package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * What an H5 page passes when a locked goods order is to be paid: the order code.
 */
public class LockGoodsH5Data implements Serializable {

    private String orderCode;

    public String getOrderCode() {
        return orderCode;
    }
}
