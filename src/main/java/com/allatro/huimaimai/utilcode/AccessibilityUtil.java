/*
 * Reads the secure setting for high-contrast text and, when it is on, shows a dialog whose
 * positive button opens the system accessibility settings.
 */
package com.allatro.huimaimai.utilcode;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class AccessibilityUtil {

    /**
     * 检查系统是否开启了高对比度文字
     *
     * @param context 上下文
     * @return 如果启用了高对比度文字返回true，否则返回false
     */
    public static boolean isHighContrastTextEnabled(Context context) {
        // 检查高对比度文字设置
        int textContrastValue = Settings.Secure.getInt(
                context.getContentResolver(),
                "high_text_contrast_enabled",
                0
        );
        // Only the value 1 counts as enabled; a missing setting reads as the default 0 and so
        // counts as off.
        return textContrastValue == 1;
    }

    /**
     * 弹出对话框提示用户前往系统设置关闭高对比度文字
     *
     * @param context 上下文
     */
    public static void promptToDisableHighContrastText(Context context) {
        if (isHighContrastTextEnabled(context)) {
            // Nothing is shown when the setting is off; the same context builds the dialog and
            // starts the settings screen, so it must be one that can host a dialog.
            new AlertDialog.Builder(context)
                    .setTitle("关闭高对比度文字")
                    .setMessage("检测到可能启用了高对比度文字设置，可能会影响应用显示效果。请前往设置关闭。")
                    .setPositiveButton("前往设置", (dialog, which) -> {
                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                        context.startActivity(intent);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

}
