/*
 * Gson model of one activity pack: each property reads the JSON key named in its SerializedName,
 * keeping times, images and the user SN as raw strings, and categories and limit rules as nested
 * lists.
 */
package com.allatro.huimaimai.taogou.kt.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by reflection, so a missing key can leave null in a non-null property.
 */
data class TaogouPackEntity(
        @SerializedName("ActivityId")
        val activityId: String,

        @SerializedName("ActivityName")
        val activityName: String,

        //图片地址
        @SerializedName("ActivityImages")
        val activityImages: String,

        //活动说明
        @SerializedName("ActivityDesc")
        val activityDesc: String,

        @SerializedName("ActivityLabel")
        val activityLabel: String,

        @SerializedName("StartTime")
        val startTime: String,

        @SerializedName("EndTime")
        val endTime: String,

        //分类数组
        @SerializedName("Categorys")
        val categorys: List<TaogouCategory>,

        //限制类型
        @SerializedName("LimitType")
        val limitType: Int,

        @SerializedName("LimitRules")
        val limitRules: List<LimitRule>,

        //活动询问UserSN
        @SerializedName("UserSN_S")
        val usersn: String
)
