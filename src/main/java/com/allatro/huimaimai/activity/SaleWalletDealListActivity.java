/*
 * Shows a paged list of the signed-in club's distribution orders, switched between two status tabs
 * (1 and 2) and four time filters, with commission totals above the list. Every tab, time, search
 * or pull-to-refresh change goes through loadAll, which resets the page to 1 and fires one list
 * request and two totals requests. The state fields tabStatus, timeStatus, searchKey, beginTime
 * and endTime are read by both loadData and loadMoneyDatas, so they must be set before loadAll
 * runs. Scrolling to the end calls loadData alone, using the page number kept in the adapter.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.WalletDealAdapter;
import com.allatro.huimaimai.model.Put15Data;
import com.allatro.huimaimai.model.WalletDealData;
import com.allatro.huimaimai.model.WalletProfitData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DateWheelDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SaleWalletDealListActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    ImageView imgClear;
    TextView txt02, txt03;
    View txtLine02, txtLine03;
    EditText editText;
    SwipeRefreshLayout swipeRefreshLayout;
    XRecyclerView recyclerView;
    WalletDealAdapter adapter;
    DateWheelDialog dateWhellDialog;
    /**
     * tabStatus is 1 or 2 and is sent as the order status. timeStatus is 0 to 2 for the three
     * preset time tabs, or 3 once a custom range has been picked in the date dialog.
     */
    int tabStatus = 1, timeStatus = 0;
    /**
     * beginTime and endTime are only set by the date dialog, but both requests always send them,
     * whatever timeStatus is.
     */
    String searchKey = "", beginTime = "", endTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_deal_list);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        editText = findViewById(R.id.editText);
        imgClear = findViewById(R.id.imgClear);
        txt02 = findViewById(R.id.txt02);
        txt03 = findViewById(R.id.txt03);
        txtLine02 = findViewById(R.id.txtLine02);
        txtLine03 = findViewById(R.id.txtLine03);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // An empty adapter is set up front so loadAll can call setPage and getPage before the
        // first response arrives.
        adapter = new WalletDealAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The list's own pull-to-refresh is off because the surrounding SwipeRefreshLayout handles
        // refresh. Load-more stays on and fetches the page number held by the adapter.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });

        // 下拉刷新
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#f93b31"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAll();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is INVISIBLE rather than GONE, so the search row keeps its layout
                // while the field is empty.
                if (TextUtils.isEmpty(editText.getText())) {
                    imgClear.setVisibility(View.INVISIBLE);
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes only the keyboard's search action. Any other action returns false, so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch();
                    return true;
                }
                return false;
            }
        });

        // With tabStatus 1 and timeStatus 0 as starting values, both calls only style the first
        // tab and the first time chip, then return early. The single initial fetch therefore comes
        // from loadAll.
        onClick(findViewById(R.id.txt02));
        onClick(findViewById(R.id.txtTime01));
        loadAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSearch:
                goSearch();
                break;
            case R.id.imgClear:
                editText.setText("");
                // searchKey is cleared as well as the field, because loadData sends searchKey and
                // not the live text.
                searchKey = "";
                loadAll();
                break;
            case R.id.txt02:
                findViewById(R.id.layoutMoney01).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutMoney02).setVisibility(View.INVISIBLE);
                findViewById(R.id.layoutMoney03).setVisibility(View.GONE);
                selectTab(txt02, txtLine02);
                // Tapping the tab that is already selected only restyles it. Switching tabs clears
                // the search, resets the time filter to the first chip and reloads.
                if (tabStatus == 1) return;
                tabStatus = 1;
                editText.setText("");
                searchKey = "";
                timeStatus = 0;
                selectTimeTab(findViewById(R.id.txtTime01));
                loadAll();
                break;
            case R.id.txt03:
                findViewById(R.id.layoutMoney01).setVisibility(View.GONE);
                findViewById(R.id.layoutMoney02).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutMoney03).setVisibility(View.VISIBLE);
                selectTab(txt03, txtLine03);
                if (tabStatus == 2) return;
                tabStatus = 2;
                editText.setText("");
                searchKey = "";
                timeStatus = 0;
                selectTimeTab(findViewById(R.id.txtTime01));
                loadAll();
                break;
            case R.id.txtTime01:
                selectTimeTab((TextView) v);
                // Each preset time chip reloads only when timeStatus actually changes. Tapping the
                // current chip only restyles it.
                if (timeStatus == 0) return;
                timeStatus = 0;
                loadAll();
                break;
            case R.id.txtTime02:
                selectTimeTab((TextView) v);
                if (timeStatus == 1) return;
                timeStatus = 1;
                loadAll();
                break;
            case R.id.txtTime03:
                selectTimeTab((TextView) v);
                if (timeStatus == 2) return;
                timeStatus = 2;
                loadAll();
                break;
            case R.id.txtTime04:
                // The dialog and its callback are created once. The callback keeps this first v,
                // which is always the txtTime04 view.
                if (dateWhellDialog == null) {
                    dateWhellDialog = new DateWheelDialog(context);
                    dateWhellDialog.setCallbackListener((beginDate, endDate) -> {
                        // The dialog's dates are widened to whole days, so the range 2 to 5 is
                        // sent as the start of day 2 through 23:59:59 of day 5.
                        beginTime = beginDate + " 00:00:00";
                        endTime = endDate + " 23:59:59";
                        selectTimeTab((TextView) v);
                        timeStatus = 3;
                        loadAll();
                        // This must come after selectTimeTab, which hides layoutTime. Reversing
                        // the order would hide the chosen range.
                        findViewById(R.id.layoutTime).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtDate01)).setText(beginDate);
                        ((TextView) findViewById(R.id.txtDate02)).setText(endDate);
                    });
                }
                dateWhellDialog.show();
                break;
        }
    }

    /**
     * Resets both tabs to the unselected look, then marks the given tab as larger, bold, dark and
     * underlined.
     */
    void selectTab(TextView txt, View txtLine) {
        txt02.setTextSize(15);
        txt03.setTextSize(15);
        txt02.getPaint().setFakeBoldText(false);
        txt03.getPaint().setFakeBoldText(false);
        txt02.setTextColor(Color.parseColor("#777777"));
        txt03.setTextColor(Color.parseColor("#777777"));
        txtLine02.setVisibility(View.INVISIBLE);
        txtLine03.setVisibility(View.INVISIBLE);
        txt.setTextSize(16);
        txt.getPaint().setFakeBoldText(true);
        txt.setTextColor(Color.parseColor("#222222"));
        txtLine.setVisibility(View.VISIBLE);
    }

    void selectTimeTab(TextView txt) {
        // Hides the custom date row every time, so it shows only while the custom range chip is
        // the last one chosen.
        findViewById(R.id.layoutTime).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.txtTime01)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTime02)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTime03)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTime04)).setTextColor(Color.parseColor("#777777"));

        findViewById(R.id.txtTime01).setBackgroundResource(R.drawable.bg_swd_grey);
        findViewById(R.id.txtTime02).setBackgroundResource(R.drawable.bg_swd_grey);
        findViewById(R.id.txtTime03).setBackgroundResource(R.drawable.bg_swd_grey);
        findViewById(R.id.txtTime04).setBackgroundResource(R.drawable.bg_swd_grey);

        txt.setTextColor(Color.parseColor("#675001"));
        txt.setBackgroundResource(R.drawable.bg_swd_yellow);
    }

    void goSearch() {
        // Trims the text first, so whitespace-only input counts as empty. An empty query shows a
        // toast and keeps the previous searchKey without reloading.
        String searchKey02 = editText.getText().toString().trim();
        if (TextUtils.isEmpty(searchKey02)) {
            UiUtils.toast(context, "搜索内容不能为空");
        } else {
            searchKey = searchKey02;
            loadAll();
        }
    }

    void loadAll() {
        // Hides the keyboard, sets the page back to 1, then requests the list and both totals.
        // Status "1" fills the first tab's amount, and "2" fills the second tab's two amounts.
        UiUtils.keyboardGone(imgClear);
        adapter.setPage(1);
        loadData();
        loadMoneyDatas("1");
        loadMoneyDatas("2");
    }

    public void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("pageSize", "20");
        // pageIndex comes from the adapter, so the same method serves both a fresh load (page 1)
        // and load-more.
        param.put("pageIndex", String.valueOf(adapter.getPage()));

        Put15Data data = new Put15Data();
        data.setClubSN(UserUtil.getUserSN_R(context));
        data.setOrderCode(searchKey);
        data.setStatus(tabStatus);
        data.setTimeStatus(timeStatus);
        data.setBeginTime(beginTime);
        data.setEndTime(endTime);
        param.put("data", data);

        new HttpUtils(context, PersonalAccessor.ClubGetDistributionOrderList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                // The empty-state view is hidden on every response and shown again below only when
                // a successful response leaves the adapter with no rows.
                findViewById(R.id.layoutNoLogTips).setVisibility(View.GONE);
                try {
                    JSONObject jb = new JSONObject(json);
                    if (jb.optString("code", "").equals("1")) {
                        JSONObject jbD = jb.getJSONObject("pagedData");
                        String formatData = jbD.optString("data", "");
                        if (!TextUtils.isEmpty(formatData)) {
                            Gson g = new Gson();
                            ArrayList<WalletDealData> dataArrayList = g.fromJson(formatData, new TypeToken<ArrayList<WalletDealData>>() {
                            }.getType());
                            // Page 1 replaces the whole adapter so earlier results and filters are
                            // dropped. Later pages are appended to the current adapter's rows.
                            if (adapter.getPage() == 1) {
                                adapter = new WalletDealAdapter(context, dataArrayList);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.getDatas().addAll(dataArrayList);
                                adapter.notifyDataSetChanged();
                            }
                            // An empty page disables load-more. A non-empty page advances the
                            // counter, so after page 1 the next scroll asks for page 2, and so on.
                            if (dataArrayList.size() == 0) {
                                recyclerView.setLoadingMoreEnabled(false);
                                LogUtils.show("正常格式化，size=0，没有加载更多");
                            } else {
                                recyclerView.setLoadingMoreEnabled(true);
                                adapter.setPage(adapter.getPage() + 1);
                            }
                        } else {
                            // A missing or empty data field on page 1 resets the list to empty. On
                            // a later page it keeps what is shown. Either way, load-more stops.
                            if (adapter.getPage() == 1) {
                                adapter = new WalletDealAdapter(context, new ArrayList<>());
                                recyclerView.setAdapter(adapter);
                            }
                            recyclerView.setLoadingMoreEnabled(false);
                            LogUtils.show("需要格式化的字段为空，没有加载更多");
                        }

                        if (adapter != null && adapter.getDatas() != null && adapter.getDatas().size() == 0) {
                            findViewById(R.id.layoutNoLogTips).setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs even when parsing throws, so both the swipe spinner and the load-more
                    // footer always stop.
                    swipeRefreshLayout.setRefreshing(false);
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void getError() {
                // A failed request leaves the list and page counter unchanged, so the user can
                // retry by pulling or scrolling again.
                UiUtils.toast(context, "请求失败，请重试！");
                swipeRefreshLayout.setRefreshing(false);
                recyclerView.loadMoreComplete();
            }
        }).enqueueJson(param, 2);
    }

    /**
     * Sends only the club, status and time filters, never searchKey, so the totals ignore the
     * search box. Errors are swallowed, which leaves the last shown amounts in place.
     */
    private void loadMoneyDatas(String status) {
        Map<String, Object> param = new HashMap<>();
        param.put("ClubSN", UserUtil.getUserSN_R(context));
        param.put("Status", status);
        // Here the time filter is sent as a string field named TimeStatus, not inside a data
        // object as the list request does.
        param.put("TimeStatus", String.valueOf(timeStatus));
        param.put("BeginTime", beginTime);
        param.put("EndTime", endTime);

        new HttpUtils(context, PersonalAccessor.ClubGetDistributionOrderCommision, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jb = new JSONObject(json);
                    if (jb.optString("code", "").equals("1")) {
                        JSONObject jbD = jb.getJSONObject("data");
                        String formatData = jbD.optString("data", "");
                        Gson g = new Gson();
                        ArrayList<WalletProfitData> dataArrayList = g.fromJson(formatData, new TypeToken<ArrayList<WalletProfitData>>() {
                        }.getType());
                        // Sums every returned row as BigDecimal; concatenating its double means
                        // 10.0 + 2.5 shows as "￥12.5" and 10 as "￥10.0".
                        BigDecimal sumClubCommision = BigDecimal.ZERO, sumClubCommision2 = BigDecimal.ZERO;
                        // A null list, for example from an empty data string, leaves both sums at
                        // zero, so the amounts show as ￥0.0.
                        if (dataArrayList != null) for (WalletProfitData data : dataArrayList) {
                            sumClubCommision = sumClubCommision.add(BigDecimal.valueOf(data.getSumClubCommision()));
                            sumClubCommision2 = sumClubCommision2.add(BigDecimal.valueOf(data.getSumClubCommision2()));
                        }
                        // Status "1" reads only the first sum, while status "2" fills two fields
                        // from the two different sums.
                        if (status.equals("1")) {
                            ((TextView) findViewById(R.id.txtMoney01)).setText("￥" + sumClubCommision.doubleValue());
                        }
                        if (status.equals("2")) {
                            ((TextView) findViewById(R.id.txtMoney02)).setText("￥" + sumClubCommision.doubleValue());
                            ((TextView) findViewById(R.id.txtMoney03)).setText("￥" + sumClubCommision2.doubleValue());
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(param, 2);
    }
}
