/*
 * Gathers what a share poster needs: sharing text, a background image and color, a product image,
 * the product name and spec text, a share code and an activity data id. It is a plain holder with
 * accessors and no checks, so every field starts null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ShareImageWithZLData implements Serializable {

    private String sharingText;
    private String posterBackgroundImgUrl;
    /**
     * The background color is kept as a string, so its format is whatever the supplier sends.
     * Nothing here parses or checks it.
     */
    private String posterBackgroundColor;
    private String proImage;
    private String proName;
    private String specStr;
    /**
     * The share code and activityDataId are separate strings, and setting one does not fill the
     * other.
     */
    private String helpActivityShareCode;
    private String activityDataId;

    public String getActivityDataId() {
        return activityDataId;
    }

    public void setActivityDataId(String activityDataId) {
        this.activityDataId = activityDataId;
    }

    public String getSharingText() {
        return sharingText;
    }

    public void setSharingText(String sharingText) {
        this.sharingText = sharingText;
    }

    public String getPosterBackgroundImgUrl() {
        return posterBackgroundImgUrl;
    }

    public void setPosterBackgroundImgUrl(String posterBackgroundImgUrl) {
        this.posterBackgroundImgUrl = posterBackgroundImgUrl;
    }

    public String getPosterBackgroundColor() {
        return posterBackgroundColor;
    }

    public void setPosterBackgroundColor(String posterBackgroundColor) {
        this.posterBackgroundColor = posterBackgroundColor;
    }

    public String getProImage() {
        return proImage;
    }

    public void setProImage(String proImage) {
        this.proImage = proImage;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getSpecStr() {
        return specStr;
    }

    public void setSpecStr(String specStr) {
        this.specStr = specStr;
    }

    public String getHelpActivityShareCode() {
        return helpActivityShareCode;
    }

    public void setHelpActivityShareCode(String helpActivityShareCode) {
        this.helpActivityShareCode = helpActivityShareCode;
    }
}
