/*
 * Any network failure while setting the new pay password ends in one fixed toast. The VolleyError
 * is not inspected, and the screen stays open.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * WalletResetPswActivity: a failed request is told to the user.
 */
class ResetPswSetPwdErrorListener implements Response.ErrorListener {
    private final WalletResetPswActivity activity;

    ResetPswSetPwdErrorListener(WalletResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast("网络请求失败，请稍后再试");
    }
}
