/*
 * Serializable pair of an area code and an int section id, set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put17Data implements Serializable {
	private String areaCode;
	/**
	 * No range check is made, so any int, including 0 or a negative value, is kept as given.
	 */
	private int sectionId;
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public int getSectionId() {
		return sectionId;
	}
	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
	public Put17Data(String areaCode, int sectionId) {
		this.areaCode = areaCode;
		this.sectionId = sectionId;
	}
}
