package com.allatro.huimaimai.net.volley;

/**
 * @描述 网络请求的回调接口（成功 / 失败）
 */
public class Response {

    /**
     * Called on the main thread with the parsed response body.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * Called on the main thread when the request failed: no connection, an HTTP status outside
     * 2xx, or a body that is not a JSON object.
     */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
