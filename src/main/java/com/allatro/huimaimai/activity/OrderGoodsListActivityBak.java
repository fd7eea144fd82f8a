/*
 * Shows a screen of orderable goods grouped into category tabs, loaded through a chain of
 * requests. onCreate wires the views and calls loadAdAndColorData, which paints the banner and
 * background colour and then calls loadTabData. That method builds one tab view per category, plus
 * a leading all-categories entry, and selects the first. selectTab resets paging and calls
 * loadData for the chosen category. tabPosition and the adapter's page number are shared state:
 * loadData reads both when it sends a request and checks them again when the response arrives,
 * while isExpanded, set from the app bar, decides where the title, tab strip and tab grid overlay
 * are placed.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.OrderGoodsAdapter;
import com.allatro.huimaimai.adapter.OrderGoodsTabGridAdapter;
import com.allatro.huimaimai.model.OrderGoodsData;
import com.allatro.huimaimai.model.OrderGoodsTabData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppBarStateChangeListener;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/** 惠买卖订货
 *
 */
public class OrderGoodsListActivityBak extends BaseActivity implements View.OnClickListener {


    Context context = this;

    //栏目
    LinearLayout layoutTab;
    //商品列表
    XRecyclerView recyclerView;
    /**
     * Hidden at the start of every loadData and shown only when a response reports zero pages and
     * zero items.
     */
    LinearLayout layout_no_data;
    /**
     * Holds the goods list and its page counter, and is replaced by a new instance whenever page 1
     * arrives, so code must read this field each time instead of keeping a reference.
     */
    OrderGoodsAdapter adapter;

    /**
     * Overlay holding the full grid of tabs, switched on by showTabGridLayout and off by
     * goneTabGridLayout.
     */
    LinearLayout layoutBgTabGrid;
    LinearLayout layoutTabGrid;
    XRecyclerView recyclerViewTabGrid;
    OrderGoodsTabGridAdapter adapterTabGrid;

    TextView txtTitle;
    LinearLayout layoutTabRoot;

    /**
     * Null until the first tab response arrives; index 0 is the all entry with an empty id, and
     * each index equals the tag of the tab view at the same position in layoutTab.
     */
    ArrayList<OrderGoodsTabData> tabDatas;
    /**
     * True in the expanded and intermediate app bar states and false only when collapsed;
     * showTabGridLayout uses it to place the grid.
     */
    boolean isExpanded = true;
    int tabPosition = 0;


