/*
 * Carries the settings of one goods line as a serializable value object: enterprise id, sale type,
 * quantity, goods and package ids, impower text, exclusive flag, sample activity id and activity
 * type. The sale type and the exclusive flag are linked. Both the constructor and setProType set
 * IsExclusive to 1 when the type is 8. The flag is only ever forced on there, never back to 0, so
 * only setIsExclusive can clear it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ProInfoGoodsData implements Serializable{

	/**
	 * 企业id
	 */
	private String hspId;
	public String getHspId() {
		return hspId;
	}
	public void setHspId(String hspId) {
		this.hspId = hspId;
	}
	public int getProType() {
		return proType;
	}
	/**
	 * 商品售卖类型(8-专享售卖)
	 */
	private int proType;
	
	/**
	 * Keeps IsExclusive in step with the type: passing 8 sets it to 1, while any other value
	 * leaves the flag as it was. Going from 8 to 3 therefore still reports 1 until
	 * setIsExclusive(0) is called.
	 */
	public void setProType(int proType) {
		this.proType = proType;
		if(proType==8){
			IsExclusive = 1;
		}
	}
	
	/**
	 * 购买数量
	 */
	private int buyCount;
	
	
	public int getBuyCount() {
		return buyCount;
	}
	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}
	/**
	 * 商品id
	 */
	private int proId;
	public int getProId() {
		return proId;
	}
	public void setProId(int proId) {
		this.proId = proId;
	}
	
	/**
	 * 套餐id
	 */
	private int taocanId;
	
	
	public int getTaocanId() {
		return taocanId;
	}
	public void setTaocanId(int taocanId) {
		this.taocanId = taocanId;
	}
	/**
	 * 商品是否授权
	 */
	private String isImpower;

	public String getIsImpower() {
		return isImpower;
	}
	public void setIsImpower(String isImpower) {
		this.isImpower = isImpower;
	}
	
	/**
	 * 是否是专享价商品(0-不是,1-是)
	 * 与proType 有联动
	 */
	private int IsExclusive;
	
	public int getIsExclusive() {
		return IsExclusive;
	}
	/**
	 * Writes the flag directly with no check against proType, and a later setProType(8) overwrites
	 * a 0 written here.
	 */
	public void setIsExclusive(int isExclusive) {
		IsExclusive = isExclusive;
	}

	
	/**
	 * The constructor does not take this value, so it stays 0 until setSampleActivityId is called.
	 */
	private int sampleActivityId;
	
	public int getSampleActivityId() {
		return sampleActivityId;
	}
	public void setSampleActivityId(int sampleActivityId) {
		this.sampleActivityId = sampleActivityId;
	}
	
	private int activityType;

	/**
	 * Assigns the fields directly instead of calling the setters, so it repeats the proType check
	 * itself. With proType 8 the new object starts with IsExclusive 1, and with any other type it
	 * starts with 0.
	 */
	public ProInfoGoodsData(int proType, int buyCount, int proId,
			int taocanId, String isImpower,String hspId,int activityType) {
		this.proType = proType;
		this.buyCount = buyCount;
		this.proId = proId;
		this.taocanId = taocanId;
		this.isImpower = isImpower;
		this.hspId = hspId;
		if(proType==8){
			IsExclusive = 1;
		}
		this.activityType = activityType;
	}
}
