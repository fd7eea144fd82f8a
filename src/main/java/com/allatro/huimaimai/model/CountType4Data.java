/*
 * Holds an activity id, type and name as strings on top of CountBaseData. Each field has a Gson
 * @SerializedName, so the JSON keys are capitalised while the Java fields are not.
 */
package com.allatro.huimaimai.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountType4Data extends CountBaseData implements Serializable
{

	/**
	 * ActivitysId : 1212
	 * ActivitysType : 12
	 * ActivitysName : 爆款
	 */

    @SerializedName("ActivitysId")
    private String activitysId;
    @SerializedName("ActivitysType")
    private String activitysType;
    @SerializedName("ActivitysName")
    private String activitysName;

    public String getActivitysId()
    {
        return activitysId;
    }

    public void setActivitysId(String activitysId)
    {
        this.activitysId = activitysId;
    }

    public String getActivitysType()
    {
        return activitysType;
    }

    public void setActivitysType(String activitysType)
    {
        this.activitysType = activitysType;
    }

    public String getActivitysName()
    {
        return activitysName;
    }

    public void setActivitysName(String activitysName)
    {
        this.activitysName = activitysName;
    }

    /**
     * Gson serializing new CountType4Data("1212", "12", name) writes the keys ActivitysId,
     * ActivitysType and ActivitysName with those values. Renaming a Java field leaves the keys
     * unchanged; editing an annotation changes them.
     */
    public CountType4Data(String activitysId, String activitysType, String activitysName)
    {
        this.activitysId = activitysId;
        this.activitysType = activitysType;
        this.activitysName = activitysName;
    }
}
