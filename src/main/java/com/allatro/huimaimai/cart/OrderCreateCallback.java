/*
 * Handles the create-order response. Unless the request was cancelled, it closes the loading
 * dialog and lets MyUtils.parseFlagJson separate success from failure. On success it broadcasts a
 * refresh, opens PayChoosePayWayActivity with the order code and finishes the confirm screen. It
 * reads the activity's requestCanceler and loadingDialog fields, as the other order listeners do.
 */
package com.allatro.huimaimai.cart;

import android.content.Intent;
import android.widget.Toast;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;

import org.json.JSONObject;

/**
 * ConfirmAdvanceOrderActivity: a created order (Data.OrderCode) goes on to the pay choice screen.
 */
class OrderCreateCallback implements Response.Listener<JSONObject> {
    private final ConfirmAdvanceOrderActivity activity;

    OrderCreateCallback(ConfirmAdvanceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Checking for cancellation first means a response that arrives after cancellation leaves
        // the screen untouched.
        if (activity.requestCanceler != null && activity.requestCanceler.isCancelled()) {
            return;
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // "OrderCode" is tried first, then "orderCode". If both are missing, or Data is
                // null, an empty code is passed on.
                String orderCode = data == null ? "" : data.optString("OrderCode", data.optString("orderCode"));
                activity.sendRefreshBroadcast();
                Intent intent = new Intent(activity, PayChoosePayWayActivity.class);
                intent.putExtra("OrderCode", orderCode);
                intent.putExtra("isAdvance", true);
                // protype is passed through from the confirm screen's intent, defaulting to 1 when
                // absent.
                intent.putExtra("protype", activity.getIntent().getIntExtra("protype", 1));
                activity.startActivity(intent);
                // Finishing removes the confirm screen, so going back from payment does not return
                // to it.
                activity.finish();
            }

            @Override
            public void onError(String msg, int code) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                // The error code goes to loginAgain, but its return value is not used here, unlike
                // in PreviewCallback.
                MyUtils.loginAgain(code, activity);
            }
        });
    }
}
