/*
 * Shows a searchable, sortable and filterable list of goods the user has bought before, and below
 * it a recommended-goods grid that appears only when the first page of that list comes back empty.
 * onCreate wires the views and the event listener, selects the recommended sort, then calls
 * loadNewActivity, which fetches the filter panel data and the first page of the list. Sorting,
 * the in-stock toggle, the filter popups and a new search all end in loadNewList, which redraws
 * the filter and stock controls, resets the list adapter to page 1 and requests again. The filter
 * lists, sort fields, search key and inStock flag are shared state that loadGoodsListData reads to
 * build each request, and the pull-up handler pages whichever list is showing.
 */
package com.allatro.huimaimai.activity;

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
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//常购商品列表页
public class GoodsListWithAlwayBuyActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Kept as a field so the lambdas and anonymous HTTP callbacks below can pass the activity as a
     * Context without writing GoodsListWithAlwayBuyActivity.this.
     */
    private Context context = this;

    private EditText editText;
    private SmartRefreshLayout smartRefreshLayout;
    private StickyScrollView stickyScrollView; //父容器
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewBottom;
    private UserGoodsAdapter adapter;
    private RecommendedForYouAdapter adapterBottom;

    /**
     * Sent as the key in both the list request and the filter panel request; it only changes when
     * a search record event addressed to this class arrives.
     */
    private String strKey = ""; //当前搜索关键词
    /**
     * Stays null until the first onResume records the current area code; later resumes compare
     * against it to detect a changed delivery address.
     */
    private String AREA_CODE = null; //记录地址
    /**
     * Set by selectedAndUpdateSortUi: 1 for the recommended and sales sorts, and flipped between 0
     * and 1 on each price tap; the request carries it only for the price sort.
     */
    private int sortType; //排序方式
    private int sortFiled; //排序字段 1：推荐排序  2：价格排序 3: 销量排序
    /**
     * Flipped between 0 and 1 by the in-stock switch, sent as-is in every list request, and read
     * by updateHasGoodsUi to pick the switch icon.
     */
    private int inStock = 0; //0：所有商品  1：有货商品

    /**
     * Created lazily on the first tap of the filter tab, then reused and re-initialised with the
     * current filterRootData on each later tap.
     */
    private FilterPanelDialog filterPanelDialog;
    /**
     * Null until the filter panel request succeeds; while null, the filter tab only shows a toast,
     * and the condition UI and the sub-condition popups do nothing.
     */
    private FilterRootData filterRootData;

    //筛选条件数据
    private ArrayList<FilterSaleTypesData> arraySaleTypesData = new ArrayList<>();
    /**
     * Each filter item carries its own selected flag, so these lists are both the options shown in
     * the popups and the selection that loadGoodsListData turns into request arrays.
     */
    private ArrayList<FilterBrandData> arrayBrandData = new ArrayList<>();
    private ArrayList<FilterCategorysData> arrayCategorysData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because each of those lookups
        // searches this content view.
        setContentView(R.layout.activity_goods_list_with_alway_buy);

        // Draws the status bar over the content with light icons, so the next step pads the top
        // layout down by the status bar height to keep it visible.
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();

        //上方垫高
        View layoutTop = findViewById(R.id.layoutTop);
        UltimateBarX.addStatusBarTopPadding(layoutTop);

        // initView must run before selectedAndUpdateSortUi and loadNewActivity, because
        // loadNewList calls adapter.setPage and would fail while the adapter is still null.
        initView();
        initEventBus();
        // Sets sortFiled to 1 and sortType to 1 before the first request, so the first page is
        // always asked for in the recommended sort.
        selectedAndUpdateSortUi(1); //推荐排序
        loadNewActivity();
        // Reads the stored cart count into the badge once here; the event listener below redraws
        // it whenever an UPDATE_CART_NUM event arrives.
        AppUtils.initCartNumTxt(context, findViewById(R.id.txtCartCount)); //初始化购物车数量与ui显示

        //判断父容器第一屏是否已经滑到底部，是的话展示一个返回顶部箭头
        new NestedScrollViewOneScreenDetector(context, stickyScrollView, isMax -> {
            // The detector reports true once the first screen of the scroll view has been scrolled
            // past; the back-to-top arrow is then shown, and otherwise it is hidden but keeps its
            // space.
            View view = findViewById(R.id.imgBottomLeftArrow);
            if (view != null) view.setVisibility(isMax ? View.VISIBLE : View.INVISIBLE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The city label is refreshed on every resume, so a city picked on the address list page
        // shows up when the user comes back here.
        TextView textView = findViewById(R.id.txtCity);
        if (textView != null) textView.setText(UserUtil.getUserAddressCity(context)); //顶部选择地址处
        //判断地址是否改变，如果改变刷新商品列表
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            // First resume: only remember the area code; the list was already requested from
            // onCreate, so there is nothing to reload yet.
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            AREA_CODE = UserUtil.getUserAreaCode(context);
            // autoRefresh triggers the refresh listener set in initView, which reloads only the
            // bought list through loadNewList; the filter panel data is not fetched again.
            if (smartRefreshLayout != null) smartRefreshLayout.autoRefresh();
        }
    }

    private void initView() {
        editText = findViewById(R.id.editText);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView); //父容器
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewBottom = findViewById(R.id.recyclerViewBottom);
        // The main list uses a vertical linear layout, and the recommended grid below uses two
        // staggered columns; both adapters start empty and fill from the network callbacks.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new UserGoodsAdapter(context, new ArrayList<>());
        // Adapter type 2 is passed straight to UserGoodsAdapter, which decides what it means for
        // how rows are drawn.
        adapter.setAdapterType(2);
        recyclerView.setAdapter(adapter);
        recyclerViewBottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewBottom.setAdapter(adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<>()));
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clearing the no-more-data state first lets pull-up loading work again after a
            // previous list reported its last page.
            refreshLayout.setNoMoreData(false);
            loadNewList();
            // finishRefresh runs right after the request is queued, so the refresh header closes
            // before the response arrives; the list fills in later from the callback.
            refreshLayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The bottom layout is hidden while the bought list has data, so pull-up pages the
            // bought list; once it is visible (the first page was empty) pull-up pages the
            // recommended grid instead.
            View view = findViewById(R.id.layoutBottom);
            if (view != null && view.getVisibility() == View.GONE) {
                loadGoodsListData();
            } else {
                loadBottomGoodsData(); //加载更多-猜你喜欢
            }
        });
    }

    private void initEventBus() {
        // Handles three events: a goods-list refresh request, a search keyword coming back from
        // the search record view, and a cart count change; any other event is ignored.
        setEventListener(param -> {

            //刷新商品列表
            if (param instanceof String && String.valueOf(param).equals("updateHxdGoodsList")) {
                if (smartRefreshLayout != null) smartRefreshLayout.autoRefresh();
            }

            //搜索关键词回传
            if (param instanceof SearchRecordPostData) {
                SearchRecordPostData searchRecordPostData = (SearchRecordPostData) (param);
                // The search record view is shared by several pages, so a keyword is applied only
                // when the event names this activity's class, and other pages' searches are
                // skipped.
                if (searchRecordPostData.getStrClassName().equals(context.getClass().getName())) {
                    strKey = searchRecordPostData.getStrKey();
                    if (editText != null) editText.setText(strKey);
                    // A new keyword changes both the available filter options and the results, so
                    // both the filter panel and the list are reloaded.
                    loadNewActivity(); //顶部筛选区域、商品列表一起刷新
                }
            }

            //刷新购物车数量
            if (param instanceof String && String.valueOf(param).equals(AppUtils.UPDATE_CART_NUM)) {
                AppUtils.initCartNumTxt(context, findViewById(R.id.txtCartCount)); //初始化购物车数量与ui显示
            }
        });
    }

    private void loadNewActivity() {
        // The filter request is asynchronous, so the list request started on the next line is
        // built from the lists just cleared and carries no sale type, brand or category filter.
        loadNewFilterPanel(); //顶部筛选区域
        loadNewList(); //底部商品列表
    }

    private void loadNewFilterPanel() {
        //清空顶部筛选条件
        arraySaleTypesData.clear();
        arrayBrandData.clear();
        arrayCategorysData.clear();

        //刷新顶部筛选条件
        loadHxdFilterPanelData();
    }

    private void loadNewList() {
        // Redraws the condition labels and the stock switch from the current state before the
        // request, so the controls match the filters being sent.
        updateSubConditionUi(); //更新筛选条件ui
        updateHasGoodsUi(); //更新切换有货ui
        // Page 1 makes loadGoodsListData treat the response as a reload that replaces the rows
        // instead of appending them.
        adapter.setPage(1); //记录加载的页数
        loadGoodsListData(); //更新底部商品列表
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.editText:
            case R.id.layoutSearch:
                // Opens the search record view with the current text box content; the chosen
                // keyword comes back as a SearchRecordPostData event handled in initEventBus.
                AppUtils.showHxdSearchRecord(context, findViewById(R.id.viewSearchRecord), editText != null ? editText.getText().toString().trim() : "");
                break;
            //综合
            case R.id.layoutSortRecommend:
                // Each sort tab first updates sortFiled and sortType and its own highlight, then
                // reloads from page 1 with the new order.
                selectedAndUpdateSortUi(1); //推荐排序
                loadNewList(); //底部列表刷新
                break;
            //销量
            case R.id.layoutSortSales:
                selectedAndUpdateSortUi(3); //销量排序
                loadNewList(); //底部列表刷新
                break;
            //价格
            case R.id.layoutSortPrice:
                // Tapping price again while it is already selected flips sortType, so repeated
                // taps switch the price order, as traced in selectedAndUpdateSortUi.
                selectedAndUpdateSortUi(2); //价格排序
                loadNewList(); //底部列表刷新
                break;
            //筛选
            case R.id.layoutTab04:
                if (filterRootData != null) {
                    // The callback replaces filterRootData and all three lists with what the
                    // dialog returns, so the next loadNewList sends the dialog's selections.
                    if (filterPanelDialog == null) filterPanelDialog = new FilterPanelDialog(context);
                    filterPanelDialog.init(filterRootData);
                    filterPanelDialog.setCallbackListener((FilterRootData responseData) -> {
                        filterRootData = responseData;
                        arraySaleTypesData = filterRootData.getSaleTypes();
                        arrayBrandData = filterRootData.getBrands();
                        arrayCategorysData = filterRootData.getCategorys();
                        loadNewList(); //底部列表刷新
                    });
                } else {
                    UiUtils.toast(context, "筛选数据正在加载");
                }
                break;
            case R.id.imgSwitchHasGoods:
                // Toggles between all goods (0) and in-stock goods only (1); loadNewList then
                // redraws the switch icon and requests page 1 again.
                inStock = inStock == 0 ? 1 : 0;
                loadNewList(); //底部列表刷新
                break;
            case R.id.layoutConditionProSale:
                // The argument picks which filter group the popup lists: 0 sale types, 1 brands, 2
                // categories.
                showPopupWindowWithSubCondition(0);
                break;
            case R.id.layoutConditionBrand:
                showPopupWindowWithSubCondition(1);
                break;
            case R.id.layoutConditionCategorys:
                showPopupWindowWithSubCondition(2);
                break;
            case R.id.imgBottomLeftArrow:
                if (stickyScrollView != null) stickyScrollView.smoothScrollTo(0, 0);
                break;
            case R.id.layoutBottomLeftCart:
                // A member type of 1 gets the member update dialog and the cart is not opened; any
                // other type goes straight to the cart.
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                AppUtils.goToCart(context);
                break;
            case R.id.layoutCity:
                // The confirm_order extra is passed to the address list page; the new address is
                // picked up by onResume when the user returns here.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true)); //地址列表页
                break;
        }
    }

    //获取常购商品列表数据
    private void loadGoodsListData() {
        // Captured before the request so the callback knows whether to replace the rows or append
        // them, even though the page number changes after a success.
        boolean isReload = adapter.getPage() == 1; //是否重新加载第一页
        HashMap<String, Object> params = new HashMap<>();
        // Fifteen rows per page; pageIndex is the adapter's next page, which starts at 1 and moves
        // up by one after each non-empty response.
        params.put("pageSize", 15);
        params.put("pageIndex", adapter.getPage());

        PutUserGoods put = new PutUserGoods();
        put.setAreaCode(UserUtil.getUserAreaCode(context));
        put.setInStock(inStock); //0：所有商品  1：有货商品

        //销售方式类型
        if (AppUtils.countSelected(arraySaleTypesData) > 0) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (FilterSaleTypesData filterSaleTypesData : arraySaleTypesData) {
                if (filterSaleTypesData.isSelected()) arrayList.add(filterSaleTypesData.getValue());
            }
            put.setProSaleTypes(MethodUtils.toIntArray(arrayList));
        } else {
            put.setProSaleTypes(new int[]{});
        }

        //品牌id
        if (AppUtils.countSelected(arrayBrandData) > 0) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (FilterBrandData filterBrandData : arrayBrandData) {
                if (filterBrandData.isSelected()) arrayList.add(filterBrandData.getBrandId());
            }
            put.setBrandIds(MethodUtils.toIntArray(arrayList));
        } else {
            put.setBrandIds(new int[]{});
        }

        //分类编码
        if (AppUtils.countSelected(arrayCategorysData) > 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (FilterCategorysData filterCategorysData : arrayCategorysData) {
                if (filterCategorysData.isSelected()) arrayList.add(filterCategorysData.getCode());
            }
            // Category codes are sent as strings here, while sale types and brands are sent as int
            // arrays.
            put.setCategoryCodes(MethodUtils.toStringArray(arrayList));
        } else {
            put.setCategoryCodes(new String[]{});
        }

        put.setKey(strKey); //当前搜索关键词
        put.setSortFiled(sortFiled); //排序字段 1：推荐排序  2：价格排序 3: 销量排序
        // The sort direction is sent only for the price sort; for the recommended and sales sorts
        // it is forced to 0, whatever sortType holds.
        if (sortFiled == 2) {
            put.setSortType(sortType); //仅价格排序时传排序方式
        } else {
            put.setSortType(0);
        }
        params.put("data", put);

        // The bought-goods endpoint returns rows under pagedData.data; a code of "1" is treated as
        // success and any other code shows the server's showMsg text.
        new HttpUtils(context, PersonalAccessor.RGetBoughtGoodsNewV2, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject dataObj = jsonObject.getJSONObject("pagedData");
                        Gson gson = new Gson();
                        // A missing data field becomes an empty string, which Gson turns into
                        // null, so it ends up in the same empty-page branch as an empty array.
                        ArrayList<UserGoodsData> datas = gson.fromJson(dataObj.optString("data", ""), new TypeToken<ArrayList<UserGoodsData>>() {
                        }.getType());
                        if (datas != null && datas.size() != 0) {
                            // First page with rows: replace the adapter contents, scroll back to
                            // the top and hide the recommended grid, so pull-up keeps paging this
                            // list.
                            if (isReload) {
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();

                                //滚动到顶部
                                View view = findViewById(R.id.imgBottomLeftArrow);
                                if (view != null) {
                                    // performClick runs the arrow's click handling, which onClick
                                    // turns into a smooth scroll of the sticky scroll view back to
                                    // the top.
                                    view.performClick();
                                }

                                showBottomList(false); //是否显示底部商品列表 true-显示  false-隐藏
                            } else {
                                // Appending: with 15 rows already shown and 15 more returned,
                                // oldPosition is 15, and rows 15 to 29 are announced as inserted
                                // instead of redrawing the whole list.
                                int oldPosition = adapter.getDatas().size();
                                adapter.getDatas().addAll(datas);
                                adapter.notifyItemRangeInserted(oldPosition, datas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // Only a non-empty page moves the page on: after page 1 returns rows
                            // the next pull-up asks for page 2, while an empty page leaves the
                            // number unchanged.
                            adapter.setPage(adapter.getPage() + 1); //加载下一页
                            return;
                        }

                        //第一页数据为空
                        if (isReload) {
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();

                            showBottomList(true); //是否显示底部商品列表 true-显示  false-隐藏
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();

                        UiUtils.toast(context, "没有更多了");
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // The finally block runs even after the early return above, so the load-more
                    // footer is always closed, whether the response had rows, none, a failure code
                    // or a parse error.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A failed request only closes the load-more footer; the rows and page number stay
                // as they were, so the next pull-up asks for the same page again.
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(params, 2);
    }

    //获取筛选数据信息
    private void loadHxdFilterPanelData() {
        HashMap<String, Object> params = new HashMap<>();
        // Asks for up to 999 rows on one page with no filters, so the response describes every
        // sale type, brand and category available for the current key and area.
        params.put("pageSize", 999);
        params.put("pageIndex", 1);

        PutUserGoods put = new PutUserGoods();
        put.setAreaCode(UserUtil.getUserAreaCode(context));
        put.setKey(strKey);
        put.setProSaleTypes(new int[]{});
        put.setBrandIds(new int[]{});
        put.setCategoryCodes(new String[]{});
        params.put("data", put);

        // Null is passed where the list requests pass CANCELABLE_FALSE; the failure callback is
        // empty, so a failed filter request leaves filterRootData as it was.
        new HttpUtils(context, PersonalAccessor.RGetBoughtGoodsNewV2Filter, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        // On success the whole filter state is replaced, and the three lists now
                        // come from the new root data, with whatever selections the server marks.
                        filterRootData = gson.fromJson(jsonObject.getString("data"), new TypeToken<FilterRootData>() {
                        }.getType());
                        // These lists drive the popups and the requests; if the response has no
                        // data field, getString throws and the catch only logs it.
                        arraySaleTypesData = filterRootData.getSaleTypes();
                        arrayBrandData = filterRootData.getBrands();
                        arrayCategorysData = filterRootData.getCategorys();

                        //更新筛选条件ui
                        updateSubConditionUi();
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

    private void updateSubConditionUi() {
        // Until the filter data has arrived the labels keep their layout defaults, because the
        // lists are empty or cleared at that point anyway.
        if (filterRootData == null) return;
        ArrayList<String> arrayList;

        // -------------------------销售方式-------------------------
        arrayList = new ArrayList<>();
        for (FilterSaleTypesData filterSaleTypesData : arraySaleTypesData) {
            // Selected entries are shown joined by commas, for example two selected brands become
            // "A,B", and the highlighted background and arrow are used; with none selected the
            // group's default label and plain style come back.
            if (filterSaleTypesData.isSelected()) arrayList.add(filterSaleTypesData.getText());
        }
        TextView txtConditionProSale = findViewById(R.id.txtConditionProSale);
        ImageView imgConditionProSaleArrow = findViewById(R.id.imgConditionProSaleArrow);
        View layoutConditionProSale = findViewById(R.id.layoutConditionProSale);
        if (arrayList.size() > 0) {
            if (txtConditionProSale != null) {
                txtConditionProSale.setText(String.join(",", arrayList));
                txtConditionProSale.setTextColor(Color.parseColor("#F2781A"));
            }
            if (layoutConditionProSale != null) layoutConditionProSale.setBackgroundResource(R.drawable.bg_dnuhda_on);
            if (imgConditionProSaleArrow != null) imgConditionProSaleArrow.setImageResource(R.drawable.icon_djiaii);
        } else {
            if (txtConditionProSale != null) {
                txtConditionProSale.setText("销售方式");
                txtConditionProSale.setTextColor(Color.parseColor("#333333"));
            }
            if (layoutConditionProSale != null) layoutConditionProSale.setBackgroundResource(R.drawable.bg_dnuhda);
            if (imgConditionProSaleArrow != null) imgConditionProSaleArrow.setImageResource(R.drawable.icon_djiaii2);
        }

        // -------------------------品牌-------------------------
        arrayList = new ArrayList<>();
        // Same labelling as the sale type group, using brand names.
        for (FilterBrandData filterBrandData : arrayBrandData) {
            if (filterBrandData.isSelected()) arrayList.add(filterBrandData.getBrandName());
        }
        TextView txtConditionBrand = findViewById(R.id.txtConditionBrand);
        ImageView imgConditionBrandArrow = findViewById(R.id.imgConditionBrandArrow);
        View layoutConditionBrand = findViewById(R.id.layoutConditionBrand);
        if (arrayList.size() > 0) {
            if (txtConditionBrand != null) {
                txtConditionBrand.setText(String.join(",", arrayList));
                txtConditionBrand.setTextColor(Color.parseColor("#F2781A"));
            }
            if (layoutConditionBrand != null) layoutConditionBrand.setBackgroundResource(R.drawable.bg_dnuhda_on);
            if (imgConditionBrandArrow != null) imgConditionBrandArrow.setImageResource(R.drawable.icon_djiaii);
        } else {
            if (txtConditionBrand != null) {
                txtConditionBrand.setText("品牌");
                txtConditionBrand.setTextColor(Color.parseColor("#333333"));
            }
            if (layoutConditionBrand != null) layoutConditionBrand.setBackgroundResource(R.drawable.bg_dnuhda);
            if (imgConditionBrandArrow != null) imgConditionBrandArrow.setImageResource(R.drawable.icon_djiaii2);
        }

        // -------------------------分类-------------------------
        arrayList = new ArrayList<>();
        // Same labelling again, using category names.
        for (FilterCategorysData filterCategorysData : arrayCategorysData) {
            if (filterCategorysData.isSelected()) arrayList.add(filterCategorysData.getName());
        }
        TextView txtConditionCategorys = findViewById(R.id.txtConditionCategorys);
        ImageView imgConditionCategorysArrow = findViewById(R.id.imgConditionCategorysArrow);
        View layoutConditionCategorys = findViewById(R.id.layoutConditionCategorys);
        if (arrayList.size() > 0) {
            if (txtConditionCategorys != null) {
                txtConditionCategorys.setText(String.join(",", arrayList));
                txtConditionCategorys.setTextColor(Color.parseColor("#F2781A"));
            }
            if (layoutConditionCategorys != null) layoutConditionCategorys.setBackgroundResource(R.drawable.bg_dnuhda_on);
            if (imgConditionCategorysArrow != null) imgConditionCategorysArrow.setImageResource(R.drawable.icon_djiaii);
        } else {
            if (txtConditionCategorys != null) {
                txtConditionCategorys.setText("分类");
                txtConditionCategorys.setTextColor(Color.parseColor("#333333"));
            }
            if (layoutConditionCategorys != null) layoutConditionCategorys.setBackgroundResource(R.drawable.bg_dnuhda);
            if (imgConditionCategorysArrow != null) imgConditionCategorysArrow.setImageResource(R.drawable.icon_djiaii2);
        }
    }

    private void updateHasGoodsUi() {
        // The switch icon follows inStock directly; the image view must exist in the layout,
        // because the cast result is used without a null check.
        if (inStock == 1) {
            ((ImageView) findViewById(R.id.imgSwitchHasGoods)).setImageResource(R.drawable.icon_s_h_g_on);
        } else {
            ((ImageView) findViewById(R.id.imgSwitchHasGoods)).setImageResource(R.drawable.icon_s_h_g_off);
        }
    }

    private void showPopupWindowWithSubCondition(int subConditionPosition) { //二级筛选弹窗 0-销售方式 1-品牌 2-分类
        // Popups are shown only once filter data exists; before that, tapping a condition does
        // nothing.
        if (filterRootData == null) return;

        //二级弹窗
        PopupWindow popupWindow = new PopupWindow(context);
        View conentView = LayoutInflater.from(context).inflate(R.layout.popup_filter_condition, null);
        RecyclerView recyclerView = conentView.findViewById(R.id.recyclerView);
        // The options are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        //弹窗adapter
        ArrayList<HxdSubConditionPopData> arrayList = new ArrayList<>();
        switch (subConditionPosition) {
            case 0:
                for (FilterSaleTypesData filterSaleTypesData : arraySaleTypesData) {
                    HxdSubConditionPopData hxdSubConditionPopData = new HxdSubConditionPopData();
                    hxdSubConditionPopData.setId(filterSaleTypesData.getValue());
                    hxdSubConditionPopData.setName(filterSaleTypesData.getText());
                    hxdSubConditionPopData.setSelect(filterSaleTypesData.isSelected());
                    arrayList.add(hxdSubConditionPopData);
                }
                break;
            case 1:
                for (FilterBrandData filterBrandData : arrayBrandData) {
                    HxdSubConditionPopData hxdSubConditionPopData = new HxdSubConditionPopData();
                    hxdSubConditionPopData.setId(filterBrandData.getBrandId());
                    hxdSubConditionPopData.setName(filterBrandData.getBrandName());
                    hxdSubConditionPopData.setSelect(filterBrandData.isSelected());
                    arrayList.add(hxdSubConditionPopData);
                }
                break;
            case 2:
                for (FilterCategorysData filterCategorysData : arrayCategorysData) {
                    HxdSubConditionPopData hxdSubConditionPopData = new HxdSubConditionPopData();
                    // Category codes are held as strings but converted to ints to serve as popup
                    // ids, so each code must parse as an integer or Integer.parseInt throws.
                    hxdSubConditionPopData.setId(Integer.parseInt(filterCategorysData.getCode()));
                    hxdSubConditionPopData.setName(filterCategorysData.getName());
                    hxdSubConditionPopData.setSelect(filterCategorysData.isSelected());
                    arrayList.add(hxdSubConditionPopData);
                }
                break;
        }
        FilterConditionPopAdapter filterConditionPopAdapter = new FilterConditionPopAdapter(context, arrayList);
        recyclerView.setAdapter(filterConditionPopAdapter);

        //重置
        conentView.findViewById(R.id.txt01).setOnClickListener(v -> {
            // Reset only clears the popup's own copies; the shared lists and the list request are
            // unchanged until confirm is tapped.
            for (HxdSubConditionPopData hxdSubConditionPopData : filterConditionPopAdapter.getDatas()) {
                hxdSubConditionPopData.setSelect(false);
                filterConditionPopAdapter.notifyDataSetChanged();
            }
        });

        //确定
        conentView.findViewById(R.id.txt02).setOnClickListener(v -> {
            // Confirm writes each copy's selection back to the shared item with the same id, so
            // for example a brand id 5 ticked in the popup sets that brand's selected flag; it
            // then reloads from page 1 and closes the popup.
            switch (subConditionPosition) {
                case 0:
                    for (FilterSaleTypesData filterSaleTypesData : arraySaleTypesData) {
                        for (HxdSubConditionPopData hxdSubConditionPopData : filterConditionPopAdapter.getDatas()) {
                            if (filterSaleTypesData.getValue() == hxdSubConditionPopData.getId()) {
                                filterSaleTypesData.setSelected(hxdSubConditionPopData.isSelect());
                            }
                        }
                    }
                    break;
                case 1:
                    for (FilterBrandData filterBrandData : arrayBrandData) {
                        for (HxdSubConditionPopData hxdSubConditionPopData : filterConditionPopAdapter.getDatas()) {
                            if (filterBrandData.getBrandId() == hxdSubConditionPopData.getId()) {
                                filterBrandData.setSelected(hxdSubConditionPopData.isSelect());
                            }
                        }
                    }
                    break;
                case 2:
                    for (FilterCategorysData filterCategorysData : arrayCategorysData) {
                        for (HxdSubConditionPopData hxdSubConditionPopData : filterConditionPopAdapter.getDatas()) {
                            // Category codes are matched through the same integer conversion that
                            // built the popup ids.
                            if (Integer.parseInt(filterCategorysData.getCode()) == hxdSubConditionPopData.getId()) {
                                filterCategorysData.setSelected(hxdSubConditionPopData.isSelect());
                            }
                        }
                    }
                    break;
            }
            loadNewList(); //列表刷新
            popupWindow.dismiss();
        });

        //关闭
        conentView.findViewById(R.id.view).setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setContentView(conentView);
        popupWindow.setFocusable(true);
        // A background drawable together with focusable lets a touch outside the popup or the back
        // key dismiss it, and no selection is applied then.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The popup is shown 300 ms later, anchored below the sub-condition bar, and skipped if
        // that bar is not in the layout.
        new Handler().postDelayed(() -> {
            View viewPosition = findViewById(R.id.layoutSubCondition);
            if (viewPosition != null) {
                popupWindow.showAsDropDown(viewPosition);
            }
        }, 300);
    }

    //根据排序方式选中、页面显示
    private void selectedAndUpdateSortUi(int sortTypeCur) { //1：默认排序  2：价格排序 3：销量排序
        TextView txtSortRecommend = findViewById(R.id.txtSortRecommend);
        TextView txtSortPrice = findViewById(R.id.txtSortPrice);
        TextView txtSortSales = findViewById(R.id.txtSortSales);

        //恢复默认状态-全部取消字体加粗
        for (TextView view : new TextView[]{txtSortRecommend, txtSortPrice, txtSortSales}) {
            if (view != null) {
                view.getPaint().setFakeBoldText(false);
                view.setTextColor(Color.parseColor("#666666"));
            }
        }

        //默认状态-价格排序箭头
        ImageView imgSortPrice = findViewById(R.id.imgSortPrice);
        if (imgSortPrice != null) imgSortPrice.setImageResource(R.drawable.icon_hxd_tab_pt);

        //更新当前排序类型
        sortFiled = sortTypeCur;
        TextView txtSelected = null;
        switch (sortFiled) {
            case 1:
                txtSelected = txtSortRecommend;
                sortType = 1;
                break;
            case 2:
                txtSelected = txtSortPrice;
                // Recommended and sales set sortType to 1, so the first price tap after them gives
                // 0 and the icon_hxd_tab_j arrow; a second price tap gives 1 and the
                // icon_hxd_tab_s arrow, and so on.
                sortType = sortType == 0 ? 1 : 0;

                //价格排序，根据升降切换箭头图片
                ImageView imgSortPriceSelected = findViewById(R.id.imgSortPrice);
                if (imgSortPriceSelected != null) imgSortPriceSelected.setImageResource(sortType == 1 ? R.drawable.icon_hxd_tab_s : R.drawable.icon_hxd_tab_j);
                break;
            case 3:
                txtSelected = txtSortSales;
                sortType = 1;
                break;
        }

        //显示ui将其选中的粗体大字
        if (txtSelected != null) {
            txtSelected.getPaint().setFakeBoldText(true);
            txtSelected.setTextColor(Color.parseColor("#F2781A"));
        }
    }

    /**
     * true shows the recommended grid and loads it from page 1; false hides it, which also sends
     * pull-up loading back to the bought list.
     */
    private void showBottomList(boolean isBottomNew) {
        View view = findViewById(R.id.layoutBottom);
        if (view == null) return;
        if (isBottomNew) {
            view.setVisibility(View.VISIBLE);
            // Page 1 makes loadBottomGoodsData replace the grid instead of appending to it.
            adapterBottom.setPage(1);
            loadBottomGoodsData();
        } else {
            view.setVisibility(View.GONE);
        }
    }

    //加载更多-猜你喜欢
    private void loadBottomGoodsData() {
        boolean isReload = adapterBottom.getPage() == 1; //是否重新加载第一页
        HashMap<String, Object> params = new HashMap<>();
        // Unlike the bought list, pageIndex is sent here as a string, with 20 rows per page.
        params.put("pageIndex", String.valueOf(adapterBottom.getPage())); //当前页数
        params.put("pageSize", 20);

        //整合数据
        Put20Data put = new Put20Data(UserUtil.getUserAreaCode(context), "");
        params.put("data", put);

        new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        JSONObject pageDataObject = jsonObject.getJSONObject("pagedData");
                        Gson gson = new Gson();
                        ArrayList<RecommendedForYouData> datas = gson.fromJson(pageDataObject.getString("data"), new TypeToken<ArrayList<RecommendedForYouData>>() {
                        }.getType());

                        if (datas != null && datas.size() != 0) {
                            // A reload swaps in a new adapter holding the rows, so the page
                            // increment below reads and updates that new adapter's page.
                            if (isReload) {
                                adapterBottom = new RecommendedForYouAdapter(context, datas);
                                recyclerViewBottom.setAdapter(adapterBottom);
                            } else {
                                // Appending works as in the bought list: with 20 grid items shown
                                // and 20 more returned, items 20 to 39 are announced as inserted.
                                int oldPosition = adapterBottom.getDatas().size();
                                adapterBottom.getDatas().addAll(datas);
                                adapterBottom.notifyItemRangeInserted(oldPosition, datas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            adapterBottom.setPage(adapterBottom.getPage() + 1); //加载下一页
                            return;
                        }

                        // An empty first page swaps in an empty adapter; an empty later page keeps
                        // what is shown, and both end pull-up loading with a no-more-data toast.
                        if (isReload) {
                            adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<>());
                            recyclerViewBottom.setAdapter(adapterBottom);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // As in the bought list, finally closes the load-more footer on every path,
                    // including the early return and a response code other than "1", which shows
                    // nothing else.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(params, 2);
    }
}
