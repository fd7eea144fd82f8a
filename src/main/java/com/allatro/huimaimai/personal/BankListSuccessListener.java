/*
 * Turns a bank-list reply into data for the bank drop-down. parseFlagJson decides between
 * onComplete and onError. onComplete pulls the Data array, maps it with Gson to WalletBankListBean
 * objects, stores the list as a tag on bankNameView and hands it to bankAdapter. onError shows a
 * toast and may close the screen.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.WalletBankListBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WalletComAddCardActivity: the banks that can be bound (Data, a list of WalletBankListBean) fill
 * the bank list.
 */
class BankListSuccessListener implements Response.Listener<JSONObject> {
    private final WalletComAddCardActivity activity;

    BankListSuccessListener(WalletComAddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                List<WalletBankListBean> banks = null;
                try {
                    // A missing or non-array Data throws JSONException, which is only logged here
                    // and leaves banks null.
                    String data = new JSONObject(result).getJSONArray("Data").toString();
                    banks = new Gson().fromJson(data, new TypeToken<ArrayList<WalletBankListBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A null list, from a parse failure or a JSON null, leaves both the view tag and
                // the adapter as they were.
                if (banks == null) {
                    return;
                }
                // Copied into one new ArrayList, so the tag and the adapter share the same
                // concrete list.
                ArrayList<WalletBankListBean> bankList = new ArrayList<>(banks);
                // The bank drop-down hangs under bankNameView; BankSelectListener reads the list from there.
                activity.bankNameView.setTag(bankList);
                activity.bankAdapter.setData(bankList);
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
