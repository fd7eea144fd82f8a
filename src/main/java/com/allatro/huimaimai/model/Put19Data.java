/*
 * Serializable wrapper for a single app flag, set by the constructor and readable through isApp.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put19Data implements Serializable {
	private boolean isApp;

	public boolean isApp() {
		return isApp;
	}

	public void setApp(boolean isApp) {
		this.isApp = isApp;
	}

	public Put19Data(boolean isApp) {
		this.isApp = isApp;
	}
}
