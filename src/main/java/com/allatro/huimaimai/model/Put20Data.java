/*
 * Serializable pair of an area code and a notInProIds string. It has no accessors, so values come
 * in through the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put20Data implements Serializable{
	private String areaCode;
	private String notInProIds;
	public Put20Data(String areaCode, String notInProIds) {
		this.areaCode = areaCode;
		this.notInProIds = notInProIds;
	}
}
