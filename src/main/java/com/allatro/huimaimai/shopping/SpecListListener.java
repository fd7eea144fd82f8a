/*
 * On a successful spec response, stores the GoodsDetailSpecBean on the activity, lets the activity
 * show it through updateSpec, and loads it into the spec dialog. The dialog is created only the
 * first time and reused on later responses. The activity is registered as the dialog's spec-change
 * and add-cart listener, and the status view is hidden only on success.
 */
package com.allatro.huimaimai.shopping;

import android.view.View;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.shopping.dialog.SpecDialog;
import com.allatro.huimaimai.shopping.model.GoodsDetailSpecBean;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * GoodsDetailWebActivity: the spec list (Data, a GoodsDetailSpecBean) is stored and put into the
 * spec dialog, which the page's buy / cart links open.
 */
class SpecListListener implements Response.Listener<JSONObject> {
    private final GoodsDetailWebActivity activity;

    SpecListListener(GoodsDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                JSONObject data = MyUtils.getJsonObjData(result);
                // With no data object nothing changes, and the status view keeps whatever state it
                // had.
                if (data == null) {
                    return;
                }
                GoodsDetailSpecBean specBean = new Gson().fromJson(data.toString(), GoodsDetailSpecBean.class);
                // specBean is assigned first because the price listeners return early while it is
                // null, so price replies take effect only after this point.
                activity.specBean = specBean;
                activity.updateSpec(specBean);
                if (activity.specDialog == null) {
                    activity.specDialog = new SpecDialog(activity);
                }
                activity.specDialog.setSpecData(specBean);
                activity.specDialog.refreshSpecView(specBean);
                activity.specDialog.setSpecChangeListener(activity);
                activity.specDialog.setAddCartListener(activity);
                activity.statusView.setVisibility(View.GONE);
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
