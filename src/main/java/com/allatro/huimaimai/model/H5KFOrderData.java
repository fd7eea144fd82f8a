/*
 * Holds the order details an H5 page hands to customer service as read-only values. The class
 * never assigns a field, so an unfilled string reads as null and orderType reads as 0.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * The order an H5 page passes to customer service, shown as an order card in the chat.
 */
public class H5KFOrderData implements Serializable {

    private String afterSaleReason;
    private String afterSaleType;
    private String bid;
    private String groupName;
    private String groupid;
    private String orderCodeNum;
    /**
     * orderType is the only numeric field. An unfilled value reads as 0, which a caller cannot
     * tell apart from a real type of 0.
     */
    private int orderType;
    /**
     * order_code and order_status keep snake_case names, and their getters, getOrder_code and
     * getOrder_status, follow them. Renaming either field changes the default serialized form and
     * the getter callers must use.
     */
    private String order_code;
    private String order_status;
    private String picture;
    private String preSaleSendGoodsTimeStr;
    private String price;
    private String remarks;
    private String robotId;
    private String source;
    private String sourceTitle;
    private String title;

    public String getAfterSaleReason() {
        return afterSaleReason;
    }

    public String getAfterSaleType() {
        return afterSaleType;
    }

    public String getBid() {
        return bid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupid() {
        return groupid;
    }

    public String getOrderCodeNum() {
        return orderCodeNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getPicture() {
        return picture;
    }

    public String getPreSaleSendGoodsTimeStr() {
        return preSaleSendGoodsTimeStr;
    }

    public String getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRobotId() {
        return robotId;
    }

    public String getSource() {
        return source;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getTitle() {
        return title;
    }
}
