/*
 * Refills WalletAddCardActivity's branch list from a reply. parseFlagJson chooses onComplete or
 * onError. onComplete reads the Data object through getJsonObjData, maps it with Gson to a
 * WalletBranchBean and replaces branchList's contents with its infos before handing the list to
 * the adapter.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.WalletBranchBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * WalletAddCardActivity: the branches of the chosen bank and area (Data.infos) fill the branch
 * list.
 */
class BranchBankSuccessListener implements Response.Listener<JSONObject> {
    private final WalletAddCardActivity activity;

    BranchBankSuccessListener(WalletAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // Without a Data object the current branch list stays as it was.
                if (data == null) {
                    return;
                }
                WalletBranchBean bean = new Gson().fromJson(data.toString(), WalletBranchBean.class);
                // Clearing and refilling in place keeps the same list object that
                // BankBranchItemClickListener indexes, so tap positions match the adapter rows.
                activity.branchList.clear();
                activity.branchList.addAll(bean.getInfos());
                activity.adapter.setData(activity.branchList);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showToast(msg);
                // The screen is closed only when loginAgain returns true for this code; otherwise
                // the toast is the only effect.
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                }
            }
        });
    }
}
