/*
 * Shows the user's wallet figures and links to commission lists, web pages and a withdrawal sheet.
 * onResume fetches personal stats each time the screen comes to the front, so the three figures
 * refresh after returning from any screen opened here. The cash-out button fetches withdrawal
 * types and, on success, fills the list in a bottom panel and shows it. The panel is hidden by its
 * cancel text, by tapping its backdrop layout, or through the adapter's callback.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdWithdrawalAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdWalletInfoData;
import com.allatro.huimaimai.model.WithdrawalTypeData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdWalletActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_wallet);
        // Makes the status bar light and drawn over the content instead of fitting the window.
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        // Pads the top bar by the status bar height so its content is not covered.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume instead of onCreate refreshes the figures after every return to
        // this screen.
        loadAdvancePersonalStatsData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtBottom:
                startActivity(new Intent(context, HxdWalletExplainActivity.class));
                break;
            // The same commission list opens from layout01 on its default tab, and from txt02 with
            // selectTab 2.
            case R.id.layout01:
                startActivity(new Intent(context, HxdCommissionListActivity.class));
                break;
            case R.id.txt02:
                startActivity(new Intent(context, HxdCommissionListActivity.class).putExtra("selectTab", 2));
                break;
            case R.id.layout02:
            // Opens the H5 ment page in MyWebActivity, with the token in the query string and the
            // user SN and area code after the hash route.
            case R.id.txt01:
                startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                                Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                        "#/hxdWork/ment?userSN=" + UserUtil.getUserSN_R(this) + "&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            // Opens the H5 record page with the same token, user SN and area code parameters.
            case R.id.layout03:
                startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                                Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                        "#/hxdWork/record?userSN=" + UserUtil.getUserSN_R(this) + "&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.imgTips:
                new AppUtils().showDialogEstimate(context, null, true);
                break;
            case R.id.txtGetCash:
                // The withdrawal panel only appears after the types request succeeds.
                loadDrawalTypeData();
                break;
            // The backdrop layout and the cancel text both hide the panel.
            case R.id.layoutBottomDialog:
            case R.id.txtBottomCancel:
                findViewById(R.id.layoutBottomDialog).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 加载个人统计数据
     */
    private void loadAdvancePersonalStatsData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.HxdAdvancePersonalStats, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String datas) {
                try {
                    JSONObject jsonAll = new JSONObject(datas);
                    String code = jsonAll.optString("code", "");
                    // Code "1" maps count5, count6 and count7 onto txt01, txt02 and txt03 through
                    // MethodUtils.formatNumberKeepZero; other codes leave the previous figures
                    // showing.
                    if (code.equals("1")) {
                        HxdWalletInfoData hxdWalletInfoData = new Gson().fromJson(jsonAll.getString("data"),
                                new TypeToken<HxdWalletInfoData>() {
                                }.getType());
                        ((TextView) findViewById(R.id.txt01)).setText(MethodUtils.formatNumberKeepZero(hxdWalletInfoData.getCount5()));
                        ((TextView) findViewById(R.id.txt02)).setText(MethodUtils.formatNumberKeepZero(hxdWalletInfoData.getCount6()));
                        ((TextView) findViewById(R.id.txt03)).setText(MethodUtils.formatNumberKeepZero(hxdWalletInfoData.getCount7()));
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            // Request errors leave the figures unchanged.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * 获取提现类型信息
     */
    private void loadDrawalTypeData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetWithdrawalType, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String datas) {
                try {
                    JSONObject jsonAll = new JSONObject(datas);
                    String code = jsonAll.optString("code", "");
                    if (code.equals("1")) {
                        // Each successful request builds a fresh adapter and layout manager,
                        // replacing whatever list was shown before.
                        ArrayList<WithdrawalTypeData> types = new Gson().fromJson(jsonAll.getString("data"),
                                new TypeToken<ArrayList<WithdrawalTypeData>>() {
                                }.getType());
                        HxdWithdrawalAdapter adapter = new HxdWithdrawalAdapter(context, types);
                        RecyclerView recyclerView = findViewById(R.id.recyclerView);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(adapter);
                        // The adapter reports through this callback when the panel should close,
                        // and the callback hides it.
                        adapter.setCallBack(new HxdWithdrawalAdapter.HxdWithdrawalAdapterCallBack() {
                            @Override
                            public void callback() {
                                // 关闭
                                findViewById(R.id.layoutBottomDialog).setVisibility(View.GONE);
                            }
                        });

                        // The panel becomes visible only after the list is attached.
                        findViewById(R.id.layoutBottomDialog).setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }
}
