/*
 * Shows one shop's storefront. It has a header with logo, scores, follow button, services and
 * notice, and three bottom sections that share one main RecyclerView: special topics plus a goods
 * catalogue, course videos, and impower goods. onCreate builds the adapters and calls loadAll,
 * which enqueues one request per data source. Each callback fills a field, such as a tab list,
 * shopInfoData or the brand list, and builds its tab strip, and selecting a tab starts that tab's
 * paged list load. Which horizontal tab bar is visible decides what SmartRefreshLayout's load-more
 * fetches, while each adapter's page counter tracks its pagination. A changed area code seen in
 * onResume reloads everything.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.ImpowerGoodsAdapter;
import com.allatro.huimaimai.adapter.ShopGoodsListAdapter;
import com.allatro.huimaimai.adapter.ShopSpecialModuleAdapter;
import com.allatro.huimaimai.adapter.ShopSubConditionPopAdapter;
import com.allatro.huimaimai.adapter.ShopTabCategorySubAdapter;
import com.allatro.huimaimai.adapter.ShopVideoListAdapter;
import com.allatro.huimaimai.model.CountType19Data;
import com.allatro.huimaimai.model.CountType2Data;
import com.allatro.huimaimai.model.FilterBrandData;
import com.allatro.huimaimai.model.HxdSubConditionPopData;
import com.allatro.huimaimai.model.ImpowerGoodsData;
import com.allatro.huimaimai.model.ImpowerShopData;
import com.allatro.huimaimai.model.ImpowerTabData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.Put02Data;
import com.allatro.huimaimai.model.Put03Data;
import com.allatro.huimaimai.model.Put09Data;
import com.allatro.huimaimai.model.Put10Data;
import com.allatro.huimaimai.model.PutHxdGoodsBrandsData;
import com.allatro.huimaimai.model.ShopClickCount;
import com.allatro.huimaimai.model.ShopGoodsData;
import com.allatro.huimaimai.model.ShopGoodsTab01Data;
import com.allatro.huimaimai.model.ShopGoodsTab02Data;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.model.ShopServiceData;
import com.allatro.huimaimai.model.ShopSpecialData;
import com.allatro.huimaimai.model.ShopSpecialTabData;
import com.allatro.huimaimai.model.ShopVideoData;
import com.allatro.huimaimai.model.ShopVideoTabData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.TaskCountdownView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsHMYDialogV2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity is its own click handler. onClick switches on the view id and is also called
 * directly by the search IME action, the EventBus "seeGoods" message and the impower-shop
 * callback, so they reuse the same tab-switching code.
 */