    /**
     * Area code at the time the screen was created or last reloaded; onResume compares it with the
     * current one to detect a change.
     */
    String strTempAreaCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_goods_list_bak);


        strTempAreaCode = UserUtil.getUserAreaCode(this);

        layoutBgTabGrid = findViewById(R.id.layoutBgTabGrid);
        layoutTabGrid = findViewById(R.id.layoutTabGrid);
        recyclerViewTabGrid = findViewById(R.id.recyclerViewTabGrid);

        txtTitle = findViewById(R.id.txtTitle);
        layoutTabRoot = findViewById(R.id.layoutTabRoot);
        layoutTab = findViewById(R.id.layoutTab);

        recyclerView = findViewById(R.id.recyclerView);
        layout_no_data = findViewById(R.id.layout_no_data);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A fixed-height header view puts spacing above the first goods item.
        recyclerView.addHeaderView(UiUtils.getView(context,R.layout.view_height_10));
        // 初始化适配器
        adapter = new OrderGoodsAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        /**
         * 关闭下拉刷新，开启上拉加载
         */
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(4);
        // onRefresh stays empty because pull-to-refresh is turned off above.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            /**
             * 上拉加载数据
             */
            @Override
            public void onLoadMore() {
                // Uses the page the adapter was advanced to after the previous response, so each
                // pull fetches the next page of the current tab.
                loadData();

            }
        });


        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Each branch reshapes the views only while the title visibility shows that the
                // other state is still applied, so repeated callbacks with the same state do no
                // work.
                if (state == State.EXPANDED) {
                    //展开状态
                    isExpanded = true;
                    if (txtTitle.getVisibility() == View.VISIBLE) {
                        txtTitle.setVisibility(View.GONE);
                        layoutTabRoot.setBackgroundResource(R.drawable.shape_bg_white_round);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTabRoot.getLayoutParams();
                        params.leftMargin = MethodUtils.dp2px(10);
                        params.rightMargin = MethodUtils.dp2px(10);
                        layoutTabRoot.setLayoutParams(params);
                    }
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    isExpanded = false;
                    if (txtTitle.getVisibility() == View.GONE) {
                        txtTitle.setVisibility(View.VISIBLE);
                        layoutTabRoot.setBackgroundResource(R.drawable.shape_bg_white);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTabRoot.getLayoutParams();
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        layoutTabRoot.setLayoutParams(params);
                    }
                } else {
                    //中间状态
                    isExpanded = true;
                    goneTabGridLayout();
                }
            }
        });

        // Only Integer payloads are handled, treated as a tab index that closes the grid and
        // selects that tab.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof Integer) {
                    int position = (int) object;
                    if (position <= layoutTab.getChildCount()) {
                        goneTabGridLayout();
                        selectTab(position);
                    }
                }
            }
        });

        // Records an analytics page-view event for this screen.
        MobclickAgent.onEvent(context, "HmmApp_BookingSectionPage_view");

        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgArrowDown).setOnClickListener(this);
        findViewById(R.id.imgArrowUp).setOnClickListener(this);

        // Starts the request chain: ad and colour first, then tabs, then goods for the first tab.
        loadAdAndColorData();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when an area code was stored and it now differs; when the stored code is
        // empty this check is skipped.
        if (!TextUtils.isEmpty(strTempAreaCode)) {
            if (!strTempAreaCode.equals(UserUtil.getUserAreaCode(OrderGoodsListActivityBak.this))) {
                strTempAreaCode = UserUtil.getUserAreaCode(OrderGoodsListActivityBak.this);

                // Reloading tabs also reselects tab 0, which resets paging and reloads the goods
                // for the new area.
                loadTabData();
                UiUtils.toast(context, "地址改变了，重新加载栏目");
            }
        }
    }

    /**
     * Fetches the banner image and background colour for the user's area. Only a response with
     * code "1" shows them and goes on to loadTabData, so another code, an empty error callback or
     * a parse failure leaves the tabs unloaded.
     */
    public void loadAdAndColorData() {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("areaCode", UserUtil.getUserAreaCode(OrderGoodsListActivityBak.this));
        new HttpUtils(context, PersonalAccessor.QueryHMMAPPYdbgSetup, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        // getJSONObject throws when "data" is missing; the outer catch logs it and
                        // loadTabData is not reached.
                        String image = jsonObject.getJSONObject("data").optString(
                                "image", "");
                        String backColor = jsonObject.getJSONObject("data").optString(
                                "backColor", "");

                        ImageUtils.show(context, image, (ImageView) findViewById(R.id.imgAd));
                        // An empty or malformed backColor makes Color.parseColor throw. That is
                        // logged here and the default colours stay, so the tabs still load.
                        try {
                            findViewById(R.id.layoutBg).setBackgroundColor(Color.parseColor(backColor));
                            ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout)).setContentScrimColor(Color.parseColor(backColor));
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }

                        loadTabData();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(parmas, 2);
    }

    /**
     * Requests all categories for the user's area in one page of up to 999 with status 1, then
     * rebuilds the tab strip from the result.
     */
    public void loadTabData() {
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("status", "1");
        parmas.put("pageIndex", "1");
        parmas.put("pageSize", "999");
        parmas.put("areaCode", UserUtil.getUserAreaCode(OrderGoodsListActivityBak.this));

        new HttpUtils(context, PersonalAccessor.QueryAdvanceCategory, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String jsonTabs = jsonObject.getJSONObject("pagedData").optString(
                                "data", "");
                        // When the list string is empty, the existing tabs stay as they are and no
                        // tab is reselected.
                        if (!TextUtils.isEmpty(jsonTabs)) {

                            tabDatas = new Gson().fromJson(jsonTabs, new TypeToken<ArrayList<OrderGoodsTabData>>() {
                            }.getType());

                            // The all entry goes first with an empty id, so position 0 requests
                            // goods without a category filter value.
                            tabDatas.add(0, new OrderGoodsTabData("", "全部"));

                            // Old tab views are removed so a reload after an area change does not
                            // append a second set.
                            layoutTab.removeAllViews();
                            for (int i = 0; i < tabDatas.size(); i++) {
                                View v = UiUtils.getView(context, R.layout.item_order_goods_tab);
                                TextView txt = v.findViewById(R.id.txt);
                                txt.setText(tabDatas.get(i).getName());
                                // The index tag is read back by the click listener and by
                                // selectTab to match a view to a position.
                                v.setTag(i);
                                v.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        selectTab((int) view.getTag());
                                    }
                                });
                                layoutTab.addView(v);
                            }

                            // Selecting tab 0 triggers the first goods load for the rebuilt strip.
                            selectTab(0);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(parmas, 2);
    }

    /**
     * Highlights the tab at position with 19sp text and a visible underline and sets the others to
     * 15sp with an invisible underline. For the matching tab it also resets paging and loads
     * goods. It expects layoutTab to hold one child per tabDatas entry, as loadTabData builds it.
     */
    void selectTab(int position) {
        tabPosition = position;
        for (int i = 0; i < tabDatas.size(); i++) {
            View v = layoutTab.getChildAt(i);
            TextView txt = v.findViewById(R.id.txt);
            View viewBottom = v.findViewById(R.id.viewBottom);
            if (position == (int) v.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                viewBottom.setVisibility(View.VISIBLE);

                // Page 1 must be set before loadData so the request asks for the first page and
                // its response replaces the adapter.
                adapter.setPage(1);
                loadData();

                // 将选中的栏目滚动到中间
                HorizontalScrollView horizontalScrollView = findViewById(R.id.horizontalScrollView);
                int winWidth = layoutTabRoot.getWidth();
                // Centres the tab: with a strip 1000 wide and a tab at left 1200 with width 200,
                // the target is 1200 + 100 - 500 = 800, which puts the tab's middle at the strip's
                // middle.
                horizontalScrollView.smoothScrollTo(v.getLeft() + v.getWidth() / 2 - winWidth / 2, 0);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Requests one page of 10 goods for the current tab's category id and the adapter's current
     * page in the user's area.
     */
    public void loadData() {
        layout_no_data.setVisibility(View.GONE);
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("categoryId", tabDatas.get(tabPosition).getId());
        parmas.put("pageSize", "" + 10);
        parmas.put("pageIndex", "" + adapter.getPage());
        // Snapshots of the tab and page at send time, compared when the response arrives.
        final int requestTab = tabPosition;
        final int requestPage = adapter.getPage();
        parmas.put("areaCode", UserUtil.getUserAreaCode(OrderGoodsListActivityBak.this));

        new HttpUtils(context, PersonalAccessor.QueryAdvanceGoodsList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    // A response for a tab or page that is no longer current is ignored.
                    if (requestTab != tabPosition || requestPage != adapter.getPage()) {
                        // The finally block still runs on this early return, so the load-more
                        // indicator is always reset.
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String jsonList = jsonObject.getJSONObject("pagedData").optString(
                                "data", "");
                        if (!TextUtils.isEmpty(jsonList)) {
                            ArrayList<OrderGoodsData> list = new Gson().fromJson(jsonList, new TypeToken<ArrayList<OrderGoodsData>>() {
                            }.getType());

                            //设置数据
                            if (adapter.getPage() == 1) {
                                // A first page replaces the adapter and discards the previous
                                // tab's items, while later pages append to the existing list.
                                adapter = new OrderGoodsAdapter(context, list);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.getDatas().addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                            int toTalPage = jsonObject.getJSONObject("pagedData").optInt(
                                    "toTalPage", 0);
                            // With a page below toTalPage, for example 2 of 3, the page moves to 3
                            // for the next pull; at 3 of 3 load-more is switched off.
                            if (adapter.getPage() < toTalPage) {
                                recyclerView.setLoadingMoreEnabled(true);
                                adapter.setPage(adapter.getPage() + 1);
                            } else {
                                recyclerView.setLoadingMoreEnabled(false);
                                LogUtils.show("列表没有更多");
                            }

                            int pageCount = jsonObject.getJSONObject("pagedData").optInt("toTalPage", 0);
                            int data = jsonObject.getJSONObject("pagedData").optInt("toTal", 0);
                            // The empty view appears only when both totals are zero; an empty list
                            // string skips this whole block, so the view stays hidden.
                            if (pageCount == 0 && data == 0) {
                                layout_no_data.setVisibility(View.VISIBLE);
                            }

                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs after success, a stale response or a parse error, so the footer never
                    // stays in its loading state.
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void getError() {
                // A failed request shows a retry toast and ends the load-more state, but the page
                // is not advanced.
                UiUtils.toast(context, "请求失败，请重试！");
                recyclerView.loadMoreComplete();
            }
        }).enqueueJson(parmas, 2);
    }


    @Override
    public void onClick(View v) {
        // Back closes the screen, and the down and up arrows open and close the tab grid overlay.
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgArrowDown:
                showTabGridLayout();
                break;
            case R.id.imgArrowUp:
                goneTabGridLayout();
                break;
        }
    }


    /**
     * Places the tab grid overlay to match the app bar. When expanded it sits at the strip's
     * current top with 10dp side margins and a rounded background. When collapsed it sits at a
     * fixed 90dp from the top at full width with a square background.
     */
    void showTabGridLayout() {
        layoutBgTabGrid.setVisibility(View.VISIBLE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTabGrid.getLayoutParams();
        if (isExpanded) {
            params.topMargin = layoutTabRoot.getTop();
            params.leftMargin = MethodUtils.dp2px(10);
            params.rightMargin = MethodUtils.dp2px(10);
            layoutTabGrid.setBackgroundResource(R.drawable.shape_bg_white_round);
        } else {
            params.topMargin = MethodUtils.dp2px(90);
            params.leftMargin = 0;
            params.rightMargin = 0;
            layoutTabGrid.setBackgroundResource(R.drawable.shape_bg_white);
        }

        layoutTabGrid.setLayoutParams(params);

        // Each opening builds a new four-column grid adapter from the current tabDatas, so the
        // grid reflects any tab reload.
        recyclerViewTabGrid.setLayoutManager(new GridLayoutManager(context, 4));
        adapterTabGrid = new OrderGoodsTabGridAdapter(context, tabDatas);
        recyclerViewTabGrid.setAdapter(adapterTabGrid);
        recyclerViewTabGrid.setPullRefreshEnabled(false);
        recyclerViewTabGrid.setLoadingMoreEnabled(false);
    }

    /**
     * Hides the overlay; it is called from the up arrow, the app bar's intermediate state and
     * before a tab chosen in the grid is selected.
     */
    void goneTabGridLayout() {
        layoutBgTabGrid.setVisibility(View.GONE);
    }
}
