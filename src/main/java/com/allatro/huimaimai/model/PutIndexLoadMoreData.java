/*
 * Builds a load-more request from the user's stored area code, an ActivityLinkToolData and a
 * string of product ids; with no accessors, every value is fixed at construction.
 */
package com.allatro.huimaimai.model;

import android.content.Context;

import com.allatro.huimaimai.utils.UserUtil;

import java.io.Serializable;

public class PutIndexLoadMoreData implements Serializable {
    private String areaCode;
    private int sectionId;
    private int activityId;
    private int linkType;
    private int caCategoryId;
    private String notInProIds;

    /**
     * activityLinkToolData must not be null because its getters are called directly; the area code
     * is looked up through UserUtil with the given context.
     */
    public PutIndexLoadMoreData(Context context, ActivityLinkToolData activityLinkToolData, String notInProIds) {
        this.areaCode = UserUtil.getUserAreaCode(context);
        this.sectionId = activityLinkToolData.getActivityId();
        this.activityId = activityLinkToolData.getActivityId();
        this.linkType = activityLinkToolData.getType();
        caCategoryId = 0;
        this.notInProIds = notInProIds;
    }
}
