/*
 * Turns the reply to the withdrawal request into UI through MyUtils.parseFlagJson: success toasts
 * that the request was submitted and closes the withdraw screen, and an error toasts the server's
 * message.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * WalletWithdrawActivity: the withdrawal is accepted and the screen closes.
 */
class WithdrawSuccessListener implements Response.Listener<JSONObject> {
    private final WalletWithdrawActivity activity;

    WithdrawSuccessListener(WalletWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // parseFlagJson receives the reply as text and chooses which callback runs.
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                ToastUtil.showToast("提现申请已提交");
                activity.finish();
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showToast(msg);
                // The screen closes only if loginAgain returns true for this code.
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                }
            }
        });
    }
}
