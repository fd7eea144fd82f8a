/*
 * Shows sales videos in tabs. A banner-list request builds a row of tab views plus a leading tab
 * with id "0". initViewPager then creates one two-column RecyclerView and SaleVideoAdapter per
 * tab, at matching indexes. Tapping a tab, swiping the pager and pulling to load more all go
 * through tabPosition, which loadData reads to pick the adapter, its page number and the BannerId
 * to request. Pull-to-refresh reruns the whole chain, rebuilding tabs, adapters and page counters.
 * Fields tabDatas, adapters and recyclerViews stay null until the first successful tab response,
 * so paging code checks them before use.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SaleVideoAdapter;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.SaleVideoData;
import com.allatro.huimaimai.model.SaleVideoTabData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.ReHeightViewPager2;
import com.allatro.huimaimai.utilcode.RecyclingPagerAdapter;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaleVideoActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTab;
    ReHeightViewPager2 viewPager;
    ArrayList<SaleVideoTabData> tabDatas;
    ArrayList<RecyclerView> recyclerViews;
    ArrayList<SaleVideoAdapter> adapters;
    ViewPager.OnPageChangeListener viewPagerListener;
    /**
     * Index of the selected tab, shared by tabDatas, adapters and recyclerViews; selectTab writes
     * it and loadData reads it when building a request.
     */
    int tabPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_video);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);
        viewPager = findViewById(R.id.viewPagerForYou);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // Refresh starts the tab request and ends the refresh animation at once, without waiting
        // for the asynchronous response; the rebuilt tabs and first page arrive later.
        smartRefreshLayout.setOnRefreshListener((refreshLayout -> {
            loadTabData();
            refreshLayout.finishRefresh();
        }));
        // Load-more fetches the next page for whichever tab tabPosition points at.
        smartRefreshLayout.setOnLoadMoreListener((refreshLayout -> {
            loadData();
        }));

        loadTabData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }

    /**
     * Restyles every tab view by comparing its integer tag with tabIndex, so it relies on
     * layoutTab holding at least tabDatas.size() children, each tagged with its own index as
     * loadTabData creates them. The matched tab is drawn at 16sp bold with its underline visible.
     * The others are drawn at 15sp normal with the underline invisible, which keeps its space so
     * the row does not shift.
     */
    void selectTab(int tabIndex) {
        tabPosition = tabIndex;
        for (int i = 0; i < tabDatas.size(); i++) {
            View view = layoutTab.getChildAt(i);
            TextView txt = view.findViewById(R.id.txt);
            View viewBottom = view.findViewById(R.id.viewBottom);
            if (tabIndex == (Integer) view.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#222222"));
                viewBottom.setVisibility(View.VISIBLE);
                // Moves the pager too; when the page actually changes, the pager's onPageSelected
                // listener calls back into selectTab and loadData.
                viewPager.setCurrentItem(tabIndex);
                int screenWidth = horizontalScrollView.getWidth();
                // Scroll offset that puts the tab's centre in the middle of the strip: a tab at
                // left 400 and 120 wide, in a strip 720 wide, gives 400 + 60 - 360 = 100.
                int scrollX = view.getLeft() + view.getWidth() / 2 - screenWidth / 2;
                horizontalScrollView.smoothScrollTo(scrollX, 0);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#777777"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requests the tab list with MSource "1", and only a response whose code is "1" is used; a
     * failure or any other code leaves the current tabs and pages untouched.
     */
    private void loadTabData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("MSource", "1");
        new HttpUtils(context, PersonalAccessor.GetHelpCenterBannerList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        tabDatas = new Gson().fromJson(jsonObject.optString("data", ""),
                                new TypeToken<ArrayList<SaleVideoTabData>>() {
                                }.getType());

                        // An empty or missing list keeps the existing tab views instead of
                        // clearing them.
                        if (tabDatas != null && tabDatas.size() > 0) {
                            layoutTab.removeAllViews();

                            // A local tab with id "0" is put in front of the server tabs, so
                            // server tab n appears at index n + 1 in tabDatas, in layoutTab and in
                            // the pager.
                            SaleVideoTabData allData = new SaleVideoTabData();
                            allData.setBannerName("全部");
                            allData.setId("0");
                            tabDatas.add(0, allData);

                            for (int i = 0; i < tabDatas.size(); i++) {
                                View view = UiUtils.getView(context, R.layout.item_sale_video_tab);
                                TextView txt = view.findViewById(R.id.txt);
                                txt.setText(tabDatas.get(i).getBannerName());
                                // The tag is the tab's index, which the click handler and
                                // selectTab read back to map a view to its data.
                                view.setTag(i);
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        selectTab((Integer) v.getTag());
                                    }
                                });
                                layoutTab.addView(view);
                            }
                        }
                        // Pager pages are rebuilt after the tab views so that both use the same
                        // indexes; selecting tab 0 and loading then fills the first page.
                        initViewPager();
                        if (tabDatas.size() > 0) {
                            selectTab(0);
                            loadData();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap, 2);
    }

    /**
     * Builds one SaleVideoAdapter with an empty list and one two-column RecyclerView for each
     * entry of tabDatas, storing both at the tab's index. Pager position i therefore shows
     * recyclerViews i, fed by adapters i. It runs again after every successful tab request and
     * replaces all adapters, so earlier items and page counters are dropped.
     */
    void initViewPager() {
        adapters = new ArrayList<>();
        recyclerViews = new ArrayList<>();
        for (int i = 0; i < tabDatas.size(); i++) {
            adapters.add(new SaleVideoAdapter(context, new ArrayList<>()));

            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(adapters.get(i));
            recyclerViews.add(recyclerView);
            // Registers each list with the pager under its index, which resetHeight uses after a
            // first page loads.
            viewPager.setObjectForPosition(recyclerView, i);
        }
        viewPager.setNestedScrollingEnabled(false);
        viewPager.setAdapter(new RecyclingPagerAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                // Returns the same prebuilt view for a position instead of reusing convertView, so
                // each tab keeps its own list view and items.
                return recyclerViews.get(position);
            }

            @Override
            public int getCount() {
                return adapters.size();
            }
        });

        // The previous listener is removed before a new one is added; otherwise, after a refresh,
        // both would fire on each swipe and each would call loadData.
        if (viewPagerListener != null) {
            try {
                viewPager.removeOnPageChangeListener(viewPagerListener);
            } catch (Exception e) {
                LogUtils.show(e);
            }
        }
        viewPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.show("（" + position + "）" + tabDatas.get(position).getBannerName() + " - onPageSelected");
                selectTab(position);
                // Turning to a page always restarts that tab at page 1, so loadData replaces its
                // items instead of appending to them.
                adapters.get(position).setPage(1);
                loadData();
            }
        };
        viewPager.addOnPageChangeListener(viewPagerListener);
    }

    /**
     * Loads the page that the current tab's adapter is on, then replaces or appends items. It
     * returns early while adapters is still null, as happens if load-more fires before the first
     * tab response.
     */
    private void loadData() {
        if (adapters == null) {
            return;
        }
        // The adapter is captured here, so the response updates the tab that made the request;
        // tabPosition itself is read again when the response arrives.
        final SaleVideoAdapter adapter = adapters.get(tabPosition);

        // The click callback reads tabPosition when a video is tapped, so it reports the tab that
        // is current at that moment, along with the video id and title.
        adapter.setCallback(data -> MobclickAgent.onEventObject(context, "click_column_video", new Param()
                .add("column_id", tabDatas.get(tabPosition).getId())
                .add("column_name", tabDatas.get(tabPosition).getBannerName())
                .add("video_id", data.getId())
                .add("video_name", data.getTitleName())
                .get()));

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("MSource", "1");
        hashMap.put("Device", "1");//终端
        // PageIndex comes from the adapter's own counter, so each tab pages independently, 20
        // items at a time.
        hashMap.put("PageIndex", String.valueOf(adapter.getPage()));
        hashMap.put("PageSize", "20");
        hashMap.put("BannerId", tabDatas.get(tabPosition).getId());

        new HttpUtils(context, PersonalAccessor.PGetHelpCenterListAndPaging, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String data = jsonObject.getJSONObject("data").optString("data", "");
                        if (!TextUtils.isEmpty(data)) {
                            ArrayList<SaleVideoData> modelDatas = new Gson().fromJson(data,
                                    new TypeToken<ArrayList<SaleVideoData>>() {
                                    }.getType());

                            // Page 1 replaces the list and asks the pager to recompute the height
                            // for this tab; later pages append. For example, 20 new items appended
                            // to 40 existing ones are notified as an insert at position 40 with
                            // count 20.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(modelDatas);
                                adapter.notifyDataSetChanged();
                                viewPager.resetHeight(tabPosition);
                            } else {
                                int pos = adapter.getDatas().size();
                                adapter.getDatas().addAll(modelDatas);
                                adapter.notifyItemRangeInserted(pos, modelDatas.size());
                            }
                            LogUtils.show("（" + tabPosition + "）" + tabDatas.get(tabPosition).getBannerName() + " - " + "第" + adapter.getPage() + "页");
                            // An empty page marks the end of data for load-more. A non-empty page
                            // clears that flag and advances the counter, so page 3 is only
                            // requested after page 2 returned items.
                            if (modelDatas.size() == 0) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                LogUtils.show("正常格式化，size=0，没有加载更多");
                                UiUtils.toast(context, "没有更多了");
                            } else {
                                smartRefreshLayout.setNoMoreData(false);
                                adapter.setPage(adapter.getPage() + 1);
                            }
                        } else {
                            // A missing or empty inner data field is also treated as the end of
                            // data.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            LogUtils.show("需要格式化的字段为空，没有加载更多");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs for every reply that reaches this callback, including ones that throw
                    // while parsing, so the load-more indicator is stopped whatever the content.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A network failure shows a retry toast and stops the load-more indicator without
                // changing the page counter.
                UiUtils.toast(context, "请求失败，请重试！");
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(hashMap, 2);
    }
}
