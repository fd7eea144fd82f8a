/*
 * Shows a user's balance ledger in one of two modes, chosen by the "isYCK" intent extra: a
 * prepaid-deposit ledger or the balance named by AppUtils.getHuiBiName. onCreate wires two
 * RecyclerViews, a pull-to-refresh layout and a sticky scroll bar, then starts three independent
 * network loads: a stats summary (loadInfo), a paged detail list (loadData) and a pending-income
 * list (loadWaitHuiBiData). tabCurrent, searchTime and the detail adapter's page counter together
 * define each loadData request. Setting the page to 1 before loadData replaces the list, and later
 * calls append to it. The top tab picks the visible page layout, and the refresh and load-more
 * listeners check that visibility to decide whether to fetch the detail list.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HuiBiListAdapter;
import com.allatro.huimaimai.adapter.HuiBiWaitListAdapter;
import com.allatro.huimaimai.model.HuiBiListData;
import com.allatro.huimaimai.model.HuiBiWaitListData;
import com.allatro.huimaimai.model.Put06Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DateWheelOnlyYearMonthDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * onCreate also calls onClick directly, with the first top tab and the first filter tab, to apply
 * the starting selection through the same code a tap uses.
 */
public class HuiBiListActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;

    Toolbar toolbar;
    RelativeLayout layoutTopBar;

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    RecyclerView recyclerViewPage02;
    HuiBiListAdapter adapter;
    HuiBiWaitListAdapter adapterPage02;
    /**
     * Index of the selected filter tab, 0 to 3, where 0 is "all"; loadData sends type id 1, 2 or 3
     * for the other tabs and an empty type array for 0.
     */
    int tabCurrent = 0;

    /**
     * Month filter as "year-month", with the month unpadded; it is empty when the date dialog
     * returns an empty value, which the label shows as all time.
     */
    String searchTime = "";

    /**
     * Read once in onCreate; it picks the endpoints, the stats parameter key, the number
     * formatting, the colours and which header layout is visible.
     */
    boolean isYCK = false;//是否是预存额

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huibi_list);

        // Must be read before the adapter is built, because HuiBiListAdapter takes the flag in its
        // constructor.
        isYCK = getIntent().getBooleanExtra("isYCK", false);

        toolbar = findViewById(R.id.toolbar);
        layoutTopBar = findViewById(R.id.layoutTopBar);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewPage02 = findViewById(R.id.recyclerViewPage02);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HuiBiListAdapter(context, new ArrayList<>(), isYCK);
        recyclerView.setAdapter(adapter);

        recyclerViewPage02.setLayoutManager(new LinearLayoutManager(context));
        adapterPage02 = new HuiBiWaitListAdapter(context, new ArrayList<>());
        recyclerViewPage02.setAdapter(adapterPage02);

        //日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; the default filter is the current month, so
        // January is stored as "-1", not "-01".
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        ((TextView) findViewById(R.id.txtDate)).setText(year + "年" + month + "月");
        searchTime = year + "-" + month;

        ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout)).setContentScrimColor(Color.parseColor(isYCK ? "#ffffff" : "#FE4324"));
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) layoutTopBar.getLayoutParams();
        // Moves the top bar down by the status-bar height. loadInfo later adds the same height to
        // the toolbar's height.
        params.topMargin = MethodUtils.getStatusBarHeight(context);
        layoutTopBar.setLayoutParams(params);

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        // Stats and the pending list are always reloaded. The detail list is reloaded from page 1
        // only while its page is visible. finishRefresh is called right away, without waiting for
        // any response.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadInfo();
            loadWaitHuiBiData();
            if (findViewById(R.id.layoutPage01).getVisibility() == View.VISIBLE) {
                adapter.setPage(1);
                loadData();
            }
            refreshLayout.finishRefresh();
        });
        // Only the detail list pages. On the pending page the load-more is ended at once, so the
        // footer does not stay in its loading state.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (findViewById(R.id.layoutPage01).getVisibility() == View.VISIBLE) {
                loadData();
            } else {
                refreshLayout.finishLoadMore();
            }
        });

        ((StickyScrollView) findViewById(R.id.stickyScrollView)).setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.layoutSticky).getLayoutParams();
                params.leftMargin = 0;
                params.rightMargin = 0;
                findViewById(R.id.layoutSticky).setLayoutParams(params);

                findViewById(R.id.layoutSticky).setLayoutParams(params);
            }

            @Override
            public void stickyHide() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.layoutSticky).getLayoutParams();
                params.leftMargin = MethodUtils.dp2px(10);
                params.rightMargin = MethodUtils.dp2px(10);
                findViewById(R.id.layoutSticky).setLayoutParams(params);

                findViewById(R.id.layoutSticky).setLayoutParams(params);
            }
        });

        //初始化
        loadInfo();
        loadWaitHuiBiData();
        initSxLayout();
        onClick(findViewById(R.id.layoutHuiBiTab01));
        onClick(findViewById(R.id.txtTab01));

        findViewById(R.id.imgBack).setOnClickListener(this);

        // Deposit mode hides the top tab bar, so only the detail page chosen above can be reached;
        // the other mode keeps both tabs.
        if (isYCK) {
            ((TextView) findViewById(R.id.txtTitle)).setText("预存款明细");
            ((TextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#140F00"));
            findViewById(R.id.imgAd).setVisibility(View.INVISIBLE);
            ((ImageView) findViewById(R.id.imgBack)).setImageResource(R.drawable.icon_yck_back);

            findViewById(R.id.view01).setVisibility(View.GONE);
            findViewById(R.id.layout01).setVisibility(View.GONE);
            findViewById(R.id.view02).setVisibility(View.VISIBLE);
            findViewById(R.id.layout02).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutHuiBiTab).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.txtTitle)).setText(AppUtils.getHuiBiName(context) + "明细");
            ((TextView) findViewById(R.id.txtTitle)).setTextColor(Color.parseColor("#FFFFFF"));
            findViewById(R.id.imgAd).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.imgBack)).setImageResource(R.drawable.icon_a_l_w);

            findViewById(R.id.view01).setVisibility(View.VISIBLE);
            findViewById(R.id.layout01).setVisibility(View.VISIBLE);
            findViewById(R.id.view02).setVisibility(View.GONE);
            findViewById(R.id.layout02).setVisibility(View.GONE);
            findViewById(R.id.layoutHuiBiTab).setVisibility(View.VISIBLE);
        }
        ((TextView) findViewById(R.id.txtHBN01)).setText("可用" + AppUtils.getHuiBiName(context));
        ((TextView) findViewById(R.id.txtHBN02)).setText("待收入" + AppUtils.getHuiBiName(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layoutHuiBiTab01:
                selectTopTab(((TextView) findViewById(R.id.txtHuiBiTab01)), findViewById(R.id.viewHuiBiTabLine01), 0);
                break;
            case R.id.layoutHuiBiTab02:
                selectTopTab(((TextView) findViewById(R.id.txtHuiBiTab02)), findViewById(R.id.viewHuiBiTabLine02), 1);
                break;
            // The "all" tab shows all three totals (income, expense, frozen); each other tab shows
            // only the total that matches its filter.
            case R.id.txtTab01:
                selectTab(0);
                findViewById(R.id.txtCount01).setVisibility(View.VISIBLE);
                findViewById(R.id.txtCount02).setVisibility(View.VISIBLE);
                findViewById(R.id.txtCount03).setVisibility(View.VISIBLE);
                break;
            case R.id.txtTab02:
                selectTab(1);
                findViewById(R.id.txtCount01).setVisibility(View.VISIBLE);
                findViewById(R.id.txtCount02).setVisibility(View.GONE);
                findViewById(R.id.txtCount03).setVisibility(View.GONE);
                break;
            case R.id.txtTab03:
                selectTab(2);
                findViewById(R.id.txtCount01).setVisibility(View.GONE);
                findViewById(R.id.txtCount02).setVisibility(View.VISIBLE);
                findViewById(R.id.txtCount03).setVisibility(View.GONE);
                break;
            case R.id.txtTab04:
                selectTab(3);
                findViewById(R.id.txtCount01).setVisibility(View.GONE);
                findViewById(R.id.txtCount02).setVisibility(View.GONE);
                findViewById(R.id.txtCount03).setVisibility(View.VISIBLE);
                break;

            // The dialog is built on first use and reused. Its callback stores the chosen month,
            // updates the label and calls autoRefresh, which runs the refresh listener and reloads
            // everything with the new filter.
            case R.id.layoutSelectDate:
                if (dateWhellDialog == null) {
                    dateWhellDialog = new DateWheelOnlyYearMonthDialog(context);
                    dateWhellDialog.setCallbackListener(searchTime -> {
                        HuiBiListActivity.this.searchTime = searchTime;
                        if (TextUtils.isEmpty(searchTime)) {
                            ((TextView) findViewById(R.id.txtDate)).setText("全部时间");
                        } else {
                            ((TextView) findViewById(R.id.txtDate)).setText(HuiBiListActivity.this.searchTime.split("-")[0] + "年" + HuiBiListActivity.this.searchTime.split("-")[1] + "月");
                        }
                        smartRefreshLayout.autoRefresh();
                    });
                }
                dateWhellDialog.show();
                break;
            case R.id.layoutSx:
                // The tag on layoutSx works as the toggle flag: null means collapsed and "on"
                // means expanded, and initSxLayout reads it.
                findViewById(R.id.layoutSx).setTag(findViewById(R.id.layoutSx).getTag() == null ? "on" : null);
                initSxLayout();
                break;

            case R.id.imgGT:
                // The question-mark icon toggles the tips image, and tapping the tips image hides
                // it again.
                findViewById(R.id.imgTips).setVisibility(findViewById(R.id.imgTips).getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                break;
            case R.id.imgTips:
                findViewById(R.id.imgTips).setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Shows or hides the filter tab row and its divider from the layoutSx tag, so it can be called
     * at startup and after each toggle.
     */
    void initSxLayout() {
        if (findViewById(R.id.layoutSx).getTag() == null) {
            findViewById(R.id.viewSxLine).setVisibility(View.INVISIBLE);
            findViewById(R.id.layoutSxTab).setVisibility(View.GONE);
        } else {
            findViewById(R.id.viewSxLine).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutSxTab).setVisibility(View.VISIBLE);
        }
    }

    //切换明细/待收入
    void selectTopTab(TextView textView, View line, int index) {
        ((TextView) findViewById(R.id.txtHuiBiTab01)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtHuiBiTab01)).setTextSize(15);
        ((TextView) findViewById(R.id.txtHuiBiTab01)).getPaint().setFakeBoldText(false);
        // Both tabs are reset to the unselected style first, then the chosen one is restyled, so
        // exactly one tab is highlighted however often this runs.
        findViewById(R.id.viewHuiBiTabLine01).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.txtHuiBiTab02)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtHuiBiTab02)).setTextSize(15);
        ((TextView) findViewById(R.id.txtHuiBiTab02)).getPaint().setFakeBoldText(false);
        findViewById(R.id.viewHuiBiTabLine02).setVisibility(View.INVISIBLE);

        // The selected tab gets darker, 16sp, fake-bold text and a visible underline.
        textView.setTextColor(Color.parseColor("#222222"));
        textView.setTextSize(16);
        textView.getPaint().setFakeBoldText(true);
        line.setVisibility(View.VISIBLE);
        switch (index) {
            case 0:
                // The visibility of layoutPage01 set here is what the refresh and load-more
                // listeners test, so this switch also decides whether those gestures fetch the
                // detail list.
                findViewById(R.id.layoutSticky).setTag("sticky");
                findViewById(R.id.layoutPage01).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutPage02).setVisibility(View.GONE);
                break;
            case 1:
                findViewById(R.id.layoutSticky).setTag("");
                findViewById(R.id.layoutPage01).setVisibility(View.GONE);
                findViewById(R.id.layoutPage02).setVisibility(View.VISIBLE);
                break;
        }
    }

    //切换Tab 全部/收入/支出/冻结
    void selectTab(int index) {
        // Changing the filter always resets to page 1 and reloads, so the list is replaced instead
        // of mixing rows from two filters.
        tabCurrent = index;
        int[] ids = {R.id.txtTab01, R.id.txtTab02, R.id.txtTab03, R.id.txtTab04};
        for (int i = 0; i < ids.length; i++) {
            if (tabCurrent == i) {
                ((TextView) findViewById(ids[i])).setTextColor(Color.parseColor("#675001"));
                ((TextView) findViewById(ids[i])).setBackgroundResource(R.drawable.bg_hb_l_sx_on);
            } else {
                ((TextView) findViewById(ids[i])).setTextColor(Color.parseColor("#666666"));
                ((TextView) findViewById(ids[i])).setBackgroundResource(R.drawable.bg_hb_l_sx_off);
            }
        }

        adapter.setPage(1);
        loadData();
    }


    /**
     * Null until the date selector is first tapped.
     */
    DateWheelOnlyYearMonthDialog dateWhellDialog;

    /**
     * Fetches the summary totals for the current month filter. Deposit mode sends the filter as
     * "appSearchTime" to the advance stats endpoint; otherwise it sends "searchTime" to the other
     * stats endpoint.
     */
    private void loadInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("userSN", UserUtil.getUserSN_R(context));
        if (isYCK) {
            param.put("appSearchTime", searchTime);
        } else {
            param.put("searchTime", searchTime);
        }
        new HttpUtils(context, isYCK ? PersonalAccessor.AdvancePersonalStats : PersonalAccessor.GetHuiBiStaticByUserSN, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    // Only code "1" updates the view. count5 is the headline total; count1, count2
                    // and count4 fill the income, expense and frozen labels.
                    if (object.optString("code", "").equals("1")) {
                        if (isYCK) {
                            String str = MethodUtils.formatNumberKeepZero(object.getJSONObject("data").optDouble("count5", 0));
                            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(str);
                            // The last two characters of the formatted total are drawn at 24dp. A
                            // string shorter than two characters makes setSpan throw, and the
                            // catch below logs it.
                            spanBuilder.setSpan(new AbsoluteSizeSpan(24, true), str.length() - 2, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ((TextView) findViewById(R.id.txtYCK)).setText(spanBuilder);
                            ((TextView) findViewById(R.id.txtCount01)).setText("收入 " + MethodUtils.formatNumberKeepZero(Double.valueOf(object.getJSONObject("data").optDouble("count1", 0))) + "元");
                            ((TextView) findViewById(R.id.txtCount02)).setText("支出 " + MethodUtils.formatNumberKeepZero(Double.valueOf(object.getJSONObject("data").optDouble("count2", 0))) + "元");
                            ((TextView) findViewById(R.id.txtCount03)).setText("冻结 " + MethodUtils.formatNumberKeepZero(Double.valueOf(object.getJSONObject("data").optDouble("count4", 0))) + "元");
                        } else {
                            ((TextView) findViewById(R.id.txtHuibi)).setText(object.getJSONObject("data").optString("count5", "0"));
                            ((TextView) findViewById(R.id.txtCount01)).setText("收入 " + object.getJSONObject("data").optString("count1", "0") + AppUtils.getHuiBiName(context));
                            ((TextView) findViewById(R.id.txtCount02)).setText("支出 " + object.getJSONObject("data").optString("count2", "0") + AppUtils.getHuiBiName(context));
                            ((TextView) findViewById(R.id.txtCount03)).setText("冻结 " + object.getJSONObject("data").optString("count4", "0") + AppUtils.getHuiBiName(context));
                        }
                    }
                } catch (Exception e) {
                    // Any parse or view failure is only logged; the labels keep their previous
                    // text.
                    LogUtils.show(e.toString());
                } finally {
                    // Runs after every success callback, even a failed parse, and sets the toolbar
                    // to the status-bar height plus the top bar's measured height. It does not run
                    // when getError is called.
                    CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                    params.height = MethodUtils.getStatusBarHeight(context) + layoutTopBar.getMeasuredHeight();
                    toolbar.setLayoutParams(params);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }


    /**
     * Requests one page of 30 rows for the current filter tab and month. The page number comes
     * from the adapter and only advances after a non-empty response.
     */
    private void loadData() {
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // Tab 0 leaves typeIds empty. For tab 3, for example, the array sent is [3].
        ArrayList<Integer> typeIds = new ArrayList<>();
        switch (tabCurrent) {
            case 3:
                typeIds.add(3);
                break;
            case 2:
                typeIds.add(2);
                break;
            case 1:
                typeIds.add(1);
                break;

        }
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", adapter.getPage());
        param.put("pageSize", 30);
        // Put06Data carries the user id, the month filter and the type ids as one nested "data"
        // object beside the paging fields.
        param.put("data", new Put06Data(UserUtil.getUserSN_R(context), searchTime, typeIds.toArray(new Integer[typeIds.size()])));
        new HttpUtils(context, isYCK ? PersonalAccessor.GetMobileAdvanceDetailsList : PersonalAccessor.AppGetHBDtailsList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if (object.optString("code", "").equals("1")) {
                        // The rows are read from pagedData.data. If that key is missing,
                        // getJSONObject throws, and the catch logs it.
                        ArrayList<HuiBiListData> arrayList = new Gson().fromJson(object.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HuiBiListData>>() {
                        }.getType());
                        if (arrayList != null && arrayList.size() != 0) {
                            // Page 1 replaces the adapter's list with a full notify. Later pages
                            // append, and only the new range is notified, starting at the old
                            // size.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(arrayList);
                                adapter.notifyDataSetChanged();
                            } else {
                                int start = adapter.getDatas().size();
                                adapter.getDatas().addAll(arrayList);
                                adapter.notifyItemRangeInserted(start, arrayList.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // Advancing the page only here means a failed or empty response
                            // retries the same page on the next load.
                            adapter.setPage(adapter.getPage() + 1);
                        } else {
                            // An empty first page clears the list and shows the no-data view. Any
                            // empty page ends load-more with no more data and shows a toast. A
                            // short page of under 30 rows still allows one more request.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Ends the load-more indicator on every success callback, including after
                    // finishLoadMoreWithNoMoreData and after a parse failure.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(param, 2);
    }

    /**
     * Loads the whole pending-income list in one request, with no paging and no month filter, and
     * fills the second page and its totals.
     */
    private void loadWaitHuiBiData() {
        findViewById(R.id.layoutNoDataPage02).setVisibility(View.GONE);
        Map<String, Object> param = new HashMap<>();
        param.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.AppGetWaitHBList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject object = new JSONObject(jsonStr);
                    if (object.optString("code", "").equals("1")) {
                        ArrayList<HuiBiWaitListData> arrayList = new Gson().fromJson(object.getJSONObject("data").getString("waitHBListModel"), new TypeToken<ArrayList<HuiBiWaitListData>>() {
                        }.getType());
                        // waitHBCount is read as an int and defaults to 0, then shown both in the
                        // header and in the list's total line.
                        String waitHBCount = String.valueOf(object.getJSONObject("data").optInt("waitHBCount", 0));
                        ((TextView) findViewById(R.id.txtWaitCount)).setText(waitHBCount);
                        ((TextView) findViewById(R.id.txtWaitCountInList)).setText("待结算合计 " + waitHBCount + AppUtils.getHuiBiName(context));

                        // A null or empty list clears the adapter and shows the second page's
                        // no-data view, which is hidden at the start of every call.
                        if (arrayList == null || arrayList.size() == 0) {
                            adapterPage02.setDatas(new ArrayList<>());
                            adapterPage02.notifyDataSetChanged();
                            findViewById(R.id.layoutNoDataPage02).setVisibility(View.VISIBLE);
                        } else {
                            adapterPage02.setDatas(arrayList);
                            adapterPage02.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Failures are only logged. There is no error callback handling, so the second
                    // page keeps whatever it showed before.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }
}
