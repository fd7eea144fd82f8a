/*
 * Gson model of one category. categoryName and id come from the reply. selected is set on the
 * client by YXPageChangeListener and read by YXCategoryAdapter to colour the menu cell.
 */
package com.allatro.huimaimai.yx.model;

import java.io.Serializable;

/**
 * A category tab of the selection list.
 */
public class YXTitleBean implements Serializable {

    private String categoryName;
    private int id;
    private boolean selected;

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
