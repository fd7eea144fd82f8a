/*
 * Builds a home-page block with a row of category tabs and, under it, either a hot-zone image or a
 * goods grid for the chosen tab. init styles the card and block background from the component
 * settings, then requests the tabs. Each tab view carries its data as a tag, and the first tab is
 * clicked automatically. A click stores the tab in tabData and restyles every tab; for the
 * image-and-text style it also resets the grid and fetches the first page of goods. Further pages
 * come through loadMore, which picks one of three sources and uses tabLoadId to keep answers for
 * an earlier tab out of the list.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.IndexComponent18FloorGoodsAdapter;
import com.allatro.huimaimai.model.ActivityLinkToolData;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.IndexComponent18TabData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.model.Put12Data;
import com.allatro.huimaimai.model.Put20Data;
import com.allatro.huimaimai.model.PutIndexLoadMoreData;
import com.allatro.huimaimai.model.PutSearch;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Callers must call init after construction; until then component and tabData are null and
 * loadMore only posts the finish event.
 */
public class IndexComponent18View extends LinearLayout {

    Context context;
    /**
     * Outer card whose radius and color init sets from the rounded-background type;
     * updateTabLayoutUi shadows this name with each tab's own card.
     */
    CardView cardView;
    /**
     * Fixed row used when there are at most four tabs; each tab gets weight 1 so the row splits
     * evenly, e.g. three tabs take a third each.
     */
    LinearLayout layoutTab4Max;
    HorizontalScrollView horizontalScrollView;
    /**
     * Row inside horizontalScrollView used when there are more than four tabs, so they scroll
     * instead of squeezing.
     */
    LinearLayout layoutTab4More;
    RecyclerView recyclerView;
    /**
     * Recreated in every initRecyclerView and given the item count through updateHeight after each
     * data change.
     */
    private RecyclerViewOptimizer recyclerViewOptimizer;

    /**
     * The selected tab, set by a tab click; the load-more methods read it at call time.
     */
    IndexComponent18TabData tabData;
    /**
     * Created on the first image-and-text tab and reused afterwards, with only its component
     * updated.
     */
    IndexComponent18FloorGoodsAdapter adapter;
    /**
     * Passed to the adapter only at construction; on later calls the adapter keeps its own list
     * until loadFloorData replaces it.
     */
    ArrayList<RecommendedForYouData> datas;
    IndexComponentData.ComponentDTO component;
    /**
     * Used both as the request page size and as the threshold for the one automatic load-more
     * after the first page.
     */
    private static final int PAGE_SIZE = 18;
    /**
     * Reset in initRecyclerView, so a short first page triggers at most one automatic loadMore per
     * tab selection.
     */
    private boolean hasAutoLoadedMore = false;
    // Raised on each tab switch, so a load-more answer for an earlier tab is not appended.
    private int tabLoadId = 0;

