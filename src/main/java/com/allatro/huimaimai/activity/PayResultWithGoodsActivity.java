/*
 * Shows the screen after a payment: the amount paid, optional share cards, order coupons and an
 * endless two-column list of recommended goods. onCreate reads the order from the intent, hides
 * every optional section, then starts three separate requests. Each callback shows its own section
 * only when the server answers with code "1" and usable data. The goods list keeps its page number
 * in the adapter: a refresh resets it to 1, a non-empty load moves it forward, and page 1 replaces
 * the adapter instead of appending. The native ad and the countdown timer are kept in fields so
 * onResume and onDestroy can resume, destroy or cancel them.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.OrderCouponAdapter;
import com.allatro.huimaimai.adapter.RecommendedForYouAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HelpActivityData;
import com.allatro.huimaimai.model.OrderCouponData;
import com.allatro.huimaimai.model.Put20Data;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

public class PayResultWithGoodsActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    RecommendedForYouAdapter adapter;

    /**
     * These start empty but onCreate overwrites them with getStringExtra, which gives null when
     * the extra is missing.
     */
    String finalMoney = "";
    String orderCode = "";

    int notifyType;

    /**
     * Set only by the loadAd callback and null until an ad arrives, which is why onResume and
     * onDestroy check for null first.
     */
    private AMPSNativeAd mNativeAd;

    /**
     * Created only when the first share activity is valid. It is cancelled in onDestroy so its
     * ticks stop writing to views after the activity ends.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    public void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result_with_goods);
        MethodUtils.setStatusBarStyle(this, "#FDC400", false);

        notifyType = getIntent().getIntExtra("NotifyType", 0);
        finalMoney = getIntent().getStringExtra("FinalMoney");
        orderCode = getIntent().getStringExtra("orderCode");

        LogUtils.show("notifyType " + notifyType);
        LogUtils.show("finalMoney " + finalMoney);
        LogUtils.show("orderCode " + orderCode);

        // Every optional section starts hidden. loadData and loadOrderCouponData show a section
        // only when their responses qualify, so a failed request leaves it hidden.
        findViewById(R.id.layoutRootHB).setVisibility(View.GONE);
        findViewById(R.id.layoutHB01).setVisibility(View.GONE);
        findViewById(R.id.viewLineRB).setVisibility(View.GONE);
        findViewById(R.id.layoutHB02).setVisibility(View.GONE);
        findViewById(R.id.layoutCoupon).setVisibility(View.GONE);

        // Only a NotifyType of 1 posts the pay-way activity's class name on the event bus. Any
        // other value, including the default 0, skips the post.
        if (notifyType == 1)
            EventBusUtils.post(PayChoosePayWayActivity.class.getName());

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Placeholder adapter with an empty list. Its page counter drives loadGoodsData, and the
        // first non-empty page replaces it.
        adapter = new RecommendedForYouAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);

        // Resetting the page to 1 makes the next response replace the adapter. finishRefresh runs
        // at once, before the request returns, so the spinner does not wait for the network.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            adapter.setPage(1);
            loadGoodsData();
            refreshlayout.finishRefresh();
        });

        // Load-more asks for whatever page the adapter holds now. The page moves forward only
        // after a non-empty response, so a failed or empty load asks for the same page again.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> loadGoodsData());

        ((TextView) findViewById(R.id.txt01)).setText("实付金额￥" + MethodUtils.formatNumberKeepZero(finalMoney));

        // The three requests start together and each writes only to its own views.
        loadData();
        loadOrderCouponData();
        loadGoodsData();
        AppUtils.CheckMemberChange(context);

        // mNativeAd is still null when it is passed here. The callback stores the loaded ad so the
        // lifecycle methods can reach it.
        AppUtils.loadAd(context, 17, 0, mNativeAd, findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.txt02:
                // isLockGoods picks the destination. When true, the lock-list web page opens with
                // the token, then the user's SN, version, area and default address as query
                // parameters. Otherwise the native order list opens.
                if (getIntent().getBooleanExtra("isLockGoods", false)) {
                    String params = "userSN=" + UserUtil.getUserSN_R(context) + "&version=and" + MApplication.versionCode + "&areaCode=" + UserUtil.getUserAreaCode(context) + "&addressId=" + UserUtil.getUserAddressDefId(context);
                    context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/myLockList?" + params).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                } else
                    startActivity(new Intent(context, OrderListActivity.class));
                break;

            case R.id.txt03:
                AppUtils.goToIndex(context);
                break;
        }
    }

    /**
     * Asks for one page of 20 recommended goods for the user's area, using the adapter's page as
     * pageIndex. Example: two non-empty loads after a refresh leave the page at 3, so the next
     * load-more sends pageIndex "3".
     */
    private void loadGoodsData() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(adapter.getPage()));
        params.put("pageSize", 20);
        params.put("data", new Put20Data(UserUtil.getUserAreaCode(context), ""));
        new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any code other than "1" returns early, but the finally block still ends the
                    // load-more.
                    if (!jsonObject.optString("code", "").equals("1"))
                        return;

                    // The goods arrive as a JSON string under pagedData.data. A missing key
                    // throws, and the catch logs it.
                    ArrayList<RecommendedForYouData> itemBeen = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<RecommendedForYouData>>() {
                    }.getType());

                    if (itemBeen != null && itemBeen.size() != 0) {
                        // Page 1 swaps in a new adapter rather than clearing the old one, which
                        // drops rows from earlier pages. Later pages append and notify only the
                        // inserted range. Example: with 20 rows shown, 20 new items give
                        // notifyItemRangeInserted(20, 20).
                        if (adapter.getPage() == 1) {
                            adapter = new RecommendedForYouAdapter(context, itemBeen);
                            recyclerView.setAdapter(adapter);
                        } else {
                            int startPos = adapter.getDatas().size();
                            adapter.getDatas().addAll(itemBeen);
                            adapter.notifyItemRangeInserted(startPos, itemBeen.size());
                        }
                        // A non-empty page turns load-more back on and moves the page forward by
                        // one.
                        smartRefreshLayout.setNoMoreData(false);
                        adapter.setPage(adapter.getPage() + 1);
                    } else {
                        // An empty first page clears the list, while an empty later page keeps
                        // what is already shown. In both cases load-more is turned off and a toast
                        // says there is nothing more.
                        if (adapter.getPage() == 1) {
                            adapter = new RecommendedForYouAdapter(context, new ArrayList<>());
                            recyclerView.setAdapter(adapter);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on success, on the early return and on parse failure alike, so the
                    // load-more footer does not stay loading.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            // Network errors only end the load-more. The next load-more retries the same page.
            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Asks the server, by order code, for the share activities tied to this order and builds up to
     * two share cards from the answer.
     */
    private void loadData() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        new HttpUtils(context, PersonalAccessor.CreateHelpActivityData, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // On success the stored ACTIVITY_ORDER_CODE preference is set to an empty
                        // string before the data is read.
                        SharedPreferencesUtils.putString(context, "ACTIVITY_ORDER_CODE", "");
                        HelpActivityData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HelpActivityData>() {
                        }.getType());

                        // The divider between the two cards shows only when both flags equal 1.
                        if (data.getIsInvalid() == 1 && data.getIsInvalid_InviteFriendsActivity() == 1)
                            findViewById(R.id.viewLineRB).setVisibility(View.VISIBLE);

                        // A flag of 1 shows a dialog, then the first card with its amount, a
                        // countdown and a share action. A non-numeric price makes Double.valueOf
                        // throw, and the catch skips everything after it in this callback.
                        if (data.getIsInvalid() == 1) {
                            new AppUtils().showDialogZLRedBag(context, null, data);

                            findViewById(R.id.layoutRootHB).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutHB01).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtR01)).setText(MethodUtils.formatNumber(Double.valueOf(data.getRedEnvelopesPrice())) + "元");

                            // The timer runs from the current time until the invalid time and
                            // updates the remaining-time label every second. onFinish does
                            // nothing, so the label keeps its last text.
                            mCountDownTimer = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(), data.getInvalidTime()), 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    ((TextView) findViewById(R.id.txtTimerTips)).setText("距失效 " + MethodUtils.countDownWithDaysToStr(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {

                                }
                            }.start();

                            // A tap shares a mini-program page that carries the activity data id
                            // and the user's invite code and SN.
                            findViewById(R.id.layoutHB01).setOnClickListener(view -> {
                                String path = "/pages/helpFriends/helpFriendsMain?activityDataId=" + data.getActivityDataId() + "&invitaCode=" + UserUtil.getUserInvitaCode(context) + "&userSN=" + UserUtil.getUserSN_R(context);
                                AppUtils.shareWxMiniPrograms(context, path, data.getMiniProSharingText(), data.getSharingMainImgUrl(), true);
                            });
                        }

                        // The second card does not depend on the first. Either card being valid is
                        // enough to show layoutRootHB.
                        if (data.getIsInvalid_InviteFriendsActivity() == 1) {
                            findViewById(R.id.layoutRootHB).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutHB02).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtR02)).setText(MethodUtils.formatNumber(Double.valueOf(data.getRedEnvelopeValue_InviteFriendsActivity())) + "元");

                            findViewById(R.id.layoutHB02).setOnClickListener(view -> {
                                String path = "/pages/invitedRegister/invitedRegisterMain?userSN=" + UserUtil.getUserSN_R(context) + "&InvitaCode=" + UserUtil.getUserInvitaCode(context) + "&ActivityId=" + data.getActivityId_InviteFriendsActivity();
                                AppUtils.shareWxMiniPrograms(context, path, data.getMiniProSharingText_InviteFriendsActivity(), data.getSharingPosterUrl_InviteFriendsActivity(), true);
                            });
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // A network error leaves both share cards hidden, as onCreate set them.
            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Fetches the coupons tied to this order for the user and area. The coupon section appears
     * only for a non-empty list and is hidden otherwise.
     */
    private void loadOrderCouponData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("orderCode", orderCode);
        new HttpUtils(context, PersonalAccessor.GetOrderCouponList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<OrderCouponData> data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<OrderCouponData>>() {
                        }.getType());
                        if (data != null && data.size() > 0) {
                            findViewById(R.id.layoutCoupon).setVisibility(View.VISIBLE);
                            // This local RecyclerView hides the goods-list field of the same name.
                            // It binds a vertical list to the coupon view only.
                            RecyclerView recyclerView = findViewById(R.id.recyclerViewCoupon);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(new OrderCouponAdapter(context, data));
                        } else
                            findViewById(R.id.layoutCoupon).setVisibility(View.GONE);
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
