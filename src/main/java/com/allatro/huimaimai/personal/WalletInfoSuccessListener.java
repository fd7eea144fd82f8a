/*
 * Handles the wallet-info reply on the company add-card screen: success maps the reply's data onto
 * a WalletSafeCenterBean with Gson and shows its entry type description in the bank type view. An
 * error toasts the message and may close the screen.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.WalletSafeCenterBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * WalletComAddCardActivity: the wallet owner (Data, a WalletSafeCenterBean) shows its account
 * type.
 */
class WalletInfoSuccessListener implements Response.Listener<JSONObject> {
    private final WalletComAddCardActivity activity;

    WalletInfoSuccessListener(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // A reply without a data object leaves the view unchanged.
                if (data == null) {
                    return;
                }
                // The data is turned back into text for Gson, which fills the bean's fields from
                // the matching JSON keys.
                WalletSafeCenterBean bean = new Gson().fromJson(data.toString(), WalletSafeCenterBean.class);
                activity.bankTypeView.setText(bean.getEntryTypeDesc());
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
