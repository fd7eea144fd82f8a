package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A mini program page to share: path, title and image.
 */
public class WXShareUrlData implements Serializable {

    private String shareImage;
    private String sharePath;
    private String title;

    public String getShareImage() {
        return shareImage;
    }

    public String getSharePath() {
        return sharePath;
    }

    public String getTitle() {
        return title;
    }
}
