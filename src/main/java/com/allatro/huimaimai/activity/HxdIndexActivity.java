/*
 * Runs a shop workbench screen with two bottom-tab views: a paged recommendation feed and a
 * workbench of store statistics, orders, wallet, subsidy notices and tools. onCreate wires the
 * views and calls loadMembersTypeData, whose finally block starts loadAllWithOutTabBigTitleData;
 * that method fires several independent requests whose callbacks each fill their own section. The
 * feed has three selection levels, each resetting the next: a big-title tab (tabBigTitleId), a
 * category strip (tabCategorysDatas with tabCategorysPosition) and filter conditions (view tags
 * plus selectedBrandIds). loadList sends the current selection to one of three paged adapters, and
 * list callbacks compare a captured tabBigTitleId to drop responses for a tab the user has left.
 * The one-time popup ad is gated by isShowAdDialog, which other dialogs clear, and by a flag on
 * the application instance.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdBrandPopupAdapter;
import com.allatro.huimaimai.adapter.HxdCategoryPopupAdapter;
import com.allatro.huimaimai.adapter.HxdIndexVerticalBannerAdapter;
import com.allatro.huimaimai.adapter.HxdScListAdapter;
import com.allatro.huimaimai.adapter.HxdWorkTableListAdapter;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AdData;
import com.allatro.huimaimai.model.AdManagementData;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.CountType22Data;
import com.allatro.huimaimai.model.CountType24Data;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.HxdBrandData;
import com.allatro.huimaimai.model.HxdGBData;
import com.allatro.huimaimai.model.HxdIndexInfoData;
import com.allatro.huimaimai.model.HxdRecommendPageData;
import com.allatro.huimaimai.model.HxdScListData;
import com.allatro.huimaimai.model.HxdShopAnalysisData;
import com.allatro.huimaimai.model.HxdTabBigTitleData;
import com.allatro.huimaimai.model.HxdTabCategoryData;
import com.allatro.huimaimai.model.HxdWorkTableListData;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.MembersTypeData;
import com.allatro.huimaimai.model.PutHxdList01Data;
import com.allatro.huimaimai.model.PutHxdList02Data;
import com.allatro.huimaimai.model.PutHxdList03Data;
import com.allatro.huimaimai.model.QueryMaterialGoodsData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.PersonalSettingActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.BigFinishImageDialog;
import com.allatro.huimaimai.shopping.view.BigImageDialog;
import com.allatro.huimaimai.shopping.view.HxdSbzgDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.CopyTxtToWxDialog;
import com.allatro.huimaimai.view.HxdFristPageSortDialog;
import com.allatro.huimaimai.view.QueryMaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

/**
 * Every tap routed to this activity's onClick is dispatched by view id in one switch, so adding a
 * clickable view to the layout means adding a case there as well.
 */
