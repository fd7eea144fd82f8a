/*
 * Describes one share item. A type number and string content are given at construction. The card
 * fields (path, title, image reference and the isHMM flag) are filled together by setCardInfo or
 * one at a time by their setters.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class ShareImageData implements Serializable {
    private String path;
    private String title ;
    private String imgUrl;
    private boolean isHMM ;
    private int type;
    private String strContent;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isHMM() {
        return isHMM;
    }

    public void setHMM(boolean HMM) {
        isHMM = HMM;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrContent() {
        return strContent;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    /**
     * This is the only constructor. The card fields remain null or false until setCardInfo or
     * their setters run.
     */
    public ShareImageData(int type, String strContent) {
        this.type = type;
        this.strContent = strContent;
    }

    /**
     * Overwrites all four card fields in one call, and stores null for any argument passed as
     * null.
     */
    public void setCardInfo(String path, String title, String imgUrl, boolean isHMM) {
        this.path = path;
        this.title = title;
        this.imgUrl = imgUrl;
        this.isHMM = isHMM;
    }
}
