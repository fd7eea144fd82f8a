package com.allatro.huimaimai.taogou.kt.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped response envelope holding an integer code, a message, and a payload of type T that
 * may be null.
 */
data class ReceptionResponse<out T>(
    @SerializedName("ResponseID") val code: Int,
    @SerializedName("Message") val msg: String,
    @SerializedName("Data") val data: T?) {
}
