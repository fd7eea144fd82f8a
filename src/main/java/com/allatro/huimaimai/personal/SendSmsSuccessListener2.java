/*
 * Handles the code request in WalletModifyPhoneActivity. onComplete stores Data.lianToken in
 * verifyLianToken and starts the countdown on the TextView given at construction. onError shows
 * the message and may finish the screen.
 */
package com.allatro.huimaimai.personal;

import android.widget.TextView;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * WalletModifyPhoneActivity: the code to the old phone was sent; its token (Data.lianToken) goes
 * with the verify request and the countdown starts on the given button.
 */
class SendSmsSuccessListener2 implements Response.Listener<JSONObject> {
    private final WalletModifyPhoneActivity activity;
    /**
     * The view that sent the request. It is passed to startCountdown so the count runs on that
     * same view, as PhoneCountdownTickListener does with its own view.
     */
    private final TextView textView;

    SendSmsSuccessListener2(WalletModifyPhoneActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // Missing Data sets verifyLianToken to null, yet the countdown is still started on
                // textView.
                activity.verifyLianToken = data == null ? null : data.optString("lianToken");
                activity.startCountdown(textView);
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
