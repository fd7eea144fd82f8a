/*
 * Shows a paged list of followed goods for the user's current area, with sort tabs, an in-stock
 * switch, three filter chips and a full filter panel, and falls back to a recommended-goods grid
 * when the list comes back empty. onCreateView wires the views and calls loadNewActivity, which
 * fetches the filter data and the first page; any change of sort, stock switch or filter goes
 * through loadNewList, which resets the page to 1 and fetches again. The three filter arrays and
 * filterRootData are shared state: the filter request fills them, the popups and the panel dialog
 * edit their selection flags, and loadGoodsListData reads them to build its request. Load-more
 * pages whichever list is showing, chosen by the bottom layout's visibility.
 */
package com.allatro.huimaimai.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.FilterConditionPopAdapter;
import com.allatro.huimaimai.adapter.RecommendedForYouAdapter;
import com.allatro.huimaimai.adapter.UserGoodsAdapter;
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.FilterCategorysData;
import com.allatro.huimaimai.model.FilterRootData;
import com.allatro.huimaimai.model.FilterSaleTypesData;
import com.allatro.huimaimai.model.HxdSubConditionPopData;
import com.allatro.huimaimai.model.Put20Data;
import com.allatro.huimaimai.model.PutUserGoods;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.model.UserGoodsData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragment;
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

