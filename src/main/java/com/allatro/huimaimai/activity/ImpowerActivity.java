/*
 * Shows an area's goods and shops in one screen, switched by two top tabs that share one load-more
 * layout. Goods are loaded in a chain: the category request fills the tab row and selects the
 * first tab, that loads the brands for that category, and selecting a brand resets the page and
 * loads goods. Each goods request is filtered by the selected category, brand, committed keyword
 * and sort state. If a keyword search returns nothing, checkShowNoDataLayout runs an unfiltered
 * fallback query, and isNormalLoadMore makes later load-more calls continue whichever query filled
 * the list. A separate request fills the banner, the rule text and start-up dialogs.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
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
import com.allatro.huimaimai.adapter.ImpowerActivityBannerAdapter;
import com.allatro.huimaimai.adapter.ImpowerBrandPopupAdapter;
import com.allatro.huimaimai.adapter.ImpowerGoodsAdapter;
import com.allatro.huimaimai.adapter.ImpowerShopAdapter;
import com.allatro.huimaimai.model.CountType4Data;
import com.allatro.huimaimai.model.ImpowerBrandData;
import com.allatro.huimaimai.model.ImpowerGoodsData;
import com.allatro.huimaimai.model.ImpowerManagerData;
import com.allatro.huimaimai.model.ImpowerShopData;
import com.allatro.huimaimai.model.ImpowerTabData;
import com.allatro.huimaimai.model.Put10Data;
import com.allatro.huimaimai.model.PutImpower;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.BigImageDialog;
import com.allatro.huimaimai.shopping.view.ImpowerFirstRuleDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NestedScrollViewOneScreenDetector;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsH5Dialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 授权专区
 */
