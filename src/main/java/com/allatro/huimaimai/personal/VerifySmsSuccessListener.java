/*
 * Handles the reply to an SMS-code check for one of two screens, picked by the constructor, so
 * exactly one of addCardActivity and modifyPhoneActivity is non-null. Success ends the add-card
 * flow. On the modify-phone screen it instead keeps the token from the reply's data and starts the
 * countdown on the passed view. Errors take the same path for both screens.
 */
package com.allatro.huimaimai.personal;

import android.app.Activity;
import android.widget.TextView;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * WalletAddCardActivity: the verified code binds the card and the screen closes.
 * WalletModifyPhoneActivity: the old phone is verified; the change token (Data.lianToken) is kept
 * and the countdown for the new phone's code starts on the given button.
 */
class VerifySmsSuccessListener implements Response.Listener<JSONObject> {
    private final Activity activity;
    private final WalletAddCardActivity addCardActivity;
    private final WalletModifyPhoneActivity modifyPhoneActivity;
    /**
     * Only the modify-phone constructor sets it; it is null in the add-card case, which never
     * reads it.
     */
    private final TextView textView;

    VerifySmsSuccessListener(WalletAddCardActivity activity) {
        this.activity = activity;
        this.addCardActivity = activity;
        this.modifyPhoneActivity = null;
        this.textView = null;
    }

    VerifySmsSuccessListener(WalletModifyPhoneActivity activity, TextView textView) {
        this.activity = activity;
        this.addCardActivity = null;
        this.modifyPhoneActivity = activity;
        this.textView = textView;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                if (addCardActivity != null) {
                    ToastUtil.showToast("绑卡成功");
                    // The result is set before finish so that the screen that opened this one
                    // receives RESULT_OK.
                    addCardActivity.setResult(Activity.RESULT_OK);
                    addCardActivity.finish();
                    // Without this return the add-card case would fall through to
                    // modifyPhoneActivity, which is null here.
                    return;
                }
                JSONObject data = MyUtils.getJsonObjData(result);
                modifyPhoneActivity.changeLianToken = data == null ? null : data.optString("lianToken");
                modifyPhoneActivity.startCountdown(textView);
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
