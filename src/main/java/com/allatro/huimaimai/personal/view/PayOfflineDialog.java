/*
 * Builds a centered dialog from pay_offline_layout, and its tv_know view dismisses the dialog. The
 * window size is set once in the constructor, so every show uses the same size.
 */
package com.allatro.huimaimai.personal.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.allatro.huimaimai.R;

/**
 * Explains how offline (bank transfer) payment works; the button closes it.
 */
public class PayOfflineDialog extends Dialog {

    public PayOfflineDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.pay_offline_layout);
        findViewById(R.id.tv_know).setOnClickListener(v -> dismiss());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is 85% of the screen: on a 1080 px wide display, 1080 * 0.85 gives 918 px.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