public class HxdIndexActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Holds the activity itself so anonymous callbacks and listeners can pass a Context without
     * writing HxdIndexActivity.this.
     */
    Context context = this;

    SmartRefreshLayout smartRefreshLayout;
    public StickyScrollView stickyScrollView;
    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTabCategorys;
    RecyclerView recyclerView;
    Banner banner;

    /**
     * Null until loadTopData01 gets a response with code "1"; each successful response replaces
     * it.
     */
    HxdIndexInfoData hxdIndexInfoData;
    /**
     * Null until the first category response, then replaced by each one. Child i of
     * layoutTabCategorys is tagged with i and shows entry i, so indices in this list, in the strip
     * and in tabCategorysPosition must stay aligned.
     */
    ArrayList<HxdTabCategoryData> tabCategorysDatas;

    /**
     * Holds the server id of the tapped big-title tab. loadList and initRecyclerView act only on
     * 1, 2 or 3, so the starting 0 makes both do nothing until a tab is chosen.
     */
    int tabBigTitleId = 0; //当前选择大标题 id
    /**
     * Index into tabCategorysDatas; the list loaders read the category code at this index, so it
     * has to be valid for the current list before loadList runs.
     */
    int tabCategorysPosition = 0; //当前选择分类
    /**
     * Null until the first onResume, which only stores the area code. Later resumes compare
     * against it to detect a changed delivery area.
     */
    String AREA_CODE = null;
    /**
     * Set to 1, 2 or 3 by the three count tabs before their request, then forwarded to the
     * store-data web page and the customer list so they show the same period.
     */
    int statisType = 0;
    /**
     * Set just before opening the customer list: true from the buyer-count cell, false from the
     * visitor-count cell.
     */
    boolean isFilter = false;
    /**
     * Makes the first switch to the feed tab load the big-title tabs once; later reloads come from
     * pull-to-refresh.
     */
    boolean isLoadedOverTabBigTitleData = false;

    /**
     * adapter01 and adapter02 serve big titles 1 and 2, adapter03 serves 3; each keeps its own
     * page number, and loadList(true) sets it back to 1.
     */
    HxdWorkTableListAdapter adapter01, adapter02;
    HxdScListAdapter adapter03;
    /**
     * Refreshes the city label on every resume. The first resume only stores the area code; on
     * later resumes a changed code, for example after picking an address in another area, triggers
     * autoRefresh, which runs the refresh listener and reloads every section for the new area.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView)findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));
        if(AREA_CODE == null){LogUtils.show(   "AREA_CODE为空，准备赋值" );AREA_CODE = UserUtil.getUserAreaCode(context);}
        else if(!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            LogUtils.show(   "准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            AREA_CODE = UserUtil.getUserAreaCode(context);smartRefreshLayout.autoRefresh();
        }
        // mNativeAd stays null until the ad callback in onCreate delivers one, so the guard skips
        // resume before then.
        if(mNativeAd != null){mNativeAd.resume();}
    }

    /**
     * Assigned only by the loadAd callback; onResume and onDestroy forward lifecycle calls to it
     * once set.
     */
    private AMPSNativeAd mNativeAd;
    /**
     * Destroys the native ad when the activity goes away; the null check covers the case where no
     * ad was ever loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mNativeAd != null){mNativeAd.destroy();}
    }

    /**
     * Reuses this instance for a new request and switches bottom tab from the extra. The default 0
     * matches no case in switchBottomTabContent, so an intent without the extra leaves the current
     * tab as it is.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        switchBottomTabContent(intent.getIntExtra("bottomTabPosition", 0));
    }

    /**
     * For users who are palet members without HMM power, closing this screen also unregisters this
     * activity from EventBus and posts CLOSE_ALL_ACTIVITY; onCreate hides the switch bar for these
     * same users.
     */
    @Override
    public void finish() {
        super.finish();
        if(AppUtils.getUser02Data(context).isPaletMember() && !AppUtils.getUser02Data(context).isHMMPower()) {
            EventBus.getDefault().unregister(this); EventBusUtils.post("CLOSE_ALL_ACTIVITY");
        }
    }

    /**
     * Order matters here: views are looked up before adapters and listeners that use them, and the
     * membership request is sent before the tab switch, because its callback is what starts the
     * loading of every other section.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_index);

        //沉浸状态栏
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        // fitWindow(false) lets content draw under the status bar, so the top bar gets padding
        // equal to the status-bar height to keep its items visible.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTabCategorys = findViewById(R.id.layoutTabCategorys);
        recyclerView = findViewById(R.id.recyclerView);
        banner = findViewById(R.id.banner);

        // Each adapter is created empty and tagged with its own source label; rows arrive later
        // through setDatas in the list loaders.
        adapter01 = new HxdWorkTableListAdapter(context, new ArrayList<>()); adapter01.setSource("慧小店推荐-老板都在推");
        adapter02 = new HxdWorkTableListAdapter(context, new ArrayList<>()); adapter02.setSource("慧小店推荐-高佣尖货");
        adapter03 = new HxdScListAdapter(context, new ArrayList<>()); adapter03.setSource("慧小店推荐-卖货素材");

        // The top switch bar is styled only when cached UI data exists; an
        // update_currentTopTabUiData event restyles it later.
        if(AppUtils.getCurrentTopTabUiData(context) != null) {initTopTabUi(AppUtils.getCurrentTopTabUiData(context));}

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);

        //下拉刷新、上拉加载
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Clears the no-more-data state so load-more works again, restarts every section and the
        // big-title tabs, then ends the refresh animation at once, before any response has
        // arrived.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {refreshLayout.setNoMoreData(false);
            loadAllWithOutTabBigTitleData(); loadTabBigTitleData(); refreshLayout.finishRefresh();});
        // Load-more is ignored until categories exist; loadList(false) keeps the adapter's page
        // number, which each successful load has already moved to the next page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if(tabCategorysDatas != null && tabCategorysDatas.size() > 0){loadList(false);}});

        // The top bar turns white while the header is stuck only if feed content (list or no-data
        // view) is showing; on the workbench tab both are GONE, so it stays transparent there.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                if(findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE || findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.layoutTop).setBackgroundColor(Color.parseColor("#ffffff"));
                }
            }
            @Override
            public void stickyHide() {
                findViewById(R.id.layoutTop).setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // Price updates reload the current list from page 1, and a top-tab UI event restyles the
        // switch bar. Search events are acted on only when their class name matches this activity,
        // so searches posted for other screens are ignored here.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object Event) {
                if(Event instanceof String) {
                    if(String.valueOf(Event).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {loadList(true);}
                    if(String.valueOf(Event).equals("update_currentTopTabUiData")) {initTopTabUi(AppUtils.getCurrentTopTabUiData(context));}
                }
                if(Event instanceof SearchRecordPostData) { SearchRecordPostData data = (SearchRecordPostData) Event;
                    if(data.getStrClassName().equals(context.getClass().getName())) { String strKey = data.getStrKey();
                        // Opens the goods list with the search key and records the search in the
                        // action log.
                        startActivity(new Intent(context, HxdGoodsListActivity.class).putExtra("strKey", strKey));
                        new AppUtils().countAction(context, 24, new CountType24Data("搜索", strKey));}}
            }
        });

        // Starts the chain that loads the page: the membership callback's finally block calls
        // loadAllWithOutTabBigTitleData. On a network error getError runs instead and the sections
        // stay empty until a pull-to-refresh.
        loadMembersTypeData();

        // Palet members get a workbench-only layout: no bottom bar, the settings tool instead of
        // tool 04, and tab 3 forced. The switch bar is hidden too unless they also have HMM power.
        // Others open the tab from the extra, defaulting to the feed (1).
        if(AppUtils.getUser02Data(context).isPaletMember()) {
            if(!AppUtils.getUser02Data(context).isHMMPower()) {
                findViewById(R.id.layoutSwitchBar).setVisibility(View.GONE);
            }
            findViewById(R.id.layoutTool04).setVisibility(View.GONE);
            findViewById(R.id.layoutToolSetting).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
            switchBottomTabContent(3);
        }else {
            switchBottomTabContent(getIntent().getIntExtra("bottomTabPosition", 1));
        }
        // Passes the current (null) ad and stores whatever ad the callback returns, so onResume
        // and onDestroy can drive it.
        AppUtils.loadAd(context, 16, 0, mNativeAd, findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
    }

    /**
     * Sends each request independently with no ordering between them; each callback fills only its
     * own views. Big-title tabs are left out because they load on the first switch to the feed and
     * again on pull-to-refresh.
     */
    void loadAllWithOutTabBigTitleData() {
        //头部数据
        loadTopData01();

        //轮播图
        loadAdData();

        //国补提示、直播、订单、钱包业务
        loadRecommendInfo();

        //工作台设置
        loadHxdWorkbanchSetting();

        //国补信息
        loadGBData();

        //默认选中第一个统计Tab
        findViewById(R.id.txtTabCount01).performClick();

        //素材过期提示
        queryMaterialExpiredList();
    }

    /**
     * initData true sets the active adapter back to page 1, so the loader replaces its rows; false
     * keeps the page, so the next page is appended. Without categories there is no code to send,
     * so nothing is requested.
     */
    void loadList(boolean initData) {
        if(tabCategorysDatas == null || tabCategorysDatas.size() == 0) {return;}
        // Chooses the loader for the current big-title id; any id other than 1, 2 or 3 falls
        // through without a request.
        switch (tabBigTitleId) {
            case 1:
                if(initData) { adapter01.setPage(1); }  loadList01Data(); break;
            case 2:
                if(initData) { adapter02.setPage(1); }  loadList02Data(); break;
            case 3:
                if(initData) { adapter03.setPage(1); }  loadList03Data(); break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Scrolls the search box into view before showing the search history over it.
            case R.id.editText:
            case R.id.layoutSearch:
                AppUtils.scrollToView(stickyScrollView, v);
                AppUtils.showHxdSearchRecord(context, findViewById(R.id.viewSearchRecord),null);
                break;
            case R.id.layoutCity:
                // The address list may change the user's area code; when this screen resumes,
                // onResume compares the code and refreshes if it differs.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));//添加地址
                break;
            case R.id.imgBack:
                finish();
                break;

            // Both ids take the same path: the contract check runs first, and the trade-in screen
            // opens only from its callback, which passes the workbench data on as an extra.
            case R.id.txtYJHX01:
            case R.id.txtGBGoToRule: AppUtils.checkAllSignContract(context, new AppUtils.HxdSignContractListener() {
                @Override
                public void callback(HxdWorkbanchData data) {
                    startActivity(new Intent(context, HxdYJHXActivity.class).putExtra("hxdWorkbanchData", data));
                    new AppUtils().countAction(context, 24, new CountType24Data("国补换新", "国补商品"));
                }
            });break;
            // The web route follows the '#' in the H5 URL, with token, user serial and area code
            // in the query; REFUND_SERVICE is passed as an extra to MyWebActivity.
            case R.id.txtYJHX02: startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                    Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                            "#/hxdWork/additionalInformation?userSN=" + UserUtil.getUserSN_R(context) +
                            "&areaCode=" + UserUtil.getUserAreaCode(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                new AppUtils().countAction(context, 24, new CountType24Data("国补换新", "补充国补资料"));break;
            case R.id.txtYJHX03:
                AppUtils.checkAllSignContract(context, new AppUtils.HxdSignContractListener() {
                    @Override
                    public void callback(HxdWorkbanchData data) {
                        startActivity(new Intent(context, ShareImageWithYJHXActivity.class).putExtra("hxdWorkbanchData", data));
                        new AppUtils().countAction(context, 24, new CountType24Data("国补换新", "一键分享"));
                    }
                });break;
            case R.id.txtYJHX04:
                startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                        Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                "#/tradeIn/rule?userSN=" + UserUtil.getUserSN_R(context) +
                                "&areaCode=" + UserUtil.getUserAreaCode(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                new AppUtils().countAction(context, 24, new CountType24Data("国补换新", "补贴攻略"));break;
            // Sends the statisType that is selected now, plus member type, app version, OS and
            // model, so the store-data page matches the period shown in the count tabs.
            case R.id.layoutGotoCountPage:
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                        Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context) +
                                "#/hxdWork/storeData?UserIdAdded=" + UserUtil.getUserSN_R(context) +
                                "&UserType=" + AppUtils.getMemberTypeDesc(context) +
                                "&APPVersion=" + VersionUtils.getVersionCode(context) +
                                "&OS=" + String.format("Android %s", Build.VERSION.RELEASE) +
                                "&Model=" + Build.MODEL +
                                "&statisType=" + statisType +
                                "&userSN=" + UserUtil.getUserSN_R(context)
                ).putExtra("REFUND_SERVICE", "REFUND_SERVICE")); break;
            // Each count tab sets statisType before loading, so later taps on the count cells
            // forward the same value. UI indexes are 0-based while the type sent is 1-based:
            // second tab gives index 1, type 2.
            case R.id.txtTabCount01: statisType = 1; selectTabCountUI(0); loadShopDataAnalysisData(1); break;
            case R.id.txtTabCount02: statisType = 2; selectTabCountUI(1); loadShopDataAnalysisData(2); break;
            case R.id.txtTabCount03: statisType = 3; selectTabCountUI(2); loadShopDataAnalysisData(3);break;

            // The arrow opens the category popup only once a category list has been loaded.
            case R.id.layoutCategorysArrow: if(tabCategorysDatas != null && tabCategorysDatas.size() > 0) { showPopupWindowWithCategory(); } break;
            // A null tag means the condition is off, so the click turns it on when the tag is null
            // and off otherwise; the list then reloads from page 1 with the new getProSaleType
            // value.
            case R.id.layoutCondition01:
                selectTagCondition01(v.getTag() == null);
                loadList(true); break;
            case R.id.layoutCondition02:
                selectTagCondition02(v.getTag() == null);
                loadList(true); break;
            case R.id.layoutConditionBrand: showPopupWindowWithBrand(); break;
            // Opens the first-page sort dialog; its result is not read here.
            case R.id.layoutFirstPageSort: new HxdFristPageSortDialog(context).init();break;

            case R.id.layoutMoneyTop:
            case R.id.layoutMoney02: startActivity(new Intent(context, HxdWalletActivity.class)); new AppUtils().countAction(context, 24, new CountType24Data("订单模块", "可提余额")); break;

            case R.id.layoutOrder01: startActivity(new Intent(context, OrderListActivity.class).putExtra("justHxd", true).putExtra("CURRENT_TAB", 3)); new AppUtils().countAction(context, 24, new CountType24Data("订单模块", "待发货")); break;

            case R.id.layoutOrder02: startActivity(new Intent(context, OrderListActivity.class).putExtra("justHxd", true).putExtra("CURRENT_TAB", 5)); new AppUtils().countAction(context, 24, new CountType24Data("订单模块", "待收货")); break;
            case R.id.layoutOrder03: startActivity(new Intent(context, MyWebActivity.class).putExtra("REFUND_SERVICE", "REFUND_SERVICE").putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/afterSaleList?indexTab=1")); new AppUtils().countAction(context, 24, new CountType24Data("订单模块", "售后中")); break;
            case R.id.layoutMoney01: startActivity(new Intent(context, HxdCommissionListActivity.class).putExtra("selectTab", 2)); new AppUtils().countAction(context, 24, new CountType24Data("订单模块", "待结佣金")); break;
            case R.id.layoutCount03: isFilter = true; startActivity(new Intent(context, HxdCustomerListActivity.class).putExtra("statisType", statisType).putExtra("isFilter", isFilter)); new AppUtils().countAction(context, 24, new CountType24Data("经营概况", "成交人数")); break;
            case R.id.layoutCount02: isFilter = false; startActivity(new Intent(context, HxdCustomerListActivity.class).putExtra("statisType", statisType).putExtra("isFilter", isFilter)); new AppUtils().countAction(context, 24, new CountType24Data("经营概况", "访问人数")); break;
            case R.id.layoutCount04: startActivity(new Intent(context, OrderListActivity.class).putExtra("justHxd", true)); new AppUtils().countAction(context, 24, new CountType24Data("经营概况", "订单数")); break;
            case R.id.layoutCount06: startActivity(new Intent(context, HxdCommissionListActivity.class)); new AppUtils().countAction(context, 24, new CountType24Data("经营概况", "预估佣金")); break;

            // Tabs 1 and 3 switch content inside this activity; tab 2 opens the poster screen with
            // no transition animation.
            case R.id.layoutBottomTab01: switchBottomTabContent(1); new AppUtils().countAction(context, 24, new CountType24Data("底部icon", "推荐")); break;
            case R.id.layoutBottomTab02: startActivity(new Intent(context, HxdPosterActivity.class)); overridePendingTransition(0,0); new AppUtils().countAction(context, 24, new CountType24Data("底部icon", "营销海报")); break;
            case R.id.layoutBottomTab03: switchBottomTabContent(3); new AppUtils().countAction(context, 24, new CountType24Data("底部icon", "工作台")); break;
            case R.id.layoutEntryShop:   entryShop(); new AppUtils().countAction(context, 24, new CountType24Data("进店", "")); break;
            // Shows the share panel; tapping its backdrop or the close text hides it again.
            case R.id.layoutShareShop :  findViewById(R.id.layoutShare).setVisibility(View.VISIBLE);new AppUtils().countAction(context, 24, new CountType24Data("分享店铺", "")); break;
            case R.id.txtClose:
            case R.id.layoutShare:  findViewById(R.id.layoutShare).setVisibility(View.GONE);break;
            // The shop-poster option first hides the panel, then opens the poster screen on its
            // shop tab.
            case R.id.layoutDPHB: findViewById(R.id.layoutShare).setVisibility(View.GONE); startActivity(new Intent(context, HxdPosterActivity.class).putExtra("selectShopTab", true)); break;
            case R.id.layoutShopCode: startActivity(new Intent(context, ShareImageWithHxdShopCodeActivity.class));new AppUtils().countAction(context, 24, new CountType24Data("店铺码", ""));  break;
            case R.id.layoutShopImg:
            case R.id.layoutShopName: startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                    Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                            + "#/mine/sellShopInfo?userSN=" + UserUtil.getUserSN_R(this)).putExtra("REFUND_SERVICE", "REFUND_SERVICE")); new AppUtils().countAction(context, 24, new CountType24Data("店铺信息", "")); break;
            // Uses the shop name as the share title and falls back to the real name when the shop
            // name is empty.
            case R.id.layoutWX:
                String shareTitle = TextUtils.isEmpty(AppUtils.getShopName(context)) ? AppUtils.getRealName(context) : AppUtils.getShopName(context);
                AppUtils.shareWxMiniPrograms(context, PersonalAccessor.WX_SHARE_PATH_INDEX + "?ClubSN=" + UserUtil.getUserSN_R(context),  shareTitle + "为您推荐", Constants.SOCKET_PIC + "/hmmMp/images/ShopSharePic.png", false);
                new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "工作台", "微信好友", ""));break;
            // The dialog callback builds "title description url" from the cached shop data, copies
            // it to the clipboard, shows a toast and then shares the same text.
            case R.id.layoutZFB:
                new CopyTxtToWxDialog(context).init(new CopyTxtToWxDialog.CallbackListener() {
                    @Override
                    public void callback() {
                        String shareTitle = AppUtils.getHxdShopName(context);
                        String shareTxt = AppUtils.getHxdShopDesc(context);
                        // The share URL is the index path with the user serial as ClubSN, the same
                        // target used for the mini-program share above.
                        String shareUrl = AppUtils.getAliShareUrl(PersonalAccessor.WX_SHARE_PATH_INDEX,"ClubSN=" + UserUtil.getUserSN_R(context));
                        String txt = shareTitle + " " + shareTxt + " " + shareUrl;
                        MethodUtils.addTextToClipboard(context, txt);
                        UiUtils.toast(context, "链接已复制成功");
                        AppUtils.shareWxTxt(context, txt);
                        new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "工作台", "支付宝", ""));
                    }
                });
                break;
            case R.id.layoutTool01: startActivity(new Intent(context, HxdGoodsListActivity.class));new AppUtils().countAction(context, 24, new CountType24Data("店铺管家", "商品管理"));  break;
            case R.id.layoutTool02: startActivity(new Intent(context, HxdCustomerListActivity.class));new AppUtils().countAction(context, 24, new CountType24Data("店铺管家", "客户管理"));  break;
            case R.id.layoutTool03: startActivity(new Intent(context, SaleVideoActivity.class));new AppUtils().countAction(context, 24, new CountType24Data("店铺管家", "新手教程"));  break;
            case R.id.layoutTool04: startActivity(new Intent(context, HxdLiveListActivity.class));new AppUtils().countAction(context, 24, new CountType24Data("店铺管家", "直播分享"));  break;
            case R.id.layoutToolPriceAdjustment: startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                    Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                            + "#/hxdWork/priceAdjustmentList?userSN=" + UserUtil.getUserSN_R(this))
                    .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));new AppUtils().countAction(context, 24, new CountType24Data("店铺管家", "品类改价"));  break;
            case R.id.layoutToolPromote:AppUtils.checkPromoterQualification(context); break;
            case R.id.layoutToolSetting: startActivity(new Intent(context, PersonalSettingActivity.class)); break;

            // Logs the switch only when top-tab UI data exists, then returns to MainActivity on
            // tab 0. CLEAR_TOP removes activities above it, and this screen finishes with no
            // transition.
            case R.id.txtTopTab01:
                if(AppUtils.getCurrentTopTabUiData(context) != null) {
                    CountType7Data data = new CountType7Data(0);
                    data.setTopswitch("顶部切换" + AppUtils.getCurrentTopTabUiData(context).getTopTabButtonNameLeft());
                    new AppUtils().countAction(context, 7, data);
                }   Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SelectTab", 0);
                context.startActivity(intent);  finish();
                overridePendingTransition(0,0);break;
        }
    }

    /**
     * Fetches shop header data. Logo, name and description are cached through AppUtils so the
     * share actions can read them, then the logo and name views are filled.
     */
    private void loadTopData01() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));

        // On any code other than "1" nothing changes; parse failures are only logged, and network
        // errors are ignored.
        new HttpUtils(context, PersonalAccessor.RHXDWorkbenchDataStatis, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        hxdIndexInfoData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdIndexInfoData>() {}.getType());

                        AppUtils.setHxdShopLogo(context, hxdIndexInfoData.getShopLogo());
                        AppUtils.setHxdShopName(context, hxdIndexInfoData.getShopName());
                        AppUtils.setHxdShopDesc(context, hxdIndexInfoData.getShopDesc());

                        ImageUtils.show(context, hxdIndexInfoData.getShopLogo(), (ImageView) findViewById(R.id.imgHead));
                        ((TextView) findViewById(R.id.txtShopName)).setText(hxdIndexInfoData.getShopName());
                    }
                } catch (Exception e) { LogUtils.show(e.toString()); }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);

    }

    /**
     * Fills the hot-zone image, the vertical banner and the first fixed ad from one response. The
     * hot zone is shown only when its image URL is non-empty; otherwise its root is hidden.
     */
    public void loadAdData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("phoneType","1");

        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagement, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {

                        AdManagementData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<AdManagementData>() {}.getType());


                        //图片热区 处理
                        if (data.getHxdWorkHotArea() != null && !TextUtils.isEmpty(data.getHxdWorkHotArea().getImage())) {
                            findViewById(R.id.layoutRootImgHotZone).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, data.getHxdWorkHotArea().getImage(), (ImageView) findViewById(R.id.imgHotZone));

                            // Builds the tappable areas of the hot-zone image from the type id
                            // returned with it.
                            AppUtils.initHotZoneLayout(context, 5, data.getHxdWorkHotArea().getTypeId(), (RelativeLayout) findViewById(R.id.layoutHotZone), "");

                        }else {
                            findViewById(R.id.layoutRootImgHotZone).setVisibility(View.GONE);
                        }


                        //轮播图来自（HxdVerticalCarousel）
                        HxdIndexVerticalBannerAdapter bannerAdapter = new HxdIndexVerticalBannerAdapter(context, data.getHxdVerticalCarousel());
                        // The banner is set up before the fixed ad, so if the fixed-ad list is
                        // empty and get(0) throws, the catch logs it, the banner still shows and
                        // the small ad keeps its old state.
                        banner.setAdapter(bannerAdapter, true);
                        banner.isAutoLoop(true);
                        banner.setIndicator(new CircleIndicator(context));
                        banner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
                        banner.setIndicatorNormalColor(Color.parseColor("#F7F7F7"));

                        //固定广告位（HxdFixedAdvertising 第一个）
                        ImageUtils.showRound(context, data.getHxdFixedAdvertising().get(0).getImageUrl(), (ImageView) findViewById(R.id.imgSmallAd), 8);
                        // The listener captures this response's data; each reload installs a new
                        // listener in place of the old one.
                        findViewById(R.id.imgSmallAd).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                LinkUtils.getLinkTool(context, data.getHxdFixedAdvertising().get(0).getLinkTool(), "其他");
                                new AppUtils().countAction(context, 24, new CountType24Data("固定广告位", data.getHxdFixedAdvertising().get(0).getTitle()));
                            }
                        });
                    }
                } catch (Exception e) { LogUtils.show(e.toString()); }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);
    }

    /**
     * Styles the left button with the "not chosen" colors and the right one with the "chosen"
     * colors. Background type 1 sets one solid color, type 2 a left-to-right gradient of two
     * colors, and any other type leaves the background untouched.
     */
    void initTopTabUi(IndexComponentData.ComponentDTO data) {
        switch (data.getTopTabNoChooseBackGroundColorType()) {
            case 1: UiUtils.setViewBackgroundStyle(findViewById(R.id.layoutTopTab), data.getTopTabNoChooseBackGroundColor1(), null, null, new int[]{6,6,6,6}, null); break;
            case 2: UiUtils.setViewBackgroundStyle(findViewById(R.id.layoutTopTab), null, new String[] {data.getTopTabNoChooseBackGroundColor2(), data.getTopTabNoChooseBackGroundColor3()}, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{6,6,6,6}, null); break;
        }
        ((TextView)findViewById(R.id.txtTopTab01)).setText(data.getTopTabButtonNameLeft());   ((TextView)findViewById(R.id.txtTopTab01)).setTextColor(MethodUtils.getColor(data.getTopTabNoChooseWordColor1()));


        switch (data.getTopTabChooseBackGroundColorType()) {
            case 1: UiUtils.setViewBackgroundStyle(findViewById(R.id.txtTopTab02), data.getTopTabChooseBackGroundColor1(), null, null, new int[]{6,6,6,6}, null); break;
            case 2: UiUtils.setViewBackgroundStyle(findViewById(R.id.txtTopTab02), null, new String[] {data.getTopTabChooseBackGroundColor2(), data.getTopTabChooseBackGroundColor3()}, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{6,6,6,6}, null); break;
        }
        ((TextView)findViewById(R.id.txtTopTab02)).setText(data.getTopTabButtonNameRight());   ((TextView)findViewById(R.id.txtTopTab02)).setTextColor(MethodUtils.getColor(data.getTopTabChooseWordColor1()));
    }

    /**
     * Launches the shop's mini-program page with the user serial as ClubSN. It returns quietly
     * when no API object is available, and uses the release or preview program type depending on
     * Constants.isReleaseUrl().
     */
    void entryShop() {
        IWXAPI api =  MApplication.getInstance().getWxApi(true);
        if(api == null) { return; } WXLaunchMiniProgram.Req req = new  WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_USERNAME"; req.path = PersonalAccessor.WX_SHARE_PATH_INDEX +"?ClubSN=" + UserUtil.getUserSN_R(context);
        LogUtils.show("链接：" + req.path);
        req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        api.sendReq(req);
    }

    /**
     * Fills the subsidy reminder, live entry, order badges and wallet amounts from one response.
     */
    private void loadRecommendInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetRecommendInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdRecommendPageData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdRecommendPageData>() {}.getType());

                        //待提交国补资料的订单
                        if(data.getOrderCount() > 0) {
                            findViewById(R.id.layoutGBTips).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutGBTips02).setVisibility(View.VISIBLE);

                            findViewById(R.id.txtGbOrderCount).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtGbOrderCount)).setText(String.valueOf(data.getOrderCount()));

                            // For an order count of 3 both banners read the same sentence
                            // containing 3.
                            String gbText  = "您有" + data.getOrderCount() + "笔订单待提交国补资料！";
                            ((TextView) findViewById(R.id.txtGBTips)).setText(gbText); ((TextView) findViewById(R.id.txtGBTips02)).setText(gbText);

                            NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View view) {
                                    //去补充国补资料
                                    startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                                            Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) +
                                                    "#/hxdWork/additionalInformation?userSN=" + UserUtil.getUserSN_R(context) +
                                                    "&areaCode=" + UserUtil.getUserAreaCode(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                                    new AppUtils().countAction(context, 24, new CountType24Data("国补提示语", ""));
                                }
                            };
                            findViewById(R.id.layoutGBTips).setOnClickListener(noDoubleClickListener); findViewById(R.id.layoutGBTips02).setOnClickListener(noDoubleClickListener);
                        }else {
                            findViewById(R.id.layoutGBTips).setVisibility(View.GONE); findViewById(R.id.layoutGBTips02).setVisibility(View.GONE); findViewById(R.id.txtGbOrderCount).setVisibility(View.GONE);
                        }


                        //直播
                        ImageUtils.showRound(context, data.getWorkTableImage(), (ImageView) findViewById(R.id.imgLive), 8);
                        // The live tip is shown only for status 101; every other status hides it.
                        findViewById(R.id.layoutLiveTips).setVisibility( (data.getLiveStatus() == 101 ? View.VISIBLE : View.GONE));
                        findViewById(R.id.layoutLive).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {context.startActivity(new Intent(context, HxdLiveListActivity.class));
                                new AppUtils().countAction(context, 24, new CountType24Data("直播栏目", ""));
                            }
                        });

                        //订单
                        findViewById(R.id.txtOrder01).setVisibility(data.getWaitSendCount() > 0 ? View.VISIBLE :View.GONE);
                        findViewById(R.id.txtOrder02).setVisibility(data.getWaitAcceptCount() > 0 ? View.VISIBLE :View.GONE);
                        findViewById(R.id.txtOrder03).setVisibility(data.getAfterSaleCount() > 0 ? View.VISIBLE :View.GONE);
                        ((TextView) findViewById(R.id.txtOrder01)).setText(String.valueOf(data.getWaitSendCount()));
                        ((TextView) findViewById(R.id.txtOrder02)).setText(String.valueOf(data.getWaitAcceptCount()));
                        ((TextView) findViewById(R.id.txtOrder03)).setText(String.valueOf(data.getAfterSaleCount()));

                        //钱包 数据

                        showPrice((TextView) findViewById(R.id.txtMoney01), data.getPendingCommission());
                        showPrice((TextView) findViewById(R.id.txtMoney02), data.getWithdrawableBalance());

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);
    }

    /**
     * Position 1 shows the feed and enables load-more; position 3 shows the workbench and disables
     * it, so pulling up there fetches nothing. Any other value leaves the screen unchanged.
     */
    void switchBottomTabContent(int position) {
        switch (position) {
            case 1:
                ((ImageView) findViewById(R.id.imgBottom01)).setImageResource(R.drawable.icon_hxd_b_t01_on);
                ((ImageView) findViewById(R.id.imgBottom03)).setImageResource(R.drawable.icon_hxd_b_t03_off);
                ((TextView) findViewById(R.id.txtBottom01)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.txtBottom03)).setTextColor(Color.parseColor("#777777"));
                findViewById(R.id.layoutTabContent01).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutBgSticky).setVisibility(View.VISIBLE);
                findViewById(R.id.recyclerView).setVisibility(View.VISIBLE);
                // The no-data view appears only when an adapter is attached and empty; before the
                // first list load no adapter is set, so it stays hidden.
                if (((RecyclerView) findViewById(R.id.recyclerView)).getAdapter() != null
                        && ((RecyclerView) findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 0) {
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                }
                findViewById(R.id.layoutTabContent02).setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                // Only the first switch to the feed loads the big-title tabs; the flag stops tab
                // presses that follow from repeating the request.
                if(!isLoadedOverTabBigTitleData) { isLoadedOverTabBigTitleData = true; loadTabBigTitleData();}
                break;
            case 3:
                ((ImageView) findViewById(R.id.imgBottom01)).setImageResource(R.drawable.icon_hxd_b_t01_off);
                ((ImageView) findViewById(R.id.imgBottom03)).setImageResource(R.drawable.icon_hxd_b_t03_on);
                ((TextView) findViewById(R.id.txtBottom01)).setTextColor(Color.parseColor("#777777"));
                ((TextView) findViewById(R.id.txtBottom03)).setTextColor(Color.parseColor("#222222"));
                findViewById(R.id.layoutTabContent01).setVisibility(View.GONE);
                findViewById(R.id.layoutBgSticky).setVisibility(View.GONE);
                findViewById(R.id.recyclerView).setVisibility(View.GONE);
                findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                findViewById(R.id.layoutTabContent02).setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
                break;
        }
    }


    /**
     * Drives the trade-in banner and the daily contract and qualification dialogs. The finally
     * block calls showHxdRecommendOneEnterOneAd after every successful callback, including early
     * returns and parse errors, and the ad method then decides whether a popup may still appear.
     */
    private void loadHxdWorkbanchSetting() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.QueryHxdWorkbanchSetting, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdWorkbanchData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdWorkbanchData>() {}.getType());

                        // A disabled banner hides the section and returns at once, so neither
                        // dialog below can appear in that case.
                        if (!data.isEnableBanner()) {
                            findViewById(R.id.layoutYJHX).setVisibility(View.GONE);
                            return;
                        }


                        findViewById(R.id.layoutYJHX).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtYJHXTips)).setText(data.getOldForNewDescription());

                        ImageUtils.showWithAssets(context, "gif_hxd_yjhx.gif", ((ImageView) findViewById(R.id.imgYJHXGif)));




                        if(!data.isAgreeSignContract()){
                            // The key includes today's date, so each day starts with a new key
                            // that defaults to true: the dialog shows once, the flag is stored as
                            // false, and it stays hidden until the date changes.
                            if(SharedPreferencesUtils.getBoolean(context, "showGbAgreementDialog" + MethodUtils.getCurrentDate(), true)) {
                                //没签署过协议  弹框提示
                                SharedPreferencesUtils.putBoolean(context, "showGbAgreementDialog" + MethodUtils.getCurrentDate(), false);
                                AppUtils.showGbAgreementDialog(context, data);
                                // Marking a dialog as shown blocks the popup ad that finally would
                                // trigger next, and the return also skips the qualification dialog
                                // on the same response.
                                isShowAdDialog = false;
                                return;
                            }
                        }


                        // When the province subsidy switch is off, the user is treated as
                        // whitelisted, so the qualification dialog is never shown.
                        if(!data.isProvinceSubsidySwitch()) {data.setInProvinceSubsidyWhite(true);}//如果没开启 默认给true
                        if (!data.isInProvinceSubsidyWhite()) {
                            // Same once-per-day pattern as the contract dialog, with its own
                            // date-based key.
                            if(SharedPreferencesUtils.getBoolean(context, "HxdSbzgDialog" + MethodUtils.getCurrentDate(), true)) {
                                //省补资格弹框，每天一次
                                SharedPreferencesUtils.putBoolean(context, "HxdSbzgDialog" + MethodUtils.getCurrentDate(), false);
                                new HxdSbzgDialog(context).init(data);
                                isShowAdDialog = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }finally {
                    showHxdRecommendOneEnterOneAd();
                }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);

    }

    /**
     * Values of 10000 or more use the ten-thousand format; smaller ones use the plain price
     * format. For example 9999.5 goes through setPriceTxt and 12000 through the ten-thousand
     * helper; both receive the same two size arguments.
     */
    void showPrice(TextView textView, double db) { if (db >= 10000) {
        AppUtils.setTenThousandTxtWithAfterPointSmall(textView, db, 12, 18);
    } else {
        AppUtils.setPriceTxt(textView, MethodUtils.formatNumber(db), 12, 18, false);
    }
    }

    /**
     * Requests store statistics for a type of 1, 2 or 3, the same value the caller stores in
     * statisType, and fills the counters on success.
     */
    private void loadShopDataAnalysisData(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("statisType", type);

        new HttpUtils(context, PersonalAccessor.RHXDShopDataAnalysis, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdShopAnalysisData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdShopAnalysisData>() {}.getType());
                        initHxdShopAnalysisData(data);
                    }
                } catch (Exception e) { LogUtils.show(e.toString()); }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);
    }

    /**
     * Counters 01 to 04 show raw integers; order amount and commission go through showPrice so
     * large values switch format.
     */
    void initHxdShopAnalysisData(HxdShopAnalysisData data) {
        ((TextView) findViewById(R.id.txtCount01)).setText(String.valueOf(data.getShopShareCount()));
        ((TextView) findViewById(R.id.txtCount02)).setText(String.valueOf(data.getAccessCount()));
        ((TextView) findViewById(R.id.txtCount03)).setText(String.valueOf(data.getBuyCount()));
        ((TextView) findViewById(R.id.txtCount04)).setText(String.valueOf(data.getFinishOrderCount()));

        showPrice((TextView) findViewById(R.id.txtCount05), data.getOrderAmount());
        showPrice((TextView) findViewById(R.id.txtCount06), data.getCommissionAmount());
    }


    /**
     * Highlights the tab at tabIndex (0 to 2) and resets the other two; an index outside that
     * range resets all three.
     */
    void selectTabCountUI(int tabIndex) {
        int[] countTabIds = new int[]{R.id.txtTabCount01, R.id.txtTabCount02, R.id.txtTabCount03};
        for (int i = 0; i < countTabIds.length; i++) {
            if (tabIndex == i) {
                ((TextView) findViewById(countTabIds[i])).setTextColor(Color.parseColor("#F2781A"));
                ((TextView) findViewById(countTabIds[i])).setBackgroundResource(R.drawable.bg_hniuahd_on);
            } else {
                ((TextView) findViewById(countTabIds[i])).setTextColor(Color.parseColor("#666666"));
                ((TextView) findViewById(countTabIds[i])).setBackgroundResource(R.drawable.bg_hniuahd_off);
            }
        }
    }

    /**
     * Enlarges and bolds the chosen title, darkens its subtitle and shows its underline view. The
     * others shrink, lose bold and get INVISIBLE underlines, which keep their space so the row
     * does not shift.
     */
    void selectTabBigTitleUI(int tabIndex) {
        int[] titleIds = new int[]{R.id.txtTabBigTitle01, R.id.txtTabBigTitle02, R.id.txtTabBigTitle03};
        int[] subTitleIds = new int[]{R.id.txtTabSubTitle01, R.id.txtTabSubTitle02, R.id.txtTabSubTitle03};
        int[] viewIds = new int[]{R.id.viewTab01, R.id.viewTab02, R.id.viewTab03};
        for (int i = 0; i < titleIds.length; i++) {
            if (tabIndex == i) {
                ((TextView) findViewById(titleIds[i])).setTextSize(16);
                ((TextView) findViewById(titleIds[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(subTitleIds[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(subTitleIds[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(viewIds[i]).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(titleIds[i])).setTextSize(15);
                ((TextView) findViewById(titleIds[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(subTitleIds[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(subTitleIds[i])).setTextColor(Color.parseColor("#999999"));
                findViewById(viewIds[i]).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Loads the three big-title tabs. Any response without exactly three entries returns before
     * touching the views, so the titles and listeners from the last good response stay in place.
     */
    private void loadTabBigTitleData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        params.put("areaCode", UserUtil.getUserAreaCode(context));


        new HttpUtils(context, PersonalAccessor.GetTabSettings, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<HxdTabBigTitleData> datas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HxdTabBigTitleData>>() {}.getType());

                        if (datas == null || datas.size() != 3) {return;}

                        ((TextView) findViewById(R.id.txtTabBigTitle01)).setText(datas.get(0).getTabTitle1());
                        ((TextView) findViewById(R.id.txtTabSubTitle01)).setText(datas.get(0).getTabTitle2());
                        // Each entry stores its UI index and is set as its layout's tag, so one
                        // shared listener can read both the index for styling and the server id
                        // for loading.
                        datas.get(0).setTabPosition(0);
                        findViewById(R.id.layoutTabBigTitle01).setTag(datas.get(0));

                        ((TextView) findViewById(R.id.txtTabBigTitle02)).setText(datas.get(1).getTabTitle1());
                        ((TextView) findViewById(R.id.txtTabSubTitle02)).setText(datas.get(1).getTabTitle2());
                        datas.get(1).setTabPosition(1);
                        findViewById(R.id.layoutTabBigTitle02).setTag(datas.get(1));

                        ((TextView) findViewById(R.id.txtTabBigTitle03)).setText(datas.get(2).getTabTitle1());
                        ((TextView) findViewById(R.id.txtTabSubTitle03)).setText(datas.get(2).getTabTitle2());
                        datas.get(2).setTabPosition(2);
                        findViewById(R.id.layoutTabBigTitle03).setTag(datas.get(2));

                        NoDoubleClickListener doubleClickListener = new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                // Reads the tapped tab's data back from its tag, restyles by its
                                // index, stores its server id and reloads the category strip.
                                HxdTabBigTitleData data = (HxdTabBigTitleData)view.getTag();
                                selectTabBigTitleUI(data.getTabPosition());
                                tabBigTitleId = data.getId(); //大标题id
                                loadCategorysByTabIdData();  //刷新分类栏
                            }
                        };
                        findViewById(R.id.layoutTabBigTitle01).setOnClickListener(doubleClickListener);
                        findViewById(R.id.layoutTabBigTitle02).setOnClickListener(doubleClickListener);
                        findViewById(R.id.layoutTabBigTitle03).setOnClickListener(doubleClickListener);


                        //默认点击第一个
                        findViewById(R.id.layoutTabBigTitle01).performClick();
                    }
                } catch (Exception e) { LogUtils.show(e.toString()); }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Restyles the strip for the chosen index and reloads the content that depends on it. Child
     * views are looked up by the same index as tabCategorysDatas, so the strip must have at least
     * as many children as the list has entries.
     */
    void selectCategorysTab(int position) {
        tabCategorysPosition = position;

        for (int i = 0; i < tabCategorysDatas.size(); i++) {
            View view = layoutTabCategorys.getChildAt(i);
            view.setEnabled(true);
            TextView txt = view.findViewById(R.id.txt);

            if (position == (int) view.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);//顶部分类字体放大
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#F2781A"));

                // Disabling the chosen view ignores repeat taps on it, so the list is not reloaded
                // for a category that is already shown.
                view.setEnabled(false);

                // Filters are cleared before the reload so getProSaleType and selectedBrandIds
                // send no leftover conditions from the previous category.
                resetAllCondition();
                //加载品牌数据
                loadBrandData();
                //刷新商品列表
                loadList(true);
                //移动距离
                int width = horizontalScrollView.getWidth();
                // Centers the chosen view: for a scroll view 400 px wide and a view at left 500
                // with width 100, the center is 550 and scrollTo is 350.
                int left = view.getLeft() + view.getWidth() / 2;
                int scrollTo = left - width / 2;
                horizontalScrollView.smoothScrollTo(scrollTo, 0);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);//顶部分类字体正常
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#666666"));
            }
        }
    }

    /**
     * Rebuilds the category strip for the current big title and then selects its first entry.
     */
    private void loadCategorysByTabIdData() {
        // The id is captured at request time; if the user switches big titles before this response
        // arrives, the check in the callback drops it.
        int checkTabBigTitleId = tabBigTitleId;
        HashMap<String, Object> params = new HashMap<>();
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("tabId", tabBigTitleId);


        new HttpUtils(context, PersonalAccessor.GetCategorysByTabId, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // For example, tap tab id 1, then tab id 2 before the reply: the reply for
                        // 1 carries 1 while the field holds 2, so it is ignored.
                        if (checkTabBigTitleId != tabBigTitleId) { return; }

                        tabCategorysDatas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HxdTabCategoryData>>() {}.getType());
                        // A null list from Gson is replaced with an empty one so the checks and
                        // add() below work.
                        if (tabCategorysDatas == null || tabCategorysDatas.size() == 0) {
                            tabCategorysDatas = new ArrayList<>();
                        }

                        layoutTabCategorys.removeAllViews();

                        //左侧固定一个全部的
                        if (tabBigTitleId == 3 || tabCategorysDatas.size() == 0) {
                            HxdTabCategoryData tabCategoryData = new HxdTabCategoryData();
                            tabCategoryData.setName("全部");tabCategoryData.setCode("0"); tabCategorysDatas.add(0, tabCategoryData);
                        }




                        //添加分类按钮
                        for (int i = 0; i < tabCategorysDatas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_hxd_category_tab);
                            ((TextView) view.findViewById(R.id.txt)).setText(tabCategorysDatas.get(i).getName());
                            // The tag is the index read back by selectCategorysTab and compared
                            // with its position argument.
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) { selectCategorysTab((int) view.getTag()); }
                            });
                            layoutTabCategorys.addView(view);
                        }

                        if (tabCategorysDatas.size() == 0) {
                            return;
                        }

                        // The arrow for the full category popup is shown only when there are more
                        // than 5 categories.
                        findViewById(R.id.layoutCategorysArrow).setVisibility(tabCategorysDatas.size() > 5 ? View.VISIBLE : View.GONE);
                        selectCategorysTab(0);
                    }
                } catch (Exception e) { LogUtils.show(e.toString()); }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);
    }

    /**
     * Loads one page for big title 1. On page 1 the result replaces the list and reattaches the
     * adapter; on later pages it is appended. The page number advances only when rows arrive.
     */
    private void loadList01Data() {
        int checkTabBigTitleId = tabBigTitleId;

        // Captured before the request because a success moves the page past 1, and the callback
        // must still know whether to replace or append.
        boolean initData = adapter01.getPage() == 1;
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", adapter01.getPage());
        params.put("pageSize", "10");
        params.put("version", "and" + MApplication.versionCode);

        // This endpoint takes the category as a one-element list of codes.
        ArrayList<String> categorys = new ArrayList<>(); categorys.add(tabCategorysDatas.get(tabCategorysPosition).getCode());
        params.put("data", new PutHxdList01Data(categorys, getProSaleType(), selectedBrandIds, UserUtil.getUserAreaCode(context), UserUtil.getUserSN_R(context)));


        new HttpUtils(context, PersonalAccessor.QueryQwyxGoodsToC, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        if (checkTabBigTitleId != tabBigTitleId) { return; }

                        ArrayList<HxdWorkTableListData> datas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdWorkTableListData>>() {}.getType());
                        // An empty page ends load-more with no more data. If it was page 1, the
                        // list is cleared, the no-data view shown and the sticky header scrolled
                        // into place.
                        if(datas == null || datas.size() == 0) {
                            //提示最底部
                            if(adapter01.getPage() == 1) { adapter01.setDatas(new ArrayList<>()); initRecyclerView(); findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE); AppUtils.scrollToView(stickyScrollView, findViewById(R.id.layoutBgSticky));}
                            smartRefreshLayout.finishLoadMoreWithNoMoreData(); UiUtils.toast(context, "没有更多了");

                        }else {
                            if(initData) {adapter01.setDatas(datas);  initRecyclerView(); }
                            else {int size = adapter01.getDatas().size();  adapter01.getDatas().addAll(datas); adapter01.notifyItemRangeInserted(size, datas.size());}
                            smartRefreshLayout.setNoMoreData(false);
                            adapter01.setPage(adapter01.getPage() + 1);
                        }
                    }
                } catch (Exception e) { LogUtils.show(e.toString());}
                finally { smartRefreshLayout.finishLoadMore(); }
            }
            @Override
            public void getError() { smartRefreshLayout.finishLoadMore(); }
        }).enqueueJson(params, 2);
    }

    /**
     * Same paging flow as loadList01Data for big title 2, with a different endpoint and the
     * category sent as a single code.
     */
    private void loadList02Data() {
        int checkTabBigTitleId = tabBigTitleId;

        boolean initData = adapter02.getPage() == 1;
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", adapter02.getPage());
        params.put("pageSize", "10");
        params.put("version", "and" + MApplication.versionCode);

        params.put("data", new PutHxdList02Data(tabCategorysDatas.get(tabCategorysPosition).getCode(),  getProSaleType(), selectedBrandIds, UserUtil.getUserAreaCode(context), UserUtil.getUserSN_R(context)));

        new HttpUtils(context, PersonalAccessor.GetHXDHighCommissions, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Drops responses sent while another big title was active, as in the other
                        // loaders.
                        if (checkTabBigTitleId != tabBigTitleId) { return; }
                        ArrayList<HxdWorkTableListData> datas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdWorkTableListData>>() {}.getType());
                        if(datas == null || datas.size() == 0) {
                            //提示最底部
                            if(adapter02.getPage() == 1) { adapter02.setDatas(new ArrayList<>()); initRecyclerView(); findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE); AppUtils.scrollToView(stickyScrollView, findViewById(R.id.layoutBgSticky));}
                            smartRefreshLayout.finishLoadMoreWithNoMoreData(); UiUtils.toast(context, "没有更多了");

                        }else {
                            if(initData) {adapter02.setDatas(datas);  initRecyclerView(); }
                            else {int size = adapter02.getDatas().size();  adapter02.getDatas().addAll(datas); adapter02.notifyItemRangeInserted(size, datas.size());}
                            smartRefreshLayout.setNoMoreData(false);
                            adapter02.setPage(adapter02.getPage() + 1);
                        }
                    }
                } catch (Exception e) { LogUtils.show(e.toString());}
                finally { smartRefreshLayout.finishLoadMore(); }
            }
            @Override
            public void getError() { smartRefreshLayout.finishLoadMore(); }
        }).enqueueJson(params, 2);
    }

    /**
     * Same paging flow for big title 3, whose material rows go into adapter03 shown in a linear
     * list.
     */
    private void loadList03Data() {
        int checkTabBigTitleId = tabBigTitleId;

        boolean initData = adapter03.getPage() == 1;
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", adapter03.getPage());
        params.put("pageSize", "10");
        params.put("version", "and" + MApplication.versionCode);
        String code = tabCategorysDatas.get(tabCategorysPosition).getCode();
        params.put("data", new PutHxdList03Data(code, getProSaleType(), selectedBrandIds, UserUtil.getUserAreaCode(context), UserUtil.getUserSN_R(context)));

        new HttpUtils(context, PersonalAccessor.QueryMaterialGoods, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {

                        if (checkTabBigTitleId != tabBigTitleId) { return; }

                        ArrayList<HxdScListData> datas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdScListData>>() {}.getType());

                        if(datas == null || datas.size() == 0) {
                            //提示最底部
                            if(adapter03.getPage() == 1) { adapter03.setDatas(new ArrayList<>()); initRecyclerView(); findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE); AppUtils.scrollToView(stickyScrollView, findViewById(R.id.layoutBgSticky));}
                            smartRefreshLayout.finishLoadMoreWithNoMoreData(); UiUtils.toast(context, "没有更多了");

                        }else {
                            if(initData) {adapter03.setDatas(datas);  initRecyclerView(); }
                            else {int size = adapter03.getDatas().size();  adapter03.getDatas().addAll(datas); adapter03.notifyItemRangeInserted(size, datas.size());}
                            smartRefreshLayout.setNoMoreData(false);
                            adapter03.setPage(adapter03.getPage() + 1);
                        }
                    }
                } catch (Exception e) { LogUtils.show(e.toString());}
                finally { smartRefreshLayout.finishLoadMore(); }
            }
            @Override
            public void getError() { smartRefreshLayout.finishLoadMore(); }
        }).enqueueJson(params, 2);
    }


    /**
     * The layout's tag is the stored state: "on" when selected, null when not. onClick and
     * getProSaleType read this tag, so style and state change together here.
     */
    void selectTagCondition01(boolean select) {
        if (select) {
            ((TextView) findViewById(R.id.txtCondition01)).setTextColor(Color.parseColor("#F2781A"));
            findViewById(R.id.layoutCondition01).setBackgroundResource(R.drawable.bg_dajijsda_on);
            findViewById(R.id.imgCondition01).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCondition01).setTag("on");
        } else {
            ((TextView) findViewById(R.id.txtCondition01)).setTextColor(Color.parseColor("#666666"));
            findViewById(R.id.layoutCondition01).setBackgroundResource(R.drawable.bg_dajijsda_off);
            findViewById(R.id.imgCondition01).setVisibility(View.GONE);
            findViewById(R.id.layoutCondition01).setTag(null);
        }
    }

    /**
     * Same tag-as-state pattern as condition 01, for the second condition.
     */
    void selectTagCondition02(boolean select) {
        if (select) {
            ((TextView) findViewById(R.id.txtCondition02)).setTextColor(Color.parseColor("#F2781A"));
            findViewById(R.id.layoutCondition02).setBackgroundResource(R.drawable.bg_dajijsda_on);
            findViewById(R.id.imgCondition02).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCondition02).setTag("on");
        } else {
            ((TextView) findViewById(R.id.txtCondition02)).setTextColor(Color.parseColor("#666666"));
            findViewById(R.id.layoutCondition02).setBackgroundResource(R.drawable.bg_dajijsda_off);
            findViewById(R.id.imgCondition02).setVisibility(View.GONE);
            findViewById(R.id.layoutCondition02).setTag(null);
        }
    }

    /**
     * Highlights the brand filter and shows its marker while at least one brand id is selected; a
     * null or empty selection shows the idle style.
     */
    void updateBrandUi() {
        if (selectedBrandIds != null && selectedBrandIds.size() > 0) {
            ((TextView) findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#F2781A"));
            findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dajijsda_on);
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_dhaihd22);
            findViewById(R.id.imgConditionBrandSelect).setVisibility(View.VISIBLE);
        } else {
            ((TextView) findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#666666"));
            findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dajijsda_off);
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_dhaihd);
            findViewById(R.id.imgConditionBrandSelect).setVisibility(View.GONE);
        }
    }

    /**
     * Clears both conditions and the brand selection without reloading; callers reload afterwards.
     */
    void resetAllCondition() {
        selectTagCondition01(false);
        selectTagCondition02(false);
        selectedBrandIds = new ArrayList<>();
        updateBrandUi();
    }

    /**
     * Maps the two condition tags to a sale type: only condition 01 on gives 4, only condition 02
     * on gives 1, and neither or both give 0.
     */
    int getProSaleType() {
        if (findViewById(R.id.layoutCondition01).getTag() == null || findViewById(R.id.layoutCondition02).getTag() == null) {
            if (findViewById(R.id.layoutCondition01).getTag() != null) {return 4;}
            if (findViewById(R.id.layoutCondition02).getTag() != null) {return 1;}
            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Shows every category in a three-column popup; picking one goes through selectCategorysTab,
     * the same path as tapping the strip, and closes the popup.
     */
    void showPopupWindowWithCategory() {
        PopupWindow popupWindow = new PopupWindow(context);
        View popup = LayoutInflater.from(context).inflate(R.layout.popup_hxd_category, null);
        RecyclerView mRecyclerView = popup.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerView.setAdapter(new HxdCategoryPopupAdapter(context, tabCategorysDatas, tabCategorysPosition, new HxdCategoryPopupAdapter.SelectItemListener() {
            @Override
            public void selectItem(int position) {
                selectCategorysTab(position);
                popupWindow.dismiss();
            }
        }));
        popup.findViewById(R.id.layoutTopRight).setOnClickListener(v -> popupWindow.dismiss());
        popup.findViewById(R.id.view).setOnClickListener(v -> popupWindow.dismiss());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        popupWindow.setContentView(popup);
        popupWindow.setFocusable(true);
        // A background drawable together with setFocusable(true) lets a touch outside the window
        // dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Scrolls the sticky header into place first; the popup is shown after a 300 ms delay,
        // anchored below the big-title bar.
        AppUtils.scrollToView(stickyScrollView, findViewById(R.id.layoutBgSticky));

        new Handler().postDelayed(() ->
        {
            popupWindow.showAsDropDown(findViewById(R.id.layoutBigTitle));
        }, 300);
    }


    /**
     * Brand popup over hxdBrandDatas; it returns at once when no brands have been loaded.
     * Selection flags live on the shared brand objects, so they carry over to the next opening
     * until loadBrandData replaces the list.
     */
    void showPopupWindowWithBrand() {
        if (hxdBrandDatas == null || hxdBrandDatas.size() == 0) {return;}

        PopupWindow popupWindow = new PopupWindow(context);

        View popup = LayoutInflater.from(context).inflate(R.layout.popup_hxd_brand, null);
        RecyclerView mRecyclerView = popup.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        HxdBrandPopupAdapter hxdBrandPopupAdapter = new HxdBrandPopupAdapter(context, hxdBrandDatas);
        mRecyclerView.setAdapter(hxdBrandPopupAdapter);


        // Reset clears every selection flag in the popup and redraws it; selectedBrandIds and the
        // list stay as they are until confirm is pressed.
        popup.findViewById(R.id.txt01).setOnClickListener(v -> {
            for (HxdBrandData data : hxdBrandPopupAdapter.getDatas()) {
                data.setSelected(false);
                hxdBrandPopupAdapter.notifyDataSetChanged();
            }
        });

        // Confirm rebuilds selectedBrandIds from the flagged brands, reloads from page 1, restyles
        // the brand filter and closes the popup.
        popup.findViewById(R.id.txt02).setOnClickListener(v -> {
            selectedBrandIds = new ArrayList<>();
            for (HxdBrandData data : hxdBrandPopupAdapter.getDatas()) {
                if (data.isSelected()) {
                    selectedBrandIds.add(data.getBrandId());
                }
            }

            loadList(true);
            updateBrandUi();
            popupWindow.dismiss();
        });

        popup.findViewById(R.id.view).setOnClickListener(v -> popupWindow.dismiss());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        popupWindow.setContentView(popup);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        AppUtils.scrollToView(stickyScrollView, findViewById(R.id.layoutBgSticky));

        new Handler().postDelayed(() ->
        {
            // Unlike the category popup, this one anchors below the sticky header itself.
            popupWindow.showAsDropDown(findViewById(R.id.layoutBgSticky));
        }, 300);
    }
    /**
     * Brand ids sent in every list request; replaced by resetAllCondition, by each brand response
     * and by the popup's confirm button.
     */
    ArrayList<Integer> selectedBrandIds;

    /**
     * Brands for the current category, replaced by each brand response; showPopupWindowWithBrand
     * does nothing while it is null or empty.
     */
    ArrayList<HxdBrandData> hxdBrandDatas;

    /**
     * Loads the brands for the current big title and category; a successful response also clears
     * the brand selection.
     */
    private void loadBrandData() {
        if(tabCategorysDatas == null || tabCategorysDatas.size() == 0) {return;}
        HashMap<String, Object> params = new HashMap<>();
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        params.put("tabId", tabBigTitleId);
        params.put("codeLevel1", tabCategorysDatas.get(tabCategorysPosition).getCode());
        new HttpUtils(context, PersonalAccessor.GetBrandByReq, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        hxdBrandDatas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HxdBrandData>>() {}.getType());
                        selectedBrandIds = new ArrayList<>();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);

    }


    /**
     * Big titles 1 and 2 use a two-column staggered grid with 6 dp side margins; 3 uses a
     * single-column list with no margins. The list loaders call this when page 1 loads, so
     * changing tabs swaps both adapter and layout.
     */
    void initRecyclerView() {
        switch (tabBigTitleId) {
            case 1:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(adapter01);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.recyclerView).getLayoutParams()).leftMargin = MethodUtils.dp2px(6);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.recyclerView).getLayoutParams()).rightMargin = MethodUtils.dp2px(6);
                break;
            case 2:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(adapter02);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.recyclerView).getLayoutParams()).leftMargin = MethodUtils.dp2px(6);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.recyclerView).getLayoutParams()).rightMargin = MethodUtils.dp2px(6);
                break;
            case 3:
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(adapter03);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.recyclerView).getLayoutParams()).leftMargin = MethodUtils.dp2px(0);
                ((ViewGroup.MarginLayoutParams) findViewById(R.id.recyclerView).getLayoutParams()).rightMargin = MethodUtils.dp2px(0);
                break;
        }
    }

    /**
     * Checks whether the shop feature is enabled; the finally block loads every section either
     * way, as long as the request succeeds.
     */
    private void loadMembersTypeData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetAllMembers, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        MembersTypeData membersList = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<MembersTypeData>() {}.getType());
                        //未开通慧小店时提示激活
                        if (!membersList.isIsShowHXD()) {
                            //提示信息
                            BigFinishImageDialog dialog = new BigFinishImageDialog(context);
                            dialog.setImg(Constants.SOCKET_PIC + "/hmmMp/images/hxdWork/remind_hxd_activation.png");
                            dialog.setOnClickListenerWithDialog(() -> finish());
                            dialog.show();
                            isShowAdDialog = false;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }finally {
                    loadAllWithOutTabBigTitleData();
                }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);
    }

    /**
     * Shows the province name and either the subsidy rules (when the policy flag is set) or the
     * "not open" text, with the first factory-subsidy activity image as a tappable banner when any
     * exist.
     */
    private void loadGBData() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode",UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.GetHxdWorkbenchNotification, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.optString("code", "").equals("1")) { return; }
                    HxdGBData hxdGBData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdGBData>() {}.getType());

                    //显示当前区域
                    ((TextView)findViewById(R.id.txtGBAddress)).setText(hxdGBData.getProvinceName());

                    //显示规则和未开通：已开通显示规则，未开通时显示厂补活动
                    findViewById(R.id.layoutGBRule).setVisibility(View.GONE);findViewById(R.id.imgCBBg).setVisibility(View.GONE);
                    if (hxdGBData.isShowSubsidePolicy()) {
                        findViewById(R.id.layoutGBRule).setVisibility(View.VISIBLE);//展示已开通
                        findViewById(R.id.txtGBGoToRule).setVisibility(View.VISIBLE);
                        findViewById(R.id.txtGBNoOpen).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.txtGBGoToRule).setVisibility(View.GONE);
                        findViewById(R.id.txtGBNoOpen).setVisibility(View.VISIBLE);

                        //显示厂补活动背景
                        if (hxdGBData.getCbActivityList() != null && hxdGBData.getCbActivityList().size() > 0) {
                            findViewById(R.id.imgCBBg).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, hxdGBData.getCbActivityList().get(0).getHxdBackgroundImage(), ((ImageView)findViewById(R.id.imgCBBg)));

                            findViewById(R.id.imgCBBg).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View view) {
                                    new AppUtils().countAction(context, 22, new CountType22Data("活动横幅", "厂补活动-" + hxdGBData.getCbActivityList().get(0).getId()));
                                    startActivity(new Intent(context, HxdCBActivity.class));
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }
    /**
     * Starts true; the membership, contract and qualification dialogs set it to false so the ad
     * popup does not appear on top of them.
     */
    private boolean isShowAdDialog = true;
    /**
     * Shows at most one popup ad per application run, rotating through the ad list across runs.
     */
    void showHxdRecommendOneEnterOneAd() {
        //已有其他弹框时不再弹广告
        if (!isShowAdDialog) {return;}
        // The application-wide flag is set before the request, so a failed request still counts as
        // this run's attempt and returning to this screen does not ask again.
        if (MApplication.getInstance().HxdRecommendOneEnterOneAdIsShowed) {return;} else {MApplication.getInstance().HxdRecommendOneEnterOneAdIsShowed = true;}

        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("source", 1);
        paramsMap.put("appName", "");
        paramsMap.put("advertisingType", 18);//弹窗广告
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagementGT12, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<AdData> ads = new Gson().fromJson(jsonObject.getJSONObject("data").getString("advertising"), new TypeToken<ArrayList<AdData>>() {}.getType());
                        int position = SharedPreferencesUtils.getInt(context, "Ad_type18_position", 0);
                        // The stored value is the next index to show; once it passes the end, the
                        // rotation wraps to 0. With 3 ads the stored values 0, 1, 2 show ads 0, 1,
                        // 2, and a stored 3 gives 3+1 <= 3 false, so ad 0 shows.
                        int newPos = position + 1 <= ads.size() ? position : 0;
                        // Stores the index after the one shown, so the next run moves on by one.
                        // An empty list makes get(0) throw; the catch logs it and no dialog
                        // appears.
                        SharedPreferencesUtils.putInt(context, "Ad_type18_position", newPos + 1);

                        BigImageDialog dialog = new BigImageDialog(context);
                        dialog.setImg(ads.get(newPos).getImageUrl());
                        dialog.changeCloseBtnPosition();
                        dialog.setOnClickListenerWithDialog(() -> {
                            new AppUtils().countAction(context, 24, new CountType24Data("弹窗广告", ads.get(newPos).getAdTitle()));
                            LinkUtils.getLinkTool(context, ads.get(newPos).getLinkTool(), "慧小店工作台弹窗");
                        });
                        dialog.show();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(paramsMap, 2);
    }

    /**
     * Shows the expired-material dialog at most once per day when any expired items come back; a
     * code other than "1" shows the server's showMsg as a toast.
     */
    private void queryMaterialExpiredList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        params.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.QueryMaterialExpiredList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("code", "").equals("1")) {
                        //有过期信息 弹框提示
                        ArrayList<QueryMaterialGoodsData> datas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<QueryMaterialGoodsData>>() {}.getType());
                        if(datas != null && datas.size() > 0) {

                            //一天只弹一次
                            Calendar today = Calendar.getInstance();
                            // Year and day of year joined by a dash, so the stored string differs
                            // from the saved one only after the date changes; the default "0"
                            // never matches, so the first day always shows.
                            String strToday = today.get(Calendar.YEAR) + "-" + today.get(Calendar.DAY_OF_YEAR);
                            if(!SharedPreferencesUtils.getString(context, "oneDayOneShow_queryMaterialDialog","0").equals(strToday)) {
                                SharedPreferencesUtils.putString(context, "oneDayOneShow_queryMaterialDialog", strToday);
                                QueryMaterialDialog dialog = new QueryMaterialDialog(context);
                                dialog.init(datas);
                            }
                        }
                    }else {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) { LogUtils.show(e.toString()); }
            }

            @Override
            public void getError() {}
        }).enqueueJson(params, 2);
    }
}
