/*
 * Collects key-value pairs through chained add calls; a repeated key overwrites its earlier value.
 */
package com.allatro.huimaimai.common

class Param {

    val params = HashMap<String, Any?>()

    fun add(key:String,value:Any?):Param{
        params[key]=value
        return this
    }

    fun get():Map<String,Any?>{
        return params
    }
}
