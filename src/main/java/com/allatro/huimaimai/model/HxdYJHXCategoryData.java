/*
 * Pairs a category code and name with a selected flag. Declaring the three-argument constructor
 * leaves the class without a no-argument one, so every instance is created with all three values.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HxdYJHXCategoryData implements Serializable {
    private String adminCategoryCode;

    public HxdYJHXCategoryData(String adminCategoryCode, String adminCategoryName, boolean isSelected) {
        this.adminCategoryCode = adminCategoryCode;
        this.adminCategoryName = adminCategoryName;
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The initializer runs before the constructor body, so the constructor's isSelected argument
     * always overrides this false. The field is package-private and reachable from this package
     * without the accessors.
     */
    boolean isSelected = false;

    public String getAdminCategoryCode() {
        return adminCategoryCode;
    }

    public void setAdminCategoryCode(String adminCategoryCode) {
        this.adminCategoryCode = adminCategoryCode;
    }

    public String getAdminCategoryName() {
        return adminCategoryName;
    }

    public void setAdminCategoryName(String adminCategoryName) {
        this.adminCategoryName = adminCategoryName;
    }

    private String adminCategoryName;

}
