package com.allatro.huimaimai.shopping;

import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.view.DataStatusView;

/**
 * The goods detail pages: a failed spec request shows the error state (a tap on it retries).
 */
class SpecListErrorListener implements Response.ErrorListener {
    private final DataStatusView statusView;

    SpecListErrorListener(GoodsDetailWebActivity activity) {
        this.statusView = activity.statusView;
    }

    SpecListErrorListener(GoodsDetailWebActivity2 activity) {
        this.statusView = activity.statusView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MyUtils.setDataStatus(statusView, DataStatusView.Status.ERROR);
    }
}
