package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An advert slot (APPGetAdvertisingManagementGT12): title, image, link tool and source (2 =
 * external ad SDK).
 */
public class AdData implements Serializable {

    private String adTitle;
    private String imageUrl;
    private String linkTool;
    private int sourceType;

    public String getAdTitle() {
        return adTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkTool() {
        return linkTool;
    }

    public int getSourceType() {
        return sourceType;
    }
}
