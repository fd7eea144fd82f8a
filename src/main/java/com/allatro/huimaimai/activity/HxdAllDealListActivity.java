/*
 * Shows the transaction records for one month. A header shows summary totals loaded by loadInfo,
 * and below it a paged list, loaded by loadData, is filtered by one of four type tabs. searchTime
 * is the month filter both requests share. It starts as the current year and month, and the date
 * dialog replaces it, possibly with an empty value. A date choice triggers autoRefresh, whose
 * listener reloads the header and the first page together. Paging uses the adapter's page counter:
 * it is reset to 1 on refresh or tab change and advanced after each non-empty page. A
 * sticky-scroll callback recolours the top bars, and a tag on layoutSx acts as the open/closed
 * flag for the filter panel.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdAllDealAdapter;
import com.allatro.huimaimai.model.HuiBiListData;
import com.allatro.huimaimai.model.HxdWalletInfoData;
import com.allatro.huimaimai.model.Put06Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DateWheelOnlyYearMonthDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

//交易记录
public class HxdAllDealListActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = HxdAllDealListActivity.this;
    /**
     * Created on the first date tap and reused afterwards, so its callback is registered only
     * once.
     */
    DateWheelOnlyYearMonthDialog dateWhellDialog;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    HxdAllDealAdapter adapter;
    /**
     * Index of the selected tab, 0 to 3; it picks the type filter in loadData and which totals
     * stay visible.
     */
    int tabCurrent = 0;
    /**
     * Month filter sent by both loadInfo and loadData, as year and month joined by "-"; the month
     * is not zero-padded.
     */
    String searchTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_all_deal_list);

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdAllDealAdapter(context, new ArrayList<HuiBiListData>());
        recyclerView.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added; March gives 3, not 2.
        int month = calendar.get(Calendar.MONTH) + 1;
        ((TextView) findViewById(R.id.txtDate)).setText(year + "年" + month + "月");
        // searchTime is set before loadInfo and the first tab load below, so both start with the
        // current month.
        searchTime = year + "-" + month;

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        // Refresh reloads the header too, because the totals also depend on searchTime.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadInfo();

            adapter.setPage(1);
            loadData();
            refreshLayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());

        StickyScrollView stickyScrollView = findViewById(R.id.stickyScrollView);
        // Once the sticky area shows, the top bar and sticky background turn opaque white; when it
        // hides, they go back to transparent.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                findViewById(R.id.layoutTop).setBackgroundColor(Color.parseColor("#ffffff"));
                findViewById(R.id.layoutBgSticky).setBackgroundColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void stickyHide() {
                findViewById(R.id.layoutTop).setBackgroundColor(Color.TRANSPARENT);
                findViewById(R.id.layoutBgSticky).setBackgroundColor(Color.TRANSPARENT);
            }
        });

        loadInfo();

        // Applies the panel's initial open or closed state from the current tag of layoutSx.
        initSxLayout();

        // Goes through onClick rather than selectTab, so the first load also sets which totals
        // labels are visible.
        onClick(findViewById(R.id.txtTab01));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgTips01:
            case R.id.imgTips02:
                // Either tips icon toggles only imgTips02; INVISIBLE keeps its space, so the
                // layout does not shift.
                findViewById(R.id.imgTips02).setVisibility(findViewById(R.id.imgTips02).getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
            case R.id.layoutSelectDate:
                if (dateWhellDialog == null) {
                    dateWhellDialog = new DateWheelOnlyYearMonthDialog(context);
                    // An empty date shows "全部时间". Otherwise the "-" separated value is split into
                    // year and month for the label. autoRefresh then reloads the header and page 1
                    // with the new filter.
                    dateWhellDialog.setCallbackListener(date -> {
                        searchTime = date;
                        if (TextUtils.isEmpty(searchTime)) {
                            ((TextView) findViewById(R.id.txtDate)).setText("全部时间");
                        } else {
                            ((TextView) findViewById(R.id.txtDate)).setText(searchTime.split("-")[0] + "年" + searchTime.split("-")[1] + "月");
                        }
                        smartRefreshLayout.autoRefresh();
                    });
                }
                dateWhellDialog.show();
                break;
            case R.id.layoutSx:
                // The tag is the only open/closed state: null means closed and "on" means open,
                // and each tap flips it.
                findViewById(R.id.layoutSx).setTag(findViewById(R.id.layoutSx).getTag() == null ? "on" : null);
                initSxLayout();
                break;
            case R.id.txtTab01:
                selectTab(0);

                // The first tab shows all three totals; the others show only the one matching
                // their type: income, then expense, then frozen.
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
        }
    }

    void initSxLayout() {
        // Closed: the divider becomes INVISIBLE but keeps its height, while the tab strip is
        // removed with GONE.
        if (findViewById(R.id.layoutSx).getTag() == null) {
            findViewById(R.id.viewSxLine).setVisibility(View.INVISIBLE);
            findViewById(R.id.layoutSxTab).setVisibility(View.GONE);
        } else {
            findViewById(R.id.viewSxLine).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutSxTab).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Highlights the chosen tab and greys out the others, then reloads from page 1 so rows are
     * replaced rather than appended.
     */
    void selectTab(int index) {
        tabCurrent = index;
        int[] viewIds = new int[]{R.id.txtTab01, R.id.txtTab02, R.id.txtTab03, R.id.txtTab04};
        for (int i = 0; i < 4; i++) {
            if (tabCurrent == i) {
                ((TextView) findViewById(viewIds[i])).setTextColor(Color.parseColor("#675001"));
                ((TextView) findViewById(viewIds[i])).setBackgroundResource(R.drawable.bg_hb_l_sx_on);
            } else {
                ((TextView) findViewById(viewIds[i])).setTextColor(Color.parseColor("#666666"));
                ((TextView) findViewById(viewIds[i])).setBackgroundResource(R.drawable.bg_hb_l_sx_off);
            }
        }
        adapter.setPage(1);
        loadData();
    }

    private void loadInfo() {
        HashMap<String, Object> params = new HashMap<>();
        // The header totals are requested for the same user and month as the list.
        params.put("userSN", UserUtil.getUserSN_R(context));
        params.put("appSearchTime", searchTime);
        new HttpUtils(context, PersonalAccessor.HxdAdvancePersonalStats, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    if (!obj.optString("code", "").equals("1")) {
                        return;
                    }
                    Gson gson = new Gson();
                    // data is parsed from the "data" field; a missing key throws, and the
                    // exception is caught and logged below.
                    HxdWalletInfoData data = gson.fromJson(obj.getString("data"), new TypeToken<HxdWalletInfoData>() {
                    }.getType());

                    ((TextView) findViewById(R.id.txt01)).setText(MethodUtils.formatNumberKeepZero(data.getCount5()));
                    ((TextView) findViewById(R.id.txtCount01)).setText("收入 " + MethodUtils.formatNumberKeepZero(data.getCount1()) + "元");
                    ((TextView) findViewById(R.id.txtCount02)).setText("支出 " + MethodUtils.formatNumberKeepZero(data.getCount2()) + "元");
                    ((TextView) findViewById(R.id.txtCount03)).setText("冻结 " + MethodUtils.formatNumberKeepZero(data.getCount4()) + "元");
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    private void loadData() {
        // The empty-state view is hidden before each request and shown again only if page 1
        // returns no rows.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        //按当前标签设置类型筛选，第一个标签不传
        ArrayList<Integer> statusList = new ArrayList<>();
        // Tab 0 sends no type; tabs 1, 2 and 3 send types 1, 2 and 3. For example, the second tab
        // posts [1].
        switch (tabCurrent) {
            case 1:
                statusList.add(1);
                break;
            case 2:
                statusList.add(2);
                break;
            case 3:
                statusList.add(3);
                break;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", adapter.getPage());
        params.put("pageSize", 30);
        // The request data carries the user SN, the month filter (possibly empty after the dialog)
        // and the type array.
        params.put("data", new Put06Data(UserUtil.getUserSN_R(context), searchTime, statusList.toArray(new Integer[statusList.size()])));
        new HttpUtils(context, PersonalAccessor.HxdGetMobileAdvanceDetailsList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // Returning early still runs the finally block, so the load-more footer is
                    // released.
                    if (!obj.optString("code", "").equals("1")) {
                        return;
                    }

                    Gson gson = new Gson();
                    ArrayList<HuiBiListData> list = gson.fromJson(obj.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HuiBiListData>>() {
                    }.getType());
                    // No rows: page 1 clears the list and shows the empty state, and any page
                    // marks the end of data without advancing the counter.
                    if (list == null || list.size() == 0) {
                        if (adapter.getPage() == 1) {
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();

                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }

                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }

                    // Page 1 replaces the rows; later pages append and notify only the inserted
                    // range, for example 30 rows plus 5 gives notifyItemRangeInserted(30, 5).
                    if (adapter.getPage() == 1) {
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        int oldSize = adapter.getDatas().size();
                        adapter.getDatas().addAll(list);
                        adapter.notifyItemRangeInserted(oldSize, list.size());
                    }

                    // Re-enables load-more after an earlier end-of-data state, for example after
                    // the month changes.
                    smartRefreshLayout.setNoMoreData(false);
                    // The page advances only after a non-empty page, so the next load-more asks
                    // for the following page.
                    adapter.setPage(adapter.getPage() + 1);
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on every path, including early returns and exceptions, so the footer
                    // never stays loading.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A failed request leaves the page counter as it was, so load-more retries the
                // same page.
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(params, 2);
    }
}
