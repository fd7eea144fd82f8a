package com.lorvatix.mobile.abc.sipedit;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device facts the keyboard layouts depend on.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * True on a large screen (tablet), judged by the screen-size class of the configuration.
     */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
