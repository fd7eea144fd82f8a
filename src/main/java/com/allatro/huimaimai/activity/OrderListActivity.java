/*
 * Shows the user's orders under a scrolling row of status tabs, with keyword search and two
 * source-filter toggles, and loads them into a list page by page through pull-to-load. Choosing a
 * tab, searching, clearing or toggling a filter all lead to loadAll, which works out sourceType
 * from the toggle tags. For the "全部" and "待付款" tabs it first fetches unpaid orders with
 * loadNoPayOrderData, then calls loadData so those orders sit at the top of page 1. Each request
 * reads curTab, strKey, sourceType and the adapter's page counter when it is sent. When page 1
 * comes back empty, setNoOrderStyle shows a two-column recommended-goods list that loadGoodsData
 * pages on its own.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.RecommendedForYouAdapter;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.Put13Data;
import com.allatro.huimaimai.model.Put20Data;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.personal.adapter.OrderListAdapter;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.OrderListBean;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 订单列表
 **/

public class OrderListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The activity itself, passed to the adapters, the HTTP helper, toasts and intents.
     */
    Context context = this;
    HorizontalScrollView horizontalScrollView;
    LinearLayout layoutTab;
    EditText editText;
    View imgClose;
    private SmartRefreshLayout smartRefreshLayoutOrder;
    private RecyclerView recyclerViewOrder;

    // 无订单时的推荐商品列表
    SmartRefreshLayout smartRefreshLayoutNoData;
    TextView txtGoOther;
    RecyclerView recyclerViewGoods;
    RecommendedForYouAdapter adapterGoods;
    /**
     * Set from the intent; when true, onCreate cuts the tabs to four and the empty-state button
     * opens the lock-goods web page instead of the home screen.
     */
    boolean isLockGoods = false;

    /**
     * Besides the rows, this adapter keeps the page number that loadData requests next; loadAll,
     * loadNoPayOrderData and each non-empty response reset or advance it.
     */
    private OrderListAdapter adapterOrder;
    /**
     * Index into both titles and status, which are parallel arrays and must stay the same length.
     */
    private int curTab = 0;
    /**
     * Labels are also compared as text in loadAll and loadData to decide whether unpaid orders are
     * put first, so renaming "全部" or "待付款" changes that behaviour; status[i] is sent unchanged as
     * the status filter for tab i.
     */
    String[] titles = new String[]{"全部", "待付款", "接单中", "配货中", "待上传SN码", "待收货", "已完成"};
    String[] status = new String[]{"", "1", "接单中", "2", "待上传SN码", "4", "6"};
    /**
     * Search key sent with every order query; it changes only on a search action, on clear, or
     * from the orderCode extra, so typing alone does not filter.
     */
    String strKey = "";
    /**
     * Unpaid orders that loadData puts at the top of page 1; loadNoPayOrderData sets it to null
     * first and fills it only when its request succeeds.
     */
    private ArrayList<OrderListBean.DataBean> orderListNoPayDatas = new ArrayList<>();

    /**
     * loadAll reads this from the txtTag01/txtTag02 tags; with both toggles off none of its
     * branches match, so the previous value is sent.
     */
    private int sourceType = 0;//订单来源 0 两个标签都选中  1 只选txtTag01  2 只选txtTag02

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_list_activity);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        Intent intent = getIntent();
        // Used directly as the first tab index at the end of onCreate, so it must be below
        // titles.length after the isLockGoods change (4 tabs instead of 7).
        curTab = intent.getIntExtra("CURRENT_TAB", 0);

        isLockGoods = getIntent().getBooleanExtra("isLockGoods", false);


        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);
        editText = findViewById(R.id.editText);
        imgClose = findViewById(R.id.imgClose);
        recyclerViewOrder = findViewById(R.id.recyclerViewOrder);
        smartRefreshLayoutOrder = findViewById(R.id.smartRefreshLayoutOrder);
        recyclerViewOrder.setLayoutManager(new LinearLayoutManager(context));
        adapterOrder = new OrderListAdapter(context, new ArrayList<>());
        recyclerViewOrder.setAdapter(adapterOrder);

        txtGoOther = findViewById(R.id.txtGoOther);
        smartRefreshLayoutNoData = findViewById(R.id.smartRefreshLayoutNoData);
        recyclerViewGoods = findViewById(R.id.recyclerViewGoods);
        // Recommendations use a two-column staggered grid, unlike the single-column order list.
        recyclerViewGoods.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapterGoods = new RecommendedForYouAdapter(context, new ArrayList<>());
        recyclerViewGoods.setAdapter(adapterGoods);


        CommonUtils.setRefreshStyle(context, smartRefreshLayoutOrder);
        smartRefreshLayoutOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh reloads with the current tab and filters; finishRefresh runs straight
                // after the requests are queued, so the spinner stops before the data arrives.
                loadAll();
                refreshlayout.finishRefresh();
            }
        });

        smartRefreshLayoutOrder.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for the page stored in adapterOrder, which loadData advances only
                // after a non-empty page.
                loadData();
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard search key reuses the search-button branch of onClick;
                    // returning false leaves the event unconsumed.
                    onClick(findViewById(R.id.layoutSearch));
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text.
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

        //设置文案
        if (isLockGoods) {
            // These replacements must come before the tab loop and selectTab below, because both
            // walk titles and status.
            titles = new String[]{"全部", "配货中", "待收货", "已完成"};
            status = new String[]{"", "2", "4", "6"};
        }

        //按订单号搜索
        if (!TextUtils.isEmpty(getIntent().getStringExtra("orderCode"))) {
            // Prefills the search box and strKey so the first load is already filtered by this
            // order code.
            editText.setText(getIntent().getStringExtra("orderCode"));
            strKey = editText.getText().toString().trim();
        }

        //justHxd 时只选中 txtTag02
        if(getIntent().getBooleanExtra("justHxd",false)){
            // The toggles are set before any load because loadAll reads their tags to choose
            // sourceType.
            selectTag01(false);
            selectTag02(true);
        } else {
            selectTag01(true);
            selectTag02(true);
        }

        // An "updateOrderList" event reloads with the current tab, search and toggles; other event
        // objects are ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof String) {
                    if (String.valueOf(object).equals("updateOrderList")) {
                        loadAll();
                    }
                }
            }

        });

        // 初始化tab
        for (int i = 0; i < titles.length; i++) {
            View view = UiUtils.getView(context, R.layout.item_hxd_sc_tab);
            TextView txt = view.findViewById(R.id.txt);
            txt.setText(titles[i]);
            // selectTab and selectTabAnimation match curTab against this tag to find the selected
            // tab.
            view.setTag(i);//用tag存下标
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    selectTab(tag);
                }
            });
            layoutTab.addView(view);
        }
        // 加载数据
        selectTab(curTab);
    }

    @Override
    public void onClick(View v) {
        // Handles the toolbar, search, clear and the two filter toggles; each filter change resets
        // paging through loadAll.
        int i = v.getId();
        if (i == R.id.imgLogistics) {
            startActivity(new Intent(context, ExpressTrackActivity.class));
        } else if (i == R.id.imgBack) {
            finish();
        } else if (i == R.id.layoutSearch) {//搜索
            // An empty search is refused with a toast, so clearing a search goes through imgClose
            // instead.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                UiUtils.toast(context, "搜索内容不能为空");
                return;
            } else {
                UiUtils.keyboardGone(v);
            }
            strKey = editText.getText().toString().trim();
            loadAll();

        } else if (i == R.id.imgClose) {//清空搜索
            editText.setText("");
            v.setVisibility(View.GONE);
            UiUtils.keyboardGone(v);
            strKey = "";
            loadAll();
        } else if (i == R.id.txtTag01) {
            // A null tag means the toggle is off, so passing getTag() == null flips it; both
            // toggles may end up off.
            selectTag01(v.getTag() == null);
            loadAll();
        } else if (i == R.id.txtTag02) {
            selectTag02(v.getTag() == null);
            loadAll();
        }
    }

    /**
     * Restyles every tab, disables the selected one so tapping it again does nothing, reloads, and
     * scrolls it to the middle. getChildAt(i) assumes layoutTab holds only the tab views, in the
     * order onCreate added them.
     */
    void selectTab(int tab) {
        curTab = tab;
        for (int i = 0; i < titles.length; i++) {
            View view = layoutTab.getChildAt(i);
            view.setEnabled(true);
            TextView txt = view.findViewById(R.id.txt);
            View v = view.findViewById(R.id.viewBottom);
            // Same logic as the click check, since the tag equals the child index.
            if (tab == (int) view.getTag()) {// 选中
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#222222"));
                v.setVisibility(View.VISIBLE);
                view.setEnabled(false);
                UiUtils.keyboardGone(imgClose);//关闭键盘
                curTab = tab;
                loadAll();


                // 滚动位置居中计算
                int hsvWidth = horizontalScrollView.getWidth();
                // Centres the tab: with left 300, width 100 and a 400-wide scroll view, sx = 300 +
                // 50 - 200 = 150. Before layout getWidth() returns 0, so the first call from
                // onCreate cannot centre correctly; selectTabAnimation repeats this after each
                // response.
                int sx = view.getLeft() + view.getWidth() / 2 - hsvWidth / 2;
                horizontalScrollView.smoothScrollTo(sx, 0);
            } else {// 非选中
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#777777"));
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Repeats selectTab's styling and centring without loading or changing enabled state; loadData
     * calls it in its finally block so the tab is re-centred once the views have real widths.
     */
    void selectTabAnimation() {
        for (int i = 0; i < titles.length; i++) {
            View view = layoutTab.getChildAt(i);
            TextView txt = view.findViewById(R.id.txt);
            View v = view.findViewById(R.id.viewBottom);
            if (curTab == (int) view.getTag()) {// 选中
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#222222"));
                v.setVisibility(View.VISIBLE);
                // 滚动位置居中计算
                int hsvWidth = horizontalScrollView.getWidth();
                int sx = view.getLeft() + view.getWidth() / 2 - hsvWidth / 2;
                horizontalScrollView.smoothScrollTo(sx, 0);
            } else {// 非选中
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#777777"));
                v.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * The "on"/null tag is the state that onClick and loadAll read; colour and background are only
     * the visible side of it.
     */
    void selectTag01(boolean is_select) {
        if (is_select) {
            ((TextView) findViewById(R.id.txtTag01)).setTextColor(Color.parseColor("#F2781A"));
            ((TextView) findViewById(R.id.txtTag01)).setBackgroundResource(R.drawable.icon_order_tag_select_on);
            findViewById(R.id.txtTag01).setTag("on");
        } else {
            ((TextView) findViewById(R.id.txtTag01)).setTextColor(Color.parseColor("#666666"));
            ((TextView) findViewById(R.id.txtTag01)).setBackgroundResource(R.drawable.icon_order_tag_select_off);
            findViewById(R.id.txtTag01).setTag(null);
        }
    }


    /**
     * Same pattern as selectTag01, for the second source toggle.
     */
    void selectTag02(boolean is_select) {
        if (is_select) {
            ((TextView) findViewById(R.id.txtTag02)).setTextColor(Color.parseColor("#F2781A"));
            ((TextView) findViewById(R.id.txtTag02)).setBackgroundResource(R.drawable.icon_order_tag_select_on);
            findViewById(R.id.txtTag02).setTag("on");
        } else {
            ((TextView) findViewById(R.id.txtTag02)).setTextColor(Color.parseColor("#666666"));
            ((TextView) findViewById(R.id.txtTag02)).setBackgroundResource(R.drawable.icon_order_tag_select_off);
            findViewById(R.id.txtTag02).setTag(null);
        }
    }

    /**
     * 无订单
     * <p>
     * 订单接口请求成功且第一页数据为空时调用，显示推荐商品
     */
    public void setNoOrderStyle() {
        // Shows the recommendation panel over the order list; loadData hides it again when a later
        // page 1 has orders.
        smartRefreshLayoutNoData.setVisibility(View.VISIBLE);
        ((NestedScrollView) findViewById(R.id.scrollViewGoods)).scrollTo(0, 0);

        CommonUtils.setRefreshStyle(context, smartRefreshLayoutNoData);
        // Each call sets the load-more listener again, replacing the one before it, and resets
        // recommendations to page 1, so returning to the empty state always starts from the first
        // page.
        smartRefreshLayoutNoData.setEnableRefresh(false);
        // 只支持上拉加载更多，不支持下拉刷新
        smartRefreshLayoutNoData.setOnLoadMoreListener(refreshLayout -> loadGoodsData());
        adapterGoods.setPage(1);
        loadGoodsData();

        if (isLockGoods) {
            //锁货
            txtGoOther.setText("去锁货");
            txtGoOther.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences(AppUtils.SHAREDPREFERENCES_NAME_LONG_KEEP, MODE_PRIVATE);
                    // Agreement state is stored per user SN; isShowAgreement becomes 0 once this
                    // user has agreed, else 1.
                    boolean b = sharedPreferences.getBoolean("agreeLockGoodsAgreement" + UserUtil.getUserSN_R(context), false);//本地是否记录已经阅读过协议
                    int isShowAgreement = 1;
                    if (b) isShowAgreement = 0;//0为已经阅读过了 1未阅读过

                    // Parameters are joined with "&" and added after the "#/lockCargo?tab=0&"
                    // route below; values are added as plain strings with no encoding step.
                    String ss = "userSN=" + UserUtil.getUserSN_R(context)
                            + "&isShowAgreement=" + isShowAgreement
                            + "&version=and" + MApplication.versionCode
                            + "&areaCode=" + UserUtil.getUserAreaCode(context)
                            + "&addressId=" + UserUtil.getUserAddressDefId(context)
                            + "&UserIdAdded=" + UserUtil.getUserSN_R(context)
                            + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                            + "&APPVersion=" + VersionUtils.getVersionCode(context)
                            + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                            + "&Model=" + Build.MODEL;

                    // The activity finishes so that going back from the web page does not return
                    // to this empty list.
                    context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/lockCargo?tab=0&" + ss).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                    finish();
                }
            });
        } else {
            txtGoOther.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Outside lock-goods mode the button goes to the app's home screen.
                    AppUtils.goToIndex(context);
                }
            });
        }

    }


    /**
     * Starts a fresh load from page 1 with the current toggles, tab and search key.
     */
    public void loadAll() {
        if (findViewById(R.id.txtTag01).getTag() != null && findViewById(R.id.txtTag02).getTag() != null) {
            sourceType = 0;
        }

        if (findViewById(R.id.txtTag01).getTag() != null && findViewById(R.id.txtTag02).getTag() == null) {
            sourceType = 1;
        }

        if (findViewById(R.id.txtTag01).getTag() == null && findViewById(R.id.txtTag02).getTag() != null) {
            sourceType = 2;
        }


        // Clears an earlier "no more data" state so load-more works again for the new query.
        smartRefreshLayoutOrder.setNoMoreData(false);
        // For these two tabs, page 1 is reset inside loadNoPayOrderData's callback just before
        // loadData; other tabs reset and load at once.
        if (titles[curTab].equals("全部") || titles[curTab].equals("待付款")) {
            loadNoPayOrderData();//先查询待付款订单，再加到列表最前面
        } else {
            adapterOrder.setPage(1);
            loadData();
        }
    }

    /**
     * Requests one page of 10 orders from HmmOrderQuery and either replaces the list (page 1) or
     * appends to it.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("PageSize", 10);
        map.put("PageIndex", adapterOrder.getPage());
        // The filter object takes strKey, the tab's status and sourceType when the request is
        // built, so later UI changes do not affect a request already sent.
        Object data = new Put13Data(strKey, status[curTab], sourceType);
        map.put("data", data);
        map.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.HmmOrderQuery
                , null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    // Returning here still runs the finally block, so the load-more spinner stops
                    // and the tab is re-centred even on a non-"1" code.
                    if (!jsonObject.optString("code", "").equals("1"))
                        return;
                    String str = jsonObject.getJSONObject("pagedData").getString("data");
                    ArrayList<OrderListBean.DataBean> datas = (ArrayList<OrderListBean.DataBean>) new Gson().fromJson(str,
                            new TypeToken<ArrayList<OrderListBean.DataBean>>() {
                            }.getType());

                    // Unpaid orders are inserted ahead of the page only on page 1 of "全部"/"待付款".
                    // For example, 10 orders plus 2 unpaid show 12 rows and the page moves to 2;
                    // page 2 gets no prefix.
                    if (datas == null) datas = new ArrayList<>();
                    //全部和待付款的第一页，把待付款订单加在最前面
                    if ((titles[curTab].equals("全部") || titles[curTab].equals("待付款")) &&
                            adapterOrder.getPage() == 1 &&
                            orderListNoPayDatas != null && orderListNoPayDatas.size() > 0) {
                        datas.addAll(0, orderListNoPayDatas);//添加到最前面
                    }
                    // Because of the prefix, an empty page 1 with unpaid orders still counts as
                    // non-empty; only a fully empty page 1 clears the list and shows
                    // recommendations.
                    if (datas == null || datas.size() == 0) {
                        if (adapterOrder.getPage() == 1) {
                            adapterOrder.setDatas(new ArrayList<>());
                            adapterOrder.notifyDataSetChanged();

                            setNoOrderStyle();
                        }
                        smartRefreshLayoutOrder.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                    } else {
                        if (adapterOrder.getPage() == 1) {
                            adapterOrder.setDatas(datas);
                            adapterOrder.notifyDataSetChanged();

                            // A new page 1 goes back to the top and hides the recommendation panel
                            // left from an earlier empty result.
                            recyclerViewOrder.scrollToPosition(0);
                            smartRefreshLayoutNoData.setVisibility(View.GONE);
                        } else {
                            // Appends in place and signals only the new range, starting at the old
                            // size.
                            int size = adapterOrder.getDatas().size();
                            adapterOrder.getDatas().addAll(datas);
                            adapterOrder.notifyItemRangeInserted(size, datas.size());
                        }
                        smartRefreshLayoutOrder.setNoMoreData(false);
                        // The page advances only after a non-empty result, so an empty or failed
                        // page is asked for again.
                        adapterOrder.setPage(adapterOrder.getPage() + 1);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayoutOrder.finishLoadMore();
                    selectTabAnimation();
                }
            }

            @Override
            public void getError() {
                // On error only the spinner stops; the page number stays, so the next load-more
                // retries the same page.
                smartRefreshLayoutOrder.finishLoadMore();
            }
        }).enqueueJson(map, 2);

    }


    //获取待付款单记录
    private void loadNoPayOrderData() {
        // Cleared first so a reload never puts an earlier tab's or search's unpaid orders first.
        orderListNoPayDatas = null;
        Map<String, Object> map = new HashMap<>();
        // One page of up to 999 is requested, so all unpaid orders come in a single call.
        map.put("PageSize", 999);
        map.put("PageIndex", 1);
        Object data = new Put13Data(strKey, status[curTab], sourceType);
        map.put("data", data);
        map.put("Version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.HmmOrderQueryPOrder
                , null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (!jsonObject.optString("code", "").equals("1"))
                        return;
                    String str = jsonObject.getJSONObject("pagedData").getString("data");
                    ArrayList<OrderListBean.DataBean> datas = (ArrayList<OrderListBean.DataBean>) new Gson().fromJson(str,
                            new TypeToken<ArrayList<OrderListBean.DataBean>>() {
                            }.getType());

                    //设置parentOrderCode，并把子单明细合并到父单
                    for (OrderListBean.DataBean dataBean : datas) {
                        ArrayList<OrderListBean.DataBean.OrderDetailsBean> allDetailsBeans = new ArrayList<>();
                        for (OrderListBean.DataBean orderModelBean : dataBean.getOrderModel()) {
                            for (OrderListBean.DataBean.OrderDetailsBean orderDetailsBean : orderModelBean.getOrderDetails()) {
                                orderDetailsBean.setParentOrderCode(orderModelBean.getOrderCode());
                            }
                            allDetailsBeans.addAll(orderModelBean.getOrderDetails());
                        }
                        dataBean.setOrderDetails(allDetailsBeans);
                    }

                    // This must be set before loadData runs, since loadData reads it to build page
                    // 1.
                    orderListNoPayDatas = datas;
                    adapterOrder.setPage(1);
                    loadData();

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);

    }

    // 获取推荐数据
    private void loadGoodsData() {
        // Requests 20 recommendations per page for the user's area code; the page index is sent as
        // a string, unlike the order queries.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", String.valueOf(adapterGoods.getPage()));
        map.put("pageSize", 20);
        Object data = new Put20Data(UserUtil.getUserAreaCode(context), "");
        map.put("data", data);
        new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    if (!jsonObject.optString("code", "").equals("1"))
                        return;
                    String str = jsonObject.getJSONObject("pagedData").getString("data");
                    ArrayList<RecommendedForYouData> datas = (ArrayList<RecommendedForYouData>) new Gson().fromJson(str,
                            new TypeToken<ArrayList<RecommendedForYouData>>() {
                            }.getType());
                    // An empty page 1 installs a new empty adapter; later empty pages only mark
                    // the end.
                    if (datas == null || datas.size() == 0) {
                        if (adapterGoods.getPage() == 1) {
                            adapterGoods = new RecommendedForYouAdapter(context, new ArrayList<>());
                            recyclerViewGoods.setAdapter(adapterGoods);
                        }
                        smartRefreshLayoutNoData.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                    } else {
                        if (adapterGoods.getPage() == 1) {
                            // Page 1 replaces the adapter object, so the increment below applies
                            // to the new adapter and its starting page decides the next request.
                            adapterGoods = new RecommendedForYouAdapter(context, datas);
                            recyclerViewGoods.setAdapter(adapterGoods);
                        } else {
                            int size = adapterGoods.getDatas().size();
                            adapterGoods.getDatas().addAll(datas);
                            adapterGoods.notifyItemRangeInserted(size, datas.size());
                        }
                        smartRefreshLayoutNoData.setNoMoreData(false);
                        adapterGoods.setPage(adapterGoods.getPage() + 1);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // The spinner stops on every response, including an early return on a non-"1"
                    // code.
                    smartRefreshLayoutNoData.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // On error only the spinner stops and the page stays, so the next pull retries it.
                smartRefreshLayoutNoData.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

}
