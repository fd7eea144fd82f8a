/*
 * Shows a paged customer list ordered by one of two tabs, with the total customer count above it.
 * A tab tap goes through selectTabSort, which flips the shared sortType between 0 and 1 and writes
 * the order type and the active sort key into putHxdCustomerData. selectTabUI then redraws both
 * tabs and calls loadAll to fetch page 1. Pull-to-refresh and load-more reuse the same request
 * object, so they keep the current sort.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdCustomerAdapter;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.HxdCustomerData;
import com.allatro.huimaimai.model.PutHxdCustomerData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 客户列表
 */
public class HxdCustomerListActivityBak extends BaseFragmentActivity implements View.OnClickListener {

    Context context = this;
    public StickyScrollView stickyScrollView;
    RecyclerView recyclerView;
    HxdCustomerAdapter adapter;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Request body shared by every list call. Only selectTabSort changes it, and each request map
     * holds this same instance.
     */
    PutHxdCustomerData putHxdCustomerData = new PutHxdCustomerData();
    /**
     * Flips between 0 and 1 on every tab tap. It starts at 0, so the first-tab tap in onCreate
     * makes it 1.
     */
    int sortType = 0;
    /**
     * True until the second tab is tapped for the first time; that tap forces sortType to 0 before
     * the flip.
     */
    boolean justOneRun = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_customer_list_bak);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdCustomerAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        //刷新相当于重新加载
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setNoMoreData(false);
                loadAll();
                refreshlayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadListData();
            }
        });

        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {

            }

            @Override
            public void stickyHide() {

            }
        });

        // Calls onClick directly for the first tab. This flips sortType from 0 to 1, sets the
        // latest-order-time flag and loads page 1.
        onClick(findViewById(R.id.layoutTab01));
        new AppUtils().countAction(context, 23, new CountType23Data("客户管理页面浏览"));
    }

    /**
     * Resetting the page to 1 makes the next loadListData replace the rows instead of appending to
     * them.
     */
    void loadAll() {
        adapter.setPage(1);
        loadListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutTab01:
                selectTabSort(0);
                break;
            case R.id.layoutTab02:
                // The first tap on tab two sets sortType to 0, so the flip in selectTabSort gives
                // 1, the same direction the first tab got in onCreate. Later taps only flip. For
                // example: start gives 1, a second tap on tab one gives 0, and the first tap on
                // tab two resets to 0 and then flips to 1.
                if (justOneRun) {
                    justOneRun = false;
                    sortType = 0;  //点击前进行了翻转的。
                }
                selectTabSort(1);
                break;

        }
    }

    /**
     * Every call flips sortType, including a switch between tabs, so the direction is not kept per
     * tab. Both key flags are cleared first, then only the flag for pos is set to 1: pos 0 sets
     * setIsLastestOrderTime and pos 1 sets setIsOrderAmount.
     */
    void selectTabSort(int pos) {
        int sortTypeTemp = sortType == 1 ? 0 : 1;
        sortType = sortTypeTemp;
        putHxdCustomerData.setOrderType(sortType);
        putHxdCustomerData.setIsLastestOrderTime(0);
        putHxdCustomerData.setIsOrderAmount(0);
        switch (pos) {
            case 0:
                putHxdCustomerData.setIsLastestOrderTime(1);
                break;
            case 1:
                putHxdCustomerData.setIsOrderAmount(1);
                break;
        }

        selectTabUI(pos);

    }

    /**
     * Enlarges and bolds the selected tab's text, shows its underline and sets its sort icon; the
     * other tab gets smaller grey text, no underline and the neutral icon.
     */
    void selectTabUI(int pos) {

        int[] ids01 = new int[]{R.id.txtTab01, R.id.txtTab02};
        int[] ids02 = new int[]{R.id.tabLine01, R.id.tabLine02};
        int[] ids03 = new int[]{R.id.imgSort01, R.id.imgSort02};

        for (int i = 0; i < 2; i++) {
            if (pos == i) {
                ((TextView) findViewById(ids01[i])).setTextSize(16);
                ((TextView) findViewById(ids01[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(ids01[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(ids02[i]).setVisibility(View.VISIBLE);
                // The selected tab's arrow follows sortType: 1 gives icon_hxd_tab_j and 0 gives
                // icon_hxd_tab_s.
                int imge01 = sortType == 1 ? R.drawable.icon_hxd_tab_j : R.drawable.icon_hxd_tab_s;
                ((ImageView) findViewById(ids03[i])).setImageResource(imge01);
            } else {
                ((TextView) findViewById(ids01[i])).setTextSize(15);
                ((TextView) findViewById(ids01[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(ids01[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(ids02[i]).setVisibility(View.GONE);
                ((ImageView) findViewById(ids03[i])).setImageResource(R.drawable.icon_hxd_tab_pt);
            }
        }
        // Because the tab redraw ends with a reload, every tab tap fetches page 1 with the updated
        // request body.
        loadAll();
    }

    /**
     * Follows the same paging flow as HxdCustomerListActivity.loadListData, but sends 20 rows per
     * page and the shared putHxdCustomerData body.
     */
    private void loadListData() {
        boolean isFirstPage = adapter.getPage() == 1;
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        Map<String, Object> maps = new HashMap<>();
        maps.put("pageIndex", adapter.getPage());
        maps.put("pageSize", "20");
        maps.put("data", putHxdCustomerData);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetUserCustomerStatisticsData, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    final JSONObject obj = new JSONObject(json);
                    // A non-1 code shows showMsg and leaves the count and rows unchanged. On code
                    // 1, pagedData.toTal is written into the count label as HTML before the rows
                    // are parsed, so the count still updates if parsing the rows then fails.
                    if (!obj.optString("code", "").equals("1")) {
                        UiUtils.toast(context, obj.optString("showMsg"));
                        return;
                    }
                    ((TextView) findViewById(R.id.txtCount)).setText(Html.fromHtml("共计客户<font color='#EC2F2F'><big><strong>" + obj.getJSONObject("pagedData").getString("toTal") + "</strong></big></font>人"));

                    Gson gson = new Gson();
                    ArrayList<HxdCustomerData> items = gson.fromJson(obj.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdCustomerData>>() {
                    }.getType());
                    if (items != null && items.size() != 0) {
                        if (isFirstPage) {
                            adapter.setDatas(items);
                            adapter.notifyDataSetChanged();
                            stickyScrollView.scrollTo(0, 0);
                        } else {
                            int startIndex = adapter.getDatas().size();
                            adapter.getDatas().addAll(items);
                            adapter.notifyItemRangeInserted(startIndex, items.size());
                        }
                        smartRefreshLayout.setNoMoreData(false);//设置数据全部加载完毕，则为 false
                        // Advances only after a non-empty page, so an empty or failed load-more
                        // asks for the same page again.
                        adapter.setPage(adapter.getPage() + 1);
                    } else {
                        // An empty first page clears the rows and shows the no-data view. An empty
                        // later page only marks the end of data.
                        if (isFirstPage) {
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);

                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                        UiUtils.toast(context, "没有更多了");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Closes the load-more footer on every callback path, including the early
                    // return on a non-1 code.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // Ends the footer as failed without changing the page counter.
                smartRefreshLayout.finishLoadMore(false);
            }
        });
        httpUtils.enqueueJson(maps, 2);
    }

}
