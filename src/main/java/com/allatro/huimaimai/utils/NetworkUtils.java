/*
 * Offers three names for one check; each passes the context to NetUtil.isNetworkAvailable and
 * returns its answer unchanged.
 */
package com.allatro.huimaimai.utils;

import android.content.Context;

/**
 * @描述 网络状态
 */
public class NetworkUtils {

    /**
     * 是否连接网络
     */
    public static boolean isConnected(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetworkAvailable(context);
    }
}
