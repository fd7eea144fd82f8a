/*
 * Shows short toasts through one lazily built Toast, so each new message replaces the text of that
 * same toast and shows it again.
 */
package com.allatro.huimaimai.utils;

import android.widget.Toast;

import com.allatro.huimaimai.MApplication;

public class ToastUtil {
    private static Toast toast;

    public static void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(MApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


}
