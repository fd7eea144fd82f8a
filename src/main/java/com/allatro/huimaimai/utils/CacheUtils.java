package com.allatro.huimaimai.utils;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

/**
 * Clears what the web pages keep: cookies and web storage (on logout).
 */
public class CacheUtils {

    public static void clearUrlCache() {
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();
        WebStorage.getInstance().deleteAllData();
    }
}
