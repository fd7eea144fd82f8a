/*
 * A read-only pair of activity id and name. An unfilled id reads as 0.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * A factory subsidy activity tab (QueryHMMCBActivity).
 */
public class HxdCBActivityData implements Serializable {

    private String activityName;
    private int id;

    public String getActivityName() {
        return activityName;
    }

    public int getId() {
        return id;
    }
}
