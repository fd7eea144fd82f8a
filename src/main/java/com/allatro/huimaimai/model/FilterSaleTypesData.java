package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A sale type choice of the goods filter panel: text shown and value sent.
 */
public class FilterSaleTypesData implements Serializable {

    private String text;
    private int value;
    private boolean selected;

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
