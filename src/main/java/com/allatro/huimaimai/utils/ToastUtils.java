package com.allatro.huimaimai.utils;

/**
 * The older screens' name for ToastUtil.showToast.
 */
public class ToastUtils {

    public static void show(String msg) {
        ToastUtil.showToast(msg);
    }
}
