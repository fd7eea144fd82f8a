/*
 * A category option identified by a string code rather than a number. Only selected has a setter,
 * so the code and name stay as first filled.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category choice of the goods filter panel.
 */
public class FilterCategorysData implements Serializable {

    private String code;
    private String name;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
