// Stand-in for RxHttp: the parameters of one request, sent as a JSON object.
package rxhttp.wrapper.param

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

abstract class Param<P : Param<P>>(val url: String) {

    protected val params = LinkedHashMap<String, Any?>()

    /** A key added twice keeps the last value. */
    @Suppress("UNCHECKED_CAST")
    fun add(key: String, value: Any?): P {
        params[key] = value
        return this as P
    }

    abstract fun buildRequest(fullUrl: String): Request
}

/** POST with the parameters as a JSON object body (null values are left out). */
class JsonParam(url: String) : Param<JsonParam>(url) {

    override fun buildRequest(fullUrl: String): Request =
        Request.Builder()
            .url(fullUrl)
            .post(Gson().toJson(params).toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
}