public class ShopTabHostActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Keeps a reference to the activity so the anonymous callbacks and listeners below can pass it
     * as a Context without qualifying this.
     */
    Context context = this;
    /**
     * onCreate replaces this default with the "shopID" intent extra, which getStringExtra returns
     * as null if absent. It is sent as userSN or supplierSN in nearly every request and passed on
     * to the special-module adapter.
     */
    String shopID = "";

    /**
     * Null until loadShopInfo succeeds. The customer-service click, the follow buttons, the
     * follow-gift choice in loadShopFollow and browseOneCount all check it before use.
     */
    ShopInfoData shopInfoData;
    /**
     * Top strip for section 1. loadSpecialTabData appends a synthetic "商品" entry with id 0 at the
     * end, and id 0 is how showTabRoot01 and selectTab01 recognise the goods tab.
     */
    ArrayList<ShopSpecialTabData> tab01Datas;
    /**
     * First-level goods categories, each carrying child categories. It stays null until
     * loadGoodsTabData succeeds and is then never null, because an empty response is replaced by
     * an empty list.
     */
    ArrayList<ShopGoodsTab01Data> tab02Datas;
    /**
     * Video categories, with a synthetic "全部" entry of id 0 inserted at index 0 after each load.
     * loadVideoData returns early while this is null.
     */
    ArrayList<ShopVideoTabData> tab03Datas;
    /**
     * Impower categories, with a synthetic "全部" entry whose codeLevel1 is empty, placed at index
     * 0. loadImpowerGoodsData returns early while this is null.
     */
    ArrayList<ImpowerTabData> tab04Datas;

    /**
     * Each position indexes into the matching tab list and is set by its selectTab method. loadAll
     * resets the first three to 0, and tab04Position returns to 0 when the impower tab callback
     * calls selectTab04(0).
     */
    int tab01Position = 0;
    /**
     * Read from the intent. When true, the special-tab callback selects the last top tab, which is
     * the appended goods tab, instead of the first special topic.
     */
    boolean isFirstLoadGoodsTab = false;
    int tab02Position = 0;
    int tab03Position = 0;
    int tab04Position = 0;

    // 商品Tab图片的ImageView引用，用于随顶部滑动缩放图标
    private ArrayList<ImageView> goodsTabImageViews = new ArrayList<>();
    /**
     * Zero means the size has not been captured yet. updateGoodsTabImageSize fills both fields on
     * its first call with icons present, and nothing in this class resets them afterwards.
     */
    private int goodsTabImageOriginalWidth = 0;
    private int goodsTabImageOriginalHeight = 0;

    LinearLayout layoutBottomButton;
    SmartRefreshLayout smartRefreshLayout;
    ShopVideoListAdapter videoListAdapter;
    ImpowerGoodsAdapter impowerGoodsAdapter;
    ShopGoodsListAdapter goodsListAdapter;
    ShopSpecialModuleAdapter specialModuleAdapter;

    /**
     * Shop name plus shop attribute type name, set by loadShopInfo. While it is empty,
     * clickOneCount sends nothing, so clicks made before shop info arrives are not counted.
     */
    String countShopName = "";

    /**
     * Starts false so that the automatic selection made when the top strip is first built is not
     * counted. selectTab01 sets it true after its first call, and later selections are counted.
     */
    boolean isCountTab = false;

    /**
     * Holds 1, 2 or 3, matching layoutBottom01 to layoutBottom03. Each showTabRootN returns early
     * unless this matches, so a late callback for a hidden section cannot take over the shared
     * list.
     */
    int bottomTabPosition = 1;  // 当前处于哪个底部Tab

    RecyclerView recyclerViewGoodsCategorySub;
    /**
     * The single list shared by all three sections. The showTabRoot methods swap its layout
     * manager and adapter, and checkShowNoDataLayout tells which section is showing by comparing
     * the attached adapter to each adapter field.
     */
    RecyclerView recyclerView;
    ShopTabCategorySubAdapter shopTabCategorySubAdapter;

    /**
     * Hides every tab bar, the sort and brand condition bar, and both lists. Callers run this
     * before a showTabRootN so that only the chosen section's bars end up visible. That matters
     * because load-more decides what to fetch from these visibilities.
     */
    void goneLayout() {
        findViewById(R.id.horizontalScrollView01).setVisibility(View.GONE);
        findViewById(R.id.horizontalScrollView02).setVisibility(View.GONE);
        findViewById(R.id.layoutCondition).setVisibility(View.GONE);
        findViewById(R.id.horizontalScrollView03).setVisibility(View.GONE);
        findViewById(R.id.horizontalScrollView04).setVisibility(View.GONE);
        recyclerViewGoodsCategorySub.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    /**
     * Shows section 1. The selected top tab decides whether the grid of paged goods (tab id 0) or
     * the linear list of special-topic modules is shown.
     */
    void showTabRoot01() {
        if (bottomTabPosition != 1) {
            return;
        }
        // Before loadSpecialTabData's callback runs there is nothing to index, so section 1 stays
        // hidden. That callback calls selectTab01, which calls back in here.
        if (tab01Datas == null) {
            return;
        }
        findViewById(R.id.horizontalScrollView01).setVisibility(View.VISIBLE);
        // Example: if the server returns three specials, tab01Datas has four entries and index 3,
        // with id 0, takes this goods branch.
        if (tab01Datas.get(tab01Position).getId() == 0) {
            // 商品Tab
            findViewById(R.id.horizontalScrollView02).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutCondition).setVisibility(View.VISIBLE);
            recyclerViewGoodsCategorySub.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // 优化性能：只在必要时设置 LayoutManager 和 Adapter
            if (!(recyclerView.getLayoutManager() instanceof GridLayoutManager) || 
                ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount() != currentGoodsSpanCount) {
                recyclerView.setLayoutManager(new GridLayoutManager(context, currentGoodsSpanCount));
            }
            if (recyclerView.getAdapter() != goodsListAdapter) {
                recyclerView.setAdapter(goodsListAdapter);
            }
        } else {
            // Special topics have no paging. Hiding horizontalScrollView02 here makes load-more
            // fall through to its last branch, which finishes at once.
            findViewById(R.id.horizontalScrollView02).setVisibility(View.GONE);
            findViewById(R.id.layoutCondition).setVisibility(View.GONE);
            recyclerViewGoodsCategorySub.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(specialModuleAdapter);
        }

        // The adapter may have changed, so the empty-state panel must be re-evaluated for the list
        // now showing.
        checkShowNoDataLayout();
    }

    /**
     * Shows section 2, the course videos, in two columns. Making horizontalScrollView03 visible
     * routes load-more to loadVideoData.
     */
    void showTabRoot02() {
        if (bottomTabPosition != 2) {
            return;
        }
        findViewById(R.id.horizontalScrollView03).setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(videoListAdapter);

        checkShowNoDataLayout();
    }

    /**
     * Shows section 3, the impower goods, in two columns. Making horizontalScrollView04 visible
     * routes load-more to loadImpowerGoodsData.
     */
    void showTabRoot03() {
        if (bottomTabPosition != 3) {
            return;
        }
        findViewById(R.id.horizontalScrollView04).setVisibility(View.VISIBLE);

        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(impowerGoodsAdapter);

        checkShowNoDataLayout();
    }

    /**
     * Runs after onCreate and after returning from other screens, such as the address list opened
     * from layoutCity, so the city label and area code are checked again each time.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));

        // The first onResume only records the area code, because onCreate has already called
        // loadAll. A later resume with a different code reloads every section, since most requests
        // send the area code. Example: the user picks an address in another city and comes back,
        // and loadAll runs with the new code.
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else {
            if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
                LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
                AREA_CODE = UserUtil.getUserAreaCode(context);
                loadAll();
            }
        }

        // Follow state is queried again on every resume, so a follow changed on another screen
        // shows here. loadShopInfo's finally block also calls it, so the first display requests it
        // twice.
        loadShopFollow();
    }

    /**
     * The order matters. Views are looked up before goneLayout uses them, and every adapter is
     * created before loadAll, whose callbacks write into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tabhost_shop);
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // Must be read before specialModuleAdapter.setShopID and loadAll, both of which use it.
        shopID = getIntent().getStringExtra("shopID");
        isFirstLoadGoodsTab = getIntent().getBooleanExtra("isFirstLoadGoodsTab", false);

        layoutBottomButton = findViewById(R.id.layoutBottomButton);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        recyclerViewGoodsCategorySub = findViewById(R.id.recyclerViewGoodsCategorySub);
        recyclerView = findViewById(R.id.recyclerView);

        // goneLayout dereferences recyclerViewGoodsCategorySub and recyclerView, so it can only
        // run after the two lookups above.
        goneLayout();
        
        // 初始化 RecyclerView 的 LayoutManager 和 Adapter
        recyclerViewGoodsCategorySub.setLayoutManager(new LinearLayoutManager(context));
        shopTabCategorySubAdapter = new ShopTabCategorySubAdapter(context, new ArrayList<>());
        recyclerViewGoodsCategorySub.setAdapter(shopTabCategorySubAdapter);
        
        // 预初始化主 RecyclerView，使用默认的 GridLayoutManager 和商品列表适配器
        recyclerView.setLayoutManager(new GridLayoutManager(context, currentGoodsSpanCount));
        goodsListAdapter = new ShopGoodsListAdapter(context, new ArrayList<>());
        goodsListAdapter.setSpanCount(currentGoodsSpanCount);
        recyclerView.setAdapter(goodsListAdapter);
        
        videoListAdapter = new ShopVideoListAdapter(context, new ArrayList<>());
        impowerGoodsAdapter = new ImpowerGoodsAdapter(context, new ArrayList<>(), 0);
        specialModuleAdapter = new ShopSpecialModuleAdapter(context);
        specialModuleAdapter.setShopID(shopID);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Pull-to-refresh is off, and only the load-more footer drives paging. Each section starts
        // at page 1 when a tab is selected, not from a pull gesture.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // 按当前可见的Tab栏决定加载哪个列表
            if (findViewById(R.id.horizontalScrollView02).getVisibility() == View.VISIBLE) {
                loadGoodsData();
            } else if (findViewById(R.id.horizontalScrollView03).getVisibility() == View.VISIBLE) {
                loadVideoData();
            } else if (findViewById(R.id.horizontalScrollView04).getVisibility() == View.VISIBLE) {
                loadImpowerGoodsData();
            } else {
                // 如果都不可见，直接完成加载更多
                smartRefreshLayout.finishLoadMore();
            }
        });

        // 监听顶部滑动比例，实现UI平滑过渡
        final AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset为负数，0表示展开，负数越大表示收缩越多
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // Example: with a total scroll range of 400 px and an offset of -100, ratio is
                // 0.25. That falls in the middle band, where the top layout gets white at alpha
                // 63.
                float ratio = Math.abs(verticalOffset) / (float) totalScrollRange;
                
                // 获取背景View
                View layoutTopView = findViewById(R.id.layoutTop);
                View horizontalScrollView01 = findViewById(R.id.horizontalScrollView01);
                
                // 平滑处理背景：收缩阶段（ratio > 0.01）逐渐从透明到白色
                if (ratio < 0.01f) {
                    // ratio < 0.01时保持透明
                    layoutTopView.setBackgroundColor(Color.TRANSPARENT);
                    // The tab bar gets its drawable back only in this fully expanded band and
                    // turns white only in the fully collapsed band. The middle branch leaves
                    // horizontalScrollView01 as the last extreme branch set it.
                    horizontalScrollView01.setBackgroundResource(R.drawable.bg_hddakjjanihc);
                } else if (ratio > 0.99f) {
                    // ratio > 0.99时纯白
                    layoutTopView.setBackgroundColor(Color.WHITE);
                    horizontalScrollView01.setBackgroundColor(Color.WHITE);
                } else {
                    // 中间过程：白色alpha逐渐增加
                    int alpha = (int) (255 * ratio);
                    layoutTopView.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                }
                
                // 更新商品Tab图标大小（动画优化：复用ImageView，只更新尺寸）
                updateGoodsTabImageSize(ratio);
            }
        });

        // 所有关于EventBus的推送
        setEventListener(object -> {
            // Switches to section 1 through the normal click path, then selects the last top tab,
            // which is the goods tab appended by loadSpecialTabData.
            if (object instanceof String && object.equals("ShopTabHostActivity_seeGoods")) {
                onClick(findViewById(R.id.layoutBottom01));
                selectTab01(tab01Datas.size() - 1);
            }
            // loadShopFollowEdit posts this after a successful follow change. Reloading shop info
            // refreshes the header and, through its finally block, the follow buttons. The current
            // special topic's modules are reloaded too.
            if (object instanceof String && object.equals("update_shop_follow")) {
                loadShopInfo();
                loadSpecialData();
            }
            // Other components report clicks through the bus. Forwarding them here tags them with
            // this shop's id and name, and nothing is sent until countShopName is set.
            if (object instanceof ShopClickCount) {
                ShopClickCount shopClickCount = (ShopClickCount) object;
                clickOneCount(shopClickCount.getType(), shopClickCount.getRemarks());
            }
        });

        // 搜索框，点击 搜索
        EditText editText = findViewById(R.id.editText);
        // The keyboard's search action reuses the txtSearch click path, including the empty-input
        // toast. Returning false leaves the editor action unconsumed, so default handling still
        // runs.
        editText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                onClick(findViewById(R.id.txtSearch));
            }
            return false;
        });

        // 综合
        selectedAndUpdateSortUi(0);

        // Runs after selectedAndUpdateSortUi(0), so the first goods request already carries
        // sortFiled 0 and sortType 1.
        loadAll();

        // When the member type is 1, a dialog is shown whose callback finishes this activity. The
        // loads above have already been enqueued by then.
        if (AppUtils.getMemberType(context) == 1) {
            new AppUtils().showDialogMemberUpdateWithShop(context, () -> {
                finish();
            });
        }

        // Started once here; onDestroy cancels its countdown timer.
        TaskCountdownView taskCountdownView = findViewById(R.id.taskCountdownView);
        taskCountdownView.init();
    }

    // 动态更新商品Tab图标大小，复用ImageView避免重复创建
    private void updateGoodsTabImageSize(float ratio) {
        // 安全检查：确保列表不为null且不为空
        if (goodsTabImageViews == null || goodsTabImageViews.isEmpty()) {
            // Returns early before the goods category strip has loaded, so app-bar scrolling
            // before then changes only the backgrounds.
            return;
        }
        
        // 初始化原始尺寸（第一次调用时）
        if (goodsTabImageOriginalWidth == 0 || goodsTabImageOriginalHeight == 0) {
            // The size is read from the first icon only and applied to every icon. If that icon
            // has not been laid out yet and reports 0, the 48dp fallback is stored instead. Either
            // way the values are nonzero afterwards and are not measured again.
            if (goodsTabImageViews.size() > 0 && goodsTabImageViews.get(0) != null) {
                ImageView firstImageView = goodsTabImageViews.get(0);
                goodsTabImageOriginalWidth = firstImageView.getWidth();
                goodsTabImageOriginalHeight = firstImageView.getHeight();
                // 如果初始尺寸为0，使用默认尺寸
                if (goodsTabImageOriginalWidth == 0 || goodsTabImageOriginalHeight == 0) {
                    // 默认尺寸：48dp
                    int defaultSize = MethodUtils.dp2px(48);
                    goodsTabImageOriginalWidth = defaultSize;
                    goodsTabImageOriginalHeight = defaultSize;
                }
            } else {
                // 如果ImageView为null，使用默认尺寸
                int defaultSize = MethodUtils.dp2px(48);
                goodsTabImageOriginalWidth = defaultSize;
                goodsTabImageOriginalHeight = defaultSize;
            }
        }
        
        // 根据滚动比例计算大小（ratio从0到1，0表示展开，1表示完全收缩）
        // 收缩时从原始大小缩小到0
        float scale = 1.0f - ratio;
        // Example: an original width of 144 px at ratio 0.25 gives scale 0.75 and 108 px, and a
        // fully collapsed bar (ratio 1) gives 0. Math.max keeps the result at 0 or above if ratio
        // ever exceeds 1.
        int newWidth = Math.max(0, (int) (goodsTabImageOriginalWidth * scale));
        int newHeight = Math.max(0, (int) (goodsTabImageOriginalHeight * scale));
        
        // 更新所有ImageView的大小（添加安全检查）
        for (ImageView imageView : goodsTabImageViews) {
            if (imageView != null) {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (params != null) {
                    params.width = newWidth;
                    params.height = newHeight;
                    // Writing the width and height back through setLayoutParams requests a new
                    // layout, so the resized icon is measured again.
                    imageView.setLayoutParams(params);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stops the task countdown started in onCreate so it does not keep running after the
        // screen is gone.
        super.onDestroy();
        TaskCountdownView taskCountdownView = findViewById(R.id.taskCountdownView);
        taskCountdownView.cancleCountDownTimer();
    }

    /**
     * Used by onCreate and by onResume after an area change. Every request is enqueued at once and
     * callbacks may arrive in any order. The tab loaders each end by selecting a tab, which starts
     * that tab's paged list load at page 1.
     */
    void loadAll() {
        tab01Position = 0;
        tab02Position = 0;
        tab03Position = 0;

        // Besides filling the header, its callback sets shopInfoData and countShopName, which the
        // counting helpers and the follow-gift choice depend on.
        loadShopInfo();    // 店铺的 logo 名称 分数
        // Also reads the shop's showStyle, which sets the goods grid to 2 or 3 columns.
        loadShopBg();

        loadServiceData();
        loadNoticeData(); // 公告

        loadSpecialTabData();  // 专题的Tab
        loadGoodsTabData();  // 商品2级页面的图标
        loadVideoTabData(); // 教程的Tab

        // Decides whether bottom tab 3 is shown at all. The tab loader after it fills that
        // section's category strip.
        loadImpowerShopData();
        loadImpowerTabData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Scrolls the shared list only while it is shown. An empty goods or special section
            // leaves it hidden.
            case R.id.imgBackTop: {
                if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE) {
                    MethodUtils.scrollToTopIfNeeded(recyclerView, true);
                }
                break;
            }
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutCity:   // 地址更改
                // Opens the address list with the "confirm_order" extra. When the user returns,
                // onResume compares area codes and reloads if they changed.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
            case R.id.txtSearch: {
                // The trimmed text is checked, so whitespace-only input shows the toast and does
                // not navigate.
                String str = ((EditText) findViewById(R.id.editText)).getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                // Counted before navigating, with the search text as remarks. The filter screen
                // gets the shop id and the key as "shopID" and "strKey".
                clickOneCount("搜索", str);
                startActivity(new Intent(context, FilterGoodsListActivity.class)
                        .putExtra("shopID", shopID)
                        .putExtra("strKey", str));
                break;
            }
            case R.id.layoutCall: {
                // The customer-service lookup needs the shop's userSN from shopInfoData, so taps
                // before shop info arrives do nothing.
                if (shopInfoData == null) {
                    return;
                }
                clickOneCount("店铺客服", "");
                AppUtils.loadKFInfo(context, shopInfoData.getUserSN(), 0, 0, 1, new AppUtils.KFCallBack() {
                    @Override
                    public void callback(KFData kfData) {
                        // Only a result with seller type 2 is passed on to
                        // AppUtils.showQiyuWithShop together with the shop data; other results do
                        // nothing here.
                        if (kfData.getSellerType() == 2) {
                            AppUtils.showQiyuWithShop(context, kfData, shopInfoData, "店铺主页");
                        }
                    }
                });
                break;
            }
            case R.id.imgShopFollowOff:
            case R.id.imgShopFollowOffGift: {
                // Both unfollowed variants end up here. If the shop offers a follow gift, coupons
                // are sent through AppUtils.shopSendCoupons instead of a direct follow request.
                // The click is counted as "添加关注" either way.
                if (shopInfoData != null && shopInfoData.isShowFollowGift()) {
                    // 送优惠券的
                    AppUtils.shopSendCoupons(context, shopID, "店铺主页-关注按钮", 11);
                } else {
                    loadShopFollowEdit(true);
                }
                clickOneCount("关注", "添加关注");
                break;
            }
            case R.id.imgShopFollowOn: {
                // Unfollows. The buttons are not changed here; they are redrawn after the
                // "update_shop_follow" event triggers a reload of shop info.
                loadShopFollowEdit(false);
                clickOneCount("关注", "取消关注");
                break;
            }
            case R.id.layoutShop: {  // 跳转店铺信息
                clickOneCount("店铺信息", "");
                startActivity(new Intent(context, ShopDetailActivity.class).putExtra("shopID", shopID));
                break;
            }

            case R.id.layoutBottom01: {
                // Must be set before showTabRoot01, which returns early unless bottomTabPosition
                // is 1.
                bottomTabPosition = 1;
                ((ImageView) findViewById(R.id.layoutBottomImg01)).setImageResource(R.drawable.icon_st_t01_on);
                ((ImageView) findViewById(R.id.layoutBottomImg02)).setImageResource(R.drawable.icon_st_t02_off);
                ((ImageView) findViewById(R.id.layoutBottomImg03)).setImageResource(R.drawable.icon_st_t03_off);
                ((TextView) findViewById(R.id.layoutBottomTxt01)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.layoutBottomTxt02)).setTextColor(Color.parseColor("#777777"));
                ((TextView) findViewById(R.id.layoutBottomTxt03)).setTextColor(Color.parseColor("#777777"));

                // A previous section may have reached its last page. Without this reset, load-more
                // would stay disabled in the section being opened.
                smartRefreshLayout.setNoMoreData(false);

                goneLayout();
                showTabRoot01();

                clickOneCount("主页", "");
                // Dropped by browseOneCount while shopInfoData is null. The initial page view is
                // counted from loadShopInfo's callback instead.
                browseOneCount("店铺主页", "");
                break;
            }
            case R.id.layoutBottom02: {
                // Section 2. The same sequence of icon states, no-more-data reset, goneLayout and
                // a guarded showTabRoot call applies to the course videos.
                bottomTabPosition = 2;
                ((ImageView) findViewById(R.id.layoutBottomImg01)).setImageResource(R.drawable.icon_st_t01_off);
                ((ImageView) findViewById(R.id.layoutBottomImg02)).setImageResource(R.drawable.icon_st_t02_on);
                ((ImageView) findViewById(R.id.layoutBottomImg03)).setImageResource(R.drawable.icon_st_t03_off);
                ((TextView) findViewById(R.id.layoutBottomTxt01)).setTextColor(Color.parseColor("#777777"));
                ((TextView) findViewById(R.id.layoutBottomTxt02)).setTextColor(Color.parseColor("#222222"));
                ((TextView) findViewById(R.id.layoutBottomTxt03)).setTextColor(Color.parseColor("#777777"));

                smartRefreshLayout.setNoMoreData(false);

                goneLayout();
                showTabRoot02();

                clickOneCount("产品介绍", "");
                browseOneCount("产品介绍", "");
                break;
            }
            case R.id.layoutBottom03: {
                // Section 3. This tab is visible only when loadImpowerShopData found impower
                // retailers. That callback can also trigger this case directly.
                bottomTabPosition = 3;
                ((ImageView) findViewById(R.id.layoutBottomImg01)).setImageResource(R.drawable.icon_st_t01_off);
                ((ImageView) findViewById(R.id.layoutBottomImg02)).setImageResource(R.drawable.icon_st_t02_off);
                ((ImageView) findViewById(R.id.layoutBottomImg03)).setImageResource(R.drawable.icon_st_t03_on);
                ((TextView) findViewById(R.id.layoutBottomTxt01)).setTextColor(Color.parseColor("#777777"));
                ((TextView) findViewById(R.id.layoutBottomTxt02)).setTextColor(Color.parseColor("#777777"));
                ((TextView) findViewById(R.id.layoutBottomTxt03)).setTextColor(Color.parseColor("#222222"));

                smartRefreshLayout.setNoMoreData(false);

                goneLayout();
                showTabRoot03();

                clickOneCount("授权专区", "");
                browseOneCount("店铺授权专区", "");
                break;
            }
            case R.id.layoutBottom04: {
                // 购物车

                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }

                clickOneCount("购物车", "");

                AppUtils.goToCart(context);
                break;
            }
            case R.id.layoutConditionBrand: {
                // Shows nothing until loadGoodsBrandsData has filled arrayBrandData for the
                // current sub category.
                showPopupWindowWithSubCondition();
                break;
            }
            case R.id.layoutSortRecommend: {
                // Each sort choice restarts paging at 1 so the grid is replaced rather than
                // appended with differently ordered results.
                selectedAndUpdateSortUi(0);
                goodsListAdapter.setPage(1);
                loadGoodsData();
                break;
            }
            case R.id.layoutSortPrice: {
                // Tapping price again flips its direction, because selectedAndUpdateSortUi toggles
                // sortType on every call with 1.
                selectedAndUpdateSortUi(1);
                goodsListAdapter.setPage(1);
                loadGoodsData();
                break;
            }
            case R.id.layoutSortSales: {
                selectedAndUpdateSortUi(2);
                goodsListAdapter.setPage(1);
                loadGoodsData();
                break;
            }
        }
    }

    /**
     * 0 recommended, 1 price, 2 sales, matching the argument of selectedAndUpdateSortUi. It is
     * sent to the server inside Put02Data.
     */
    private int sortFiled;
    /**
     * Starts at 0. Recommended and sales set it to 1, and price toggles it between 1 and 0.
     */
    private int sortType;// 排序类型
    /**
     * Trace: onCreate calls this with 0, so sortType becomes 1. A first price tap flips it to 0
     * and shows icon_hxd_tab_s; a second flips it back to 1 with icon_hxd_tab_j. After recommended
     * or sales, sortType is 1 again, so the next price tap gives 0. The price icon is reset first,
     * so only a price selection shows a direction.
     */
    void selectedAndUpdateSortUi(int sort) {
        int[] viewIds = {R.id.txtSortRecommend, R.id.txtSortPrice, R.id.txtSortSales};
        for (int i = 0; i < 3; i++) {
            ((TextView) findViewById(viewIds[i])).getPaint().setFakeBoldText(false);
            ((TextView) findViewById(viewIds[i])).setTextColor(Color.parseColor("#666666"));
        }
        ((ImageView) findViewById(R.id.imgSortPrice)).setImageResource(R.drawable.icon_hxd_tab_pt);
        sortFiled = sort;
        int idIndex = 0;
        switch (sort) {
            case 0:
                idIndex = R.id.txtSortRecommend;
                sortType = 1;
                break;
            case 1:
                // 价格排序在 1 和 0 之间切换
                sortType = (sortType == 0 ? 1 : 0);
                ((ImageView) findViewById(R.id.imgSortPrice)).setImageResource(sortType == 1 ? R.drawable.icon_hxd_tab_j : R.drawable.icon_hxd_tab_s);
                idIndex = R.id.txtSortPrice;
                break;
            case 2:
                idIndex = R.id.txtSortSales;
                sortType = 1;
                break;
        }
        // idIndex stays 0 only for a sort value other than 0, 1 or 2, and then no label is
        // highlighted.
        if (idIndex != 0) {
            ((TextView) findViewById(idIndex)).getPaint().setFakeBoldText(true);
            ((TextView) findViewById(idIndex)).setTextColor(Color.parseColor("#F2781A"));
        }
    }

    //=========================================== 第一级tab
    ArrayList<FilterBrandData> arrayBrandData;
    /**
     * The second-level category whose goods are shown. While it is null, loadGoodsData and
     * loadGoodsBrandsData return at once.
     */
    ShopGoodsTab02Data currentGoodsTabSubData;

    /**
     * Walks the strip built by loadSpecialTabData, where child i carries tag i. The tapped tab is
     * styled and shown; every other tab is reset.
     */
    void selectTab01(int p) {
        tab01Position = p;

        for (int i = 0; i < tab01Datas.size(); i++) {
            View view = ((LinearLayout) findViewById(R.id.layoutTab01)).getChildAt(i);
            TextView txt = view.findViewById(R.id.txt);
            View bottom = view.findViewById(R.id.imgBottom);
            if (p == (int) view.getTag()) {
                // The first call, made automatically when the strip is built, is skipped. Later
                // taps count a special topic with its id and title, or the goods tab with the
                // "商品tab" type.
                if (isCountTab) {// 第一次不统计
                    if (tab01Datas.get(p).getId() != 0) {
                        clickOneCount("店铺专题", txt.getText().toString());
                        browseOneCount("活动专题", tab01Datas.get(p).getId() + "-" + txt.getText().toString());
                    } else {
                        clickOneCount("商品tab", "");
                    }
                }
                isCountTab = true;

                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#F2781A"));
                bottom.setVisibility(View.VISIBLE);


                // Has no effect unless section 1 is the open bottom tab, so a strip rebuilt while
                // another section is open only restyles the tabs.
                showTabRoot01();
                // Only special topics fetch data here. The goods tab's data comes from selectTab02
                // and the sub-category list.
                if (tab01Datas.get(p).getId() != 0) {
                    loadSpecialData();
                }
                // 跳转到 View
                int windowWidth = findViewById(R.id.horizontalScrollView01).getWidth();
                int x = view.getLeft();
                x += view.getWidth() / 2;
                x -= windowWidth / 2;
                ((HorizontalScrollView) findViewById(R.id.horizontalScrollView01)).smoothScrollTo(x, 0);

            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#666666"));
                bottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Styles the first-level goods categories, disables the selected one so tapping it again does
     * nothing, and hands its child categories to the side list.
     */
    void selectTab02(int p) {
        tab02Position = p;

        for (int i = 0; i < tab02Datas.size(); i++) {
            View view = ((LinearLayout) findViewById(R.id.layoutTab02)).getChildAt(i);
            view.setEnabled(true);
            LinearLayout layout = view.findViewById(R.id.layout);
            TextView txt = view.findViewById(R.id.txt);
            if (p == (int) view.getTag()) {
                txt.setTextColor(Color.parseColor("#222222"));
                layout.setBackgroundResource(R.drawable.bg_hdrrhc_on);
                view.setEnabled(false);

                //加载二级菜单 + 显示对应的商品


                shopTabCategorySubAdapter.setDatas(tab02Datas.get(tab02Position).getChildCategorys());
                // The child list is replaced wholesale, so a full data-set change is signalled.
                shopTabCategorySubAdapter.notifyDataSetChanged();

                // Set on each selection. A tapped child goes through updateGoodsSubCategory, which
                // reloads brands and restarts goods paging at 1.
                shopTabCategorySubAdapter.setCallback(new ShopTabCategorySubAdapter.Callback() {
                    @Override
                    public void callback(ShopGoodsTab02Data data) {
                        updateGoodsSubCategory(data);
                    }
                });

                // 加载这些商品
                if (tab02Datas.get(tab02Position).getChildCategorys() != null && tab02Datas.get(tab02Position).getChildCategorys().size() > 0) {
                    updateGoodsSubCategory(tab02Datas.get(tab02Position).getChildCategorys().get(0));
                }

                // 跳转到 View
                int windowWidth = findViewById(R.id.horizontalScrollView02).getWidth();
                int x = view.getLeft();
                x += view.getWidth() / 2;
                x -= windowWidth / 2;
                ((HorizontalScrollView) findViewById(R.id.horizontalScrollView02)).smoothScrollTo(x, 0);

            } else {
                txt.setTextColor(Color.parseColor("#666666"));
                layout.setBackgroundResource(R.drawable.bg_hdrrhc);
            }
        }
    }

    /**
     * Selecting a video category restarts paging at page 1 and loads it. Index 0 is the "全部" entry
     * with id 0.
     */
    void selectTab03(int p) {
        tab03Position = p;

        for (int i = 0; i < tab03Datas.size(); i++) {
            View view = ((LinearLayout) findViewById(R.id.layoutTab03)).getChildAt(i);
            view.setEnabled(true);
            TextView txt = view.findViewById(R.id.txt);
            View bottom = view.findViewById(R.id.viewBottom);
            if (p == (int) view.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#222222"));
                bottom.setVisibility(View.VISIBLE);
                view.setEnabled(false);

                // Must run before loadVideoData, which sends the adapter's current page as
                // pageIndex and replaces rather than appends only on page 1.
                videoListAdapter.setPage(1);
                loadVideoData();

                // 跳转到 View
                int windowWidth = findViewById(R.id.horizontalScrollView03).getWidth();
                int x = view.getLeft();
                x += view.getWidth() / 2;
                x -= windowWidth / 2;
                ((HorizontalScrollView) findViewById(R.id.horizontalScrollView03)).smoothScrollTo(x, 0);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#777777"));
                bottom.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * Same pattern for impower categories. Index 0 is "全部", whose empty codeLevel1 is sent as the
     * category.
     */
    void selectTab04(int p) {
        tab04Position = p;

        for (int i = 0; i < tab04Datas.size(); i++) {
            View view = ((LinearLayout) findViewById(R.id.layoutTab04)).getChildAt(i);
            view.setEnabled(true);
            TextView txt = view.findViewById(R.id.txt);
            View bottom = view.findViewById(R.id.viewBottom);
            if (p == (int) view.getTag()) {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                txt.setTextColor(Color.parseColor("#222222"));
                bottom.setVisibility(View.VISIBLE);
                view.setEnabled(false);

                // Page 1 makes loadImpowerGoodsData replace the grid instead of appending to the
                // previous category's items.
                impowerGoodsAdapter.setPage(1);
                loadImpowerGoodsData();

                // 跳转到 View
                int windowWidth = findViewById(R.id.horizontalScrollView04).getWidth();
                int x = view.getLeft();
                x += view.getWidth() / 2;
                x -= windowWidth / 2;
                ((HorizontalScrollView) findViewById(R.id.horizontalScrollView04)).smoothScrollTo(x, 0);
            } else {
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                txt.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                txt.setTextColor(Color.parseColor("#777777"));
                bottom.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Either 2 or 3 after loadShopBg normalises showStyle. It is read by showTabRoot01 and passed
     * to goodsListAdapter.
     */
    private int currentGoodsSpanCount = 2;
    /**
     * Fills the header and sets shopInfoData and countShopName. The finally block calls
     * loadShopFollow after every response, including failures and non-success codes. On success
     * shopInfoData is already assigned by then, so the follow-gift variant can be chosen.
     */
    private void loadShopInfo() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);

        new HttpUtils(context, PersonalAccessor.GetNewestSupplierScore, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    // A "code" of "1" marks success in every response handled here. Any other code
                    // leaves the header as it was.
                    if (json.optString("code", "").equals("1")) {
                        ShopInfoData data = new Gson().fromJson((json.getString("data")), new TypeToken<ShopInfoData>() {
                        }.getType());
                        shopInfoData = data;

                        ImageUtils.show(context, data.getCompanyLogo(), ((ImageView) findViewById(R.id.imgLogo)));
                        ((TextView) findViewById(R.id.txtShopName)).setText(data.getShopName() + data.getShopAttrTypeName());
                        countShopName = data.getShopName() + data.getShopAttrTypeName();

                        // imgZY is shown only when both the self-support flag and the show-seller
                        // flag equal 1.
                        if (data.getIsSelfSupport() == 1 && data.getIsShowSelfSeller() == 1) {
                            findViewById(R.id.imgZY).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.imgZY).setVisibility(View.GONE);
                        }
                        if (data.isIsHHD()) {
                            findViewById(R.id.imgHHD).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.imgHHD).setVisibility(View.GONE);
                        }

                        ((RatingBar) findViewById(R.id.ratingBar)).setRating((float) data.getLevel());
                        // Builds three labelled scores for goods, service and logistics, each
                        // passed through MethodUtils.formatNumberOneDecimal and separated by
                        // single spaces.
                        String fs = "商品" + MethodUtils.formatNumberOneDecimal(data.getGoodsScore()) + " "
                                + "服务" + MethodUtils.formatNumberOneDecimal(data.getStoreServiceScore()) + " "
                                + "物流" + MethodUtils.formatNumberOneDecimal(data.getLogisticsPerformanceScore());
                        ((TextView) findViewById(R.id.txtFS)).setText(fs);

                        // Counted here because browseOneCount needs shopInfoData, which was just
                        // assigned. This also counts again after each follow change reloads shop
                        // info.
                        browseOneCount("店铺主页", "");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    loadShopFollow();
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 0);
    }

    /**
     * Loads the shop background image and the goods grid style. The column count is applied
     * immediately if the goods grid is attached, or otherwise the next time showTabRoot01 runs.
     */
    private void loadShopBg() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("open", true);

        new HttpUtils(context, PersonalAccessor.GetSupplierShopFixInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1") && !TextUtils.isEmpty(json.optString("data"))) {
                        ImageUtils.show(context, json.getJSONObject("data").optString("backGroundImage", ""), ((ImageView) findViewById(R.id.imgBg)));
                        JSONObject data = json.getJSONObject("data");
                        // Any showStyle other than 3, including a missing value, becomes 2.
                        // Example: 1 gives 2, 3 gives 3.
                        int newSpanCount = data.optInt("showStyle", 2);
                        if (newSpanCount != 3) {
                            newSpanCount = 2;
                        }
                        // 先更新 Adapter 的 spanCount，确保 Adapter 使用正确的值
                        if (goodsListAdapter != null) {
                            goodsListAdapter.setSpanCount(newSpanCount);
                        }
                        if (currentGoodsSpanCount != newSpanCount) {
                            currentGoodsSpanCount = newSpanCount;
                            // 更新 Adapter 的 spanCount（再次确保）
                            if (goodsListAdapter != null) {
                                goodsListAdapter.setSpanCount(currentGoodsSpanCount);
                            }
                            // 如果当前显示的是商品列表，需要重新设置 LayoutManager
                            if (recyclerView != null && 
                                recyclerView.getAdapter() == goodsListAdapter) {
                                recyclerView.setLayoutManager(new GridLayoutManager(context, currentGoodsSpanCount));
                                // 清理 RecyclerView 的缓存
                                recyclerView.getRecycledViewPool().clear();
                                // 通知适配器数据已更改，强制重新绑定所有视图
                                if (goodsListAdapter != null) {
                                    goodsListAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Shows exactly one of three follow buttons. They are all hidden first so that a result
     * replacing an earlier one leaves no stale button. A response with any other code leaves them
     * unchanged.
     */
    private void loadShopFollow() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);

        new HttpUtils(context, PersonalAccessor.GetSupplierShopIsFollow, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        boolean isFollow = json.getJSONObject("data").optBoolean("isFollow", false);

                        findViewById(R.id.imgShopFollowOff).setVisibility(View.GONE);
                        findViewById(R.id.imgShopFollowOffGift).setVisibility(View.GONE);
                        findViewById(R.id.imgShopFollowOn).setVisibility(View.GONE);

                        if (isFollow) {
                            findViewById(R.id.imgShopFollowOn).setVisibility(View.VISIBLE);
                        } else {
                            // The gift variant needs shopInfoData. If this response arrives before
                            // shop info, the plain button appears, and the call from
                            // loadShopInfo's finally block redraws it once shop info is set.
                            if (shopInfoData != null && shopInfoData.isShowFollowGift()) {
                                findViewById(R.id.imgShopFollowOffGift).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.imgShopFollowOff).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 0);
    }

    /**
     * Sends the current user, the shop and the desired state. Only a success code with data true
     * posts "update_shop_follow", which this activity handles by reloading shop info, follow state
     * and special data.
     */
    private void loadShopFollowEdit(boolean isFollow) {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN_R", UserUtil.getUserSN_R(this));
        parameter.put("userSN_S", shopID);
        parameter.put("isFollow", isFollow);

        new HttpUtils(context, PersonalAccessor.SupplierShopFollowEdit, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1") && json.optBoolean("data", false)) {
                        EventBusUtils.post("update_shop_follow");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Shows the notice bar only when data is present and isOpen is true, and hides it when the
     * flag is off. A response with any other code leaves the bar as it was.
     */
    private void loadNoticeData() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("open", "true");

        new HttpUtils(context, PersonalAccessor.GetSupplierNotice, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        if (json.optJSONObject("data") != null && json.getJSONObject("data").optBoolean("isOpen", false)) {
                            String title = json.getJSONObject("data").optString("title", "");
                            String content = json.getJSONObject("data").optString("content", "");

                            findViewById(R.id.layoutNotice).setVisibility(View.VISIBLE);

                            ((TextView) findViewById(R.id.txtNotice)).setText(title);
                            // The listener captures this response's title and content, and a later
                            // notice load replaces it.
                            findViewById(R.id.layoutNotice).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    //查看公告信息
                                    new AppUtils().showDialogShopNotice(context, null, title, content);
                                }
                            });

                        } else {
                            findViewById(R.id.layoutNotice).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Requests a single page of up to 99 services with status "1". Each service becomes a chip in
     * layoutServiceRoot, rebuilt from scratch on every load.
     */
    private void loadServiceData() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("status", "1");
        parameter.put("pageIndex", 1);
        parameter.put("pageSize", 99);

        new HttpUtils(context, PersonalAccessor.QueryRetailerPlatformServices, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        ArrayList<ShopServiceData> arrayList = new Gson().fromJson((json.getJSONObject("pagedData").getString("data")), new TypeToken<ArrayList<ShopServiceData>>() {
                        }.getType());
                        LinearLayout layoutServiceRoot = findViewById(R.id.layoutServiceRoot);

                        // An empty result hides the row and returns before the click listener is
                        // attached.
                        if (arrayList == null || arrayList.size() == 0) {
                            layoutServiceRoot.setVisibility(View.GONE);
                            return;
                        } else {
                            layoutServiceRoot.setVisibility(View.VISIBLE);
                            layoutServiceRoot.removeAllViews();

                            for (ShopServiceData shopServiceData : arrayList) {
                                View view = UiUtils.getView(context, R.layout.item_shop_st);
                                ((TextView) view.findViewById(R.id.txt)).setText(shopServiceData.getTitle());
                                layoutServiceRoot.addView(view);
                            }
                        }

                        // The ids follow the same order as the chips. They are passed to
                        // GoodsHMYDialogV2 when the row is tapped.
                        int[] ps_ids = new int[arrayList.size()];
                        for (int i = 0; i < arrayList.size(); i++) {
                            ps_ids[i] = arrayList.get(i).getPsId();
                        }
                        layoutServiceRoot.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {// 主页点击提示框
                                clickOneCount("店铺服务", "");
                                new GoodsHMYDialogV2(context).init(ps_ids, null);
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
        }).enqueueJson(parameter, 2);
    }

    /**
     * Builds the section 1 top strip from up to 99 special activities, then appends the goods tab
     * and selects a tab, which shows the section and may load a special's modules.
     */
    private void loadSpecialTabData() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("pageIndex", 1);
        parameter.put("pageSize", 99);

        Put03Data data = new Put03Data(shopID, true, UserUtil.getUserAreaCode(context));
        parameter.put("data", data);

        new HttpUtils(context, PersonalAccessor.GetSupplierSpecialActivityList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {

                        tab01Datas = new Gson().fromJson((json.getJSONObject("pagedData").getString("data")), new TypeToken<ArrayList<ShopSpecialTabData>>() {
                        }.getType());
                        // An empty or null result becomes an empty list, so the goods tab is still
                        // appended. Example: no specials gives a single "商品" tab at index 0, which
                        // is both the first and the last tab.
                        if (tab01Datas == null || tab01Datas.size() == 0) {
                            tab01Datas = new ArrayList<>();
                        }

                        LinearLayout layoutTab01 = findViewById(R.id.layoutTab01);
                        layoutTab01.removeAllViews();

                        ShopSpecialTabData tabData = new ShopSpecialTabData();
                        tabData.setActivityNickName("商品");
                        tabData.setId(0);
                        tab01Datas.add(tabData);

                        for (int i = 0; i < tab01Datas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_st_t01);
                            ((TextView) view.findViewById(R.id.txt)).setText(tab01Datas.get(i).getActivityNickName());
                            // The tag is the index into tab01Datas, and selectTab01 matches
                            // children by this tag.
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectTab01((int) v.getTag());
                                }
                            });
                            layoutTab01.addView(view);
                        }

                        // The goods tab is the last index, so this honours the
                        // "isFirstLoadGoodsTab" extra. Otherwise the first entry is selected,
                        // which is the first special topic, or the goods tab when there are none.
                        if (isFirstLoadGoodsTab) {
                            selectTab01(tab01Datas.size() - 1);
                        } else {
                            selectTab01(0);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Loads the modules for the selected top tab's activity id and current area, and replaces the
     * special adapter's data. Returns when the top strip has not loaded yet.
     */
    private void loadSpecialData() {
        if (tab01Datas == null) {
            return;
        }
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("specialActivityId", tab01Datas.get(tab01Position).getId());
        parameter.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.GetSupplierSpecialActivityGoodsListByApp, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        ArrayList<ShopSpecialData> arrayList = new Gson().fromJson((json.getString("data")), new TypeToken<ArrayList<ShopSpecialData>>() {
                        }.getType());
                        
                        // The shop id is set again before the data so that the modules bound after
                        // notifyDataSetChanged have it.
                        specialModuleAdapter.setShopID(shopID);
                        specialModuleAdapter.setDatas(arrayList);
                        specialModuleAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Builds the first-level goods category strip with icons, records each icon for the app-bar
     * scaling, and selects index 0. With an empty list, selectTab02(0) only sets the position.
     */
    private void loadGoodsTabData() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("pageIndex", 1);
        parameter.put("pageSize", 99);

        Put03Data data = new Put03Data(shopID, true, UserUtil.getUserAreaCode(context));
        parameter.put("data", data);

        new HttpUtils(context, PersonalAccessor.GetSupplierALLGoodsCategory, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        tab02Datas = new Gson().fromJson((json.getString("data")), new TypeToken<ArrayList<ShopGoodsTab01Data>>() {
                        }.getType());
                        if (tab02Datas == null || tab02Datas.size() == 0) {
                            tab02Datas = new ArrayList<>();
                        }

                        LinearLayout layoutTab02 = findViewById(R.id.layoutTab02);
                        layoutTab02.removeAllViews();
                        // 清空之前的引用列表
                        goodsTabImageViews.clear();

                        // The tag is the index into tab02Datas, and selectTab02 matches children
                        // by it.
                        for (int i = 0; i < tab02Datas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_st_t02);
                            ImageView imageView = view.findViewById(R.id.img);
                            // 保存ImageView引用，用于动画优化
                            goodsTabImageViews.add(imageView);
                            ImageUtils.show(context, tab02Datas.get(i).getIcon(), imageView);
                            ((TextView) view.findViewById(R.id.txt)).setText(tab02Datas.get(i).getName());
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectTab02((int) v.getTag());
                                }
                            });
                            layoutTab02.addView(view);
                        }

                        selectTab02(0);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Fetches one 30-item page of listed goods (goodsStatus 1) for the selected sub category,
     * current sort and selected brands. The page number lives in goodsListAdapter.
     */
    private void loadGoodsData() {
        if (currentGoodsTabSubData == null) {
            return;
        }
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("pageIndex", goodsListAdapter.getPage());
        parameter.put("pageSize", 30);
        parameter.put("goodsStatus", 1);

        String url;
        // A recommended sub category goes to the customer-category endpoint with its code in the
        // first category slot. Otherwise the all-goods endpoint gets the parent code and code.
        // Both requests carry the shared brandIds list.
        if (currentGoodsTabSubData.isRecommended()) {
            url = PersonalAccessor.GetSupplierCustomerCategoryGoodsList;
            Put02Data data = new Put02Data(shopID, shopID, UserUtil.getUserAreaCode(context), currentGoodsTabSubData.getCode(), "", "", sortFiled, sortType, brandIds);
            parameter.put("data", data);
        } else {
            url = PersonalAccessor.GetSupplierALLGoodsList;
            Put02Data data = new Put02Data(shopID, shopID, UserUtil.getUserAreaCode(context), "", currentGoodsTabSubData.getPCode(), currentGoodsTabSubData.getCode(), sortFiled, sortType, brandIds);
            parameter.put("data", data);
        }

        new HttpUtils(context, url, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (!json.optString("code", "").equals("1")) {
                        return;
                    }
                    ArrayList<ShopGoodsData> arrayList = new Gson().fromJson(json.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<ShopGoodsData>>() {
                    }.getType());
                    // An empty page clears the grid only when it is page 1, and ends paging with a
                    // "没有更多了" toast. The return still runs the finally block.
                    if (arrayList == null || arrayList.size() == 0) {
                        if (goodsListAdapter.getPage() == 1) {
                            goodsListAdapter.setDatas(new ArrayList<>());
                            goodsListAdapter.notifyDataSetChanged();
                        }

                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    } else {
                        // Page 1 replaces the list, later pages append. Example: 30 items shown
                        // and page 2 returns 30, so the range insert starts at 30 for 30 items and
                        // the next request asks for page 3.
                        if (goodsListAdapter.getPage() == 1) {
                            goodsListAdapter.setDatas(arrayList);
                            goodsListAdapter.notifyDataSetChanged();
                        } else {
                            int size = goodsListAdapter.getDatas().size();
                            goodsListAdapter.getDatas().addAll(arrayList);
                            goodsListAdapter.notifyItemRangeInserted(size, arrayList.size());
                        }
                        smartRefreshLayout.setNoMoreData(false);
                        goodsListAdapter.setPage(goodsListAdapter.getPage() + 1);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on every success path, including the early return for a non-success
                    // code and a parse exception, so the load-more footer does not stay spinning.
                    smartRefreshLayout.finishLoadMore();
                    checkShowNoDataLayout();
                }
            }

            // A failed request only settles the footer and the empty state; the page counter is
            // unchanged, so the next load-more retries the same page.
            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
                checkShowNoDataLayout();
            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Builds the video category strip from up to 99 categories with allCategory 0. "全部" is put in
     * front with id 0, and selecting index 0 loads its first page.
     */
    private void loadVideoTabData() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("pageIndex", 1);
        parameter.put("pageSize", 99);
        parameter.put("allCategory", 0);
        new HttpUtils(context, PersonalAccessor.GetSupplierCourseCategory, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        tab03Datas = new Gson().fromJson((json.getJSONObject("pagedData").getString("data")), new TypeToken<ArrayList<ShopVideoTabData>>() {
                        }.getType());
                        if (tab03Datas == null || tab03Datas.size() == 0) {
                            tab03Datas = new ArrayList<>();
                        }

                        LinearLayout layoutTab03 = findViewById(R.id.layoutTab03);
                        layoutTab03.removeAllViews();
                        ShopVideoTabData data = new ShopVideoTabData();
                        data.setName("全部");
                        data.setId(0);
                        // Inserted at index 0 after the response, so server categories start at
                        // index 1 and tags match tab03Datas after the shift.
                        tab03Datas.add(0, data);
                        for (int i = 0; i < tab03Datas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_st_t03);
                            ((TextView) view.findViewById(R.id.txt)).setText(tab03Datas.get(i).getName());
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectTab03((int) v.getTag());
                                }
                            });
                            layoutTab03.addView(view);
                        }

                        selectTab03(0);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Pages videos ten at a time for the selected category, where id 0 is "全部". Before the
     * categories load it just settles the footer.
     */
    private void loadVideoData() {
        if (tab03Datas == null) {
            smartRefreshLayout.finishLoadMore();
            return;
        }
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("pageIndex", videoListAdapter.getPage());
        parameter.put("pageSize", 10);
        parameter.put("categoryId", tab03Datas.get(tab03Position).getId());

        new HttpUtils(context, PersonalAccessor.GetSupplierCourseList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (!json.optString("code", "").equals("1")) {
                        return;
                    }

                    ArrayList<ShopVideoData> arrayList = new Gson().fromJson(json.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<ShopVideoData>>() {
                    }.getType());
                    // Same page handling as loadGoodsData, except that no toast is shown when the
                    // videos run out.
                    if (arrayList == null || arrayList.size() == 0) {
                        if (videoListAdapter.getPage() == 1) {
                            videoListAdapter.setDatas(new ArrayList<>());
                            videoListAdapter.notifyDataSetChanged();
                        }

                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        if (videoListAdapter.getPage() == 1) {
                            videoListAdapter.setDatas(arrayList);
                            videoListAdapter.notifyDataSetChanged();
                        } else {
                            int size = videoListAdapter.getDatas().size();
                            videoListAdapter.getDatas().addAll(arrayList);
                            videoListAdapter.notifyItemRangeInserted(size, arrayList.size());
                        }
                        smartRefreshLayout.setNoMoreData(false);
                        videoListAdapter.setPage(videoListAdapter.getPage() + 1);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                    checkShowNoDataLayout();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
                checkShowNoDataLayout();
            }
        }).enqueueJson(parameter, 2);
    }

    // ==授权专区
    private void loadImpowerShopData() {
        // Asks for the first 30 impower retailers only to decide whether bottom tab 3 exists. Any
        // non-empty result shows it, and an empty one hides it.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("pageSize", 30);
        parameter.put("pageIndex", 1);
        parameter.put("action", 1);
        Put10Data data = new Put10Data(shopID, UserUtil.getUserAreaCode(context));
        parameter.put("data", data);

        new HttpUtils(context, PersonalAccessor.MobileQueryResImpowerRetailers, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        ArrayList<ImpowerShopData> arrayList = new Gson().fromJson(json.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<ImpowerShopData>>() {
                        }.getType());
                        if (arrayList != null && arrayList.size() > 0) {
                            findViewById(R.id.layoutBottom03).setVisibility(View.VISIBLE);

                            // With the "ShopTabHostActivity_firstLoadImpower" extra, tab 3 is
                            // opened through onClick. This callback runs on every loadAll, so an
                            // area-change reload switches to tab 3 again.
                            if (getIntent().getBooleanExtra("ShopTabHostActivity_firstLoadImpower", false)) {
                                onClick(findViewById(R.id.layoutBottom03));
                            }

                        } else {
                            findViewById(R.id.layoutBottom03).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Loads impower category levels for the shop and area, puts "全部" at index 0 and selects it.
     * That starts page 1 of the goods grid.
     */
    private void loadImpowerTabData() {
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("areaCode", UserUtil.getUserAreaCode(context));
        parameter.put("supplierSN", shopID);

        new HttpUtils(context, PersonalAccessor.MobileQueryImpowerProduceType, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        tab04Datas = new Gson().fromJson((json.optString("data", "")), new TypeToken<ArrayList<ImpowerTabData>>() {
                        }.getType());
                        if (tab04Datas == null || tab04Datas.size() == 0) {
                            tab04Datas = new ArrayList<>();
                        }

                        LinearLayout layoutTab04 = findViewById(R.id.layoutTab04);
                        layoutTab04.removeAllViews();
                        // Its empty codeLevel1 is what loadImpowerGoodsData sends for "全部".
                        ImpowerTabData data = new ImpowerTabData();
                        data.setCodeLevelName1("全部");
                        data.setCodeLevel1("");
                        tab04Datas.add(0, data);

                        for (int i = 0; i < tab04Datas.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_impower_tab_02);
                            ((TextView) view.findViewById(R.id.txt)).setText(tab04Datas.get(i).getCodeLevelName1());
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectTab04((int) v.getTag());
                                }
                            });
                            layoutTab04.addView(view);
                        }

                        selectTab04(0);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Pages impower goods 30 at a time for the selected category code. Before the categories load
     * it just settles the footer.
     */
    private void loadImpowerGoodsData() {
        if (tab04Datas == null) {
            smartRefreshLayout.finishLoadMore();
            return;
        }
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("pageIndex", impowerGoodsAdapter.getPage());
        parameter.put("pageSize", 30);
        parameter.put("action", 1);
        Put09Data data = new Put09Data(shopID, tab04Datas.get(tab04Position).getCodeLevel1(), UserUtil.getUserAreaCode(context));
        parameter.put("data", data);

        new HttpUtils(context, PersonalAccessor.MobileQueryImpowerProduces, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (!json.optString("code", "").equals("1")) {
                        return;
                    }

                    ArrayList<ImpowerGoodsData> arrayList = new Gson().fromJson(json.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<ImpowerGoodsData>>() {
                    }.getType());
                    // Same page handling as loadVideoData: an empty page clears only on page 1,
                    // and ends paging without a toast.
                    if (arrayList == null || arrayList.size() == 0) {
                        if (impowerGoodsAdapter.getPage() == 1) {
                            impowerGoodsAdapter.setDatas(new ArrayList<>());
                            impowerGoodsAdapter.notifyDataSetChanged();
                        }

                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {

                        if (impowerGoodsAdapter.getPage() == 1) {
                            impowerGoodsAdapter.setDatas(arrayList);
                            impowerGoodsAdapter.notifyDataSetChanged();
                        } else {
                            int size = impowerGoodsAdapter.getDatas().size();
                            impowerGoodsAdapter.getDatas().addAll(arrayList);
                            impowerGoodsAdapter.notifyItemRangeInserted(size, arrayList.size());
                        }
                        smartRefreshLayout.setNoMoreData(false);
                        impowerGoodsAdapter.setPage(impowerGoodsAdapter.getPage() + 1);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                    checkShowNoDataLayout();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
                checkShowNoDataLayout();
            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * Hides the panel, then shows it with a message when the shared list is visible, has one of
     * the three paged adapters attached, and that adapter holds no items. The special-module
     * adapter never triggers it.
     */
    void checkShowNoDataLayout() {
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // The goods message also needs at least one first-level category, so a shop with no
        // categories shows no message on the goods tab.
        if (tab02Datas != null && tab02Datas.size() > 0) {
            if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.getAdapter() == goodsListAdapter) {
                if (goodsListAdapter != null && goodsListAdapter.getDatas().size() == 0) {
                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txtNoDataTips)).setText("很抱歉，未找到符合的商品");
                }
            }
        }
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.getAdapter() == videoListAdapter) {
            if (videoListAdapter != null && videoListAdapter.getDatas().size() == 0) {
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtNoDataTips)).setText("非常抱歉，教程正在维护中！");
            }
        }
        if (recyclerView != null && recyclerView.getVisibility() == View.VISIBLE && recyclerView.getAdapter() == impowerGoodsAdapter) {
            if (impowerGoodsAdapter != null && impowerGoodsAdapter.getDatas().size() == 0) {
                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.txtNoDataTips)).setText("很抱歉，未找到符合的商品");
            }
        }
    }

    /**
     * Null until the first onResume stores the user's area code.
     */
    String AREA_CODE = null;

    /**
     * Sends a count action of type 2 with the shop's name, attribute type, page and remarks.
     * Nothing is sent while shopInfoData is null.
     */
    void browseOneCount(String pageName, String remarks) {
        if (shopInfoData != null) {
            new AppUtils().countAction(context, 2, new CountType2Data(shopID, shopInfoData.getShopName(), shopInfoData.getShopAttrTypeName(), pageName, remarks));
        }
    }

    /**
     * Sends a count action of type 19 with the combined shop name, click type and remarks. Clicks
     * before loadShopInfo succeeds are dropped because countShopName is still empty.
     */
    void clickOneCount(String type, String remarks) {
        if (!TextUtils.isEmpty(countShopName)) {
            new AppUtils().countAction(context, 19, new CountType19Data(shopID, countShopName, type, remarks, ""));
        }
    }
    // 请求品牌信息
    private void loadGoodsBrandsData() {
        if (currentGoodsTabSubData == null) { // 选中二级品类，重新筛选条件都需要刷新
            return;
        }
        // Requests up to 99 brands for the current sub category, passing 2 for a recommended one
        // and 1 otherwise, plus its parent code and code.
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("userSN", shopID);
        parameter.put("pageIndex", 1);
        parameter.put("pageSize", 99);

        PutHxdGoodsBrandsData data = new PutHxdGoodsBrandsData(shopID, true,UserUtil.getUserAreaCode(context),currentGoodsTabSubData.isRecommended()?2:1,currentGoodsTabSubData.getPCode(),currentGoodsTabSubData.getCode());
        parameter.put("data", data);

        new HttpUtils(context, PersonalAccessor.GetSupplierALLGoodsBrands, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.optString("code", "").equals("1")) {
                        // The new list replaces the old objects, so brand selections made under
                        // the previous sub category do not carry over. The label is refreshed to
                        // match.
                        arrayBrandData = new Gson().fromJson((json.getString("data")), new TypeToken<ArrayList<FilterBrandData>>() {
                        }.getType());
                        updateSubConditionUi();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameter, 2);
    }

    /**
     * The order matters: loadNewFilterPanel clears brandIds before loadGoodsData builds its
     * request, so the first page of the new category is not filtered by the previous category's
     * brands.
     */
    void updateGoodsSubCategory(ShopGoodsTab02Data shopGoodsTab02Data) {
        currentGoodsTabSubData = shopGoodsTab02Data;

        loadNewFilterPanel();

        goodsListAdapter.setPage(1);
        loadGoodsData();
    }

    /**
     * Works on copies of the brand list, so choices in the popup change nothing until the confirm
     * button (txt02) copies them back. The reset button (txt01) clears only the copies, and
     * tapping the dimmed area (view) dismisses without applying.
     */
    void showPopupWindowWithSubCondition() {
        if (arrayBrandData == null) {
            return;
        }
        PopupWindow popupWindow = new PopupWindow(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_shop_sub_condition, null);

        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        ArrayList<HxdSubConditionPopData> datas = new ArrayList<>();
        for (FilterBrandData filterBrandData : arrayBrandData) {
            HxdSubConditionPopData data = new HxdSubConditionPopData();
            data.setId(filterBrandData.getBrandId());
            data.setName(filterBrandData.getBrandName());
            data.setSelect(filterBrandData.isSelected());
            datas.add(data);
        }

        ShopSubConditionPopAdapter adapter = new ShopSubConditionPopAdapter(context, datas);
        recyclerView.setAdapter(adapter);

        rootView.findViewById(R.id.txt01).setOnClickListener(v -> {
            for (HxdSubConditionPopData data : adapter.getDatas()) {
                data.setSelect(false);
                adapter.notifyDataSetChanged();
            }
        });
        rootView.findViewById(R.id.txt02).setOnClickListener(v -> {

            for (FilterBrandData data : arrayBrandData) {
                for (HxdSubConditionPopData data1 : adapter.getDatas()) {
                    // Copies each popup selection back to the brand with the same id.
                    if (data.getBrandId() == data1.getId()) {
                        data.setSelected(data1.isSelect());
                    }
                }
            }
            // Order: selection flags, then brandIds, then the label, then a fresh page-1 load that
            // sends the new brandIds.
            updateToPutData();
            updateSubConditionUi();

            goodsListAdapter.setPage(1);
            loadGoodsData();
            popupWindow.dismiss();
        });
        rootView.findViewById(R.id.view).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupWindow.setContentView(rootView);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(RecyclerView.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);

        // The app bar starts an animated collapse, and the popup is anchored to layoutCondition
        // 300 ms later, so it drops down from where that bar sits after collapsing.
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.setExpanded(false, true);

        new Handler().postDelayed(() -> {
            popupWindow.showAsDropDown(findViewById(R.id.layoutCondition));
        }, 300);
    }

    /**
     * Passed by reference into every Put02Data. It is cleared and refilled in place rather than
     * replaced, so each request sends the selection current when it is built.
     */
    ArrayList<Integer> brandIds = new ArrayList<>();
    /**
     * Rebuilds brandIds from the brands whose selected flag is set, in arrayBrandData order.
     */
    void updateToPutData() { // 更新二级筛选后 更新到筛选对象
        if (arrayBrandData == null) {
            return;
        }
        if (brandIds == null) {
            return;
        }
        brandIds.clear();
        for (FilterBrandData data : arrayBrandData) {
            if (data.isSelected()) {
                brandIds.add(data.getBrandId());
            }
        }
    }
    // 更新二级筛选的 UI
    void updateSubConditionUi() {
        // The condition label lists the selected brand names joined by commas, for example "A,B",
        // in the highlight colour. With none selected it reads "品牌" in grey.
        if (arrayBrandData == null) {
            return;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (FilterBrandData brandData : arrayBrandData) {
            if (brandData.isSelected()) {
                arrayList.add(brandData.getBrandName());
            }
        }

        if (arrayList.size() > 0) {
            ((TextView) findViewById(R.id.txtConditionBrand)).setText(String.join(",", arrayList));

            ((TextView) findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#F2781A"));
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii);
        } else {
            ((TextView) findViewById(R.id.txtConditionBrand)).setText("品牌");

            ((TextView) findViewById(R.id.txtConditionBrand)).setTextColor(Color.parseColor("#333333"));
            ((ImageView) findViewById(R.id.imgConditionBrandArrow)).setImageResource(R.drawable.icon_djiaii2);
        }
    }
    /**
     * Clears the brand filter and re-queries brands for currentGoodsTabSubData. The label keeps
     * its old text until the brand response calls updateSubConditionUi.
     */
    void loadNewFilterPanel() {
        brandIds.clear();
        loadGoodsBrandsData();
    }

}
