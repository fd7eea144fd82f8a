/*
 * Screen that lists goods matching a search key, a category tab's link-tool filters and the user's
 * area, with a recommended-goods list shown below when the search finds nothing. A tab selection
 * or a new search key calls loadNewActivity, which clears the filter chips, asks the server for
 * the filter panel data and reloads page 1 of the goods list. The list request is built in
 * loadGoodsListData from strLinkToolUrl, the three filter arrays, strKey and the sort fields, and
 * the adapter's page counter advances after each successful page. The pull-up loader feeds the
 * goods list while layoutBottom is gone and the recommended list once an empty first page has made
 * it visible. The filter arrays, filterRootData, tabPosition and the sort fields are shared by the
 * chip popups, the full filter dialog and the list request, so any change to them must be followed
 * by loadNewList to take effect.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.FilterConditionPopAdapter;
import com.allatro.huimaimai.adapter.FilterGoodsAdapter;
import com.allatro.huimaimai.adapter.RecommendedForYouAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CategorySubData;
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.FilterCategorysData;
import com.allatro.huimaimai.model.FilterRootData;
import com.allatro.huimaimai.model.FilterSaleTypesData;
import com.allatro.huimaimai.model.HxdSubConditionPopData;
import com.allatro.huimaimai.model.Put20Data;
import com.allatro.huimaimai.model.PutSearch;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.model.SearchData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NestedScrollViewOneScreenDetector;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.FilterPanelDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商品列表页
 */
