/*
 * Reads the account-safety reply for PersonalAccountSafeActivity straight from the Data JSON,
 * without a bean. The Phone key goes to phoneText and ServicePhone to servicePhone; onError shows
 * the message and may finish the screen.
 */
package com.allatro.huimaimai.personal;

import android.text.TextUtils;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * PersonalAccountSafeActivity: the account safety info (Data) fills the bound phone and the
 * service number the call button dials.
 */
class SafeInfoSuccessListener implements Response.Listener<JSONObject> {
    private final PersonalAccountSafeActivity activity;

    SafeInfoSuccessListener(PersonalAccountSafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                if (data == null) {
                    return;
                }
                String phone = data.optString("Phone");
                // An empty or missing phone leaves phoneText as it was, instead of blanking it.
                if (!TextUtils.isEmpty(phone)) {
                    activity.phoneText.setText(phone);
                }
                // Unlike the phone text, servicePhone is overwritten on every reply that has Data,
                // with no empty check.
                activity.servicePhone = data.optString("ServicePhone");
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
