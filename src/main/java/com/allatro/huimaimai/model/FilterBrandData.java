/*
 * A brand option of the goods filter. brandId and brandName are only read, while selected is
 * toggled in place as the user picks the brand.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A brand choice of the goods filter panel.
 */
public class FilterBrandData implements Serializable {

    private int brandId;
    private String brandName;
    private boolean selected;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
