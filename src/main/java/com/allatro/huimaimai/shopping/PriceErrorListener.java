/*
 * Any Volley error on a price request shows the fixed web_syn_err_tip string as a toast, and the
 * spec data and dialog stay as they were.
 */
package com.allatro.huimaimai.shopping;

import android.app.Activity;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * The goods detail pages: a failed price request is told to the user.
 */
class PriceErrorListener implements Response.ErrorListener {
    /**
     * Stored as a plain Activity because it is used only to read the string resource.
     */
    private final Activity activity;

    PriceErrorListener(GoodsDetailWebActivity activity) {
        this.activity = activity;
    }

    PriceErrorListener(GoodsDetailWebActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast(activity.getString(R.string.web_syn_err_tip));
    }
}
