package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category tab of the goods posters (GetPostGoodsCategoryList).
 */
public class PosterTab01Data implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
