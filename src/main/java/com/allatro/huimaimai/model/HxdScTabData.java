/*
 * A material category tab whose id and name both have setters, so a tab can be built and changed
 * in code. An unset id reads as 0 and an unset name as null.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A material category tab (QueryMaterialCategory).
 */
public class HxdScTabData implements Serializable {

    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
