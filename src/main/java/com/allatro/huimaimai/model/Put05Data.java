/*
 * Serializable holder of a user serial number, a search time kept as text, and an Integer array
 * named isInCome. The constructor sets all three values.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put05Data implements Serializable {
	private String userSN;
	private String searchTime;
	private Integer[] isInCome;
	public String getUserSN() {
		return userSN;
	}
	public void setUserSN(String userSN) {
		this.userSN = userSN;
	}
	public String getSearchTime() {
		return searchTime;
	}
	public void setSearchTime(String searchTime) {
		this.searchTime = searchTime;
	}
	/**
	 * Hands back the stored array itself, so writing into its elements changes this object. The
	 * elements are Integer objects and may be null.
	 */
	public Integer[] getIsInCome() {
		return isInCome;
	}
	public void setIsInCome(Integer[] isInCome) {
		this.isInCome = isInCome;
	}
	public Put05Data(String userSN, String searchTime, Integer[] isInCome) {
		this.userSN = userSN;
		this.searchTime = searchTime;
		this.isInCome = isInCome;
	}
}
