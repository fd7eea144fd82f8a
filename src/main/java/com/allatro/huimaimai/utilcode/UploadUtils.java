/*
 * Uploads one local file as multipart form data to a fixed server endpoint and passes the returned
 * data string to a callback. The constructor does all the work: it shows a loading dialog when
 * given an Activity, then builds and enqueues an OkHttp request. The asynchronous response is
 * parsed as JSON, where a ResponseID of 0 means success and Data holds the result. The constructor
 * and the response handlers share the context and the progress dialog through dismiss().
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.content.Context;

import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.view.LoadingJsonDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadUtils {

    LoadingJsonDialog progressDialog;
    Context context;


    public interface Callback {
        void callback(String data);
    }

    public UploadUtils(Context context, String picUrl, Callback callback) {
        this.context = context;
        if (context != null && MethodUtils.isActivity(context)) {
            dismiss();
            progressDialog = new LoadingJsonDialog(context);
            progressDialog.setCancelable(true);
            progressDialog.show();
        }
        //选择文件后开始上传，采用异步请求
        OkHttpClient client = new OkHttpClient();
        File file = new File(picUrl);
        // The whole file is sent as a single part named "file", labelled with the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder()
                .url(Constants.SOCKET_UP_LOAD+ PersonalAccessor.UPLOAD_FILES)
                .post(multipartBody)
                .build();
        Call call = client.newCall(request);
        // enqueue runs the request on an OkHttp background thread, so both handlers below run off
        // the UI thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {//请求失败则会运行
                // A network failure is only logged and the dialog dismissed; the callback is not
                // called.
                LogUtils.show("上传失败：" + e.getMessage());
                dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {//请求成功后会运行
                try {
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(response.body().string());
                    int ID = jsonObject.getInt("ResponseID");
                    // Any nonzero ResponseID is treated as a server-side failure and is only
                    // logged.
                    if (ID == 0) {
                        String data = jsonObject.getString("Data");
                        LogUtils.show("上传成功，地址：" + data);
                        // With an Activity, the callback and dismiss are posted to the UI thread;
                        // otherwise the callback runs directly on the network thread.
                        if (MethodUtils.isActivity(context))
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null) {
                                        callback.callback(data);
                                    }
                                    dismiss();
                                }
                            });
                        else {
                            if (callback != null) {
                                callback.callback(data);
                            }
                        }
                    } else {
                        LogUtils.show("上传失败：" + jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    LogUtils.show(e);
                } finally {
                    // Runs after every response, whether it parsed or not, on the network thread.
                    dismiss();
                }
            }
        });
    }

    void dismiss() {
        // Acts only for an Activity context with a showing dialog; any exception from dismiss is
        // logged and swallowed.
        if (context != null && MethodUtils.isActivity(context) && progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                LogUtils.show(e);
            }
        }
    }
}
