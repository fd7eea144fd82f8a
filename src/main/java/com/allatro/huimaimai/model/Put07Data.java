/*
 * Serializable pair of a user serial number and an int status, both set by the constructor and
 * changeable through setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put07Data implements Serializable {

	private String userSN;
	/**
	 * No range check is made, so any int is stored as given.
	 */
	private int status;
	public String getUserSN() {
		return userSN;
	}
	public void setUserSN(String userSN) {
		this.userSN = userSN;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
	public Put07Data(String userSN, int status) {
		this.userSN = userSN;
		this.status = status;
	}
}
