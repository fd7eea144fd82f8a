/*
 * Holds one course category tab: an int id and a display name. Both have setters, so tabs can also
 * be built in code rather than only loaded.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A course category tab of a shop (GetSupplierCourseCategory).
 */
public class ShopVideoTabData implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
