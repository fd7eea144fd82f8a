package com.allatro.huimaimai.category.model;

import java.io.Serializable;

/**
 * A third-level category in the category menu: its name and icon.
 */
public class Child implements Serializable {

    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
