/*
 * Last step of the reset in WalletResetPswActivity. A success flag shows a reset-done toast and
 * finishes the screen; a failure shows the message and closes only when MyUtils.loginAgain returns
 * true.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * WalletResetPswActivity: the new pay password is set and the screen closes.
 */
class ResetPswSetPwdSuccessListener implements Response.Listener<JSONObject> {
    private final WalletResetPswActivity activity;

    ResetPswSetPwdSuccessListener(WalletResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                // The result text is not read; the toast and finish follow the success flag alone.
                ToastUtil.showToast("支付密码重置成功");
                activity.finish();
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showToast(msg);
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                }
            }
        });
    }
}
