/*
 * Loads the wallet owner's details into WalletSafeCenterActivity. onComplete maps Data to
 * WalletSafeCenterBean with Gson, copies phone, ID number, full name and entry type into activity
 * fields, and writes the status description into payStatusView. onError shows the server message
 * and finishes the screen when MyUtils.loginAgain returns true.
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
 * WalletSafeCenterActivity: the wallet owner (Data, a WalletSafeCenterBean) is kept for the phone
 * change and password reset screens; its state is shown.
 */
class SafeCenterInfoSuccessListener implements Response.Listener<JSONObject> {
    private final WalletSafeCenterActivity activity;

    SafeCenterInfoSuccessListener(WalletSafeCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // Without Data the fields keep their earlier values, and payStatusView keeps its
                // old text.
                if (data == null) {
                    return;
                }
                WalletSafeCenterBean bean = new Gson().fromJson(data.toString(), WalletSafeCenterBean.class);
                // All fields come from one bean in one pass, so phone, idNum, name and
                // realNameStatus always describe the same response.
                activity.phone = bean.getPhone();
                activity.idNum = bean.getIDNum();
                activity.name = bean.getFullName();
                // 3 is a personal account: its password reset goes through the verified-identity screen.
                activity.realNameStatus = bean.getEntryType();
                activity.payStatusView.setText(bean.getStatusDesc());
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
