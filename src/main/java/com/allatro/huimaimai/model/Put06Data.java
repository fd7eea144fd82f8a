/*
 * Same shape as Put05Data apart from the array's name: a user serial number, a search time as
 * text, and an Integer array named searchType, all set by one constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put06Data implements Serializable {
	private String userSN;
	private String searchTime;
	private Integer[] searchType;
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
	 * Returns the array reference held by this object. A null array passed to the constructor
	 * comes back as null here.
	 */
	public Integer[] getSearchType() {
		return searchType;
	}
	public void setSearchType(Integer[] searchType) {
		this.searchType = searchType;
	}
	public Put06Data(String userSN, String searchTime, Integer[] searchType) {
		this.userSN = userSN;
		this.searchTime = searchTime;
		this.searchType = searchType;
	}
}
