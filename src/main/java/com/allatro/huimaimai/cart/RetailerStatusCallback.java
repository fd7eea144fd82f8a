/*
 * Gates order submission on the account state. Unless the request was cancelled, parseFlagJson
 * splits the answer. A blocking status shows the server's Message, and any other status calls
 * activity.submitOrder. This listener does not touch the loading dialog.
 */
package com.allatro.huimaimai.cart;

import android.widget.Toast;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConfirmAdvanceOrderActivity: the account state checked before submitting. Overdue (2, 3), audit
 * failed (4) and logged off (6) show the message; any other state submits the order.
 */
class RetailerStatusCallback implements Response.Listener<JSONObject> {
    private final ConfirmAdvanceOrderActivity activity;

    RetailerStatusCallback(ConfirmAdvanceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity.requestCanceler != null && activity.requestCanceler.isCancelled()) {
            return;
        }
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                try {
                    JSONObject data = new JSONObject(result).optJSONObject("Data");
                    // "status" is tried before "Status", with a default of 0. A missing Data
                    // object also gives 0, which lets the order go ahead.
                    int status = data == null ? 0 : data.optInt("status", data.optInt("Status", 0));
                    // For example, status 3 shows the message and stops, while status 1 or 5 falls
                    // through to submitOrder.
                    if (status == 2 || status == 3 || status == 4 || status == 6) {
                        // The message is read from the top level of the result, not from Data.
                        String msg = new JSONObject(result).optString("Message");
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    // A result that does not parse also falls through to submitOrder after the
                    // stack trace.
                    e.printStackTrace();
                }
                activity.submitOrder();
            }

            @Override
            public void onError(String msg, int code) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                MyUtils.loginAgain(code, activity);
            }
        });
    }
}
