/*
 * Handles the order preview response. The constructor shows the loading dialog, so the callback
 * should be created when the request is sent. onResponse closes that dialog and, on success,
 * parses Data with Gson into a CartInfoBean. It stores the bean and its address and logistics
 * lists on the activity, calls loadDefaultAddress and fills the freight, total, discount and
 * payable fields. Failures set statusView to NO_DATA or ERROR instead.
 */
package com.allatro.huimaimai.cart;

import android.view.View;
import android.widget.Toast;

import com.allatro.huimaimai.cart.model.CartInfoBean;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.view.DataStatusView;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * ConfirmAdvanceOrderActivity: the order preview (Data, a CartInfoBean) fills the addresses,
 * logistics options and totals. With needDialog the loading dialog shows until the answer.
 */
class PreviewCallback implements Response.Listener<JSONObject> {
    private final ConfirmAdvanceOrderActivity activity;
    private final boolean needDialog;

    PreviewCallback(ConfirmAdvanceOrderActivity activity, boolean needDialog) {
        this.activity = activity;
        this.needDialog = needDialog;
        // The dialog appears at construction time, before any answer exists.
        if (needDialog && activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        if (activity.requestCanceler != null && activity.requestCanceler.isCancelled()) {
            return;
        }
        // The dialog is closed only when this callback opened it. With needDialog false, a dialog
        // that is showing is left alone.
        if (needDialog && activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // A success without Data shows the empty state rather than the error state.
                if (data == null) {
                    MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.NO_DATA);
                    return;
                }
                CartInfoBean info = new Gson().fromJson(data.toString(), CartInfoBean.class);
                // These fields are assigned before loadDefaultAddress runs.
                activity.cartInfo = info;
                activity.addressList = info.getAddressList();
                activity.logisticsList = info.getLogisticsList();
                activity.loadDefaultAddress();
                // The amounts are shown exactly as the server's strings, without formatting.
                activity.tvFreight.setText(info.getTransFeeTotal());
                activity.tvTotalPrice.setText(info.getTotal());
                activity.tvDiscount.setText(info.getDiscount());
                activity.tvPayable.setText(info.getFinalTotal());
                activity.statusView.setVisibility(View.GONE);
            }

            @Override
            public void onError(String msg, int code) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                // When loginAgain reports an expired login, the screen closes and no error state
                // is shown.
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                    return;
                }
                MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.ERROR);
            }
        });
    }
}
