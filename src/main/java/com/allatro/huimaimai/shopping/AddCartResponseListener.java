/*
 * Turns the add-to-cart response into a string and hands it to MyUtils.parseFlagJson, which calls
 * onComplete on success and otherwise calls onError with a message and a code. On success it shows
 * a toast and closes the spec dialog of whichever detail activity built this listener. It then
 * sends the ACTION_REFRESH_CART broadcast.
 */
package com.allatro.huimaimai.shopping;

import android.app.Activity;
import android.content.Intent;

import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.shopping.dialog.SpecDialog;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import org.json.JSONObject;

/**
 * The goods detail pages: goods added to the cart close the spec dialog and tell the cart to
 * refresh; a refusal shows its message.
 */
class AddCartResponseListener implements Response.Listener<JSONObject> {
    private final Activity activity;
    /**
     * Exactly one of detailActivity and detailActivity2 is non-null, depending on the constructor
     * used, and the spec dialog lookup in onComplete relies on this.
     */
    private final GoodsDetailWebActivity detailActivity;
    private final GoodsDetailWebActivity2 detailActivity2;

    AddCartResponseListener(GoodsDetailWebActivity activity) {
        this.activity = activity;
        this.detailActivity = activity;
        this.detailActivity2 = null;
    }

    AddCartResponseListener(GoodsDetailWebActivity2 activity) {
        this.activity = activity;
        this.detailActivity = null;
        this.detailActivity2 = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                ToastUtil.showToast("加入购物车成功");
                SpecDialog specDialog = detailActivity != null ? detailActivity.specDialog : detailActivity2.specDialog;
                if (specDialog != null) {
                    specDialog.dismiss();
                }
                Intent intent = new Intent();
                intent.setAction(AppConfig.ACTION_REFRESH_CART);
                activity.sendBroadcast(intent);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showToast(msg);
                // The message is shown first. Then, when MyUtils.loginAgain returns true for this
                // code, the detail page is finished.
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                }
            }
        });
    }
}
