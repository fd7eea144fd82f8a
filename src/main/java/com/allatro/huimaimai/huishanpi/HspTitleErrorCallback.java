package com.allatro.huimaimai.huishanpi;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.view.DataStatusView;

/**
 * HuishanpiActivity: a failed title request shows the error state (a tap on it retries).
 */
class HspTitleErrorCallback implements Response.ErrorListener {
    private final HuishanpiActivity activity;

    HspTitleErrorCallback(HuishanpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.ERROR);
    }
}
