/*
 * Handles the reply to the SMS-code check on the company add-card screen: success stores the token
 * from the reply's data and at once calls bindCard, and an error toasts the message.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * WalletComAddCardActivity: the verified code yields the bind token (Data.lianToken) and the card
 * is bound.
 */
class SmsVerifySuccessListener implements Response.Listener<JSONObject> {
    private final WalletComAddCardActivity activity;

    SmsVerifySuccessListener(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // Assigned before bindCard is called; a reply without a data object leaves it
                // null, and bindCard still runs.
                activity.lianToken = data == null ? null : data.optString("lianToken");
                activity.bindCard();
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showToast(msg);
                // Whether the screen closes is up to loginAgain for this code.
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                }
            }
        });
    }
}
