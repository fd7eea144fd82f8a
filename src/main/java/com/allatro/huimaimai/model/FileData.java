/*
 * Describes one file the user can pick, as mutable name, path, time and size strings plus a
 * selection flag that a list can toggle in place.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A PDF file found on the device, offered for picking as an invoice attachment.
 */
public class FileData implements Serializable {

    private String name;
    private String path;
    private String time;
    /**
     * selected defaults to false, so a newly built entry counts as unpicked until
     * setSelected(true) is called.
     */
    private boolean selected;
    private String size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
