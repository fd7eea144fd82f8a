/*
 * Sends one file as a multipart form POST and returns the server's reply as text. A shared OkHttp
 * client with a 30-second connect timeout is reused for every call; its other timeouts keep
 * OkHttp's defaults.
 */
package com.allatro.huimaimai.utils;

import com.allatro.huimaimai.utilcode.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @描述 同步上传一个文件（与 utilcode.UploadUtils 相同的表单：一个名为 "file" 的文件域）
 */
public class UploadUtil {
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Blocks until the upload finished, so it must run off the main thread. Returns the response
     * body, or "" when the request failed.
     */
    public static String uploadFile(File file, String requestUrl) {
        // The part sends the file's name without its folders, and the file's bytes as the content.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(requestUrl)
                .post(multipartBody)
                .build();
        // try-with-resources closes the response and frees the connection after string() has read
        // the body. A non-2xx status still returns its body; only an IOException gives "".
        try (Response response = okHttpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } catch (IOException e) {
            LogUtils.show("上传失败：" + e.getMessage());
            return "";
        }
    }
}
