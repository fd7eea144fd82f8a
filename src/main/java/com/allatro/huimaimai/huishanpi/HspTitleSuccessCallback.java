/*
 * Hands the raw response to MyUtils.parseFlagJson, whose listener receives either the success
 * result or an error message and code. On success the Data array is parsed by Gson into
 * HspTitleBean items; the activity then shows the empty state, or hides the status view and builds
 * its tabs from the list. On error the message is shown, then the activity either finishes when
 * loginAgain reports a new login, or shows the error state.
 */
package com.allatro.huimaimai.huishanpi;

import android.view.View;

import com.allatro.huimaimai.huishanpi.model.HspTitleBean;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * HuishanpiActivity: the titles (Data, a list of HspTitleBean) become the tabs.
 */
class HspTitleSuccessCallback implements Response.Listener<JSONObject> {
    private final HuishanpiActivity activity;

    HspTitleSuccessCallback(HuishanpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                List<HspTitleBean> list = null;
                try {
                    String data = new JSONObject(result).getJSONArray("Data").toString();
                    list = new Gson().fromJson(data, new TypeToken<List<HspTitleBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (list == null || list.isEmpty()) {
                    MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.NO_DATA);
                    return;
                }
                activity.statusView.setVisibility(View.GONE);
                activity.setupTabs(list);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showToast(msg);
                // When loginAgain returns true the screen closes instead of showing the error
                // state.
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                    return;
                }
                MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.ERROR);
            }
        });
    }
}
