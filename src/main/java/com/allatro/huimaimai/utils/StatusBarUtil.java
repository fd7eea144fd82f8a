/*
 * Lets an activity's content draw under the status bar by setting the translucent-status window
 * flag.
 */
package com.allatro.huimaimai.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    //沉浸状态栏：页面内容画到状态栏下面
    public static void setTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
