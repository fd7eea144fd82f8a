/*
 * Pairs an int hspType with a title string and an open flag; the boolean isOpen defaults to false,
 * and its getter is named isIsOpen.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HspTitleData implements Serializable {

    private int hspType;
    private String title;
    private boolean isOpen;

    public int getHspType() {
        return hspType;
    }

    public void setHspType(int hspType) {
        this.hspType = hspType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }
}
