/*
 * Describes one video item: its title, the banner it is filed under, a read count, weight, status,
 * creator and updater fields, dates, help text, and the video and cover addresses. Every field is
 * a String, and each getter returns the stored value unchanged. Read counts, weights and dates
 * therefore need parsing before any numeric or date comparison.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class SaleVideoData implements Serializable{
	private String id;
	private String titleName;
	/**
	 * bannerId and bannerName are stored independently, and nothing here keeps them consistent
	 * with each other.
	 */
	private String bannerId;
	private String bannerName;
	private String readTimes;
	private String weight;
	private String hStatus;
	private String userSNC;
	private String userSNU;
	private String cName;
	private String uName;
	private String dateAdded;
	private String dateModify;
	private String helpContent;
	private String video;
	private String videoCover;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getBannerName() {
		return bannerName;
	}

	public void setBannerName(String bannerName) {
		this.bannerName = bannerName;
	}

	public String getReadTimes() {
		return readTimes;
	}

	public void setReadTimes(String readTimes) {
		this.readTimes = readTimes;
	}

	/**
	 * isUse and notUse are declared at the end of the class; they are ordinary fields that stay
	 * null until these setters run.
	 */
	public String getIsUse() {
		return isUse;
	}

	public void setIsUse(String isUse) {
		this.isUse = isUse;
	}

	public String getNotUse() {
		return notUse;
	}

	public void setNotUse(String notUse) {
		this.notUse = notUse;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Accessor names upper-case the field's first letter, so hStatus, cName and uName are reached
	 * through getHStatus, getCName and getUName.
	 */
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

	public String getHelpContent() {
		return helpContent;
	}

	public void setHelpContent(String helpContent) {
		this.helpContent = helpContent;
	}

	public String getCName() {
		return cName;
	}

	public void setCName(String cName) {
		this.cName = cName;
	}

	public String getUserSNU() {
		return userSNU;
	}

	public void setUserSNU(String userSNU) {
		this.userSNU = userSNU;
	}

	public String getUName() {
		return uName;
	}

	public void setUName(String uName) {
		this.uName = uName;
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



	/**
	 * Both media fields hold address text only; nothing here loads or checks the file.
	 */
	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getVideoCover() {
		return videoCover;
	}

	public void setVideoCover(String videoCover) {
		this.videoCover = videoCover;
	}

	private String isUse;
	private String notUse;
}
