/*
 * Serializable pair of a component id and an area code, set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put11Data implements Serializable {
	/**
	 * An int with no check: 0 or any negative value is stored exactly as the constructor or setter
	 * receives it.
	 */
	private int componentId;
	private String areaCode;

	public int getComponentId() {
		return componentId;
	}

	public void setComponentId(int componentId) {
		this.componentId = componentId;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	
	public Put11Data(int componentId, String areaCode) {
		this.componentId = componentId;
		this.areaCode = areaCode;
	}
}
