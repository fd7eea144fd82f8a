/*
 * Reports a network failure of the SMS-code check on the add-card or modify-phone screen with one
 * fixed toast.
 */
package com.allatro.huimaimai.personal;

import android.app.Activity;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * WalletAddCardActivity / WalletModifyPhoneActivity: a failed request is told to the user.
 */
class VerifySmsErrorListener implements Response.ErrorListener {
    /**
     * Typed as Activity so that both constructors can fill one field.
     */
    private final Activity activity;

    VerifySmsErrorListener(WalletAddCardActivity activity) {
        this.activity = activity;
    }

    VerifySmsErrorListener(WalletModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's details are not read.
        ToastUtil.showToast("网络请求失败，请稍后再试");
    }
}
