/*
 * Holds one second-level shop category: its code, name, parent code and recommended flag. It also
 * holds a selected flag, which is the only field with a setter.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A second-level goods category of a shop.
 */
public class ShopGoodsTab02Data implements Serializable {

    private String code;
    private String name;
    private String pCode;
    private boolean recommended;
    /**
     * Defaults to false until setSelected is called, so a freshly loaded category starts
     * unselected.
     */
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPCode() {
        return pCode;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
