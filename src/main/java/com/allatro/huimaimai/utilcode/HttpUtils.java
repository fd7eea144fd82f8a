/*
 * Sends form, JSON or query-string requests through OkHttp and hands the response text back to a
 * JsonCallBack on the main thread. The constructor builds a per-instance client whose cookie jar
 * shares one static per-host store, and it can optionally show a LoadingJsonDialog. enqueueJson
 * shows the dialog, builds and enqueues the call, and logs each outcome. Success or failure is
 * routed through notifySuccess, notifyError or handleUnauthorized, and each of these dismisses the
 * dialog after acting. The returned instance lets the caller cancel the call or poll
 * isRequestRunning.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.PersonalLoginActivity;
import com.allatro.huimaimai.view.LoadingJsonDialog;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @描述 okhttp网络访问
 */
public class HttpUtils {
    String url;
    /**
     * When passed as strTxt it is non-empty, so the dialog is still shown, but
     * setCancelable(false) is applied.
     */
    public static String CANCELABLE_FALSE = "isCancelable=false";//保证取消loading框一旦创建  不可取消

    Context context;
    /**
     * The dialog is only created when this is non-empty and context is an Activity that is not
     * finishing.
     */
    String strTxt = null;//用于提醒文字  以及 是否开启loading框

    LoadingJsonDialog progressDialog;

    boolean isCancelable = true;//loading框是否可以取消  CANCELABLE_FALSE 保证一旦创建无法取消
    JsonCallBack jsonCallBack;//网络加载回调
    private OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient okHttpClient;

