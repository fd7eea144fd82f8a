/*
 * Shows a paged, filterable goods list for one activity at a time, picked from a horizontal strip
 * of activity tabs, and lets the user list, delist or restore goods. On start the activity list is
 * loaded and its tabs are built. Selecting a tab sets activityId, then loads the activity details
 * and the category list. The category result picks a category, resets the sort and filters, and
 * fetches page 1 of goods. Sort tabs, filter popups, the filter dialog, the keyword search and
 * category taps all write into the shared putHxdGoodsData request object and then reload from page
 * 1. Pages after the first are appended through load-more.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CBAddressAdapter;
import com.allatro.huimaimai.adapter.HxdCBCategoryAdapter;
import com.allatro.huimaimai.adapter.HxdCBGoodsAdapter;
import com.allatro.huimaimai.adapter.HxdSubConditionPopAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.CountType65Data;
import com.allatro.huimaimai.model.HxdCBActivityData;
import com.allatro.huimaimai.model.HxdCBCategoryData;
import com.allatro.huimaimai.model.HxdCBData;
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.model.HxdGoodsActionData;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.HxdSubConditionPopData;
import com.allatro.huimaimai.model.PutHxdCBGoodsData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.HxdFilterPanelDialogV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdCBActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Held as a field so the anonymous callbacks below can pass the activity as a Context without
     * writing HxdCBActivity.this.
     */
    Context context = this;

    EditText editText;
    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTab;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerViewCategory;
    RecyclerView recyclerView;

    HxdCBCategoryAdapter adapterCategory;
    HxdCBGoodsAdapter adapter;

    /**
     * The one request body reused for every goods-list query. Sort flags, filter id lists and
     * category are changed on it in place, and loadGoodsListData adds keyword, area, category,
     * user and activity id just before each send.
     */
    PutHxdCBGoodsData putHxdGoodsData = new PutHxdCBGoodsData();

    /**
     * Current search keyword. It is sent as proName on every list request, so it stays in effect
     * across category, sort and filter changes until a new search replaces it.
     */
    String strKey = "";
    /**
     * Toggles between 0 and 1 on nearly every sort-tab selection and is sent as orderType. It also
     * chooses which arrow icon the highlighted sort tab shows.
     */
    int sortType = 0;
    /**
     * Lets the first selection of sort tab 2 start at sortType 0 instead of toggling. It is never
     * set back to true, so later selections of tab 2 toggle like the other tabs.
     */
    boolean isFirstClickProCount = true;

    /**
     * Category id and name sent with list and filter-panel requests. The value 0 with the name
     * "全部" is used for the synthetic all-categories entry.
     */
    int allowanceCategoryCode = 0;
    String allowanceCategoryName = "";

    /**
     * Area code last seen by onResume. It stays null until the first resume, so a changed user
     * address can be noticed when returning from the address screen.
     */
    String AREA_CODE = null;
    /**
     * Id of the activity whose goods are shown. The value 0 means none is known yet, and refresh,
     * load-more and filter-panel loading are skipped while it is 0.
     */
    int activityId = 0;

    HxdFilterPanelData hxdFilterPanelData;// 筛选面板的实时状态
    HxdFilterPanelDialogV2 hxdFilterPanelDialogV2;

    /**
     * Runs on first start and on every return to this screen. The first run only records the area
     * code. Later runs trigger a full refresh when the stored user area code no longer matches,
     * which happens after an address is picked in PersonalAddressListActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));

        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {// 地址改变则刷新
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            AREA_CODE = UserUtil.getUserAreaCode(context);
            // autoRefresh goes through the refresh listener set in onCreate, so the activity
            // details and categories are reloaded only when activityId is already above 0.
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_cb);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        // The activity id arrives as a string extra. A missing or empty extra leaves it 0, and
        // then the first activity tab is selected once the tabs load.
        activityId = TextUtils.isEmpty(getIntent().getStringExtra("activityId")) ? 0 : Integer.parseInt(getIntent().getStringExtra("activityId"));

        editText = findViewById(R.id.editText);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerViewCategory = findViewById(R.id.recyclerViewCategory);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(context));
        adapterCategory = new HxdCBCategoryAdapter(context, new ArrayList<>());
        recyclerViewCategory.setAdapter(adapterCategory);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdCBGoodsAdapter(context, new ArrayList<>());
        adapter.setSource("厂补商品列表");
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // On pull-to-refresh the no-more-data state is cleared and the activity data is reloaded.
        // Because finishRefresh is called right after the requests are queued, the spinner closes
        // without waiting for the responses.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            if (activityId > 0) {
                loadNewActivity();
            }

            refreshLayout.finishRefresh();
        });
        // Load-more asks for the page number stored in the adapter. That number only advances
        // after a non-empty page arrives, so a failed or empty load asks for the same page again
        // next time.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (activityId > 0) {
                loadGoodsListData();
            }
        });

        // One listener receives several event types. Plain strings request a list reload or a full
        // refresh. HxdGoodsActionData requests a confirmed list, delist or restore call.
        // SearchRecordPostData carries a keyword chosen in the search-record view.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof String) {
                    if (String.valueOf(object).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                        loadNewList();
                    }
                    if (String.valueOf(object).equals("updateHxdGoodsList")) {
                        smartRefreshLayout.autoRefresh();
                    }
                }

                if (object instanceof HxdGoodsActionData) {
                    HxdGoodsActionData hxdGoodsActionData = (HxdGoodsActionData) object;

                    String dialogTitle = "";
                    String dialogContent = "";

                    // The dialog text is chosen by the endpoint path the action carries. For batch
                    // actions the wording depends on how many product ids are included, for
                    // example 3 ids gives a prompt naming 3 goods.
                    if (hxdGoodsActionData.getStrUrlPath().equals(PersonalAccessor.DelHXDGoodsPriceChange)) {
                        dialogTitle = "确认恢复平台价吗？";
                        dialogContent = "确认后，系统将清除您的整店改价记录，同步平台建议零售价哦";
                    }
                    if (hxdGoodsActionData.getStrUrlPath().equals(PersonalAccessor.BatchOffHXDGoods)) {
                        if (hxdGoodsActionData.getProIds().size() > 1) {
                            dialogTitle = "温馨提示";
                            dialogContent = "这" + hxdGoodsActionData.getProIds().size() + "个商品确认下架吗？";
                        } else {
                            dialogTitle = "确认下架该商品吗？";
                            dialogContent = "下架后，该商品将停止在您的店铺售卖哦 ！";
                        }
                    }
                    if (hxdGoodsActionData.getStrUrlPath().equals(PersonalAccessor.BatchOnHXDGoods)) {
                        if (hxdGoodsActionData.getProIds().size() > 1) {
                            dialogTitle = "温馨提示";
                            dialogContent = "这" + hxdGoodsActionData.getProIds().size() + "个商品确认上架吗？";
                        } else {
                            dialogTitle = "确认上架该商品吗？";
                            dialogContent = "上架后，该商品可正常分享和售卖 ！";
                        }
                    }

                    // An action whose path matches none of the three endpoints leaves the title
                    // empty, so no dialog is shown and no request is sent.
                    if (TextUtils.isEmpty(dialogTitle)) return;

                    new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                                @Override
                                public void callBack() {
                                    handleHxdGoodsData(hxdGoodsActionData);
                                }
                            }, dialogTitle, dialogContent,
                            "放弃", "确认",
                            false);
                }

                if (object instanceof SearchRecordPostData) {
                    SearchRecordPostData searchRecordPostData = (SearchRecordPostData) object;
                    // Only search results addressed to this activity's class are handled. Records
                    // meant for other screens are ignored.
                    if (searchRecordPostData.getStrClassName().equals(context.getClass().getName())) {
                        strKey = searchRecordPostData.getStrKey();
                        editText.setText(strKey);
                        // The category is reset to the entry at index 0, which loadCategoryTabData
                        // always fills with the "全部" entry of id 0. The search therefore runs
                        // across all categories.
                        if (adapterCategory != null && adapterCategory.getDatas().size() > 0) {
                            adapterCategory.selectFirstAndUpdateUi();
                            allowanceCategoryCode = adapterCategory.getDatas().get(0).getCategoryId();
                            allowanceCategoryName = adapterCategory.getDatas().get(0).getCategoryName();
                        }
                        // A new search switches to sort mode 3, clears the filter selections and
                        // then reloads from page 1.
                        selectTabSort(3);
                        loadNewFilterPanel();
                        loadNewList();
                    }
                }
            }
        });

        // An initial keyword passed in the intent is only stored here. It takes effect when the
        // first list request is sent after the categories load.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("strKey"))) {
            strKey = getIntent().getStringExtra("strKey");
            editText.setText(strKey);
        }
        new AppUtils().countAction(context, 23, new CountType23Data("分销商品管理浏览"));

        // Starts the chain that fills the screen: activity tabs, then the selected activity's
        // details and categories, then filter panel and goods list.
        loadCBActivityData();
    }

    /**
     * Called each time the selected activity changes or the screen refreshes. The category load is
     * what goes on to reset sorting and reload the filter panel and the list.
     */
    void loadNewActivity() {
        loadCBTips();
        loadCategoryTabData();
    }

    /**
     * Clears the three filter id lists on the request before fetching panel options for the
     * current activity and category. Selections from the previous category would otherwise keep
     * filtering the next list.
     */
    void loadNewFilterPanel() {
        putHxdGoodsData.setProSaleTypes(new ArrayList<>());
        putHxdGoodsData.setDiscountLevelId(new ArrayList<>());
        putHxdGoodsData.setBrandIds(new ArrayList<>());
        loadHxdFilterPanelData();
    }

    /**
     * Setting page 1 makes loadGoodsListData replace the adapter contents instead of appending,
     * and scroll back to the top.
     */
    void loadNewList() {
        adapter.setPage(1);
        loadGoodsListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layoutSearch:
            case R.id.editText:
                AppUtils.showHxdSearchRecord(context, findViewById(R.id.viewSearchRecord), editText.getText().toString().trim());
                break;

            // The filter dialog needs panel data. Until loadHxdFilterPanelData has returned, only
            // a toast is shown.
            case R.id.layoutTab04:// 筛选面板
                if (hxdFilterPanelData == null) {
                    UiUtils.toast(context, "筛选数据正在加载");
                    return;
                }
                // The dialog instance is created once and reused. It is re-initialised with the
                // current panel state each time it opens.
                if (hxdFilterPanelDialogV2 == null) hxdFilterPanelDialogV2 = new HxdFilterPanelDialogV2(context);
                hxdFilterPanelDialogV2.init(hxdFilterPanelData, 1);
                hxdFilterPanelDialogV2.setCallbackListener(new HxdFilterPanelDialogV2.CallbackListener() {
                    @Override
                    public void callback(HxdFilterPanelData data) {
                        hxdFilterPanelData = data;
                        updateToPutData();
                        updateSubConditionUi();
                        loadNewList();
                    }
                });
                break;

            // The three sort tabs map to indices 0 to 2 in selectTabSort. Tapping the same tab
            // twice toggles sortType between 0 and 1.
            case R.id.layoutTab01:
                selectTabSort(0);
                loadNewList();
                break;

            case R.id.layoutTab02:
                selectTabSort(1);
                loadNewList();
                break;

            case R.id.layoutTab03:
                selectTabSort(2);
                loadNewList();
                break;

            case R.id.layoutGBAddress:
            case R.id.layoutGBAddressTips:
            case R.id.layoutCity:
                // Every address entry point opens the address list with confirm_order set. The new
                // area is picked up by onResume on return.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;

            case R.id.layoutConditionBrand:
                showPopupWindowWithSubCondition(0);
                break;

            case R.id.layoutConditionDiscountLevel:
                showPopupWindowWithSubCondition(1);
                break;

            case R.id.layoutConditionProSale:
                showPopupWindowWithSubCondition(2);
                break;
        }
    }

    // 切换顶部tab，索引0开始
    int tabPosition = 0;

    /**
     * Highlights the tab whose tag equals p, resets the others and makes the chosen tab's activity
     * current, which reloads all activity data. The selected view is disabled, so tapping it again
     * does nothing until another tab is picked.
     */
    void selectActivityTab(int p) {
        tabPosition = p;

        for (int i = 0; i < tabDatas.size(); i++) {
            View view = layoutTab.getChildAt(i);
            view.setEnabled(true);
            TextView txt = view.findViewById(R.id.txt);
            View viewBottom = view.findViewById(R.id.viewBottom);
            // Assumes layoutTab holds exactly one child per entry in tabDatas, in the same order,
            // each tagged with an Integer index. loadCBActivityData builds it that way.
            if (p == (Integer) view.getTag()) {
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#333333"));
                viewBottom.setVisibility(View.VISIBLE);
                view.setEnabled(false);
                activityId = tabDatas.get(tabPosition).getId();
                loadNewActivity();
                new AppUtils().countAction(context, 65, new CountType65Data(tabDatas.get(tabPosition).getId(), tabDatas.get(tabPosition).getActivityName()));

                int viewWidth = horizontalScrollView.getWidth();
                // Scrolls so the chosen tab sits centred in the strip. For example, with a strip
                // 1000 px wide and a tab at left 1200 and 200 px wide, the scroll target is 1200 +
                // 100 - 500 = 800.
                int scrollX = view.getLeft() + (view.getWidth() / 2) - viewWidth / 2;
                horizontalScrollView.smoothScrollTo(scrollX, 0);
            } else {
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#999999"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Repeats the centring scroll for the current tab. It runs after each goods-list response,
     * when the tab views have been laid out, so their positions and widths are real values rather
     * than the zero size views report before layout.
     */
    void selectActivityTabAnimation() {
        if (tabDatas == null) return;
        for (int i = 0; i < tabDatas.size(); i++) {
            View view = layoutTab.getChildAt(i);
            if (tabPosition == (Integer) view.getTag()) {
                int viewWidth = horizontalScrollView.getWidth();
                int scrollX = view.getLeft() + (view.getWidth() / 2) - viewWidth / 2;
                horizontalScrollView.smoothScrollTo(scrollX, 0);
            }
        }
    }

    /**
     * Sets the request's sort flags. Index 0 sets the commission flag, 1 the price flag, 2 the
     * count flag and 3 the comprehensive flag, and the other flags are cleared. sortType flips on
     * every call, even when switching to a different tab, for example 0 becomes 1, except on the
     * first selection of tab 2, which starts at 0.
     */
    void selectTabSort(int p) {
        if (p == 2 && isFirstClickProCount) {
            isFirstClickProCount = false;
            sortType = 0;
        } else {
            sortType = sortType == 0 ? 1 : 0;
        }

        putHxdGoodsData.setOrderType(sortType);

        putHxdGoodsData.setIsComprehensive(0);
        putHxdGoodsData.setIsProPrice(0);
        putHxdGoodsData.setIsCommission(0);
        putHxdGoodsData.setIsProCount(0);

        switch (p) {
            case 0:
                putHxdGoodsData.setIsCommission(1);
                break;
            case 1:
                putHxdGoodsData.setIsProPrice(1);
                break;
            case 2:
                putHxdGoodsData.setIsProCount(1);
                break;
            // Mode 3 has no visible tab and always sends orderType 1, whatever sortType ends up
            // as. sortType still toggles here, which affects the next tab selection.
            case 3:
                putHxdGoodsData.setIsComprehensive(1);
                putHxdGoodsData.setOrderType(1);
                break;
        }
        selectTabUI(p);
    }

    /**
     * Only the three visible tabs are styled. Index 3 matches none of them, so every tab shows the
     * plain icon and normal weight.
     */
    void selectTabUI(int p) {
        int[] txtTabIds = {R.id.txtTab01, R.id.txtTab02, R.id.txtTab03};
        int[] tabLineIds = {R.id.tabLine01, R.id.tabLine02, R.id.tabLine03};
        int[] imgSortIds = {R.id.imgSort01, R.id.imgSort02, R.id.imgSort03};

        for (int i = 0; i < 3; i++) {
            ((TextView) findViewById(txtTabIds[i])).setTextSize(15);
            findViewById(tabLineIds[i]).setVisibility(View.GONE);
            if (p == i) {
                ((TextView) findViewById(txtTabIds[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(txtTabIds[i])).setTextColor(Color.parseColor("#222222"));
                ((ImageView) findViewById(imgSortIds[i])).setImageResource(sortType == 1 ? R.drawable.icon_hxd_tab_j_v2 : R.drawable.icon_hxd_tab_s_v2);
            } else {
                ((TextView) findViewById(txtTabIds[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(txtTabIds[i])).setTextColor(Color.parseColor("#777777"));
                ((ImageView) findViewById(imgSortIds[i])).setImageResource(R.drawable.icon_hxd_tab_pt);
            }
        }
    }

    // 获取列表
    private void loadGoodsListData() {
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        // 请求数据前，对post数据进行修改
        putHxdGoodsData.setProName(strKey);
        putHxdGoodsData.setAreaCode(UserUtil.getUserAreaCode(context));
        putHxdGoodsData.setCategoryId(allowanceCategoryCode);
        putHxdGoodsData.setCategoryName(allowanceCategoryName);
        putHxdGoodsData.setClubSN(UserUtil.getUserSN_R(context));
        putHxdGoodsData.setId(activityId);

        // Captured before the request because the page number is advanced in the callback. This
        // flag decides between replacing the list and appending to it.
        boolean isFirstPage = adapter.getPage() == 1;

        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("pageIndex", adapter.getPage());
        jsonMap.put("pageSize", "20");
        jsonMap.put("data", putHxdGoodsData);
        jsonMap.put("version", "and" + MApplication.versionCode);// 当前平台+版本号
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.QueryHMMCBGoodsList, "正在读取数据", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Goods are read from pagedData.data. A response without that object
                        // throws, and the exception is only logged, so the list stays unchanged.
                        ArrayList<HxdGoodsData> datas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdGoodsData>>() {
                        }.getType());
                        // An empty first page clears the list and shows the no-data view. Any
                        // empty page marks that no more data is available.
                        if (datas == null || datas.size() == 0) {
                            if (isFirstPage) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }

                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        } else {
                            if (isFirstPage) {
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            } else {
                                // New items are appended after the existing ones, and only the new
                                // range is notified. For example, with 20 rows shown and 20 new
                                // items, positions 20 to 39 are reported as inserted.
                                int startIndex = adapter.getDatas().size();
                                adapter.getDatas().addAll(datas);
                                adapter.notifyItemRangeInserted(startIndex, datas.size());
                            }

                            smartRefreshLayout.setNoMoreData(false);
                            // The page advances only after a non-empty page, so the next load-more
                            // asks for the following page.
                            adapter.setPage(adapter.getPage() + 1);
                        }
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();

                    selectActivityTabAnimation();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        });
        httpUtils.enqueueJson(jsonMap, 2);
    }

    //筛选面板数据
    private void loadHxdFilterPanelData() {
        if (activityId == 0) return;// 活动id未获取前不请求

        // Records which activity this request is for. The response is discarded if the user has
        // switched activity before it arrives, so one activity's filters are never shown under
        // another. Only the activity id is compared.
        int finalActivityId = activityId;

        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("clubSN", UserUtil.getUserSN_R(context));
        jsonMap.put("id", activityId);
        jsonMap.put("categoryId", allowanceCategoryCode);
        jsonMap.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.QueryHMMCBActivityBrandList, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.optString("code", "").equals("1")) {
                        if (finalActivityId != activityId) {//确保是当前活动的数据
                            return;
                        }
                        hxdFilterPanelData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdFilterPanelData>() {
                        }.getType());
                        // Panel data from the server replaces any local selections, and the
                        // condition chips are redrawn from it.
                        updateSubConditionUi();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        httpUtils.enqueueJson(jsonMap, 2);
    }

    // 获取分类
    private void loadCategoryTabData() {
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("clubSN", UserUtil.getUserSN_R(context));
        jsonMap.put("areaCode", UserUtil.getUserAreaCode(context));
        jsonMap.put("id", activityId);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.QueryHMMCBCategoryList, "正在读取数据", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Inserts a synthetic "全部" entry with id 0 at the front. When real
                        // categories exist, the first real one at index 1 is selected, not "全部".
                        // For example, a response of A(5), B(7) becomes 全部(0), A(5) selected,
                        // B(7), and the category id becomes 5.
                        ArrayList<HxdCBCategoryData> datas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HxdCBCategoryData>>() {
                        }.getType());

                        if (datas != null && datas.size() > 0) {
                            datas.add(0, new HxdCBCategoryData(0, "全部", false));
                            allowanceCategoryCode = datas.get(1).getCategoryId();
                            allowanceCategoryName = datas.get(1).getCategoryName();
                            datas.get(1).setSelected(true);
                        } else {
                            // With no real categories, only "全部" remains. It is marked selected,
                            // and the list is then requested with category id 0.
                            if (datas == null) datas = new ArrayList<>();
                            datas.add(0, new HxdCBCategoryData(0, "全部", true));
                            allowanceCategoryCode = datas.get(0).getCategoryId();
                            allowanceCategoryName = datas.get(0).getCategoryName();
                        }

                        adapterCategory.setDatas(datas);
                        adapterCategory.notifyDataSetChanged();

                        // Tapping a category reloads its filter options and page 1 of goods. The
                        // keyword and sort settings stay as they are.
                        adapterCategory.setCallback(new HxdCBCategoryAdapter.Callback() {
                            @Override
                            public void callback(HxdCBCategoryData data) {
                                allowanceCategoryCode = data.getCategoryId();
                                allowanceCategoryName = data.getCategoryName();

                                loadNewFilterPanel();
                                loadNewList();
                            }
                        });
                        // sortType is set to 0 so every new activity or refresh starts the same
                        // way. selectTabSort(3) then toggles it to 1 and sends orderType 1.
                        sortType = 0;
                        selectTabSort(3);
                        loadNewFilterPanel();
                        loadNewList();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        httpUtils.enqueueJson(jsonMap, 2);
    }

    /**
     * Activities shown as tabs, in server order. The index of each entry is the tag of its tab
     * view and the value of tabPosition.
     */
    ArrayList<HxdCBActivityData> tabDatas;

    //分销商品 操作
    private void handleHxdGoodsData(HxdGoodsActionData hxdGoodsActionData) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("proIds", hxdGoodsActionData.getProIds());
        HttpUtils httpUtils = new HttpUtils(context, hxdGoodsActionData.getStrUrlPath(), null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.optString("code", "").equals("1")) {
                        smartRefreshLayout.autoRefresh();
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

    private void loadCBActivityData() {
        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("areaCode", UserUtil.getUserAreaCode(context));
        // Loads the activities available in the user's area and rebuilds the tab strip. A missing
        // or empty list is replaced with an empty one, so no tabs are built and no activity gets
        // selected.
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.QueryHMMCBActivity, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.optString("code", "").equals("1")) {
                        tabDatas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<HxdCBActivityData>>() {
                        }.getType());
                        if (tabDatas == null || tabDatas.size() == 0) {
                            tabDatas = new ArrayList<>();
                        }

                        layoutTab.removeAllViews();
                        // Stays 0 unless an activity matches the id passed in the intent, so a
                        // missing or unknown id falls back to the first tab.
                        int activityIndex = 0;
                        for (int i = 0; i < tabDatas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_cb_tab);
                            ((TextView) view.findViewById(R.id.txt)).setText(tabDatas.get(i).getActivityName());
                            view.setTag(i);

                            if (activityId == tabDatas.get(i).getId()) {
                                activityIndex = (int) view.getTag();
                            }

                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectActivityTab((Integer) v.getTag());
                                }
                            });

                            if (tabDatas == null || tabDatas.size() == 0) return;
                            layoutTab.addView(view);
                        }
                        // Selecting the tab here sets activityId and triggers loadNewActivity,
                        // which starts the category, filter and goods loading.
                        selectActivityTab(activityIndex);
                        // With one activity or none, the tab strip is hidden. The single activity
                        // is still selected and loaded above.
                        findViewById(R.id.horizontalScrollView).setVisibility(tabDatas.size() <= 1 ? View.GONE : View.VISIBLE);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        httpUtils.enqueueJson(jsonMap, 2);
    }

    /**
     * Loads the selected activity's details and switches between two layouts. When the subsidy
     * policy applies, the goods list and rule link are shown with an optional banner. Otherwise
     * the list is hidden and the provinces from the response are shown in a 4-column grid.
     */
    private void loadCBTips() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", activityId);
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.QueryHMMCBActivityDetails, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strJson) {
                try {
                    JSONObject jsonObject = new JSONObject(strJson);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdCBData hxdCBData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdCBData>() {
                        }.getType());
                        ((TextView) findViewById(R.id.txtGBAddress)).setText(hxdCBData.getProvinceName());
                        if (hxdCBData.isShowSubsidePolicy()) {
                            findViewById(R.id.txtGBGoToRule).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutGBAddressTips).setVisibility(View.GONE);
                            findViewById(R.id.layoutListRoot).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtTopRule).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutGBRule).setVisibility(View.GONE);
                            // The banner is shown only when an image address is present. Tapping
                            // it follows the link-tool data carried in the same response.
                            if (!TextUtils.isEmpty(hxdCBData.getActivityInfo().getHxdWorkbenchGoodsListBannerImage())) {
                                findViewById(R.id.imgAd).setVisibility(View.VISIBLE);
                                ImageUtils.show(context, hxdCBData.getActivityInfo().getHxdWorkbenchGoodsListBannerImage(), (ImageView) findViewById(R.id.imgAd));
                                findViewById(R.id.imgAd).setOnClickListener(new NoDoubleClickListener() {
                                    @Override
                                    public void onNoDoubleClick(View v) {
                                        LinkUtils.getLinkTool(context, hxdCBData.getActivityInfo().getHxdWorkbenchGoodsListBannerLinkTool(),
                                                "厂补活动");
                                    }
                                });
                            } else {
                                findViewById(R.id.imgAd).setVisibility(View.GONE);
                            }
                            ((TextView) findViewById(R.id.txtCBTips)).setText("享受活动补贴，优惠多多");
                        } else {
                            findViewById(R.id.txtGBGoToRule).setVisibility(View.GONE);
                            findViewById(R.id.layoutGBAddressTips).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutListRoot).setVisibility(View.GONE);
                            findViewById(R.id.txtTopRule).setVisibility(View.GONE);
                            findViewById(R.id.layoutGBRule).setVisibility(View.VISIBLE);

                            findViewById(R.id.imgAd).setVisibility(View.GONE);
                            ((TextView) findViewById(R.id.txtCBTips)).setText("暂无补贴活动");

                            RecyclerView recyclerView = findViewById(R.id.recyclerViewGBAddress);
                            CBAddressAdapter adapter = new CBAddressAdapter(context, hxdCBData.getProvinceNameList());
                            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                            recyclerView.setAdapter(adapter);
                        }
                        // The rule page address is built when tapped, so it uses the activity id
                        // and user values current at that moment, not those from when the details
                        // loaded.
                        findViewById(R.id.txtTopRule).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                startActivity(new Intent(context, MyWebActivity.class)
                                        .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)
                                                + "#/hxdWork/activeIntroduction?userSN=" + UserUtil.getUserSN_R(context)
                                                + "&areaCode=" + UserUtil.getUserAreaCode(context) + "&activityId=" + activityId)
                                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                                );
                            }
                        });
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

    //更新筛选面板副标题的ui
    void updateSubConditionUi() {
        if (hxdFilterPanelData == null) return;

        ArrayList<String> selectDatas = new ArrayList<>();
        for (HxdFilterPanelData.ResHXDBrandInfosDTO data : hxdFilterPanelData.getResHXDBrandInfos()) {
            if (data.isSelect()) selectDatas.add(data.getBrandName());
        }
        if (selectDatas.size() > 0) {
            TextView textView = findViewById(R.id.txtConditionBrand);
            textView.setText(String.join(",", selectDatas));
            textView.setTextColor(Color.parseColor("#FE2D5A"));
            findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dajia_on);
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_dadnfaih_1);
            findViewById(R.id.imgConditionBrandSelect).setVisibility(View.VISIBLE);
        } else {
            TextView textView = findViewById(R.id.txtConditionBrand);
            textView.setText("品牌");
            textView.setTextColor(Color.parseColor("#666666"));
            findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dajia_off);
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_dadnfaih_2);
            findViewById(R.id.imgConditionBrandSelect).setVisibility(View.GONE);
        }

        selectDatas = new ArrayList<>();
        for (HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO data : hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()) {
            if (data.isSelect()) selectDatas.add(data.getDiscountRatio());
        }
        if (selectDatas.size() > 0) {
            TextView textView = findViewById(R.id.txtConditionDiscountLevel);
            textView.setText(String.join(",", selectDatas));
            textView.setTextColor(Color.parseColor("#FE2D5A"));
            findViewById(R.id.layoutConditionDiscountLevel).setBackgroundResource(R.drawable.bg_dajia_on);
            ((ImageView) findViewById(R.id.imgConditionDiscountLevelArrow)).setImageResource(R.drawable.icon_dadnfaih_1);
            findViewById(R.id.imgConditionDiscountLevelSelect).setVisibility(View.VISIBLE);
        } else {
            TextView textView = findViewById(R.id.txtConditionDiscountLevel);
            textView.setText("补贴比例");
            textView.setTextColor(Color.parseColor("#666666"));
            findViewById(R.id.layoutConditionDiscountLevel).setBackgroundResource(R.drawable.bg_dajia_off);
            ((ImageView) findViewById(R.id.imgConditionDiscountLevelArrow)).setImageResource(R.drawable.icon_dadnfaih_2);
            findViewById(R.id.imgConditionDiscountLevelSelect).setVisibility(View.GONE);
        }

        selectDatas = new ArrayList<>();
        for (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO data : hxdFilterPanelData.getResHXDProSaleTypeInfos()) {
            if (data.isSelect()) selectDatas.add(data.getText());
        }
        if (selectDatas.size() > 0) {
            TextView textView = findViewById(R.id.txtConditionProSale);
            textView.setText(String.join(",", selectDatas));
            textView.setTextColor(Color.parseColor("#FE2D5A"));
            findViewById(R.id.layoutConditionProSale).setBackgroundResource(R.drawable.bg_dajia_on);
            ((ImageView) findViewById(R.id.imgConditionProSaleArrow)).setImageResource(R.drawable.icon_dadnfaih_1);
            findViewById(R.id.imgConditionProSaleSelect).setVisibility(View.VISIBLE);
        } else {
            TextView textView = findViewById(R.id.txtConditionProSale);
            textView.setText("销售方式");
            textView.setTextColor(Color.parseColor("#666666"));
            findViewById(R.id.layoutConditionProSale).setBackgroundResource(R.drawable.bg_dajia_off);
            ((ImageView) findViewById(R.id.imgConditionProSaleArrow)).setImageResource(R.drawable.icon_dadnfaih_2);
            findViewById(R.id.imgConditionProSaleSelect).setVisibility(View.GONE);
        }
    }

    //显示筛选面板的一级条件弹窗。0品牌，1补贴比例，2销售方式
    void showPopupWindowWithSubCondition(int position) {
        if (hxdFilterPanelData == null) return;

        PopupWindow popupWindow = new PopupWindow(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_hxd_cb_sub_condition, null);
        RecyclerView recyclerView01 = view.findViewById(R.id.recyclerView);
        recyclerView01.setLayoutManager(new GridLayoutManager(context, 3));
        ArrayList<HxdSubConditionPopData> subConditionPopDatas = new ArrayList<>();
        switch (position) {
            case 0:// 品牌
                for (HxdFilterPanelData.ResHXDBrandInfosDTO data : hxdFilterPanelData.getResHXDBrandInfos()) {
                    HxdSubConditionPopData subConditionPopData = new HxdSubConditionPopData();
                    subConditionPopData.setId(data.getBrandId());
                    subConditionPopData.setName(data.getBrandName());
                    subConditionPopData.setSelect(data.isSelect());
                    subConditionPopDatas.add(subConditionPopData);
                }
                break;
            case 1:// 补贴比例
                for (HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO data : hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()) {
                    HxdSubConditionPopData subConditionPopData = new HxdSubConditionPopData();
                    subConditionPopData.setId(data.getId());
                    subConditionPopData.setName(data.getDiscountRatio());
                    subConditionPopData.setSelect(data.isSelect());
                    subConditionPopDatas.add(subConditionPopData);
                }
                break;
            case 2:// 销售方式
                for (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO data : hxdFilterPanelData.getResHXDProSaleTypeInfos()) {
                    HxdSubConditionPopData subConditionPopData = new HxdSubConditionPopData();
                    subConditionPopData.setId(data.getValue());
                    subConditionPopData.setName(data.getText());
                    subConditionPopData.setSelect(data.isSelect());
                    subConditionPopDatas.add(subConditionPopData);
                }
                break;
        }

        HxdSubConditionPopAdapter adapter = new HxdSubConditionPopAdapter(context, subConditionPopDatas);
        recyclerView01.setAdapter(adapter);
        // The reset button clears selections only in the popup's copies. Nothing changes in the
        // panel data or the list until confirm is tapped.
        view.findViewById(R.id.txt01).setOnClickListener(v -> {
            for (HxdSubConditionPopData data : adapter.getDatas()) {
                data.setSelect(false);
                adapter.notifyDataSetChanged();
            }
        });
        // Confirm copies each option's selection back to the panel entry with the same id. It then
        // rebuilds the request filters, redraws the chips and reloads page 1. Closing the popup
        // any other way drops the edits.
        view.findViewById(R.id.txt02).setOnClickListener(v -> {
            switch (position) {
                case 0:// 更新筛选数据到本地
                    for (HxdFilterPanelData.ResHXDBrandInfosDTO data : hxdFilterPanelData.getResHXDBrandInfos()) {
                        for (HxdSubConditionPopData subData : adapter.getDatas()) {
                            if (data.getBrandId() == subData.getId()) {
                                data.setSelect(subData.isSelect());
                            }
                        }
                    }
                    break;
                case 1:// 更新筛选数据到本地
                    for (HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO data : hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()) {
                        for (HxdSubConditionPopData subData : adapter.getDatas()) {
                            if (data.getId() == subData.getId()) {
                                data.setSelect(subData.isSelect());
                            }
                        }
                    }
                    break;
                case 2:// 更新筛选数据到本地
                    for (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO data : hxdFilterPanelData.getResHXDProSaleTypeInfos()) {
                        for (HxdSubConditionPopData subData : adapter.getDatas()) {
                            if (data.getValue() == subData.getId()) {
                                data.setSelect(subData.isSelect());
                            }
                        }
                    }
                    break;
            }
            updateToPutData();
            updateSubConditionUi();
            loadNewList();
            popupWindow.dismiss();
        });

        // Tapping the view with id view dismisses the popup without applying the edits.
        view.findViewById(R.id.view).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// ViewGroup.LayoutParams.WRAP_CONTENT 代表自适应大小，MATCH_PARENT最大
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// ViewGroup.LayoutParams.WRAP_CONTENT 代表自适应大小，MATCH_PARENT最大

        // 折叠appBar
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.setExpanded(false, true);
        new Handler().postDelayed(() -> {
            popupWindow.showAsDropDown(findViewById(R.id.layoutSubCondition));
        }, 300);
    }

    // 更新筛选数据到post数据
    void updateToPutData() {
        ArrayList<Integer> selectDatasProSale = new ArrayList<>();
        for (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO data : hxdFilterPanelData.getResHXDProSaleTypeInfos()) {
            if (data.isSelect()) selectDatasProSale.add(data.getValue());
        }
        putHxdGoodsData.setProSaleTypes(selectDatasProSale);

        ArrayList<Integer> selectDatasDiscountLevel = new ArrayList<>();
        for (HxdFilterPanelData.ResQueryHMMCBDiscountLevelListDTO data : hxdFilterPanelData.getResQueryHMMCBDiscountLevelList()) {
            if (data.isSelect()) selectDatasDiscountLevel.add(data.getId());
        }
        putHxdGoodsData.setDiscountLevelId(selectDatasDiscountLevel);

        ArrayList<Integer> selectDatasBrand = new ArrayList<>();
        for (HxdFilterPanelData.ResHXDBrandInfosDTO data : hxdFilterPanelData.getResHXDBrandInfos()) {
            if (data.isSelect()) selectDatasBrand.add(data.getBrandId());
        }
        putHxdGoodsData.setBrandIds(selectDatasBrand);
    }
}
