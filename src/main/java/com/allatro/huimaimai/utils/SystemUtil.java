package com.allatro.huimaimai.utils;

import android.os.Build;

/**
 * The device model and Android version, sent with device binding and feedback.
 */
public class SystemUtil {

    //手机型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    //系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
