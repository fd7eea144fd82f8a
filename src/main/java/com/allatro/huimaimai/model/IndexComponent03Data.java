/*
 * Holds one entry's image, link and title as three strings, filled together at construction and
 * changeable later through the setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

//3公告
public class IndexComponent03Data implements Serializable {

    String swiperImg;
    String LinkTool;
    String swiperTitle;

    public String getSwiperTitle() {
        return swiperTitle;
    }

    public void setSwiperTitle(String swiperTitle) {
        this.swiperTitle = swiperTitle;
    }

    public String getSwiperImg() {
        return swiperImg;
    }

    public void setSwiperImg(String swiperImg) {
        this.swiperImg = swiperImg;
    }

    public String getLinkTool() {
        return LinkTool;
    }

    public void setLinkTool(String linkTool) {
        LinkTool = linkTool;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so callers must pass all
     * three values, in image, link, title order, and nulls are stored as given.
     */
    public IndexComponent03Data(String swiperImg, String linkTool, String swiperTitle) {
        this.swiperImg = swiperImg;
        LinkTool = linkTool;
        this.swiperTitle = swiperTitle;
    }

}