    /**
     * Both constructors inflate and bind the views; nothing is requested until init.
     */
    public IndexComponent18View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent18View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }


    /**
     * Inflates into this view itself, so the layout's views become children of this LinearLayout
     * and findViewById on this finds them.
     */
    void setLayout(final Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_18, this);

        cardView = findViewById(R.id.cardView);
        layoutTab4Max = findViewById(R.id.layoutTab4Max);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab4More = findViewById(R.id.layoutTab4More);
        recyclerView = findViewById(R.id.recyclerView);
    }

    /**
     * Applies the component's card and background styling and starts the tab request; returns this
     * so the caller can add it to a parent. Type values other than the listed cases leave the
     * layout defaults in place.
     */
    public View init(IndexComponentData.ComponentDTO component) {
        this.component = component;

        // "圆角背景色方式:0无;1自定义;2与前一板块背景色一致",
        switch (component.getRoundedBackgroundType()) {
            // Custom: enables index padding on the tab bar, rounds the card by 8dp and fills it
            // with the configured color.
            case 1:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layoutTab), true);
                cardView.setRadius(MethodUtils.dp2px(8));
                cardView.setCardBackgroundColor(MethodUtils.getColor(component.getRoundedBackgroundValue()));
                break;
            // Same as the previous block: keeps the padding but leaves the card square and
            // transparent so whatever is behind shows through.
            case 2:
                AppUtils.setIndexPaddingEnabled(findViewById(R.id.layoutTab), true);
                cardView.setRadius(0);
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
                break;
        }

        // "板块背景色方式:1自定义单色;2自定于渐变色"
        switch (component.getColumnColorType()) {
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                // Gradient from the second color to the third; the first column color is used only
                // by the solid style.
                UiUtils.setGradientBg(findViewById(R.id.layout), component.getColumnColor2(), component.getColumnColor3());
                break;
        }

        loadTabData();

        return this;
    }

    /**
     * Requests the goods categories for this component and rebuilds the tab bar from the answer; a
     * failed request or a code other than "1" leaves any earlier tabs untouched.
     */
    private void loadTabData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", 1); // 0文章类目 1商品类目
        map.put("typeId", component.getId());
        map.put("AreaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.GetCategoryByIdAndType, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList arrayList = new Gson().fromJson(
                                jsonObject.getString("data"),
                                new TypeToken<ArrayList<IndexComponent18TabData>>() {
                                }.getType());

                        // Both rows are cleared first so calling init again does not stack
                        // duplicate tabs.
                        layoutTab4Max.removeAllViews();
                        layoutTab4More.removeAllViews();

                        LinearLayout layout = null;
                        // Example: six tabs go into the scrolling row and the fixed row is hidden;
                        // four tabs go into the fixed row and the scroller is hidden.
                        if (arrayList.size() > 4) {
                            layout = layoutTab4More;

                            layoutTab4Max.setVisibility(GONE);
                            horizontalScrollView.setVisibility(VISIBLE);
                            layoutTab4More.setVisibility(VISIBLE);
                        } else {
                            layout = layoutTab4Max;

                            layoutTab4Max.setVisibility(VISIBLE);
                            horizontalScrollView.setVisibility(GONE);
                            layoutTab4More.setVisibility(GONE);

                            // With a single tab the fixed row is hidden. The tab is still added
                            // there and clicked, but the weight check below is skipped, and
                            // updateTabLayoutUi then walks the empty scrolling row.
                            if (arrayList.size() == 1) {
                                layoutTab4Max.setVisibility(GONE);
                            }
                        }

                        // Set on every successful answer, even when the list of tabs is empty.
                        findViewById(R.id.layoutTab).setTag(StickyScrollView.STICKY_TAG);
                        for (final IndexComponent18TabData data : (ArrayList<IndexComponent18TabData>) arrayList) {
                            View view = UiUtils.getView(context, R.layout.view_index_component_18_tab);
                            TextView txt = view.findViewById(R.id.txt);
                            ImageView img = view.findViewById(R.id.img);
                            txt.setText(data.getCategoryName());
                            // The default image URL is parked on the image's tag so
                            // updateTabLayoutUi can restore it when this tab is unselected.
                            img.setTag(data.getNavigationDefaultImage());
                            // Fixed-row tabs share the width equally with weight 1; scrolling tabs
                            // keep their own width.
                            if (layoutTab4Max.getVisibility() == View.VISIBLE) {
                                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                            }
                            // The click handler and updateTabLayoutUi read the tab data back from
                            // this tag, including the ids they compare.
                            view.setTag(data);
                            view.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    if (v.getTag() != null) {
                                        // Stored in the field before anything else, since
                                        // updateTabLayoutUi, loadFloorData and the load-more
                                        // methods all read tabData.
                                        tabData = (IndexComponent18TabData) v.getTag();

                                        updateTabLayoutUi();

                                        // 1热区图;2图文组合;
                                        switch (component.getCategoryContentStyle()) {
                                            // Hot-zone style: shows the tab's content image with
                                            // its hot zones and hides the goods grid. No goods
                                            // request is made, and loadMore only posts the finish
                                            // event for this style.
                                            case 1:
                                                findViewById(R.id.layoutRootImgHotZone).setVisibility(VISIBLE);
                                                findViewById(R.id.layoutImgTop).setVisibility(GONE);
                                                findViewById(R.id.recyclerView).setVisibility(GONE);

                                                ImageUtils.show(context, tabData.getContentImage(), (ImageView) findViewById(R.id.imgHotZone));
                                                AppUtils.initHotZoneLayout(context, 2, tabData.getId(), (RelativeLayout) findViewById(R.id.layoutHotZone), tabData.getImageTitle());
                                                break;
                                            // Image-and-text style: hides the hot zone, shows a
                                            // top image only when the tab has one, and rebuilds
                                            // the goods grid.
                                            case 2:
                                                findViewById(R.id.layoutRootImgHotZone).setVisibility(GONE);

                                                if (TextUtils.isEmpty(tabData.getTopImage())) {
                                                    findViewById(R.id.layoutImgTop).setVisibility(GONE);
                                                } else {
                                                    findViewById(R.id.layoutImgTop).setVisibility(VISIBLE);
                                                    ImageUtils.show(context, tabData.getTopImage(), (ImageView) findViewById(R.id.imgTop));
                                                }

                                                findViewById(R.id.recyclerView).setVisibility(VISIBLE);

                                                // Replaced on each tab click; because it reads the
                                                // tabData field when tapped, it acts for the tab
                                                // selected at that moment.
                                                findViewById(R.id.imgTop).setOnClickListener(new NoDoubleClickListener() {
                                                    @Override
                                                    public void onNoDoubleClick(View view) {
                                                        // Without a link the tap does nothing. For member
                                                        // type 1 an upgrade dialog is shown instead of
                                                        // recording the click and opening the link.
                                                        if (!TextUtils.isEmpty(tabData.getLinkToolUrl())) {
                                                            if (AppUtils.getMemberType(context) == 1) {
                                                                new AppUtils().showDialogMemberUpdate(context);
                                                            } else {
                                                                // 点击次数统计
                                                                CountType7Data countType7Data = new CountType7Data(18);
                                                                countType7Data.setElementType("横滑菜单分类组件");
                                                                countType7Data.setRemarks(tabData.getImageTitle());
                                                                new AppUtils().countAction(context, 7, countType7Data);

                                                                LinkUtils.getLinkTool(context, tabData.getLinkToolUrl(), "首页横滑菜单分类组件");
                                                            }
                                                        }
                                                    }
                                                });

                                                // initRecyclerView must run before loadFloorData. It
                                                // resets the page and the auto-load flag and raises
                                                // tabLoadId, so load-more answers still pending for
                                                // the previous tab are dropped.
                                                initRecyclerView();
                                                loadFloorData();
                                                break;
                                        }
                                    }
                                }
                            });

                            layout.addView(view);
                        }

                        if (layout.getChildCount() > 0) {
                            // Clicking the first tab in code loads its content. With no tabs
                            // nothing is clicked, tabData stays null and loadMore just posts the
                            // finish event.
                            layout.getChildAt(0).performClick();
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only logged; the tab bar keeps whatever tab views were
                    // added before the failure.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * Restyles every tab in whichever row is visible. The tab whose id matches tabData gets the
     * selected look for the current navigation type; the rest get the plain look. Matching is by
     * id, so two tabs with the same id would both look selected.
     */
    void updateTabLayoutUi() {
        LinearLayout layout = null;
        if (layoutTab4Max.getVisibility() == View.VISIBLE) {
            layout = layoutTab4Max;
        } else {
            layout = layoutTab4More;
        }

        for (int i = 0; i < layout.getChildCount(); i++) {
            final View child = layout.getChildAt(i);
            // This local cardView is the tab's own card and hides the field of the same name.
            CardView cardView = child.findViewById(R.id.cardView);
            TextView txt = child.findViewById(R.id.txt);
            ImageView img = child.findViewById(R.id.img);
            View line = child.findViewById(R.id.line);
            IndexComponent18TabData data = (IndexComponent18TabData) child.getTag();

            if (data.getId() == tabData.getId()) {
                // "首页模板组件横滑样式:1方正背景;2圆形背景;3下划线;4图标"
                switch (component.getNavigationType()) {
                    case 1:
                        txt.setVisibility(VISIBLE);
                        img.setVisibility(GONE);
                        line.setVisibility(GONE);

                        txt.setTextColor(MethodUtils.getColor(component.getBoxColor3()));
                        txt.setPadding(MethodUtils.dp2px(9), MethodUtils.dp2px(0), MethodUtils.dp2px(9), MethodUtils.dp2px(0));
                        cardView.setRadius(MethodUtils.dp2px(4));
                        cardView.setCardBackgroundColor(MethodUtils.getColor(component.getBoxColor2()));

                        // Only the square style stretches the card and text to the full row
                        // height; the other styles keep their layout heights.
                        cardView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        txt.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        break;
                    case 2:
                        txt.setVisibility(VISIBLE);
                        img.setVisibility(GONE);
                        line.setVisibility(GONE);

                        txt.setTextColor(MethodUtils.getColor(component.getCircularFrameColor3()));
                        // The round style pads 3dp vertically and uses a 14dp radius, giving a
                        // pill shape around the text.
                        txt.setPadding(MethodUtils.dp2px(9), MethodUtils.dp2px(3), MethodUtils.dp2px(9), MethodUtils.dp2px(3));
                        cardView.setRadius(MethodUtils.dp2px(14));
                        cardView.setCardBackgroundColor(MethodUtils.getColor(component.getCircularFrameColor2()));
                        break;
                    case 3:
                        txt.setVisibility(VISIBLE);
                        img.setVisibility(GONE);
                        line.setVisibility(VISIBLE);

                        txt.setTextColor(MethodUtils.getColor(component.getUnderlineColor3()));
                        line.setBackgroundColor(MethodUtils.getColor(component.getUnderlineColor2()));
                        break;
                    case 4:
                        txt.setVisibility(GONE);
                        img.setVisibility(VISIBLE);
                        line.setVisibility(GONE);

                        // The icon style swaps in the chosen image; the unselected branch restores
                        // the default image from the tag set when the tab was built.
                        ImageUtils.show(context, data.getNavigationChooseImage(), img);
                        break;
                }

                // Selected tabs get 15sp fake-bold text, one size larger than the 14sp regular
                // text of unselected ones.
                txt.setTextSize(15);
                txt.getPaint().setFakeBoldText(true);
            } else {
                // "首页模板组件横滑样式:1方正背景;2圆形背景;3下划线;4图标"
                switch (component.getNavigationType()) {
                    case 1:
                        txt.setVisibility(VISIBLE);
                        img.setVisibility(GONE);
                        line.setVisibility(GONE);

                        txt.setTextColor(MethodUtils.getColor(component.getBoxColor1()));

                        break;
                    case 2:
                        txt.setVisibility(VISIBLE);
                        img.setVisibility(GONE);
                        line.setVisibility(GONE);

                        txt.setTextColor(MethodUtils.getColor(component.getCircularFrameColor1()));
                        break;
                    case 3:
                        txt.setVisibility(VISIBLE);
                        img.setVisibility(GONE);
                        line.setVisibility(GONE);

                        txt.setTextColor(MethodUtils.getColor(component.getUnderlineColor1()));
                        break;
                    case 4:
                        txt.setVisibility(GONE);
                        img.setVisibility(VISIBLE);
                        line.setVisibility(GONE);

                        ImageUtils.show(context, (String) img.getTag(), img);
                        break;
                }

                txt.setTextSize(14);
                txt.getPaint().setFakeBoldText(false);

                // Unselected tabs keep any radius and padding they had while selected; only the
                // transparent background hides the card.
                cardView.setCardBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Prepares the goods grid for a newly selected tab. It builds a new layout manager and
     * optimizer and resets paging state on the adapter.
     */
    void initRecyclerView() {
        String type = "";
        // 楼层样式:1双列;2三列
        if (component.getCategoryLayoutStyle() == 1) {
            // Value 1 gives a two-column staggered grid; any other value gives three columns. The
            // type label set alongside goes to the adapter as its element type.
            type = "商品双列楼层";
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            type = "商品三列楼层";
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        }
        recyclerViewOptimizer = new RecyclerViewOptimizer(context, recyclerView);
        recyclerViewOptimizer.init();

        datas = new ArrayList<>();
        if (adapter == null) {
            adapter = new IndexComponent18FloorGoodsAdapter(context, datas, component);
        } else {
            adapter.setComponent(component);
        }
        adapter.setStrElementType(type);
        // loadFloorData does not advance this page, so the first load-more request also asks for
        // page 1 from its own source.
        adapter.setPage(1);
        hasAutoLoadedMore = false;
        // Raising tabLoadId invalidates every load-more request sent for the previous tab.
        tabLoadId++;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Appends a load-more page and advances the adapter's page. startSize is read before addAll so
     * the insert range is right: with 18 items and 18 new ones, positions 18 to 35 are announced
     * and the page goes from 1 to 2.
     */
    void addDatas(ArrayList<RecommendedForYouData> list) {
        int startSize = adapter.getDatas().size();
        adapter.getDatas().addAll(list);
        if (list != null && list.size() > 0) {
            adapter.notifyItemRangeInserted(startSize, list.size());
        }
        if (recyclerViewOptimizer != null) {
            recyclerViewOptimizer.updateHeight(adapter.getDatas().size());
        }
        // The page advances even when the answer is empty, so the next request asks for the
        // following page.
        adapter.setPage(adapter.getPage() + 1);
    }

    /**
     * Fetches the first page of goods for the selected tab and replaces the grid contents.
     */
    void loadFloorData() {
        HashMap<String, Object> map = new HashMap<>();
        int pageIndex = 1;
        map.put("pageIndex", pageIndex);
        map.put("pageSize", PAGE_SIZE);
        // Put12Data carries the tab id and the user's area code.
        map.put("data", new Put12Data(tabData.getId(), UserUtil.getUserAreaCode(context)));

        new HttpUtils(context, PersonalAccessor.GetGoodsByCategoryId, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList arrayList = new Gson().fromJson(
                                jsonObject.getJSONObject("pagedData").getString("data"),
                                new TypeToken<ArrayList<RecommendedForYouData>>() {
                                }.getType());

                        // An empty or null list clears the grid rather than keeping the previous
                        // tab's goods.
                        if (arrayList != null && arrayList.size() > 0) {
                            adapter.setDatas(arrayList);
                        } else {
                            adapter.setDatas(new ArrayList<>());
                        }
                        adapter.notifyDataSetChanged();
                        if (recyclerViewOptimizer != null) {
                            recyclerViewOptimizer.updateHeight(adapter.getDatas().size());
                        }

                        // 自动加载更多逻辑
                        if (!hasAutoLoadedMore && adapter.getDatas().size() < PAGE_SIZE) {
                            // Example: a first page of 10 goods is under 18, so loadMore runs once
                            // to fill the grid; a full page of 18 does not trigger it.
                            hasAutoLoadedMore = true;
                            loadMore();
                        }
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
     * Load-more entry point. It picks the source from the content style and the tab's more-goods
     * type. A branch that fetches nothing posts the finish event at once, so whoever waits on it
     * is released.
     */
    public void loadMore() {
        if (component == null || tabData == null) {
            // 组件未初始化，直接结束加载
            EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
            return;
        }

        // "分类内容样式:1热区图;2图文组合;"
        if (component.getCategoryContentStyle() == 2) {
            // "更多商品类型:1同首页为你推荐相同类型;2使用素材库组件信息"
            if (tabData.getMoreGoodsType() == 1) {
                loadMoreData01();
            } else {
                loadMoreData02();
            }
        } else {
            // 非图文组合样式不加载更多，直接结束
            EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
        }
    }

    /**
     * Load-more from the recommendation endpoint: sends the area code and the tab's goods list
     * with the adapter's current page.
     */
    private void loadMoreData01() {
        // Captured before sending and compared with tabLoadId in the callback, so a page that
        // arrives after a tab switch is dropped. Example: sent with id 3, the tab is switched and
        // the id becomes 4, so the answer is ignored.
        final int loadId = tabLoadId;
        HashMap<String, Object> map = new HashMap<>();
        map.put("data", new Put20Data(UserUtil.getUserAreaCode(context), tabData.getGoodsList()));
        map.put("pageIndex", adapter.getPage());
        map.put("pageSize", PAGE_SIZE);

        new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<RecommendedForYouData> arrayList = new Gson().fromJson(
                                jsonObject.getJSONObject("pagedData").getString("data"),
                                new TypeToken<ArrayList<RecommendedForYouData>>() {
                                }.getType());
                        if (loadId == tabLoadId) {
                            addDatas(arrayList);
                        }
                    }
                    // Posted after success, after a non-success code, and from the catch and error
                    // paths, so every answer releases the waiting loader.
                    EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                }
            }

            @Override
            public void getError() {
                EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Load-more from the tab's second link. It uses the link tool's own URL when the link yields
     * activity data; otherwise it treats the link as a search and rebuilds its filters.
     */
    private void loadMoreData02() {
        // No second link means nothing to load, so the finish event is posted right away.
        if (TextUtils.isEmpty(tabData.getLinkToolUrl2())) {
            EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
            return;
        }
        final int loadId = tabLoadId;
        ActivityLinkToolData toolData = AppUtils.getActivityData(tabData.getLinkToolUrl2());
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", PAGE_SIZE);
        // The page comes from the adapter, so it tracks how many pages addDatas has appended for
        // this tab.
        map.put("pageIndex", adapter.getPage());
        if (toolData != null) {
            // PutIndexLoadMoreData is built from the context, the link tool data and the tab's
            // goods list.
            map.put("data", new PutIndexLoadMoreData(context, toolData, tabData.getGoodsList()));

            new HttpUtils(context, toolData.getUrl(), null, new HttpUtils.JsonCallBack() {

                @Override
                public void getJsonCallBack(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.optString("code", "").equals("1")) {
                            ArrayList arrayList = new Gson().fromJson(
                                    jsonObject.getJSONObject("pagedData").getString("data"),
                                    new TypeToken<ArrayList<RecommendedForYouData>>() {
                                    }.getType());

                            if (loadId == tabLoadId) {
                                addDatas(arrayList);
                            }
                        }
                        EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                    } catch (Exception e) {
                        LogUtils.show(e.toString());
                        EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                    }
                }

                @Override
                public void getError() {
                    EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                }
            }).enqueueJson(map, 2);
        } else {
            // Fallback when the link gives no activity data; only search links whose type value is
            // "3" are handled.
            String url = tabData.getLinkToolUrl2();
            String type = AppUtils.getLinkToolValue(url, "type");
            if (!type.equals("3")) {
                // 只处理type为3的搜索链接
                EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                return;
            }
            PutSearch putSearch = new PutSearch();
            putSearch.setAreaCode(UserUtil.getUserAreaCode(context));
            // Each filter is a comma-separated link value split into an array, e.g. "4,7" becomes
            // ["4","7"]. All of them except the category codes are converted to int arrays; the
            // category codes stay strings.
            String strings = AppUtils.getLinkToolValue(url, "BrandIds");
            String[] brandIds = strings.split(",");
            putSearch.setBrandIds(MethodUtils.strArrayToIntArray(brandIds));
            String listCodes = AppUtils.getLinkToolValue(url, "CategoryCodes");
            String[] CategoryCodes = listCodes.split(",");
            putSearch.setCategoryCodes(CategoryCodes);
            String labelIds = AppUtils.getLinkToolValue(url, "LabelIds");
            String[] LabelIds = labelIds.split(",");
            putSearch.setLabelIds(MethodUtils.strArrayToIntArray(LabelIds));
            String customLabelIds = AppUtils.getLinkToolValue(url, "CustomLabelIds");
            String[] CustomLabelIds = customLabelIds.split(",");
            putSearch.setCustomLabelIds(MethodUtils.strArrayToIntArray(CustomLabelIds));
            String specIds = AppUtils.getLinkToolValue(url, "SpecIds");
            String[] SpecIds = specIds.split(",");
            putSearch.setSpecIds(MethodUtils.strArrayToIntArray(SpecIds));
            String shopIds = AppUtils.getLinkToolValue(url, "ShopIds");
            String[] ShopIds = shopIds.split(",");
            putSearch.setShopIds(MethodUtils.strArrayToIntArray(ShopIds));

            // Fixed in-stock and app flags; the tab's goods list is sent as NotInProIds.
            putSearch.setInStock(1);
            putSearch.setIsApp(1);
            putSearch.setNotInProIds(tabData.getGoodsList());
            map.put("data", putSearch);

            new HttpUtils(context, PersonalAccessor.Search, null, new HttpUtils.JsonCallBack() {

                @Override
                public void getJsonCallBack(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optString("code", "").equals("1")) {
                            JSONObject pagedData = jsonObject.getJSONObject("pagedData");
                            // A missing data field yields an empty string. Nothing is appended and
                            // the page does not advance, but the finish event still goes out.
                            String data = pagedData.optString("data", "");

                            if (!TextUtils.isEmpty(data)) {
                                ArrayList arrayList = new Gson().fromJson(
                                        data,
                                        new TypeToken<ArrayList<IndexForYouGoodsData>>() {
                                        }.getType());

                                // Search results arrive as IndexForYouGoodsData and are copied
                                // field by field into RecommendedForYouData, the type the adapter
                                // holds.
                                ArrayList<RecommendedForYouData> floorDatas = new ArrayList<>();
                                for (IndexForYouGoodsData d01 : (ArrayList<IndexForYouGoodsData>) arrayList) {
                                    RecommendedForYouData d02 = new RecommendedForYouData();
                                    d02.setProId(d01.getProId());
                                    d02.setProName(d01.getProName());
                                    d02.setProPrice(d01.getProPrice());
                                    // The second product price maps to the price-section field.
                                    d02.setPriceSection2(d01.getProPrice2());
                                    d02.setProImage(d01.getProImage());
                                    d02.setProSaleType(d01.getProSaleType());
                                    d02.setLinkToolUrl(d01.getLinkToolUrl());
                                    d02.setCouponInfo(d01.getCouponInfo());
                                    d02.setPriceMarket(d01.getPriceMarket());
                                    d02.setIsShowSelfSeller(d01.getIsShowSelfSeller());
                                    // Self-support arrives as a string and is parsed. A value that
                                    // is not a number throws, which drops the whole page into the
                                    // catch; the catch logs it and posts the finish event.
                                    d02.setIsSelfSupport(Integer.parseInt(d01.getIsSelfSupport()));
                                    d02.setReturnCoinLabel(d01.getReturnCoinLabel());
                                    d02.setAutoSendCoupon(d01.getAutoSendCoupon());
                                    d02.setTag1(d01.getTag1());
                                    d02.setTag2(d01.getTag2());
                                    d02.setTag3(d01.getTag3());
                                    // A positive IsHsp value becomes true.
                                    d02.setHsp(d01.getIsHsp() > 0);
                                    d02.setImpower(d01.isImpower());
                                    d02.setAllowancePrice(d01.isAllowancePrice());
                                    d02.setTagPrice(d01.getTagPrice());
                                    d02.setHspPrice(d01.getHspPrice());
                                    d02.setPriceMarketNew(d01.getPriceMarketNew());
                                    floorDatas.add(d02);
                                }

                                // The same stale-answer check as the other sources, against the id
                                // captured before the request.
                                if (loadId == tabLoadId) {
                                    addDatas(floorDatas);
                                }
                            }
                        }
                        EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                    } catch (Exception e) {
                        LogUtils.show(e.toString());
                        EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                    }
                }

                @Override
                public void getError() {
                    EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                }
            }).enqueueJson(map, 2);
        }
    }

}
