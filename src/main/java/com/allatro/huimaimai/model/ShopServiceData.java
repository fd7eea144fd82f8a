/*
 * Holds one platform service shown for a shop: an icon, a numeric id, a title and a remark, all
 * read-only.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A service a shop offers (QueryRetailerPlatformServices).
 */
public class ShopServiceData implements Serializable {

    private String icon;
    /**
     * A primitive int, so a value that is never filled reads as 0 rather than null.
     */
    private int psId;
    private String remark;
    private String title;

    public String getIcon() {
        return icon;
    }

    public int getPsId() {
        return psId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTitle() {
        return title;
    }
}
