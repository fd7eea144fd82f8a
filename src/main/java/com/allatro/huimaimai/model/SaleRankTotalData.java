/*
 * Carries summary totals for a sales ranking: a customer count held as an int, which reads 0 until
 * set, and two money totals kept as Strings, so they come back exactly as given with no rounding.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SaleRankTotalData  implements Serializable{
	
	private int customerCount;//客户总人数
	private String orderTotalMoney;//销售总额
	private String totalSettlement;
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
	public String getTotalSettlement() {
		return totalSettlement;
	}
	public void setTotalSettlement(String totalSettlement) {
		this.totalSettlement = totalSettlement;
	}
}
