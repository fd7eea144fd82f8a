package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An activity filter of the goods list (all, government or official subsidy).
 */
public class HxdActivityData implements Serializable {

    private int id;
    private String name;
    private boolean selected;

    public HxdActivityData(int id, String name, boolean selected) {
        this.id = id;
        this.name = name;
        this.selected = selected;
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
