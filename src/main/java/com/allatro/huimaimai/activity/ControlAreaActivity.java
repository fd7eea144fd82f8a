/*
 * Shows a two-part control-area screen: a goods part (layoutRoot01) with a recommended goods list
 * and a tabbed, paged goods grid, and a brand part (layoutRoot02) with two paged brand lists.
 * onCreate binds the views and wires pull-to-refresh and load-more, then starts the first goods
 * request and the first brand request. onClick swaps which part is visible and which brand list is
 * active. Goods tabs come from loadRoot01Data, which rebuilds layoutTab and calls initViewPager;
 * that builds one grid adapter and RecyclerView per tab, and loadGoodsTabListData then fills that
 * tab's adapter page by page, with each adapter holding its own next page number. Brand paging
 * runs through loadBrandList: the canLoadBrandList flag keeps it to one request at a time, and
 * brandListType chooses one of two adapters.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.ControlAreaBrandAdapter;
import com.allatro.huimaimai.adapter.ControlAreaBrandJoinAdapter;
import com.allatro.huimaimai.adapter.ControlAreaGoodsGridAdapter;
import com.allatro.huimaimai.adapter.ControlAreaMainGoodsAdapter;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.ControlAreaBrandData;
import com.allatro.huimaimai.model.ControlAreaBrandJoinData;
import com.allatro.huimaimai.model.ControlAreaGoodsData;
import com.allatro.huimaimai.model.ControlAreaTabData;
import com.allatro.huimaimai.model.ViewPagerControlAreaGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.ReHeightViewPager2;
import com.allatro.huimaimai.utilcode.RecyclingPagerAdapter;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 控区品牌页面
 */
