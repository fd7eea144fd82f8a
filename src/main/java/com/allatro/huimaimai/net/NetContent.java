/*
 * Sends JSON POST requests through one shared OkHttp client and hands each outcome back on the
 * main thread. postJsonObject builds the request with auth and user-agent headers and enqueues it.
 * On the OkHttp worker thread it then reads and logs the body. Only a 2xx response whose body
 * parses as a JSON object reaches the success listener; every other outcome is wrapped in a
 * VolleyError and routed through deliverError. Both paths post to MAIN_HANDLER, so listeners may
 * touch views directly.
 */
package com.allatro.huimaimai.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * @描述 JSON POST 请求（旧接口）
 */
public class NetContent {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread, whichever
     * OkHttp thread posts it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * One client is shared by all calls, so its connection pool and threads are reused. Only the
     * connect timeout is raised, to 30 seconds; read and write timeouts keep OkHttp's defaults.
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Posts jsonObject as the JSON body. A url without an "http" prefix gets Constants.SOCKET_URL
     * in front. Both callbacks run on the main thread: listener gets the body of a 2xx response
     * parsed as a JSONObject, errorListener gets every other outcome.
     */
    public static void postJsonObject(String url, final Response.Listener<JSONObject> listener,
                                      final Response.ErrorListener errorListener, JSONObject jsonObject) {
        //增加baseUrl
        if (!url.toLowerCase().startsWith("http")) {
            // A relative path such as "api/x" becomes SOCKET_URL + "api/x". The check is
            // case-insensitive and also matches https. url must be non-null, because toLowerCase
            // is called on it.
            url = Constants.SOCKET_URL + url;
        }
        // A final copy is needed because url was reassigned and the callbacks below capture the
        // value.
        final String requestUrl = url;
        Context context = MApplication.getInstance();
        // A null jsonObject still sends the body {}, so the server always receives a JSON object.
        Request.Builder builder = new Request.Builder()
                .url(requestUrl)
                .post(RequestBody.create(JSON, jsonObject == null ? "{}" : jsonObject.toString()));
        // Same headers as HttpUtils; with no stored token the header becomes "Bearer null".
        builder.header("Authorization", "Bearer " + SharedPreferencesUtils.getString(context, "token", "null"));
        builder.header("user-agent", "android/" + VersionUtils.getVersionCode(context));

        // enqueue returns at once; both callbacks below run on an OkHttp background thread, never
        // on the caller's thread.
        okHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.show("请求地址: " + requestUrl + "\n请求失败: " + e.getMessage());
                // A failed connection or an IO error carries statusCode 0, because no response
                // arrived.
                deliverError(errorListener, new VolleyError(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                ResponseBody responseBody = response.body();
                // string() reads the whole body and closes it, so it is called exactly once, here,
                // before any branch. A missing body is treated as empty text.
                String str = responseBody == null ? "" : responseBody.string();
                LogUtils.largeLog("请求地址: " + requestUrl + "\nHTTP状态码为" + response.code() + "，返回内容如下: \n" + str);
                if (!response.isSuccessful()) {
                    // For a non-2xx status the body is only logged. The error carries the code;
                    // for example, 500 gives the message "HTTP 500" and statusCode 500.
                    deliverError(errorListener, new VolleyError("HTTP " + response.code(), response.code(), null));
                    return;
                }
                final JSONObject result;
                try {
                    // Parsing happens off the main thread. An empty body or a JSON array throws
                    // JSONException and goes to the error path with the HTTP code kept.
                    result = new JSONObject(str);
                } catch (JSONException e) {
                    deliverError(errorListener, new VolleyError(e.getMessage(), response.code(), e));
                    return;
                }
                // Only the parsed object crosses to the main thread; a null listener simply drops
                // the result.
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Moves to the main thread before calling errorListener, matching the success path; a null
     * errorListener discards the error.
     */
    private static void deliverError(final Response.ErrorListener errorListener, final VolleyError error) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (errorListener != null) {
                    errorListener.onErrorResponse(error);
                }
            }
        });
    }
}
