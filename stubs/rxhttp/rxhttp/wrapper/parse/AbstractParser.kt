// Stand-in for RxHttp: a parser that knows the type it parses and reads JSON bodies with Gson.
package rxhttp.wrapper.parse

import com.google.gson.Gson
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class AbstractParser<T> : Parser<T> {

    protected val mType: Type

    /** The type is read from the subclass's type argument, e.g. `object : MyParser<Foo>() {}`. */
    protected constructor() {
        val superclass = javaClass.genericSuperclass
        require(superclass is ParameterizedType) { "$javaClass must give its parser's type argument" }
        mType = superclass.actualTypeArguments[0]
    }

    constructor(type: Type) {
        mType = type
    }

    /** Reads the body as JSON of the given type; an HTTP error status or an empty body is an IOException. */
    fun <R> convert(response: Response, type: Type): R {
        if (!response.isSuccessful) {
            throw IOException("HTTP ${response.code} ${response.request.url}")
        }
        val body = response.body?.string()
        if (body.isNullOrEmpty()) {
            throw IOException("empty body from ${response.request.url}")
        }
        return Gson().fromJson<R>(body, type) ?: throw IOException("null body from ${response.request.url}")
    }

    abstract override fun onParse(response: Response): T
}
