/*
 * Serializable holder of three int values, isLastestOrderTime, isOrderAmount and orderType. There
 * is no argument constructor, so each is 0 until its setter is called.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 获取客户数据
 */
public class PutHxdCustomerData implements Serializable {

	/**
	 * These are ints, not booleans, so values other than 0 and 1 are kept as given.
	 */
	private int isLastestOrderTime;
	private int isOrderAmount;
	private int orderType;
	
	
	public int getIsLastestOrderTime() {
		return isLastestOrderTime;
	}
	public void setIsLastestOrderTime(int isLastestOrderTime) {
		this.isLastestOrderTime = isLastestOrderTime;
	}
	public int getIsOrderAmount() {
		return isOrderAmount;
	}
	public void setIsOrderAmount(int isOrderAmount) {
		this.isOrderAmount = isOrderAmount;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

}
