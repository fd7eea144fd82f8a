/*
 * Describes one search filter condition, with a label, a price range given as begin and end text,
 * an input type, default and multi-select flags, a logo address and two child lists. Both child
 * lists hold SearchConditionData again, so conditions can nest into a tree of any depth.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchConditionData implements Serializable{
	
	private String beginLabelValue;//起始价格
	private String endLabelValue;//结束价格
	private String inputType;
	private boolean isDefault;//默认值
	private boolean isMitSelect;//是否可以多选
	/**
	 * Null until set, so code walking the tree meets null rather than an empty list at a node that
	 * was never given children.
	 */
	private ArrayList<SearchConditionData> conditionList;
	private String imgUrl;//品牌logo
	
	public int getLabelCondition() {
		return labelCondition;
	}

	public void setLabelCondition(int labelCondition) {
		this.labelCondition = labelCondition;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String labelName) {
		this.labelName = labelName;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public ArrayList<SearchConditionData> getAttrList() {
		return attrList;
	}

	public void setAttrList(ArrayList<SearchConditionData> attrList) {
		this.attrList = attrList;
	}

	/**
	 * Boolean accessors drop the is prefix in the setter name: isMitSelect pairs with
	 * setMitSelect, and isDefault pairs with setDefault.
	 */
	public boolean isMitSelect() {
		return isMitSelect;
	}

	public void setMitSelect(boolean isMitSelect) {
		this.isMitSelect = isMitSelect;
	}

	public ArrayList<SearchConditionData> getConditionList() {
		return conditionList;
	}

	public void setConditionList(ArrayList<SearchConditionData> conditionList) {
		this.conditionList = conditionList;
	}

	public String getBeginLabelValue() {
		return beginLabelValue;
	}

	public void setBeginLabelValue(String beginLabelValue) {
		this.beginLabelValue = beginLabelValue;
	}

	public String getEndLabelValue() {
		return endLabelValue;
	}

	public void setEndLabelValue(String endLabelValue) {
		this.endLabelValue = endLabelValue;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	private ArrayList<SearchConditionData> attrList;
	/**
	 * An int, so it reads 0 when never set.
	 */
	private int labelCondition;
	private String labelName;
}
