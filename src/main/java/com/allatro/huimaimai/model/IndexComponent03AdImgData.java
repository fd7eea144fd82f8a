/*
 * An advert image as read-only strings. The link field is named linkTool here, not linkToolUrl, so
 * its getter is getLinkTool.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An advert image of home component 03 (PGetHmmAppAdvertsetting).
 */
public class IndexComponent03AdImgData implements Serializable {

    private String imageUrl;
    private String linkTool;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkTool() {
        return linkTool;
    }

    public String getTitle() {
        return title;
    }
}
