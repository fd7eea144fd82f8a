/*
 * Serializable holder of an area code, an address id, an int select type and a list of product
 * ids, all set through the constructor and replaceable through setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 获取购物车数据
 */
public class PutCartListData implements Serializable{
	private String areaCode;
	private String addressId;
	private int selectType;
	private ArrayList<Integer> proIds = new ArrayList<Integer>();
	
	public PutCartListData(String areaCode, String addressId, int selectType,ArrayList<Integer> proIds) {
		this.areaCode = areaCode;
		this.addressId = addressId;
		this.selectType = selectType;
		// Overwrites the field's initial empty list, so after construction proIds is exactly what
		// the caller passed. Passing null leaves proIds null, and any list passed in is shared
		// with the caller.
		this.proIds = proIds;
	}
	
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public int getSelectType() {
		return selectType;
	}

	public void setSelectType(int selectType) {
		this.selectType = selectType;
	}
	
	public ArrayList<Integer> getProIds() {
		return proIds;
	}

	public void setProIds(ArrayList<Integer> proIds) {
		this.proIds = proIds;
	}

}
