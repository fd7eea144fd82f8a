/*
 * Converts a response into a ReceptionResponse envelope around the requested type and returns its
 * data, throwing ParseException on a nonzero code or missing data.
 */
package com.allatro.huimaimai.taogou.kt.service

import com.allatro.huimaimai.taogou.kt.entity.ReceptionResponse
import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser
import java.lang.reflect.Type

//正常解析已统一转换ReceptionResponse,直接提取ReceptionResponse#data即可
open class ResponseParser<T> : AbstractParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    override fun onParse(response: Response): T {
        val type: Type = ParameterizedTypeImpl[ReceptionResponse::class.java, mType]
        val data: ReceptionResponse<T> = convert<ReceptionResponse<T>>(response, type)

        var t = data.data
        // Only a String target falls back to msg, so success with empty data still yields text.
        if (t == null && mType === String::class.java) {
            /*
             * code正确但data字段为空时，判断泛型为String类型，把msg赋值给data
             */
            t= data.msg as T
        }

        // A null msg leaves t null, so that case throws too.
        if (data.code != 0 || t == null) {
            //主动抛出ParseException异常
            throw ParseException(data.code.toString(), data.msg, response)
        }
        return t
    }
}
