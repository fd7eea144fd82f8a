/*
 * Holds one poster template: an int id, a name, a background colour string and three image
 * references, all read-only through getters. No field is assigned in the class, so an unfilled id
 * reads 0 and each unfilled text reads null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A theme template of the multi-goods poster (GetPlatformThemeTemplate).
 */
public class PosterMoreGoodsData implements Serializable {

    private String bgColor;
    private int id;
    private String name;
    private String shareImage;
    private String templateImage;
    private String themeImage;

    public String getBgColor() {
        return bgColor;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getTemplateImage() {
        return templateImage;
    }

    public String getThemeImage() {
        return themeImage;
    }
}
