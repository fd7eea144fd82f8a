/*
 * Fills the withdrawal screen's card section from the default-card response. onComplete maps Data
 * to WalletCashCardDefBean, stores cardNum on the activity and sets the bank label and logo.
 * onError shows the message and may finish the screen.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.WalletCashCardDefBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * WalletWithdrawActivity: the default card for withdrawals (Data, a WalletCashCardDefBean) is kept
 * and shown.
 */
class DefaultCardSuccessListener implements Response.Listener<JSONObject> {
    private final WalletWithdrawActivity activity;

    DefaultCardSuccessListener(WalletWithdrawActivity activity) {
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
                WalletCashCardDefBean bean = new Gson().fromJson(data.toString(), WalletCashCardDefBean.class);
                // The full cardNum is kept on the activity, while the view shows only the last
                // four digits. For example, bank name B with last 4 code 6789 gives B followed by
                // the bracketed tail note around 6789.
                activity.cardNum = bean.getCardNum();
                activity.bankNameView.setText(bean.getBankName() + "（尾号" + bean.getLast4Code() + "）");
                // Glide ties the image load to the activity and puts the bean's logo into
                // bankLogoView.
                Glide.with(activity).load(bean.getLogo()).into(activity.bankLogoView);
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
