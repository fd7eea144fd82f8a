package com.allatro.huimaimai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings in the user's preferences file (UserUtil.USER_INFO), the file UserUtil reads the login
 * values from and clears on logout.
 */
public class PreferencesUtils {

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(UserUtil.USER_INFO, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        return getSharedPreferences(context).edit().putString(key, value).commit();
    }

    //没有保存时为null
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }
}
