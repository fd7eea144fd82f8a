/*
 * Shows a two-pane category browser. The left list holds first-level categories fetched for the
 * user's area code. Picking one (by tap, pull-down or pull-up) runs selectedTab, which loads the
 * ad image and second-level grids, then loadHotGoodsDatas, which decides whether a paged goods
 * search via loadMoreDatas follows. Every async callback carries a session number and category id
 * snapshot and is dropped unless isSessionValid still matches, so late responses from an abandoned
 * category never touch the screen. Sort buttons and the brand popup reset the goods list to page
 * 1, and a top tab strip mirrors the section titles and follows the scroll position.
 */
package com.allatro.huimaimai.category.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.SearchPreviewActivity;
import com.allatro.huimaimai.adapter.CategoryHotGoodsAdapter;
import com.allatro.huimaimai.adapter.CategorySubGridAdapter;
import com.allatro.huimaimai.adapter.CategorySubGridPPAdapter;
import com.allatro.huimaimai.adapter.ShopSubConditionPopAdapter;
import com.allatro.huimaimai.category.adapter.ProductMainCategoryAdapterV2;
import com.allatro.huimaimai.category.model.MainData;
import com.allatro.huimaimai.model.CategoryHotGoodsData;
import com.allatro.huimaimai.model.CategorySubData;
import com.allatro.huimaimai.model.CountType12Data;
import com.allatro.huimaimai.model.CountType67Data;
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.FilterRootData;
import com.allatro.huimaimai.model.HxdSubConditionPopData;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.model.PutSearch;
import com.allatro.huimaimai.model.XPHotData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MySmartFooterView;
import com.allatro.huimaimai.utilcode.MySmartHeaderView;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.ReHeightImageViewV2;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.view.DividerLine;
import com.allatro.huimaimai.view.recyleview.view.CenterRecycleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Builds its whole view once in onCreate and hands the same view back from onCreateView, so fields
 * such as currentPosition, sort state and brand selections survive view recreation.
 */
public class CategoryMainFragmentV2 extends Fragment implements View.OnClickListener {

    // 绘制View
    private View mView;

    // 初始化被引用的控件
    private DataStatusView dataStatusView; // 状态页面

    /**
     * Left-hand first-level list. selectedTab scrolls the chosen item toward the middle, and the
     * scroll listener in initListener can align it afterwards.
     */
    private CenterRecycleView mainCategoryView;
    /**
     * Draws the first-level items and highlights the index passed to setSelectPosition; clicks
     * come back through the listener set in initListener.
     */
    private ProductMainCategoryAdapterV2 productMainCategoryAdapter;
    private LinearLayoutManager linearLayoutManager;

    StickyScrollView stickyScrollView;

    View layoutTopSearch;// 搜索框

    SmartRefreshLayout smartRefreshLayout;
    MySmartHeaderView mySmartHeaderView;
    MySmartFooterView mySmartFooterView;

    View layoutAd;
    ReHeightImageViewV2 imgAd;

    LinearLayout layoutGridRoot;

    View layoutHotGoodsRoot;

    RecyclerView recyclerViewHotGoods;
    CategoryHotGoodsAdapter hotGoodsAdapter;

    // 常量
    public static final String TAG = "CategoryMainFragment";

    // 数据
    private List<MainData> mMainCateList;

    /**
     * Index into mMainCateList of the selected first-level category; -1 until the first selection.
     * selectedTab stores it before its range check, so readers such as isSessionValid check the
     * range again.
     */
    private int currentPosition = -1;

    // 变量
    private Context context;
    /**
     * Link URL returned with the hot goods header. Empty means no paged search: loadMoreDatas and
     * loadGoodsBrandsData return at once, and initLayoutTopTab leaves out the hot goods tab.
     */
    String strLinkToolUrl = "";

    /**
     * Decides what a pull-up does: true fetches the next goods page, false moves to the next
     * first-level category. Search results clear it when a page comes back empty.
     */
    boolean isCanLoadMore = false;
    /**
     * Most recent search request, kept only so the load-more listener can skip a pull-up while it
     * is still running.
     */
    HttpUtils currentHotGoodsLoadMoreRequest;
    /**
     * Bumped by each search request. Callbacks whose captured number differs are ignored, so only
     * the newest search in a session can change the list. Example: a sort tap sends request 3, a
     * brand confirm then sends 4, and the late reply to 3 is dropped.
     */
    int hotGoodsRequestSeq = 0;

    // 一级分类列表滚动后是否需要校准位置
    private boolean move = false;

    // --- 分类会话：用于过滤“旧请求回调” ---
    private long categorySession = 0;
    /**
     * Holds the id passed to beginCategorySession (null stored as ""). The no-argument
     * loadMoreDatas and loadGoodsBrandsData read it as the current category.
     */
    private String activeFirstCategoryId = ""; // 当前 session 对应的一级分类ID
    /**
     * True only when the callback's session equals the counter, its id equals the active id, the
     * list is non-empty, currentPosition is in range, and the item at currentPosition has that id.
     * Example: tapping category B while A's request is pending moves the counter from 1 to 2, so
     * A's reply with session 1 fails the first test.
     */
    private boolean isSessionValid(long session, String firstCategoryId) {
        if (session != categorySession) return false;
        if (!TextUtils.equals(activeFirstCategoryId, firstCategoryId)) return false;

        // 列表还在、position还合法、选中的分类id也匹配再继续
        if (mMainCateList == null || mMainCateList.isEmpty()) return false;
        // Guards the get below, because currentPosition can be set out of range by selectedTab or
        // the refresh listeners.
        if (currentPosition < 0 || currentPosition >= mMainCateList.size()) return false;
        return TextUtils.equals(mMainCateList.get(currentPosition).getId(), firstCategoryId);
    }

    // 每次切换分类都开启一个新会话
    private long beginCategorySession(String firstCategoryId) {
        // Any session number handed out earlier now fails isSessionValid. That is how switching
        // categories cancels everything started for the old one.
        categorySession++;
        // Null becomes "" so the no-argument loadMoreDatas and loadGoodsBrandsData, which refuse
        // an empty id, do nothing rather than search without a category.
        activeFirstCategoryId = firstCategoryId == null ? "" : firstCategoryId;
        return categorySession;
    }

    // 加载更多的回调安全收尾：只在当前session/分类命中时才 finishLoadMore
    private void safeFinishLoadMore(long session, String firstCategoryId) {
        // A stale callback returns without touching the footer, so it cannot end the loading
        // indicator of a newer request.
        if (!isSessionValid(session, firstCategoryId)) return;
        if (smartRefreshLayout != null) smartRefreshLayout.finishLoadMore();
    }

    /**
     * Refreshes the city label each time the fragment resumes. The first resume only records the
     * area code; later resumes reload everything when the stored area code has changed, for
     * example after returning from the address list opened by layoutCity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((TextView) mView.findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));

        // No reload is needed on the first resume because onCreate has already called initData
        // with the current area code.
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else {
            // 如果地址发生变更，需要刷新
            if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
                LogUtils.show("准备刷新首页，旧地址="+AREA_CODE +"  新地址="+ UserUtil.getUserAreaCode(context));
                AREA_CODE = UserUtil.getUserAreaCode(context);
                // Refetches the first-level list for the new area. On success that selects index 0
                // again, so the previous selection is lost.
                initData();
            }
        }
    }

    /**
     * Stays null until the first onResume.
     */
    String AREA_CODE = null;

