/*
 * Read-only holder of a category's id and name; the class has no setter or constructor that sets
 * them.
 */
package com.allatro.huimaimai.category.model;

import java.io.Serializable;

/**
 * A first-level shop category (RGetShopCategoryLevel1).
 */
public class MainData implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
