package com.allatro.huimaimai.widget.area.picker;

import java.io.Serializable;

/**
 * One level of an area picked in the area picker: its code and name.
 */
public class AreaItem implements Serializable {

    private long code;
    private String name;

    public AreaItem(long code, String name) {
        this.code = code;
        this.name = name;
    }

    public long getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
