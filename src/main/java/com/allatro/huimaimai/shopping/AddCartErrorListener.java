/*
 * Shows the same web_syn_err_tip string as a toast for any Volley error on an add-to-cart request,
 * whatever its cause.
 */
package com.allatro.huimaimai.shopping;

import android.app.Activity;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * The goods detail pages: a failed add-to-cart request is told to the user.
 */
class AddCartErrorListener implements Response.ErrorListener {
    /**
     * This field is kept only to read the string resource, so either detail activity is stored as
     * a plain Activity.
     */
    private final Activity activity;

    AddCartErrorListener(GoodsDetailWebActivity activity) {
        this.activity = activity;
    }

    AddCartErrorListener(GoodsDetailWebActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtil.showToast(activity.getString(R.string.web_syn_err_tip));
    }
}
