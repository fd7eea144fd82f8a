/*
 * Holds one entry of a sales ranking list, with an id, name, member count, two money totals, a
 * head image and contact fields. Numbers are primitives, so an unset id, count or total reads as 0
 * rather than null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SaleRanksListData implements Serializable{
	private int id;
	private String name;
	private int memberNum;
	/**
	 * Totals are doubles here, while SaleRankTotalData keeps its totals as Strings, so moving
	 * values between the two needs parsing or formatting.
	 */
	private double totalMoney;
	private double totalSettlementMoney;
	private String headImage;
	private String phone_T;
	

	public String getPhone_T() {
		return phone_T;
	}

	public void setPhone_T(String phone_T) {
		this.phone_T = phone_T;
	}

	/**
	 * Declared among the accessors, but it is an ordinary instance field like the rest, null until
	 * set.
	 */
	private String userSN_T;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserSN_T() {
		return userSN_T;
	}

	public void setUserSN_T(String userSN_T) {
		this.userSN_T = userSN_T;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public double getTotalSettlementMoney() {
		return totalSettlementMoney;
	}

	public void setTotalSettlementMoney(double totalSettlementMoney) {
		this.totalSettlementMoney = totalSettlementMoney;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}
}
