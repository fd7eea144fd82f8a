/*
 * Shows a paged list of withdrawal records, filtered by one of four status tabs. onCreate sets up
 * the list and pull-to-refresh, then taps the first tab. Each tab tap, refresh or matching event
 * resets the adapter's page to 1 and calls loadData. loadData sends that page index with a status
 * filter and replaces or appends rows when the response arrives. The adapter's page counter is the
 * shared paging state: loadData reads it for the request and advances it only after a non-empty
 * page, so anything that starts over must reset it first.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdAllCashAdapter;
import com.allatro.huimaimai.model.HxdCashListData;
import com.allatro.huimaimai.model.Put18Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//提现记录
public class HxdAllCashListActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = HxdAllCashListActivity.this;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    HxdAllCashAdapter adapter;
    /**
     * Index of the selected tab, 0 to 3; loadData turns it into the status filter.
     */
    int tabCurrent = 0;
    /**
     * Passed into Put18Data as the time filter on every list request.
     */
    String searchTime = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_all_cash_list);

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and also keeps the page counter that loadData reads and
        // advances.
        adapter = new HxdAllCashAdapter(context, new ArrayList<HxdCashListData>());
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        // Pull-to-refresh starts again from page 1; finishRefresh runs right after the request is
        // issued, not in its callback, so the spinner does not wait for the response.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.setPage(1);
            loadData();
            refreshLayout.finishRefresh();
        });
        // Load-more leaves the page alone, so it fetches whatever page the last successful load
        // advanced the counter to.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());

        setEventListener(new EventListener() {
            @Override
            public void callback(Object data) {
                // Only this exact string triggers a reload; autoRefresh runs the refresh listener
                // above, which resets the page before loading.
                if (data instanceof String && String.valueOf(data).equals("HxdAllCashListActivity_updateList")) {
                    smartRefreshLayout.autoRefresh();
                }
            }
        });

        // Initial styling and the first load go through the same path as a user tapping the first
        // tab.
        onClick(findViewById(R.id.txtTab01));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtTab01:
                selectTab(0);
                break;
            case R.id.txtTab02:
                selectTab(1);
                break;
            case R.id.txtTab03:
                selectTab(2);
                break;
            case R.id.txtTab04:
                selectTab(3);
                break;
        }
    }

    /**
     * Highlights the chosen tab and greys out the other three, then reloads from page 1 so rows
     * from the previous filter are replaced rather than appended.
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

    private void loadData() {
        // The empty-state view is hidden before every request and shown again only when page 1
        // comes back empty.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        //按当前标签设置状态筛选，第一个标签不传
        ArrayList<Integer> statusList = new ArrayList<>();
        // Tab 0 sends no status, tab 1 sends 1, tab 2 sends 3, tab 3 sends -1; for example,
        // tapping the third tab posts a status array of [3].
        switch (tabCurrent) {
            case 1:
                statusList.add(1);
                break;
            case 2:
                statusList.add(3);
                break;
            case 3:
                statusList.add(-1);
                break;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", adapter.getPage());
        params.put("pageSize", 30);
        params.put("data", new Put18Data(true, searchTime, statusList.toArray(new Integer[statusList.size()])));
        new HttpUtils(context, PersonalAccessor.GetWithdrawalList, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    // Returning here still runs the finally block, so the load-more spinner stops
                    // even when the server reports failure.
                    if (!obj.optString("code", "").equals("1")) {
                        return;
                    }
                    Gson gson = new Gson();
                    // Rows come from pagedData.data; if either key is missing, a JSONException is
                    // thrown, caught below and logged, and the list is left unchanged.
                    ArrayList<HxdCashListData> list = gson.fromJson(obj.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdCashListData>>() {
                    }.getType());
                    // An empty page clears the list and shows the empty state only on page 1; on
                    // any page it marks the end of data and leaves the page counter where it is.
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

                    // Page 1 replaces the rows; later pages append and notify only the new range.
                    // For example, 30 rows already shown plus 12 new ones gives
                    // notifyItemRangeInserted(30, 12).
                    if (adapter.getPage() == 1) {
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        int oldSize = adapter.getDatas().size();
                        adapter.getDatas().addAll(list);
                        adapter.notifyItemRangeInserted(oldSize, list.size());
                    }

                    // Clears any earlier no-more-data state, so load-more works again after a
                    // refresh or tab change that brings data back.
                    smartRefreshLayout.setNoMoreData(false);
                    adapter.setPage(adapter.getPage() + 1);
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on every path through the callback, including early returns and
                    // exceptions, so the footer never stays stuck loading.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // On a network error the page counter is not advanced, so the next load-more asks
                // for the same page again.
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(params, 2);
    }
}
