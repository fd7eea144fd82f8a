package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.view.DataStatusView;

/**
 * WalletChooseCardActivity: a failed card list shows the error state (a tap on it retries).
 * WalletResetPsw2Activity: the failure is told to the user.
 */
class CardListErrorListener implements Response.ErrorListener {
    private final WalletChooseCardActivity chooseCardActivity;

    CardListErrorListener(WalletChooseCardActivity activity) {
        this.chooseCardActivity = activity;
    }

    CardListErrorListener(WalletResetPsw2Activity activity) {
        this.chooseCardActivity = null;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (chooseCardActivity != null) {
            MyUtils.setDataStatus(chooseCardActivity.statusView, DataStatusView.Status.ERROR);
        } else {
            ToastUtil.showToast("网络请求失败，请稍后再试");
        }
    }
}
