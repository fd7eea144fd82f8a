/*
 * Reports a network failure of the wallet home request with one fixed toast.
 */
package com.allatro.huimaimai.personal;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * PersonalWalletActivity: a failed request is told to the user.
 */
class WalletHomeErrorListener implements Response.ErrorListener {
    private final PersonalWalletActivity activity;

    WalletHomeErrorListener(PersonalWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error is not read, and the balance already shown is left as it is.
        ToastUtil.showToast("网络请求失败，请稍后再试");
    }
}
