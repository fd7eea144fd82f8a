/*
 * Serializable pair of a user serial number and one search value, both Strings, set together by
 * the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put08Data implements Serializable {

	private String userSN;
	private String searchValue1;

	public String getSearchValue1() {
		return searchValue1;
	}

	public void setSearchValue1(String searchValue1) {
		this.searchValue1 = searchValue1;
	}

	public String getUserSN() {
		return userSN;
	}

	public void setUserSN(String userSN) {
		this.userSN = userSN;
	}

	/**
	 * Takes userSN first and searchValue1 second. Both are Strings, so swapping them compiles
	 * silently.
	 */
	public Put08Data(String userSN, String searchValue1) {
		this.userSN = userSN;
		this.searchValue1 = searchValue1;
	}
}
