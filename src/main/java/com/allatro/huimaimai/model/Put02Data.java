/*
 * Serializable set of query values: user and supplier user serial numbers, an area code, a
 * category id with level-2 and level-3 codes, a sort field and sort type, and a list of brand ids.
 * The only constructor fills every field at once, and the setters then replace single values. The
 * brand list is stored and returned by reference, so the caller and this object share it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Put02Data implements Serializable {
	private String supplierUserSN;
	private String userSN;
	private String areaCode;
	private String categoryId;
	private String codeLevel2;
	private String codeLevel3;
	private int sortFiled;

	public String getSupplierUserSN() {
		return supplierUserSN;
	}

	public void setSupplierUserSN(String supplierUserSN) {
		this.supplierUserSN = supplierUserSN;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by this
	 * object. The getter returns null if the constructor received null.
	 */
	public ArrayList<Integer> getBrandIds() {
		return brandIds;
	}

	public void setBrandIds(ArrayList<Integer> brandIds) {
		this.brandIds = brandIds;
	}

	public String getCodeLevel2() {
		return codeLevel2;
	}

	public void setCodeLevel2(String codeLevel2) {
		this.codeLevel2 = codeLevel2;
	}

	public String getCodeLevel3() {
		return codeLevel3;
	}

	public void setCodeLevel3(String codeLevel3) {
		this.codeLevel3 = codeLevel3;
	}

	private ArrayList<Integer> brandIds;

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getUserSN() {
		return userSN;
	}

	public void setUserSN(String userSN) {
		this.userSN = userSN;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public int getSortFiled() {
		return sortFiled;
	}

	public void setSortFiled(int sortFiled) {
		this.sortFiled = sortFiled;
	}

	private int sortType;

	/**
	 * Argument order differs from field order: userSN comes before supplierUserSN, and the four
	 * Strings after them are all the same type. Swapping two String arguments compiles silently,
	 * so callers must match this order exactly.
	 */
	public Put02Data(String userSN, String supplierUserSN, String areaCode,
			String categoryId, String codeLevel2, String codeLevel3,
			int sortFiled, int sortType, ArrayList<Integer> brandIds) {
		this.supplierUserSN = supplierUserSN;
		this.userSN = userSN;
		this.areaCode = areaCode;
		this.categoryId = categoryId;
		this.codeLevel2 = codeLevel2;
		this.codeLevel3 = codeLevel3;
		this.sortFiled = sortFiled;
		this.sortType = sortType;
		this.brandIds = brandIds;
	}
}
