/*
 * Holds one customer row as read-only strings. orderAmount and lastestOrderTime are text, so any
 * sort or sum over them needs parsing, and unfilled fields read as null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A customer row of the share shop customer list (GetUserCustomerStatisticsData).
 */
public class HxdCustomerData implements Serializable {

    private String lastestOrderTime;
    private String nickName;
    private String orderAmount;
    private String userImage;
    private String userName;

    public String getLastestOrderTime() {
        return lastestOrderTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserName() {
        return userName;
    }
}
