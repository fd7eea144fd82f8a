/*
 * Handles the wallet home reply: success copies Balance from the reply's data into the screen's
 * balance field and its text view, and an error toasts the message and may close the screen.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * PersonalWalletActivity: the wallet home (Data.Balance) shows the balance, which the withdraw
 * screen gets too.
 */
class WalletHomeSuccessListener implements Response.Listener<JSONObject> {
    private final PersonalWalletActivity activity;

    WalletHomeSuccessListener(PersonalWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // With no data object nothing changes, so the balance already shown stays.
                if (data == null) {
                    return;
                }
                // A missing Balance key falls back to 0.00; the value stays text and is shown
                // exactly as sent.
                activity.balance = data.optString("Balance", "0.00");
                activity.balanceText.setText(activity.balance);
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
