/*
 * Handles the card-type lookup for WalletAddCardActivity. On success, onComplete maps Data to
 * WalletCardTypeBean with Gson, stores its lianToken in cardTypeBean and calls refreshCardType.
 * onError shows the message and finishes the screen when MyUtils.loginAgain says so.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.WalletCardTypeBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * WalletAddCardActivity: the card type of the card number (Data.lianToken) is kept and shown.
 */
class CardTypeSuccessListener implements Response.Listener<JSONObject> {
    private final WalletAddCardActivity activity;

    CardTypeSuccessListener(WalletAddCardActivity activity) {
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
                WalletCardTypeBean bean = new Gson().fromJson(data.toString(), WalletCardTypeBean.class);
                // Missing Data or a null lianToken returns early, so a card type found earlier
                // stays in place. InputTextWatcher skips branch searches while cardTypeBean is
                // still null.
                if (bean.getLianToken() == null) {
                    return;
                }
                activity.cardTypeBean = bean.getLianToken();
                activity.refreshCardType();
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
