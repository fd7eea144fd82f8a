package com.allatro.huimaimai.utils;

/**
 * utilcode.EventBusUtils under the older screens' name, plus a keyed post: the value is kept in
 * AtoAUtil under the key (as MyWebActivity does) and the key is posted.
 */
public class EventBusUtils extends com.allatro.huimaimai.utilcode.EventBusUtils {

    public static void post(String key, String value) {
        AtoAUtil.putData(key, value);
        post(key);
    }
}
