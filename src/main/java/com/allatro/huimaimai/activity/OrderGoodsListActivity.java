/*
 * Shows the booking-goods category screen: it loads a banner image and background colour, then the
 * category tabs, then a paged goods list for the selected tab. Tabs are split into pages of six.
 * Each page is a three-column grid inside a ViewPager, and dots below it mark the current page.
 * Calls run in a fixed chain: onCreate calls loadAdAndColorData, which calls loadTabData, which
 * calls selectTab, which calls loadData. Load-more calls loadData again with the adapter's next
 * page. The static TAB_ID_SELECTED carries the chosen category into every goods request, and an
 * event carrying an OrderGoodsTabData restarts the list through selectTab.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.OrderGoodsAdapter;
import com.allatro.huimaimai.adapter.OrderGoodsTabGridAdapter;
import com.allatro.huimaimai.model.OrderGoodsData;
import com.allatro.huimaimai.model.OrderGoodsTabData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppBarStateChangeListener;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.ReHeightViewPager;
import com.allatro.huimaimai.utilcode.RecyclingPagerAdapter;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 预约选购-分类
 */
public class OrderGoodsListActivity extends BaseActivity implements View.OnClickListener {

    Context context = this;
    RelativeLayout layoutTopBar;
    TextView txtTitle;
    /**
     * Set by the app bar listener: false only while the bar is fully collapsed, true when expanded
     * or anywhere in between.
     */
    boolean isExpanded = true;
    XRecyclerView recyclerView;
    OrderGoodsAdapter adapter;
    LinearLayout layout_no_data;
    LinearLayout layoutTabRoot, layoutTips;
    ArrayList<OrderGoodsTabData> tabDatas;
    /**
     * Tabs cut into chunks of at most six. Each chunk is one ViewPager page and one dot in
     * layoutTips.
     */
    ArrayList<ArrayList<OrderGoodsTabData>> tabDatasGroup;
    ReHeightViewPager viewPager;
    Toolbar toolbar;
    /**
     * Static, so the value is shared by every instance and readable from other classes. It is
     * reset to the first tab's id whenever tabs load, and loadData sends it as categoryId.
     */
    public static String TAB_ID_SELECTED = "";//TAB_ID

    /**
     * One adapter per tab page, kept so selectTab can redraw every page after the selection
     * changes, not just the visible one.
     */
    ArrayList<OrderGoodsTabGridAdapter> tabGridAdapters;
    /**
     * Area code captured on the first resume. Later resumes compare against it to detect that the
     * user switched address.
     */
    String AREA_CODE = "";
    /**
     * Marks that the first onResume has run. On that pass the code is only recorded, because
     * onCreate has already started the load chain.
     */
    boolean areaCodeRecorded = false;

