/*
 * Serializable pair of an area code and an Integer array of change statuses, set by the
 * constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class Put14Data implements Serializable {
	 private String areaCode;
	 private Integer[] changeStatus;
	 public Integer[] getChangeStatus() {
		 return changeStatus;
	 }
	 public void setChangeStatus(Integer[] changeStatus) {
		 this.changeStatus = changeStatus;
	 }
	 public String getAreaCode() {
		 return areaCode;
	 }
	 public void setAreaCode(String areaCode) {
		 this.areaCode = areaCode;
	 }
	 /**
	  * Takes the array first and the area code second, the reverse of the field order. The array
	  * reference is stored as is.
	  */
	 public Put14Data(Integer[] changeStatus, String areaCode) {
		 this.changeStatus = changeStatus;
		 this.areaCode = areaCode;
	}
}
