/*
 * A network failure of the send-code request shows one fixed toast. lianToken is not touched and
 * no countdown starts.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * WalletResetPsw2Activity: a failed request is told to the user.
 */
class SendSmsErrorListener implements Response.ErrorListener {
    private final WalletResetPsw2Activity activity;

    SendSmsErrorListener(WalletResetPsw2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast("网络请求失败，请稍后再试");
    }
}
