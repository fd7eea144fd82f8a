package com.allatro.huimaimai.utils;

import java.util.HashMap;

/**
 * Hands values from one activity to another in memory (while the app runs), by key.
 */
public class AtoAUtil {

    private static final HashMap<String, Object> DATA = new HashMap<>();

    public static void putData(String key, Object value) {
        DATA.put(key, value);
    }

    //没有时为null
    public static Object getData(String key) {
        return DATA.get(key);
    }

    public static void clearByKey(String key) {
        DATA.remove(key);
    }
}