    /**
     * Inflates with a null parent and wires adapters, the initial sort, the first data request and
     * listeners. context is already set because onAttach runs before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here rather than in onCreateView so onCreateView can return the same instance
        // each time it is asked.
        mView = getLayoutInflater().inflate(R.layout.category_main_view_v2, null, false);

        // 获取数据状态页面
        dataStatusView = mView.findViewById(R.id.data_status);

        mainCategoryView = mView.findViewById(R.id.main_category_view);

        stickyScrollView = mView.findViewById(R.id.stickyScrollView);

        layoutTopSearch = mView.findViewById(R.id.layoutTopSearch);

        smartRefreshLayout = mView.findViewById(R.id.smartRefreshLayout);

        layoutAd = mView.findViewById(R.id.layoutAd);
        imgAd = mView.findViewById(R.id.imgAd);

        layoutGridRoot = mView.findViewById(R.id.layoutGridRoot);

        layoutHotGoodsRoot = mView.findViewById(R.id.layoutHotGoodsRoot);

        recyclerViewHotGoods = mView.findViewById(R.id.recyclerViewHotGoods);

        mySmartHeaderView = mView.findViewById(R.id.mySmartHeaderView);
        mySmartFooterView = mView.findViewById(R.id.mySmartFooterView);

        // 一级分类列表
        productMainCategoryAdapter = new ProductMainCategoryAdapterV2();

        //线
        DividerLine decoration = new DividerLine(DividerItemDecoration.VERTICAL);
        // Divider size is 0, so the decoration adds no visible line and no spacing between
        // first-level items.
        decoration.setColor(Color.parseColor("#FFFFFF"));
        decoration.setSize(0);

        mainCategoryView.addItemDecoration(decoration);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mainCategoryView.setLayoutManager(linearLayoutManager);
        mainCategoryView.setItemAnimator(new DefaultItemAnimator());
        mainCategoryView.setAdapter(productMainCategoryAdapter);


        // Hot goods start with an empty adapter. loadHotGoodsDatas replaces it with a fresh one
        // for every category.
        recyclerViewHotGoods.setLayoutManager(new LinearLayoutManager(context));
        hotGoodsAdapter = new CategoryHotGoodsAdapter(context, new ArrayList<>());
        recyclerViewHotGoods.setAdapter(hotGoodsAdapter);



        LogUtils.show(getTag());

        // 初始化排序
        selectedAndUpdateSortUi(0);
        // 服务器请求数据
        initData();
        // 初始化监听
        initListener();

        // Keeps the goods content from sliding up with the footer while a load-more is shown.
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Pull-down does not reload data. It steps to the previous first-level category; at
        // position 0 nothing changes and the header reads "已经到顶了". The refresh ends immediately
        // because any network work runs in selectedTab.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // 下拉刷新，切换一级分类
            if (currentPosition > 0) {
                currentPosition -= 1;
                selectedTab(currentPosition);
            }
            // 重置加载更多状态
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishRefresh();
        });
        // Pull-up either fetches the next goods page or, when isCanLoadMore is false, steps to the
        // next first-level category.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // A running search owns the loading state, so this pull-up is closed at once instead
            // of sending a duplicate page request.
            if (currentHotGoodsLoadMoreRequest != null && currentHotGoodsLoadMoreRequest.isRequestRunning()) {
                refreshLayout.finishLoadMore(); // 有请求在跑，立刻收尾
                return;
            }
            // Example: with 5 categories at position 2, position becomes 3 and selectedTab(3)
            // runs. At position 4 nothing is selected and the footer just closes.
            if (isCanLoadMore == false) {
                // 切换到下一个一级分类
                if (mMainCateList != null && currentPosition < mMainCateList.size() - 1) {
                    currentPosition += 1;
                    selectedTab(currentPosition);
                }

                // 没有数据了
                refreshLayout.finishLoadMore();
            } else {
                // 有数据
                loadMoreDatas();
            }
        });
    }

    /**
     * Fetches first-level categories for the user's area code. On code "1" with a non-empty list
     * it fills the adapter and selects index 0. An empty list shows the NO_DATA status and a
     * network error shows ERROR. Other codes and parse failures leave the screen as it was, with
     * the failure only logged.
     */
    private void initData() {
        // 一、请求一级分类
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.RGetShopCategoryLevel1, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {
                // Only made visible when hidden, then switched to the error state. Tapping it
                // reaches the data_status case in onClick, which retries initData.
                if (!dataStatusView.isShown()) {
                    dataStatusView.setVisibility(View.VISIBLE);
                }
                dataStatusView.setStatus(DataStatusView.Status.ERROR);
            }

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // mMainCateList is replaced only on code "1", so other codes keep any earlier
                    // list and selection.
                    if (jsonObject.optString("code", "").equals("1")) {
                        mMainCateList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<MainData>>() {
                        }.getType());
                        if (mMainCateList != null && mMainCateList.size() > 0) {
                            // The adapter gets its data before selectedTab(0) sets the highlighted
                            // position on it.
                            productMainCategoryAdapter.setDatas(context, mMainCateList);
                            //初始化第一个关键词的精选页面
                            selectedTab(0);
                            dataStatusView.setVisibility(View.GONE);
                        } else {
                            if (!dataStatusView.isShown()) {
                                dataStatusView.setVisibility(View.VISIBLE);
                            }
                            // The previous mMainCateList has already been overwritten with the
                            // empty result, so the isSessionValid checks in pending callbacks now
                            // fail.
                            dataStatusView.setStatus(DataStatusView.Status.NO_DATA);

                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
        }).enqueueJson(map2, 2);
    }

    /**
     * Routes all static buttons to onClick and installs the category-click, list-scroll and
     * page-scroll listeners. Must run after onCreate has found the views and built
     * productMainCategoryAdapter.
     */
    private void initListener() {
        dataStatusView.setOnClickListener(this);

        //输入框跳转搜索页面
        layoutTopSearch.setOnClickListener(this);

        dataStatusView.setOnClickListener(this);

        mView.findViewById(R.id.layoutCity).setOnClickListener(this);
        mView.findViewById(R.id.layoutSortRecommend).setOnClickListener(this);
        mView.findViewById(R.id.layoutSortPrice).setOnClickListener(this);
        mView.findViewById(R.id.layoutSortSales).setOnClickListener(this);
        mView.findViewById(R.id.layoutConditionBrand).setOnClickListener(this);

        //分类切换
        productMainCategoryAdapter.setOnItemClickListener(new ProductMainCategoryAdapterV2.OnClickListener() {
            @Override
            public void OnChildClickListener(int position, String id) {
                // The click is counted before the same-position check, so tapping the already
                // selected category is still recorded but reloads nothing.
                if (mMainCateList != null && mMainCateList.size() > 0) {
                    new AppUtils().countAction(context, 12, new CountType12Data("左侧分类菜单", mMainCateList.get(position).getName()));
                }
                if (currentPosition == position) {
                    return;
                }
                selectedTab(position);
            }
        });

        // When move is set, the next scroll event clears it and shifts the list so the item at
        // currentPosition sits at the top edge.
        mainCategoryView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    // n is the selected item's index among attached children. Example:
                    // currentPosition 7 with first visible item 5 gives n = 2, and scrolling by
                    // that child's top brings it to the list's top edge. The range check skips the
                    // shift when the item is off screen.
                    int n = currentPosition - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mainCategoryView.getChildCount()) {
                        int top = mainCategoryView.getChildAt(n).getTop();
                        mainCategoryView.scrollBy(0, top);
                    }
                }
            }

        });

        //ScrollView滚动时，更新TopTab的选中状态
        stickyScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Fires on every scroll of the page and re-highlights the tab whose section title
                // has been reached.
                int currentTab = getCurrentSelectedTabIndex();
                updateTopTabUi(currentTab);
            }
        });
        // 监听滚动事件，动态更新Tab选中状态
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and above the view's own scroll listener runs the same update.
            // updateTopTabUi only recolours tabs, so running it twice per scroll gives the same
            // result.
            stickyScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int currentTab = getCurrentSelectedTabIndex();
                    updateTopTabUi(currentTab);
                }
            });
        }
    }

    /**
     * Dispatches every static click in the page to its handler.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutCity:
                // Opens the address list with confirm_order set. A changed area code is picked up
                // in onResume on return.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;


            case R.id.layoutTopSearch:
                // 跳转搜索
                new AppUtils().countAction(context, 67, new CountType67Data("选品"));

                startActivity(new Intent(context, SearchPreviewActivity.class));
                break;


            // Recommended sort. Each sort case sets isCanLoadMore and page 1 before loadMoreDatas,
            // so the page-1 reply replaces the list rather than appending. Nothing is sent when
            // the current category has no link URL.
            case R.id.layoutSortRecommend:
                // 综合
                selectedAndUpdateSortUi(0);

                // 刷新列表
                isCanLoadMore = true;
                hotGoodsAdapter.setPage(1);
                loadMoreDatas();
                break;


            // Price sort. Each tap of this button flips the direction inside
            // selectedAndUpdateSortUi(2), so repeated taps alternate ascending and descending.
            case R.id.layoutSortPrice:
                // 价格
                selectedAndUpdateSortUi(2);

                // 刷新列表
                isCanLoadMore = true;
                hotGoodsAdapter.setPage(1);
                loadMoreDatas();
                break;


            // Sales sort, request sortType 1; direction is fixed.
            case R.id.layoutSortSales:
                // 销量
                selectedAndUpdateSortUi(1);

                // 刷新列表
                isCanLoadMore = true;
                hotGoodsAdapter.setPage(1);
                loadMoreDatas();
                break;


            // Opens the brand picker. It does nothing until loadGoodsBrandsData has filled
            // arrayBrandData for the current category.
            case R.id.layoutConditionBrand:
                // 显示二级条件弹窗
                showPopupWindowWithSubCondition();
                break;

            case R.id.data_status:
                //加载数据
                dataStatusView.setStatus(DataStatusView.Status.LOADING);
                // Retries the whole chain from the first-level request, which reselects index 0 on
                // success.
                initData();

                break;
            default:
                break;
        }
    }

    /**
     * Selects a first-level category and starts a new session. It updates the header text and list
     * highlight, then requests that category's ad and second-level data. On success it builds one
     * grid section per level-2 entry and calls loadHotGoodsDatas with the same session and id
     * snapshot.
     */
    void selectedTab(int currentPosition) {
        this.currentPosition = currentPosition;

        // Returns without starting a session when the index is out of range, so callbacks from the
        // previous session stay valid in that case.
        if (mMainCateList == null || mMainCateList.isEmpty() || this.currentPosition < 0 || this.currentPosition >= mMainCateList.size()) return;

        // 切换分类会话
        final String firstCategoryIdSnapshot = mMainCateList.get(this.currentPosition).getId();
        final String firstCategoryNameSnapshot = mMainCateList.get(this.currentPosition).getName();

        // The id and name are captured now. Callbacks compare against the id snapshot and use the
        // name snapshot, so later changes to the list cannot mislabel the results.
        final long session = beginCategorySession(firstCategoryIdSnapshot);
        // Clears any no-more-data or loading state left by the previous category so pull gestures
        // work again at once.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.setNoMoreData(false); // 清除“没有更多数据”状态
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
        }


        // 更新顶部Header UI
        if (this.currentPosition == 0) {
            // The header text tells the user what a pull-down will do. Position 0 has no previous
            // category.
            mySmartHeaderView.setText("已经到顶了");
        } else {
            // Example: at position 3 the header names the category at index 2, which the refresh
            // listener will select on pull-down.
            mySmartHeaderView.setText("下拉浏览「" + mMainCateList.get(this.currentPosition - 1).getName() + "」分类");
        }

        // Highlight changes through a full rebind of the adapter.
        productMainCategoryAdapter.setSelectPosition(this.currentPosition);
        productMainCategoryAdapter.notifyDataSetChanged();

        // 立即把点击项居中并校准到中间
        mainCategoryView.smoothToCenter(currentPosition);

        //二、再请求二级分类数据
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("levelId", mMainCateList.get(this.currentPosition).getId());
        // Requests the ad and second-level data for the selected first-level id. Errors toast only
        // while the session is still current.
        new HttpUtils(context, PersonalAccessor.RGetShopCategoryLevel23, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {
                if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
                UiUtils.toast(context, "请求失败，请重试！");
            }

            @Override
            public void getJsonCallBack(String json) {
                // The ad, grids and tabs are rebuilt only for the category still selected; a reply
                // for an abandoned selection is dropped here.
                if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // An empty data string goes to the else branch, which turns off hot goods
                        // and paging for this category.
                        String data = jsonObject.optString("data", "");
                        if (!TextUtils.isEmpty(data)) {
                            CategorySubData categorySubData = new Gson().fromJson(data, new TypeToken<CategorySubData>() {
                            }.getType());

                            // 显示广告图

                            if (categorySubData.getIsShowAD() == 1) { // 广告开关
                                // The ad row is shown only when the ad switch value is 1 and
                                // hidden otherwise, so no image from a previous category lingers.
                                layoutAd.setVisibility(View.VISIBLE);

                                LogUtils.show(categorySubData.getADImage());
                                ImageUtils.show(context, categorySubData.getADImage(), imgAd);

                                // 放大动画
                                UiUtils.showAnimation(context, imgAd, R.anim.anim_big);

                                imgAd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Member type 1 sees the upgrade dialog instead of the
                                        // ad's link.
                                        if (AppUtils.getMemberType(context) == 1) {
                                            // 可更新会员
                                            new AppUtils().showDialogMemberUpdate(context);
                                            return;
                                        }
                                        // categorySubData is the instance parsed for this reply,
                                        // so each click follows the link of the ad that was shown
                                        // with it.
                                        LinkUtils.getLinkTool(context, categorySubData.getADLinkToolUrl(), "分类页面推荐");
                                    }
                                });
                            } else {
                                layoutAd.setVisibility(View.GONE);
                            }


                            // 更新二级分类（动态生成Tab）
                            arrayTxtTitle.clear();
                            // arrayTxtTitle has just been cleared and the tab strip emptied. Each
                            // section title below is added to arrayTxtTitle, and initLayoutTopTab
                            // rebuilds the tabs from it after the hot goods reply.
                            LinearLayout layoutTopTab = mView.findViewById(R.id.layoutTopTab);
                            layoutTopTab.removeAllViews();

                            // Old sections are removed before new ones are added, so sections
                            // never pile up across categories.
                            layoutGridRoot.removeAllViews();
                            CategorySubData.Level2Bean level2Bean;
                            // One inflated section per level-2 entry, each with a title and a
                            // 3-column grid of that entry's children.
                            for (int m = 0; m < categorySubData.getLevel2().size(); m++) {
                                level2Bean = categorySubData.getLevel2().get(m);

                                View itemView = UiUtils.getView(context, R.layout.view_category_sub);
                                TextView txtTitle = itemView.findViewById(R.id.txtTitle);
                                // The shown title goes through AppUtils.checkRecommendWord. The
                                // grid adapters and the top tabs then use this shown text rather
                                // than the raw name.
                                txtTitle.setText(AppUtils.checkRecommendWord(context, level2Bean.getName()));

                                // 将Tab标题的控件存进去
                                arrayTxtTitle.add(txtTitle);

                                RecyclerView recyclerView = itemView.findViewById(R.id.recyclerView);
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

                                // Only a section titled "热销品牌" gets the expandable brand grid;
                                // every other section gets a plain CategorySubGridAdapter.
                                if (level2Bean.getName().equals("热销品牌")) {
                                    // 这里增加展开收起效果
                                    View layoutArrow = itemView.findViewById(R.id.layoutArrow);
                                    // The full child list is kept as the original, and the adapter
                                    // is stored as the arrow's tag so the click handler can find
                                    // it from the clicked view alone.
                                    CategorySubGridPPAdapter adapter = new CategorySubGridPPAdapter(context, level2Bean.getChild(), txtTitle.getText().toString());
                                    adapter.setDatasOriginal(level2Bean.getChild());
                                    layoutArrow.setTag(adapter);

                                    // Above 12 items the section starts collapsed to the first 12,
                                    // which is 4 rows of 3. Example: 20 brands show 12, a tap
                                    // shows all 20, and another tap shows 12 again. With 12 or
                                    // fewer the arrow keeps its layout visibility and the full
                                    // list shows.
                                    if (level2Bean.getChild().size() > 12) {
                                        layoutArrow.setVisibility(View.VISIBLE);

                                        // 默认显示12个
                                        adapter.setDatas(new ArrayList<>(adapter.getDatasOriginal().subList(0, 12)));

                                        // 增加点击更多事件
                                        layoutArrow.setOnClickListener(new NoDoubleClickListener() {
                                            @Override
                                            public void onNoDoubleClick(View v1) {
                                                TextView txtArrow = v1.findViewById(R.id.txtArrow);
                                                ImageView imgArrow = v1.findViewById(R.id.imgArrow);
                                                if (v1.getTag() instanceof CategorySubGridPPAdapter) {
                                                    CategorySubGridPPAdapter categorySubGridPPAdapter = (CategorySubGridPPAdapter) v1.getTag();

                                                    // The collapsed state holds exactly 12 items, so
                                                    // more than 12 means the section is expanded and
                                                    // this tap collapses it.
                                                    if (categorySubGridPPAdapter.getDatas().size() > 12) { // 当前为展开状态则收起
                                                        txtArrow.setText("展开全部");
                                                        imgArrow.setImageResource(R.drawable.icon_xp_a_off);
                                                        // Copying the subList into a new ArrayList gives an
                                                        // independent list, so changes to the shown data do
                                                        // not write through into the original.
                                                        categorySubGridPPAdapter.setDatas(new ArrayList<>(categorySubGridPPAdapter.getDatasOriginal().subList(0, 12)));
                                                        categorySubGridPPAdapter.notifyDataSetChanged();
                                                    } else {
                                                        txtArrow.setText("收起");
                                                        imgArrow.setImageResource(R.drawable.icon_xp_a_on);
                                                        // Expanding hands the adapter the original list
                                                        // itself.
                                                        categorySubGridPPAdapter.setDatas(categorySubGridPPAdapter.getDatasOriginal());
                                                        categorySubGridPPAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                        });
                                    }

                                    // Set after the data has been trimmed so the first layout
                                    // already shows the collapsed grid.
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    recyclerView.setAdapter(new CategorySubGridAdapter(context, level2Bean.getChild(), txtTitle.getText().toString()));
                                }

                                layoutGridRoot.addView(itemView);
                            }

                            // 三、请求热销商品
                            loadHotGoodsDatas(session, firstCategoryIdSnapshot, firstCategoryNameSnapshot);
                        } else {
                            // No second-level data: the link URL is cleared so search and brand
                            // loading stop, pull-up moves to the next category, and the goods
                            // block is hidden. The grids built for the previous reply stay as they
                            // are.
                            strLinkToolUrl = "";
                            isCanLoadMore = false;
                            setFooterViewLoadMore(false);
                            layoutHotGoodsRoot.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
        }).enqueueJson(map2, 2);
    }

    // 请求热销商品数据
    void loadHotGoodsDatas(long session, String firstCategoryIdSnapshot, String firstCategoryNameSnapshot) {
        // Requests the hot goods header for the category. On success it installs a fresh adapter,
        // sets the section title, scrolls the page to the top, and when a link URL comes back
        // starts the brand list and the page-1 search. The finally block rebuilds the top tabs for
        // the current session even when parsing fails.
        if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
        // ------------------- 开始 请求热销商品数据 --------------------
        HashMap<String, Object> hashMapHotGoods = new HashMap<>();
        hashMapHotGoods.put("firstCategoryId", firstCategoryIdSnapshot);
        // Sends the app version as "and" followed by MApplication.versionCode.
        hashMapHotGoods.put("Version", "and" + MApplication.versionCode);
        hashMapHotGoods.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context,
                PersonalAccessor.QueryHmmShopFirstCategoryHotGoods,
                null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getError() {
                        if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
                        UiUtils.toast(context, "请求失败，请重试！");
                    }

                    @Override
                    public void getJsonCallBack(String json) {
                        // The adapter swap and scroll below must not happen for a category the
                        // user has already left.
                        if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optString("code", "").equals("1")) {
                                XPHotData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<XPHotData>() {
                                }.getType());

                                // 先隐藏热销商品根容器，有数据后再显示
                                layoutHotGoodsRoot.setVisibility(View.GONE);


                                // 初始化数据
                                hotGoodsAdapter = new CategoryHotGoodsAdapter(context, new ArrayList<>());
                                // A fresh adapter drops the previous category's goods at once. Its
                                // page is set to 1 below before the first search, and only when a
                                // link URL exists.
                                recyclerViewHotGoods.setAdapter(hotGoodsAdapter);

                                // When the stored "GetUserPrivateSettings_IsRecommend" flag is
                                // false the title reads "商品"; it reads "热销商品" otherwise, including
                                // when the flag was never stored.
                                if (!SharedPreferencesUtils.getBoolean(context, "GetUserPrivateSettings_IsRecommend", true)) {
                                    ((TextView) mView.findViewById(R.id.txtHotGoodsTitle)).setText("商品");
                                } else {
                                    ((TextView) mView.findViewById(R.id.txtHotGoodsTitle)).setText("热销商品");
                                }


                                // 设置当前一级分类名称
                                hotGoodsAdapter.setFirstclassifyName(firstCategoryNameSnapshot);


                                //切换分类时回到顶部
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Posted 500 ms later through a Handler bound to the
                                        // looper of the thread running this callback, so the
                                        // scroll to the top happens after the new sections have
                                        // been laid out.
                                        stickyScrollView.smoothScrollTo(0, 0);
                                    }
                                }, 500);


                                // An empty link URL means no goods search: paging is off, and
                                // pull-up moves to the next category.
                                strLinkToolUrl = data.getLinkToolUrl();

                                if (TextUtils.isEmpty(strLinkToolUrl)) {
                                    isCanLoadMore = false;
                                    setFooterViewLoadMore(false);
                                } else {
                                    isCanLoadMore = true;
                                    setFooterViewLoadMore(true);
                                    // loadNewFilterPanel clears brandIds before the page-1 search
                                    // below, so the first page uses the brand ids from the link
                                    // URL rather than the previous category's picks.
                                    loadNewFilterPanel(session, firstCategoryIdSnapshot);
                                    hotGoodsAdapter.setPage(1);
                                    // Passes this callback's session and id directly rather than
                                    // reading the fields, so the search stays tied to the category
                                    // that issued it.
                                    loadMoreDatas(session, firstCategoryIdSnapshot);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        } finally {
                            // Runs on every path through this reply, including parse failures and
                            // codes other than "1". The session check keeps a stale reply from
                            // rebuilding tabs for a category that has since changed.
                            if (isSessionValid(session, firstCategoryIdSnapshot)) {
                                initLayoutTopTab();
                            }
                        }
                    }
                }).enqueueJson(hashMapHotGoods, 2);
        // ------------------- 结束 请求热销商品数据 --------------------
    }

    /**
     * Entry point for UI actions (sort buttons, pull-up, brand confirm). It searches under the
     * current session and active id, so the request passes the validity check as long as the
     * selection has not changed.
     */
    void loadMoreDatas() {
        if (TextUtils.isEmpty(strLinkToolUrl)) return;
        if (TextUtils.isEmpty(activeFirstCategoryId)) return;
        loadMoreDatas(categorySession, activeFirstCategoryId);
    }

    // 无限刷新
    void loadMoreDatas(long session, String firstCategoryIdSnapshot) {

        // Both the link URL and a category id are required; without either no request goes out and
        // no sequence number is used.
        if (TextUtils.isEmpty(strLinkToolUrl)) return;

        if (TextUtils.isEmpty(firstCategoryIdSnapshot)) return;
        if (!isSessionValid(session, firstCategoryIdSnapshot)) return;

        // The URL is copied once so every filter in this request comes from the same value, even
        // if strLinkToolUrl changes meanwhile.
        final String linkToolUrlSnapshot = strLinkToolUrl;

        // The page to ask for is the adapter's page. It advances only after a non-empty reply, so
        // after a failure a retry asks for the same page.
        int curPage = hotGoodsAdapter == null ? 1 : hotGoodsAdapter.getPage();
        final int pageSnapshot = curPage;
        // Taken at send time. Any later request makes this one's callbacks ignore themselves.
        final int requestSeq = ++hotGoodsRequestSeq;

        //二、请求数据
        HashMap<String, Object> map = new HashMap<>();
        // Fixed page size of 15. A later non-empty page appends to the list rather than replacing
        // it.
        map.put("pageSize", 15);
        map.put("pageIndex", curPage);

        PutSearch putSearch = new PutSearch();

        putSearch.setAreaCode(UserUtil.getUserAreaCode(context));

        // With no brand picked in the popup, the brand filter is the BrandIds entry taken from the
        // link URL by AppUtils.getLinkToolValue and split on commas. Once the user picks brands,
        // their ids replace that list entirely.
        if(brandIds.isEmpty()) {
            putSearch.setBrandIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(linkToolUrlSnapshot, "BrandIds").split(",")));
        }else{
            putSearch.setBrandIds(MethodUtils.toIntArray(this.brandIds));
        }

        // Category codes are sent as strings, while the other link URL entries are converted to
        // int arrays by MethodUtils.
        putSearch.setCategoryCodes(AppUtils.getLinkToolValue(linkToolUrlSnapshot, "CategoryCodes").split(","));
        putSearch.setLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(linkToolUrlSnapshot, "LabelIds").split(",")));
        putSearch.setCustomLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(linkToolUrlSnapshot, "CustomLabelIds").split(",")));
        putSearch.setSpecIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(linkToolUrlSnapshot, "SpecIds").split(",")));
        putSearch.setShopIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(linkToolUrlSnapshot, "ShopIds").split(",")));

        // The selected first-level id goes in both as floor key and first category id; stock and
        // app flags are fixed at 1.
        putSearch.setFloorKey(firstCategoryIdSnapshot);
        putSearch.setInStock(1);
        putSearch.setIsApp(1);
        putSearch.setNewCode(true);
        putSearch.setFirstCategoryId(firstCategoryIdSnapshot);

        // 排序
        int sortType = 0;
        // The local sortType shadows the field. The mapping is: recommended gives 0, sales gives
        // 1, price with the field at 0 gives 2, and price with the field at 1 gives 3. Example:
        // the first price tap after start flips the field from 1 to 0, so the request sends 2.
        if (this.sortFiled == 1) { //销量
            sortType = 1;
        } else if (this.sortFiled == 2) {
            if (this.sortType == 0) {
                sortType = 2;
            } else {
                sortType = 3;
            }
        }

        putSearch.setSortType(sortType);

        map.put("data", putSearch);

        // Stored so the load-more listener can see whether a search is still running.
        currentHotGoodsLoadMoreRequest = new HttpUtils(context, PersonalAccessor.Search, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {
                // A superseded request returns before safeFinishLoadMore. Closing the loading
                // state is left to the newer request's callbacks.
                if (requestSeq != hotGoodsRequestSeq) return;
                if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
                UiUtils.toast(context, "请求失败，请重试！");

                // Closes the loading footer after the error toast so the user can pull again.
                safeFinishLoadMore(session, firstCategoryIdSnapshot); // 收敛
            }

            @Override
            public void getJsonCallBack(String json) {
                if (requestSeq != hotGoodsRequestSeq) return;
                if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // Goods are read from pagedData.data. A missing pagedData throws and is
                        // logged, and the finally block still closes the footer.
                        JSONObject pagedData = jsonObject.getJSONObject("pagedData");
                        String results = pagedData.optString("data", "");
                        if (!TextUtils.isEmpty(results)) {
                            ArrayList<IndexForYouGoodsData> arrayList = new Gson().fromJson(results, new TypeToken<ArrayList<IndexForYouGoodsData>>() {
                            }.getType());
                            ArrayList<CategoryHotGoodsData> arrayListNew = new ArrayList<>();
                            // Copies each search result field by field into the hot goods model
                            // that the adapter displays.
                            for (IndexForYouGoodsData oldCover : arrayList) {
                                CategoryHotGoodsData newCover = new CategoryHotGoodsData();
                                // The numeric product id becomes the string sku code.
                                newCover.setSkuCode(String.valueOf(oldCover.getProId()));
                                newCover.setSkuName(oldCover.getProName());
                                newCover.setSpecStr(oldCover.getSpecStr());
                                newCover.setProPrice(oldCover.getProPrice());
                                // "1" becomes "true"; any other value passes through unchanged.
                                newCover.setIsSelfSupport(oldCover.getIsSelfSupport().equals("1") ? "true" : oldCover.getIsSelfSupport());
                                newCover.setIsShowSelfSeller(oldCover.getIsShowSelfSeller());
                                newCover.setImages(oldCover.getProImage());
                                newCover.setIsControlAreaGoods(oldCover.getIsControlAreaGoods());
                                newCover.setIsControlAreaRetailers(oldCover.getIsControlAreaRetailers());
                                newCover.setPriceMarket(oldCover.getPriceMarket());
                                newCover.setPriceMarketNew(oldCover.getPriceMarketNew());
                                newCover.setSupplierSN(oldCover.getUserSN_S());
                                newCover.setNotAddShoppingCart(oldCover.isNotAddShoppingCart());

                                newCover.setComType(oldCover.getComType());
                                newCover.setProSaleType(oldCover.getProSaleType());
                                newCover.setTags(oldCover.getTags());
                                newCover.setStandardCode(oldCover.getStandardCode());

                                newCover.setLinkToolUrl(oldCover.getLinkToolUrl());
                                newCover.setTagPrice(oldCover.getTagPrice());
                                newCover.setIsHsp(oldCover.getIsHsp());
                                newCover.setImpower(oldCover.isImpower());
                                newCover.setHotGoodsOrderBy(oldCover.getHotGoodsOrderBy());
                                newCover.setAllowancePrice(oldCover.isAllowancePrice());

                                arrayListNew.add(newCover);
                            }

                            // An empty page clears the list only when it was page 1. In both cases
                            // paging stops and the footer offers the next category.
                            if (arrayListNew.size() == 0) {
                                if (pageSnapshot == 1) {
                                    hotGoodsAdapter.setDatas(arrayListNew);
                                    hotGoodsAdapter.notifyDataSetChanged();
                                }
                                isCanLoadMore = false;

                                setFooterViewLoadMore(false);
                            } else {
                                // Page 1 replaces the list. Later pages append and notify just the
                                // new range. Example: 15 items shown and page 2 returns 15, so
                                // items are inserted at position 15 with a count of 15.
                                if (pageSnapshot == 1) {
                                    hotGoodsAdapter.setDatas(arrayListNew);
                                    hotGoodsAdapter.notifyDataSetChanged();
                                } else {
                                    int p = hotGoodsAdapter.getDatas().size(); // 刷新前的位置
                                    hotGoodsAdapter.getDatas().addAll(arrayListNew);
                                    hotGoodsAdapter.notifyItemRangeInserted(p, arrayListNew.size());
                                }

                                // The goods block becomes visible only after a non-empty page has
                                // arrived.
                                layoutHotGoodsRoot.setVisibility(View.VISIBLE);

                                // Example: page 1 succeeds, so the adapter's page becomes 2 and
                                // the next pull-up asks for pageIndex 2.
                                hotGoodsAdapter.setPage(pageSnapshot + 1);

                                setFooterViewLoadMore(true);
                            }
                        } else {
                            // A missing or empty data string stops paging, just as an empty list
                            // does.
                            isCanLoadMore = false;
                            setFooterViewLoadMore(false);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // In finally, so the load-more spinner closes after success, an empty page or
                    // a parse exception, but only for the current session.
                    safeFinishLoadMore(session, firstCategoryIdSnapshot); // 收敛
                }
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Switches the footer between the paging state (auto load on) and the next-category hint (auto
     * load off). The false branch reads mMainCateList, so it needs a loaded list and a valid
     * currentPosition.
     */
    void setFooterViewLoadMore(boolean isLoadMore) {
        if (isLoadMore) {
            mySmartFooterView.setText("加载更多...");
            smartRefreshLayout.setEnableAutoLoadMore(true);
        } else {
            // 下一个分类
            int oldPosition = this.currentPosition + 1;
            // At the last category the footer reads "已经到底了"; otherwise it names the category at
            // currentPosition + 1. Example: position 2 of 5 shows the name of index 3, which the
            // load-more listener will select.
            if (this.currentPosition == mMainCateList.size() - 1) {
                mySmartFooterView.setText("已经到底了");
            } else {
                mySmartFooterView.setText("上拉浏览「" + mMainCateList.get(oldPosition).getName() + "」分类");
            }
            // With auto load off, reaching the bottom does not trigger a pull-up by itself; the
            // user has to pull to switch categories.
            smartRefreshLayout.setEnableAutoLoadMore(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for every later request and view call; onCreate already relies on it being set.
        this.context = context;
    }

    // 更新视图的时候会重新调用一次该方法
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same view is returned on every call. A view can have only one parent, so any
        // container it still sits in is emptied first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeAllViewsInLayout();
        }
        return mView;
    }

    // 排序控件
    private int sortFiled = 0; // 0-综合 1-销量 2-价格
    /**
     * Only read for price sorting. Choices 0 and 1 set it to 1, so the first price tap after
     * either one flips it to 0.
     */
    private int sortType = 0;// 0-正序 1-倒序

    /**
     * Records the sort field and repaints the three sort labels: all grey and plain, then the
     * chosen one orange and bold. For price it also toggles direction and picks the arrow icon.
     * Other values set the field and leave every label unselected.
     */
    void selectedAndUpdateSortUi(int temp) {
        // Resetting all three labels first means only the chosen one is highlighted after the
        // call.
        int[] ids = new int[]{R.id.txtSortRecommend, R.id.txtSortPrice, R.id.txtSortSales};
        for (int m = 0; m < ids.length; m++) {
            ((TextView) mView.findViewById(ids[m])).getPaint().setFakeBoldText(false);
            ((TextView) mView.findViewById(ids[m])).setTextColor(Color.parseColor("#666666"));
        }

        ((ImageView) mView.findViewById(R.id.imgSortPrice)).setImageResource(R.drawable.icon_hxd_tab_pt);

        // loadMoreDatas reads this field when it builds the next request, so the caller must reset
        // the page and load afterwards.
        sortFiled = temp;

        int selectedViewId = 0;
        switch (temp) {
            case 0:
                // 推荐排序
                selectedViewId = R.id.txtSortRecommend;
                sortType = 1;
                break;

            case 1:
                // 销量排序
                selectedViewId = R.id.txtSortSales;
                sortType = 1;
                break;

            case 2:
                // 价格排序
                selectedViewId = R.id.txtSortPrice;
                // Toggles on each call. Example: field 1 becomes 0 and shows icon_hxd_tab_s; the
                // next call turns it back to 1 and shows icon_hxd_tab_j.
                if (sortType == 0) {
                    sortType = 1;
                } else {
                    sortType = 0;
                }
                ((ImageView) mView.findViewById(R.id.imgSortPrice)).setImageResource(sortType == 1?R.drawable.icon_hxd_tab_j:R.drawable.icon_hxd_tab_s);
                break;
        }

        // Stays 0 for a value outside 0 to 2, so no label is highlighted then.
        if (selectedViewId != 0) {
            ((TextView) mView.findViewById(selectedViewId)).getPaint().setFakeBoldText(true);
            ((TextView) mView.findViewById(selectedViewId)).setTextColor(Color.parseColor("#F2781A"));
        }
    }

    /**
     * Fetches the brand filter options for the current category and link URL. The reply replaces
     * arrayBrandData and repaints the brand label; errors are ignored.
     */
    private void loadGoodsBrandsData() {
        if (TextUtils.isEmpty(strLinkToolUrl)) return;

        if (TextUtils.isEmpty(activeFirstCategoryId)) return;

        // The session and id are captured from the fields now, so a reply that arrives after a
        // category change is dropped.
        final long session = categorySession;
        final String firstCategoryIdSnapshot = activeFirstCategoryId;
        if (!isSessionValid(session, firstCategoryIdSnapshot)) return;

        //二、请求数据
        HashMap<String, Object> map = new HashMap<>();
        // A page size of 99 with the adapter's current page at the time of the call.
        map.put("pageSize", 99);
        map.put("pageIndex", hotGoodsAdapter.getPage());

        PutSearch putSearch = new PutSearch();

        putSearch.setAreaCode(UserUtil.getUserAreaCode(context));
        // Always uses the link URL's BrandIds, not the user's picks, so the option list is not
        // narrowed by the current selection.
        putSearch.setBrandIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "BrandIds").split(",")));
        putSearch.setCategoryCodes(AppUtils.getLinkToolValue(strLinkToolUrl, "CategoryCodes").split(","));
        putSearch.setLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "LabelIds").split(",")));
        putSearch.setCustomLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "CustomLabelIds").split(",")));
        putSearch.setSpecIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "SpecIds").split(",")));
        putSearch.setShopIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "ShopIds").split(",")));

        putSearch.setFloorKey(firstCategoryIdSnapshot);
        putSearch.setInStock(1);
        putSearch.setIsApp(1);
        putSearch.setNewCode(true);
        putSearch.setFirstCategoryId(firstCategoryIdSnapshot);

        map.put("data", putSearch);

        // SearchFilter errors are silent; arrayBrandData keeps its previous value.
        new HttpUtils(context, PersonalAccessor.SearchFilter, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {

            }

            @Override
            public void getJsonCallBack(String json) {
                if (!isSessionValid(session, firstCategoryIdSnapshot)) return;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        FilterRootData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<FilterRootData>() {
                        }.getType());
                        // Selected flags now come from the server data, and updateSubConditionUi
                        // repaints the brand label to match.
                        arrayBrandData = data.getBrands();
                        updateSubConditionUi();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
        }).enqueueJson(map, 2);
    }

    // 已选条件，品牌
    ArrayList<FilterBrandData> arrayBrandData;
    /**
     * User-picked brand ids, filled by updateToPutData. Empty means loadMoreDatas uses the link
     * URL's brands; loadNewFilterPanel clears it for each new category.
     */
    ArrayList<Integer> brandIds = new ArrayList<>();

    /**
     * Opens the brand picker below the condition bar. Edits happen on copies of the brands, and
     * only the confirm button writes them back, rebuilds brandIds and reloads page 1.
     */
    void showPopupWindowWithSubCondition() {
        // Nothing opens until loadGoodsBrandsData has delivered options.
        if (arrayBrandData == null) return;

        // Wrapped in a one-element array so the lambdas below can reach the popup.
        final PopupWindow[] popupWindow = {new PopupWindow(context)};
        View popLayout = LayoutInflater.from(context).inflate(R.layout.popup_xp_sub_condition, null);

        RecyclerView recyclerView = popLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        ArrayList<HxdSubConditionPopData> hxdSubConditionPopDataArrayList = new ArrayList<>();
        HxdSubConditionPopData hxdSubConditionPopData;
        // The popup works on copies of id, name and selected flag, so cancelling by tapping
        // outside leaves arrayBrandData untouched.
        for (FilterBrandData item: arrayBrandData) {
            hxdSubConditionPopData = new HxdSubConditionPopData();
            hxdSubConditionPopData.setId(item.getBrandId());
            hxdSubConditionPopData.setName(item.getBrandName());
            hxdSubConditionPopData.setSelect(item.isSelected());

            hxdSubConditionPopDataArrayList.add(hxdSubConditionPopData);
        }
        ShopSubConditionPopAdapter shopSubConditionPopAdapter = new ShopSubConditionPopAdapter(context, hxdSubConditionPopDataArrayList);
        recyclerView.setAdapter(shopSubConditionPopAdapter);

        // Reset clears every selection inside the popup only; nothing reaches arrayBrandData until
        // confirm is pressed.
        popLayout.findViewById(R.id.txt01).setOnClickListener(v -> {
            for (HxdSubConditionPopData data: shopSubConditionPopAdapter.getDatas()) {
                data.setSelect(false);
                shopSubConditionPopAdapter.notifyDataSetChanged();
            }
        });

        // Confirm copies the popup's flags back by matching brand id, rebuilds brandIds, repaints
        // the label, then reloads from page 1 with paging on.
        popLayout.findViewById(R.id.txt02).setOnClickListener(v -> {
            // 同步弹窗中的选中状态
            for (FilterBrandData brandData: arrayBrandData) {
                for (HxdSubConditionPopData data: shopSubConditionPopAdapter.getDatas()) {
                    // Brands with no matching popup entry keep their old flag.
                    if (brandData.getBrandId() == data.getId()) {
                        brandData.setSelected(data.isSelect());
                    }
                }
            }

            updateToPutData();

            // 设置titles
            updateSubConditionUi();

            isCanLoadMore = true;
            hotGoodsAdapter.setPage(1);

            // Returns without a request when the category has no link URL.
            loadMoreDatas();

            // 关闭弹窗
            popupWindow[0].dismiss();
        });

        // The area identified as R.id.view closes the popup without applying any change.
        popLayout.findViewById(R.id.view).setOnClickListener(v -> {
            popupWindow[0].dismiss();
        });

        popupWindow[0].setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        popupWindow[0].setContentView(popLayout);
        // Focusable with a background drawable, so the back key and outside touches also dismiss
        // the popup.
        popupWindow[0].setFocusable(true);
        popupWindow[0].setBackgroundDrawable(new ColorDrawable());
        popupWindow[0].setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow[0].setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 滚动到热销商品区域
        AppUtils.scrollToView(stickyScrollView, mView.findViewById(R.id.layoutHotGoodsRoot));

        // Delayed 300 ms so the page can move to the goods area before the popup anchors under
        // layoutCondition.
        new Handler().postDelayed(() -> {
            popupWindow[0].showAsDropDown(mView.findViewById(R.id.layoutCondition));

        }, 300);
    }

    // 更新弹窗数据到brandIds
    void updateToPutData() {
        // Rebuilds brandIds from the selected flags, clearing it first so brands that were
        // unpicked drop out.
        if (arrayBrandData == null) return;
        if (brandIds == null) return;
        // Example: brands 3 and 8 selected gives brandIds [3, 8]; with none selected it ends empty
        // and searches fall back to the link URL's brands.
        brandIds.clear();

        for (FilterBrandData data: arrayBrandData) {
            if (data.isSelected()) {
                this.brandIds.add(data.getBrandId());
            }
        }
    }

    // 更新UI
    void updateSubConditionUi() {
        // Shows the selected brand names joined by commas (for example "A,B") in orange with the
        // active arrow, or the grey default label "品牌" when none is selected.
        if (arrayBrandData == null) return;
        ArrayList<String> titles = new ArrayList<>();
        for (FilterBrandData data: arrayBrandData) {
            if (data.isSelected()) {
                titles.add(data.getBrandName());
            }
        }
        if (titles.size() > 0) {
            ((TextView) mView.findViewById(R.id.txtConditionBrand)).setText(String.join(",", titles));
            ((TextView) mView.findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#F2781A"));
            ((ImageView) mView.findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) mView.findViewById(R.id.txtConditionBrand)).setText("品牌");
            ((TextView) mView.findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#333333"));
            ((ImageView) mView.findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii2);
        }
    }

    // 条件过滤面板
    void loadNewFilterPanel(long session, String firstCategoryId) {
        // Only a current session may clear the picks and start a brand fetch.
        if (!isSessionValid(session, firstCategoryId)) return;
        // 每次进入新分类清空已选品牌
        this.brandIds.clear();

        // Reads the session and id from the fields again; they match the passed ones because the
        // check above passed.
        loadGoodsBrandsData();
    }

    // 相对滚动视图的 y 坐标
    private int getViewTopRelativeToScrollView(View target, StickyScrollView scrollView) {
        // Sums getTop along the parent chain up to, but not including, the scroll view, giving the
        // target's offset within the scrolled content whatever the current scroll. If the scroll
        // view is not an ancestor, the sum runs to the top of the hierarchy. Null input yields 0.
        if (target == null || scrollView == null) return 0;
        int top = 0;
        View v = target;
        // Example: a title at top 40 inside a section at top 300 inside content at top 0 gives
        // 340.
        while (v != null && v != scrollView) {
            top += v.getTop();
            ViewParent p = v.getParent();
            if (p instanceof View) {
                v = (View) p;
            } else {
                break;
            }
        }
        return top;
    }

    // 布局二级分类标题
    ArrayList<TextView> arrayTxtTitle = new ArrayList<>();
    /**
     * Rebuilds the top tab strip from arrayTxtTitle: one clickable tab for each title that is
     * currently visible, then highlights the tab for the current scroll position. Called from the
     * hot goods reply after the section titles were collected.
     */
    void initLayoutTopTab() {
        LinearLayout layoutTopTab = mView.findViewById(R.id.layoutTopTab);
        layoutTopTab.removeAllViews();

        TextView txtTitle;
        View itemView;

        // 热销商品
        txtTitle = mView.findViewById(R.id.txtHotGoodsTitle);
        // The hot goods title is added after the level-2 titles, and only when a goods search
        // exists for this category.
        if (!TextUtils.isEmpty(strLinkToolUrl)) {
            // 将Tab标题的控件存进去
            arrayTxtTitle.add(txtTitle);
        }

        for (int m = 0; m < arrayTxtTitle.size(); m++) {
            final int finalIndex = m;
            TextView finalTextView = arrayTxtTitle.get(m);
            if (finalTextView != null && finalTextView.getVisibility() == View.VISIBLE) {
                // Hidden titles get no tab.
                itemView = UiUtils.getView(context, R.layout.item_xp_top_tab);

                TextView txt = itemView.findViewById(R.id.txt);
                txt.setText(finalTextView.getText().toString());
                // The tab keeps a reference to the section title it stands for.
                txt.setTag(finalTextView);

                txt.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The tab is highlighted at once on tap, before the scroll starts.
                        if (finalIndex >= 0 && finalIndex < arrayTxtTitle.size()) {
                            updateTopTabUi(finalIndex);
                        }

                        if (finalTextView != null) {
                            // 相对 scrollView 的真实可视位置（兼容层级）
                            int targetY = getViewTopRelativeToScrollView(finalTextView, stickyScrollView);

                            // 使用 post 确保完成一次布局，偏移更准确
                            stickyScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Posted so the smooth scroll runs after any pending layout
                                    // pass.
                                    stickyScrollView.smoothScrollTo(0, targetY);
                                }
                            });

                        }
                    }
                });

                layoutTopTab.addView(itemView);
            }
        }

        // Highlights the tab for the current scroll position as soon as the strip is rebuilt.
        updateTopTabUi(getCurrentSelectedTabIndex());
    }

    // 获取当前选中的Tab索引
    private int getCurrentSelectedTabIndex() {
        // With no titles the index is 0; updateTopTabUi then returns without doing anything
        // because the list is empty.
        if (arrayTxtTitle == null || arrayTxtTitle.isEmpty()) {
            return 0;
        }

        // The page's current vertical scroll, compared below with each title's offset within the
        // content.
        int scrollY = stickyScrollView.getScrollY();
        int result = -1;

        for (int i = 0; i < arrayTxtTitle.size(); i++) {
            TextView tv = arrayTxtTitle.get(i);
            if (tv != null && tv.getVisibility() == View.VISIBLE) {
                // A title counts as reached once the scroll is within 100 px above it. Example:
                // titles at 0, 500 and 1200 with scrollY 450 give index 1, because 450 is at least
                // 400 but below 1100.
                if (scrollY >= getViewTopRelativeToScrollView(tv, stickyScrollView) - 100) {
                    result = i;
                } else {
                    // The loop stops at the first visible title not yet reached.
                    break;
                }
            }
        }

        // 防止返回-1
        if (result == -1 && arrayTxtTitle.size() > 0) {
            // Scrolled above the first title, so the first tab is the answer.
            result = 0;
        }

        return result;
    }

    // 更新顶部Tab的UI状态
    void updateTopTabUi(int selectedIndex) {
        // Child i of the strip is recoloured as tab i; children beyond the size of arrayTxtTitle
        // are left untouched.
        LinearLayout layoutTopTab = mView.findViewById(R.id.layoutTopTab);
        if (layoutTopTab == null || arrayTxtTitle == null || arrayTxtTitle.isEmpty()) {
            return;
        }

        // 防止索引越界
        if (selectedIndex < 0 || selectedIndex >= arrayTxtTitle.size()) {
            // Out-of-range indexes fall back to the first tab instead of clearing every highlight.
            selectedIndex = 0;
        }

        // 遍历所有Tab，更新选中状态
        for (int i = 0; i < layoutTopTab.getChildCount(); i++) {
            if (i >= arrayTxtTitle.size()) break;

            View itemView = layoutTopTab.getChildAt(i);
            TextView txt = itemView.findViewById(R.id.txt);

            if (txt != null) {
                // Exactly one tab gets the orange text and the "on" background; the rest get grey
                // text and the "off" background.
                if (i == selectedIndex) {
                    // 选中状态
                    txt.setTextColor(Color.parseColor("#F2781A"));
                    txt.setBackgroundResource(R.drawable.bg_hllhc_on);
                } else {
                    // 未选中状态
                    txt.setTextColor(Color.parseColor("#666666"));
                    txt.setBackgroundResource(R.drawable.bg_hllhc_off);
                }
            }
        }
    }
}
