/*
 * Turns a confirmed suit choice on GoodsDetailWebActivity2 into a list holding one ProInfo and
 * opens ConfirmOrderActivity with it. The id, count and package are captured when the listener is
 * built. The product type and user_sn are taken from the activity's specBean only when the button
 * is clicked.
 */
package com.allatro.huimaimai.shopping;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.allatro.huimaimai.cart.ConfirmOrderActivity;
import com.allatro.huimaimai.cart.model.ProInfo;

import java.util.ArrayList;

/**
 * GoodsDetailWebActivity2: confirming the suit dialog goes to order confirmation with the chosen
 * goods, count and
 * package.
 */
public class SuitDialogListener implements View.OnClickListener {
    private final GoodsDetailWebActivity2 activity;
    private final String proId;
    private final int buyCount;
    private final int taocanId;

    SuitDialogListener(GoodsDetailWebActivity2 activity, String proId, int buyCount, int taocanId) {
        this.activity = activity;
        this.proId = proId;
        this.buyCount = buyCount;
        this.taocanId = taocanId;
    }

    @Override
    public void onClick(View v) {
        ProInfo proInfo = new ProInfo();
        proInfo.setBuyCount(buyCount);
        // A null or empty proId skips the id; a value that is not a whole number throws
        // NumberFormatException from Integer.parseInt.
        if (!TextUtils.isEmpty(proId)) {
            proInfo.setProId(Integer.parseInt(proId));
        }
        // specBean is null until a spec reply has been stored, and then the type and user_sn are
        // simply omitted.
        if (activity.specBean != null) {
            proInfo.setProType(activity.specBean.getProType());
        }
        proInfo.setTaocanId(taocanId);
        ArrayList<ProInfo> proInfoList = new ArrayList<>();
        proInfoList.add(proInfo);
        Intent intent = new Intent(activity, ConfirmOrderActivity.class);
        intent.putExtra("proInfoList", proInfoList);
        // CrowdId is forwarded from the detail screen's own intent and may be null.
        intent.putExtra("CrowdId", activity.getIntent().getStringExtra("CrowdId"));
        if (activity.specBean != null) {
            intent.putExtra("user_sn", activity.specBean.getUserSN_S());
        }
        activity.startActivity(intent);
    }
}
