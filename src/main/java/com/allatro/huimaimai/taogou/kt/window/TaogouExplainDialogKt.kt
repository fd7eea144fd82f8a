/*
 * Creates a TaogouExplainDialog whose arguments carry the given, possibly null, description under
 * desc.
 */
package com.allatro.huimaimai.taogou.kt.window

import android.os.Bundle

/**
 * 活动说明
 */
fun getInstance(desc: String?): TaogouExplainDialog {
    val fragment = TaogouExplainDialog()
    val args = Bundle()
    args.putString("desc", desc)
    fragment.arguments = args
    return fragment
}
