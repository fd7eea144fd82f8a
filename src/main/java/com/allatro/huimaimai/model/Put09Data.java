/*
 * Serializable holder of a supplier serial number, a level-1 category code and an area code, all
 * Strings set by the constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put09Data implements Serializable {
	
	/**
	 * 供应商US编码
	 */
	private String supplierSN;
	/**
	 * 品类1编码
	 */
	private String codeLevel1;
	/**
	 * 当前区域编码
	 */
	private String areaCode;
	
	/**
	 * super() calls Object's constructor, which Java would call anyway. The argument order is
	 * supplierSN, codeLevel1, then areaCode, and all three are Strings, so a swap goes unnoticed
	 * at compile time.
	 */
	public Put09Data(String supplierSN, String codeLevel1, String areaCode) {
		super();
		this.supplierSN = supplierSN;
		this.codeLevel1 = codeLevel1;
		this.areaCode = areaCode;
	}

	public String getSupplierSN() {
		return supplierSN;
	}

	public void setSupplierSN(String supplierSN) {
		this.supplierSN = supplierSN;
	}

	public String getCodeLevel1() {
		return codeLevel1;
	}

	public void setCodeLevel1(String codeLevel1) {
		this.codeLevel1 = codeLevel1;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

}
