// Stand-in for RxHttp's coroutine API: toParser(parser).await() makes the call and parses the answer.
package rxhttp

import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.parse.Parser
import java.io.IOException
import kotlin.coroutines.resumeWithException

interface Await<T> {

    /** Suspends until the answer is parsed; cancelling the coroutine cancels the call. */
    suspend fun await(): T
}

fun <T> RxHttp.toParser(parser: Parser<T>): Await<T> = object : Await<T> {

    override suspend fun await(): T = suspendCancellableCoroutine { continuation ->
        val call = newCall()
        continuation.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                continuation.resumeWithException(e)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resumeWith(runCatching { response.use { parser.onParse(it) } })
            }
        })
    }
}
