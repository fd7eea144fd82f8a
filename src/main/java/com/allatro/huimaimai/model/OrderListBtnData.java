/*
 * Pairs a display name with an int value for one button in an order list. The only constructor
 * takes both values, so there is no no-argument constructor, and both stay mutable through
 * setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 订单列表中的按钮信息
 */
public class OrderListBtnData implements Serializable {
    private String strName;
    private int resBtn;

    public String getStrName() {
        return strName;
    }

    public void setStrName(String strName) {
        this.strName = strName;
    }

    public int getResBtn() {
        return resBtn;
    }

    public void setResBtn(int resBtn) {
        this.resBtn = resBtn;
    }

    /**
     * Assigns both fields directly; null or any int is accepted.
     */
    public OrderListBtnData(String strName, int resBtn) {
        this.strName = strName;
        this.resBtn = resBtn;
    }
}