public class ImpowerActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * The activity itself, passed to every helper, adapter and request as its Context.
     */
    Context context = this;

    TextView txtTabTop01, txtTabTop02;
    SmartRefreshLayout smartRefreshLayout;
    StickyScrollView stickyScrollView;
    HorizontalScrollView horizontalScrollViewTab;
    LinearLayout layoutTab;
    HorizontalScrollView horizontalScrollViewBrand;
    LinearLayout layoutTabBrand;

    RecyclerView recyclerView, recyclerViewShop;
    ImpowerGoodsAdapter adapter;
    ImpowerShopAdapter adapterShop;
    EditText editSearch;
    View imgClose;
    Banner banner;

    /**
     * Server categories with a synthetic "全部" entry at index 0 whose codeLevel1 is empty;
     * tabPosition indexes this list, and so does each tab view's tag.
     */
    ArrayList<ImpowerTabData> tabDatas;
    int tabPosition = 0;
    /**
     * Brands for the current category; tabBrandPosition picks the brandId sent with every normal
     * goods request, so it must stay within this list's size.
     */
    ArrayList<ImpowerBrandData> tabBrandDatas;
    int tabBrandPosition = 0;
    /**
     * Filled by loadImpowerManagerData; stays null until that response succeeds, so the rule
     * button does nothing before then.
     */
    ImpowerManagerData impowerManagerData;
    GoodsH5Dialog goodsH5Dialog;

    /**
     * The committed search keyword, changed only by submitting or clearing the search, not by
     * typing; empty means no keyword filter and also turns off the fallback in
     * checkShowNoDataLayout.
     */
    String strKey = "";
    /**
     * Set to true by loadGoodsData and to false by loadNoResultShowAllGoodsData, so the load-more
     * listener repeats whichever query produced the current list.
     */
    boolean isNormalLoadMore = true;

    /**
     * Values 0 to 2 follow the sort tab order; sent unchanged as the sort type in PutImpower.
     */
    private int sortType = 0;//排序类型，对应排序标签下标
    /**
     * Flipped by selectSortTab and shown by the sort icon: 0 uses icon_ip_j and 1 uses icon_ip_s.
     */
    private int sortDirection = 0;//排序方向，0或1

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: adapters exist before any request, the goods tab and default sort
        // are applied before the first load, and the category request starts the tab, brand and
        // goods chain.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_impower);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        txtTabTop01 = findViewById(R.id.txtTabTop01);
        txtTabTop02 = findViewById(R.id.txtTabTop02);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        horizontalScrollViewTab = findViewById(R.id.horizontalScrollViewTab);
        layoutTab = findViewById(R.id.layoutTab);
        horizontalScrollViewBrand = findViewById(R.id.horizontalScrollViewBrand);
        layoutTabBrand = findViewById(R.id.layoutTabBrand);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewShop = findViewById(R.id.recyclerViewShop);
        editSearch = findViewById(R.id.editSearch);
        imgClose = findViewById(R.id.imgClose);
        banner = findViewById(R.id.banner);

        // Stored list type defaults to 1, a single-column list; 0 means a two-column grid. The
        // switch icon always shows the mode a tap would change to.
        if (SharedPreferencesUtils.getInt(context, "ImpowerGoodsAdapter_listType", 1) == 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            adapter = new ImpowerGoodsAdapter(context, new ArrayList<>(), 0);
            ((ImageView) findViewById(R.id.imgTabSwitch)).setImageResource(R.drawable.icon_sq_list);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new ImpowerGoodsAdapter(context, new ArrayList<>(), 1);
            ((ImageView) findViewById(R.id.imgTabSwitch)).setImageResource(R.drawable.icon_sq_grid);
        }
        recyclerView.setAdapter(adapter);

        recyclerViewShop.setLayoutManager(new LinearLayoutManager(context));
        adapterShop = new ImpowerShopAdapter(context, new ArrayList<>());
        recyclerViewShop.setAdapter(adapterShop);

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        // Pull-to-refresh is off; only load-more is used, and fresh loads come from resetting an
        // adapter's page to 1.
        smartRefreshLayout.setEnableRefresh(false);
        // Only the visible list is paged. After the goods tab is applied at start-up, the shop
        // list is hidden, so a single load-more gesture sends just one request.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                if (isNormalLoadMore) loadGoodsData();
                else loadNoResultShowAllGoodsData();
            }

            if (recyclerViewShop.getVisibility() == View.VISIBLE)
                loadShopData();
        });

        ((StickyScrollView) findViewById(R.id.stickyScrollView)).setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
            }

            @Override
            public void stickyHide() {
            }
        });

        // Applies the goods tab state through the normal click path; checkShowNoDataLayout runs
        // here but shows nothing, because canRunCheckShowNoData is still false.
        onClick(findViewById(R.id.txtTabTop01));
        // Sets sortType 0 with direction 0 and highlights the first sort tab. The direction is
        // toggled first and then reset by case 0.
        selectSortTab(0);

        // Goods are not requested directly: loadGoodsData returns early until categories and at
        // least one brand exist, so this call is what eventually loads them.
        loadTabData();

        // The shop list is loaded from page 1 even though it starts hidden, so it is already
        // filled when its tab is first opened.
        adapterShop.setPage(1);
        loadShopData();
        loadImpowerManagerData();

        // Sends a count action with type 4 and the fixed values shown.
        new AppUtils().countAction(context, 4, new CountType4Data("9", "9", "授权专区"));

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key uses the same path as tapping the search area; returning
                // false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(findViewById(R.id.layoutSearch));
                }
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only toggles the clear button; strKey and the list stay as they are until search
                // or clear is tapped.
                if (s != null && s.length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Fills the cart badge once here; the event listener below refreshes it whenever the
        // UPDATE_CART_NUM string event arrives.
        AppUtils.initCartNumTxt(context, (TextView) findViewById(R.id.txtCartCount));

        setEventListener(new EventListener() {
            @Override
            public void callback(Object event) {
                if (event instanceof String && String.valueOf(event).equals(AppUtils.UPDATE_CART_NUM)) {
                    AppUtils.initCartNumTxt(context, (TextView) findViewById(R.id.txtCartCount));
                }
            }
        });

        // Shows the back-to-top arrow when the detector reports true and hides it with INVISIBLE,
        // so the bottom bar keeps its layout.
        new NestedScrollViewOneScreenDetector(this, stickyScrollView, new NestedScrollViewOneScreenDetector.OnScrollOneScreenCallback() {
            @Override
            public void onScrolledOneScreen(boolean isTwoScreenHeight) {
                findViewById(R.id.imgBottomLeftArrow).setVisibility(isTwoScreenHeight ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * 筛选排序
     *
     * @param position 排序标签下标
     */
    boolean isFirstClickProCount = true;

    /**
     * Each call flips sortDirection, except the first selection of tab 2, which starts at 0, and
     * tab 0, which always resets to 0. Starting from 0: tab 1 gives 1, tab 1 again gives 0, the
     * first tab 2 gives 0, and tab 2 again gives 1. A later switch between tabs 1 and 2 also flips
     * the direction, so it is not kept per tab.
     */
    void selectSortTab(int position) {
        if (position == 2 && isFirstClickProCount) {
            isFirstClickProCount = false;
            sortDirection = 0;
        } else {
            sortDirection = sortDirection == 0 ? 1 : 0;
        }

        // A position outside 0 to 2 leaves sortType unchanged, but the direction has already been
        // flipped above.
        switch (position) {
            case 0:
                sortType = 0;
                sortDirection = 0;
                break;
            case 1:
                sortType = 1;
                break;
            case 2:
                sortType = 2;
                break;
        }

        selectSortTabUI(position);
    }

    /**
     * 筛选排序UI
     */
    void selectSortTabUI(int position) {
        // Both arrays are indexed by sort position, so their order must match the sort tabs in the
        // layout.
        int[] txtIds = {R.id.txtTabSort01, R.id.txtTabSort02, R.id.txtTabSort03};
        int[] iconIds = {R.id.imgSort01, R.id.imgSort02, R.id.imgSort03};

        for (int i = 0; i < 3; i++) {
            if (position == i) {
                ((TextView) findViewById(txtIds[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(txtIds[i])).setTextColor(Color.parseColor("#773CF3"));
                ((ImageView) findViewById(iconIds[i])).setImageResource(sortDirection == 0 ? R.drawable.icon_ip_j : R.drawable.icon_ip_s);
            } else {
                ((TextView) findViewById(txtIds[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(txtIds[i])).setTextColor(Color.parseColor("#666666"));
                ((ImageView) findViewById(iconIds[i])).setImageResource(R.drawable.icon_ip_off);
            }
        }
    }

    /**
     * Resetting to page 1 makes the next response replace the list instead of appending to it.
     * Going through loadGoodsData also sets isNormalLoadMore back to true after a fallback.
     */
    void loadNewList() {
        adapter.setPage(1);
        loadGoodsData();
    }

    @Override
    public void onResume() {
        // The city label is refreshed on every resume because the address screen opened from
        // layoutCity can change it.
        super.onResume();
        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));

        //城市定位变动，刷新重新加载首页
        if (AREA_CODE == null) {
            // On the first resume the current area code is only recorded, because onCreate has
            // already loaded data for it.
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            // When the area code differs from the last one seen, the categories and the shop list
            // are reloaded. Goods follow through the category, brand and goods chain that
            // selectTab starts.
            AREA_CODE = UserUtil.getUserAreaCode(context);
            loadTabData();
            adapterShop.setPage(1);
            loadShopData();
        }
    }

    /**
     * Area code seen at the last resume; null until the first onResume.
     */
    String AREA_CODE = null;

    @Override
    public void onClick(View v) {
        // One click handler for every clickable view on the screen, selected by view id; it is
        // also called directly with the views found by id.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Goods tab. The banner row reappears only if loadImpowerManagerData tagged the
            // banner, and the brand row only when there are more than two brands. A null or empty
            // brand list leaves the brand row's visibility as it was.
            case R.id.txtTabTop01:
                txtTabTop01.setBackgroundResource(R.drawable.bg_i_tt_02);
                txtTabTop02.setBackgroundResource(R.drawable.bg_i_tt_01);
                txtTabTop01.setTextColor(Color.parseColor("#FFFFFF"));
                txtTabTop02.setTextColor(Color.parseColor("#999999"));

                findViewById(R.id.layoutSearchRoot).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutTabRoot).setVisibility(View.VISIBLE);
                findViewById(R.id.layoutBanner).setVisibility(findViewById(R.id.banner).getTag() != null ? View.VISIBLE : View.GONE);
                if (tabBrandDatas != null && tabBrandDatas.size() > 0)
                    findViewById(R.id.layoutBrandRoot).setVisibility(tabBrandDatas.size() > 2 ? View.VISIBLE : View.GONE);
                findViewById(R.id.layoutSortRoot).setVisibility(View.VISIBLE);

                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewShop.setVisibility(View.GONE);

                // Both lists share one refresh layout, so the no-more-data state left by the other
                // list is cleared before this list can be paged.
                smartRefreshLayout.setNoMoreData(false);
                checkShowNoDataLayout();
                break;
            case R.id.txtTabTop02:
                txtTabTop01.setBackgroundResource(R.drawable.bg_i_tt_01);
                txtTabTop02.setBackgroundResource(R.drawable.bg_i_tt_02);
                txtTabTop01.setTextColor(Color.parseColor("#999999"));
                txtTabTop02.setTextColor(Color.parseColor("#FFFFFF"));

                // Shop tab: every goods control row is hidden, and the shop list keeps the page it
                // reached in the background.
                findViewById(R.id.layoutSearchRoot).setVisibility(View.GONE);
                findViewById(R.id.layoutTabRoot).setVisibility(View.GONE);
                findViewById(R.id.layoutBanner).setVisibility(View.GONE);
                findViewById(R.id.layoutBrandRoot).setVisibility(View.GONE);
                findViewById(R.id.layoutSortRoot).setVisibility(View.GONE);

                recyclerView.setVisibility(View.GONE);
                recyclerViewShop.setVisibility(View.VISIBLE);

                smartRefreshLayout.setNoMoreData(false);
                checkShowNoDataLayout();
                break;
            case R.id.layoutCity:
                // Opens the address list with confirm_order set; a changed area is picked up in
                // onResume.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
            case R.id.layoutSearch:
                // Blank or whitespace-only input shows a toast and keeps the previous keyword;
                // otherwise the trimmed text is committed and the goods list restarts at page 1.
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                } else {
                    strKey = editSearch.getText().toString().trim();
                    UiUtils.keyboardGone(v);
                    loadNewList();
                }
                break;
            case R.id.imgClose:
                // Clearing commits an empty keyword and reloads page 1 without a keyword filter.
                editSearch.setText("");
                strKey = "";
                v.setVisibility(View.GONE);
                UiUtils.keyboardGone(v);
                loadNewList();
                break;
            case R.id.layoutTabSwitch:
                // Flips the stored type, 0 to 1 and anything else to 0, and saves it so the next
                // onCreate opens in the same mode. The loaded items stay as they are; only the
                // layout manager and the adapter's item type change.
                int listType = SharedPreferencesUtils.getInt(context, "ImpowerGoodsAdapter_listType", 1) == 0 ? 1 : 0;
                SharedPreferencesUtils.putInt(context, "ImpowerGoodsAdapter_listType", listType);
                if (listType == 0) {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    adapter.setListType(0);
                    adapter.notifyDataSetChanged();
                    ((ImageView) findViewById(R.id.imgTabSwitch)).setImageResource(R.drawable.icon_sq_list);
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    adapter.setListType(1);
                    adapter.notifyDataSetChanged();
                    ((ImageView) findViewById(R.id.imgTabSwitch)).setImageResource(R.drawable.icon_sq_grid);
                }
                break;
            // Each sort tab updates the sort state and reloads from page 1. Tapping the active tab
            // again reverses its direction, except tab 0, which stays at 0.
            case R.id.layoutTabSort01:
                selectSortTab(0);
                loadNewList();
                break;
            case R.id.layoutTabSort02:
                selectSortTab(1);
                loadNewList();
                break;
            case R.id.layoutTabSort03:
                selectSortTab(2);
                loadNewList();
                break;
            case R.id.layoutBrandArrow:
                // The brand picker opens only after a brand list with at least one entry has
                // loaded.
                if (tabBrandDatas != null && tabBrandDatas.size() > 0) showPopupWindowWithBrand();
                break;
            case R.id.imgBottomLeftArrow:
                if (stickyScrollView != null) stickyScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.layoutBottomLeftCart:
                // For member type 1 the upgrade dialog is shown in place of opening the cart.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                } else {
                    AppUtils.goToCart(context);
                }
                break;
            case R.id.imgBottomLeftRule:
                // The rule dialog is available only when the manager status is 1. It is created on
                // first use and reused after that.
                if (impowerManagerData != null && impowerManagerData.getStatus() == 1) {
                    if (goodsH5Dialog == null) goodsH5Dialog = new GoodsH5Dialog(context);
                    goodsH5Dialog.goneBottomLayout();
                    goodsH5Dialog.init("专区规则", impowerManagerData.getDescription());
                }
                break;
        }
    }

    /**
     * Requests categories for the user's area with an empty supplierSN. On code "1" the tab row is
     * rebuilt and index 0 is selected; other codes and errors keep the previous tabs.
     */
    private void loadTabData() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("supplierSN", "");

        new HttpUtils(context, PersonalAccessor.MobileQueryImpowerProduceType, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        tabDatas = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<ArrayList<ImpowerTabData>>() {
                        }.getType());
                        // A missing or empty data array still produces a list, so the "全部" entry
                        // below is always added.
                        if (tabDatas == null || tabDatas.size() == 0)
                            tabDatas = new ArrayList<>();

                        layoutTab.removeAllViews();

                        ImpowerTabData tabAllDta = new ImpowerTabData();
                        tabAllDta.setCodeLevelName1("全部");
                        tabAllDta.setCodeLevel1("");
                        // Putting "全部" first shifts the server categories by one, so each view's
                        // tag, taken from the loop index, points into this extended list.
                        tabDatas.add(0, tabAllDta);
                        for (int i = 0; i < tabDatas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_impower_tab);
                            ((TextView) view.findViewById(R.id.txt)).setText(tabDatas.get(i).getCodeLevelName1());
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectTab((int) v.getTag());
                                }
                            });
                            layoutTab.addView(view);
                        }

                        // Selecting index 0 starts the brand request, and through it the first
                        // goods load.
                        selectTab(0);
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
     * Highlights the chosen category, disables its view so tapping it again does nothing, loads
     * its brands and scrolls the row to centre it. The loop assumes layoutTab has one child per
     * tabDatas entry, as loadTabData builds it.
     */
    void selectTab(int position) {
        tabPosition = position;
        for (int i = 0; i < tabDatas.size(); i++) {
            View v = layoutTab.getChildAt(i);
            v.setEnabled(true);
            TextView txt = v.findViewById(R.id.txt);
            View viewBottom = v.findViewById(R.id.viewBottom);
            if (position == (int) v.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#333333"));
                viewBottom.setVisibility(View.VISIBLE);
                v.setEnabled(false);

                // loadBrandData reads tabPosition, so the assignment at the top of this method
                // must come first.
                loadBrandData();

                // Centres the tab: with a row 1000 px wide, a tab at left 800 and width 120 gives
                // x = 800 + 60 - 500 = 360.
                int swidth = horizontalScrollViewTab.getWidth();
                int x = v.getLeft() + v.getWidth() / 2 - swidth / 2;
                horizontalScrollViewTab.smoothScrollTo(x, 0);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#999999"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requests brands for the selected category's codeLevel1, which is empty for "全部". It rebuilds
     * the brand row and selects the first brand, which then loads goods.
     */
    private void loadBrandData() {
        Map<String, Object> map = new HashMap<>();
        map.put("supplierSN", "");
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("codeLevel1", tabDatas.get(tabPosition).getCodeLevel1());

        new HttpUtils(context, PersonalAccessor.MobileQueryImpowerProduceBrand, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Unlike loadTabData this uses getString, so a missing data key throws a
                        // JSONException that is caught and logged below.
                        tabBrandDatas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<ImpowerBrandData>>() {
                        }.getType());
                        if (tabBrandDatas == null || tabBrandDatas.size() == 0)
                            tabBrandDatas = new ArrayList<>();

                        layoutTabBrand.removeAllViews();

                        for (int i = 0; i < tabBrandDatas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_impower_brand);
                            ((TextView) view.findViewById(R.id.txt)).setText(tabBrandDatas.get(i).getBrandName());
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectBrandTab((int) v.getTag());
                                }
                            });
                            layoutTabBrand.addView(view);
                        }

                        // With no brands nothing is selected and no goods request is made;
                        // tabBrandDatas is then empty, which also makes loadGoodsData return
                        // early.
                        if (tabBrandDatas.size() == 0)
                            return;

                        selectBrandTab(0);
                        // One or two brands are still selected and used for filtering, but the
                        // brand row stays hidden; it shows only from three brands up.
                        findViewById(R.id.layoutBrandRoot).setVisibility(tabBrandDatas.size() > 2 ? View.VISIBLE : View.GONE);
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
     * Same highlight-and-centre logic as selectTab. Each selection, whether from the row or from
     * the popup, reloads goods from page 1 for that brand.
     */
    void selectBrandTab(int position) {
        tabBrandPosition = position;
        for (int i = 0; i < tabBrandDatas.size(); i++) {
            View v = layoutTabBrand.getChildAt(i);
            v.setEnabled(true);
            TextView txt = v.findViewById(R.id.txt);
            if (position == (int) v.getTag()) {
                txt.setTextColor(Color.parseColor("#773CF3"));
                txt.setBackgroundResource(R.drawable.bg_djiahdii);
                v.setEnabled(false);

                // loadNewList uses tabBrandPosition, which is set at the top of this method before
                // the loop.
                loadNewList();

                int swidth = horizontalScrollViewBrand.getWidth();
                int x = v.getLeft() + v.getWidth() / 2 - swidth / 2;
                horizontalScrollViewBrand.smoothScrollTo(x, 0);
            } else {
                txt.setTextColor(Color.parseColor("#999999"));
                txt.setBackgroundResource(R.drawable.bg_djiahdii22);
            }
        }
    }

    private void loadGoodsData() {
        // A null or empty brand list only ends the load-more spinner, because the request needs a
        // brandId at tabBrandPosition.
        if (tabDatas == null || tabBrandDatas == null || tabBrandDatas.size() == 0) {
            smartRefreshLayout.finishLoadMore();
            return;
        }

        // Marks the normal query as the one to continue on load-more, even when this call follows
        // a fallback.
        isNormalLoadMore = true;

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", adapter.getPage());
        map.put("pageSize", 30);
        map.put("action", 1);
        // The filter combines the category code, the area code, the committed keyword, both sort
        // fields and the selected brand's id; 30 items per page.
        map.put("data", new PutImpower("", tabDatas.get(tabPosition).getCodeLevel1(), UserUtil.getUserAreaCode(context), strKey, sortType, sortDirection, tabBrandDatas.get(tabBrandPosition).getBrandId()));

        new HttpUtils(context, PersonalAccessor.MobileQueryImpowerProduces, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject pagedData = jsonObject.getJSONObject("pagedData");
                        ArrayList<ImpowerGoodsData> datas = new Gson().fromJson(pagedData.getString("data"), new TypeToken<ArrayList<ImpowerGoodsData>>() {
                        }.getType());
                        if (datas != null && datas.size() != 0) {
                            // Page 1 replaces the list and later pages append. For example, a
                            // first page of 30 items sets the page to 2, and the next page is
                            // inserted from position 30 and sets the page to 3. The page only
                            // advances after a non-empty response.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                int size = adapter.getDatas().size();
                                adapter.getDatas().addAll(datas);
                                adapter.notifyItemRangeInserted(size, datas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);

                            int page = adapter.getPage();
                            page++;
                            adapter.setPage(page);
                        } else {
                            // An empty page clears the list only when it is page 1, so a short
                            // last page keeps the items already shown.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                            }
                            // Blocks further load-more until setNoMoreData(false) is called on a
                            // tab switch or by a later non-empty page.
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                    // The empty-state check is enabled only after the first goods response, so no
                    // placeholder appears while categories and brands are still loading. This runs
                    // in finally, so it also happens on a non-"1" code or a parse failure.
                    canRunCheckShowNoData = true;
                    checkShowNoDataLayout();
                }
            }

            @Override
            public void getError() {
                // Network errors only stop the spinner; the page and flags stay the same, so the
                // next load-more retries the same page.
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

    /**
     * 常规搜索空了，进入这个商品查询，但是-》查询商品关键字和专区id是传空
     */
    private void loadNoResultShowAllGoodsData() {
        // Shares the goods adapter and its page counter with loadGoodsData, so the caller resets
        // the page to 1 first. The flag makes load-more continue this fallback.
        isNormalLoadMore = false;

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", adapter.getPage());
        map.put("pageSize", 30);
        map.put("action", 1);
        // Category, keyword and first field are empty and brand is 0, so only the area and the
        // current sort filter the results.
        map.put("data", new PutImpower("", "", UserUtil.getUserAreaCode(context), "", sortType, sortDirection, 0));

        new HttpUtils(context, PersonalAccessor.MobileQueryImpowerProduces, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject pagedData = jsonObject.getJSONObject("pagedData");
                        ArrayList<ImpowerGoodsData> datas = new Gson().fromJson(pagedData.getString("data"), new TypeToken<ArrayList<ImpowerGoodsData>>() {
                        }.getType());
                        if (datas != null && datas.size() != 0) {
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                int size = adapter.getDatas().size();
                                adapter.getDatas().addAll(datas);
                                adapter.notifyItemRangeInserted(size, datas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);

                            int page = adapter.getPage();
                            page++;
                            adapter.setPage(page);
                        } else {
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Unlike loadGoodsData, this does not run checkShowNoDataLayout, so an empty
                    // fallback result cannot start another fallback.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Shop query filtered only by area, paged with the shop adapter's own counter. It uses the
     * same replace-or-append rules as the goods list but shares the one refresh layout.
     */
    private void loadShopData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 30);
        map.put("pageIndex", adapterShop.getPage());
        map.put("action", 1);
        map.put("data", new Put10Data("", UserUtil.getUserAreaCode(context)));

        new HttpUtils(context, PersonalAccessor.MobileQueryResImpowerRetailers, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject pagedData = jsonObject.getJSONObject("pagedData");
                        ArrayList<ImpowerShopData> datas = new Gson().fromJson(pagedData.getString("data"), new TypeToken<ArrayList<ImpowerShopData>>() {
                        }.getType());
                        if (datas != null && datas.size() != 0) {
                            if (adapterShop.getPage() == 1) {
                                adapterShop.setDatas(datas);
                                adapterShop.notifyDataSetChanged();
                            } else {
                                int size = adapterShop.getDatas().size();
                                adapterShop.getDatas().addAll(datas);
                                adapterShop.notifyItemRangeInserted(size, datas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);

                            int page = adapterShop.getPage();
                            page++;
                            adapterShop.setPage(page);
                        } else {
                            if (adapterShop.getPage() == 1) {
                                adapterShop.setDatas(new ArrayList<>());
                                adapterShop.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                    // For the shop list this only hides both placeholders, since the check below
                    // looks only at the goods list.
                    checkShowNoDataLayout();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Stays false until the first goods response arrives, and is never reset afterwards.
     */
    boolean canRunCheckShowNoData = false;

    /**
     * Hides both placeholders and then, if the visible goods list is empty once categories exist,
     * chooses one. With no keyword, the plain empty view is shown. With a keyword, the top notice
     * is shown and unfiltered area goods are loaded from page 1 beneath it; for example, a search
     * with no matches shows the notice over all area goods. The next normal goods response or tab
     * switch clears the notice.
     */
    void checkShowNoDataLayout() {
        findViewById(R.id.layoutNoDataTop).setVisibility(View.GONE);
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
            if (adapter != null && adapter.getDatas().size() == 0 && tabDatas != null && tabDatas.size() > 0 && canRunCheckShowNoData) {
                if (TextUtils.isEmpty(strKey)) {//常规显示暂无数据
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layoutNoDataTop).setVisibility(View.VISIBLE);
                    adapter.setPage(1);
                    loadNoResultShowAllGoodsData();
                }
            }
        }
    }

    /**
     * Loads the settings for the user's area manager. They drive the banner, an image dialog, and
     * the rule dialog shown at start-up and from the rule button.
     */
    private void loadImpowerManagerData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));

        new HttpUtils(context, PersonalAccessor.GetImpowerAppAreaManager, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    if (jsonObj.optString("code", "").equals("1")) {
                        impowerManagerData = new Gson().fromJson(jsonObj.getString("data"), new TypeToken<ImpowerManagerData>() {
                        }.getType());
                        // A non-empty carousel shows the banner and tags it "on"; the goods tab
                        // reads that tag to decide whether the banner row reappears after
                        // switching tabs.
                        if (impowerManagerData != null && impowerManagerData.getResImpowerAPPAreaCarousel() != null && impowerManagerData.getResImpowerAPPAreaCarousel().size() > 0) {
                            findViewById(R.id.layoutBanner).setVisibility(View.VISIBLE);
                            banner.setTag("on");

                            // The background behind the banner always uses the first carousel
                            // image, not the current slide.
                            ImageUtils.show(context, impowerManagerData.getResImpowerAPPAreaCarousel().get(0).getImageUrl(), (ImageView) findViewById(R.id.imgBannerBg));
                            ImpowerActivityBannerAdapter bannerAdapter = new ImpowerActivityBannerAdapter(context, impowerManagerData.getResImpowerAPPAreaCarousel());
                            banner.setAdapter(bannerAdapter, true);
                            banner.isAutoLoop(true);
                            banner.setIndicator(new CircleIndicator(context));
                            banner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
                            banner.setIndicatorNormalColor(Color.parseColor("#F7F7F7"));
                        } else {
                            findViewById(R.id.layoutBanner).setVisibility(View.GONE);
                            banner.setTag(null);
                        }

                        // An image dialog is shown only when a picture URL is present. Clicking it
                        // sends the configured triggerDays with no callback, so the response and
                        // any failure are ignored.
                        if (impowerManagerData.getResImpowerAppAreaNoOrderDialog() != null && !TextUtils.isEmpty(impowerManagerData.getResImpowerAppAreaNoOrderDialog().getDialogPicture())) {
                            BigImageDialog bigImgDialog = new BigImageDialog(context);
                            bigImgDialog.setImg(impowerManagerData.getResImpowerAppAreaNoOrderDialog().getDialogPicture());
                            bigImgDialog.setOnClickListenerWithDialog(() -> {
                                Map<String, Object> localMap = new HashMap<>();
                                localMap.put("triggerDays", impowerManagerData.getResImpowerAppAreaNoOrderDialog().getTriggerDays());

                                new HttpUtils(context, PersonalAccessor.ImpowerDialogPushRecord, null, null).enqueueJson(localMap, 2);
                            });
                            bigImgDialog.show();
                        }

                        // The rule dialog opens when the status is 1 and the preference is still
                        // true, which is its default; that preference is not written here.
                        if (impowerManagerData.getStatus() == 1 && SharedPreferencesUtils.getBoolean(context, "showImpowerFirstRuleDialog", true))
                            new ImpowerFirstRuleDialog(context).init(impowerManagerData.getDescription());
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
     * Opens a full-width popup listing all brands in three columns with the current one marked.
     * Picking a brand selects it as the row would and closes the popup; the close button and the
     * view with id "view" also close it.
     */
    void showPopupWindowWithBrand() {
        PopupWindow popupWindow = new PopupWindow(context);
        View popupWindowView = LayoutInflater.from(context).inflate(R.layout.popup_impower_brand, null);

        RecyclerView recyclerViewBrand = popupWindowView.findViewById(R.id.recyclerView);
        recyclerViewBrand.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter gets the same brand list instance and the current position, so it shows the
        // state selectBrandTab last set.
        recyclerViewBrand.setAdapter(new ImpowerBrandPopupAdapter(context, tabBrandDatas, tabBrandPosition, new ImpowerBrandPopupAdapter.SelectItemListener() {
            @Override
            public void selectItem(int position) {
                selectBrandTab(position);

                popupWindow.dismiss();
            }
        }));

        popupWindowView.findViewById(R.id.layoutTopRight).setOnClickListener(v -> popupWindow.dismiss());
        popupWindowView.findViewById(R.id.view).setOnClickListener(v -> popupWindow.dismiss());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

            }
        });
        popupWindow.setContentView(popupWindowView);
        // Focusable with a background drawable, so the popup takes input and can be closed by back
        // or an outside touch.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Scrolls the sticky header into place first; the popup is anchored under the category row
        // 300 ms later, after the smooth scroll has had time to move it.
        AppUtils.scrollToView(stickyScrollView, findViewById(R.id.layoutBgSticky));
        new Handler().postDelayed(() -> popupWindow.showAsDropDown(findViewById(R.id.layoutTabRoot)), 300);
    }
}
