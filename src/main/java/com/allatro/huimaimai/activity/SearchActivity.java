/*
 * Runs a goods and shop search screen for the keyword passed in the intent's "strKey" extra. The
 * screen has four sort tabs, a strip of filter-label tabs built from server conditions, a hot-word
 * banner and paged result lists. Creation loads the conditions and the banner, then clicks the
 * first tab, which starts a goods search; load-more either pages the shop list or continues the
 * goods search. Goods searches run as a chain of strategies 1, 2 and 3 that all append to one
 * adapter, switching when a page comes back short or empty and the cached extend data allows it.
 * Only one goods request is tracked at a time: each gets a serial number, the previous one is
 * cancelled, and replies whose serial is no longer current are dropped.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SearchGoodsAdapter;
import com.allatro.huimaimai.adapter.SearchSXPopupAdapter;
import com.allatro.huimaimai.adapter.SearchShopAdapter;
import com.allatro.huimaimai.adapter.SearchTopAdBannerAdapter;
import com.allatro.huimaimai.model.CountType11Data;
import com.allatro.huimaimai.model.CountType6Data;
import com.allatro.huimaimai.model.CountType70Data;
import com.allatro.huimaimai.model.CountType72Data;
import com.allatro.huimaimai.model.SearchCallUpdateData;
import com.allatro.huimaimai.model.SearchConditionData;
import com.allatro.huimaimai.model.SearchExtendData;
import com.allatro.huimaimai.model.SearchGoodsData;
import com.allatro.huimaimai.model.SearchPostData;
import com.allatro.huimaimai.model.SearchShopData;
import com.allatro.huimaimai.model.SearchTopAdData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.SearchBigDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * All search state lives in plain fields shared by the click handlers, the popups and the HTTP
 * callbacks. The goods adapter's page counter and data list also record which strategy produced
 * each row.
 */
