/*
 * Holds a floor's title, image URL and link URL, all of which start as empty strings rather than
 * null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class IndexForYouTabData implements Serializable {
	private String FloorTitle="";
	private String FloorImageUrl="";
	private String LinkToolUrl="";

	/**
	 * Sets only the title and leaves image and link as empty strings. The three-argument form
	 * overwrites all three fields, so passing null there replaces the empty default.
	 */
	public IndexForYouTabData(String floorTitle) {
		FloorTitle = floorTitle;
	} public IndexForYouTabData(String floorTitle,String floorImageUrl,String linkToolUrl) {
		FloorTitle = floorTitle;
		FloorImageUrl = floorImageUrl;
		LinkToolUrl = linkToolUrl;
	}

	public String getFloorTitle() {
		return FloorTitle;
	}

	public void setFloorTitle(String floorTitle) {
		FloorTitle = floorTitle;
	}

	public String getFloorImageUrl() {
		return FloorImageUrl;
	}

	public void setFloorImageUrl(String floorImageUrl) {
		FloorImageUrl = floorImageUrl;
	}

	public String getLinkToolUrl() {
		return LinkToolUrl;
	}

	public void setLinkToolUrl(String linkToolUrl) {
		LinkToolUrl = linkToolUrl;
	}
}
