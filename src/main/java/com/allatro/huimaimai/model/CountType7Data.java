package com.allatro.huimaimai.model;

import com.allatro.huimaimai.utilcode.AppUtils;

import java.io.Serializable;

/**
 * The fields have no access modifier, so classes in this package can read and write them directly,
 * bypassing the setters.
 */
public class CountType7Data extends CountBaseData implements Serializable
{


	/**
	 * 模块siwtch 0 表示活动区 ，1表示自动区
	 */
	String Topswitch;

	/**
	 * 模块名称
	 */
	String TopName;

	/**
	 * 备注
	 */
	String Remarks;

	/**
	 * 组件类型
	 */
	int ComponentType;
	/**
	 * 页面ID
	 */
	int PageId;
	/**
	 * 页面顺序
	 */
	int PageSort;
	/**
	 * 元素顺序
	 */
	int ElementSort;

	/**
	 * 广告条顺序
	 */
	int BannerSort;

	/**
	 * 按钮顺序
	 */
	int IconSort;

	/**
	 * 页面名称
	 */
	String PageName;

	/**
	 * 页面标题
	 */
	String PageTitle;

	/**
	 * 元素类型
	 */
	String ElementType;

	/**
	 * 广告条名称
	 */

	String BannerName;

	/**
	 * 按钮名称
	 */
	String IconName;

	/**
	 * 主图名称
	 */
	String PictureName;

	/**
	 * 频道名称
	 */
	String ChannelName;

	/**
	 * 公告名称
	 */
	String AnnouncementName;


	/**
	 * 模块siwtch 0 表示活动区 ，1表示自动区
	 * @return
	 */
	public String getTopswitch() {
		return Topswitch;
	}

	public void setTopswitch(String topswitch) {
		Topswitch = topswitch;
	}

	/**
	 * 模块名称     * @return
	 */
	public String getTopName() {
		return TopName;
	}

	/**
	 * 模块名称	 * @param
	 * topName	 */
	public void setTopName(String topName) {
		this.TopName = topName;
	}

	/**
	 * 备注	 *
	 * @return
	 */
	public String getRemarks() {
		return Remarks;
	}

	/**
	 * 备注	 * @param
	 * remarks	 */

	public void setRemarks(String remarks) {
		this.Remarks = remarks;
	}

	/**
	 * 组件类型
	 * @return
	 */
	public int getComponentType() {
		return ComponentType;
	}


	/**
	 * 组件类型
	 * @param componentType
	 */
	public void setComponentType(int componentType) {
		ComponentType = componentType;
	}

	/**
	 * 页面ID
	 * @return
	 */
	public int getPageId() {
		return PageId;
	}

	/**
	 * 页面ID
	 * @param pageId
	 */
	public void setPageId(int pageId) {
		PageId = pageId;
	}

	/**
	 * 页面顺序
	 * @return
	 */
	public int getPageSort() {
		return PageSort;
	}


	/**
	 * 页面顺序
	 * @param pageSort
	 */
	public void setPageSort(int pageSort) {
		PageSort = pageSort;
	}

	/**
	 * 元素顺序
	 * @return
	 */
	public int getElementSort() {
		return ElementSort;
	}

	/**
	 * 元素顺序
	 * @param elementSort
	 */
	public void setElementSort(int elementSort) {
		ElementSort = elementSort;
	}

	/**
	 * 广告条顺序
	 * @return
	 */
	public int getBannerSort() {
		return BannerSort;
	}

	/**
	 * 广告条顺序
	 * @param bannerSort
	 */
	public void setBannerSort(int bannerSort) {
		BannerSort = bannerSort;
	}

	/**
	 * 按钮顺序
	 * @return
	 */
	public int getIconSort() {
		return IconSort;
	}

	/**
	 * 按钮顺序
	 * iconSort
	 * 按钮顺序
	 */
	public void setIconSort(int iconSort) {
		IconSort = iconSort;
	}

	/**
	 * 页面名称
	 * @return
	 */
	public String getPageName() {
		return PageName;
	}

	/**
	 * 页面名称
	 * pageName 页面名称
	 */
	public void setPageName(String pageName) {
		this.PageName = pageName;
	}

	/**
	 * 页面标题
	 * @return
	 */
	public String getPageTitle() {
		return PageTitle;
	}

	/**
	 * 页面标题
	 * @param pageTitle
	 */
	public void setPageTitle(String pageTitle) {
		PageTitle = pageTitle;
	}



	/**
	 * 元素类型
	 * @return
	 */
	public String getElementType() {
		return ElementType;
	}

	/**
	 * 元素类型
	 * elementType
	 * 元素类型
	 */
	public void setElementType(String elementType) {
		this.ElementType = elementType;
	}


	/**
	 * 广告条名称
	 * @return
	 */
	public String getBannerName() {
		return BannerName;
	}


	/**
	 * 广告条名称
	 * bannerName
	 * 广告条名称
	 */
	public void setBannerName(String bannerName) {
		this.BannerName = bannerName;
	}


	/**
	 * 按钮名称
	 * @return
	 */
	public String getIconName() {
		return IconName;
	}

	/**
	 * 按钮名称
	 * iconName
	 * 按钮名称
	 */
	public void setIconName(String iconName) {
		this.IconName = iconName;
	}


	/**
	 * 主图名称
	 * @return
	 */
	public String getPictureName() {
		return PictureName;
	}


	/**
	 * 主图名称
	 * pictureName
	 * 主图名称
	 */
	public void setPictureName(String pictureName) {
		this.PictureName = pictureName;
	}


	/**
	 * 频道名称
	 * @return
	 */
	public String getChannelName() {
		return ChannelName;
	}

	/**
	 * 频道名称
	 * channelName
	 * 频道名称
	 */
	public void setChannelName(String channelName) {
		this.ChannelName = channelName;
	}


	/**
	 * 公告名称
	 * @return
	 */
	public String getAnnouncementName() {
		return AnnouncementName;
	}

	/**
	 * 公告名称
	 * announcementName
	 * 公告名称
	 */
	public void setAnnouncementName(String announcementName) {
		this.AnnouncementName = announcementName;
	}


	/**
	 * Only componentType comes from the caller. Every other String field stays null and every
	 * other int field reads 0 until its setter is called, so an unset sort position cannot be told
	 * apart from position 0.
	 */
	public CountType7Data(int componentType)
	{

		ComponentType = componentType;
		// The page id, sort and name are copied from AppUtils once, at construction. Later changes
		// to those AppUtils values do not reach an existing object.
		PageId = AppUtils.ShopMainFragmentV2_PageId;
		PageSort = AppUtils.ShopMainFragmentV2_PageSort;
		PageName = AppUtils.ShopMainFragmentV2_PageName;
	}

}