    @Override
    public void onResume() {
        // The city label is refreshed on every resume, so it reflects an address picked in
        // PersonalAddressListActivity.
        super.onResume();
        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));
        if (!areaCodeRecorded) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            areaCodeRecorded = true;
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else {
            // The area code changed since the last check, for example after choosing a new address
            // through layoutCity. Reloading the tabs also resets the selection to the first tab
            // and reloads goods from page 1.
            if (!TextUtils.equals(AREA_CODE, UserUtil.getUserAreaCode(OrderGoodsListActivity.this))) {
                AREA_CODE = UserUtil.getUserAreaCode(OrderGoodsListActivity.this);
                loadTabData();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_list);

        toolbar = findViewById(R.id.toolbar);
        layoutTopBar = findViewById(R.id.layoutTopBar);
        txtTitle = findViewById(R.id.txtTitle);
        layoutTabRoot = findViewById(R.id.layoutTabRoot);
        viewPager = findViewById(R.id.viewPager);
        layoutTips = findViewById(R.id.layoutTips);
        recyclerView = findViewById(R.id.recyclerView);
        layout_no_data = findViewById(R.id.layout_no_data);

        // The list starts with an empty adapter so that loadData can read its page number before
        // any response arrives. Pull-to-refresh is off; load-more is on and calls loadData, which
        // uses and then advances the adapter's page.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addHeaderView(UiUtils.getView(context, R.layout.view_height_10));
        adapter = new OrderGoodsAdapter(context, new ArrayList<OrderGoodsData>());
        recyclerView.setAdapter(adapter);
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

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // When fully expanded, the tab bar is rounded with 10dp side margins and the title is
        // hidden. When collapsed, the title shows and the tab bar goes flat and full width. The
        // visibility checks make each switch happen once per transition rather than on every
        // callback. The intermediate state changes no layout.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    isExpanded = true;
                    if (txtTitle.getVisibility() == View.VISIBLE) {
                        txtTitle.setVisibility(View.GONE);
                        layoutTabRoot.setBackgroundResource(R.drawable.shape_bg_white_round);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTabRoot.getLayoutParams();
                        params.leftMargin = MethodUtils.dp2px(10);
                        params.rightMargin = MethodUtils.dp2px(10);
                        layoutTabRoot.setLayoutParams(params);
                    }
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    isExpanded = false;
                    if (txtTitle.getVisibility() == View.GONE) {
                        txtTitle.setVisibility(View.VISIBLE);
                        layoutTabRoot.setBackgroundResource(R.drawable.shape_bg_white);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTabRoot.getLayoutParams();
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        layoutTabRoot.setLayoutParams(params);
                    }
                } else {
                    //中间状态
                    isExpanded = true;
                }
            }
        });


        // Any event whose payload is an OrderGoodsTabData reloads the goods list from page 1,
        // using whatever TAB_ID_SELECTED holds at that moment.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object loginAction) {
                if (loginAction instanceof OrderGoodsTabData) {
                    selectTab();
                }
            }
        });


        MobclickAgent.onEvent(context, "HmmApp_BookingSectionPage_view");


        // Pushes the top bar down by the status bar height.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) layoutTopBar.getLayoutParams();
        layoutParams.topMargin = MethodUtils.getStatusBarHeight(context);
        layoutTopBar.setLayoutParams(layoutParams);

        // Starts the load chain; tabs and goods are only requested once this response succeeds.
        loadAdAndColorData();
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.layoutCity).setOnClickListener(this);
    }


    /**
     * Sends the area code. A response with code "1" sets the banner and starts loadTabData before
     * the colour is parsed, so a bad colour never blocks the tabs. The empty getError means a
     * failed request leaves both tabs and goods unloaded.
     */
    public void loadAdAndColorData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(this));
        new HttpUtils(context, PersonalAccessor.QueryHMMAPPYdbgSetup, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jso = new JSONObject(data);
                    if (jso.optString("code", "").equals("1")) {
                        String image = jso.getJSONObject("data").optString("image", "");
                        String backColor = jso.getJSONObject("data").optString("backColor", "");

                        ImageUtils.show(context, image, (ImageView) findViewById(R.id.imgAd));
                        loadTabData();
                        // Color.parseColor throws on an empty or malformed backColor. The catch
                        // below then swallows it, and the background keeps its default.
                        int bacColor = Color.parseColor(backColor);
                        findViewById(R.id.layoutBg).setBackgroundColor(bacColor);
                        ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout)).setContentScrimColor(bacColor);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    public void loadTabData() {
        HashMap<String, String> map = new HashMap<>();
        // Requests page 1 with a page size of 999 so that all categories arrive in one call.
        map.put("status", "1");
        map.put("pageIndex", "1");
        map.put("pageSize", "999");
        map.put("areaCode", UserUtil.getUserAreaCode(OrderGoodsListActivity.this));
        new HttpUtils(context, PersonalAccessor.QueryAdvanceCategory, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jso = new JSONObject(data);
                    if (jso.optString("code", "").equals("1")) {
                        String listString = jso.getJSONObject("pagedData").optString("data", "");
                        if (!TextUtils.isEmpty(listString)) {
                            Gson gson = new Gson();
                            tabDatas = gson.fromJson(listString, new TypeToken<ArrayList<OrderGoodsTabData>>() {
                            }.getType());
                            // A "全部" entry is put in front of the server categories, so it becomes
                            // the first tab and the default selection.
                            tabDatas.add(0, new OrderGoodsTabData("", "全部"));
                            tabDatasGroup = new ArrayList<>();
                            ArrayList<OrderGoodsTabData> tmplist = new ArrayList<>();
                            // Chunking example: 14 categories plus "全部" make 15 entries, which
                            // become groups of 6, 6 and 3, so there are three pages and the dots
                            // are shown. With 5 categories there are 6 entries, one group, and the
                            // dots are hidden. When the count is a multiple of six, tmplist is
                            // empty after the loop, so no empty page is added.
                            for (OrderGoodsTabData bean : tabDatas) {
                                tmplist.add(bean);
                                if (tmplist.size() == 6) {
                                    tabDatasGroup.add(tmplist);
                                    tmplist = new ArrayList<>();
                                }
                            }
                            if (tmplist.size() > 0)
                                tabDatasGroup.add(tmplist);

                            if (tabDatasGroup.size() > 1) {
                                layoutTips.setVisibility(View.VISIBLE);
                                showTips(0);
                            } else {
                                layoutTips.setVisibility(View.GONE);
                            }

                            // Each tab reload returns the selection to the prepended "全部" entry.
                            TAB_ID_SELECTED = tabDatas.get(0).getId();
                            tabGridAdapters = new ArrayList<>();
                            for (int index = 0; index < tabDatasGroup.size(); index++) {
                                tabGridAdapters.add(new OrderGoodsTabGridAdapter(context, tabDatasGroup.get(index)));
                            }

                            viewPager.setAdapter(new RecyclingPagerAdapter() {

                                @Override
                                public int getCount() {
                                    return tabDatasGroup.size();
                                }

                                @Override
                                public View getView(int position, View convertView, ViewGroup container) {
                                    // Every page builds a new three-column RecyclerView around
                                    // that page's adapter, so a full page of six tabs shows as two
                                    // rows.
                                    RecyclerView recyclerView = new RecyclerView(context);
                                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                                    recyclerView.setAdapter(tabGridAdapters.get(position));
                                    return recyclerView;
                                }
                            });

                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Moves the highlighted dot to the page that was swiped to.
                                    showTips(position);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });

                            // Loads page 1 of goods for the freshly reset selection.
                            selectTab();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Redraws every grid page so that the old and new selections both update, then restarts the
     * goods list at page 1.
     */
    void selectTab() {
        for (OrderGoodsTabGridAdapter adp : tabGridAdapters) {
            adp.notifyDataSetChanged();
        }
        adapter.setPage(1);
        loadData();

    }


    /**
     * 加载数据
     */
    public void loadData() {
        layout_no_data.setVisibility(View.GONE);
        // The category is captured at request time. The callback compares it with the current
        // TAB_ID_SELECTED and drops the response if the user switched tabs meanwhile, so a slow
        // older reply cannot overwrite the newer list.
        final String categoryId = TAB_ID_SELECTED;
        HashMap<String, String> map = new HashMap<>();
        map.put("categoryId", TAB_ID_SELECTED);
        map.put("pageSize", "10");
        map.put("pageIndex", String.valueOf(adapter.getPage()));
        map.put("areaCode", UserUtil.getUserAreaCode(OrderGoodsListActivity.this));
        new HttpUtils(context, PersonalAccessor.QueryAdvanceGoodsList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jso = new JSONObject(data);
                    if (jso.optString("code", "").equals("1")) {
                        String listString = jso.getJSONObject("pagedData").optString("data", "");
                        if (!TextUtils.isEmpty(listString)) {
                            Gson gson = new Gson();
                            ArrayList<OrderGoodsData> list = gson.fromJson(listString, new TypeToken<ArrayList<OrderGoodsData>>() {
                            }.getType());
                            if (!TextUtils.equals(categoryId, TAB_ID_SELECTED)) return;
                            // Page 1 replaces the adapter outright, which discards the previous
                            // category's items. Later pages append to the existing data.
                            if (adapter.getPage() == 1) {
                                adapter = new OrderGoodsAdapter(context, list);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.getDatas().addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                            int totalPage = jso.getJSONObject("pagedData").optInt("toTalPage", 0);
                            // Example: while the adapter's page is 2 and toTalPage is 3, load-more
                            // stays on and the page becomes 3. The next reply finds 3 not below 3
                            // and turns load-more off.
                            if (adapter.getPage() < totalPage) {
                                recyclerView.setLoadingMoreEnabled(true);
                                adapter.setPage(adapter.getPage() + 1);
                            } else {
                                recyclerView.setLoadingMoreEnabled(false);//关闭加载更多
                                LogUtils.show("列表没有更多");
                            }

                            int ToTalPage = jso.getJSONObject("pagedData").optInt("toTalPage", 0);
                            int ToTal = jso.getJSONObject("pagedData").optInt("toTal", 0);

                            // The empty view shows only when the server reports zero pages and
                            // zero items. When the data string itself is empty, this whole block
                            // is skipped and the view stays hidden.
                            if (ToTalPage == 0 && ToTal == 0) {
                                layout_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // This runs on success, on a dropped stale reply and on a parse error alike.
                    // The load-more spinner always stops, and the toolbar height is recalculated
                    // from the current measured heights of the top bar and tab area plus the
                    // status bar.
                    recyclerView.loadMoreComplete();
                    //最终高度在layout变化后调整
                    CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
                    params.height = MethodUtils.getStatusBarHeight(context) + layoutTopBar.getMeasuredHeight() + layoutTabRoot.getMeasuredHeight();
                    toolbar.setLayoutParams(params);
                }
            }

            @Override
            public void getError() {
                // The page number is left unchanged, so the next load-more retries the same page.
                UiUtils.toast(context, "请求失败，请重试！");
                recyclerView.loadMoreComplete();
            }
        }).enqueueJson(map, 2);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layoutCity:
                // Opens the address list with confirm_order set. An area code changed there is
                // picked up by onResume on return.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
        }
    }

    void showTips(int selectedIndex) {
        // Dots are hidden when there is a single page, so there is nothing to draw.
        if (layoutTips.getVisibility() == View.GONE)
            return;

        // All dots are rebuilt on every call, one per tab group. Only the dot at selectedIndex
        // gets the black shape and the rest are grey.
        layoutTips.removeAllViews();
        for (int i = 0; i < tabDatasGroup.size(); i++) {
            View view = UiUtils.getView(context, R.layout.item_viewpager_spot_7);
            View dot = view.findViewById(R.id.spot);
            if (selectedIndex == i) {
                dot.setBackgroundResource(R.drawable.shape_circular_black);
            } else {
                dot.setBackgroundResource(R.drawable.shape_circular_grey);
            }
            layoutTips.addView(view);
        }
    }
}
