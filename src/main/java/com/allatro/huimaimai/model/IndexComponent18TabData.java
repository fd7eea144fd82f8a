/*
 * Holds one tab of home component 18 as read-only values: names, several image urls, two links, an
 * id and a moreGoodsType number.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A tab of home component 18 (GetCategoryByIdAndType): its images, links and the goods ids already
 * shown.
 */
public class IndexComponent18TabData implements Serializable {

    private String categoryName;
    private String contentImage;
    /**
     * goodsList is a single string, not a list, so any ids it holds are packed in text and must be
     * split before use.
     */
    private String goodsList;
    private int id;
    private String imageTitle;
    private String linkToolUrl;
    private String linkToolUrl2;
    private int moreGoodsType;
    /**
     * There are two navigation images, one for when the tab is chosen and one for its default
     * state.
     */
    private String navigationChooseImage;
    private String navigationDefaultImage;
    private String topImage;

    public String getCategoryName() {
        return categoryName;
    }

    public String getContentImage() {
        return contentImage;
    }

    public String getGoodsList() {
        return goodsList;
    }

    public int getId() {
        return id;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public String getLinkToolUrl2() {
        return linkToolUrl2;
    }

    public int getMoreGoodsType() {
        return moreGoodsType;
    }

    public String getNavigationChooseImage() {
        return navigationChooseImage;
    }

    public String getNavigationDefaultImage() {
        return navigationDefaultImage;
    }

    public String getTopImage() {
        return topImage;
    }
}