public class SearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    Context context = this;//上下文

    SmartRefreshLayout smartRefreshLayout;
    Banner banner;
    RecyclerView recyclerView;
    RecyclerView recyclerViewShop;

    /**
     * Keyword read from the intent; it is sent as "Key" for every request except a strategy-3
     * goods search that has extend data.
     */
    String strKey = "";
    /**
     * Index into the txtTab01..txtTab04 order used by selectTab, so 3 is the shop tab.
     */
    int tabCurrent = 0;//0综合，1价格，2销量，3店铺

    /**
     * Only the price tab toggles this; the other goods tabs reset it to 1 before searching.
     */
    int SortType = 1;//排序：1 降序，0升序
    /**
     * Set by the tabs to 0, 1 or 2; the shop tab leaves it unchanged.
     */
    int SortName = 0;//排序字段	排序方式必传参数 0-综合推荐 1-商品价格 2商品销量

    /**
     * Decides whether load-more pages the shop list or the goods list, and which filter views
     * switchGoodsAndShopUI shows.
     */
    boolean isShopTab = false;

    SearchGoodsAdapter adapter;
    SearchShopAdapter adapterShop;

    /**
     * Null until the GetCondition reply arrives; while null, the large filter dialog will not open
     * and clickOneCount sends nothing.
     */
    ArrayList<SearchConditionData> searchConditionDatas;
    /**
     * One isDefault flag per option of the tab whose popup is open, taken when it opens and
     * written back on dismiss unless the query button has set this to null.
     */
    ArrayList<Boolean> arraySelectState;//存储弹窗中的标签状态

    LinearLayout layoutFL;//分类推荐模块

    SearchBigDialog searchBigDialog;

    /**
     * The query button of the most recently opened popup; the "SearchActivity_loadSearchCount"
     * event writes the result count into it.
     */
    TextView txtShowSearchCount;//弹窗中展示查询结果数量的按钮

    /**
     * One entry per visible filter tab, in strip order; rebuilt together with the strip's views in
     * initConditionAllTab.
     */
    ArrayList<SecondTabData> secondTabDatas = new ArrayList<>();

    /**
     * Set true when a strategy-1 first page starts and false once the latest goods request
     * finishes.
     */
    boolean isShowLoadTips = true;

    /**
     * Ties the three views of one inflated filter tab to the condition entry they display, so the
     * UI methods can restyle a tab without looking it up again.
     */
    static class SecondTabData {
        LinearLayout layoutSX;
        TextView txt;
        ImageView img;
        SearchConditionData searchConditionData;
    }

    /**
     * Null until the first onResume, which stores the current area code; later resumes compare
     * against it to detect an address change.
     */
    String AREA_CODE = null;

    /**
     * Taken from the extend data's correct word on each strategy-1 first page that returns goods
     * and extend data.
     */
    String strCorrectedKeyword = "";//矫正词，若没有则为空

    public String getStrCorrectedKeyword() {
        return strCorrectedKeyword;
    }

    public String getStrKey() {
        return strKey;
    }

    /**
     * Cleared by loadNewSearch and by every strategy-1 first-page request. It is sent as "yitu" by
     * strategies 2 and 3 and decides through canSwitchStrategy1ToStrategy2 whether the chain may
     * move on.
     */
    SearchExtendData searchExtendData;//意图扩展数据，主搜第一页回包时赋值

    /**
     * 当前搜索策略 1-主搜（标签过滤）2-辅助搜 3-纯关键词搜（使用content作为搜索词）
     */
    int searchStrategy = 1;
    /**
     * The goods request in flight, or null when none is; load-more checks it so a second page is
     * not requested while one is running.
     */
    HttpUtils currentGoodsSearchRequest;
    /**
     * Incremented once per goods request; a callback compares its captured value with this field
     * and ignores itself if they differ.
     */
    int currentGoodsSearchRequestSerial = 0;

    @Override
    public void onResume() {
        // The city label is refreshed on every resume, so it reflects a change made in the address
        // list.
        super.onResume();
        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));

        // The first resume only records the area code; nothing is reloaded.
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else {
            // A different area code on a later resume means the address changed. The screen
            // dismisses its dialog, finishes, and posts the keyword as SearchPostData on the event
            // bus.
            if (!AREA_CODE.equals(UserUtil.getUserAreaCode(this))) {//地址变更
                AREA_CODE = UserUtil.getUserAreaCode(this);

                if (searchBigDialog != null) {
                    if (searchBigDialog.isShowing()) {
                        // The dialog is dismissed before finish so its window is not left attached
                        // to an activity that is going away.
                        searchBigDialog.dismiss();
                    }
                }

                finish();

                EventBusUtils.post(new SearchPostData(strKey));
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Draws under the status bar with light status-bar icons; the top layout then gets padding
        // equal to the status-bar height, so it does not sit under it.
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // A stored page size replaces the default only when it is positive. For example, a stored
        // 20 gives PAGE_SIZE 20, while 0 or a negative value keeps 10.
        if (SharedPreferencesUtils.getInt(context, "hmmSearchPageSize", 10) > 0) {
            PAGE_SIZE = SharedPreferencesUtils.getInt(context, "hmmSearchPageSize", 10);
        }

        // The skeleton stays visible until the filter tabs are built or the latest goods request
        // finishes, whichever happens first.
        findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.VISIBLE);

        strKey = getIntent().getStringExtra("strKey");

        banner = (Banner) findViewById(R.id.banner);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerViewShop = (RecyclerView) findViewById(R.id.recyclerViewShop);
        layoutFL = (LinearLayout) findViewById(R.id.layoutFL);

        // Goods and shops use separate lists and adapters, each with its own page counter, so
        // switching tabs does not reset the other list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SearchGoodsAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        recyclerViewShop.setLayoutManager(new LinearLayoutManager(context));
        adapterShop = new SearchShopAdapter(context, new ArrayList<>());
        recyclerViewShop.setAdapter(adapterShop);

        ((TextView) findViewById(R.id.txtSearch)).setText(strKey);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // Pull-to-refresh is off; the only paging gesture is load-more.
        smartRefreshLayout.setEnableRefresh(false);
        // Shop load-more always fires a new shop request.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (isShopTab) {
                loadSearchShopData();
                return;
            }

            // Goods load-more while a goods request is running only closes the footer. Calling
            // loadSearchData here would cancel that request and send another one for the same
            // page.
            if (currentGoodsSearchRequest != null && currentGoodsSearchRequest.isRequestRunning()) {
                smartRefreshLayout.finishLoadMore();
                return;
            }

            loadSearchData();
        });

        // Two string events and one update object trigger work here. A full reload, a popup result
        // count, or a replaced condition list followed by a full reload.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object arg) {
                if (arg instanceof String) {
                    if (String.valueOf(arg).equals("SearchActivity_loadNewSearch")) {//调用全刷新
                        loadNewSearch();
                    }

                    if (String.valueOf(arg).equals("SearchActivity_loadSearchCount")) {//加载查询结果数量
                        // The count needs both an open popup's button and loaded conditions;
                        // otherwise the event is ignored.
                        if (txtShowSearchCount != null && searchConditionDatas != null) {
                            AppUtils.loadSearchCount(context, strKey, searchConditionDatas, txtShowSearchCount);
                        }
                    }
                }

                if (arg instanceof SearchCallUpdateData) {
                    // The update carries a whole new condition list, which replaces the current
                    // one before the tabs are rebuilt in loadNewSearch.
                    searchConditionDatas = ((SearchCallUpdateData) arg).getSearchConditionDatas();
                    loadNewSearch();
                }
            }
        });

        // The screen starts on the goods list with the empty-state view hidden.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewShop.setVisibility(View.GONE);
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        // Triggers the first tab's click handling, which sets the default sort and starts the
        // first goods search.
        findViewById(R.id.layoutTab01).performClick();

        // Conditions and the banner load in parallel with the first goods search. The conditions
        // reply only builds the filter tabs and does not restart the search.
        loadConditionData();
        loadTopAdData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
            case R.id.layoutSearch:
                finish();
                // Passing 0 for both animations closes the screen without a transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.layoutTab01:
                // The default tab always searches descending with SortName 0.
                isShopTab = false;
                SortType = 1;
                SortName = 0;
                selectTab(0);
                clickOneCount("综合推荐tab", "");
                loadNewSearch();
                break;
            case R.id.layoutTab02:
                isShopTab = false;
                // Each press of the price tab flips the direction. Coming from another tab,
                // SortType is 1, so the first press gives 0 and the second gives 1 again.
                SortType = SortType == 1 ? 0 : 1;
                SortName = 1;

                selectTab(1);
                clickOneCount("价格排序tab", SortType == 1 ? "价格降序" : "价格升序");
                loadNewSearch();

                new AppUtils().countAction(context, 72, new CountType72Data(null, "价格排序", null));
                break;
            case R.id.layoutTab03:
                isShopTab = false;
                // Sales sort is fixed to SortType 1 on every press.
                SortType = 1;
                SortName = 2;
                selectTab(2);
                clickOneCount("销量排序tab", SortType == 1 ? "销量降序" : "销量升序");
                loadNewSearch();

                new AppUtils().countAction(context, 72, new CountType72Data(null, "销量排序", null));
                break;
            case R.id.layoutTab04:
                // The shop tab keeps the goods list and sort fields as they are and restarts the
                // shop list at page 1.
                isShopTab = true;
                selectTab(3);

                clickOneCount("店铺tab", "");

                adapterShop.setPage(1);
                loadSearchShopData();
                break;

            case R.id.layoutCity:
                // Opens the address list; if the user picks a new area, onResume on return sees
                // the changed area code.
                context.startActivity(new Intent(context, PersonalAddressListActivity.class)
                        .putExtra("confirm_order", true));
                break;
            case R.id.layoutBigDialog://大筛选弹窗
                // Ignored until conditions have loaded. The dialog instance is reused, and setKey
                // and init are called on every open with the current key and list.
                if (searchConditionDatas == null) return;
                new AppUtils().countAction(context, 6, new CountType6Data("7", strKey));
                if (searchBigDialog == null) {
                    searchBigDialog = new SearchBigDialog(context);
                }
                searchBigDialog.setKey(strKey);
                searchBigDialog.init(searchConditionDatas);

                new AppUtils().countAction(context, 72, new CountType72Data(null, null, "点击筛选按钮"));
                break;
        }
    }

    /**
     * Restarts the goods search from scratch, with strategy 1, page 1, an empty list and no extend
     * data.
     */
    void loadNewSearch() {
        // Cancelling first, and the serial bump inside loadSearchData, keep a reply from the old
        // search from landing in the cleared list.
        cancelCurrentGoodsSearchRequest();

        // Rebuilding the tabs picks up a condition list replaced through SearchCallUpdateData and
        // restyles every tab from the current selections.
        if (searchConditionDatas != null) {
            initConditionAllTab();
            updateConditionAllTabUI();
        }

        searchStrategy = 1;
        searchExtendData = null;

        // The list is emptied and the page reset before loading, because loadSearchData reads the
        // page to decide between replacing and appending.
        adapter.setDatas(new ArrayList<>());
        adapter.notifyDataSetChanged();
        adapter.setPage(1);

        loadSearchData();
    }

    void selectTab(int position) {
        // Callers set isShopTab before calling this, so the filter rows are shown or hidden for
        // the new tab.
        switchGoodsAndShopUI();

        tabCurrent = position;

        // Array position equals tab index. The selected tab gets the larger bold style and every
        // other tab the plain style.
        int[] ids = new int[]{R.id.txtTab01, R.id.txtTab02, R.id.txtTab03, R.id.txtTab04};
        for (int i = 0; i < ids.length; i++) {
            if (tabCurrent == i) {
                ((TextView) findViewById(ids[i])).setTextSize(17);
                ((TextView) findViewById(ids[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(ids[i])).setTextColor(Color.parseColor("#F2781A"));
            } else {
                ((TextView) findViewById(ids[i])).setTextSize(15);
                ((TextView) findViewById(ids[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(ids[i])).setTextColor(Color.parseColor("#666666"));
            }
        }

        // The sort arrow shows a direction only while the price tab is selected; on any other tab
        // it shows the off icon.
        if (tabCurrent == 1) {
            ((ImageView) findViewById(R.id.imgPX))
                    .setImageResource(SortType == 1 ? R.drawable.icon_a_djiajdj_j : R.drawable.icon_a_djiajdj_s);
        } else {
            ((ImageView) findViewById(R.id.imgPX))
                    .setImageResource(R.drawable.icon_a_djiajdj_off);
        }
    }

    private void loadConditionData() {
        // Conditions are requested for the keyword and current area, with ProId fixed at 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Key", strKey);
        map.put("ProId", 0);
        map.put("AreaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.GetCondition, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only code "1" is handled; any other code leaves the conditions null, so the
                    // filter tabs and the large dialog stay unavailable.
                    if (json.optString("code", "").equals("1")) {
                        searchConditionDatas = new Gson().fromJson(json.optString("data", ""),
                                new TypeToken<ArrayList<SearchConditionData>>() {
                                }.getType());

                        //初始化选项数据、初始化扁平化二级分类
                        if (searchConditionDatas != null) {
                            // Type-5 entries are flattened before the tabs are built, so each
                            // attribute becomes its own tab.
                            searchConditionDatas = mergeAttrConditionData(searchConditionDatas);
                            initConditionAllTab();
                            updateConditionAllTabUI();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged, and the conditions stay null or unmerged.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * 加载二级筛选tab，并初始化列表
     */
    void initConditionAllTab() {
        // The holder list and the strip's views are cleared together, so each holder always points
        // at views that are on screen.
        secondTabDatas.clear();
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.layoutSecondTab);
        linearLayout.removeAllViews();

        for (SearchConditionData searchConditionData : searchConditionDatas) {
            if (searchConditionData == null) continue;
            // LabelCondition 2 never gets a tab. Types 3 and 4 need more than one option, so a
            // type-3 entry with a single option is skipped.
            if (searchConditionData.getLabelCondition() == 2) continue;
            if (searchConditionData.getLabelCondition() == 3 || searchConditionData.getLabelCondition() == 4) {//不展示一条属性
                if (searchConditionData.getConditionList() != null && searchConditionData.getConditionList().size() > 1) {
                    //可展示
                } else {
                    continue;
                }
            }

            View view = UiUtils.getView(context, R.layout.view_search_second_tab_item);
            LinearLayout layoutSX = (LinearLayout) view.findViewById(R.id.layoutSX);
            TextView txt = (TextView) view.findViewById(R.id.txtSX);
            ImageView img = (ImageView) view.findViewById(R.id.imgSX);

            txt.setText(searchConditionData.getLabelName());

            linearLayout.addView(view);

            SecondTabData secondTabData = new SecondTabData();
            secondTabData.layoutSX = layoutSX;
            secondTabData.txt = txt;
            secondTabData.img = img;
            secondTabData.searchConditionData = searchConditionData;

            secondTabDatas.add(secondTabData);

            // Each tab's listener captures its own holder, so a tap opens the popup for that tab's
            // condition entry.
            layoutSX.setOnClickListener(v -> showSecondTabPopup(secondTabData));
        }

        // The strip is hidden when no entry qualified. Building the tabs also ends the skeleton,
        // even if the goods search has not finished.
        findViewById(R.id.hsvSecondTab).setVisibility(secondTabDatas.size() > 0 ? View.VISIBLE : View.GONE);
        findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
    }

    /**
     * 点击一级标签，弹出popup，显示该标签的可选项
     */
    void showSecondTabPopup(SecondTabData secondTabData) {
        SearchConditionData searchConditionData = secondTabData.searchConditionData;
        // A tab without options has nothing to pick, so no popup opens.
        if (searchConditionData.getConditionList() == null) return;

        // Records the selection as it was when the popup opened; the dismiss listener restores it
        // unless the query button has run.
        arraySelectState = new ArrayList<>();

        for (SearchConditionData temp : searchConditionData.getConditionList()) {
            arraySelectState.add(temp.isDefault());
        }

        // The tab is highlighted while its popup is open; the dismiss listener calls
        // updateConditionAllTabUI to restyle it from the real selection.
        secondTabData.layoutSX.setBackgroundResource(R.drawable.bg_sg_sx_on_v3);
        secondTabData.txt.setTextColor(Color.parseColor("#F27B19"));
        secondTabData.img.setImageResource(R.drawable.icon_sg_sx_on_orange_v2);

        PopupWindow popupWindow = new PopupWindow(context);
        View subView = LayoutInflater.from(context).inflate(R.layout.popup_window_search_sx, null);

        RecyclerView recyclerView = (RecyclerView) subView.findViewById(R.id.recyclerView);
        // Options are laid out three per row, and the adapter receives the condition entry itself.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new SearchSXPopupAdapter(context, searchConditionData));

        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.txt01://重置

                    // Reset clears this entry's choices through AppUtils, redraws the grid and
                    // asks for a new result count, without searching.
                    AppUtils.resetConditionData(searchConditionData);

                    recyclerView.getAdapter().notifyDataSetChanged();

                    EventBusUtils.post("SearchActivity_loadSearchCount");
                    break;
                case R.id.txt02://查询

                    // Query searches first, then clears the snapshot before dismissing. If the
                    // order were reversed, the dismiss listener would restore the old choices over
                    // the ones just applied.
                    loadNewSearch();
                    arraySelectState = null;

                    popupWindow.dismiss();

                    new AppUtils().countAction(context, 72, new CountType72Data(searchConditionData.getLabelName(), null, null));
                    break;
                case R.id.view:
                    // Tapping the view with id "view" closes the popup without searching, so the
                    // snapshot is restored.
                    popupWindow.dismiss();
                    break;
            }
        };

        subView.findViewById(R.id.txt01).setOnClickListener(listener);
        subView.findViewById(R.id.txt02).setOnClickListener(listener);
        subView.findViewById(R.id.view).setOnClickListener(listener);

        // Every close except query reverts the options. For example, if option A was on at open
        // and the user turned it off and then tapped outside, A is on again and the tab label is
        // rebuilt from it.
        popupWindow.setOnDismissListener(() -> {//消失就恢复到最后点击时的状态
            if (arraySelectState != null) {
                for (int i = 0; i < searchConditionData.getConditionList().size(); i++) {
                    searchConditionData.getConditionList().get(i).setDefault(arraySelectState.get(i));
                }
            }

            updateConditionAllTabUI();
        });

        // The query button receives the count; the posted string matches the count case in the
        // listener registered in onCreate.
        txtShowSearchCount = (TextView) subView.findViewById(R.id.txt02);
        EventBusUtils.post("SearchActivity_loadSearchCount");

        popupWindow.setContentView(subView);
        // Focus plus a background drawable let the popup close on an outside touch or the back
        // key, which both go through the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is anchored below the first view with id layoutSX that findViewById finds in
        // the activity.
        popupWindow.showAsDropDown(findViewById(R.id.layoutSX));
    }

    /**
     * 重置所有二级标签UI显示
     */
    void updateConditionAllTabUI() {
        for (SecondTabData secondTabData : secondTabDatas) {
            updateConditionOneTabUI(secondTabData);
        }
    }

    /**
     * 重置二级标签UI显示
     */
    void updateConditionOneTabUI(SecondTabData secondTabData) {
        // Entries without an option list keep whatever style they already had.
        SearchConditionData searchConditionData = secondTabData.searchConditionData;

        if (searchConditionData != null && searchConditionData.getConditionList() != null) {
            StringBuffer stringBuffer = new StringBuffer();

            // Selected option names are joined with a trailing comma each. Selected "A" and "B"
            // give "A,B,", which is shown as "A,B".
            for (SearchConditionData tempCondition : searchConditionData.getConditionList()) {
                if (tempCondition.isDefault()) {
                    stringBuffer.append(tempCondition.getLabelName()).append(",");
                }
            }

            // With nothing selected, the tab goes back to its label name and the off style.
            if (TextUtils.isEmpty(stringBuffer)) {
                secondTabData.layoutSX.setBackgroundResource(R.drawable.bg_sg_sx_off_v2);
                secondTabData.txt.setText(searchConditionData.getLabelName());
                secondTabData.txt.setTextColor(Color.parseColor("#333333"));
                secondTabData.img.setImageResource(R.drawable.icon_sg_sx_off_v2);
            } else {
                secondTabData.layoutSX.setBackgroundResource(R.drawable.bg_sg_sx_on_v3);
                secondTabData.txt.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
                secondTabData.txt.setTextColor(Color.parseColor("#F27B19"));
                secondTabData.img.setImageResource(R.drawable.icon_sg_sx_off_orange_v2);
            }
        }
    }

    /**
     * 合并标签筛选，将属性标签合并进标签条下
     */
    ArrayList<SearchConditionData> mergeAttrConditionData(ArrayList<SearchConditionData> list) {
        ArrayList<SearchConditionData> newList = new ArrayList<>();

        if (list == null) return newList;

        for (SearchConditionData searchConditionData : list) {
            if (searchConditionData == null) continue;
            if (searchConditionData.getLabelCondition() == 5 && searchConditionData.getAttrList() != null && searchConditionData.getAttrList().size() > 0) {
                newList.addAll(searchConditionData.getAttrList());
            } else {
                newList.add(searchConditionData);
            }
        }

        return newList;
    }

    /**
     * 判断当前已追加的商品中，是否包含策略1主搜的商品。
     */
    private boolean hasStrategy1PrimaryGoods() {
        // Used to choose between keeping the list and showing the empty state, and to flag divider
        // items. Only rows tagged strategy 1 with a positive goods id count.
        if (adapter.getDatas() == null || adapter.getDatas().size() == 0) {
            return false;
        }

        for (SearchGoodsData data : adapter.getDatas()) {
            if (data == null) {
                continue;
            }
            if (data.getSearchStrategy() == 1 && data.getGoodId() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前是否可以从策略1自动切换到策略2。
     * extendData.level 大于 -1 时可以切换。
     */
    private boolean canSwitchStrategy1ToStrategy2() {
        // The level string must parse as an integer above -1. For example, "0" allows the switch,
        // while "-1", empty or "abc" do not; a parse failure is logged with the current strategy
        // and page.
        if (searchExtendData == null || TextUtils.isEmpty(searchExtendData.getLevel())) {
            return false;
        }

        try {
            int level = Integer.parseInt(searchExtendData.getLevel());
            return level > -1;
        } catch (Exception e) {
            int page = adapter != null ? adapter.getPage() : -1;
            LogUtils.show("搜索流程：意图等级解析失败，策略" + searchStrategy + "，页码" + page + "，level=" + searchExtendData.getLevel());
            return false;
        }
    }


    /**
     * Also the threshold for strategy 1: a page shorter than this is taken as the last one, so the
     * chain moves to strategy 2.
     */
    int PAGE_SIZE = 10;

    private void loadSearchData() {
        // Only one goods request is tracked; starting a new one cancels the previous request.
        cancelCurrentGoodsSearchRequest();

        // The strategy and serial are copied into finals, so the callback judges the reply by the
        // values at send time even though the fields change before it returns.
        final int requestStrategy = searchStrategy;
        final int requestSerial = ++currentGoodsSearchRequestSerial;
        // Tabs and the filter button stay disabled until finishGoodsSearchRequestIfLatest runs for
        // this serial, which stops a sort change in the middle of a request chain.
        setTabButtonsEnabled(false);

        // The page at send time decides whether the reply may cache extend data, report stats or
        // trigger a fallback.
        final boolean isFirstPage = adapter.getPage() == 1;
        final int currentPage = adapter.getPage();
        //主搜第一页展示加载提示
        if (requestStrategy == 1 && isFirstPage) {
            isShowLoadTips = true;
        }
        //状态隔离：主搜第一页重置 extendData，防止 Tab 切换或新搜索时残留旧数据。
        if (requestStrategy == 1 && isFirstPage) {
            searchExtendData = null;
        }

        LogUtils.show("搜索请求：策略" + requestStrategy + "，页码" + currentPage);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerViewShop.setVisibility(View.GONE);
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("PageIndex", adapter.getPage());
        map.put("PageSize", PAGE_SIZE);
        map.put("SortType", SortType);
        map.put("SortName", SortName);

        map.put("searchStage", requestStrategy);//策略编号
        map.put("searchStageName", "策略" + requestStrategy);//策略名称

        // Selected labels go to the server only in strategy 1; strategies 2 and 3 rely on the
        // extend data instead.
        if (requestStrategy == 1 && searchConditionDatas != null) {
            map.put("Condition", AppUtils.buildRequestConditionDatas(searchConditionDatas));//把已选标签传给后台，策略1需要
        }

        // Strategy 3 searches by the extend data's content with separators stripped; content
        // "red&shoe,big" is sent as "redshoebig".
        if (requestStrategy == 3 && searchExtendData != null) {
            map.put("Key", getContentKeyWord());//纯关键词搜：使用意图content作为搜索词
        } else {
            map.put("Key", strKey);
        }

        if (requestStrategy == 2 || requestStrategy == 3) {
            map.put("yitu", searchExtendData);//意图扩展数据，辅助策略和纯关键词策略都需要
        }

        // Only the strategy-1 first page passes HttpUtils.CANCELABLE_FALSE; every other goods
        // request passes null.
        String cancelable = requestStrategy == 1 && currentPage == 1 ? HttpUtils.CANCELABLE_FALSE : null;

        currentGoodsSearchRequest = new HttpUtils(context, PersonalAccessor.ElasticSearchListNew, cancelable, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                // A reply from a superseded request is dropped. If serial 3 is in flight and a tab
                // change sends serial 4, reply 3 changes nothing.
                if (requestSerial != currentGoodsSearchRequestSerial) {
                    LogUtils.show("搜索回包：请求过期，已丢弃");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<SearchGoodsData> arrayList = new Gson().fromJson(
                                jsonObject.getJSONObject("pagedData").getString("data"),
                                new TypeToken<ArrayList<SearchGoodsData>>() {
                                }.getType());
                        // Gson returns null for an empty or null data field, which is treated as
                        // an empty page.
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }

                        //标记策略来源：给每个商品数据打上当前HTTP请求所属的策略编号
                        for (SearchGoodsData temp : arrayList) {
                            temp.setSearchStrategy(requestStrategy);
                        }

                        // Read with getString, so a reply without "extendData" throws; the
                        // exception is logged and the finally block still runs.
                        SearchExtendData searchExtendData = new Gson().fromJson(jsonObject.getString("extendData"),
                                new TypeToken<SearchExtendData>() {
                                }.getType());

                        //1.缓存主搜 extendData
                        if (requestStrategy == 1 && isFirstPage) {
                            SearchActivity.this.searchExtendData = searchExtendData;
                        }

                        //2.记录最新的content
                        if (searchExtendData != null && !TextUtils.isEmpty(searchExtendData.getContent()) && SearchActivity.this.searchExtendData != null) {
                            SearchActivity.this.searchExtendData.setLatestContent(searchExtendData.getContent());
                        }

                        // Stats and the corrected word come only from the first strategy-1 page,
                        // and only when its extend data parsed.
                        if (requestStrategy == 1 && isFirstPage) {
                            if (searchExtendData != null) {
                                new AppUtils().countAction(context, 70, new CountType70Data(
                                        strKey,
                                        UserUtil.getUserAddressSSQ(context),
                                        searchExtendData.getSearchCount(),
                                        arrayList != null && arrayList.size() > 0 ? "有" : "无",
                                        jsonObject.getString("errorMsg"),
                                        searchExtendData.getSearchTime()
                                ));

                                strCorrectedKeyword = searchExtendData.getCorrectWord();
                            }
                        }

                        //辅助搜/纯关键词搜可能查回策略1已展示过的商品，这里过滤重复数据。
                        if (requestStrategy != 1 && arrayList.size() > 0) {
                            HashSet<Integer> existGoodsIdSet = new HashSet<>();
                            if (adapter.getDatas() != null) {
                                for (SearchGoodsData existData : adapter.getDatas()) {
                                    if (existData != null && existData.getSearchStrategy() == 1
                                            && existData.getGoodId() > 0) {
                                        existGoodsIdSet.add(existData.getGoodId());
                                    }
                                }
                            }
                            if (!existGoodsIdSet.isEmpty()) {
                                ArrayList<SearchGoodsData> deduplicatedList = new ArrayList<>();
                                for (SearchGoodsData newData : arrayList) {
                                    if (newData != null && newData.getGoodId() > 0 && !existGoodsIdSet.contains(newData.getGoodId())) {
                                        deduplicatedList.add(newData);
                                    }
                                }
                                int removedCount = arrayList.size() - deduplicatedList.size();
                                if (removedCount > 0) {
                                    LogUtils.show("搜索去重：策略" + requestStrategy + " 去重" + removedCount + "条");
                                }
                                if (deduplicatedList.isEmpty()) {
                                    LogUtils.show("搜索去重：策略" + requestStrategy + " 去重后为空");
                                }
                                arrayList = deduplicatedList;
                            }
                        }

                        // An empty result after deduplication takes the no-data branch, just like
                        // an empty reply.
                        if (arrayList.size() != 0) {
                            //分隔追加：辅助搜/纯关键词搜首次追加数据时，在列表中插入提示 Item。
                            boolean insertDivider = requestStrategy != 1
                                    && adapter.getPage() == 1
                                    && (adapter.getDatas() == null
                                    || adapter.getDatas().size() == 0
                                    || adapter.getDatas().get(adapter.getDatas().size() - 1).getSearchStrategy() == 1);
                            ArrayList<SearchGoodsData> insertList = arrayList;
                            if (insertDivider) {
                                boolean hasPrimaryGoods = hasStrategy1PrimaryGoods();
                                LogUtils.show("搜索展示：插入推荐分隔，策略" + requestStrategy + "，主搜有结果=" + hasPrimaryGoods);
                                SearchGoodsData headerItem = new SearchGoodsData();
                                headerItem.setSearchStrategy(requestStrategy);
                                headerItem.setSearchExtendData(SearchActivity.this.searchExtendData);
                                headerItem.setStrategy1HasPrimaryGoods(hasPrimaryGoods);
                                headerItem.setStrEditTextWord(strKey);
                                headerItem.setStageTips(true);
                                // A copy receives the divider, so arrayList still holds only goods
                                // for the size check below.
                                insertList = new ArrayList<>(arrayList);
                                insertList.add(0, headerItem);
                            }

                            // Page 1 of strategy 1, or any first page on an empty list, replaces
                            // the list. A fallback strategy's first page is appended after the
                            // strategy-1 rows.
                            boolean replaceAdapter = adapter.getPage() == 1
                                    && (requestStrategy == 1
                                    || adapter.getDatas() == null
                                    || adapter.getDatas().size() == 0);
                            if (replaceAdapter) {
                                adapter.setDatas(insertList);
                                adapter.notifyDataSetChanged();
                            } else {
                                int oldSize = adapter.getDatas().size();
                                adapter.getDatas().addAll(insertList);
                                adapter.notifyItemRangeInserted(oldSize, insertList.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // The page advances only on a non-empty reply. Each strategy counts
                            // its own pages, because a switch resets the page to 1.
                            adapter.setPage(adapter.getPage() + 1);

                            // A short strategy-1 page moves the chain on. With PAGE_SIZE 10, 6
                            // goods and level "0", strategy 2 starts at page 1. The nested call
                            // bumps the serial, so this reply's finally no longer matches it and
                            // the tabs stay disabled until strategy 2 finishes.
                            if (requestStrategy == 1
                                    && arrayList.size() < PAGE_SIZE
                                    && canSwitchStrategy1ToStrategy2()) {
                                searchStrategy = 2;
                                adapter.setPage(1);

                                loadSearchData();
                            }
                        } else {
                            if (isFirstPage && requestStrategy == 1) {
                                // Type 1 is reported when the reply's extend data has content,
                                // otherwise type 2.
                                int searchWordType = searchExtendData != null && !TextUtils.isEmpty(searchExtendData.getContent())
                                        ? 1 : 2;
                                searchNoDataCount(strKey, searchWordType);

                                //搜索兜底：策略1首页无数据时，若可切换则进入策略2。
                                if (canSwitchStrategy1ToStrategy2()) {
                                    searchStrategy = 2;
                                    adapter.setPage(1);

                                    loadSearchData();
                                    return;
                                }

                                // With no fallback available, the list is cleared and the empty
                                // state shows the keyword styled inside the message.
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);

                                MethodUtils.setMatchedTextStyle(
                                        (TextView) findViewById(R.id.txtNoDataTips),
                                        "抱歉，没有找到 \"" + strKey + "\" 相关商品请重新搜索~",
                                        "\"" + strKey + "\"",
                                        0, "#333333");
                            } else if (isFirstPage && requestStrategy == 2) {
                                //搜索兜底：策略2无数据时，直接加载策略3。
                                LogUtils.show("搜索兜底：策略2无数据，切策略3");
                                searchStrategy = 3;
                                adapter.setPage(1);

                                loadSearchData();
                                return;
                            } else if (isFirstPage && requestStrategy == 3) {
                                searchNoDataCount(strKey, 2);
                                //策略3无数据：如果策略1有数据，保留策略1列表，仅调用finishLoadMoreWithNoMoreData，不再展示无数据占位。
                                //策略1也没有数据，就展示无数据占位图。
                                if (hasStrategy1PrimaryGoods()) {
                                    LogUtils.show("搜索兜底：策略3无数据，保留策略1结果");
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                    return;
                                }

                                LogUtils.show("搜索兜底：策略3无数据，展示空态");
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);

                                MethodUtils.setMatchedTextStyle(
                                        (TextView) findViewById(R.id.txtNoDataTips),
                                        "抱歉，没有找到 \"" + strKey + "\" 相关商品请重新搜索~",
                                        "\"" + strKey + "\"",
                                        0, "#333333");
                            }

                            // Reached by empty later pages of any strategy, and after the empty
                            // states above. For example, an empty strategy-2 page 3 ends paging
                            // without trying strategy 3.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on success, on a code other than "1" and on parse errors, but acts only
                    // when this request is still the latest.
                    finishGoodsSearchRequestIfLatest(requestSerial);
                }
            }

            @Override
            public void getError() {
                // A failed stale request is ignored; a failed current one ends the loading state
                // without changing the list.
                if (requestSerial != currentGoodsSearchRequestSerial) {
                    return;
                }
                finishGoodsSearchRequestIfLatest(requestSerial);
            }
        });

        currentGoodsSearchRequest.enqueueJson(map, 2);
    }

    /**
     * Ends loading for the latest request only: it clears the reference, closes the footer, hides
     * the skeleton and re-enables the tabs.
     */
    private void finishGoodsSearchRequestIfLatest(int requestSerial) {
        if (requestSerial != currentGoodsSearchRequestSerial) {
            return;
        }
        currentGoodsSearchRequest = null;
        smartRefreshLayout.finishLoadMore();
        findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
        isShowLoadTips = false;
        setTabButtonsEnabled(true);
    }

    private void loadSearchShopData() {
        recyclerView.setVisibility(View.GONE);
        recyclerViewShop.setVisibility(View.VISIBLE);

        ArrayList<String> arrayList = new ArrayList<>();
        // Sends one getUserSN_S value per row in the goods adapter, including duplicates, along
        // with the keyword. Shop pages are 15 items.
        for (SearchGoodsData temp : adapter.getDatas()) {
            arrayList.add(temp.getUserSN_S());
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("PageIndex", adapterShop.getPage());
        map.put("PageSize", 15);
        map.put("Key", strKey);
        map.put("SuserSNAry", arrayList);

        // Shop requests are not tracked or cancelled, and a late reply still updates the shop
        // list.
        new HttpUtils(context, PersonalAccessor.ElasticSearchShopListNew, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optString("code", "").equals("1")) {
                        ArrayList<SearchShopData> arrayList = new Gson().fromJson(json.getJSONObject("pagedData").optString("data", ""),
                                new TypeToken<ArrayList<SearchShopData>>() {
                                }.getType());
                        ArrayList<SearchShopData> arrayListRecommend = new Gson().fromJson(json.optString("extendData", ""),
                                new TypeToken<ArrayList<SearchShopData>>() {
                                }.getType());
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }
                        if (arrayListRecommend == null) {
                            arrayListRecommend = new ArrayList<>();
                        }


                        // A first page with 2 or fewer shops is followed by a marker row and the
                        // recommended shops, and paging stops. For example, 1 shop and 5
                        // recommendations give 7 rows.
                        if (adapterShop.getPage() == 1 && arrayList.size() <= 2) {//使用推荐
                            arrayList.add(new SearchShopData(true));//推荐分隔线
                            arrayList.addAll(arrayListRecommend);//追加推荐数据

                            adapterShop.setDatas(arrayList);
                            adapterShop.notifyDataSetChanged();
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            if (arrayList != null && arrayList.size() != 0) {
                                // Page 1 replaces the shop list and later pages append, and each
                                // non-empty page advances the counter.
                                if (adapterShop.getPage() == 1) {
                                    adapterShop.setDatas(arrayList);
                                    adapterShop.notifyDataSetChanged();
                                } else {
                                    int PositionStart = adapterShop.getDatas().size();
                                    adapterShop.getDatas().addAll(arrayList);
                                    adapterShop.notifyItemRangeInserted(PositionStart, arrayList.size());
                                }
                                smartRefreshLayout.setNoMoreData(false);
                                adapterShop.setPage(adapterShop.getPage() + 1);
                            } else {
                                // An empty page clears the list only on page 1, then marks no more
                                // data and shows a toast.
                                if (adapterShop.getPage() == 1) {
                                    adapterShop.setDatas(new ArrayList<>());
                                    adapterShop.notifyDataSetChanged();
                                }
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                UiUtils.toast(context, "没有更多了");
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // The footer is closed on every path, including parse errors and codes other
                    // than "1".
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

    private void cancelCurrentGoodsSearchRequest() {
        if (currentGoodsSearchRequest != null) {
            currentGoodsSearchRequest.cancelRequest();
            currentGoodsSearchRequest = null;
        }
    }

    /**--------------------分类推荐部分----------------------*/

    void initFL() {
        // The row is built from the fourth condition entry's options. With fewer than four
        // entries, or no options in the fourth, it is hidden and its tag cleared.
        if (searchConditionDatas.size() < 4
                || searchConditionDatas.get(3).getConditionList() == null
                || searchConditionDatas.get(3).getConditionList().size() <= 0) {
            layoutFL.setTag(null);
            layoutFL.setVisibility(View.GONE);
            return;
        }

        // The "on" tag tells switchGoodsAndShopUI to show this row again when the user returns
        // from the shop tab.
        layoutFL.setTag("on");
        layoutFL.setVisibility(View.VISIBLE);

        layoutFL.removeAllViews();

        for (SearchConditionData data : searchConditionDatas.get(3).getConditionList()) {
            View view = UiUtils.getView(context, R.layout.item_search_fl);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            ImageUtils.show(context, data.getImgUrl(), img);
            TextView txt = (TextView) view.findViewById(R.id.txt);
            txt.setText(data.getLabelName());

            layoutFL.addView(view);

            // A tap selects this option in the fourth entry through AppUtils, restyles the row and
            // restarts the goods search.
            view.findViewById(R.id.layoutRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickOneCount("分类推荐", data.getLabelName());
                    AppUtils.selectConditionData(searchConditionDatas.get(3), data);
                    updateFL();
                    loadNewSearch();
                }
            });
        }
    }

    void updateFL() {
        // Child i is paired with option i, which matches the order the children were added in
        // initFL.
        if (layoutFL.getChildCount() > 0) {
            for (int i = 0; i < layoutFL.getChildCount(); i++) {
                View view = layoutFL.getChildAt(i);
                if (view.findViewById(R.id.layoutRoot) != null) {
                    view.findViewById(R.id.layoutRoot).setBackgroundResource(
                            searchConditionDatas.get(3).getConditionList().get(i).isDefault() ?
                                    R.drawable.bg_sg_fl : R.drawable.transparent);
                }
            }
        }
    }

    void switchGoodsAndShopUI() {
        View view = findViewById(R.id.hsvSecondTab);
        // The shop tab hides the filter strip, the large filter button and this row. The goods
        // tabs restore them from the tab count and the row's tag.
        if (isShopTab) {
            view.setVisibility(View.GONE);
            findViewById(R.id.layoutBigDialog).setVisibility(View.GONE);
            layoutFL.setVisibility(View.GONE);
        } else {
            view.setVisibility(secondTabDatas.size() > 0 ? View.VISIBLE : View.GONE);
            findViewById(R.id.layoutBigDialog).setVisibility(View.VISIBLE);
            layoutFL.setVisibility(layoutFL.getTag() != null ? View.VISIBLE : View.GONE);
        }
    }

    void clickOneCount(String type, String value) {
        // Click stats are sent only after conditions have loaded.
        if (searchConditionDatas != null) {
            new AppUtils().countAction(context, 11, new CountType11Data(type, value));
        }
    }

    private void searchNoDataCount(String keyword, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("word", keyword);
        map.put("type", type);
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        // Reports the no-result keyword with no callback, so the result of the report is ignored.
        new HttpUtils(context, PersonalAccessor.SearchWordAddModify, null, null).enqueueJson(map, 2);
    }

    /**
     * 取意图content并去掉其中的分隔符（&、半角逗号、全角逗号），作为纯关键词搜索的搜索词
     */
    String getContentKeyWord() {
        if (searchExtendData == null) return "";
        if (TextUtils.isEmpty(searchExtendData.getContent())) return "";
        // Removes every "&", half-width comma and full-width comma. Empty or missing content gives
        // "".
        String s = searchExtendData.getContent().replaceAll("[&,\\uff0c]", "");
        return s;
    }

    private void setTabButtonsEnabled(boolean enabled) {
        // The large filter button is disabled along with the four tabs, so conditions cannot
        // change during a goods request.
        int[] ids = new int[]{R.id.layoutTab01, R.id.layoutTab02, R.id.layoutTab03, R.id.layoutTab04, R.id.layoutBigDialog};
        for (int id : ids) {
            findViewById(id).setEnabled(enabled);
        }
    }

    private void loadTopAdData() {
        HashMap<String, Object> map = new HashMap<>();
        // The banner request sends the user's SN, the area and the keyword.
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("searchKey", strKey);
        new HttpUtils(context, PersonalAccessor.GetHotWordBySearchKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optString("code", "").equals("1")) {
                        ArrayList<SearchTopAdData> arrayList = new Gson().fromJson(
                                json.getJSONObject("data").optString("hotSearchList", ""),
                                new TypeToken<ArrayList<SearchTopAdData>>() {
                                }.getType());

                        // The banner area appears only for a non-empty hot list. It auto-loops
                        // with a circle indicator, and the adapter is built fresh on each load.
                        if (arrayList != null && arrayList.size() > 0) {
                            findViewById(R.id.layoutTopAd).setVisibility(View.VISIBLE);
                            SearchTopAdBannerAdapter adapter = new SearchTopAdBannerAdapter(context, arrayList);
                            banner.setAdapter(adapter, true);
                            banner.isAutoLoop(true);
                            banner.setIndicator(new CircleIndicator(context));
                            banner.setIndicatorSelectedColor(Color.parseColor("#A0A0A0"));
                            banner.setIndicatorNormalColor(Color.parseColor("#C6C6C6"));
                        } else {
                            findViewById(R.id.layoutTopAd).setVisibility(View.GONE);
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

    @Override
    public void onDestroy() {
        // Cancels any goods request still in flight before the activity is torn down.
        cancelCurrentGoodsSearchRequest();
        super.onDestroy();
    }
}
