package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A goods column tab of the share shop goods list (QueryQwyxGoodsColumn).
 */
public class HxdGoodsCategoryTabData implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
