/*
 * Forwards a JSON POST unchanged to HttpClient.post; the handling of the url, headers and threads
 * is decided there.
 */
package com.allatro.huimaimai.network;

import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.net.volley.Response;

import org.json.JSONObject;

/**
 * @描述 JSON POST 请求，回调在主线程
 */
public class MHttp {

    public static void post(String url, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener, JSONObject body) {
        HttpClient.post(url, listener, errorListener, body);
    }
}
