/*
 * Serializable pair of an int category id and an area code, set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put12Data implements Serializable {
	/**
	 * Held as an int here, while Put02Data keeps its categoryId as a String, so values move
	 * between the two only through conversion.
	 */
	private int categoryId;
	private String areaCode;
	
	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public Put12Data(int categoryId, String areaCode) {
		this.categoryId = categoryId;
		this.areaCode = areaCode;
	}
}
