/*
 * Generic page wrapper that Gson fills from TotalRows, TotalPages and Data, holding one page's
 * items as a mutable list.
 */
package com.allatro.huimaimai.taogou.kt.entity

import com.google.gson.annotations.SerializedName

data class TaogouPageData<T>(
        //记录总数
        @SerializedName("TotalRows")
        val totalRow: Int,

        //页数
        @SerializedName("TotalPages")
        val totalPage: Int,

        //分页数据
        @SerializedName("Data")
        val datas:MutableList<T>
)
