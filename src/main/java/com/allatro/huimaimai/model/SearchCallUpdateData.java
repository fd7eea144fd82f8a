/*
 * Wraps a list of search conditions so the whole list can be passed as one Serializable object.
 * The only constructor takes the list, so there is no no-argument way to build one.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchCallUpdateData implements Serializable{
	ArrayList<SearchConditionData> searchConditionDatas;

	public ArrayList<SearchConditionData> getSearchConditionDatas() {
		return searchConditionDatas;
	}

	public void setSearchConditionDatas(ArrayList<SearchConditionData> searchConditionDatas) {
		this.searchConditionDatas = searchConditionDatas;
	}
	
	public SearchCallUpdateData(ArrayList<SearchConditionData> searchConditionDatas){
		super();
		this.searchConditionDatas = searchConditionDatas;
	}
}
