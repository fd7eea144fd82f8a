/*
 * Serializable pair of a key and an express state, both Strings, set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * @Description: 物流跟踪
 */
public class PutExpressTrackData implements Serializable {
	private String key;
	/**
	 * Held as a String, so any text is accepted. No check against known states is made here.
	 */
	private String expressState;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getExpressState() {
		return expressState;
	}
	public void setExpressState(String expressState) {
		this.expressState = expressState;
	}
	public PutExpressTrackData(String key, String expressState) {
		this.key = key;
		this.expressState = expressState;
	}
}
