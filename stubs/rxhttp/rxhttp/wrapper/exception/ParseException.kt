// Stand-in for RxHttp: a response that arrived but does not carry a usable result.
package rxhttp.wrapper.exception

import okhttp3.Response
import java.io.IOException

class ParseException(
    val errorCode: String,
    message: String?,
    response: Response
) : IOException("$message (code $errorCode, ${response.request.url})")
