/*
 * Gives static typed get and put calls on one private SharedPreferences file, so every caller
 * reads and writes the same store. Each write opens its own editor and commits with apply(). The
 * in-memory value is visible to later reads right away, and the disk write happens later in the
 * background.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's general key-value store (one preferences file). The raw login token is kept here
 * under "token"; clearAll runs on logout.
 */
public class SharedPreferencesUtils {

    /**
     * Renaming this points every caller at a new, empty file; values already saved stay in the old
     * one.
     */
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * On Android, putting a null value through the editor removes the key.
     */
    public static void putString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns defValue only when the key is absent. A key stored with another type makes the
     * preferences call throw ClassCastException.
     */
    public static int getInt(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void putSet(Context context, String key, Set<String> value) {
        // The editor stores the set under the key and replaces any earlier set stored there.
        getSharedPreferences(context).edit().putStringSet(key, value).apply();
    }

    /**
     * A copy of the stored set; empty when nothing is stored.
     */
    public static Set<String> getSet(Context context, String key) {
        // Android forbids changing the set that getStringSet returns, so callers get their own
        // HashSet that they may edit freely.
        return new HashSet<>(getSharedPreferences(context).getStringSet(key, new HashSet<>()));
    }

    //删除一个值
    public static void clear(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).apply();
    }

    //删除全部
    public static void clearAll(Context context) {
        // Removes every key in this file at once, including flags and counters, not just login
        // data.
        getSharedPreferences(context).edit().clear().apply();
    }
}
