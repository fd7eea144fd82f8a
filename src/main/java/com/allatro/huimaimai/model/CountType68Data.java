/*
 * Carries five string values on top of CountBaseData: default, history, hot and hot-brand entries
 * plus a remark. The constructor sets all five together.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CountType68Data extends CountBaseData implements Serializable{


	/**	 * 默认搜索词，点默认搜索词时	 */
	private String DefautType;

	private String HistoryType;
	private String HotType;
	private String HotBrandType;
	private String Remark;

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getDefautType() {
		return DefautType;
	}


	public void setDefautType(String defautType) {
		DefautType = defautType;
	}


	public String getHistoryType() {
		return HistoryType;
	}

	public void setHistoryType(String historyType) {
		HistoryType = historyType;
	}

	public String getHotType() {
		return HotType;
	}

	public void setHotType(String hotType) {
		HotType = hotType;
	}

	public String getHotBrandType() {
		return HotBrandType;
	}

	public void setHotBrandType(String hotBrandType) {
		HotBrandType = hotBrandType;
	}


	/**
	 * All five parameters are strings, so passing them in the wrong order still compiles. The
	 * order is default, history, hot, hot brand, remark, matching the assignments below.
	 */
	public CountType68Data( String defautType,String historyType,String hotType,String hotBrandType,String remark){

		DefautType = defautType;
		HistoryType = historyType;
		HotType = hotType;
		HotBrandType = hotBrandType;
		Remark = remark;

	}




}
