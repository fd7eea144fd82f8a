/*
 * Serializable holder of an app flag, an apply start time as text, and an Integer array of
 * statuses, all set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put18Data implements Serializable {
	private boolean isApp;
	private String applyStartTime;
	private Integer[] status;
	
	
	public Integer[] getStatus() {
		return status;
	}

	public void setStatus(Integer[] status) {
		this.status = status;
	}

	/**
	 * Bean-style boolean accessors isApp and setApp for the field isApp, so JavaBeans-based tools
	 * see a property named app.
	 */
	public boolean isApp() {
		return isApp;
	}

	public void setApp(boolean isApp) {
		this.isApp = isApp;
	}

	public String getApplyStartTime() {
		return applyStartTime;
	}

	public void setApplyStartTime(String applyStartTime) {
		this.applyStartTime = applyStartTime;
	}

	public Put18Data(boolean isApp, String applyStartTime, Integer[] status) {
		this.isApp = isApp;
		this.applyStartTime = applyStartTime;
		this.status = status;
	}
}