public class FilterGoodsListActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Activity reference used for views, toasts, HTTP calls and user lookups, and as the
     * class-name match for search events.
     */
    Context context = this;

    SmartRefreshLayout smartRefreshLayout;
    EditText editText;

    //顶部分类标签
    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTab;
    /**
     * Category tabs from the intent extra "xpTabDatas"; null or empty hides the tab strip, and one
     * entry hides it but still applies that tab's link-tool filters.
     */
    ArrayList<CategorySubData.Level2Bean.ChildBean> tabDatas;


    RecyclerView recyclerView;
    FilterGoodsAdapter adapter;

    RecyclerView recyclerViewBottom;
    RecommendedForYouAdapter adapterBottom;


    /**
     * Search key sent as the request's key; it is set from the intent's "strKey" extra or from a
     * search-record event.
     */
    String strKey = "";
    FilterPanelDialog filterPanelDialog;
    /**
     * Area code seen at the last onResume; null until the first resume, so only a later change of
     * the user's area triggers a refresh.
     */
    String AREA_CODE = null;
    StickyScrollView stickyScrollView;

    /**
     * Which sort button is active: 0 for the default order, 1 for sales, 2 for price; it is read
     * when the request's sort type is built.
     */
    private int sortFiled;
    /**
     * Price direction that flips on each price-sort tap; loadGoodsListData sends 2 for 0 and 3 for
     * 1.
     */
    private int sortType;
    /**
     * Index into tabDatas of the selected tab, taken from the intent's "tabPosition" extra and
     * then updated by tab taps.
     */
    int tabPosition = 0;
    /**
     * Source of the BrandIds, CategoryCodes, LabelIds, CustomLabelIds, SpecIds and ShopIds values,
     * read through AppUtils.getLinkToolValue. It is replaced by the selected tab's URL whenever a
     * tab is chosen.
     */
    String strLinkToolUrl;
    String mCrrID;

    /**
     * Last filter-panel response; it stays null until the first successful filter request, and the
     * chip popups and the filter dialog do nothing while it is null.
     */
    FilterRootData filterRootData;
    /**
     * The three filter lists below come from filterRootData; the selected flags on their items are
     * what the goods request and the chip labels read.
     */
    ArrayList<FilterSaleTypesData> arraySaleTypesData = new ArrayList<>();
    ArrayList<FilterBrandData> arrayBrandData = new ArrayList<>();
    ArrayList<FilterCategorysData> arrayCategorysData = new ArrayList<>();

    @Override
    public void onResume() {
        // Updates the city label on every resume, because the user can change the address on the
        // address screen opened from layoutCity.
        super.onResume();

        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            // autoRefresh runs the refresh listener, so an area change reloads page 1 of the list;
            // the filter panel is not reloaded on this path.
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            AREA_CODE = UserUtil.getUserAreaCode(context);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the intent extras before initTab runs, because initTab and the first list request
        // depend on strLinkToolUrl, tabPosition, tabDatas, mCrrID and shopID.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_goods);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        strLinkToolUrl = getIntent().getStringExtra("strLinkToolUrl");
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        // Unchecked cast; the caller must put an ArrayList of the tab child type under
        // "xpTabDatas", or leave it out.
        tabDatas = (ArrayList<CategorySubData.Level2Bean.ChildBean>) getIntent().getSerializableExtra("xpTabDatas");
        mCrrID = getIntent().getStringExtra("CrrID");
        shopID = getIntent().getStringExtra("shopID");
        editText = findViewById(R.id.editText);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewBottom = findViewById(R.id.recyclerViewBottom);
        // The goods list starts empty; loadGoodsListData fills it, and page 1 replaces its
        // contents.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FilterGoodsAdapter(context, new ArrayList<SearchData>());
        adapter.setThirdName(getCurrentTabName());
        recyclerView.setAdapter(adapter);

        // Recommended goods are shown in a two-column staggered grid below the main list.
        recyclerViewBottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<RecommendedForYouData>());
        recyclerViewBottom.setAdapter(adapterBottom);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // Pull-down clears the no-more-data state before reloading, because an earlier empty page
        // would otherwise keep load-more disabled.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshlayout.setNoMoreData(false);
            loadNewList();
            refreshlayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // layoutBottom is only made visible by an empty first page, so while it is gone
            // load-more asks for the next goods page, and after that it pages the recommended
            // list.
            if (findViewById(R.id.layoutBottom).getVisibility() == View.GONE) {
                loadGoodsListData();
            } else {//已经加载到底部
                loadBottomGoodsData();
            }
        });
        // Handles events given to the base activity's listener: a list refresh request, a new
        // search key and a cart-count update, each chosen by type and value.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object event) {
                if (event instanceof String && String.valueOf(event).equals("updateHxdGoodsList")) {//刷新商品列表
                    smartRefreshLayout.autoRefresh();
                }
                if (event instanceof SearchRecordPostData) {//搜索关键字
                    SearchRecordPostData data = ((SearchRecordPostData) event);
                    // A search-record event is applied only when its class name equals this
                    // activity's class, so a search meant for another screen is ignored; a new key
                    // resets the filters and reloads.
                    if (data.getStrClassName().equals(context.getClass().getName())) {
                        strKey = data.getStrKey();
                        editText.setText(strKey);
                        loadNewActivity();
                    }
                }
                if (event instanceof String && String.valueOf(event).equals(AppUtils.UPDATE_CART_NUM)) {//更新购物车角标数量
                    AppUtils.initCartNumTxt(context, ((TextView) findViewById(R.id.txtCartCount)));
                }
            }
        });


        // An empty or missing "strKey" extra keeps the key as the empty string set on the field.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("strKey"))) {
            strKey = getIntent().getStringExtra("strKey");
            editText.setText(strKey);
        }
        // Sets sortFiled to 0 and sortType to 1 before the first request is built.
        selectedAndUpdateSortUi(0);
        // initTab starts the first filter and list requests, either directly or through
        // selectActivityTab.
        initTab();
        AppUtils.initCartNumTxt(context, ((TextView) findViewById(R.id.txtCartCount)));

        //底部滚动浮动按钮
        new NestedScrollViewOneScreenDetector(this, stickyScrollView, new NestedScrollViewOneScreenDetector.OnScrollOneScreenCallback() {
            @Override
            public void onScrolledOneScreen(boolean isOneScreen) {
                // The back-to-top arrow is visible only after the detector reports one screen
                // scrolled, and invisible otherwise.
                findViewById(R.id.imgBottomLeftArrow).setVisibility(isOneScreen ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * Builds one tab view per tabDatas entry, tagged with its index, then selects tabPosition;
     * selecting a tab is what sends the first requests when tabs exist.
     */
    private void initTab() {
        // Without tabs the intent's strLinkToolUrl is used unchanged and the adapter's tab name is
        // cleared.
        if (tabDatas == null || tabDatas.isEmpty()) {
            horizontalScrollView.setVisibility(View.GONE);
            adapter.setThirdName("");
            loadNewActivity();
            return;
        }
        horizontalScrollView.setVisibility(View.VISIBLE);
        // A single tab hides the strip but still goes through the loop and selection below, so its
        // link-tool URL replaces the one from the intent.
        if (tabDatas.size() == 1) {
            horizontalScrollView.setVisibility(View.GONE);
        }
        layoutTab.removeAllViews();
        for (int i = 0; i < tabDatas.size(); i++) {
            View view = UiUtils.getView(context, R.layout.item_filter_top_tab);
            ((TextView) view.findViewById(R.id.txt)).setText(tabDatas.get(i).getName());
            // The index tag is what the click handler passes to selectActivityTab and what the
            // selection loops compare against tabPosition.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectActivityTab((int) v.getTag());
                }
            });
            layoutTab.addView(view);
        }
        // An out-of-range tabPosition matches no tag, so no tab is styled as selected and no
        // request is sent from this call.
        selectActivityTab(tabPosition);
    }

    /**
     * Resets the filters and reloads the list; both requests are sent at once, so the list request
     * runs with the cleared filter arrays and falls back to the link-tool values.
     */
    void loadNewActivity() {
        loadNewFilterPanel();
        loadNewList();
    }

    void loadNewFilterPanel() {

        // Clears the user's chip selections, so a new tab or search key always starts with no sale
        // type, brand or category chosen; filterRootData itself is kept until the new response
        // replaces it.
        arraySaleTypesData.clear();
        arrayBrandData.clear();
        arrayCategorysData.clear();

        loadHxdFilterPanelData();

    }


    /**
     * Reloads from the first page; loadGoodsListData treats page 1 as a full replacement of the
     * list.
     */
    void loadNewList() {
        adapter.setPage(1);
        loadGoodsListData();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Tapping the search box or search bar opens the search-record view with the current
            // trimmed text, and a chosen key comes back as a SearchRecordPostData event.
            case R.id.editText:
            case R.id.layoutSearch:
                AppUtils.showHxdSearchRecord(context, findViewById(R.id.viewSearchRecord), editText.getText().toString().trim());
                break;
            case R.id.layoutCity:
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
            // Each sort button first updates sortFiled, sortType and the button styles, then
            // reloads page 1 so the new order is used from the top.
            case R.id.layoutSortRecommend://综合
                selectedAndUpdateSortUi(0);
                loadNewList();
                break;
            case R.id.layoutSortSales://销量
                selectedAndUpdateSortUi(1);
                loadNewList();
                break;
            case R.id.layoutSortPrice://价格
                selectedAndUpdateSortUi(2);
                loadNewList();
                break;


            case R.id.layoutConditionProSale://筛选条件：销售方式
                showPopupWindowWithSubCondition(0);
                break;
            case R.id.layoutConditionBrand://筛选条件：品牌
                showPopupWindowWithSubCondition(1);
                break;
            case R.id.layoutConditionCategorys://筛选条件：分类
                showPopupWindowWithSubCondition(2);
                break;
            // Opens the full filter dialog over the current filterRootData; if the filter request
            // has not succeeded yet, only a toast tells the user the data is still loading.
            case R.id.layoutTab04:
                if (filterRootData != null) {
                    // The dialog is created once and reused, and init and the callback are set
                    // again on each tap.
                    if (filterPanelDialog == null) {
                        filterPanelDialog = new FilterPanelDialog(context);
                    }
                    filterPanelDialog.init(filterRootData);
                    filterPanelDialog.setCallbackListener(new FilterPanelDialog.CallbackListener() {
                        @Override
                        public void callback(FilterRootData mFilterRootData) {
                            // Takes over the three lists from the dialog's result, so chip labels
                            // and the next request both reflect the dialog's selections.
                            filterRootData = mFilterRootData;
                            arraySaleTypesData = filterRootData.getSaleTypes();
                            arrayBrandData = filterRootData.getBrands();
                            arrayCategorysData = filterRootData.getCategorys();
                            updateSubConditionUi();
                            loadNewList();
                        }
                    });
                } else {
                    // Toast text says the filter data is still loading.
                    UiUtils.toast(context, "筛选数据正在加载");
                }
                break;


            // Scrolls the outer scroll view to the top; loadGoodsListData also triggers this with
            // performClick after a new first page.
            case R.id.imgBottomLeftArrow:
                if (stickyScrollView != null) {
                    stickyScrollView.smoothScrollTo(0, 0);
                }
                break;
            case R.id.imgBottomLeftZJ:
                // Opens the web page for the user's track, passing the user token and area code in
                // the URL.
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/mine/track" + "?areaCode=" + UserUtil.getUserAreaCode(context)).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutBottomLeftCart:
                // Members whose type is 1 get the upgrade dialog instead of the cart, and the
                // method returns there.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                AppUtils.goToCart(context);
                break;

            default:
                break;
        }
    }

    /**
     * Styles the chosen tab as selected and the others as normal, switches strLinkToolUrl to that
     * tab's URL and reloads filters and list. It needs tabDatas non-null and one child per entry
     * in layoutTab, as built by initTab.
     */
    void selectActivityTab(int position) {
        tabPosition = position;
        adapter.setThirdName(getCurrentTabName());
        // Each tab is re-enabled first and only the selected one is disabled, so tapping the
        // current tab again does nothing and does not reload.
        for (int i = 0; i < tabDatas.size(); i++) {
            View view = layoutTab.getChildAt(i);
            view.setEnabled(true);
            TextView txtTab = view.findViewById(R.id.txt);
            View bottomView = view.findViewById(R.id.imgBottom);
            if (position == (int) view.getTag()) {
                txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                txtTab.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txtTab.setTextColor(Color.parseColor("#F2781A"));
                bottomView.setVisibility(View.VISIBLE);
                view.setEnabled(false);

                // The new tab's link-tool URL must be set before loadNewActivity, because both
                // requests read strLinkToolUrl.
                strLinkToolUrl = tabDatas.get(tabPosition).getLinkToolUrl();
                loadNewActivity();

                // Centers the tab: for a 400 px strip and a tab with left 300 and width 100,
                // targetX is 300 + 50 - 200 = 150.
                int scrollViewWidth = horizontalScrollView.getWidth();
                int targetViewLeft = view.getLeft();
                int targetViewWidth = view.getWidth();
                int targetX = targetViewLeft + (targetViewWidth / 2) - (scrollViewWidth / 2);
                horizontalScrollView.smoothScrollTo(targetX, 0);
            } else {
                txtTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txtTab.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txtTab.setTextColor(Color.parseColor("#222222"));
                bottomView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns the selected tab's name for the adapter, or the empty string when there are no tabs,
     * the index is out of range (for example 3 with two tabs) or the name is empty.
     */
    private String getCurrentTabName() {
        if (tabDatas != null && !tabDatas.isEmpty() && tabPosition >= 0 && tabPosition < tabDatas.size()) {
            String firstName = tabDatas.get(tabPosition).getName();
            if (!TextUtils.isEmpty(firstName)) {
                return firstName;
            }
        }
        return "";
    }

    //将选中的标签滚动到居中位置
    void selectActivityTabAnimation() {
        // Re-centers the selected tab after each goods response; during onCreate the views are not
        // laid out yet, so the widths read in selectActivityTab are zero there.
        if (tabDatas != null && !tabDatas.isEmpty()) {
            for (int i = 0; i < tabDatas.size(); i++) {
                View view = layoutTab.getChildAt(i);
                if (tabPosition == (int) view.getTag()) {
                    int scrollViewWidth = horizontalScrollView.getWidth();
                    int targetViewLeft = view.getLeft();
                    int targetViewWidth = view.getWidth();
                    int targetX = targetViewLeft + (targetViewWidth / 2) - (scrollViewWidth / 2);
                    horizontalScrollView.smoothScrollTo(targetX, 0);
                }
            }
        }
    }


    /**
     * Builds and sends one page of the goods search. Page 1 replaces the list and later pages are
     * appended, and the adapter's page counter advances only after a non-empty response.
     */
    private void loadGoodsListData() {
        // A null URL becomes the empty string so the link-tool lookups below always get a string.
        if (TextUtils.isEmpty(strLinkToolUrl)) {
            strLinkToolUrl = "";
        }
        LogUtils.show("strLinkToolUrl：" + strLinkToolUrl);
        // Taken before the request is sent, so the callback knows whether this response is a first
        // page even if the counter changes meanwhile.
        boolean isFirstPage = adapter.getPage() == 1;
        Map<String, Object> map = new HashMap<>();
        // Fifteen goods per page; pageIndex comes from the adapter's page counter.
        map.put("pageSize", 15);
        map.put("pageIndex", adapter.getPage());


        PutSearch putSearch = new PutSearch();
        putSearch.setAreaCode(UserUtil.getUserAreaCode(context));
        // With no sale type selected an empty array is sent; otherwise the values of all selected
        // items are sent.
        if (AppUtils.countSelected(arraySaleTypesData) == 0) {
            putSearch.setProSaleTypes(new int[]{});
        } else {
            ArrayList<Integer> list = new ArrayList<>();
            for (FilterSaleTypesData item : arraySaleTypesData) {
                if (item.isSelected()) {
                    list.add(item.getValue());
                }
            }
            putSearch.setProSaleTypes(MethodUtils.toIntArray(list));
        }
        // Brands and categories chosen by the user take the place of the tab's link-tool BrandIds
        // and CategoryCodes; with none selected, the comma-separated link-tool values are split
        // and sent instead.
        if (AppUtils.countSelected(arrayBrandData) == 0) {
            putSearch.setBrandIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "BrandIds").split(",")));
        } else {
            ArrayList<Integer> list = new ArrayList<>();
            for (FilterBrandData item : arrayBrandData) {
                if (item.isSelected()) {
                    list.add(item.getBrandId());
                }
            }
            putSearch.setBrandIds(MethodUtils.toIntArray(list));
        }
        if (AppUtils.countSelected(arrayCategorysData) == 0) {
            putSearch.setCategoryCodes(AppUtils.getLinkToolValue(strLinkToolUrl, "CategoryCodes").split(","));
        } else {
            ArrayList<String> list = new ArrayList<>();
            for (FilterCategorysData item : arrayCategorysData) {
                if (item.isSelected()) {
                    list.add(item.getCode());
                }
            }
            putSearch.setCategoryCodes(MethodUtils.toStringArray(list));
        }

        // The CrrID extra is sent only when it is not empty.
        if (!TextUtils.isEmpty(mCrrID)) {
            putSearch.setCrrId(mCrrID);
        }
        putSearch.setKey(strKey);
        // Labels, custom labels, specs and shops always come from the link-tool URL; the user has
        // no chip for them.
        putSearch.setLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "LabelIds").split(",")));
        putSearch.setCustomLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "CustomLabelIds").split(",")));
        putSearch.setSpecIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "SpecIds").split(",")));
        putSearch.setShopIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "ShopIds").split(",")));
        putSearch.setInStock(1);
        putSearch.setIsApp(1);
        putSearch.setNewCode(true);
        putSearch.setUserSN_S(shopID);
        // Local sortType shadows the field: sortFiled 0 sends 0, 1 sends 1, and 2 sends 2 or 3
        // from the field this.sortType (0 gives 2, 1 gives 3).
        int sortType = 0;
        switch (sortFiled) {
            case 0:
                sortType = 0;
                break;
            case 1:
                sortType = 1;
                break;
            case 2:
                if (this.sortType == 0) {
                    sortType = 2;
                } else {
                    sortType = 3;
                }
                break;
        }
        putSearch.setSortType(sortType);
        map.put("data", putSearch);

        // The second argument to enqueueJson and the cancelable flag are passed through to
        // HttpUtils; the callback below runs with the response text or calls getError.
        new HttpUtils(context, PersonalAccessor.Search, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any code other than "1" shows the server's showMsg and stops; the finally
                    // block still ends the load-more state.
                    if (!jsonObject.optString("code", "").equals("1")) {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                        return;
                    }
                    // The goods array is read from pagedData.data; a missing data field gives an
                    // empty string to Gson.
                    ArrayList<SearchData> list = new Gson().fromJson(jsonObject.getJSONObject("pagedData").optString("data", ""), new TypeToken<ArrayList<SearchData>>() {
                    }.getType());
                    // An empty first page clears the list and shows the recommended goods; any
                    // empty page marks no more data and shows the "no more" toast.
                    if (list == null || list.size() == 0) {
                        if (isFirstPage) {
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                            showBottomList(true);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }
                    // A new first page replaces the adapter's data, scrolls to the top and hides
                    // the recommended section so load-more goes back to the goods list.
                    if (isFirstPage) {
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();
                        findViewById(R.id.imgBottomLeftArrow).performClick();
                        showBottomList(false);
                    } else {
                        // Appends in place and notifies only the new range; for example 15
                        // existing items and 15 new ones notify positions 15 to 29.
                        int oldSize = adapter.getDatas().size();
                        adapter.getDatas().addAll(list);
                        adapter.notifyItemRangeInserted(oldSize, list.size());
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    // The page counter moves on only after a non-empty page, so a failed or empty
                    // response asks for the same page next time.
                    adapter.setPage(adapter.getPage() + 1);
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs for every successful callback, including parse errors and non-"1"
                    // codes, so the load-more spinner never stays on.
                    smartRefreshLayout.finishLoadMore();
                    selectActivityTabAnimation();
                }
            }

            @Override
            public void getError() {
                // A transport failure ends load-more as failed and leaves the page counter
                // unchanged.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Asks the server for the filter options that match the tab's link-tool values, area, shop and
     * CrrID, then stores them in filterRootData and the three filter arrays.
     */
    private void loadHxdFilterPanelData() {
        if (TextUtils.isEmpty(strLinkToolUrl)) {
            strLinkToolUrl = "";
        }
        Map<String, Object> mapParms = new HashMap<>();
        // A page size of 999 on page 1 asks for the filter options in a single page.
        mapParms.put("pageSize", 999);
        mapParms.put("pageIndex", 1);
        PutSearch putSearch = new PutSearch();
        putSearch.setAreaCode(UserUtil.getUserAreaCode(context));
        putSearch.setBrandIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "BrandIds").split(",")));
        putSearch.setCategoryCodes(AppUtils.getLinkToolValue(strLinkToolUrl, "CategoryCodes").split(","));
        putSearch.setLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "LabelIds").split(",")));
        putSearch.setCustomLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "CustomLabelIds").split(",")));
        putSearch.setSpecIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "SpecIds").split(",")));
        putSearch.setShopIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "ShopIds").split(",")));
        putSearch.setInStock(1);
        putSearch.setIsApp(1);
        putSearch.setNewCode(true);
        putSearch.setUserSN_S(shopID);
        if (!TextUtils.isEmpty(mCrrID)) {
            putSearch.setCrrId(mCrrID);
        }
        mapParms.put("data", putSearch);

        // Failures are ignored here; filterRootData then keeps its earlier value, which stays null
        // if no request has succeeded yet.
        new HttpUtils(context, PersonalAccessor.SearchFilter, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A code other than "1" returns quietly, leaving the arrays as cleared by
                    // loadNewFilterPanel.
                    if (!jsonObject.optString("code", "").equals("1")) {
                        return;
                    }

                    // Replaces filterRootData, so any selections made earlier in the filter dialog
                    // are dropped.
                    filterRootData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<FilterRootData>() {
                    }.getType());

                    // The arrays are the lists held by filterRootData, so selections set on them
                    // are visible to the dialog through filterRootData.
                    arraySaleTypesData = filterRootData.getSaleTypes();
                    arrayBrandData = filterRootData.getBrands();
                    arrayCategorysData = filterRootData.getCategorys();

                    updateSubConditionUi();

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(mapParms, 2);
    }

    /**
     * Refreshes the three chip labels from the filter arrays and does nothing before the first
     * filter response.
     */
    void updateSubConditionUi() {
        if (filterRootData == null) {
            return;
        }
        // Selected names are joined with commas, so brands "A" and "B" show as "A,B" in the accent
        // color with the "on" background; with none selected the chip shows its default title.
        ArrayList<String> listName4SaleTypes = new ArrayList<>();
        for (FilterSaleTypesData item : arraySaleTypesData) {
            if (item.isSelected()) {
                listName4SaleTypes.add(item.getText());
            }
        }
        if (listName4SaleTypes.size() > 0) {
            ((TextView) findViewById(R.id.txtConditionProSale)).setText(String.join(",", listName4SaleTypes));
            ((TextView) findViewById(R.id.txtConditionProSale)).setTextColor(Color.parseColor("#F2781A"));
            findViewById(R.id.layoutConditionProSale).setBackgroundResource(R.drawable.bg_dnuhda_on);
            ((ImageView) findViewById(R.id.imgConditionProSaleArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) findViewById(R.id.txtConditionProSale)).setText("销售方式");
            ((TextView) findViewById(R.id.txtConditionProSale)).setTextColor(Color.parseColor("#333333"));
            findViewById(R.id.layoutConditionProSale).setBackgroundResource(R.drawable.bg_dnuhda);
            ((ImageView) findViewById(R.id.imgConditionProSaleArrow)).setImageResource(R.drawable.icon_djiaii2);
        }

        ArrayList<String> listName4Brands = new ArrayList<>();
        for (FilterBrandData item : arrayBrandData) {
            if (item.isSelected()) {
                listName4Brands.add(item.getBrandName());
            }
        }
        if (listName4Brands.size() > 0) {
            ((TextView) findViewById(R.id.txtConditionBrand)).setText(String.join(",", listName4Brands));
            ((TextView) findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#F2781A"));
            findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dnuhda_on);
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) findViewById(R.id.txtConditionBrand)).setText("品牌");
            ((TextView) findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#333333"));
            findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dnuhda);
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii2);
        }

        ArrayList<String> listName4Categorys = new ArrayList<>();
        for (FilterCategorysData item : arrayCategorysData) {
            if (item.isSelected()) {
                listName4Categorys.add(item.getName());
            }
        }
        if (listName4Categorys.size() > 0) {
            ((TextView) findViewById(R.id.txtConditionCategorys)).setText(String.join(",", listName4Categorys));
            ((TextView) findViewById(R.id.txtConditionCategorys)).setTextColor(Color.parseColor("#F2781A"));
            findViewById(R.id.layoutConditionCategorys).setBackgroundResource(R.drawable.bg_dnuhda_on);
            ((ImageView) findViewById(R.id.imgConditionCategorysArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) findViewById(R.id.txtConditionCategorys)).setText("分类");
            ((TextView) findViewById(R.id.txtConditionCategorys)).setTextColor(Color.parseColor("#333333"));
            findViewById(R.id.layoutConditionCategorys).setBackgroundResource(R.drawable.bg_dnuhda);
            ((ImageView) findViewById(R.id.imgConditionCategorysArrow)).setImageResource(R.drawable.icon_djiaii2);
        }
    }


    /**
     * Shows a three-column popup of one filter group: 0 for sale types, 1 for brands, 2 for
     * categories. Edits are made on copies and written back to the real arrays only on confirm.
     */
    void showPopupWindowWithSubCondition(int type) {
        if (filterRootData == null) {
            return;
        }
        // Each call creates a new popup and new copies, so closing a popup without confirming
        // discards its edits.
        final PopupWindow pop = new PopupWindow(context);
        View pView = LayoutInflater.from(context).inflate(R.layout.popup_filter_condition, null);
        RecyclerView recyclerView = pView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // Copies keep the id, name and selected flag of each item; the id is what confirm uses to
        // find the matching original.
        ArrayList<HxdSubConditionPopData> listPop = new ArrayList<HxdSubConditionPopData>();
        switch (type) {
            case 0: {
                for (FilterSaleTypesData item : arraySaleTypesData) {
                    HxdSubConditionPopData popData = new HxdSubConditionPopData();
                    popData.setId(item.getValue());
                    popData.setName(item.getText());
                    popData.setSelect(item.isSelected());
                    listPop.add(popData);
                }
            }
            break;
            case 1: {
                for (FilterBrandData item : arrayBrandData) {
                    HxdSubConditionPopData popData = new HxdSubConditionPopData();
                    popData.setId(item.getBrandId());
                    popData.setName(item.getBrandName());
                    popData.setSelect(item.isSelected());
                    listPop.add(popData);
                }
            }
            break;
            case 2: {
                for (FilterCategorysData item : arrayCategorysData) {
                    HxdSubConditionPopData popData = new HxdSubConditionPopData();
                    // Category codes are parsed as integers to serve as ids, and confirm compares
                    // them the same way.
                    popData.setId(Integer.parseInt(item.getCode()));
                    popData.setName(item.getName());
                    popData.setSelect(item.isSelected());
                    listPop.add(popData);
                }
            }
            break;
        }
        // This local adapter shadows the goods-list adapter field inside this method and its
        // listeners.
        FilterConditionPopAdapter adapter = new FilterConditionPopAdapter(context, listPop);
        recyclerView.setAdapter(adapter);
        // Reset clears the selected flags of the copies only; the real filters change only if
        // confirm is tapped afterwards.
        pView.findViewById(R.id.txt01).setOnClickListener(v -> {//重置
            for (HxdSubConditionPopData item : adapter.getDatas()) {
                item.setSelect(false);
                adapter.notifyDataSetChanged();
            }

        });
        // Confirm copies each popup item's selected flag back to the original with the same id,
        // then refreshes the chips, reloads page 1 and closes the popup.
        pView.findViewById(R.id.txt02).setOnClickListener(v -> {//确定
            switch (type) {
                case 0: {
                    for (FilterSaleTypesData item1 : arraySaleTypesData) {
                        for (HxdSubConditionPopData item2 : adapter.getDatas()) {
                            // Matching is by id with a nested loop, so every original is compared
                            // with every copy.
                            if (item1.getValue() == item2.getId()) {
                                item1.setSelected(item2.isSelect());
                            }
                        }
                    }
                }
                break;
                case 1: {
                    for (FilterBrandData item1 : arrayBrandData) {
                        for (HxdSubConditionPopData item2 : adapter.getDatas()) {
                            if (item1.getBrandId() == item2.getId()) {
                                item1.setSelected(item2.isSelect());
                            }
                        }
                    }
                }
                break;
                case 2: {
                    for (FilterCategorysData item1 : arrayCategorysData) {
                        for (HxdSubConditionPopData item2 : adapter.getDatas()) {
                            // The category code must parse as an integer here, as it did when the
                            // copies were built.
                            if (Integer.parseInt(item1.getCode()) == item2.getId()) {
                                item1.setSelected(item2.isSelect());
                            }
                        }
                    }
                }
                break;
            }

            updateSubConditionUi();
            loadNewList();


            pop.dismiss();
        });
        // Tapping the popup's view area closes it without applying any change.
        pView.findViewById(R.id.view).setOnClickListener(v -> pop.dismiss());
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        pop.setContentView(pView);
        // Focusable with a background drawable lets the popup take focus and close on back or on a
        // touch outside it.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Shows the popup 300 ms later, anchored below the sub-condition bar.
        new Handler().postDelayed(() -> pop.showAsDropDown(findViewById(R.id.layoutSubCondition)), 300);
    }


    /**
     * Resets all three sort labels and the price icon, then highlights the chosen one and sets
     * sortFiled and sortType. It does not send a request; callers follow it with loadNewList.
     */
    void selectedAndUpdateSortUi(int select) {
        // The order of this array does not matter; it is only used to reset every label to the
        // normal style.
        int[] textIds = {R.id.txtSortRecommend, R.id.txtSortPrice, R.id.txtSortSales};
        for (int i = 0; i < textIds.length; i++) {
            ((TextView) findViewById(textIds[i])).getPaint().setFakeBoldText(false);
            ((TextView) findViewById(textIds[i])).setTextColor(Color.parseColor("#666666"));
        }
        ((ImageView) findViewById(R.id.imgSortPrice)).setImageResource(R.drawable.icon_hxd_tab_pt);

        int textId = 0;
        // Only 0, 1 and 2 choose a label; any other value leaves all labels normal and sortType
        // unchanged.
        sortFiled = select;
        switch (select) {
            case 0:
                textId = R.id.txtSortRecommend;
                // Default and sales sorting set sortType to 1, so the next price tap flips it to 0
                // and sends sort type 2. A second price tap flips it back to 1 and sends 3, with
                // the icon switched to match.
                sortType = 1;
                break;
            case 1:
                textId = R.id.txtSortSales;
                sortType = 1;
                break;
            case 2:
                //每次点击切换价格排序方向
                sortType = sortType == 0 ? 1 : 0;
                ((ImageView) findViewById(R.id.imgSortPrice)).setImageResource(sortType == 1 ? R.drawable.icon_hxd_tab_j : R.drawable.icon_hxd_tab_s);
                textId = R.id.txtSortPrice;
                break;
        }
        // Zero means no label was chosen, so nothing is highlighted.
        if (textId != 0) {
            ((TextView) findViewById(textId)).getPaint().setFakeBoldText(true);
            ((TextView) findViewById(textId)).setTextColor(Color.parseColor("#F2781A"));
        }
    }

    /**
     * Showing the recommended section starts its paging at page 1; hiding it only changes
     * visibility and keeps its loaded items and page counter.
     */
    void showBottomList(boolean show) {
        if (show) {
            findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
            // The page must be reset before loading so the response replaces the previous
            // recommendations.
            adapterBottom.setPage(1);
            loadBottomGoodsData();
        } else {
            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
        }
    }


    /**
     * Shop identifier from the intent's "shopID" extra, sent as UserSN_S in both the goods and the
     * filter requests.
     */
    String shopID = "";

    //获取为你推荐的商品
    private void loadBottomGoodsData() {
        // Loads one page of recommended goods for the user's area; page 1 installs a new adapter,
        // and later pages are appended to the current one.
        boolean isFirstPage = adapterBottom.getPage() == 1;
        Map<String, Object> map = new HashMap<>();
        // This request sends pageIndex as a string and asks for 20 items per page.
        map.put("pageIndex", String.valueOf(adapterBottom.getPage()));
        map.put("pageSize", 20);
        // The request data is the user's area code and an empty string.
        map.put("data", new Put20Data(UserUtil.getUserAreaCode(context), ""));
        new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (!jsonObject.optString("code", "").equals("1")) {
                        return;
                    }
                    ArrayList<RecommendedForYouData> list = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<RecommendedForYouData>>() {
                    }.getType());
                    // An empty first page installs an empty adapter; any empty page marks no more
                    // data, which also stops load-more until a pull-down refresh clears that
                    // state.
                    if (list == null || list.size() == 0) {
                        if (isFirstPage) {
                            // A new adapter is created instead of calling setDatas, so the adapter
                            // field always points to the one attached to recyclerViewBottom.
                            adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<>());
                            recyclerViewBottom.setAdapter(adapterBottom);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }
                    // A first page gets a new adapter with a fresh page counter, and the increment
                    // below then moves it to the next page.
                    if (isFirstPage) {
                        adapterBottom = new RecommendedForYouAdapter(context, list);
                        recyclerViewBottom.setAdapter(adapterBottom);
                    } else {
                        int oldSize = adapterBottom.getDatas().size();
                        adapterBottom.getDatas().addAll(list);
                        adapterBottom.notifyItemRangeInserted(oldSize, list.size());
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    // The counter advances only after a non-empty page, so a failed load asks for
                    // the same page again.
                    adapterBottom.setPage(adapterBottom.getPage() + 1);
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A transport failure ends load-more as failed and leaves the page counter
                // unchanged.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(map, 2);
    }


}
