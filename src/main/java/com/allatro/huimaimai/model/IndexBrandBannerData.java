/*
 * A home page brand banner made of three read-only strings: image url, link and title, each null
 * if unfilled.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A brand banner of the home page.
 */
public class IndexBrandBannerData implements Serializable {

    private String imageUrl;
    private String linkToolUrl;
    private String title;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkToolUrl() {
        return linkToolUrl;
    }

    public String getTitle() {
        return title;
    }
}
