/*
 * Shared input and status helpers. limitInput, apply and configure all set up a field the same
 * way, and setStatus passes the status on to MyUtils.setDataStatus.
 */
package com.allatro.huimaimai.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.allatro.huimaimai.view.DataStatusView;

/**
 * Input helpers of the older wallet and web screens.
 */
public class EditTextUtil {

    private static final int PHONE_LENGTH = 11;

    //手机号输入框：只能输入数字，最多11位
    public static void limitInput(EditText editText) {
        // The phone input class brings up the phone keypad.
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        // This replaces any input filters set before, and caps the text at 11 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PHONE_LENGTH)});
    }

    public static void apply(EditText editText) {
        // Same effect as limitInput, as is configure.
        limitInput(editText);
    }

    public static void configure(EditText editText) {
        limitInput(editText);
    }

    //显示加载中/加载失败
    public static void setStatus(DataStatusView statusView, DataStatusView.Status status) {
        MyUtils.setDataStatus(statusView, status);
    }
}
