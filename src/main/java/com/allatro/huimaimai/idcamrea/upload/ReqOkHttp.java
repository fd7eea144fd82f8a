/*
 * Sends form values and files as one multipart POST to a fixed upload endpoint and reports the
 * outcome on the Android main thread. getInstance lazily builds one shared instance that holds an
 * OkHttpClient and a main-looper Handler. upLoadFile builds the body and enqueues the call, and
 * its OkHttp callback passes each outcome to successCallBack or failedCallBack, which post to that
 * Handler.
 */
package com.allatro.huimaimai.idcamrea.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @描述 文件上传（multipart），回调在主线程
 */
public class ReqOkHttp {
    /**
     * volatile, so the unlocked check in getInstance never sees a half-built instance.
     */
    private static volatile ReqOkHttp instance;
    private final OkHttpClient okHttpClient;
    private final Handler mainHandler;

    private ReqOkHttp(Context context) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .build();
        // Bound to the main looper, so posted callbacks run on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static ReqOkHttp getInstance(Context context) {
        if (instance == null) {
            synchronized (ReqOkHttp.class) {
                // The second check under the lock stops two racing threads from building two
                // instances; once built, later calls ignore their context argument.
                if (instance == null) {
                    instance = new ReqOkHttp(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Sends paramsMap as one multipart form to the upload service: a File value becomes a file part
     * named by its key, any other value a text field. callBack gets the raw response body of a 2xx
     * response, otherwise an error text.
     */
    public <T> void upLoadFile(HashMap<String, Object> paramsMap, final ReqCallBack<T> callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null map throws here. An empty map makes build() throw IllegalStateException, since
        // OkHttp needs at least one part. HashMap iteration order sets the order of the parts.
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                File file = (File) value;
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                // A null value is sent as an empty text field rather than skipped.
                builder.addFormDataPart(entry.getKey(), value == null ? "" : value.toString());
            }
        }
        Request request = new Request.Builder()
                .url(Constants.SOCKET_UP_LOAD + PersonalAccessor.UPLOAD_FILES)
                .post(builder.build())
                .build();
        // The callbacks below run on an OkHttp worker thread, not the caller's thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.show("上传失败：" + e.getMessage());
                failedCallBack("上传失败", callBack);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String string;
                try {
                    // The body is read before the status check so that error bodies can be logged;
                    // a read error returns early so only one callback fires.
                    string = body == null ? "" : body.string();
                } catch (IOException e) {
                    LogUtils.show("上传失败：" + e.getMessage());
                    failedCallBack("上传失败", callBack);
                    return;
                }
                if (response.isSuccessful()) {
                    // The cast is unchecked, so at runtime the result is always the body String;
                    // only a callback typed with String gets a matching value.
                    successCallBack((T) string, callBack);
                } else {
                    LogUtils.show("上传失败：HTTP " + response.code() + " " + string);
                    failedCallBack("服务器错误", callBack);
                }
            }
        });
    }

    private <T> void successCallBack(final T result, final ReqCallBack<T> callBack) {
        // A null callBack is allowed: the request still runs and the outcome is dropped.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqSuccess(result);
                }
            }
        });
    }

    private <T> void failedCallBack(final String errorMsg, final ReqCallBack<T> callBack) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onReqFailed(errorMsg);
                }
            }
        });
    }
}
