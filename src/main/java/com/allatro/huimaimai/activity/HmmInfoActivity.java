/*
 * Shows a benefits-package screen built from one request that onCreate sends. The request carries
 * the id passed in the starting intent, and on a "1" code the returned coupon list fills a
 * three-column grid through HmmInfoCouponAdapter. A NewMemberCouponDialog is also created and
 * initialised with the same list. onClick closes the screen, plays a fixed intro video or opens
 * the coupon list screen.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HmmInfoCouponAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.view.NewMemberCouponDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HmmInfoActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmm_info);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgVideo:
                context.startActivity(new Intent(context, SaleVideoDetailsActivity.class)
                        .putExtra("Video",Constants.SOCKET_UP_LOAD + "/hmmmp/video/NoviceSee.mp4"));
                break;
            case R.id.txtBottom:
                context.startActivity(new Intent(context, CouponListActivity.class));
                break;
        }
    }

    private void loadData() {
        HashMap params = new HashMap<>();
        // If the starting intent has no "id" extra, 0 is sent.
        params.put("Id", getIntent().getIntExtra("id", 0));
        new HttpUtils(context, PersonalAccessor.ReceiveBenefitsPackage, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String code = jo.optString("code", "");
                    if (code.equals("1")) {
                        // The list sits two levels down: an outer data object whose own data field
                        // holds the list as a JSON string, which Gson then parses.
                        jo = jo.getJSONObject("data");
                        String data = jo.getString("data");
                        Gson gson = new Gson();
                        ArrayList<CouponListData> datas = gson.fromJson(data, new TypeToken<ArrayList<CouponListData>>() {
                        }.getType());
                        // The dialog receives the same parsed list that the grid adapter gets
                        // below.
                        NewMemberCouponDialog d = new NewMemberCouponDialog(context);
                        d.init(datas);
                        RecyclerView gridView = findViewById(R.id.recyclerView);
                        // Three columns, so for example seven coupons fill two full rows and one
                        // item on a third.
                        gridView.setLayoutManager(new GridLayoutManager(context, 3));
                        HmmInfoCouponAdapter adapter = new HmmInfoCouponAdapter(context, datas);
                        gridView.setAdapter(adapter);

                    }
                } catch (Exception ex) {
                    // Any parse failure is only logged, which leaves the grid without an adapter
                    // and empty.
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 0);
    }
}
