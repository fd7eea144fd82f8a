// Stand-in for RxHttp: turns an OkHttp response into a value.
package rxhttp.wrapper.parse

import okhttp3.Response

interface Parser<T> {

    fun onParse(response: Response): T
}
