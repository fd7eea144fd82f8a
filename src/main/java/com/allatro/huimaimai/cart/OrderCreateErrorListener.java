/*
 * Closes the loading dialog and shows the no-network toast when the create-order request fails,
 * unless the request was cancelled.
 */
package com.allatro.huimaimai.cart;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.ToastUtil;

/**
 * ConfirmAdvanceOrderActivity: a failed request closes the loading dialog and tells the user.
 */
class OrderCreateErrorListener implements Response.ErrorListener {
    private final ConfirmAdvanceOrderActivity activity;

    OrderCreateErrorListener(ConfirmAdvanceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // After cancellation nothing is shown or dismissed.
        if (activity.requestCanceler != null && activity.requestCanceler.isCancelled()) {
            return;
        }
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        // The same no-network message is shown for every kind of VolleyError.
        ToastUtil.showToast(activity.getString(R.string.tip_no_network));
    }
}
