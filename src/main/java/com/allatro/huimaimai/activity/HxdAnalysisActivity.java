/*
 * Shows shop analytics for one of three statistic periods. Each tab tap or pull-to-refresh sets or
 * reuses statisType and calls loadAll, which sends two requests with the same statisType. One
 * reply fills the member, order and money figures, and the other fills the visitor, buyer and
 * share counts. The info icons open explanation dialogs, and the first tab is chosen at start by
 * calling onClick directly.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdAnalysisData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

import org.json.JSONObject;

//慧小店数据分析
public class HxdAnalysisActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Starts at 0, but onCreate selects the first tab before any request, which sets it to 1. So
     * the requests made here only ever send 1, 2 or 3.
     */
    int statisType = 0;//统计类型


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_analysis);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));


        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);//不允许footer view 弹性滑动去开滑动动画
        // Clears the no-more-data state, then reloads both panels for the current statisType. The
        // tab and its period are not changed.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);//重置为还有更多数据
            loadAll();
            refreshLayout.finishRefresh();
        });
        // The screen has no paging, so load-more only ends the gesture.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
        });

        // Passing the view to onClick runs the txtTag01 branch, so the first tab is highlighted
        // and the first load happens here. onClick only reads the id, so this depends on that view
        // existing in the layout.
        onClick(findViewById(R.id.txtTag01));
    }

    @Override
    public void onClick(View v) {
        // The tab branches use a zero-based index for the UI but a one-based statisType. For
        // example, txtTag02 calls selectTabUI(1) and sets statisType to 2.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgTag01:
                new AppUtils().showDialogTitleAndContent(context, null,
                        "会员分析指标解释",
                        "总会员数\n统计时间段内，会员总数；" +
                                "\n\n访客数：\n以实践时间为维度，统计时间段内，访问店铺首页、商品详情页、限时特卖页面的总用户数，同一用户多次访问不重复计。", "");
                break;
            case R.id.imgTag02:
                new AppUtils().showDialogTitleAndContent(context, null,
                        "营收分析指标解释",
                        "成交订单数：" +
                                "\n以支付时间为维度，统计时间段内，慧小店订单订单的总数量；（含待发货，部分发货，待收货，已收货，已完成）" +
                                "\n\n售后订单数：" +
                                "\n以售后完成时间为维度，统计时间段内，售后完成的订单数；" +
                                "\n\n成交订单金额：" +
                                "\n以支付时间为维度，统计时间段内，订单实付金额汇总；（含待发货，部分发货，待收货，已收货，已完成）" +
                                "\n\n待结算佣金：" +
                                "\n订单付款后，展示订单预估收益佣金，需等订单完成后才能进行结算。" +
                                "\n\n已结算佣金：" +
                                "\n统计时间段内完成订单的佣金的总收入 （待结算佣金+已结算佣金）" +
                                "\n\n佣金收入：" +
                                "\n待结算佣金+已结算佣金" +
                                "\n\n", "");
                break;
            case R.id.imgTag03:
                new AppUtils().showDialogTitleAndContent(context, null,
                        "APP分享统计",
                        "店铺分享：" +
                                "\n以分享时间为维度，统计时间段内，分享店铺的数量次数；" +
                                "\n\n商品分享：" +
                                "\n以分享时间为维度，统计时间段内，分享商品的数量次数；", "");
                break;
            case R.id.txtGoToMX:
                startActivity(new Intent(context, HxdCommissionListActivity.class));
                break;
            case R.id.txtTag01:
                // statisType must be set before loadAll, because both requests read the field when
                // they build their params.
                selectTabUI(0);
                statisType = 1;
                loadAll();
                break;
            case R.id.txtTag02:
                selectTabUI(1);
                statisType = 2;
                loadAll();
                break;
            case R.id.txtTag03:
                selectTabUI(2);
                statisType = 3;
                loadAll();
                break;
        }
    }


    /**
     * Highlights the tab at the given index with white text on the "on" drawable and greys the
     * other two. An index outside 0..2 leaves all three unselected.
     */
    void selectTabUI(int index) {
        int[] txtIds = {R.id.txtTag01, R.id.txtTag02, R.id.txtTag03};
        for (int i = 0; i < txtIds.length; i++) {
            if (index == i) {
                ((TextView) findViewById(txtIds[i])).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(txtIds[i])).setBackgroundResource(R.drawable.icon_djahf_on);
            } else {
                ((TextView) findViewById(txtIds[i])).setTextColor(Color.parseColor("#666666"));
                ((TextView) findViewById(txtIds[i])).setBackgroundResource(R.drawable.icon_djahf_off);
            }
        }
    }

    /**
     * Both loaders read the same statisType, so the two panels always ask for the same period.
     */
    void loadAll() {
        loadData();
        loadHxdAnalysisBasePoint();
    }

    private void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("statisType", statisType);
        new HttpUtils(context, PersonalAccessor.RHXDDataAnalysis, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code "1" updates the views. A missing code falls back to "" through
                    // optString, and then the previous period's numbers stay on screen.
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdAnalysisData data = new Gson().fromJson(jsonObject.getString("data")
                                , new TypeToken<HxdAnalysisData>() {
                                }.getType());
                        ((TextView) findViewById(R.id.txtFK01)).setText(data.getTotalMebCount());
                        ((TextView) findViewById(R.id.txt01)).setText(data.getFinishOrderCount());
                        ((TextView) findViewById(R.id.txt02)).setText(data.getAfterSalesCount());

                        // The four money fields go through AppUtils.setTenThousandTxt with the
                        // same flag and size rather than plain setText. The counts above are set
                        // directly.
                        AppUtils.setTenThousandTxt((TextView) findViewById(R.id.txt03), data.getOrderAmount(), false, 14);
                        AppUtils.setTenThousandTxt((TextView) findViewById(R.id.txt04), data.getPendingSettlementCommissionAmount(), false, 14);
                        AppUtils.setTenThousandTxt((TextView) findViewById(R.id.txt05), data.getAlreadySettlementCommissionAmount(), false, 14);
                        AppUtils.setTenThousandTxt((TextView) findViewById(R.id.txt06), data.getCommissionAmount(), false, 14);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Reads each count straight from the "data" object. getString throws on a missing key after
     * the earlier setText calls have run. For example, if buyCount is absent, accessCount is
     * updated but the two share counts are not.
     */
    private void loadHxdAnalysisBasePoint() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("statisType", statisType);
        new HttpUtils(context, PersonalAccessor.RHXDDataAnalysisFromBasePoint, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ((TextView) findViewById(R.id.txtFK02)).setText(jsonObject.getJSONObject("data").getString("accessCount"));
                        ((TextView) findViewById(R.id.txtFK03)).setText(jsonObject.getJSONObject("data").getString("buyCount"));
                        ((TextView) findViewById(R.id.txtFX01)).setText(jsonObject.getJSONObject("data").getString("shopShareCount"));
                        ((TextView) findViewById(R.id.txtFX02)).setText(jsonObject.getJSONObject("data").getString("goodsShareCount"));


                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }
}
