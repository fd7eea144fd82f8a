package com.allatro.huimaimai.model;

import java.io.Serializable;

/**
 * An activity link resolved from a link tool: its type, the goods endpoint that lists its goods
 * and the activity id (0 when the link names none).
 */
public class ActivityLinkToolData implements Serializable {

    private int type;
    private String url;
    private int activityId;

    public ActivityLinkToolData(int type, String url, int activityId) {
        this.type = type;
        this.url = url;
        this.activityId = activityId;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public int getActivityId() {
        return activityId;
    }
}
