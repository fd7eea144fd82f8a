package com.allatro.huimaimai.http;

import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.net.volley.Response;

import org.json.JSONObject;

/**
 * @描述 JSON POST 请求，回调在主线程
 */
public class HttpClient {

    /**
     * Posts body as JSON to url (a path without host gets Constants.SOCKET_URL in front).
     */
    public static void post(String url, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener, JSONObject body) {
        NetContent.postJsonObject(url, listener, errorListener, body);
    }

    /**
     * Same request as post.
     */
    public static void request(String url, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener, JSONObject body) {
        post(url, listener, errorListener, body);
    }
}
