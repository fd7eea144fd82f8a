/*
 * Shows a paged list from the QueryHmmRetailersJoinInfo request under three tabs, each sent as a
 * state of 0, 1 or 2, with pull-to-refresh and load-more paging of 15 rows. loadList is the single
 * request path; tab clicks and refresh go through loadFirstData, which resets paging to page 1
 * first. canLoadList works as a lock: it is cleared when a request starts and set again after the
 * response. While it is clear, loadFirstData and loadList return at once and onClick ignores every
 * view. The current page number lives in the adapter; page 1 replaces the adapter while later
 * pages are appended.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.ControlAreaApplyAdapter;
import com.allatro.huimaimai.model.ControlAreaApplyData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ControlAreaApplyActivity extends BaseActivity implements View.OnClickListener {

    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    /**
     * Replaced by a new adapter whenever page 1 loads, and it carries the page number that
     * loadList sends.
     */
    ControlAreaApplyAdapter adapter;

    /**
     * 0, 1 or 2 for the selected tab; it is sent as the request's state.
     */
    int listType = 0;
    /**
     * False while a request is in flight and for 200 ms after a handled response; onClick,
     * loadFirstData and loadList each check it first.
     */
    boolean canLoadList = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_area_apply);

        MethodUtils.setStatusBarBgColor(ControlAreaApplyActivity.this, "#ffffff");
        MethodUtils.setStatusBarTxtColor(this,true);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // The refresh indicator closes straight away rather than when the reload answers, and if a
        // request is already running loadFirstData returns without reloading.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            loadFirstData();

            refreshlayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadList();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ControlAreaApplyAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        loadList();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while a request is in flight, the back button included.
        if (canLoadList == false) {
            LogUtils.show("有数据正在加载，现在禁止操作");
            return;
        }

        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutTab01:
                // Tapping the already selected tab does nothing, so it does not reload.
                if (listType == 0) {
                    return;
                }

                ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#9700DD"));
                ((TextView) findViewById(R.id.txtTab01)).setTextSize(19);
                ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtTab02)).setTextSize(15);
                ((TextView) findViewById(R.id.txtTab03)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtTab03)).setTextSize(15);

                findViewById(R.id.viewTab01).setVisibility(View.VISIBLE);
                findViewById(R.id.viewTab02).setVisibility(View.INVISIBLE);
                findViewById(R.id.viewTab03).setVisibility(View.INVISIBLE);

                listType = 0;

                // Switching tabs restarts at page 1 for the new state; the old rows stay on screen
                // until page 1 of the new tab arrives.
                loadFirstData();

                break;
            case R.id.layoutTab02:
                if (listType == 1) {
                    return;
                }

                ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtTab01)).setTextSize(15);
                ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#9700DD"));
                ((TextView) findViewById(R.id.txtTab02)).setTextSize(19);
                ((TextView) findViewById(R.id.txtTab03)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtTab03)).setTextSize(15);

                findViewById(R.id.viewTab01).setVisibility(View.INVISIBLE);
                findViewById(R.id.viewTab02).setVisibility(View.VISIBLE);
                findViewById(R.id.viewTab03).setVisibility(View.INVISIBLE);

                listType = 1;

                loadFirstData();

                break;
            case R.id.layoutTab03:
                if (listType == 2) {
                    return;
                }

                ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtTab01)).setTextSize(15);
                ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtTab02)).setTextSize(15);
                ((TextView) findViewById(R.id.txtTab03)).setTextColor(Color.parseColor("#9700DD"));
                ((TextView) findViewById(R.id.txtTab03)).setTextSize(19);

                findViewById(R.id.viewTab01).setVisibility(View.INVISIBLE);
                findViewById(R.id.viewTab02).setVisibility(View.INVISIBLE);
                findViewById(R.id.viewTab03).setVisibility(View.VISIBLE);

                listType = 2;

                loadFirstData();

                break;
        }
    }

    void loadFirstData() {
        if (canLoadList == false) {
            LogUtils.show("接口解析未完成，禁止再次请求");
            return;
        }
        // Clears a no-more-data mark left by the previous tab or an earlier end of paging, so
        // load-more works again.
        smartRefreshLayout.setNoMoreData(false);
        adapter.setPage(1);
        loadList();
    }

    /**
     * Requests one page for the selected tab at the adapter's current page; it runs only when the
     * lock is open and keeps it closed for the whole round trip.
     */
    public void loadList() {
        if (canLoadList == false) {
            LogUtils.show("接口解析未完成，禁止再次请求");
            return;
        }

        canLoadList = false;

        // The tab is captured so the callback can tell whether the selection still matches this
        // request.
        int requestTag = listType;//加个标识

        Map<String, Object> param = new HashMap<>();
        param.put("pageSize", "15");
        param.put("pageIndex", String.valueOf(adapter.getPage()));
        param.put("state", String.valueOf(requestTag));

        new HttpUtils(context, PersonalAccessor.QueryHmmRetailersJoinInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String info) {

                // A response for a tab other than the selected one is dropped so it cannot fill
                // the wrong list.
                if (requestTag != listType) {
                    LogUtils.show("请求数据的栏目是" + requestTag + " ，现在的栏目是" + listType + "，所以不加载此数据");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(info);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String data = jsonObject.getJSONObject("pagedData").optString("data", "");

                        //暂无是否加入汇买卖
                        findViewById(R.id.layoutBrandNoJoinTips).setVisibility(View.GONE);

                        // An empty data string returns here, still inside the try, so the finally
                        // block still ends load-more and reopens the lock.
                        if (TextUtils.isEmpty(data)) {
                            return;
                        }

                        ArrayList<ControlAreaApplyData> list = new Gson().fromJson(data, new TypeToken<ArrayList<ControlAreaApplyData>>() {
                        }.getType());

                        // An empty page ends paging: on page 1 the list is cleared and the tip
                        // shown, on a later page only a toast appears and the page number stays
                        // unchanged.
                        if (list == null || list.size() == 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();

                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();

                                //暂无是否加入汇买卖
                                findViewById(R.id.layoutBrandNoJoinTips).setVisibility(View.VISIBLE);
                            } else {
                                UiUtils.toast(context, "没有更多了");
                            }
                            return;
                        }

                        if (adapter.getPage() == 1) {
                            // Page 1 swaps in a new adapter built on this list, which drops rows
                            // from an earlier tab or refresh.
                            adapter = new ControlAreaApplyAdapter(context, list);
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Later pages are appended: with 15 rows shown and 15 new ones,
                            // position is 15 and rows 15 to 29 are announced as inserted.
                            int position = adapter.getDatas().size();
                            adapter.getDatas().addAll(list);
                            adapter.notifyItemRangeInserted(position, list.size());
                        }


                        smartRefreshLayout.setNoMoreData(false);

                        // The page is advanced on the adapter now in the field, which after page 1
                        // is the one just created, so the next load-more asks for the following
                        // page.
                        adapter.setPage(adapter.getPage() + 1);
                    }

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on success, on an empty result and on parse errors, so the load-more
                    // indicator closes after each handled response.
                    smartRefreshLayout.finishLoadMore();

                    // The lock reopens 200 ms later rather than at once, so taps and load calls in
                    // that window are still ignored.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canLoadList = true;
                        }
                    }, 200);
                }

            }

            @Override
            public void getError() {
                // On a network error the indicator closes and the lock reopens at once, with no
                // delay and no change to the list or page.
                smartRefreshLayout.finishLoadMore();
                canLoadList = true;
            }
        }).enqueueJson(param, 2);
    }
}
