/*
 * Handles the reply to the SMS-code request for one of two add-card screens, picked by the
 * constructor, which leaves the other typed field null. On success the token from the reply's data
 * goes into that screen's field, lianToken or bindToken, and its resend countdown starts. On error
 * the message is toasted and loginAgain decides whether the screen closes.
 */
package com.allatro.huimaimai.personal;

import android.app.Activity;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * WalletAddCardActivity / WalletComAddCardActivity: the SMS code was sent; its token
 * (Data.lianToken) goes with the code the user types, and the resend countdown starts.
 */
class SmsCodeSuccessListener implements Response.Listener<JSONObject> {
    /**
     * Set by both constructors, so the error path can use it without checking which screen it is.
     */
    private final Activity activity;
    private final WalletAddCardActivity addCardActivity;
    private final WalletComAddCardActivity comAddCardActivity;

    SmsCodeSuccessListener(WalletAddCardActivity activity) {
        this.activity = activity;
        this.addCardActivity = activity;
        this.comAddCardActivity = null;
    }

    SmsCodeSuccessListener(WalletComAddCardActivity activity) {
        this.activity = activity;
        this.addCardActivity = null;
        this.comAddCardActivity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // A reply without a data object stores a null token, and the countdown still
                // starts.
                String token = data == null ? null : data.optString("lianToken");
                // Exactly one typed field is non-null, so when addCardActivity is null the else
                // branch can use comAddCardActivity.
                if (addCardActivity != null) {
                    addCardActivity.lianToken = token;
                    addCardActivity.startCountdown();
                } else {
                    comAddCardActivity.bindToken = token;
                    comAddCardActivity.startCountdown();
                }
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
