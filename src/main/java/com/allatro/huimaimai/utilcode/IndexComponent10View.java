/*
 * Shows a floor of goods as a two-column staggered grid or a three-column grid, and grows it page
 * by page. init styles the floor and its header, then sets up the RecyclerView, its height helper
 * and the adapter before loadFloorData replaces the list with the first page. More items come
 * through loadMore, which the host calls, and which also runs once by itself when the first page
 * is short. loadMore picks one of two sources from the component settings. Each result goes
 * through addDatas, which appends the items, resizes the list and moves the adapter's page on. The
 * load-more paths end by posting a finish event so the host can stop its indicator.
 */
package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.IndexComponent10FloorGoodsAdapter;
import com.allatro.huimaimai.model.ActivityLinkToolData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.model.Put11Data;
import com.allatro.huimaimai.model.Put20Data;
import com.allatro.huimaimai.model.PutIndexLoadMoreData;
import com.allatro.huimaimai.model.PutSearch;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IndexComponent10View extends LinearLayout{
    Context context;
    /**
     * Used as the page size for every request, and as the limit below which the first page
     * triggers one automatic load-more.
     */
    private static final int PAGE_SIZE = 18;


    /**
     * Created in init after the layout manager is set, and given the item count after each change;
     * the null checks cover calls made before init.
     */
    private RecyclerViewOptimizer recyclerViewOptimizer;
    IndexComponent10FloorGoodsAdapter adapter;
    IndexComponentData.ComponentDTO component;
    RecyclerView recyclerView;
    /**
     * Only the empty starting list given to the adapter. loadFloorData hands the adapter a new
     * list, so later code reads adapter.getDatas() instead of this field.
     */
    ArrayList<RecommendedForYouData>  datas;

    /**
     * Set once and never cleared here, so each instance triggers at most one automatic load-more.
     */
    private boolean hasAutoLoadedMore = false;

    public IndexComponent10View(Context context) {
        super(context);
        setLayout(context);
    }

    public IndexComponent10View(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayout(context);
    }

    void setLayout(Context context){
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.view_index_component_10,this);
    }

    /**
     * The adapter and optimizer must exist before loadFloorData runs, because its callback and
     * addDatas use both of them.
     */
    public View init(IndexComponentData.ComponentDTO component){
        this.component=component;

        switch (component.getColumnColorType()){
            case 1:
                findViewById(R.id.layout).setBackgroundColor(MethodUtils.getColor(component.getColumnColor1()));
                break;
            case 2:
                UiUtils.setGradientBg(findViewById(R.id.layout),component.getColumnColor2(),component.getColumnColor3());
                break;
        }

        // Type 2 shows the text header and type 3 the image header; any other value leaves both as
        // inflated.
        switch (component.getFloorNameType()){
            case 2:
                findViewById(R.id.layoutTop).setVisibility(VISIBLE);
                ((TextView)findViewById(R.id.txtTop)).setText(component.getFloorNameValue());
                break;
            case 3:
                findViewById(R.id.imgTop).setVisibility(VISIBLE);
                ImageUtils.show(context,component.getFloorNameImage(),(ImageView) findViewById(R.id.imgTop));
                break;
        }

        recyclerView=findViewById(R.id.recyclerView);
        String strType="";
        // Type 1 gives a two-column staggered grid and any other value a three-column grid;
        // strType is the label the adapter receives for that layout.
        if (component.getType()==1){
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
            strType="商品双列楼层";
        }
        else{
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            strType="商品三列楼层";
        }

        recyclerViewOptimizer = new RecyclerViewOptimizer(context, recyclerView);
        recyclerViewOptimizer.init();

        datas=new ArrayList<>();
        adapter = new IndexComponent10FloorGoodsAdapter(context, datas,component);
        adapter.setStrElementType(strType);
        recyclerView.setAdapter(adapter);

        loadFloorData();

        return this;
    }

    /**
     * Appends after the current items and notifies only that range. For example, 18 shown plus 5
     * new calls notifyItemRangeInserted(18, 5) and resizes the list for 23 items.
     */
    void addDatas(ArrayList<RecommendedForYouData> datas){
        int curSize = adapter.getDatas().size();
        if(datas != null && datas.size() > 0){
            this.adapter.getDatas().addAll(datas);
            adapter.notifyItemRangeInserted(curSize, datas.size());
        }

        if(recyclerViewOptimizer != null){
            recyclerViewOptimizer.updateHeight(this.adapter.getDatas().size());
        }

        // The page moves on even when the batch is null or empty, so the next request asks for the
        // following page.
        adapter.setPage(adapter.getPage() + 1);
    }

    /**
     * Always asks for page 1 as an integer. If the code is not "1" or parsing throws, the list is
     * left unchanged and no automatic load-more starts.
     */
    void loadFloorData(){
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", PAGE_SIZE);
        Put11Data put11Data=new Put11Data(component.getId(),UserUtil.getUserAreaCode(context));
        map.put("data", put11Data);

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.AppGetFloorRecommendBySchemeId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String str) {
                try {
                    JSONObject jo = new JSONObject(str);
                    if (jo.optString("code", "").equals("1")) {
                        String tempStr=jo.getJSONObject("pagedData").getString("data");
                        ArrayList<RecommendedForYouData> datas=new Gson().fromJson(tempStr,new TypeToken<ArrayList<RecommendedForYouData>>(){}.getType());
                        if (datas!=null&&datas.size()>0){
                            // An empty or missing list still replaces the adapter's list with a
                            // new empty one, so older items are cleared.
                            adapter.setDatas(datas);
                        }else{
                            adapter.setDatas(new ArrayList<>());
                        }
                        adapter.notifyDataSetChanged();

                        if(recyclerViewOptimizer != null){
                            recyclerViewOptimizer.updateHeight(adapter.getDatas().size());
                        }

                        // 首次数据不足一页时，自动加载一次更多
                        if(!hasAutoLoadedMore && adapter.getDatas().size() < PAGE_SIZE){
                            // The flag is set before the call, so a reply of, say, 7 items (fewer
                            // than 18) triggers exactly one loadMore, and a later reload does not
                            // trigger another.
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
        });

        httpUtils.enqueueJson(map, 2);
    }

    /**
     * More-goods type 1 loads from the recommendation service; any other value loads from the link
     * stored in the component's imageList1.
     */
    public void loadMore() {
        if (component.getMoreGoodsType() == 1) {
            //为您推荐的商品
            loadMoreData01();
        } else {
            loadMoreData02();
        }
    }

    /**
     * Sends the user's area code and the component's goods list, paging with the adapter's current
     * page.
     */
    private void loadMoreData01() {
        Map<String, Object> map = new HashMap<>();
        Put20Data put20Data = new Put20Data(UserUtil.getUserAreaCode(context), component.getGoodsList());
        map.put("data", put20Data);
        map.put("pageIndex", adapter.getPage());
        map.put("pageSize", PAGE_SIZE);

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String str) {
                try {
                    JSONObject jo = new JSONObject(str);
                    if (jo.optString("code", "").equals("1")) {
                        String tempStr=jo.getJSONObject("pagedData").getString("data");
                        ArrayList<RecommendedForYouData> datas=new Gson().fromJson(tempStr,new TypeToken<ArrayList<RecommendedForYouData>>(){}.getType());

                        addDatas(datas);
                    }
                    // The host is told loading ended after any response and also after an
                    // exception, so its indicator can stop.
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
        });
        httpUtils.enqueueJson(map, 2);
    }

    /**
     * Without a link in imageList1 there is nothing to load, so only the finish event is posted.
     */
    private void loadMoreData02(){

        if(TextUtils.isEmpty(component.getImageList1())){
            EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
            return;
        }

        // If the link resolves to activity data, the request goes to that data's own URL;
        // otherwise the link's filters are used for a search.
        String strUrl = AppUtils.getLinkToolUrl(component.getImageList1());
        ActivityLinkToolData data = AppUtils.getActivityData(strUrl);

        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", PAGE_SIZE);
        map.put("pageIndex", adapter.getPage());

        if (data != null) {
            //按活动链接加载商品
            PutIndexLoadMoreData putIndexLoadMoreData = new PutIndexLoadMoreData(context, data, component.getGoodsList());
            map.put("data", putIndexLoadMoreData);
            HttpUtils httpUtils = new HttpUtils(context, data.getUrl(), null, new HttpUtils.JsonCallBack() {
                @Override
                public void getJsonCallBack(String str) {
                    try {
                        JSONObject jo = new JSONObject(str);
                        if (jo.optString("code", "").equals("1")) {
                            String tempStr=jo.getJSONObject("pagedData").getString("data");
                            ArrayList<RecommendedForYouData> datas=new Gson().fromJson(tempStr,new TypeToken<ArrayList<RecommendedForYouData>>(){}.getType());

                            addDatas(datas);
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
            });
            httpUtils.enqueueJson(map, 2);
        } else {
            //按链接中的筛选条件搜索商品
            strUrl = AppUtils.getLinkToolUrl(component.getImageList1());
            String type = AppUtils.getLinkToolValue(strUrl, "type");
            // Only links whose "type" value is "3" are searched; any other type just ends the
            // load-more.
            if (!type.equals("3")) {
                EventBusUtils.post("ShopMainFragmentV2_finishLoadMore");
                return;
            }

            PutSearch putSearch = new PutSearch();
            putSearch.setAreaCode(UserUtil.getUserAreaCode(context));
            // Each filter is a comma-separated value from the link. Brand, label, custom label,
            // spec and shop ids become int arrays, while category codes stay strings.
            putSearch.setBrandIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strUrl, "BrandIds").split(",")));
            putSearch.setCategoryCodes(AppUtils.getLinkToolValue(strUrl, "CategoryCodes").split(","));
            putSearch.setLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strUrl, "LabelIds").split(",")));
            putSearch.setCustomLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strUrl, "CustomLabelIds").split(",")));
            putSearch.setSpecIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strUrl, "SpecIds").split(",")));
            putSearch.setShopIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strUrl, "ShopIds").split(",")));
            putSearch.setInStock(1);
            putSearch.setIsApp(1);
            // The component's goods list is sent as notInProIds, together with the in-stock and
            // app flags set to 1.
            putSearch.setNotInProIds(component.getGoodsList());
            map.put("data", putSearch);


            HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.Search, null, new HttpUtils.JsonCallBack() {
                @Override
                public void getJsonCallBack(String str) {
                    try {
                        JSONObject jo = new JSONObject(str);
                        if (jo.optString("code", "").equals("1")) {
                            // optString with an empty default means a missing data field skips the
                            // batch instead of throwing.
                            String tempStr2 = jo.getJSONObject("pagedData").optString("data","");
                            if(!TextUtils.isEmpty(tempStr2)) {
                                ArrayList<IndexForYouGoodsData> datas = new Gson().fromJson(tempStr2, new TypeToken<ArrayList<IndexForYouGoodsData>>() {
                                }.getType());

                                // Search results are copied into RecommendedForYouData so the
                                // adapter receives a single item type.
                                ArrayList<RecommendedForYouData> mDatas = new ArrayList<>();
                                for (IndexForYouGoodsData d : datas) {
                                    RecommendedForYouData temp = new RecommendedForYouData();
                                    temp.setProId(d.getProId());
                                    temp.setProName(d.getProName());
                                    temp.setProPrice(d.getProPrice());
                                    temp.setPriceSection2(d.getProPrice2());
                                    temp.setProImage(d.getProImage());
                                    temp.setProSaleType(d.getProSaleType());
                                    temp.setLinkToolUrl(d.getLinkToolUrl());
                                    temp.setCouponInfo(d.getCouponInfo());
                                    temp.setPriceMarket(d.getPriceMarket());
                                    temp.setIsShowSelfSeller(d.getIsShowSelfSeller());
                                    // A non-numeric self-support value throws here; the catch then
                                    // drops the whole batch but still posts the finish event.
                                    temp.setIsSelfSupport(Integer.parseInt(d.getIsSelfSupport()));
                                    temp.setReturnCoinLabel(d.getReturnCoinLabel());
                                    temp.setAutoSendCoupon(d.getAutoSendCoupon());
                                    temp.setTag1(d.getTag1());
                                    temp.setTag2(d.getTag2());
                                    temp.setTag3(d.getTag3());
                                    // Any isHsp value above 0 counts as true.
                                    temp.setHsp(d.getIsHsp() > 0);
                                    temp.setImpower(d.isImpower());
                                    temp.setAllowancePrice(d.isAllowancePrice());
                                    temp.setTagPrice(d.getTagPrice());
                                    temp.setHspPrice(d.getHspPrice());
                                    temp.setPriceMarketNew(d.getPriceMarketNew());
                                    mDatas.add(temp);
                                }

                                addDatas(mDatas);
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
            });
            httpUtils.enqueueJson(map, 2);
        }

    }
}
