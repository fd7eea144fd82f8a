package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A choice of the filter condition popup: id sent, name shown and whether it is picked.
 */
public class HxdSubConditionPopData implements Serializable {

    private int id;
    private String name;
    private boolean select;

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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
