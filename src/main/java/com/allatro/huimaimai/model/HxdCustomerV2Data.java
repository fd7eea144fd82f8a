/*
 * Mutable Serializable holder of one customer's summary values: names, an image reference, an
 * order total as a double, order and browse counts as ints, and latest-order and latest-login
 * times as unparsed text. Every member is a direct getter/setter pair with no checks, so values
 * pass through exactly as set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, changing the set or the types of fields changes the derived
 * stream version and breaks deserializing instances written before the change.
 */
public class HxdCustomerV2Data implements Serializable {

    private String userName_T;
    private String userName;
    private String nickName;
    private String userImage;
    private String userSN_C;
    private double orderAmount;
    /**
     * Both time values are raw strings; no ordering or date parsing happens here, so comparing
     * them means parsing in the caller.
     */
    private String lastestOrderTime;
    private String lastestLoginTime;
    /**
     * The counts are primitive ints, so an unset count reads 0.
     */
    private int orderCount;
    private int browseGoodsCount;

    private String inviteWayDesc;

    public String getInviteWayDesc() {
        return inviteWayDesc;
    }

    public void setInviteWayDesc(String inviteWayDesc) {
        this.inviteWayDesc = inviteWayDesc;
    }

    public String getUserName_T() {
        return userName_T;
    }

    public void setUserName_T(String userName_T) {
        this.userName_T = userName_T;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserSN_C() {
        return userSN_C;
    }

    public void setUserSN_C(String userSN_C) {
        this.userSN_C = userSN_C;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getLastestOrderTime() {
        return lastestOrderTime;
    }

    public void setLastestOrderTime(String lastestOrderTime) {
        this.lastestOrderTime = lastestOrderTime;
    }

    public String getLastestLoginTime() {
        return lastestLoginTime;
    }

    public void setLastestLoginTime(String lastestLoginTime) {
        this.lastestLoginTime = lastestLoginTime;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getBrowseGoodsCount() {
        return browseGoodsCount;
    }

    public void setBrowseGoodsCount(int browseGoodsCount) {
        this.browseGoodsCount = browseGoodsCount;
    }
}
