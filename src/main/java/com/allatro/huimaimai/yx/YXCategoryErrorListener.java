package com.allatro.huimaimai.yx;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.view.DataStatusView;

/**
 * YXActivity: a failed category request shows the error state (a tap on it retries).
 */
class YXCategoryErrorListener implements Response.ErrorListener {
    private final YXActivity activity;

    YXCategoryErrorListener(YXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyUtils.setDataStatus(activity.statusView, DataStatusView.Status.ERROR);
    }
}
