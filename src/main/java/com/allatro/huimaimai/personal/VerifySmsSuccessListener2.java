/*
 * Handles the reply to the SMS-code check on the pay-password reset screen: success stores the
 * reset token from the reply's data and then sets the new password, and an error toasts the
 * message and may close the screen.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * WalletResetPsw2Activity: the verified code yields the reset token (Data.lianToken) and the new
 * password is set.
 */
class VerifySmsSuccessListener2 implements Response.Listener<JSONObject> {
    private final WalletResetPsw2Activity activity;
    /**
     * The new password, held until the code is verified and then passed to setNewPassword.
     */
    private final String pwd;

    VerifySmsSuccessListener2(WalletResetPsw2Activity activity, String pwd) {
        this.activity = activity;
        this.pwd = pwd;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // Stored before setNewPassword runs; a reply without a data object stores null.
                activity.resetLianToken = data == null ? null : data.optString("lianToken");
                activity.setNewPassword(pwd);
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
