/*
 * A category tab whose constructor sets all three fields. Only selected can change afterwards.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category tab of the factory subsidy goods list; id 0 is "all".
 */
public class HxdCBCategoryData implements Serializable {

    private int categoryId;
    private String categoryName;
    private boolean selected;

    /**
     * Callers must pass every value here. categoryId and categoryName have no setters, so a tab's
     * id and name are fixed once built.
     */
    public HxdCBCategoryData(int categoryId, String categoryName, boolean selected) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.selected = selected;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
