/*
 * A category option keyed by a string code with a display name. Both fields are settable and read
 * as null until set.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category of the share shop category popup (GetCategorysByTabId).
 */
public class HxdTabCategoryData implements Serializable {

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
