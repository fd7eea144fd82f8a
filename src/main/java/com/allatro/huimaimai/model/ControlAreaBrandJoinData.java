package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A brand the retailer has joined in the controlled sales area.
 */
public class ControlAreaBrandJoinData implements Serializable {

    private int id;
    private String logoUrl;
    private String name;

    public int getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }
}
