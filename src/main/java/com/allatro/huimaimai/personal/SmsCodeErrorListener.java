/*
 * Reports a network failure of the SMS-code request on either add-card screen with one fixed
 * toast.
 */
package com.allatro.huimaimai.personal;

import android.app.Activity;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * WalletAddCardActivity / WalletComAddCardActivity: a failed request is told to the user.
 */
class SmsCodeErrorListener implements Response.ErrorListener {
    /**
     * Typed as Activity so that both constructors, one per screen type, fill the same field.
     */
    private final Activity activity;

    SmsCodeErrorListener(WalletAddCardActivity activity) {
        this.activity = activity;
    }

    SmsCodeErrorListener(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Each failure shows the same text; the error's details are not read.
        ToastUtil.showToast("网络请求失败，请稍后再试");
    }
}
