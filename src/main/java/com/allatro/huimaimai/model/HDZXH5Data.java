/*
 * Wraps a single activity id String in a serializable bean; the id stays null until setActivityID
 * is called.
 */
package com.allatro.huimaimai.model;

import java.io.Serializable;

public class HDZXH5Data implements Serializable {
    //活动id
    private String activityID;

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }
}