    /**
     * Holds the call from the latest enqueueJson so that cancelRequest can reach it from any
     * thread.
     */
    private volatile Call currentCall;
    private volatile boolean isRequestRunning = false;
    /**
     * Static, so all instances share cookies, keyed by host name; access is synchronized because
     * OkHttp calls the jar from its worker threads.
     */
    private static final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * An empty or null strTxt means no loading dialog; methodUrl must be non-null because
     * toLowerCase is called on it.
     */
    public HttpUtils(Context context, String methodUrl, String strTxt, JsonCallBack jsonCallBack) {
        if (!TextUtils.isEmpty(strTxt) && strTxt.equals(CANCELABLE_FALSE)) {//保证取消loading框一旦创建  不可取消
            isCancelable = false;
        }

        this.context = context;
        this.url = methodUrl;
        this.strTxt = strTxt;
        this.jsonCallBack = jsonCallBack;

        //增加baseUrl
        if (!methodUrl.toLowerCase().startsWith("http")) {
            methodUrl = Constants.SOCKET_URL + methodUrl;
        }
        url = methodUrl;

        builder.cookieJar(new CookieJar() {
            //为request添加cookie
            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies;
                synchronized (cookieStore) {
                    cookies = cookieStore.get(url.host());
                }
                if(cookies!= null){
                    LogUtils.show("本地饼干: " + cookies.size());
                }
                // An empty list, rather than null, is returned when the host has no cookies yet.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }

            //获取response中的cookie
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                synchronized (cookieStore) {
                    // The whole list for the host is replaced, not merged with the cookies stored
                    // earlier.
                    cookieStore.put(url.host(), cookies);
                }
                LogUtils.show("发现饼干: " + cookies.size());
            }
        }).connectTimeout(30, TimeUnit.SECONDS);
        okHttpClient = builder.build();
    }

    /**
     * Runs inline when already on the main looper, so the callback fires synchronously there;
     * otherwise it is posted to the shared main-thread handler.
     */
    private void dispatchOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * The callback runs before the dialog is dismissed, and both happen on the main thread.
     */
    private void notifySuccess(final String strJson) {
        dispatchOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (jsonCallBack != null) {
                    jsonCallBack.getJsonCallBack(strJson);
                }
                dismiss();
            }
        });
    }

    private void notifyError() {
        dispatchOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (jsonCallBack != null) {
                    jsonCallBack.getError();
                }
                dismiss();
            }
        });
    }

    /**
     * A 401 response goes here instead of to the callback, so neither getJsonCallBack nor getError
     * fires for it.
     */
    private void handleUnauthorized() {
        dispatchOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (MethodUtils.isActivity(context)) {
                    new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                        @Override
                        public void callBack() {
                            context.startActivity(new Intent(context, PersonalLoginActivity.class)
                                    .putExtra("PersonalLoginActivity_reLogin", true));
                        }
                    }, "温馨提示", "当前登录已失效，请重新登录", "重新登录", true);
                } else {
                    // A non-Activity context cannot start an activity without
                    // FLAG_ACTIVITY_NEW_TASK, so the flag is added and no dialog is shown.
                    context.startActivity(new Intent(context, PersonalLoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("PersonalLoginActivity_reLogin", true));
                }
                dismiss();
            }
        });
    }

    /**
     * requestType 0 is GET with query parameters, 1 is a POST form, and 2 is a POST JSON body; any
     * other value sends no body, so OkHttp's default GET is used without parameters.
     */
    public <T> HttpUtils enqueueJson(Map<String, T> paramsHashMap, int requestType) {
        if (paramsHashMap == null) {
            paramsHashMap = new HashMap<>();
        }
        if (context != null && MethodUtils.isActivity(context) && !(((Activity) context).isFinishing()) && (!TextUtils.isEmpty(strTxt))) {//有提醒文字表示要显示等待框
            // Closes a dialog left over from an earlier request on this instance before the new
            // one is created.
            dismiss();
            progressDialog = new LoadingJsonDialog(context);
            progressDialog.setCancelable(isCancelable);
            progressDialog.show();
        }

        //网址添加参数
        Request.Builder builder = new Request.Builder();
        // Each entry appends "key=value&", and the trailing "&" is cut off later; for example
        // {a=1, b="x y"} gives "?a=1&b=x%20y". Keys are appended without encoding.
        StringBuffer sbPath = new StringBuffer("?");
        //post请求
        FormBody.Builder builderBody = new FormBody.Builder();

        if (paramsHashMap.size() > 0) {
            for (Map.Entry<String, T> entry : paramsHashMap.entrySet()) {
                String strTemp = "";
                // A null value is sent as an empty string in both the query string and the form
                // body.
                if (entry.getValue() == null) {
                    strTemp = "";
                } else {
                    strTemp = entry.getValue().toString();
                }
                sbPath.append(entry.getKey() + "=" + Uri.encode(strTemp) + "&");
                //post请求
                builderBody.add(entry.getKey(), strTemp);
            }
        }

        switch (requestType) {
            case 0:   //get请求, 参数在地址栏里
                if (paramsHashMap.size() > 0) {
                    url += sbPath.substring(0, sbPath.length() - 1);
                }
                break;
            case 1:   //post表单请求
                builder.post(builderBody.build());
                break;
            case 2:   //post json请求
                // The original map, with its null values intact, is serialized by
                // MethodUtils.toJsonStr.
                builder.post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), MethodUtils.toJsonStr(paramsHashMap)));
                break;
            default:
                break;
        }
        builder.url(url);
        builder.header("Authorization", "Bearer " + SharedPreferencesUtils.getString(context, "token", "null"));
        builder.header("user-agent", "android/" + VersionUtils.getVersionCode(context));
        String requestMethodLogText = buildRequestMethodLogLine(requestType);
        // Resolved here, on the caller's thread, because inside the OkHttp callbacks the stack no
        // longer contains the caller.
        String callerClassPath = resolveCallerClassPath();
        currentCall = okHttpClient.newCall(builder.build());
        // Reset to false in either callback or by cancelRequest.
        isRequestRunning = true;

        final Map<String, T> requestParamsHashMap = paramsHashMap;
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isRequestRunning = false;
                // A cancelled call only dismisses the dialog; the callback is not notified and
                // nothing is logged.
                if (call != null && call.isCanceled()) {
                    LogUtils.show("请求已取消: " + url);
                    dismiss();
                    return;
                }

                StringBuffer sb = new StringBuffer();
                sb.append("请求位置: " + callerClassPath + "\n");
                sb.append("请求地址: " + url + "\n");
                sb.append("运行类名: " + (context == null ? "null" : context.getClass().getName()) + "\n");
                sb.append(requestMethodLogText);
                sb.append("请求参数: " + MethodUtils.toJsonStr(requestParamsHashMap) + "\n");
                sb.append("请求失败: " + e.getMessage());
                String sText = sb.toString();
                LogUtils.largeLog(sText);
                LogUtils.e("");
                LogUtils.e("");

                notifyError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                isRequestRunning = false;
                ResponseBody responseBody = response.body();
                String str;
                try {
                    // The body can be read only once, so its text is captured here and reused for
                    // both the log and the callback.
                    str = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    LogUtils.show(e);
                    notifyError();
                    return;
                }
                StringBuffer sb = new StringBuffer();
                sb.append("请求位置: " + callerClassPath + "\n");
                sb.append("请求地址: " + url + "\n");
                sb.append("运行类名: " + (context == null ? "null" : context.getClass().getName()) + "\n");
                sb.append(requestMethodLogText);
                sb.append("请求参数: " + MethodUtils.toJsonStr(requestParamsHashMap) + "\n");
                sb.append("HTTP状态码为" + response.code() + "，返回内容如下: \n");
                sb.append(!TextUtils.isEmpty(str) ? str : "null");
                String sText = sb.toString();
                LogUtils.largeLog(sText);
                LogUtils.e("");
                LogUtils.e("");

                // Every status other than 401, including 4xx and 5xx, is passed to getJsonCallBack
                // with the body text, so the caller must check the content.
                if (response.code() == 401) {
                    handleUnauthorized();
                } else {
                    notifySuccess(str);
                }
            }
        });

        return this;
    }

    /**
     * Type 1 or 2 is logged as POST, and anything else as GET; for example, 2 gives "请求方式:
     * POST（requestType=2）\n".
     */
    private String buildRequestMethodLogLine(int requestType) {
        String method;
        switch (requestType) {
            case 1:
            case 2:
                method = "POST";
                break;
            case 0:
            default:
                method = "GET";
                break;
        }
        return "请求方式: " + method + "（requestType=" + requestType + "）\n";
    }

    // 从调用栈中找出第一个非 HttpUtils / LogUtils 的调用位置
    private String resolveCallerClassPath() {
        // Prints a fresh Throwable's stack to text and returns the first frame line that names a
        // .java file outside HttpUtils and LogUtils, such as "at
        // com.x.FooActivity.load(FooActivity.java:42)".
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            new Throwable().printStackTrace(pw);
            pw.flush();
            String[] lines = sw.toString().split("\n");
            for (String line : lines) {
                if (line.contains(".java")
                        && (!line.contains("HttpUtils"))
                        && (!line.contains("LogUtils"))) {
                    return line.trim();
                }
            }
        } catch (Exception ignored) {
        }
        // This is returned when no frame matches or the stack could not be read.
        return "未知";
    }

    /**
     * Cancels the latest call if it is still live, then dismisses the dialog.
     */
    public void cancelRequest() {
        Call call = currentCall;
        isRequestRunning = false;
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
        dismiss();
    }

    public boolean isRequestRunning() {
        return isRequestRunning;
    }

    //关闭加载框
    void dismiss() {
        // This mirrors the condition used to show the dialog, so nothing is attempted when no
        // dialog could have been created; exceptions from dismiss are logged and swallowed.
        if (context != null && MethodUtils.isActivity(context) && (!TextUtils.isEmpty(strTxt))) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    LogUtils.show(e);
                }
            }
        }
    }

    /**
     * getJsonCallBack receives the body of any non-401 response, and getError reports a network
     * failure or an unreadable body.
     */
    public interface JsonCallBack {
        void getJsonCallBack(String strJson);

        void getError();
    }
}