public class ControlAreaActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Held so the anonymous callbacks below can pass the activity as a Context without qualifying
     * this.
     */
    Context context = this;
    TextView txtTab01, txtTab02;
    View layoutRoot01, layoutRoot02;
    SmartRefreshLayout smartRefreshLayout;
    StickyScrollView stickyScrollView;
    RecyclerView recyclerViewMainGoods;//第一区域商品数据
    ReHeightViewPager2 viewPagerForYou; //自定义的可重设高度的ViewPager
    ProgressBar progressBar; //加载显示的进度圈
    TextView txtBottomTips; //底部显示信息
    LinearLayout layoutStickyTab, layoutTab;
    HorizontalScrollView horizontalScrollView;
    /**
     * Replaced by a new instance whenever loadRoot01Data receives a non-empty recommended list,
     * instead of being updated in place.
     */
    ControlAreaMainGoodsAdapter mainGoodsAdapter;
    //商品的分类Tab
    ArrayList<ControlAreaTabData> controlAreaTabDatas;
    //viewpager动态创建的控件（RecyclerView）保存在这个ArrayList里面
    ArrayList<RecyclerView> recyclerViews;
    //viewpager的各个条目的数据（目前只有标题和集合）
    ArrayList<ViewPagerControlAreaGoodsData> viewPagerDatas;
    //viewpager条目的各个RecyclerView的适配器
    ArrayList<ControlAreaGoodsGridAdapter> ControlAreaGoodsGridAdapters;

    //当viewpager的条目切换选中的时候的回调
    ViewPager.OnPageChangeListener viewPagerListener;

    /**
     * Written by selectTab, which the pager's page-change listener also calls, and read by the
     * load-more listener, so load-more pages the tab whose page the pager last selected.
     */
    int controlAreaGoodsTabPosition = 0; //切换的tab的标识，滑动的时候标记当前位置而不是点击的时候

    SmartRefreshLayout smartRefreshLayout02;
    RecyclerView recyclerViewBrand01, recyclerViewBrand02;
    /**
     * Each brand adapter keeps its own page counter: loadBrandList sends it as pageIndex and
     * increments it after each non-empty page, and a page 1 response swaps in a new adapter
     * instance.
     */
    ControlAreaBrandAdapter adapterBrand;
    ControlAreaBrandJoinAdapter adapterBrandJoin;
    /**
     * Selects the adapter, endpoint and RecyclerView that loadBrandList uses; only onClick changes
     * it, and only while no brand request is pending.
     */
    int brandListType = 1; //1：精选品牌；2：品牌合作

    /**
     * Set false when loadBrandList starts a request and back to true on error or 200 ms after a
     * response is handled; while it is false, loadBrandList and both brand tab clicks return
     * without doing anything.
     */
    boolean canLoadBrandList = true; //数据二次解析如果没加载完，不能再次网络请求、

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below; until then they find
        // nothing.
        setContentView(R.layout.activity_control_area);
        MethodUtils.setStatusBarBgColor(this, "#7231D2");
        MethodUtils.setStatusBarTxtColor(this, false);

        txtTab01 = findViewById(R.id.txtTab01);
        txtTab02 = findViewById(R.id.txtTab02);
        layoutRoot01 = findViewById(R.id.layoutRoot01);
        layoutRoot02 = findViewById(R.id.layoutRoot02);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        recyclerViewMainGoods = findViewById(R.id.recyclerViewMainGoods);
        viewPagerForYou = findViewById(R.id.viewPagerForYou);
        progressBar = findViewById(R.id.progressBar);
        txtBottomTips = findViewById(R.id.txtBottomTips);
        layoutStickyTab = findViewById(R.id.layoutStickyTab);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);

        //第二个页面相关控件
        smartRefreshLayout02 = findViewById(R.id.smartRefreshLayout02);
        recyclerViewBrand01 = findViewById(R.id.recyclerViewBrand01);
        recyclerViewBrand02 = findViewById(R.id.recyclerViewBrand02);

        CommonUtils.setRefreshStyleWithIndex(context,smartRefreshLayout);
        //设置下拉刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh clears the no-more-data state and reloads the whole goods part,
            // which rebuilds the tabs, the pager and every grid adapter; finishRefresh is called
            // at once, without waiting for the asynchronous request.
            refreshLayout.setNoMoreData(false);
            loadRoot01Data();
            LogUtils.show("下拉刷新");
            refreshLayout.finishRefresh();
        });

        //设置加载更多监听
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more pages whichever tab controlAreaGoodsTabPosition names; that tab's adapter
            // supplies the page number.
            loadGoodsTabListData(controlAreaGoodsTabPosition);
        });
        //第二个页面
        CommonUtils.setRefreshStyle(context,smartRefreshLayout02);
        smartRefreshLayout02.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            // Refreshing the brand part resets only the active list's page to 1, so its next
            // response replaces the adapter instead of appending; if a brand request is still
            // pending, loadBrandList returns at once and only the page reset takes effect.
            if (brandListType == 1) {
                adapterBrand.setPage(1);
            } else {
                adapterBrandJoin.setPage(1);
            }
            loadBrandList();
            refreshLayout.finishRefresh();
        });
        smartRefreshLayout02.setOnLoadMoreListener(refreshLayout -> {
            loadBrandList();
        });

        // The sticky tab strip recolours every tab when it pins and unpins; both loops depend on
        // layoutTab holding exactly one child per entry of controlAreaTabDatas, which
        // loadRoot01Data builds together, and they return early before any tabs exist.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                // Pinned: a purple strip, with white text and underline on every tab, overriding
                // the selected and unselected colours that selectTab set.
                layoutStickyTab.setBackgroundColor(Color.parseColor("#7231D2"));
                if (controlAreaTabDatas == null)
                    return;
                for (int i = 0; i < controlAreaTabDatas.size(); i++) {
                    View view = layoutTab.getChildAt(i);
                    TextView txt = view.findViewById(R.id.txt);
                    View viewBottom = view.findViewById(R.id.viewBottom);
                    txt.setTextColor(Color.parseColor("#ffffff"));
                    viewBottom.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }

            @Override
            public void stickyHide() {
                // Unpinned: a fully transparent strip (alpha 00), with purple text and underline
                // on every tab.
                layoutStickyTab.setBackgroundColor(Color.parseColor("#00ffffff"));
                if (controlAreaTabDatas == null)
                    return;
                for (int i = 0; i < controlAreaTabDatas.size(); i++) {
                    View view = layoutTab.getChildAt(i);
                    TextView txt = view.findViewById(R.id.txt);
                    View viewBottom = view.findViewById(R.id.viewBottom);
                    txt.setTextColor(Color.parseColor("#7231D2"));
                    viewBottom.setBackgroundColor(Color.parseColor("#7231D2"));
                }
            }
        });

        recyclerViewMainGoods.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty list so the RecyclerView has an adapter before the first response
        // arrives.
        mainGoodsAdapter = new ControlAreaMainGoodsAdapter(context, new ArrayList<>());
        recyclerViewMainGoods.setAdapter(mainGoodsAdapter);

        recyclerViewBrand01.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewBrand02.setLayoutManager(new LinearLayoutManager(context));
        adapterBrand = new ControlAreaBrandAdapter(context, new ArrayList<ControlAreaBrandData>());
        adapterBrandJoin = new ControlAreaBrandJoinAdapter(context, new ArrayList<>());
        recyclerViewBrand01.setAdapter(adapterBrand);
        recyclerViewBrand02.setAdapter(adapterBrandJoin);

        // Both parts are requested at start, regardless of which part is visible.
        loadRoot01Data();
        loadBrandList();

        // Page-view analytics event, sent once per onCreate.
        MobclickAgent.onEvent(context, "HmmApp_ControlArePage_view"); //控区品牌页-页面曝光
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two top tabs only swap colours, backgrounds and which root layout is visible;
            // they start no request, because both parts were already requested in onCreate.
            case R.id.txtTab01:
                txtTab01.setTextColor(Color.parseColor("#7231D2"));
                txtTab02.setTextColor(Color.parseColor("#ffffff"));
                txtTab01.setBackgroundResource(R.drawable.shape_control_area_tab01_on);
                txtTab02.setBackgroundResource(R.drawable.shape_control_area_tab02_off);
                layoutRoot01.setVisibility(View.VISIBLE);
                layoutRoot02.setVisibility(View.GONE);
                MobclickAgent.onEventObject(context, "HmmApp_ControlAreaPage_click_tab", new Param().add("tab_name ", "控区商品").get());
                break;
            case R.id.txtTab02:
                txtTab01.setTextColor(Color.parseColor("#ffffff"));
                txtTab02.setTextColor(Color.parseColor("#7231D2"));
                txtTab01.setBackgroundResource(R.drawable.shape_control_area_tab01_off);
                txtTab02.setBackgroundResource(R.drawable.shape_control_area_tab02_on);
                layoutRoot01.setVisibility(View.GONE);
                layoutRoot02.setVisibility(View.VISIBLE);
                MobclickAgent.onEventObject(context, "HmmApp_ControlAreaPage_click_tab", new Param().add("tab_name ", "控区品牌").get());
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutBrandApply://合作申请
                startActivity(new Intent(context, ControlAreaApplyActivity.class));
                break;
            case R.id.layoutBrandTab01: //精选品牌
                // Switching brand lists is refused if the list is already current or a request is
                // pending, so brandListType cannot change while a brand request is in flight.
                if (brandListType == 1)//如果已经是这个栏目直接return
                    return;
                //如果tag==false表示有数据没有加载完，直接return
                if (!canLoadBrandList) {
                    LogUtils.show("有数据正在加载，现在禁止操作");
                    return;
                }
                //1、重置布局显示
                ((TextView) findViewById(R.id.txtBrandTab01)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(R.id.txtBrandTab01)).setTextSize(19);
                ((TextView) findViewById(R.id.txtBrandTab02)).setTextColor(Color.parseColor("#ECDBFF"));
                ((TextView) findViewById(R.id.txtBrandTab02)).setTextSize(15);
                findViewById(R.id.viewBrandTab01).setVisibility(View.VISIBLE);
                findViewById(R.id.viewBrandTab02).setVisibility(View.INVISIBLE);
                // The cooperation application entry is visible only while the brand cooperation
                // list is shown.
                findViewById(R.id.layoutBrandApply).setVisibility(View.GONE);
                recyclerViewBrand01.setVisibility(View.VISIBLE);
                recyclerViewBrand02.setVisibility(View.GONE);
                //2、更改全局变量值
                brandListType = 1;
                //3.更新页码
                smartRefreshLayout02.setNoMoreData(false);
                // Page 1 together with a cleared no-more-data state makes the coming response
                // replace this list's adapter instead of appending to it.
                adapterBrand.setPage(1);
                //4.加载数据
                loadBrandList();
                break;
            case R.id.layoutBrandTab02: //品牌合作
                if (brandListType == 2)//如果已经是这个栏目直接return
                    return;
                //如果tag==false表示有数据没有加载完，直接return
                if (!canLoadBrandList) {
                    LogUtils.show("有数据正在加载，现在禁止操作");
                    return;
                }
                //1、重置布局显示
                ((TextView) findViewById(R.id.txtBrandTab01)).setTextColor(Color.parseColor("#ECDBFF"));
                ((TextView) findViewById(R.id.txtBrandTab01)).setTextSize(15);
                ((TextView) findViewById(R.id.txtBrandTab02)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(R.id.txtBrandTab02)).setTextSize(19);
                findViewById(R.id.viewBrandTab01).setVisibility(View.INVISIBLE);
                findViewById(R.id.viewBrandTab02).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutBrandApply).setVisibility(View.VISIBLE);
                recyclerViewBrand01.setVisibility(View.GONE);
                recyclerViewBrand02.setVisibility(View.VISIBLE);
                //2、更改全局变量值
                brandListType = 2;
                //3.更新页码
                smartRefreshLayout02.setNoMoreData(false);
                adapterBrandJoin.setPage(1);
                //4.加载数据
                loadBrandList();
                break;
        }

    }

    /**
     * 初始页面展示的接口-请求页面的数据
     * */
    public void loadRoot01Data() {
        HashMap<String, String> map = new HashMap<>();
        // The user's area code is the only request parameter.
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        // Parses data.resControlAreaGoods into the recommended list and data.resHmmCodeLeves into
        // goods tabs; a failure at any step is only logged, and the steps already done stay
        // applied.
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.QueryHmmControlArea, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String responseJsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseJsonStr);
                    String code = jsonObject.optString("code", "");
                    // Any code other than "1" leaves the whole goods part unchanged.
                    if (!code.equals("1")) return;
                    String resData = jsonObject.getJSONObject("data").optString("resControlAreaGoods", "");
                    //商品顶部推荐
                    if (TextUtils.isEmpty(resData)) {

                    } else {
                        ArrayList<ControlAreaGoodsData> list = new Gson().fromJson(
                                resData, new TypeToken<ArrayList<ControlAreaGoodsData>>() {
                                }.getType());
                        // A null or empty recommended list hides the block; otherwise a new
                        // adapter replaces the previous one.
                        if (list == null || list.size() == 0) {
                            //没有推荐商品时将模块隐藏
                            findViewById(R.id.layoutMainGoods).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.layoutMainGoods).setVisibility(View.VISIBLE);
                            mainGoodsAdapter = new ControlAreaMainGoodsAdapter(context, list);
                            recyclerViewMainGoods.setAdapter(mainGoodsAdapter);
                        }
                    }

                    //获取商品tab
                    String resTabData = jsonObject.getJSONObject("data").optString("resHmmCodeLeves", "");
                    if (TextUtils.isEmpty(resTabData)) {

                    } else {
                        ArrayList<ControlAreaTabData> list = new Gson().fromJson(
                                resTabData, new TypeToken<ArrayList<ControlAreaTabData>>() {
                                }.getType());

                        // A null tab list stops here: the footer shows no more data, a toast
                        // appears, and the tabs and pager are not rebuilt.
                        if (list == null) {
                            showBottomLoadMore(false);
                            UiUtils.toast(context, "暂无数据");
                            return;
                        }
                        // The tab list and the views in layoutTab are rebuilt together, so child
                        // index i matches controlAreaTabDatas index i; selectTab and the sticky
                        // callbacks depend on this.
                        controlAreaTabDatas = new ArrayList<>();
                        layoutTab.removeAllViews(); //先清空布局
                        // A fixed first tab named 全部 with an empty code is prepended, so server
                        // tab k ends up at index k + 1; for example, three server tabs give four
                        // tabs, and the second server tab sits at index 2.
                        controlAreaTabDatas.add(new ControlAreaTabData("", "全部")); //添加固定的tab
                        controlAreaTabDatas.addAll(new Gson().fromJson(resTabData, new TypeToken<ArrayList<ControlAreaTabData>>() {
                        }.getType()));
                        //重新再layoutTab显示tab
                        for (int i = 0; i < controlAreaTabDatas.size(); i++) {
                            View itemView = UiUtils.getView(context, R.layout.item_control_area_tab);
                            TextView txtView = itemView.findViewById(R.id.txt);
                            ControlAreaTabData tabItem = controlAreaTabDatas.get(i);
                            txtView.setText(tabItem.getCodeLevelName1()); //设置tab的名字

                            // The stored index is what selectTab compares against and what the
                            // click handler passes on.
                            itemView.setTag(i); //设置标识
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Clicking a tab calls selectTab, which moves the pager; when
                                    // the page changes, the pager listener reloads that tab from
                                    // page 1.
                                    selectTab((int) v.getTag()); //点击某个tab执行的方法
                                }
                            });
                            layoutTab.addView(itemView);
                        }
                    }

                    //初始化viewpager的数据源
                    initViewPager();

                    //选中tab第一个
                    if (controlAreaTabDatas.size() > 0) {
                        // Tab 0 is highlighted and loaded here directly, so the first grid gets
                        // data without needing a page change.
                        selectTab(0);
                        //加载第一个tab的数据
                        loadGoodsTabListData(0);
                    }

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(map, 2);
    }

    void selectTab(int position) {
        // The footer is reset to loading on every selection; a later empty response switches it
        // back.
        showBottomLoadMore(true);
        controlAreaGoodsTabPosition = position;//记录当前点击的position
        for (int i = 0; i < controlAreaTabDatas.size(); i++) {
            View view = layoutTab.getChildAt(i);
            TextView txt = view.findViewById(R.id.txt);
            View viewBottom = view.findViewById(R.id.viewBottom);
            // Matching uses the tag set in loadRoot01Data, which equals the child index.
            if (position == (int) view.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                txt.setTextColor(Color.parseColor("#9700DD"));
                viewBottom.setVisibility(View.VISIBLE);
                //选中的时候viewpager切换显示条目为选中的【点击条目后的效果】
                viewPagerForYou.setCurrentItem(position);
                //改变当前条目在水平滑动条的位置【点击条目后的效果】
                int scrollViewWidth = horizontalScrollView.getWidth();
                int itemViewLeft = view.getLeft();//条目距离左边的距离
                // Centring offset is the tab's centre minus half the strip width: with left 800,
                // width 120 and a 720 px strip, 800 + 60 - 360 = 500 brings the tab to the middle,
                // while a leftmost tab gives 0 + 60 - 360 = -300.
                int targetWidth = itemViewLeft + view.getWidth() / 2 - scrollViewWidth / 2;
                horizontalScrollView.smoothScrollTo(targetWidth, 0);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTextColor(Color.parseColor("#222222"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 初始化viewPagerForYou 的数据源
     * */
    void initViewPager() {
        //每个页面的数据
        viewPagerDatas = new ArrayList<>();
        //遍历创建各个页面的数据
        for (ControlAreaTabData s : controlAreaTabDatas) {
            // Each tab gets one empty page model named after it, whose list its grid adapter fills
            // later.
            ViewPagerControlAreaGoodsData gridViewData = new ViewPagerControlAreaGoodsData();
            ArrayList<ControlAreaGoodsData> pageData = new ArrayList<>();

            gridViewData.setFloorName(s.getCodeLevelName1());//设置gridViewData的标题
            gridViewData.setPageData(pageData); //设置gridViewData的集合

            viewPagerDatas.add(gridViewData); //各自设置的值遍历添加进去
        }
        // Both lists are rebuilt on every call, so adapter i, RecyclerView i and tab i always
        // belong together.
        ControlAreaGoodsGridAdapters = new ArrayList<>();
        recyclerViews = new ArrayList<>();
        //viewPagerForYou的条目初始创建
        for (int i = 0; i < viewPagerDatas.size(); i++) {
            //各自的条目上的数据
            ViewPagerControlAreaGoodsData viewPagerData = viewPagerDatas.get(i);

            //为各自条目的recyclerView设置适配器
            ControlAreaGoodsGridAdapter adapter = new ControlAreaGoodsGridAdapter(context, viewPagerDatas.get(i).getPageData());
            //标记该adapter的标题
            adapter.setFloorName(viewPagerData.getFloorName());
            ControlAreaGoodsGridAdapters.add(adapter);

            // Each tab's RecyclerView is created once here and kept in recyclerViews, so its items
            // stay in place when the user swipes between tabs.
            RecyclerView childRecyclerView = new RecyclerView(context);//创建各自的RecyclerViewView
            childRecyclerView.setNestedScrollingEnabled(false);//吧隐藏不显示的RecyclerView设置为不继承父控件滑动

            // Three goods per row.
            childRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));//每个item布局都是gridView的布局，创建正确的布局
            childRecyclerView.setAdapter(adapter);
            recyclerViews.add(childRecyclerView); //各自的RecyclerView
            viewPagerForYou.setObjectForPosition(childRecyclerView, i);
        }

        //禁止viewpager的嵌套滑动
        viewPagerForYou.setNestedScrollingEnabled(false);
        //为viewpager设置适配器，recyclerViews的用处
        viewPagerForYou.setAdapter(new RecyclingPagerAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup container) {
                //直接返回该条目的RecyclerView
                return recyclerViews.get(position);
            }

            @Override
            public int getCount() {
                // Page count follows the adapter list, which is built in the same loop as
                // recyclerViews and so has the same size.
                return ControlAreaGoodsGridAdapters.size(); //可以使用 recyclerViews 作为标志，我这里使用了适配器的个数作为标志
            }
        });

        //viewPagerForYou的条目切换时回调的数据

        if (viewPagerListener != null) {
            try {
                viewPagerForYou.removeOnPageChangeListener(viewPagerListener);
            } catch (Exception e) {
                LogUtils.show(e);
            }
        }
        viewPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page, by swiping or by a tab click, re-highlights the tab, resets
                // that tab's page to 1 and requests it, so its grid is replaced instead of
                // appended.
                LogUtils.show("栏目" + position + " - " + ControlAreaGoodsGridAdapters.get(position).getFloorName() + " - 【 选 中 】");
                selectTab(position); //切换tab
                ControlAreaGoodsGridAdapters.get(position).setPage(1); //标记条目内容请求的第一页
                loadGoodsTabListData(position);//请求并追加
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPagerForYou.addOnPageChangeListener(viewPagerListener);
    }

    /**
     * 请求某个tab的网络数据
     * */
    void loadGoodsTabListData(int position) {
        // Nothing can load until initViewPager has built the adapters.
        if (ControlAreaGoodsGridAdapters == null)
            return;
        // The adapter is captured now, so the response goes to this tab's adapter even if the user
        // switches tabs before it arrives.
        ControlAreaGoodsGridAdapter currentAdapter = ControlAreaGoodsGridAdapters.get(position);
        HashMap<String, String> map = new HashMap<>();
        map.put("codeLevel1", controlAreaTabDatas.get(position).getCodeLevel1()); //点击的tab对应编码
        // The page number lives in the adapter; each request asks for 30 goods.
        map.put("pageIndex", String.valueOf(currentAdapter.getPage()));
        map.put("pageSize", "30");

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.QueryHmmControlAreaGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String responseJsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(responseJsonStr);
                    String code = jsonObject.optString("code", "");
                    if (!code.equals("1")) return;
                    String resData = jsonObject.getJSONObject("pagedData").optString("data", "");
                    if (!TextUtils.isEmpty(resData)) {
                        ArrayList<ControlAreaGoodsData> listTemp = new Gson().fromJson(resData, new TypeToken<ArrayList<ControlAreaGoodsData>>() {
                        }.getType());
                        // Page 1 replaces the data and resizes the pager to this page's content;
                        // later pages append from the old end, so with 30 items shown and 30 more
                        // returned, positions 30 to 59 are inserted.
                        if (currentAdapter.getPage() == 1) {
                            currentAdapter.setDatas(listTemp);
                            currentAdapter.notifyDataSetChanged();
                            viewPagerForYou.resetHeight(position);//为该条目的高度设置为内容的高度
                        } else {
                            int size = currentAdapter.getDatas().size();
                            currentAdapter.getDatas().addAll(listTemp);


                            currentAdapter.notifyItemRangeInserted(size, listTemp.size());

                        }
                        LogUtils.show("栏目" + position + " - " + currentAdapter.getFloorName() + " - 加载第" + currentAdapter.getPage() + "页更多数据");

                        //接口处理完成条目加页码，与当前页数据为零，不进行自加
                        if (listTemp.size() == 0) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();//底部显示加载完成，不提示加载更多
                            showBottomLoadMore(false); //提示网络没有更多
                            LogUtils.show("正常格式化，size=0，没有加载更多");
                            UiUtils.toast(context, "没有更多了");
                        } else {
                            smartRefreshLayout.setNoMoreData(false); //重置为还有更多数据
                            currentAdapter.setPage(currentAdapter.getPage() + 1);//否则页码加一
                        }

                    } else {
                        // A missing or empty data field is treated as the end of the list, but
                        // without a toast.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();//底部显示加载完成，不提示加载更多
                        showBottomLoadMore(false);//没有网络数据的情况下也不要加载更多显示 例如资源数据为空
                        LogUtils.show("需要格式化的字段为空，没有加载更多");
                    }

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs after every parsed response, including non-"1" codes and parse errors,
                    // so the load-more spinner is stopped in each of these cases.
                    smartRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void getError() {
                // A failed request leaves the page number unchanged, so the next load-more retries
                // the same page.
                UiUtils.toast(context, "请求失败，请重试！");
                smartRefreshLayout.finishLoadMore();
            }
        });
        httpUtils.enqueueJson(map, 2);
    }

    void showBottomLoadMore(boolean pro) {
        // true shows the spinner with loading text; false hides it and shows the no-more-data
        // text.
        if (pro) {
            progressBar.setVisibility(View.VISIBLE);
            txtBottomTips.setText("加载中...");
        } else {
            progressBar.setVisibility(View.GONE);
            txtBottomTips.setText("没有更多数据");
        }
    }
    /**
     * 第二栏目点击tab品牌的的网络数据获取和刷新---------------------------------------------------------------------------
     */
    public void loadBrandList() {
        //防止请求解析数据没有完毕点击快速切换
        if (!canLoadBrandList) {
            // Only one brand request may be in flight; a call made meanwhile is dropped, not
            // queued.
            LogUtils.show("接口解析未完成，禁止再次请求");
            return;
        }
        canLoadBrandList = false;

        String api = "", pageIndex = "";
        // The list type at request time is captured so the response can be checked against the
        // type that is current when it arrives.
        final int requestTag = brandListType;//请求数据时候的tag
        if (brandListType == 1) {
            // Each type has its own endpoint, page counter and RecyclerView; the matching
            // RecyclerView is shown before the request is sent.
            pageIndex = String.valueOf(adapterBrand.getPage());
            api = PersonalAccessor.QueryHmmControlAreaBrand;
            recyclerViewBrand01.setVisibility(View.VISIBLE);
            recyclerViewBrand02.setVisibility(View.GONE);
        } else {
            pageIndex = String.valueOf(adapterBrandJoin.getPage());
            api = PersonalAccessor.QueryRetailersHmmControlAreaBrand;
            recyclerViewBrand01.setVisibility(View.GONE);
            recyclerViewBrand02.setVisibility(View.VISIBLE);
        }

        HashMap<String, String> map = new HashMap<>();
        // 15 brands per page, compared with 30 goods per goods page.
        map.put("pageSize", "15");//每页15个数据
        map.put("pageIndex", pageIndex);//当前页页码
        HttpUtils httpUtils = new HttpUtils(context, api, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String responseJsonStr) {
                // A response for a list type that is no longer current is discarded before
                // parsing.
                if (requestTag != brandListType) {
                    LogUtils.show("请求数据的栏目是" + requestTag + " ，现在的栏目是" + brandListType + "，所以不加载此数据");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(responseJsonStr);
                    String code = jsonObject.optString("code", "");
                    if (!code.equals("1")) return;
                    String resData = jsonObject.getJSONObject("pagedData").optString("data", "");
                    // The empty-cooperation hint is hidden on each successful response and shown
                    // again only for an empty first page of list type 2.
                    findViewById(R.id.layoutBrandNoJoinTips).setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(resData)) {
                        if (requestTag == 1) {
                            ArrayList<ControlAreaBrandData> listTemp = new Gson().fromJson(resData, new TypeToken<ArrayList<ControlAreaBrandData>>() {
                            }.getType());
                            // An empty page of selected brands ends paging and keeps the current
                            // items and page number.
                            if (listTemp == null || listTemp.size() == 0) {
                                smartRefreshLayout02.finishLoadMoreWithNoMoreData();
                                UiUtils.toast(context, "没有更多了");
                                return;
                            }
                            // Page 1 swaps in a new adapter built from the response instead of
                            // updating the old one; later pages append from the old end.
                            if (adapterBrand.getPage() == 1) {
                                adapterBrand = new ControlAreaBrandAdapter(context, listTemp);
                                recyclerViewBrand01.setAdapter(adapterBrand);
                            } else {
                                int size = adapterBrand.getDatas().size();
                                adapterBrand.getDatas().addAll(listTemp);
                                adapterBrand.notifyItemRangeInserted(size, listTemp.size());
                            }
                            //条目内容
                            smartRefreshLayout02.setNoMoreData(false);
                            adapterBrand.setPage(adapterBrand.getPage() + 1);
                        } else {
                            ArrayList<ControlAreaBrandJoinData> listTemp = new Gson().fromJson(resData, new TypeToken<ArrayList<ControlAreaBrandJoinData>>() {
                            }.getType());
                            if (listTemp == null || listTemp.size() == 0) {
                                smartRefreshLayout02.finishLoadMoreWithNoMoreData();
                                // For cooperation brands, an empty first page clears the list and
                                // shows the empty hint, while an empty later page only shows a
                                // toast.
                                if (adapterBrandJoin.getPage() == 1) {
                                    adapterBrandJoin.setDatas(new ArrayList<>());
                                    adapterBrandJoin.notifyDataSetChanged();
                                    findViewById(R.id.layoutBrandNoJoinTips).setVisibility(View.VISIBLE);
                                } else {
                                    UiUtils.toast(context, "没有更多了");
                                }
                                return;
                            }
                            if (adapterBrandJoin.getPage() == 1) {
                                adapterBrandJoin = new ControlAreaBrandJoinAdapter(context, listTemp);
                                recyclerViewBrand02.setAdapter(adapterBrandJoin);
                            } else {
                                int size = adapterBrandJoin.getDatas().size();
                                adapterBrandJoin.getDatas().addAll(listTemp);
                                adapterBrandJoin.notifyItemRangeInserted(size, listTemp.size());
                            }
                            //条目内容
                            smartRefreshLayout02.setNoMoreData(false);//设置为还没有更多数据
                            adapterBrandJoin.setPage(adapterBrandJoin.getPage() + 1);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    //防止在更改栏目时候没有加载完毕数据，发生栏目更改，所以提前设置为smartRefresh取消加载
                    smartRefreshLayout02.finishLoadMore();
                    // The flag is released 200 ms after handling; until then, loadBrandList and
                    // both brand tab clicks are still refused.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            canLoadBrandList = true;
                        }
                    }, 200);
                }

            }

            @Override
            public void getError() {
                // On a failed request the flag is released at once and the page number is
                // unchanged, so the next load-more retries the same page.
                smartRefreshLayout02.finishLoadMore();
                canLoadBrandList = true;
            }
        });
        httpUtils.enqueueJson(map, 2);

    }
}
