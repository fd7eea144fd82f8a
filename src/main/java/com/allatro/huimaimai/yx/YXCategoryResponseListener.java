/*
 * Turns the category reply into YXActivity's tabs and category menu. MyUtils.parseFlagJson splits
 * the reply into a success result or an error with a code. On success, Gson reads the "Data" array
 * into YXTitleBean objects, and the same list goes to setupTabs and then initPopup, so tabs and
 * menu cells share indexes. An empty or unreadable list shows the no-data state and builds
 * nothing. An error shows a toast, then either finishes the activity when MyUtils.loginAgain
 * returns true or shows the error state.
 */
package com.allatro.huimaimai.yx;

import android.view.View;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.yx.model.YXTitleBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * YXActivity: the categories (Data, a list of YXTitleBean) become the tabs and the category menu.
 */
class YXCategoryResponseListener implements Response.Listener<JSONObject> {
    private final YXActivity activity;

    YXCategoryResponseListener(YXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MyUtils.parseFlagJson(response.toString(), new RequestListener() {
            @Override
            public void onComplete(String result) {
                List<YXTitleBean> list = null;
                try {
                    String data = new JSONObject(result).getJSONArray("Data").toString();
                    list = new Gson().fromJson(data, new TypeToken<List<YXTitleBean>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A JSONException leaves list null, so malformed data is shown as no data rather
                // than as an error.
                if (list == null || list.isEmpty()) {
                    MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.NO_DATA);
                    return;
                }
                // The status view is hidden before the tabs are built, so it does not cover the
                // pages once they exist.
                activity.statusView.setVisibility(View.GONE);
                activity.setupTabs(list);
                activity.initPopup(list);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.showToast(msg);
                if (MyUtils.loginAgain(code, activity)) {
                    activity.finish();
                    return;
                }
                MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.ERROR);
            }
        });
    }
}
