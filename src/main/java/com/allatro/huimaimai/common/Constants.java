package com.allatro.huimaimai.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.widget.EditText;

import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.LogUtils;

/**
 * App-wide values. The five server addresses all come from one setting, the environment: a base
 * URL (scheme, host and port, no trailing slash). The default environment is the backend on this
 * machine, http://127.0.0.1:8080, or the base URL given in the system property
 * "huimaimai.backend". A base chosen in the environment dialog is stored in its own preferences
 * file, so logging out (which clears the app's other preferences) keeps it.
 */
public class Constants {

    /**
     * Called after the environment dialog has changed the environment.
     */
    public interface ChangeEnvironmentCallBack {
        void callBack();
    }

    public static final String DEFAULT_ENVIRONMENT_URL = "http://127.0.0.1:8080";
    public static final String ENVIRONMENT_PROPERTY = "huimaimai.backend";
    private static final String ENVIRONMENT_PREFS = "environment";
    private static final String ENVIRONMENT_KEY = "ENVIRONMENT_URL";

    //接口地址
    public static String SOCKET_URL;
    //H5页面地址
    public static String SOCKET_URL_H5;
    //推手H5页面地址，后面接版本号
    public static String SOCKET_URL_H5_HTK;
    //图片地址
    public static String SOCKET_PIC;
    //上传地址
    public static String SOCKET_UP_LOAD;
    //统计地址
    public static String SOCKET_URL_COUNT;

    static {
        setEnvironmentUrl(getDefaultEnvironmentUrl());
    }

    //客服电话
    public static String TEL = "4000000000";

    //广播
    public static final String CLOSE_WEB = "com.allatro.huimaimai.CLOSE_WEB";
    public static final String CART_FINISH = "com.allatro.huimaimai.CART_FINISH";

    //屏幕宽高，启动时赋值
    public static int screenWidth;
    public static int screenHeight;

    //账号状态：1正常，2过期提醒，3过期
    public static int status = 1;
    public static boolean isPastDue = false;
    public static String hmmServiceEndTime = "";
    public static String showDesc = "";

    //本次启动是否已显示过弹窗
    public static boolean isShowMemberDialog = false;
    public static boolean isShowAdvertDialog = false;
    public static boolean isShowPastDueDialog = false;

    /**
     * The default environment: the system property if set, else the local backend.
     */
    public static String getDefaultEnvironmentUrl() {
        return trimUrl(System.getProperty(ENVIRONMENT_PROPERTY, DEFAULT_ENVIRONMENT_URL));
    }

    private static String trimUrl(String url) {
        url = url == null ? "" : url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    private static void setEnvironmentUrl(String baseUrl) {
        SOCKET_URL = baseUrl;
        SOCKET_URL_H5 = baseUrl + "/h5";
        SOCKET_URL_H5_HTK = baseUrl + "/h5htk/";
        SOCKET_PIC = baseUrl;
        SOCKET_UP_LOAD = baseUrl;
        SOCKET_URL_COUNT = baseUrl;
    }

    private static SharedPreferences getEnvironmentPreferences(Context context) {
        return context.getSharedPreferences(ENVIRONMENT_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Loads the stored environment into the address fields; without one, the default.
     */
    public static void initEnvironmentUrl(Context context) {
        String url = getEnvironmentPreferences(context).getString(ENVIRONMENT_KEY, "");
        setEnvironmentUrl(TextUtils.isEmpty(url) ? getDefaultEnvironmentUrl() : url);
    }

    /**
     * The default environment counts as the release one.
     */
    public static boolean isReleaseUrl() {
        return SOCKET_URL.equals(getDefaultEnvironmentUrl());
    }

    /**
     * Lets the user type another base URL, or go back to the default, then stores the choice.
     */
    public static void showChangeEnvironmentDialog(final Context context, final ChangeEnvironmentCallBack callBack) {
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(SOCKET_URL);
        new AlertDialog.Builder(context)
                .setTitle("切换环境")
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) -> {
                    String url = trimUrl(editText.getText().toString());
                    if (TextUtils.isEmpty(url)) {
                        return;
                    }
                    getEnvironmentPreferences(context).edit().putString(ENVIRONMENT_KEY, url).apply();
                    setEnvironmentUrl(url);
                    if (callBack != null) {
                        callBack.callBack();
                    }
                })
                .setNeutralButton("默认环境", (dialog, which) -> {
                    getEnvironmentPreferences(context).edit().remove(ENVIRONMENT_KEY).apply();
                    setEnvironmentUrl(getDefaultEnvironmentUrl());
                    if (callBack != null) {
                        callBack.callBack();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Device track: 1 login, 2 app start, 3 exit or logout. Only logged; the server has no
     * endpoint for it.
     */
    public static void recordDeviceTrack(Context context, int type) {
        LogUtils.show("设备轨迹：" + type + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
    }

    /**
     * The device serial (AppUtils.getSerial: the system one, else a locally stored one).
     */
    public static String getSerial(Context context) {
        return AppUtils.getSerial();
    }
}
