package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A background of the share poster: its two gradient colours and banner image.
 */
public class ShareBgColorData implements Serializable {

    private String color1;
    private String color2;
    private String imgSrc;

    public ShareBgColorData(String color1, String color2, String imgSrc) {
        this.color1 = color1;
        this.color2 = color2;
        this.imgSrc = imgSrc;
    }

    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getImgSrc() {
        return imgSrc;
    }
}
