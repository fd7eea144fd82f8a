/*
 * Holds the four strings for a share card: title, image, path and the value kept in ghID. All four
 * are supplied together at construction and can be changed afterwards through the setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class WXShareCardData implements Serializable {
    private String title;
    private String shareImage;
    private  String sharePath;
    private String ghID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public String getGhID() {
        return ghID;
    }

    public void setGhID(String ghID) {
        this.ghID = ghID;
    }

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance needs
     * all four values up front. The argument order ghID, sharePath, title, shareImage differs from
     * the field order, so callers must match it carefully.
     */
    public WXShareCardData(String ghID, String sharePath, String title, String shareImage){
        this.ghID = ghID;
        this.sharePath = sharePath;
        this.title = title;
        this.shareImage = shareImage;
    }
}
