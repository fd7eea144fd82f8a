// Stand-in for PictureSelector v2 (not served): only the members this app calls; hands on to the served v3.11.1.
package com.luck.picture.lib.tools;

import android.content.Context;

/**
 * v2's toast helper; v3's utils.ToastUtils shows the toast.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void s(Context context, String message) {
        com.luck.picture.lib.utils.ToastUtils.showToast(context, message);
    }
}
