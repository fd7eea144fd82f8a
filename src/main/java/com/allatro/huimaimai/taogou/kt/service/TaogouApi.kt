/*
 * Holds a compile-time base URL constant in an otherwise memberless interface's companion object.
 */
package com.allatro.huimaimai.taogou.kt.service

interface TaogouApi {
    companion object {
        const val BASE_URL = "https://backend.example"
    }
}
