/*
 * Gson-mapped purchase limit rule: a level, a start and end count range, and a maximum buy count
 * and ratio.
 */
package com.allatro.huimaimai.taogou.kt.entity

import com.google.gson.annotations.SerializedName

data class LimitRule(
    @SerializedName("Id") val id: String,
    @SerializedName("RuleLevel") val ruleLevel: Int,
    @SerializedName("StartRangeCount") val startRangeCount: Int,
    @SerializedName("EndRangeCount") val endRangeCount: Int,
    @SerializedName("CanBuyMaxCount") val buyMaxCount: Int,
    @SerializedName("CanBuyMaxRatio") val buyMaxRatio: Int
    )
