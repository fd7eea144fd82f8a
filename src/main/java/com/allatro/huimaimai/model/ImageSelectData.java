/*
 * Pairs an int view id with a URL string; both are set by the only constructor and can be replaced
 * through the setters, and there is no no-argument constructor.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ImageSelectData implements Serializable {
    public int getImageViewId() {
        return imageViewId;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public void setStrUrl(String strUrl) {
        this.strUrl = strUrl;
    }

    public ImageSelectData(int imageViewId, String strUrl) {
        this.imageViewId = imageViewId;
        this.strUrl = strUrl;
    }

    private int imageViewId;
    private String strUrl;
}
