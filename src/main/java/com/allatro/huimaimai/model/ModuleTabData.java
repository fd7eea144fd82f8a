package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A category tab of a module goods list; id "0" is "all".
 */
public class ModuleTabData implements Serializable {

    private String id;
    private String name;

    public ModuleTabData(String id, String name) {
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
