package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category tab of the order goods list; an empty id is "all".
 */
public class OrderGoodsTabData implements Serializable {

    private String id;
    private String name;

    public OrderGoodsTabData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
