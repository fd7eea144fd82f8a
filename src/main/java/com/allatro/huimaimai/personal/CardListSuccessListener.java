/*
 * Turns a card-list response into a shown list for one of two screens. onResponse hands the JSON
 * text to MyUtils.parseFlagJson with a callback. Its onComplete reads Data, maps it with Gson to
 * WalletCardListBean and passes the bean to the screen that built this listener. Its onError shows
 * the message and may close that screen.
 */
package com.allatro.huimaimai.personal;

import android.app.Activity;
import android.view.View;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.WalletCardListBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * WalletChooseCardActivity / WalletResetPsw2Activity: the bound cards (Data, a
 * WalletCardListBean) are shown.
 */
class CardListSuccessListener implements Response.Listener<JSONObject> {
    /**
     * Held as a plain Activity so that onError can call MyUtils.loginAgain and finish either
     * screen without knowing which one it is.
     */
    private final Activity activity;
    private final WalletChooseCardActivity chooseCardActivity;
    private final WalletResetPsw2Activity resetPsw2Activity;

    /**
     * Each constructor sets exactly one of the two typed fields, and onComplete picks its branch
     * by testing which one is non-null.
     */
    CardListSuccessListener(WalletChooseCardActivity activity) {
        this.activity = activity;
        this.chooseCardActivity = activity;
        this.resetPsw2Activity = null;
    }

    CardListSuccessListener(WalletResetPsw2Activity activity) {
        this.activity = activity;
        this.chooseCardActivity = null;
        this.resetPsw2Activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // A response without a Data object returns here and leaves the screen unchanged.
                if (data == null) {
                    return;
                }
                WalletCardListBean bean = new Gson().fromJson(data.toString(), WalletCardListBean.class);
                if (chooseCardActivity != null) {
                    // The status view is hidden before the list is shown, so an error state set
                    // earlier by CardListErrorListener does not stay over the cards.
                    chooseCardActivity.statusView.setVisibility(View.GONE);
                    chooseCardActivity.showCardList(bean);
                } else {
                    resetPsw2Activity.updateCardList(bean);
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
