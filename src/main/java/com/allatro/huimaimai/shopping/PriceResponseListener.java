/*
 * Parses the price response through MyUtils.parseFlagJson. On success, the new price and minimum
 * buy go into GoodsDetailWebActivity2's specBean, and the spec dialog, if any, is handed the
 * updated bean. On failure the message is toasted, and the page finishes when MyUtils.loginAgain
 * returns true for the code.
 */
package com.allatro.huimaimai.shopping;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.shopping.model.GoodsPriceBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * GoodsDetailWebActivity2: the price of the chosen spec and count (Data, a GoodsPriceBean) goes
 * into the spec
 * data and the spec dialog.
 */
class PriceResponseListener implements Response.Listener<JSONObject> {
    private final GoodsDetailWebActivity2 activity;

    PriceResponseListener(GoodsDetailWebActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // The reply is ignored when it has no data object or when specBean hasn't been set
                // yet, so a price can only land on existing spec data.
                if (data == null || activity.specBean == null) {
                    return;
                }
                GoodsPriceBean priceBean = new Gson().fromJson(data.toString(), GoodsPriceBean.class);
                // The bean is changed before setSelectedSpec gets it, so the dialog sees the new
                // price and minimum buy.
                activity.specBean.setProPrice(priceBean.getProPrice());
                activity.specBean.setMinimumBuy(priceBean.getMinimumBuy());
                if (activity.specDialog != null) {
                    activity.specDialog.setSelectedSpec(activity.specBean);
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
