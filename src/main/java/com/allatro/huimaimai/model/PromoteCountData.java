/*
 * Serializable holder for three values about promoted customers: a customer count, a count of
 * pending allowance data, and an order total held as a String, so its text passes through with no
 * arithmetic or rounding.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * 推广客户
 */
public class PromoteCountData implements Serializable {

	/**
	 * With no argument constructor, a fresh object reads 0, 0 and null until the setters fill
	 * these.
	 */
	private int customerCount;
	private int waitSubmitAllowanceData;
	private String orderTotalMoney;

	public int getCustomerCount() {
		return customerCount;
	}

	public void setCustomerCount(int customerCount) {
		this.customerCount = customerCount;
	}

	public String getOrderTotalMoney() {
		return orderTotalMoney;
	}

	public void setOrderTotalMoney(String orderTotalMoney) {
		this.orderTotalMoney = orderTotalMoney;
	}

	public int getWaitSubmitAllowanceData() {
		return waitSubmitAllowanceData;
	}

	public void setWaitSubmitAllowanceData(int waitSubmitAllowanceData) {
		this.waitSubmitAllowanceData = waitSubmitAllowanceData;
	}
}
