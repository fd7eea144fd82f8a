/*
 * Holds one activity entry: an int id, two image references, and a status kept as text, so callers
 * compare status strings rather than numbers. Unset texts read null and the id reads 0.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A distribution activity banner (QueryDisplayZOLHMMDistributionActivity).
 */
public class SaleIndexActivityData implements Serializable {

    private int id;
    private String preheatPropagateImage;
    private String specialPropagateImage;
    private String status;

    public int getId() {
        return id;
    }

    public String getPreheatPropagateImage() {
        return preheatPropagateImage;
    }

    public String getSpecialPropagateImage() {
        return specialPropagateImage;
    }

    public String getStatus() {
        return status;
    }
}
