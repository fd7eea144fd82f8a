/*
 * Screen for a single promotional activity page. loadIndexInfo fetches the activity's settings
 * and, from them, sets the page colours, the header image and the goods-list layout, and creates
 * the list adapter. It then optionally loads featured goods, builds the category tabs and shows
 * coupons. Choosing a tab, a sort mode or filter options changes shared query state:
 * TAB_ID_SELECTED, sortFiled and sortType, and the three filter lists. A tab change clears the
 * filters, then refetches the filter panel data and page one of the goods, while load-more appends
 * further pages using the adapter's page counter. Until the first index response has created the
 * adapter, list loads stop with a still-loading toast.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.ModuleAdapter;
import com.allatro.huimaimai.adapter.ModuleTabGridAdapter;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.CountType14Data;
import com.allatro.huimaimai.model.CountType4Data;
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.FilterCategorysData;
import com.allatro.huimaimai.model.FilterRootData;
import com.allatro.huimaimai.model.FilterSaleTypesData;
import com.allatro.huimaimai.model.ModuleGoodsData;
import com.allatro.huimaimai.model.ModuleIndexInfoData;
import com.allatro.huimaimai.model.ModuleTabData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppBarStateChangeListener;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.ModuleCouponView;
import com.allatro.huimaimai.utilcode.ReHeightViewPager;
import com.allatro.huimaimai.utilcode.RecyclingPagerAdapter;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.TaskCountdownView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.FilterPanelDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ModuleListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Alias of the activity itself, passed to the UI helpers, the HTTP helper and the analytics
     * calls.
     */
    Context context = this;
    RecyclerView recyclerViewTopLine, recyclerViewTopGrid, recyclerView;
    Toolbar toolbar;
    View layoutTabRoot01, layoutTabRoot02;
    RelativeLayout layoutTopBar;
    SmartRefreshLayout smartRefreshLayout;
    ModuleAdapter adapter;
    ModuleIndexInfoData moduleIndexInfoData;
    FilterRootData filterRootData;//筛选面板数据
    /**
     * The three filter lists hold the options the goods request filters on. They are cleared on
     * every tab change and replaced by the filter response or by the dialog result. loadGoodsData
     * sends a filter key only while its list is non-empty.
     */
    ArrayList<FilterSaleTypesData> arraySaleTypesData = new ArrayList<>();
    ArrayList<FilterBrandData> arrayBrandData = new ArrayList<>();
    ArrayList<FilterCategorysData> arrayCategorysData = new ArrayList<>();

    /**
     * Created on the first filter tap and reused afterwards, but re-initialised with the current
     * filterRootData on every open.
     */
    FilterPanelDialog filterPanelDialog;

    LinearLayout layoutSticky;

    /**
     * Read from the "ActivityId" intent extra in onCreate and sent as activityId in every request.
     * It is null if the extra is absent.
     */
    String ActivityId = "";
    /**
     * Defaults to white and is replaced by the server's background colour. It is reused as the
     * collapsing-toolbar scrim whenever the sticky bar un-pins, but only if checkColor accepts it.
     */
    String strBgColor = "#ffffff";
    LinearLayout layoutTips;
    /**
     * Flat tab list from the server, with an entry of id "0" inserted at index 0 when the "all"
     * tab is enabled.
     */
    ArrayList<ModuleTabData> tabDatas;
    /**
     * tabDatas split into pages of at most eight for the grid pager. tabGridAdapters holds one
     * adapter per page, at the same index.
     */
    ArrayList<ArrayList<ModuleTabData>> tabDatasGroup;
    ReHeightViewPager viewPager;
    ArrayList<ModuleTabGridAdapter> tabGridAdapters;
    /**
     * Category id sent as caCategoryId by the goods and filter requests. An empty value is sent as
     * "0", the same id NoTabsJustLoadAllData and the "all" tab use.
     */
    String TAB_ID_SELECTED = "";

    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTab;
    /**
     * Stays null until the first onResume, which only records the area code. Later values are
     * compared to decide whether to reload the page.
     */
    String AREA_CODE = null;
    /**
     * Label describing the activity kind, derived from the activity type in loadIndexInfo. It is
     * empty until that response arrives.
     */
    String source = "";

    public String getSource() {
        return source;
    }

    /**
     * Runs after onCreate and again on return from the address list opened by layoutCity. The city
     * label is refreshed every time, while the page data is reloaded only when the stored area
     * code changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));
        // On the first resume onCreate has already called loadIndexInfo, so the current code is
        // only remembered here, avoiding a duplicate request.
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else {
            if (!AREA_CODE.equals(UserUtil.getUserAreaCode(this))) {//和之前的地址不一样，需要刷新
                AREA_CODE = UserUtil.getUserAreaCode(this);
                loadIndexInfo();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_list);
        MethodUtils.setStatusBarTextColorV2(this, true);

        // Must be read before loadIndexInfo below, because every request includes it.
        ActivityId = getIntent().getStringExtra("ActivityId");
        toolbar = findViewById(R.id.toolbar);
        layoutTopBar = findViewById(R.id.layoutTopBar);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerViewTopLine = findViewById(R.id.recyclerViewTopLine);
        recyclerViewTopGrid = findViewById(R.id.recyclerViewTopGrid);
        recyclerView = findViewById(R.id.recyclerView);
        layoutSticky = findViewById(R.id.layoutSticky);
        layoutTabRoot01 = findViewById(R.id.layoutTabRoot01);
        viewPager = findViewById(R.id.viewPager);
        layoutTips = findViewById(R.id.layoutTips);
        layoutTabRoot02 = findViewById(R.id.layoutTabRoot02);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Pull-to-refresh reloads the whole page from the index info. The header is closed
        // immediately rather than when the response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadIndexInfo();
            refreshLayout.finishRefresh();
        });
        // Load-more requests the page number the adapter currently holds. loadGoodsData advances
        // it after each non-empty page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadGoodsData());

        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }
        });

        ((StickyScrollView) findViewById(R.id.stickyScrollView)).setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                // Pinned state: the sticky sort bar goes full width with square corners, and the
                // scrim turns white to match it.
                layoutSticky.setBackgroundResource(R.drawable.shape_bg_white);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutSticky.getLayoutParams();
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                layoutSticky.setLayoutParams(layoutParams);
                ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout)).setContentScrimColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void stickyHide() {
                // Un-pinned state: rounded background with 10dp side margins. The scrim returns to
                // the page colour, and is left unchanged if strBgColor is not a valid colour.
                layoutSticky.setBackgroundResource(R.drawable.shape_bg_white_round);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutSticky.getLayoutParams();
                layoutParams.leftMargin = MethodUtils.dp2px(10);
                layoutParams.rightMargin = MethodUtils.dp2px(10);
                layoutSticky.setLayoutParams(layoutParams);
                if (MethodUtils.checkColor(strBgColor)) {
                    ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout)).setContentScrimColor(Color.parseColor(strBgColor));
                }
            }
        });

        // Only ModuleTabData events are handled. Their id becomes the selected tab, and
        // selectTabWithGrid then re-highlights the grid and reloads the filters and goods.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object data) {
                if (data instanceof ModuleTabData) {
                    TAB_ID_SELECTED = ((ModuleTabData) data).getId();
                    selectTabWithGrid();
                }
            }
        });

        // Pushes the top bar down by the status bar height. resetToolbarHeight later sizes the
        // toolbar to the same sum.
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) layoutTopBar.getLayoutParams();
        layoutParams.topMargin = MethodUtils.getStatusBarHeight(context);
        layoutTopBar.setLayoutParams(layoutParams);
        // Sets the initial sort (sortFiled 0, sortType 1) and highlights it before any goods
        // request can be made.
        selectedAndUpdateSortUi(0);
        // Starts the chain. The index response creates the adapter, and setTabData then triggers
        // the first filter and goods loads.
        loadIndexInfo();

        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.layoutCity).setOnClickListener(this);
        findViewById(R.id.layoutShare).setOnClickListener(this);
        findViewById(R.id.layoutSortRecommend).setOnClickListener(this);
        findViewById(R.id.layoutSortPrice).setOnClickListener(this);
        findViewById(R.id.layoutSortSales).setOnClickListener(this);
        findViewById(R.id.layoutTab04).setOnClickListener(this);

        ((TaskCountdownView) findViewById(R.id.taskCountdownView)).init();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown view started in onCreate so its timer does not outlive the screen.
        super.onDestroy();
        ((TaskCountdownView) findViewById(R.id.taskCountdownView)).cancleCountDownTimer();
    }

    /**
     * Written only by selectedAndUpdateSortUi and sent as sortFileds and sortType. sortFiled is
     * the tapped sort index (0, 1 or 2).
     */
    private int sortFiled, sortType;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutCity:
                // Opens the address list with the confirm_order flag. The chosen area is picked up
                // by onResume on return.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
            case R.id.layoutShare:
                // Sharing needs the loaded activity id and name, which go into the analytics
                // payload as "id-name".
                if (moduleIndexInfoData == null) {
                    UiUtils.toast(context, "数据正在加载");
                } else {
                    //app动作统计——（用户主动触发）
                    new AppUtils().countAction(context, 14, new CountType14Data("专题活动页",
                            moduleIndexInfoData.getId() + "-" + moduleIndexInfoData.getName(), "专题活动页的分享"));
                    startActivity(new Intent(context, ShareImageWithAllActivity.class).putExtra("activityId", ActivityId));
                }
                break;
            case R.id.layoutSortRecommend:
                // Each sort option updates the sort fields and restarts the list at page one.
                // Tapping price again flips its direction.
                selectedAndUpdateSortUi(0);
                loadNewList();
                break;
            case R.id.layoutSortPrice:
                selectedAndUpdateSortUi(1);
                loadNewList();
                break;
            case R.id.layoutSortSales:
                selectedAndUpdateSortUi(2);
                loadNewList();
                break;
            case R.id.layoutTab04:
                // filterRootData is set by loadHxdFilterPanelData, so the dialog cannot open
                // before that response.
                if (filterRootData == null) {
                    UiUtils.toast(context, "筛选数据正在加载");
                } else {
                    if (filterPanelDialog == null) {
                        filterPanelDialog = new FilterPanelDialog(context);
                    }
                    // Re-initialised on each open, so the dialog shows the latest server data or
                    // the previous selection result.
                    filterPanelDialog.init(filterRootData);
                    filterPanelDialog.setCallbackListener(new FilterPanelDialog.CallbackListener() {
                        @Override
                        public void callback(FilterRootData bean) {
                            // The dialog result replaces the root and all three lists, so the
                            // page-one reload below sends the chosen options.
                            filterRootData = bean;
                            arraySaleTypesData = filterRootData.getSaleTypes();
                            arrayBrandData = filterRootData.getBrands();
                            arrayCategorysData = filterRootData.getCategorys();
                            loadNewList();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Resetting the page to 1 makes loadGoodsData treat the response as a first page and replace
     * the list rather than append to it. Before the adapter exists it only shows a toast.
     */
    void loadNewList() {
        if (adapter == null) {
            UiUtils.toast(context, "数据正在加载");
        } else {
            adapter.setPage(1);
            loadGoodsData();
        }
    }

    /**
     * Fetches the activity settings for the current area. Only a response with code "1" is
     * applied; other codes, parse exceptions (which are logged) and transport errors (empty
     * getError) leave the screen as it was.
     */
    public void loadIndexInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("activityId", ActivityId);
        hashMap.put("areaCode", UserUtil.getUserAreaCode(this));
        new HttpUtils(context, PersonalAccessor.MobileGetActivityInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String data = jsonObject.optString("data", "");
                        moduleIndexInfoData = new Gson().fromJson(data, new TypeToken<ModuleIndexInfoData>() {
                        }.getType());

                        // Types 1 to 3 map to fixed labels. Any other type embeds the id and name
                        // in the label; for example, a type-4 activity with id 12 gets a label
                        // that contains 12 and its name.
                        switch (moduleIndexInfoData.getType()) {
                            case 1:
                                source = "每日精选";
                                break;
                            case 2:
                                source = "抢购";
                                break;
                            case 3:
                                source = "预售";
                                break;
                            default:
                                source = "专题活动（" + moduleIndexInfoData.getId() + "，" + moduleIndexInfoData.getName() + "）";
                                break;
                        }

                        MobclickAgent.onEventObject(context, "HmmApp_ThemePage_view", new Param()
                                .add("theme_ID", moduleIndexInfoData.getId())
                                .add("theme_name", moduleIndexInfoData.getName())
                                .get());

                        //app动作统计
                        new AppUtils().countAction(context, 4, new CountType4Data(String.valueOf(moduleIndexInfoData.getId())
                                , String.valueOf(moduleIndexInfoData.getType()), moduleIndexInfoData.getName()));

                        // A background image string equal to "null" is treated like an empty one.
                        // In that case the header image is hidden and the toolbar height is
                        // recomputed without it.
                        String ActivityBg = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getBackgroundImage();
                        strBgColor = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getBackgroundColor();
                        if (TextUtils.isEmpty(ActivityBg) || ActivityBg.equals("null")) {
                            findViewById(R.id.imgAd).setVisibility(View.GONE);
                            resetToolbarHeight();
                        } else {
                            findViewById(R.id.imgAd).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, ActivityBg, (ImageView) findViewById(R.id.imgAd));
                        }
                        // Color.parseColor throws on malformed strings, so the background and
                        // scrim are only set after checkColor passes.
                        if (MethodUtils.checkColor(strBgColor)) {
                            findViewById(R.id.layoutBg).setBackgroundColor(Color.parseColor(strBgColor));
                            ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout)).setContentScrimColor(Color.parseColor(strBgColor));
                        }
                        //取值非1、2、3不进行处理
                        int type = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getItemProductRankType();
                        // Type 1 gives a single-column list, 2 a two-column staggered grid and 3 a
                        // three-column grid. The same number is passed to ModuleAdapter, and each
                        // new adapter starts empty.
                        switch (type) {
                            case 1:
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                adapter = new ModuleAdapter(context, new ArrayList<>(), 1, moduleIndexInfoData, false);
                                break;
                            case 2:
                                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                                adapter = new ModuleAdapter(context, new ArrayList<>(), 2, moduleIndexInfoData, false);
                                break;
                            case 3:
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                                adapter = new ModuleAdapter(context, new ArrayList<>(), 3, moduleIndexInfoData, false);
                                break;
                        }
                        // The adapter is attached before setTabData runs, so the loadNewList calls
                        // triggered by tab setup find a non-null adapter and request page one.
                        recyclerView.setAdapter(adapter);

                        // Visibility here follows only the setting. loadMainGoodsData hides both
                        // sections again if the featured list comes back empty.
                        if (moduleIndexInfoData.getResSpecialActivityDecorationSeller().isIsShowMainProduct()) {
                            recyclerViewTopLine.setVisibility(View.VISIBLE);
                            recyclerViewTopGrid.setVisibility(View.VISIBLE);
                            loadMainGoodsData();
                        } else {
                            recyclerViewTopLine.setVisibility(View.GONE);
                            recyclerViewTopGrid.setVisibility(View.GONE);
                        }
                        // Tab setup is what issues the first filter and goods requests, either
                        // through a tab selection or through NoTabsJustLoadAllData.
                        setTabData();

                        if (moduleIndexInfoData != null && moduleIndexInfoData.getResSpecialActivityDecorationSeller() != null && moduleIndexInfoData.getResSpecialActivityDecorationSeller().isShowCoupon()) {
                            initCouponsData(moduleIndexInfoData.getResSpecialActivityDecorationSeller().getCouponBackgroundImage(), moduleIndexInfoData.getResSpecialActivityDecorationSeller().getCoupons());
                        } else {
                            findViewById(R.id.layoutCoupon).setVisibility(View.GONE);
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
     * Navigation type 1 shows the horizontal line tabs (layoutTabRoot02) and type 2 shows the
     * paged grid (layoutTabRoot01); other values leave both visibilities as they are. With
     * navigation off, or no tabs, the whole activity is loaded under id "0".
     */
    public void setTabData() {
        tabDatas = moduleIndexInfoData.getResSpecialCategorySellers();
        if (moduleIndexInfoData.getResSpecialActivityDecorationSeller().isIsShowNavigation()) {
            int NavigationRankType = moduleIndexInfoData.getResSpecialActivityDecorationSeller().getNavigationRankType();
            switch (NavigationRankType) {
                case 1:
                    layoutTabRoot01.setVisibility(View.GONE);
                    layoutTabRoot02.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    layoutTabRoot01.setVisibility(View.VISIBLE);
                    layoutTabRoot02.setVisibility(View.GONE);
                    break;
            }
            if (tabDatas == null || tabDatas.size() == 0) {
                NoTabsJustLoadAllData();
            } else {
                // The "all" entry is inserted into the list returned by moduleIndexInfoData
                // itself, so it also appears in the line tabs built below.
                if (moduleIndexInfoData.getResSpecialActivityDecorationSeller().isIsShowAllSubItemNavigation()) {
                    //在首位加入“全部”
                    tabDatas.add(0, new ModuleTabData("0", "全部"));
                }
                //以4x2的方式显示，所以需要分个组
                tabDatasGroup = new ArrayList<>();
                // Splits the tabs into pages of eight. For example, 11 tabs give one page of 8 and
                // one of 3, while exactly 8 tabs give one page because temp is empty after the
                // loop.
                ArrayList<ModuleTabData> temp = new ArrayList<>();
                for (ModuleTabData object : tabDatas) {
                    temp.add(object);
                    if (temp.size() == 8) {
                        tabDatasGroup.add(temp);
                        temp = new ArrayList<>();
                    }
                }
                if (temp.size() > 0) {
                    tabDatasGroup.add(temp);
                }
                //显示指示点
                if (tabDatasGroup.size() > 1) {
                    // Dots appear only when there are at least two pages. Otherwise the row is
                    // hidden and showTips returns early.
                    layoutTips.setVisibility(View.VISIBLE);
                    showTips(0);
                } else {
                    layoutTips.setVisibility(View.GONE);
                }

                //默认第一个被选中
                TAB_ID_SELECTED = tabDatas.get(0).getId();
                // One adapter per page, kept in a field so selectTabWithGrid can push the selected
                // id to every page, not only the visible one.
                tabGridAdapters = new ArrayList<>();
                for (int i = 0; i < tabDatasGroup.size(); i++) {
                    tabGridAdapters.add(new ModuleTabGridAdapter(context, tabDatasGroup.get(i)));
                }
                // Each call builds a new four-column RecyclerView and ignores convertView. The
                // page's adapter comes from tabGridAdapters at the same index.
                viewPager.setAdapter(new RecyclingPagerAdapter() {

                    @Override
                    public View getView(int position, View convertView, ViewGroup container) {
                        RecyclerView recyclerView2 = new RecyclerView(context);
                        recyclerView2.setLayoutManager(new GridLayoutManager(context, 4));
                        recyclerView2.setAdapter(tabGridAdapters.get(position));
                        return recyclerView2;
                    }

                    @Override
                    public int getCount() {
                        return tabDatasGroup.size();
                    }
                });
                // Only page selection matters here, and it moves the highlighted indicator dot.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        showTips(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // selectTabWithGrid returns at once when the grid is hidden, and selectTabWithLine
                // when the line tabs are. With navigation type 1 or 2, exactly one of the two
                // triggers the first filter and goods load.
                selectTabWithGrid();

                // The line tabs are rebuilt from scratch. Each item's tag is its index in
                // tabDatas, which both the click handler and selectTabWithLine rely on.
                if (tabDatas != null && tabDatas.size() > 0) {
                    layoutTab.removeAllViews();
                    for (int i = 0; i < tabDatas.size(); i++) {
                        View item = UiUtils.getView(context, R.layout.item_module_line_tab);
                        ((TextView) item.findViewById(R.id.txt)).setText(tabDatas.get(i).getName());
                        item.setTag(i);
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectTabWithLine((Integer) v.getTag());
                            }
                        });
                        layoutTab.addView(item);
                    }
                }
                if (tabDatas.size() > 0) {
                    selectTabWithLine(0);
                }
            }
        } else {
            //没有tab栏目就按照默认全部进行获取
            NoTabsJustLoadAllData();
        }
    }

    /**
     * Used when there is no usable tab list. Both tab areas are hidden and id "0" is selected, so
     * the goods and filter requests cover the whole activity.
     */
    void NoTabsJustLoadAllData() {
        LogUtils.show("隐藏栏目，显示全部商品");
        layoutTabRoot01.setVisibility(View.GONE);
        layoutTabRoot02.setVisibility(View.GONE);
        TAB_ID_SELECTED = "0";
        loadNewActivity();
    }

    /**
     * Each grid adapter receives the selected id so the matching cell can be highlighted on every
     * page. The filter panel and page one of the goods are then reloaded.
     */
    void selectTabWithGrid() {
        if (layoutTabRoot01.getVisibility() == View.GONE) {
            return;
        }
        for (ModuleTabGridAdapter moduleTabGridAdapter : tabGridAdapters) {
            moduleTabGridAdapter.setTabId(TAB_ID_SELECTED);
            moduleTabGridAdapter.notifyDataSetChanged();
        }
        loadNewActivity();
    }

    /**
     * Restyles every line tab. The selected one becomes 18sp, bold and red with its underline
     * shown, sets TAB_ID_SELECTED and reloads; the others revert to 15sp grey.
     */
    void selectTabWithLine(int selectPositioin) {
        if (layoutTabRoot02.getVisibility() == View.GONE) {
            return;
        }
        for (int i = 0; i < tabDatas.size(); i++) {
            View item = layoutTab.getChildAt(i);
            TextView text = item.findViewById(R.id.txt);
            View viewSelectedLine = item.findViewById(R.id.viewSelectedLine);
            if (selectPositioin == (int) item.getTag()) {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                text.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                text.setTextColor(Color.parseColor("#FF3029"));
                viewSelectedLine.setVisibility(View.VISIBLE);
                TAB_ID_SELECTED = tabDatas.get(selectPositioin).getId();
                loadNewActivity();
                //计算Item中心点距离起点的位置
                int posCenter = item.getLeft() + item.getWidth() / 2;
                int scrollViewCenter = horizontalScrollView.getWidth() / 2;
                horizontalScrollView.smoothScrollTo(posCenter - scrollViewCenter, 0);
            } else {
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                text.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                text.setTextColor(Color.parseColor("#666666"));
                viewSelectedLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the whole dot row on each call, with black for the current page and grey for the
     * rest. It does nothing while the row is hidden.
     */
    void showTips(int position) {
        if (layoutTips.getVisibility() == View.GONE) {
            return;
        }
        layoutTips.removeAllViews();
        for (int i = 0; i < tabDatasGroup.size(); i++) {
            View viewSpot = UiUtils.getView(context, R.layout.item_viewpager_spot_7);
            View spot = viewSpot.findViewById(R.id.spot);
            if (position == i) {
                spot.setBackgroundResource(R.drawable.shape_circular_black);
            } else {
                spot.setBackgroundResource(R.drawable.shape_circular_grey);
            }
            layoutTips.addView(viewSpot);
        }
    }

    /**
     * Loads the featured goods shown above the main list. Rows are never appended here; each
     * response replaces both top adapters.
     */
    private void loadMainGoodsData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("activityId", ActivityId);
        hashMap.put("areaCode", UserUtil.getUserAreaCode(this));
        new HttpUtils(context, PersonalAccessor.MobileGetActivityMainGoodsInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        ArrayList<ModuleGoodsData> objects = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<ModuleGoodsData>>() {
                        }.getType());
                        if (objects == null || objects.size() == 0) {
                            recyclerViewTopLine.setVisibility(View.GONE);
                            recyclerViewTopGrid.setVisibility(View.GONE);
                        } else {
                            recyclerViewTopLine.setVisibility(View.VISIBLE);
                            recyclerViewTopGrid.setVisibility(View.VISIBLE);
                            recyclerViewTopLine.setLayoutManager(new LinearLayoutManager(context));
                            recyclerViewTopGrid.setLayoutManager(new GridLayoutManager(context, 3));
                            // With fewer than five items the single-column layout is forced. The
                            // split branch below therefore always has at least five items, so
                            // subList(0, 2) and subList(2, 5) stay in range.
                            if (objects.size() < 5) {
                                moduleIndexInfoData.getResSpecialActivityDecorationSeller().setMainProductRankType(1);
                            }
                            if (moduleIndexInfoData.getResSpecialActivityDecorationSeller().getMainProductRankType() == 1) {
                                recyclerViewTopLine.setAdapter(new ModuleAdapter(context, objects, 1, moduleIndexInfoData, true));
                                recyclerViewTopGrid.setVisibility(View.GONE);
                            } else {
                                // Split layout: the first two items go in single-column rows and
                                // the next three in a three-column grid. With 7 items, items 6 and
                                // 7 are not shown.
                                recyclerViewTopLine.setAdapter(new ModuleAdapter(context, new ArrayList<>(objects.subList(0, 2)), 1, moduleIndexInfoData, true));
                                recyclerViewTopGrid.setVisibility(View.VISIBLE);
                                recyclerViewTopGrid.setAdapter(new ModuleAdapter(context, new ArrayList<>(objects.subList(2, 5)), 3, moduleIndexInfoData, true));
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs whether or not parsing succeeded, ending any load-more spinner and
                    // recomputing the toolbar height now that the content above the list may have
                    // changed size.
                    smartRefreshLayout.finishLoadMore();
                    resetToolbarHeight();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(hashMap, 2);
    }

    /**
     * Requests page adapter.getPage() of 15 goods for the selected tab, sort and filters. A first
     * page replaces the list, later pages are appended, and the page counter advances only after a
     * non-empty result.
     */
    private void loadGoodsData() {
        if (adapter == null) {
            smartRefreshLayout.finishLoadMore();
            UiUtils.toast(context, "数据正在加载");
            return;
        }
        // Captured before the request so the response is handled as the page that was actually
        // asked for.
        boolean isFirstPage = adapter.getPage() == 1 ? true : false;
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pageIndex", adapter.getPage());
        hashMap.put("pageSize", "15");
        hashMap.put("activityId", ActivityId);
        hashMap.put("areaCode", UserUtil.getUserAreaCode(this));
        // An empty tab id is sent as "0", the same value used for the whole activity.
        hashMap.put("caCategoryId", TextUtils.isEmpty(TAB_ID_SELECTED) ? "0" : TAB_ID_SELECTED);
        hashMap.put("sortType", sortType);
        hashMap.put("sortFileds", sortFiled);
        // The key is sent whenever options exist, even if none is selected; in that case an empty
        // array goes out. Right after a tab change the lists are cleared, so no filter keys are
        // sent.
        if (!arraySaleTypesData.isEmpty()) {
            ArrayList<Integer> temp = new ArrayList<>();
            for (FilterSaleTypesData object : arraySaleTypesData) {
                if (object.isSelected()) {
                    temp.add(Integer.valueOf(object.getValue()));
                }
            }
            hashMap.put("proSaleTypes", MethodUtils.toIntArray(temp));
        }
        if (!arrayBrandData.isEmpty()) {
            ArrayList<Integer> temp = new ArrayList<>();
            for (FilterBrandData object : arrayBrandData) {
                if (object.isSelected()) {
                    temp.add(Integer.valueOf(object.getBrandId()));
                }
            }
            hashMap.put("brandIds", MethodUtils.toIntArray(temp));
        }
        if (!arrayCategorysData.isEmpty()) {
            ArrayList<String> temp = new ArrayList<>();
            for (FilterCategorysData object : arrayCategorysData) {
                if (object.isSelected()) {
                    temp.add(object.getCode());
                }
            }
            hashMap.put("codeLevel1s", MethodUtils.toStringArray(temp));
        }
        new HttpUtils(context, PersonalAccessor.MobileGetActivityGoodsInfo, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        // The goods list is nested under pagedData.data rather than at data.
                        ArrayList<ModuleGoodsData> objects = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<ModuleGoodsData>>() {
                        }.getType());
                        // An empty result on page one clears the list, for example when a filter
                        // matches nothing. In every empty case load-more is marked finished, and
                        // the page number does not advance.
                        if (objects == null || objects.size() == 0) {
                            if (isFirstPage) {
                                adapter.setDatas(new ArrayList<ModuleGoodsData>());
                                adapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        } else {
                            if (isFirstPage) {
                                adapter.setDatas(objects);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Appends after the current items and notifies only the inserted
                                // range from the old size onward.
                                int curSize = adapter.getDatas().size();
                                adapter.getDatas().addAll(objects);
                                adapter.notifyItemRangeInserted(curSize, objects.size());
                            }
                            // Re-enables load-more, which a previous empty page may have turned
                            // off, so a new tab, sort or filter can page again.
                            smartRefreshLayout.setNoMoreData(false);
                            // For example, after page 1 succeeds the counter becomes 2, which the
                            // next load-more requests.
                            adapter.setPage(adapter.getPage() + 1);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Ends the spinner on success and on parse failure alike. Only the success
                    // path's finally also resizes the toolbar.
                    smartRefreshLayout.finishLoadMore();
                    resetToolbarHeight();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(hashMap, 2);
    }

    /**
     * Sizes the toolbar to the status bar plus the measured top bar. For example, 24px plus 56px
     * gives 80px. The measured height is 0 before the top bar has been laid out.
     */
    void resetToolbarHeight() {
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height = MethodUtils.getStatusBarHeight(context) + layoutTopBar.getMeasuredHeight();
        toolbar.setLayoutParams(layoutParams);
    }

    /**
     * Resets all three labels and the price icon, then highlights the chosen option. Recommended
     * (0) and sales (2) always set sortType 1, while price (1) toggles it.
     */
    void selectedAndUpdateSortUi(int type) {
        int[] tvSortsId = {R.id.txtSortRecommend, R.id.txtSortPrice, R.id.txtSortSales};
        int tvSelectedId = 0;
        for (int id : tvSortsId) {
            ((TextView) findViewById(id)).getPaint().setFakeBoldText(false);
            ((TextView) findViewById(id)).setTextColor(Color.parseColor("#666666"));
        }
        ((ImageView) findViewById(R.id.imgSortPrice)).setImageResource(R.drawable.icon_hxd_tab_pt);
        sortFiled = type;
        switch (type) {
            case 0:
                tvSelectedId = R.id.txtSortRecommend;
                sortType = 1;
                break;
            case 1:
                //价格排序在1和0之间切换
                sortType = sortType == 0 ? 1 : 0;
                ((ImageView) findViewById(R.id.imgSortPrice)).setImageResource(sortType == 1 ? R.drawable.icon_uuii_tab_j : R.drawable.icon_uuii_tab_s);
                tvSelectedId = R.id.txtSortPrice;
                break;
            case 2:
                tvSelectedId = R.id.txtSortSales;
                sortType = 1;
                break;
        }
        // Stays 0 only for a type outside 0 to 2, in which case no label is highlighted.
        if (tvSelectedId != 0) {
            ((TextView) findViewById(tvSelectedId)).getPaint().setFakeBoldText(true);
            ((TextView) findViewById(tvSelectedId)).setTextColor(Color.parseColor("#ff3029"));
        }
    }

    /**
     * Both requests start on the same call, and neither waits for the other. Because
     * loadNewFilterPanel clears the filter lists synchronously first, the goods request that
     * follows goes out without filters.
     */
    void loadNewActivity() {
        loadNewFilterPanel();
        loadNewList();
    }

    void loadNewFilterPanel() {
        arraySaleTypesData.clear();
        arrayBrandData.clear();
        arrayCategorysData.clear();
        loadHxdFilterPanelData();
    }

    /**
     * Fetches the filter options for the selected tab and replaces filterRootData and the three
     * lists. These become the dialog's input. The goods list is not reloaded here, and a failed
     * request leaves the lists empty.
     */
    private void loadHxdFilterPanelData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("activityId", ActivityId);
        hashMap.put("areaCode", UserUtil.getUserAreaCode(this));
        hashMap.put("caCategoryId", TextUtils.isEmpty(TAB_ID_SELECTED) ? "0" : TAB_ID_SELECTED);
        new HttpUtils(context, PersonalAccessor.MobileGetActivityGoodsInfoFilter, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        filterRootData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<FilterRootData>() {
                        }.getType());
                        arraySaleTypesData = filterRootData.getSaleTypes();
                        arrayBrandData = filterRootData.getBrands();
                        arrayCategorysData = filterRootData.getCategorys();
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
     * Hides the coupon area when the list is empty. Otherwise it shows the optional background
     * image and rebuilds one ModuleCouponView per coupon, in list order.
     */
    private void initCouponsData(String couponBackgroundImage, ArrayList<ModuleIndexInfoData.ResSpecialActivityDecorationSellerBean.CouponsBean> coupons) {
        if (coupons.isEmpty()) {
            findViewById(R.id.layoutCoupon).setVisibility(View.GONE);
            return;
        } else {
            findViewById(R.id.layoutCoupon).setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(couponBackgroundImage))
            ImageUtils.show(context, couponBackgroundImage, (ImageView) findViewById(R.id.imgCouponBg));
        LinearLayout layoutRootCoupon = findViewById(R.id.layoutRootCoupon);
        layoutRootCoupon.removeAllViews();
        for (ModuleIndexInfoData.ResSpecialActivityDecorationSellerBean.CouponsBean item : coupons) {
            ModuleCouponView view = new ModuleCouponView(context);
            // Each view is attached to the row before init fills it with its coupon.
            layoutRootCoupon.addView(view);
            view.init(item);
        }
    }

}
