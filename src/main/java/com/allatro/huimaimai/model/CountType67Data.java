/*
 * Holds one string, the source page, on top of CountBaseData; the constructor sets it and
 * setSourcePage can replace it.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class CountType67Data extends CountBaseData implements Serializable{


	/**	 * 来源页面	 */
	private String SourcePage;




	public String getSourcePage() {
		return SourcePage;
	}


	public void setSourcePage(String sourcePage) {
		SourcePage = sourcePage;
	}



	public CountType67Data(String sourcePage){

		SourcePage = sourcePage;

	}




}
