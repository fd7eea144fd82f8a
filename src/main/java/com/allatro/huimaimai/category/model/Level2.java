package com.allatro.huimaimai.category.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A second-level category in the category menu with its third-level children.
 */
public class Level2 implements Serializable {

    private ArrayList<Child> child;
    private String name;

    public ArrayList<Child> getChild() {
        return child;
    }

    public String getName() {
        return name;
    }
}
