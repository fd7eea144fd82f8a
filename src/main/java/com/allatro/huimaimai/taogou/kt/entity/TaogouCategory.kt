/*
 * Gson-mapped category; the mutable isChecked lets TaogouTabAdapter mark the selected tab.
 */
package com.allatro.huimaimai.taogou.kt.entity

import com.google.gson.annotations.SerializedName

data class TaogouCategory(
    @SerializedName("Id") val id: Int,
    @SerializedName("CategoryName") val name: String,
    var isChecked:Boolean
)
