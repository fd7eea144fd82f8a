/*
 * Serializable holder of a user serial number, an enable flag and an area code, all set by the
 * only constructor and changeable through setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put03Data implements Serializable {
	private String userSN;
	private boolean isEnable;
	private String areaCode;

	public String getUserSN() {
		return userSN;
	}

	public void setUserSN(String userSN) {
		this.userSN = userSN;
	}

	/**
	 * The getter is isEnable and the setter is setEnable for a boolean field named isEnable, so
	 * JavaBeans-based tools see a property called enable.
	 */
	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Put03Data(String userSN, boolean isEnable, String areaCode) {
		this.userSN = userSN;
		this.isEnable = isEnable;
		this.areaCode = areaCode;
	}
}