public class FollowGoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach and used for every view, adapter, request and preference lookup; it is the
     * host activity, so its class name is also what incoming search events are matched against.
     */
    private Context context;
    EditText editText;
    SmartRefreshLayout smartRefreshLayout;
    StickyScrollView stickyScrollView;
    View rootView;
    RecyclerView recyclerView, recyclerViewBottom;
    UserGoodsAdapter adapter;
    RecommendedForYouAdapter adapterBottom;
    /**
     * Search keyword sent with both the goods-list and the filter-panel requests; it is replaced
     * when a matching SearchRecordPostData event arrives.
     */
    String strKey = "";
    /**
     * Area code seen on the last onResume; null until the first resume, which is how onResume
     * tells the first visit from a later change of address.
     */
    String AREA_CODE = null;
    /**
     * Filter data returned by the server or by the panel dialog; it stays null until the filter
     * request succeeds, and the chips, popups and panel do nothing (or show a toast) while it is
     * null.
     */
    FilterRootData filterRootData;
    /**
     * inStock flips between 0 and 1 with the stock switch; sortFiled holds the selected tab (1, 2
     * or 3) and sortType the price direction, both set only by selectedAndUpdateSortUi.
     */
    private int inStock = 0, sortFiled, sortType;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept here because onCreateView builds its adapters and layout managers with this
        // context, which must already be set.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the city label on every resume so that a city picked in the address list shows
        // on return.
        TextView textView = rootView.findViewById(R.id.txtCity);
        textView.setText(UserUtil.getUserAddressCity(context));

        // On the first resume the area code is only recorded, because onCreateView has already
        // started loading for this area.
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            AREA_CODE = UserUtil.getUserAreaCode(context);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_follow_goods, container, false);
        editText = rootView.findViewById(R.id.editText);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        stickyScrollView = rootView.findViewById(R.id.stickyScrollView);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerViewBottom = rootView.findViewById(R.id.recyclerViewBottom);
        // The main list scrolls vertically one item per row, while the bottom recommendations use
        // a two-column staggered grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserGoodsAdapter(context, new ArrayList<>());
        adapter.setAdapterType(1);
        recyclerView.setAdapter(adapter);
        recyclerViewBottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<>());
        recyclerViewBottom.setAdapter(adapterBottom);
        rootView.findViewById(R.id.layoutCity).setOnClickListener(this);
        rootView.findViewById(R.id.editText).setOnClickListener(this);
        rootView.findViewById(R.id.layoutSearch).setOnClickListener(this);
        rootView.findViewById(R.id.layoutSortRecommend).setOnClickListener(this);
        rootView.findViewById(R.id.layoutSortPrice).setOnClickListener(this);
        rootView.findViewById(R.id.layoutSortSales).setOnClickListener(this);
        rootView.findViewById(R.id.layoutTab04).setOnClickListener(this);
        rootView.findViewById(R.id.layoutConditionProSale).setOnClickListener(this);
        rootView.findViewById(R.id.layoutConditionBrand).setOnClickListener(this);
        rootView.findViewById(R.id.layoutConditionCategorys).setOnClickListener(this);
        rootView.findViewById(R.id.imgSwitchHasGoods).setOnClickListener(this);
        rootView.findViewById(R.id.layoutBottomLeftCart).setOnClickListener(this);
        rootView.findViewById(R.id.imgBottomLeftArrow).setOnClickListener(this);
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // A pull-down clears the no-more-data flag first, or load-more would stay blocked after an
        // earlier last page; the indicator is closed at once while the request continues on its
        // own.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadNewList();
            refreshLayout.finishRefresh();
        });
        // Load-more pages the main list while the bottom layout is gone, and the recommendation
        // grid once it has been shown because the main list came back empty.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (rootView.findViewById(R.id.layoutBottom).getVisibility() == View.GONE) {
                loadGoodsListData();
            } else {
                loadBottomGoodsData();
            }
        });

        setEventListener(new EventListener() {
            @Override
            public void callback(Object eventData) {
                // Another screen can ask for a reload by posting this string; autoRefresh runs the
                // refresh listener above.
                if (eventData instanceof String && String.valueOf(eventData).equals("updateHxdGoodsList")) {
                    smartRefreshLayout.autoRefresh();
                }
                if (eventData instanceof SearchRecordPostData) {
                    SearchRecordPostData searchRecordPostData = (SearchRecordPostData) eventData;
                    // Search results are posted as events, so only those whose class name equals
                    // this fragment's host activity are applied; a new keyword reloads both the
                    // filter data and the list, since the available filters depend on the keyword.
                    if (searchRecordPostData.getStrClassName().equals(context.getClass().getName())) {
                        strKey = searchRecordPostData.getStrKey();
                        editText.setText(strKey);
                        loadNewActivity();
                    }
                }
                // Keeps the cart badge in step when the cart count changes elsewhere.
                if (eventData instanceof String && String.valueOf(eventData).equals(AppUtils.UPDATE_CART_NUM)) {
                    AppUtils.initCartNumTxt(context, rootView.findViewById(R.id.txtCartCount));
                }
            }
        });

        // Selects the first tab before the first load so that sortFiled and sortType already hold
        // values when loadGoodsListData builds its request.
        selectedAndUpdateSortUi(1);
        loadNewActivity();
        AppUtils.initCartNumTxt(context, rootView.findViewById(R.id.txtCartCount));

        // Shows the back-to-top arrow once the list has scrolled past one screen
        new NestedScrollViewOneScreenDetector(context, stickyScrollView, new NestedScrollViewOneScreenDetector.OnScrollOneScreenCallback() {
            @Override
            public void onScrolledOneScreen(boolean isScrolledOneScreen) {
                // INVISIBLE rather than GONE keeps the arrow's space in the layout while it is
                // hidden.
                rootView.findViewById(R.id.imgBottomLeftArrow).setVisibility(isScrolledOneScreen ? View.VISIBLE : View.INVISIBLE);
            }
        });

        return rootView;
    }

    /**
     * Starts both requests together; they are asynchronous and run independently, so the first
     * list page may arrive before or after the filter data.
     */
    void loadNewActivity() {
        loadNewFilterPanel();
        loadNewList();
    }

    /**
     * Emptying the three arrays first means a list request made before the filter data returns
     * carries no old filter selections, and the chips fall back to their default labels.
     */
    void loadNewFilterPanel() {
        arraySaleTypesData.clear();
        arrayBrandData.clear();
        arrayCategorysData.clear();
        loadHxdFilterPanelData();
    }

    /**
     * Resetting the page to 1 makes loadGoodsListData treat its response as a first page,
     * replacing the list instead of appending to it.
     */
    void loadNewList() {
        updateSubConditionUi();
        updateHasGoodsUi();
        adapter.setPage(1);
        loadGoodsListData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        EditText et;
        switch (v.getId()) {
            case R.id.editText:
            // Tapping the search box or the search bar opens the search-record view with the
            // current trimmed text; the chosen search later comes back as a SearchRecordPostData
            // event.
            case R.id.layoutSearch:
                et = rootView.findViewById(R.id.editText);
                String str = et.getText().toString().trim();
                AppUtils.showHxdSearchRecord(context, rootView.findViewById(R.id.viewSearchRecord), str);
                break;
            case R.id.layoutCity:
                intent = new Intent(context, PersonalAddressListActivity.class);
                intent.putExtra("confirm_order", true);
                startActivity(intent);
                break;
            // Tab ids passed to selectedAndUpdateSortUi are 1 for recommend, 2 for price and 3 for
            // sales, and that number is sent to the server as sortFiled.
            case R.id.layoutSortRecommend:
                selectedAndUpdateSortUi(1);
                loadNewList();
                break;
            case R.id.layoutSortSales:
                selectedAndUpdateSortUi(3);
                loadNewList();
                break;
            // A repeated tap on the price tab reverses the price direction, because
            // selectedAndUpdateSortUi flips sortType every time it gets 2.
            case R.id.layoutSortPrice:
                selectedAndUpdateSortUi(2);
                loadNewList();
                break;
            case R.id.imgSwitchHasGoods:
                // Flips between 0 and 1; loadNewList then redraws the switch icon through
                // updateHasGoodsUi and requests page 1 with the new value.
                inStock = inStock == 0 ? 1 : 0;
                loadNewList();
                break;
            // The index picks which filter group the popup lists: 0 sale types, 1 brands, 2
            // categories.
            case R.id.layoutConditionProSale:
                showPopupWindowWithSubCondition(0);
                break;
            case R.id.layoutConditionBrand:
                showPopupWindowWithSubCondition(1);
                break;
            case R.id.layoutConditionCategorys:
                showPopupWindowWithSubCondition(2);
                break;
            case R.id.layoutTab04:
                if (filterRootData == null) {
                    UiUtils.toast(context, "筛选数据正在加载");
                } else {
                    // The dialog is created once and reused, then reinitialised with the current
                    // filterRootData on each tap.
                    if (filterPanelDialog == null) {
                        filterPanelDialog = new FilterPanelDialog(context);
                    }
                    filterPanelDialog.init(filterRootData);
                    // The callback takes the dialog's result object as the new filter state and
                    // points all three arrays at its lists, so the chips and the next request both
                    // reflect the panel's selections.
                    filterPanelDialog.setCallbackListener(new FilterPanelDialog.CallbackListener() {
                        @Override
                        public void callback(FilterRootData filterRootData) {
                            FollowGoodsFragment.this.filterRootData = filterRootData;
                            arraySaleTypesData = FollowGoodsFragment.this.filterRootData.getSaleTypes();
                            arrayBrandData = FollowGoodsFragment.this.filterRootData.getBrands();
                            arrayCategorysData = FollowGoodsFragment.this.filterRootData.getCategorys();
                            loadNewList();
                        }
                    });
                }
                break;
            case R.id.imgBottomLeftArrow:
                // Also reached through performClick after a first page loads, which returns the
                // view to the top of the new results.
                if (stickyScrollView != null)
                    stickyScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.layoutBottomLeftCart:
                // When AppUtils.getMemberType returns 1, the cart is not opened and a
                // member-upgrade dialog is shown instead.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                } else {
                    AppUtils.goToCart(context);
                }
                break;

        }
    }

    private void loadGoodsListData() {
        // Captured before the request because the page number is advanced on success, and the
        // callback needs to know which kind of page it asked for.
        boolean isFirstPage = adapter.getPage() == 1;

        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", 15);
        map.put("pageIndex", adapter.getPage());
        PutUserGoods putBean = new PutUserGoods();
        putBean.setAreaCode(UserUtil.getUserAreaCode(context));
        putBean.setInStock(inStock);
        // Each filter group is sent only when at least one entry is selected; with no selection
        // the field is left unset rather than sent empty.
        if (AppUtils.countSelected(arraySaleTypesData) > 0) {
            ArrayList<Integer> array = new ArrayList<>();
            for (FilterSaleTypesData d : arraySaleTypesData) {
                if (d.isSelected()) array.add(d.getValue());
            }
            putBean.setProSaleTypes(MethodUtils.toIntArray(array));
        }
        if (AppUtils.countSelected(arrayBrandData) > 0) {
            ArrayList<Integer> array = new ArrayList<>();
            for (FilterBrandData d : arrayBrandData) {
                if (d.isSelected()) array.add(d.getBrandId());
            }
            putBean.setBrandIds(MethodUtils.toIntArray(array));
        }
        if (AppUtils.countSelected(arrayCategorysData) > 0) {
            ArrayList<String> array = new ArrayList<>();
            for (FilterCategorysData d : arrayCategorysData) {
                // Categories are sent by their code strings, whereas sale types and brands are
                // sent as integer ids.
                if (d.isSelected()) array.add(d.getCode());
            }
            putBean.setCategoryCodes(MethodUtils.toStringArray(array));
        }
        putBean.setKey(strKey);
        putBean.setSortFiled(sortFiled);
        // A direction is sent only for the price tab; every other tab sends 0, so sortType affects
        // the request only while price is selected.
        if (sortFiled == 2) {
            putBean.setSortType(sortType);
        } else {
            putBean.setSortType(0);
        }
        map.put("data", putBean);
        new HttpUtils(context, PersonalAccessor.QueryRGoodsFocusOnListNew, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    // Any code other than "1" is treated as a failure and the server's own message
                    // is shown as a toast.
                    if (!jo.optString("code", "").equals("1")) {
                        UiUtils.toast(context, jo.optString("showMsg"));
                    } else {
                        Gson gson = new Gson();
                        String strData = jo.getJSONObject("pagedData").optString("data", "");
                        final ArrayList<UserGoodsData> array = gson.fromJson(strData, new TypeToken<ArrayList<UserGoodsData>>() {
                        }.getType());
                        if (array == null || array.size() == 0) {
                            // An empty first page clears the list and shows the recommendation
                            // grid, which also switches load-more over to that grid.
                            if (isFirstPage) {
                                adapter.setDatas(new ArrayList<UserGoodsData>());
                                adapter.notifyDataSetChanged();
                                showBottomList(true);
                            }
                            // Any empty page marks the end of the list so load-more stops until a
                            // refresh calls setNoMoreData(false).
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        } else {
                            if (isFirstPage) {
                                // A non-empty first page replaces the data, scrolls back to the
                                // top and hides the recommendations, so load-more returns to the
                                // main list.
                                adapter.setDatas(array);
                                adapter.notifyDataSetChanged();
                                rootView.findViewById(R.id.imgBottomLeftArrow).performClick();
                                showBottomList(false);
                            } else {
                                // Appends after the current items; for example with 15 items shown
                                // and 15 more received, items 15 to 29 are inserted and only those
                                // rows are bound.
                                int size = adapter.getDatas().size();
                                adapter.getDatas().addAll(array);
                                adapter.notifyItemRangeInserted(size, array.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // The page advances only when items arrived, so an empty response
                            // never skips a page number.
                            adapter.setPage(adapter.getPage() + 1);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs after the success path and after a parse error alike, so the load-more
                    // indicator is closed on every response, not only on success.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A failed request closes the indicator with the failed state so the user can pull
                // again.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(map, 2);
    }

    private void loadHxdFilterPanelData() {
        Map<String, Object> map = new HashMap<>();
        // Asks for up to 999 entries with only the area code and keyword, so the filter options
        // cover the whole result set rather than a single page.
        map.put("pageSize", 999);
        map.put("pageIndex", 1);
        PutUserGoods putBean = new PutUserGoods();
        putBean.setAreaCode(UserUtil.getUserAreaCode(context));
        putBean.setKey(strKey);
        map.put("data", putBean);
        new HttpUtils(context, PersonalAccessor.QueryRGoodsFocusOnListNewFilter, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    if (jo.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        filterRootData = gson.fromJson(jo.getString("data"), new TypeToken<FilterRootData>() {
                        }.getType());
                        // The arrays are replaced with the server's lists, so selection flags
                        // start from whatever the response carries and any earlier selection is
                        // lost.
                        arraySaleTypesData = filterRootData.getSaleTypes();
                        arrayBrandData = filterRootData.getBrands();
                        arrayCategorysData = filterRootData.getCategorys();
                        updateSubConditionUi();
                    }
                } catch (Exception e) {
                    // A parse error or an unsuccessful code leaves filterRootData unchanged, and a
                    // failed request is ignored, so the chips stay inert if the first load never
                    // succeeds.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * For each of the three groups, the chip shows the selected names joined by commas (two brands
     * A and B show as "A,B") in the highlight style, or the default label in the plain style when
     * none is selected.
     */
    void updateSubConditionUi() {
        // Before the filter data first loads there is nothing to show, so the chips keep their
        // layout defaults.
        if (filterRootData == null)
            return;

        ArrayList<String> array01 = new ArrayList<>();
        for (FilterSaleTypesData data : arraySaleTypesData) {
            if (data.isSelected()) array01.add(data.getText());
        }
        if (array01.size() > 0) {
            ((TextView) rootView.findViewById(R.id.txtConditionProSale)).setText(String.join(",", array01));
            ((TextView) rootView.findViewById(R.id.txtConditionProSale)).setTextColor(Color.parseColor("#F2781A"));
            rootView.findViewById(R.id.layoutConditionProSale).setBackgroundResource(R.drawable.bg_dnuhda_on);
            ((ImageView) rootView.findViewById(R.id.imgConditionProSaleArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) rootView.findViewById(R.id.txtConditionProSale)).setText("销售方式");
            ((TextView) rootView.findViewById(R.id.txtConditionProSale)).setTextColor(Color.parseColor("#333333"));
            rootView.findViewById(R.id.layoutConditionProSale).setBackgroundResource(R.drawable.bg_dnuhda);
            ((ImageView) rootView.findViewById(R.id.imgConditionProSaleArrow)).setImageResource(R.drawable.icon_djiaii2);
        }

        ArrayList<String> array02 = new ArrayList<>();
        for (FilterBrandData data : arrayBrandData) {
            if (data.isSelected()) array02.add(data.getBrandName());
        }
        if (array02.size() > 0) {
            ((TextView) rootView.findViewById(R.id.txtConditionBrand)).setText(String.join(",", array02));
            ((TextView) rootView.findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#F2781A"));
            rootView.findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dnuhda_on);
            ((ImageView) rootView.findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) rootView.findViewById(R.id.txtConditionBrand)).setText("品牌");
            ((TextView) rootView.findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#333333"));
            rootView.findViewById(R.id.layoutConditionBrand).setBackgroundResource(R.drawable.bg_dnuhda);
            ((ImageView) rootView.findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii2);
        }

        ArrayList<String> array03 = new ArrayList<>();
        for (FilterCategorysData data : arrayCategorysData) {
            if (data.isSelected()) array03.add(data.getName());
        }
        if (array03.size() > 0) {
            ((TextView) rootView.findViewById(R.id.txtConditionCategorys)).setText(String.join(",", array03));
            ((TextView) rootView.findViewById(R.id.txtConditionCategorys)).setTextColor(Color.parseColor("#F2781A"));
            rootView.findViewById(R.id.layoutConditionCategorys).setBackgroundResource(R.drawable.bg_dnuhda_on);
            ((ImageView) rootView.findViewById(R.id.imgConditionCategorysArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) rootView.findViewById(R.id.txtConditionCategorys)).setText("分类");
            ((TextView) rootView.findViewById(R.id.txtConditionCategorys)).setTextColor(Color.parseColor("#333333"));
            rootView.findViewById(R.id.layoutConditionCategorys).setBackgroundResource(R.drawable.bg_dnuhda);
            ((ImageView) rootView.findViewById(R.id.imgConditionCategorysArrow)).setImageResource(R.drawable.icon_djiaii2);
        }
    }

    /**
     * Only the icon changes here; the value itself is flipped in onClick and sent by
     * loadGoodsListData.
     */
    void updateHasGoodsUi() {
        if (inStock == 1) {
            ((ImageView) rootView.findViewById(R.id.imgSwitchHasGoods)).setImageResource(R.drawable.icon_s_h_g_on);
        } else {
            ((ImageView) rootView.findViewById(R.id.imgSwitchHasGoods)).setImageResource(R.drawable.icon_s_h_g_off);
        }
    }

    /**
     * Builds a three-column popup of one filter group, editing copies of its entries, so nothing
     * changes until the confirm button writes the choices back.
     */
    void showPopupWindowWithSubCondition(int index) {
        if (filterRootData == null)
            return;

        PopupWindow window = new PopupWindow(context);
        @SuppressLint("InflateParams") View popupView = LayoutInflater.from(context).inflate(R.layout.popup_filter_condition, null);
        RecyclerView popupRecyclerView;
        FilterConditionPopAdapter adpter;
        popupRecyclerView = popupView.findViewById(R.id.recyclerView);
        popupRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        ArrayList<HxdSubConditionPopData> arrayRrData = new ArrayList<>();
        // Each entry is copied into a common item type with an integer id, its name and its
        // current selection, so one adapter can serve all three groups.
        switch (index) {
            case 0:
                for (FilterSaleTypesData data : arraySaleTypesData) {
                    HxdSubConditionPopData object = new HxdSubConditionPopData();
                    object.setId(data.getValue());
                    object.setName(data.getText());
                    object.setSelect(data.isSelected());
                    arrayRrData.add(object);
                }
                break;
            case 1:
                for (FilterBrandData data : arrayBrandData) {
                    HxdSubConditionPopData object = new HxdSubConditionPopData();
                    object.setId(data.getBrandId());
                    object.setName(data.getBrandName());
                    object.setSelect(data.isSelected());
                    arrayRrData.add(object);
                }
                break;
            case 2:
                for (FilterCategorysData data : arrayCategorysData) {
                    HxdSubConditionPopData object = new HxdSubConditionPopData();
                    // Category codes are parsed as integers to serve as ids; a code that is not a
                    // plain integer makes parseInt throw NumberFormatException here.
                    object.setId(Integer.parseInt(data.getCode()));
                    object.setName(data.getName());
                    object.setSelect(data.isSelected());
                    arrayRrData.add(object);
                }
                break;
        }
        adpter = new FilterConditionPopAdapter(context, arrayRrData);
        popupRecyclerView.setAdapter(adpter);

        // The reset button clears only the popup's copies; the real selections are unchanged until
        // confirm is pressed.
        popupView.findViewById(R.id.txt01).setOnClickListener(view -> {
            for (HxdSubConditionPopData data : adpter.getDatas()) {
                data.setSelect(false);
                adpter.notifyDataSetChanged();
            }
        });
        // On confirm, each source entry takes the selection of the copy with the same id, after
        // which the list is reloaded from page 1 and the popup closes.
        popupView.findViewById(R.id.txt02).setOnClickListener(view -> {
            switch (index) {
                case 0:
                    for (FilterSaleTypesData data : arraySaleTypesData) {
                        for (HxdSubConditionPopData data2 : adpter.getDatas()) {
                            if (data.getValue() == data2.getId()) {
                                data.setSelected(data2.isSelect());
                            }
                        }
                    }
                    break;
                case 1:
                    for (FilterBrandData data : arrayBrandData) {
                        for (HxdSubConditionPopData data2 : adpter.getDatas()) {
                            if (data.getBrandId() == data2.getId()) {
                                data.setSelected(data2.isSelect());
                            }
                        }
                    }
                    break;
                case 2:
                    for (FilterCategorysData data : arrayCategorysData) {
                        for (HxdSubConditionPopData data2 : adpter.getDatas()) {
                            if (Integer.parseInt(data.getCode()) == data2.getId()) {
                                data.setSelected(data2.isSelect());
                            }
                        }
                    }
                    break;
            }
            loadNewList();
            window.dismiss();
        });
        // Tapping this view closes the popup without applying anything, so edits made in it are
        // discarded.
        popupView.findViewById(R.id.view).setOnClickListener(view -> window.dismiss());
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        window.setContentView(popupView);
        // A focusable window with a background drawable set is what lets PopupWindow close on a
        // touch outside it or a back press.
        window.setFocusable(true);
        window.setBackgroundDrawable(new ColorDrawable());
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup opens 300 ms after the tap, anchored below the filter-chip row, through a
        // Handler on the calling thread's looper.
        new Handler().postDelayed(() -> window.showAsDropDown(rootView.findViewById(R.id.layoutSubCondition)), 300);
    }

    /**
     * Resets all three sort labels and the price icon to their unselected look, then highlights
     * the chosen tab and sets sortFiled and sortType for the next request.
     */
    @SuppressLint("NonConstantResourceId")
    void selectedAndUpdateSortUi(int id) {
        int[] array = {R.id.txtSortRecommend, R.id.txtSortPrice, R.id.txtSortSales};
        for (int i : array) {
            ((TextView) rootView.findViewById(i)).getPaint().setFakeBoldText(false);
            ((TextView) rootView.findViewById(i)).setTextColor(Color.parseColor("#666666"));
        }
        ((ImageView) rootView.findViewById(R.id.imgSortPrice)).setImageResource(R.drawable.icon_hxd_tab_pt);

        // Stored before the parameter is reused to hold the chosen label's view id.
        sortFiled = id;
        switch (id) {
            // Recommend and sales always set sortType to 1, so the next price tap flips it to 0;
            // for example recommend, then price gives 0 with the icon_hxd_tab_j icon, and price
            // again gives 1 with icon_hxd_tab_s.
            case 1:
                id = R.id.txtSortRecommend;
                sortType = 1;
                break;
            case 2:
                id = R.id.txtSortPrice;
                // Price sort toggles between the two directions on each tap
                sortType = sortType == 0 ? 1 : 0;
                ((ImageView) rootView.findViewById(R.id.imgSortPrice)).setImageResource(sortType == 1 ? R.drawable.icon_hxd_tab_s : R.drawable.icon_hxd_tab_j);
                break;
            case 3:
                id = R.id.txtSortSales;
                sortType = 1;
                break;
            // Any other value leaves sortType as it was and highlights no label, since 0 is
            // checked below.
            default:
                id = 0;
                break;
        }
        if (id != 0) {
            ((TextView) rootView.findViewById(id)).getPaint().setFakeBoldText(true);
            ((TextView) rootView.findViewById(id)).setTextColor(Color.parseColor("#F2781A"));
        }
    }

    /**
     * Showing the grid restarts its paging at page 1 and fetches at once; hiding it sends
     * load-more back to the main list.
     */
    void showBottomList(boolean isShow) {
        if (isShow) {
            rootView.findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
            adapterBottom.setPage(1);
            loadBottomGoodsData();
        } else {
            rootView.findViewById(R.id.layoutBottom).setVisibility(View.GONE);
        }
    }

    private void loadBottomGoodsData() {
        boolean isFirstPage = adapterBottom.getPage() == 1;
        Map<String, Object> map = new HashMap<>();
        // The grid's page index is sent as a string, while the main list sends an integer.
        map.put("pageIndex", String.valueOf(adapterBottom.getPage()));
        map.put("pageSize", 20);
        map.put("data", new Put20Data(UserUtil.getUserAreaCode(context), ""));
        new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jo = new JSONObject(result);
                    String code = jo.optString("code", "");
                    // An unsuccessful code returns early, but the finally block still closes the
                    // load-more indicator.
                    if (!code.equals("1"))
                        return;

                    Gson gson = new Gson();
                    JSONObject jsonObject = jo.getJSONObject("pagedData");
                    String strData = jsonObject.getString("data");
                    ArrayList<RecommendedForYouData> arrayData = gson.fromJson(strData, new TypeToken<ArrayList<RecommendedForYouData>>() {
                    }.getType());

                    if (arrayData == null || arrayData.size() == 0) {
                        if (isFirstPage) {
                            // On a first page a new adapter is installed, empty when nothing came
                            // back, instead of updating the old one in place; the field is
                            // replaced so later appends go to the adapter that is now attached.
                            adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<>());
                            recyclerViewBottom.setAdapter(adapterBottom);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                    } else {
                        if (isFirstPage) {
                            adapterBottom = new RecommendedForYouAdapter(context, arrayData);
                            recyclerViewBottom.setAdapter(adapterBottom);
                        } else {
                            // Later pages are appended after the current items, and the page
                            // advances only when items arrived.
                            int size = adapterBottom.getDatas().size();
                            adapterBottom.getDatas().addAll(arrayData);
                            adapterBottom.notifyItemRangeInserted(size, arrayData.size());
                        }
                        smartRefreshLayout.setNoMoreData(false);
                        adapterBottom.setPage(adapterBottom.getPage() + 1);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(map, 2);
    }

    /**
     * The three selectable filter groups shared by the list request, the chip labels, the popups
     * and the panel dialog; they are cleared by loadNewFilterPanel and replaced wholesale by the
     * filter response or the dialog's result.
     */
    ArrayList<FilterSaleTypesData> arraySaleTypesData = new ArrayList<>();
    ArrayList<FilterBrandData> arrayBrandData = new ArrayList<>();
    ArrayList<FilterCategorysData> arrayCategorysData = new ArrayList<>();
    /**
     * Created on the first tap of the filter panel tab and reused after that.
     */
    FilterPanelDialog filterPanelDialog;


}
