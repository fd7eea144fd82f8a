package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * Event posted for a click to be counted on the shop page: what was clicked and a remark.
 */
public class ShopClickCount implements Serializable {

    private String type;
    private String remarks;

    public ShopClickCount(String type, String remarks) {
        this.type = type;
        this.remarks = remarks;
    }

    public String getType() {
        return type;
    }

    public String getRemarks() {
        return remarks;
    }
}
