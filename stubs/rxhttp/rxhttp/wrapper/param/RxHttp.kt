// Stand-in for RxHttp's generated rxhttp.wrapper.param.RxHttp: builds a request on the default domain and makes the OkHttp call.
package rxhttp.wrapper.param

import com.allatro.huimaimai.taogou.kt.service.TaogouApi
import okhttp3.Call
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class RxHttp private constructor(private val param: Param<*>) {

    fun add(key: String, value: Any?): RxHttp {
        param.add(key, value)
        return this
    }

    /**
     * The assembly hook runs here, when the request is built, so it reaches every request made
     * after it was set. A relative path goes onto the default domain (TaogouApi.BASE_URL).
     */
    fun newCall(): Call {
        val assembled = onParamAssembly?.invoke(param) ?: param
        return client.newCall(assembled.buildRequest(fullUrl(assembled.url)))
    }

    companion object {

        private var onParamAssembly: ((Param<*>) -> Param<*>)? = null

        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
        }

        @JvmStatic
        fun setOnParamAssembly(assembly: ((Param<*>) -> Param<*>)?) {
            onParamAssembly = assembly
        }

        @JvmStatic
        fun postJson(url: String): RxHttp = RxHttp(JsonParam(url))

        private fun fullUrl(url: String): String {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return url
            }
            return TaogouApi.BASE_URL.trimEnd('/') + "/" + url.trimStart('/')
        }
    }
}
