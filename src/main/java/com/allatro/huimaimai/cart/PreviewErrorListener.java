/*
 * Handles a failed preview request: unless it was cancelled, closes the loading dialog, shows the
 * no-network toast and switches statusView to the error state.
 */
package com.allatro.huimaimai.cart;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.view.DataStatusView;

/**
 * ConfirmAdvanceOrderActivity: a failed request closes the loading dialog, tells the user and
 * shows the error state (a click on it retries).
 */
class PreviewErrorListener implements Response.ErrorListener {
    private final ConfirmAdvanceOrderActivity activity;

    PreviewErrorListener(ConfirmAdvanceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.requestCanceler != null && activity.requestCanceler.isCancelled()) {
            return;
        }
        // This dismisses any showing dialog, whether or not the preview callback opened it.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        ToastUtil.showToast(activity.getString(R.string.tip_no_network));
        // The error state replaces the content, so the totals are not shown until a retry
        // succeeds.
        MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.ERROR);
    }
}
