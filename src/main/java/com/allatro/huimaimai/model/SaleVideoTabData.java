/*
 * Describes one video tab with a name, weight, status, creator and updater fields, a source field,
 * an id and dates. All fields are Strings that stay null until set, and many of them have the same
 * names as the banner, weight, status and date fields in SaleVideoData.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SaleVideoTabData implements Serializable{
	private String bannerName;
	
	private String weight;
	private String hStatus; 
	private String userSNC; 
	private String userSNU; 
	/**
	 * mSource is the one field here that SaleVideoData lacks; its accessors are getMSource and
	 * setMSource.
	 */
	private String mSource;
	private String id; 
	private String dateAdded; 
	private String dateModify; 
	public String getBannerName() {
		return bannerName;
	}
	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getHStatus() {
		return hStatus;
	}
	public void setHStatus(String hStatus) {
		this.hStatus = hStatus;
	}
	public String getUserSNC() {
		return userSNC;
	}
	public void setUserSNC(String userSNC) {
		this.userSNC = userSNC;
	}
	public String getUserSNU() {
		return userSNU;
	}
	public void setUserSNU(String userSNU) {
		this.userSNU = userSNU;
	}
	public String getMSource() {
		return mSource;
	}
	public void setMSource(String mSource) {
		this.mSource = mSource;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDateAdded() {
		return dateAdded;
	}
	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}
	public String getDateModify() {
		return dateModify;
	}
	public void setDateModify(String dateModify) {
		this.dateModify = dateModify;
	}
}
