/*
 * Carries a title, an image and a link as plain strings with getters and setters. Nothing is
 * validated, so each field stays null until its setter runs.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class IndexComponent04Data implements Serializable {

    String objTitle;
    String objImg;
    String LinkTool;

    public String getObjTitle() {
        return objTitle;
    }

    public void setObjTitle(String objTitle) {
        this.objTitle = objTitle;
    }

    public String getObjImg() {
        return objImg;
    }

    public void setObjImg(String objImg) {
        this.objImg = objImg;
    }

    public String getLinkTool() {
        return LinkTool;
    }

    public void setLinkTool(String linkTool) {
        LinkTool = linkTool;
    }

}
