/*
 * Shows the shopping cart as a paged list and lets the user total, select, delete and check out
 * the items in it. Every reload runs loadAll, then loadShoppingCarSYSData, then loadCartListData.
 * The config request sets the page size and resets the adapter to page 1 before the list request
 * runs. The per-item selection flags live in the adapter's data, and updateCountPrice, the
 * select-all button, delete and settlement all read them. Settlement goes through four checks in
 * order before ConfirmOrderActivityV2 opens: something is selected, it comes from a single shop,
 * no questionnaire is left unfilled, and the server's validation passes.
 */
package com.allatro.huimaimai.cart.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CartListAdapter;
import com.allatro.huimaimai.cart.ConfirmOrderActivityV2;
import com.allatro.huimaimai.model.CartGoodsListData;
import com.allatro.huimaimai.model.CartListData;
import com.allatro.huimaimai.model.CartVailData;
import com.allatro.huimaimai.model.CountType37Data;
import com.allatro.huimaimai.model.CountType3Data;
import com.allatro.huimaimai.model.DelCartGoodsData;
import com.allatro.huimaimai.model.ProInfoCartData;
import com.allatro.huimaimai.model.PutCartListData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragment;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONObject;

/**
 * 购物车主Fragment页面
 */
public class CartMainFragmentV2 extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "CartMainFragmentV2";
    /**
     * Assigned in onAttach, which runs before onViewCreated, so the adapter and layout manager
     * built there receive a non-null context.
     */
    private Context context;
    private View rootView;
    private SmartRefreshLayout smartRefreshLayout;
    private NestedScrollView stickyScrollView;
    CartListAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Only two kinds of code change it: the edit buttons switch between 2 and 3, and
     * loadCartListData moves 1 to 2 or sets 1 when the first page comes back empty. Every change
     * is followed by changePageUiStyle.
     */
    private int pageUiStyle = 1; // 页面状态 1无数据状态、2正常状态，非编辑状态、3编辑状态
    /**
     * Area code seen at the last onResume. It is null until the first resume, and that first
     * resume only records it.
     */
    String AREA_CODE = null;
    /**
     * Sent as pageSize with each list request. It comes from the config response, falls back to 5
     * when that request fails, and stays 0 until either has happened.
     */
    int shoppingCarPage = 0;
    /**
     * Rebuilt from scratch on every updateCountPrice call. It holds only the items that are
     * selected and have an empty failure cause, and settlement reads it without recomputing it.
     */
    ArrayList<CartGoodsListData> arrayGoodsSelected;
    /**
     * Set during the settlement click to the userSN of the last selected item, then passed to the
     * order screen as shopSn once the single-shop check has passed.
     */
    String strShopSn = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cart_main_view_v2, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // The status-bar padding is added only while the padding view is still GONE, because it is
        // made VISIBLE in the same step and so is padded once per view.
        if (rootView.findViewById(R.id.viewTopPadding).getVisibility() == View.GONE) {
            rootView.findViewById(R.id.viewTopPadding).setVisibility(View.VISIBLE);
            UltimateBarX.addStatusBarTopPadding(rootView.findViewById(R.id.viewTopPadding));
        }
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        stickyScrollView = view.findViewById(R.id.stickyScrollView);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with an empty list; loadCartListData later replaces or appends its
        // data.
        adapter = new CartListAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.txtGoIndex).setOnClickListener(this);
        rootView.findViewById(R.id.txtTopAddress).setOnClickListener(this);
        rootView.findViewById(R.id.txtSettlement).setOnClickListener(this);
        rootView.findViewById(R.id.txtTopEdit).setOnClickListener(this);
        rootView.findViewById(R.id.txtTopEditComplete).setOnClickListener(this);
        rootView.findViewById(R.id.layoutBottomSelectAll).setOnClickListener(this);
        rootView.findViewById(R.id.txtBottomDel).setOnClickListener(this);

        // 美化下拉刷新样式的
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // 设置刷新监听
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // finishRefresh runs right after loadAll starts the requests, so the spinner closes
            // without waiting for the network replies.
            refreshLayout.setNoMoreData(false); // 重置没有更多数据的状态
            loadAll();
            refreshLayout.finishRefresh();
        });
        // 设置上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Continues from adapter.getPage(), which loadCartListData advances only after a
            // non-empty page arrives.
            loadCartListData();
            smartRefreshLayout.finishLoadMore();
        });

        // 监听事件回调
        setEventListener(new EventListener() {
            // Handles three events: a cart badge update, a request to redraw the list with new
            // totals, and the removal of a single item. The single removal goes through the same
            // confirmation dialog as a bulk delete.
            public void callback(Object obj) {
                if (obj instanceof String && String.valueOf(obj).equals(AppUtils.UPDATE_CART_NUM)) {
                    // 初始化 购物车图标  角标数量
                    AppUtils.initCartNumTxt(context, rootView.findViewById(R.id.txtTopCartCount));
                    rootView.findViewById(R.id.txtTopCartCount).setVisibility(View.VISIBLE);
                }

                // Posted from this class by the select-all click and by failed settlement
                // validation, so a change to selection flags or error messages is redrawn together
                // with the totals and the select-all icon.
                if (obj instanceof String && String.valueOf(obj).equals("UPDATE_CART_LIST_ADAPTER")) {
                    // 刷新列表购物车列表 更新明细统计价格显示 更新底部全选按钮状态
                    adapter.notifyDataSetChanged();
                    updateCountPrice();
                    updateBottomAllSelectStatus();
                }

                if (obj instanceof DelCartGoodsData) { // 删除某一件商品
                    ArrayList<Integer> arrayGoodsProId = new ArrayList<>();
                    arrayGoodsProId.add(((DelCartGoodsData) obj).getProId());
                    DelGoodsDatas(arrayGoodsProId);
                }
            }
        });

        // At this point the adapter is empty, so the bottom bar starts at zero items and a zero
        // total.
        updateCountPrice();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again it records a type-3 count action and
        // reloads the whole cart.
        if (!hidden) {
            LogUtils.show("onHiddenChanged:" + hidden);
            //用来统计进入购物车的情况
            new AppUtils().countAction(context, 3, new CountType3Data());
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView txtTopAddress = rootView.findViewById(R.id.txtTopAddress);
        txtTopAddress.setText("送至:" + UserUtil.getUserAddressSQ(context)); // 初始化下用户选择 收货地址

        // 监听辖区Code变化 决定是否刷新购物车
        if (AREA_CODE == null) {
            // The first resume only stores the area code. A later resume with a different code
            // stores the new one and starts a refresh.
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + (UserUtil.getUserAreaCode(context)));
            AREA_CODE = UserUtil.getUserAreaCode(context);
            smartRefreshLayout.autoRefresh();
        }

        // Runs on every resume, whether or not the area code changed.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtTopEdit:
                pageUiStyle = 3;
                changePageUiStyle();
                break;
            case R.id.txtTopEditComplete:
                pageUiStyle = 2;
                changePageUiStyle();
                break;
            case R.id.txtGoIndex:
                AppUtils.goToIndex(context);
                break;
            case R.id.txtTopAddress:
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
            case R.id.txtSettlement:
                // arrayGoodsSelected reflects the last updateCountPrice call, so a selection with
                // only invalid items is treated the same as no selection and the click does
                // nothing.
                if (arrayGoodsSelected == null || arrayGoodsSelected.size() == 0) {
                    return;
                }
                MethodUtils.setClickInterval(v);
                strShopSn = "";
                //是否选择了同一店铺的商品
                HashSet<String> userSNMD5Set = new HashSet<>();
                // Collects the distinct shop serials among the selected items. For example, two
                // items from shop A give a set of size 1 and checkout continues, while items from
                // shops A and B give size 2 and the dialog stops checkout.
                for (CartGoodsListData item : arrayGoodsSelected) {
                    userSNMD5Set.add(item.getUserSN());
                    strShopSn = item.getUserSN();
                }
                if (userSNMD5Set.size() > 1) {
                    new AppUtils().showDialogJustContent(context, null, "请选择同一店铺的商品\n合并订单", "确定");
                    return;
                }
                //判断是否有未填写的问卷
                ArrayList<Integer> arrayGoodsProId2 = new ArrayList<>();
                // Passes the product ids to the questionnaire check, which decides whether
                // settlementGoods runs.
                for (CartGoodsListData item : arrayGoodsSelected) {
                    arrayGoodsProId2.add(item.getProId());
                }
                AppUtils.checkQuestionnaire(context, arrayGoodsProId2, new AppUtils.QuestionnaireCallback() {
                    @Override
                    public void callBack() {
                        //没有未填写问卷   进入结算
                        settlementGoods();
                    }
                });

                break;

            case R.id.layoutBottomSelectAll:  // 底部 页面编辑状态（Ui_3） 全选按钮  更新按钮状态
                // Both IsAllGoodsSelected calls run before any flag changes, so they agree. If
                // everything is selected, the icon turns off and every flag is cleared; otherwise
                // the icon turns on and every flag is set.
                ImageView imgBottomSelectAll = rootView.findViewById(R.id.imgBottomSelectAll);
                imgBottomSelectAll.setImageResource(IsAllGoodsSelected() ? R.drawable.icon_cart_select_off
                        : R.drawable.icon_cart_select_on);
                // The posted event then triggers the listener, which rebinds the list, recomputes
                // totals and sets the icon again from the new flags.
                syncAllGoodsSelectStatus(!IsAllGoodsSelected());
                //刷新列表状态
                EventBusUtils.post("UPDATE_CART_LIST_ADAPTER");

                break;
            case R.id.txtBottomDel: // 底部 页面编辑状态（Ui_3） 删除按钮
                // The guard checks only that the first shop has goods. The loop then gathers the
                // selected proIds across every shop, whether or not each item is valid.
                if (adapter != null && adapter.getDatas().size() > 0 && adapter.getDatas().get(0).getGoods().size() > 0) {
                    ArrayList<Integer> arrayGoodsProId = new ArrayList<>(); // sku集合
                    for (CartListData itemData : adapter.getDatas()) {
                        for (CartGoodsListData itemSKU : itemData.getGoods()) {
                            if (itemSKU.isSelected()) {
                                arrayGoodsProId.add(itemSKU.getProId());
                            }
                        }
                    }
                    DelGoodsDatas(arrayGoodsProId);
                }
                break;
        }
    }

    /**
     * Sums the selected, valid items into the bottom bar and rebuilds arrayGoodsSelected. The unit
     * price is priceMarketNew when it is non-empty and not "0", otherwise proPrice.
     * MethodUtils.math multiplies it by buyCount as a string, and the result is parsed to float.
     * For example, proPrice "12.5", priceMarketNew "0" and buyCount 2 add 25.0 to the total and 2
     * to the item count. Items with a failure cause count toward neither.
     */
    void updateCountPrice() {
        arrayGoodsSelected = new ArrayList<>();
        float countPrice = 0;
        int countGoods = 0;
        if (adapter != null && adapter.getDatas().size() > 0 && adapter.getDatas().get(0).getGoods().size() > 0) {
            for (CartListData itemData : adapter.getDatas()) {
                for (CartGoodsListData itemSKU : itemData.getGoods()) {
                    if (itemSKU.isSelected() && TextUtils.isEmpty(itemSKU.getFailureCause())) { // 统计 已选并且有效的商品
                        String itemPrice = itemSKU.getProPrice();
                        if (!TextUtils.isEmpty(itemSKU.getPriceMarketNew()) && !itemSKU.getPriceMarketNew().equals("0")) {
                            itemPrice = itemSKU.getPriceMarketNew();
                        }
                        float itemSubTotal = Float.valueOf(MethodUtils.math(itemPrice, "*", itemSKU.getBuyCount()));
                        countPrice += itemSubTotal;
                        countGoods += itemSKU.getBuyCount();
                        arrayGoodsSelected.add(itemSKU);
                    }
                }
            }
        }
        // rootView must already be set, so this method only works once onViewCreated has run.
        TextView txtBottomSelectedCount = rootView.findViewById(R.id.txtBottomSelectedCount);
        txtBottomSelectedCount.setText("已选" + countGoods + "件商品,合计:");
        // 底部结算价格显示
        TextView txtBottomSelectedPrice = rootView.findViewById(R.id.txtBottomSelectedPrice);
        AppUtils.setPriceTxt(txtBottomSelectedPrice, MethodUtils.formatNumberKeepZero(countPrice), 14, 22);
    }

    /**
     * Unlike the total, this includes invalid items: the icon is on only when every loaded item is
     * selected.
     */
    void updateBottomAllSelectStatus() {
        ImageView imgBottomSelectAll = rootView.findViewById(R.id.imgBottomSelectAll);
        imgBottomSelectAll.setImageResource(IsAllGoodsSelected() ? R.drawable.icon_cart_select_on
                : R.drawable.icon_cart_select_off);
    }

    /**
     * Pushes the current UI state into the adapter, refreshes the cart badge count, and starts the
     * config request, which in turn loads page 1.
     */
    void loadAll() {
        if (adapter != null) {
            adapter.setPageUiStyle(pageUiStyle);
        }

        //刷新购物车数量
        AppUtils.loadCarNumData(context);

        loadShoppingCarSYSData();
    }


    //刷新系统分页信息
    private void loadShoppingCarSYSData() {
        // Fetches paging settings for the user's area, then always restarts the list from page 1
        // on success or failure. A response whose code is not "1" loads nothing.
        HashMap<String, Object> content = new HashMap<>();
        content.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetShoppingCarSYS, "加载数据", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        shoppingCarPage = jsonObject.getJSONObject("data").optInt("shoppingCarPage", 0);
                        // The per-shop SKU threshold is stored in preferences, and
                        // loadCartListData reads it from there rather than from a field.
                        SharedPreferencesUtils.putInt(context, "shoppingCarPageSkuCount", jsonObject.getJSONObject("data").optInt("shoppingCarPageSkuCount", 0));
                        adapter.setPage(1);
                        loadCartListData();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
                // Error fallback: page size 5 and threshold 0. With a threshold of 0, every shop
                // with at least one item gets the expand layout, because its goods count is
                // greater than 0.
                shoppingCarPage = 5; //默认值
                SharedPreferencesUtils.putInt(context, "shoppingCarPageSkuCount", 0);
                adapter.setPage(1);
                loadCartListData();
            }
        }).enqueueJson(content, 2);
    }

    //加载购物车数据
    private void loadCartListData() {
        // Captured before the request so the reply decides between replace and append based on the
        // page that was actually asked for.
        boolean isFirstPage = adapter.getPage() == 1;// 是否第一页
        HashMap<String, Object> content = new HashMap<>();
        content.put("pageSize", shoppingCarPage);
        content.put("pageIndex", adapter.getPage());
        // Built from the area code and default address id stored for the user, plus a fixed 1 and
        // an empty list.
        PutCartListData putData = new PutCartListData(UserUtil.getUserAreaCode(context),
                UserUtil.getUserAddressDefId(context),
                1,
                new ArrayList<>());
        content.put("data", putData);
        new HttpUtils(context, PersonalAccessor.GetShoppingCarList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // pagedData 中的 data 为购物车列表
                        ArrayList<CartListData> arrayCartList = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"),
                                new TypeToken<ArrayList<CartListData>>() {
                                }.getType());

                        // The threshold comes from the config request. With a threshold of 3, a
                        // shop with 5 goods gets the expand layout and a shop with 3 does not.
                        int shoppingCarPageSkuCount = SharedPreferencesUtils.getInt(context, "shoppingCarPageSkuCount", 0); // 单页展示默认已open的 分割下sku数量
                        // A null list is replaced by an empty one so the loop runs zero times
                        // instead of throwing.
                        for (CartListData itemData : arrayCartList == null ? new ArrayList<CartListData>() : arrayCartList) {
                            itemData.setShowOpenMoreLayout(itemData.getGoods().size() > shoppingCarPageSkuCount); // sku数量大于 一页显示的sku长度 就要有隐藏操作
                        }

                        // An empty reply ends paging and shows a toast on any page. Only when it
                        // is page 1 is the list cleared and the empty state (1) shown.
                        if (arrayCartList == null || arrayCartList.size() == 0) {
                            if (isFirstPage) { // 第一页就没有数据
                                adapter.setDatas(new ArrayList<CartListData>());
                                adapter.notifyDataSetChanged();
                                pageUiStyle = 1;
                                changePageUiStyle();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData(); // 将不会再次触发加载更多事件
                            UiUtils.toast(context, "没有更多了");
                        } else {
                            // Page 1 replaces the data and scrolls to the top. Later pages append
                            // and notify only the new range: with 4 shops loaded and 3 arriving,
                            // positions 4 to 6 are inserted.
                            if (isFirstPage) {
                                adapter.setDatas(arrayCartList);
                                adapter.notifyDataSetChanged();
                                stickyScrollView.scrollTo(0, 0);
                            } else {
                                int index = adapter.getDatas().size();
                                adapter.getDatas().addAll(arrayCartList);
                                adapter.notifyItemRangeInserted(index, arrayCartList.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // The page advances only after a non-empty reply, so the next
                            // load-more asks for the following index.
                            adapter.setPage(adapter.getPage() + 1);
                            // Only the empty state is changed, so edit mode (3) survives reloads
                            // and load-more.
                            if (pageUiStyle == 1) {
                                pageUiStyle = 2;
                            }
                            changePageUiStyle();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // The finally block runs after success, after a non-"1" code and after a parse
                    // exception, so the totals, the select-all icon and the type-37 count action
                    // are refreshed in every one of those cases.
                    smartRefreshLayout.finishLoadMore();
                    //更新合计
                    updateCountPrice();
                    updateBottomAllSelectStatus();
                    // 统计 购物车
                    new AppUtils().countAction(context, 37, new CountType37Data("购物车"));
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(content, 2);
    }

    // 删除购物车
    private void DelGoodsDatas(ArrayList<Integer> arrayGoodsProId) {
        // Asks for confirmation showing the number of ids, then sends them. Deletion counts as
        // successful only when code is "1" and data is true; the list is then reloaded through
        // autoRefresh, which runs the full config and list chain. Any other reply shows the
        // server's showMsg.
        new AppUtils().showDialogYesAndNo(context, "确定将这" + arrayGoodsProId.size() + "个商品删除吗", "我再想想", "确定",
                new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {
                        HashMap<String, Object> content = new HashMap<>();
                        content.put("proIds", arrayGoodsProId);
                        new HttpUtils(context, PersonalAccessor.DelShoppingCar, null, new HttpUtils.JsonCallBack() {
                            @Override
                            public void getJsonCallBack(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    if (jsonObject.optString("code", "").equals("1") && jsonObject.optBoolean("data", false)) {
                                        UiUtils.toast(context, "删除成功");
                                        //刷新列表
                                        smartRefreshLayout.autoRefresh();
                                    } else {
                                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                                    }
                                } catch (Exception ex) {
                                    LogUtils.show(ex.toString());
                                }
                            }

                            @Override
                            public void getError() {

                            }
                        }).enqueueJson(content, 2);
                    }
                });
    }


    /**
     * Pushes the state into the adapter, rebinds every row, then toggles the edit, done, empty,
     * settlement and bottom-select views. State 3 also syncs the select-all icon, because that bar
     * becomes visible. Any other value changes only the adapter.
     */
    void changePageUiStyle() {
        adapter.setPageUiStyle(pageUiStyle);
        adapter.notifyDataSetChanged();
        switch (pageUiStyle) {
            case 1: { // 页面状态 1无数据状态
                rootView.findViewById(R.id.txtTopEdit).setVisibility(View.GONE);
                rootView.findViewById(R.id.txtTopEditComplete).setVisibility(View.GONE);
                rootView.findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.layoutSettlement).setVisibility(View.GONE);
                rootView.findViewById(R.id.layoutBottomSelect).setVisibility(View.GONE);
            }
            break;
            case 2: { // 页面状态  2正常状态，非编辑状态
                rootView.findViewById(R.id.txtTopEdit).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.txtTopEditComplete).setVisibility(View.GONE);
                rootView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                rootView.findViewById(R.id.layoutSettlement).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.layoutBottomSelect).setVisibility(View.GONE);
            }
            break;
            case 3: { // 页面状态  3编辑状态
                rootView.findViewById(R.id.txtTopEdit).setVisibility(View.GONE);
                rootView.findViewById(R.id.txtTopEditComplete).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.layoutNoData).setVisibility(View.GONE);
                rootView.findViewById(R.id.layoutSettlement).setVisibility(View.GONE);
                rootView.findViewById(R.id.layoutBottomSelect).setVisibility(View.VISIBLE);
                updateBottomAllSelectStatus();
            }
            break;
        }
    }

    // 当前加载的商品是否已经全部选中
    boolean IsAllGoodsSelected() {
        // Returns false for an empty cart or when the first shop has no goods. Otherwise it
        // returns true only if every item in every shop is selected; the loop does not stop at the
        // first unselected item.
        boolean result = false;
        if (adapter != null && adapter.getDatas().size() > 0 && adapter.getDatas().get(0).getGoods().size() > 0) {
            result = true;
            for (CartListData itemData : adapter.getDatas()) {
                for (CartGoodsListData itemSKU : itemData.getGoods()) {
                    if (!itemSKU.isSelected()) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    //同步状态
    void syncAllGoodsSelectStatus(boolean isAllSelect) {
        // Only sets the flags and does not notify the adapter, so the caller must post
        // UPDATE_CART_LIST_ADAPTER to redraw.
        if (adapter != null && adapter.getDatas().size() > 0 && adapter.getDatas().get(0).getGoods().size() > 0) {
            for (CartListData itemData : adapter.getDatas()) {
                for (CartGoodsListData itemSKU : itemData.getGoods()) {
                    itemSKU.setSelected(isAllSelect);
                }
            }
        }
    }


    // 结算商品
    void settlementGoods() {
        // Builds one ProInfoCartData per selected item, with ids converted to strings, plus a
        // proId list for server validation with SelectType 3. If validation reports errors, a
        // dialog is shown, each error is written onto the cart items with a matching proId, and a
        // redraw event is posted. Otherwise the order screen opens.
        ArrayList<ProInfoCartData> arrayProInfoCartData = new ArrayList<>();
        ArrayList<Integer> arrayGoodsProId = new ArrayList<>();
        for (CartGoodsListData itemSKU : arrayGoodsSelected) {
            ProInfoCartData proInfo = new ProInfoCartData();
            proInfo.setShoppingCarId(String.valueOf(itemSKU.getId()));
            proInfo.setTempProId(String.valueOf(itemSKU.getProId()));
            proInfo.setHspId(String.valueOf(itemSKU.getHspId()));
            arrayProInfoCartData.add(proInfo);

            arrayGoodsProId.add(itemSKU.getProId());
        }
        //校验 跳转
        HashMap<String, Object> content = new HashMap<>();
        //传入收货地址
        content.put("areaCode", UserUtil.getUserAreaCode(context));
        // The address id and area code come from the user's stored values, the same ones used for
        // loading the list.
        content.put("addressId", UserUtil.getUserAddressDefId(context));
        content.put("SelectType", 3);
        content.put("proIds", arrayGoodsProId);
        new HttpUtils(context, PersonalAccessor.VailShoppingCarList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        CartVailData cartVailData = new Gson().fromJson(jsonObject.getString("data"),
                                new TypeToken<CartVailData>() {
                                }.getType());
                        // A non-"1" code, or an exception while parsing, leaves the screen
                        // unchanged and opens nothing.
                        if (cartVailData.isHaveError()) {
                            //弹窗提示错误信息
                            new AppUtils().showDialogJustContent(context, null, cartVailData.getErrorMsg(), "确定");
                            //将错误提示写入数据
                            for (CartListData itemData : adapter.getDatas()) {
                                // Compares every cart item against every reported error, so one
                                // proId can receive an error message in several shops.
                                for (CartGoodsListData itemSKU : itemData.getGoods()) {
                                    for (CartVailData.ErrorsDTO item : cartVailData.getErrors()) {
                                        if (itemSKU.getProId() == item.getProId()) {
                                            itemSKU.setOtherErrMsg(item.getError());
                                        }
                                    }
                                }
                            }
                            EventBusUtils.post("UPDATE_CART_LIST_ADAPTER");
                        } else {
                            //直接进结算
                            Intent intent = new Intent(context, ConfirmOrderActivityV2.class);
                            // The ArrayList matches the Serializable overload of putExtra, so the
                            // list is passed as a Serializable extra together with the shop serial
                            // chosen during the click.
                            intent.putExtra("arrayProInfoCartData", arrayProInfoCartData);
                            intent.putExtra("shopSn", strShopSn);
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(content, 2);

    }
}
