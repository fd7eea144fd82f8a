/*
 * Drives a workbench home screen that shows shop statistics, a promotional banner and a paged
 * goods list with two ranking tabs. onCreate wires views, refresh, load-more, sticky-header and
 * event callbacks, then fires the first loads. The two tabs rewrite one shared PutHxdGoodsData
 * filter and call loadAll, which resets the adapter's page to 1 before loadGoodsListData fetches.
 * The adapter's page counter drives paging: each successful fetch advances it, so load-more always
 * asks for the next page. Three further requests fill the header counts, shop profile and banner,
 * each independently and with failures only logged.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdGoodsAdapter;
import com.allatro.huimaimai.adapter.HxdIndexBannerAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AdManagementData;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.HxdIndexInfoData;
import com.allatro.huimaimai.model.PutHxdGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HxdIndexActivityBak extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * Kept as a field so the anonymous callbacks below can pass the activity where a Context is
     * expected.
     */
    Context context = this;
    RecyclerView recyclerView;
    HxdGoodsAdapter adapter;
    /**
     * Single filter object shared by the tab handlers and loadGoodsListData; tab clicks mutate it
     * in place and every later page request reuses those settings.
     */
    PutHxdGoodsData putHxdGoodsData = new PutHxdGoodsData();
    SmartRefreshLayout smartRefreshLayout;
    Banner banner;
    public StickyScrollView stickyScrollView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_index_bak);

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        banner = findViewById(R.id.banner);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and also owns the current page number, so it must exist before
        // the tab click at the end of onCreate triggers the first list load.
        adapter = new HxdGoodsAdapter(context,new ArrayList<>());
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context,smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Pull-to-refresh clears any earlier no-more-data state so load-more works again, then
        // reissues every header request and restarts the list at page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadTopData01();
            loadHxdAnalysisBasePoint();
            loadLBTData();
            loadAll();
            // finishRefresh is called right after the requests are issued, not from their
            // callbacks, so the spinner does not wait for the data.
            refreshLayout.finishRefresh();
        });
        // Load-more reuses the page already stored in the adapter, which the previous successful
        // fetch advanced.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadGoodsListData();
        });

        // When the sticky section pins, the top bar and sticky background turn white; when it
        // unpins they return to transparent so the content behind shows through.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                findViewById(R.id.layoutTop).setBackgroundColor(Color.parseColor("#ffffff"));
                findViewById(R.id.layoutBgSticky).setBackgroundColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void stickyHide() {
                findViewById(R.id.layoutTop).setBackgroundColor(Color.TRANSPARENT);
                findViewById(R.id.layoutBgSticky).setBackgroundColor(Color.TRANSPARENT);
            }
        });

        // A string event with this exact text from the price dialog reloads the goods list from
        // page 1; any other event object is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object o) {
                if(o instanceof String && String.valueOf(o).equals("HxdUpdatePriceDialogActivity_updatePriceData")){
                    loadAll();
                }
            }
        });
        // Simulating a tap on the first tab sets the default filter (hot goods, no commission
        // sort), highlights the tab and loads page 1 of the list.
        onClick(findViewById(R.id.layoutTab01));
        loadTopData01();
        loadHxdAnalysisBasePoint();
        loadLBTData();
        // Records a page-view analytics event through AppUtils with type 23.
        new AppUtils().countAction(context,23,new CountType23Data("工作台首页的浏览"));
    }

    /**
     * Resets paging before fetching, so the response is treated as a first page and replaces the
     * list instead of appending to it.
     */
    void loadAll(){
        adapter.setPage(1);
        loadGoodsListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutWX:
                AppUtils.shareWxMiniPrograms(context,
                        PersonalAccessor.WX_SHARE_PATH_INDEX+"?ClubSN="+ UserUtil.getUserSN_R(context),
                        "品牌多品类全，全屋焕新解决方案","https://img.shop.example/hmmMp/images/ShopSharePic.png",false);
                // After launching the mini-program share, reports a share event with type 20.
                new AppUtils().countAction(context,20,new CountType20Data("店铺分享","工作台","微信好友",""));
                break;
            // Tapping either the close icon or the share overlay itself hides the share panel.
            case R.id.imgClose:
            case R.id.layoutShare:
                findViewById(R.id.layoutShare).setVisibility(View.GONE);
                break;
            case R.id.layoutAnalysis:
                startActivity(new Intent(context,HxdAnalysisActivity.class));
                break;
            case R.id.layoutBottomTab02:
                startActivity(new Intent(context,HxdPosterActivity.class));
                break;
            case R.id.layoutDPHB:
                // The share panel is hidden before opening the poster screen, with the extra
                // asking it to select its shop tab.
                findViewById(R.id.layoutShare).setVisibility(View.GONE);
                startActivity(new Intent(context,HxdPosterActivity.class).putExtra("selectShopTab",true));
                break;
            case R.id.layoutShareShop:
                findViewById(R.id.layoutShare).setVisibility(View.VISIBLE);
                break;
            case R.id.layoutShopRoot:
                // The web page gets the user token and user SN in its URL, plus the REFUND_SERVICE
                // extra that MyWebActivity reads.
                startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 +"/index.html?token="+UserUtil.getUserToken(context)+"#/mine/sellShopInfo?userSN="+UserUtil.getUserSN_R(this)
                        ).putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                break;
            // Both tab cases follow the same order: set the analytics source on the adapter,
            // rewrite the shared filter, update the tab styling, then reload from page 1.
            case R.id.layoutTab01:
                adapter.setSource("工作台-热卖推荐");
                putHxdGoodsData.setIsProCount(0);
                putHxdGoodsData.setIsCommission(0);
                putHxdGoodsData.setOrderType(1);
                putHxdGoodsData.setHot(true);
                selectTabUI(0);
                loadAll();
                break;
            case R.id.layoutTab02:
                adapter.setSource("工作台-利润最高");
                putHxdGoodsData.setIsProCount(0);
                putHxdGoodsData.setIsCommission(1);
                putHxdGoodsData.setOrderType(1);
                putHxdGoodsData.setHot(false);
                selectTabUI(1);
                loadAll();
                break;
            case R.id.layoutTool01:
                startActivity(new Intent(context,HxdGoodsListActivity.class));
                break;
            case R.id.layoutTool02:
                startActivity(new Intent(context,HxdCustomerListActivity.class));
                break;
            case R.id.layoutTool03:
                startActivity(new Intent(context,OrderListActivity.class).putExtra("justHxd",true));
                break;
            case R.id.layoutTool04:
                startActivity(new Intent(context,MyWebActivity.class).putExtra("url",Constants.SOCKET_URL_H5+"/index.html?token="+UserUtil.getUserToken(context)+"#/mine/afterSaleList").putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                break;
            case R.id.layoutTool05:
                startActivity(new Intent(context, HxdWalletActivity.class));
                break;
            case R.id.layoutVideo:
                startActivity(new Intent(context, SaleVideoActivity.class));
                break;
        }
    }

    /**
     * Index 0 is the first tab and 1 the second; the matching tab becomes 16sp, bold and dark with
     * its indicator visible, while the other goes to 15sp, normal and grey with its indicator
     * gone. An index outside 0..1 leaves both unselected.
     */
    void selectTabUI(int selectIndex){
        int[] txtIds = new int[]{R.id.txtTab01,R.id.txtTab02};
        int[] viewIds = new int[]{R.id.viewTab01,R.id.viewTab02};
        for(int i=0;i< txtIds.length;i++){
            if(selectIndex==i){
                ((TextView)findViewById(txtIds[i])).setTextSize(16);
                ((TextView)findViewById(txtIds[i])).getPaint().setFakeBoldText(true);
                ((TextView)findViewById(txtIds[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(viewIds[i]).setVisibility(View.VISIBLE);
            }else {
                ((TextView)findViewById(txtIds[i])).setTextSize(15);
                ((TextView)findViewById(txtIds[i])).getPaint().setFakeBoldText(false);
                ((TextView)findViewById(txtIds[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(viewIds[i]).setVisibility(View.GONE);
            }
        }
    }

    private void loadGoodsListData() {
        // Captured before the request so the callback knows whether to replace or append, even
        // though the page counter is only advanced afterwards.
        boolean isFirstPage = adapter.getPage()==1;
        // The area code is refreshed into the shared filter on every request, so a change to the
        // user's area applies from the next page on.
        putHxdGoodsData.setAreaCode(UserUtil.getUserAreaCode(context));
        Map<String,Object> params = new HashMap<>();
        params.put("pageIndex",adapter.getPage());
        params.put("pageSize","20");
        params.put("data",putHxdGoodsData);
        new HttpUtils(context, PersonalAccessor.QueryQwyxGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jso = new JSONObject(json);
                    // A response code other than "1" leaves the list untouched; the return still
                    // runs the finally block, so the load-more spinner stops.
                    if(!jso.optString("code","").equals("1"))return;
                    ArrayList<HxdGoodsData> list = new Gson().fromJson(jso.getJSONObject("pagedData").getString("data"),new TypeToken<ArrayList<HxdGoodsData>>(){}.getType());
                    // An empty result on page 1 clears the list; on a later page existing items
                    // stay. Either way load-more is switched off and a no-more toast appears.
                    if(list==null||list.size()==0){
                        if(isFirstPage){
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context,"没有更多了");
                        return;
                    }
                    if(isFirstPage){
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();
                    }else {
                        int oldSize = adapter.getDatas().size();
                        adapter.getDatas().addAll(list);
                        adapter.notifyItemRangeInserted(oldSize,list.size());
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    // The page only advances after a non-empty success, so a failed or empty fetch
                    // makes the next load-more ask for the same page again.
                    adapter.setPage(adapter.getPage()+1);
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }finally {
                    // Runs on success, early return and exception alike, so the load-more
                    // indicator never stays spinning after a response.
                    smartRefreshLayout.finishLoadMore();
                }
            }
            @Override
            public void getError() { smartRefreshLayout.finishLoadMore(); }
        }).enqueueJson(params,2);
    }

    /**
     * The shop type label is set from the member role before the request, so it shows even if the
     * statistics call fails.
     */
    private void loadTopData01() {
        ((TextView) findViewById(R.id.txtShopType)).setText(AppUtils.getMemberRole(context)==3?"达人门店":"零售门店");
        Map<String, String> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.RHXDWorkbenchDataStatis, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jso = new JSONObject(json);
                    if(jso.optString("code","").equals("1")){
                        // The shop logo, name and description are stored through AppUtils setters
                        // before being shown, then the order count and the two amounts fill the
                        // header.
                        HxdIndexInfoData data = new Gson().fromJson(jso.getString("data"),new TypeToken<HxdIndexInfoData>(){}.getType());
                        AppUtils.setHxdShopLogo(context,data.getShopLogo());
                        AppUtils.setHxdShopName(context,data.getShopName());
                        AppUtils.setHxdShopDesc(context,data.getShopDesc());
                        ImageUtils.show(context,data.getShopLogo(),(ImageView) findViewById(R.id.imgHead));
                        ((TextView) findViewById(R.id.txtShopName)).setText(data.getShopName());
                        ((TextView) findViewById(R.id.txtShopInfo02)).setText(data.getFinishOrderCount());
                        // Both amounts are formatted through setTenThousandTxt rather than set as
                        // raw text.
                        AppUtils.setTenThousandTxt(findViewById(R.id.txtShopInfo03), data.getOrderAmount(),false,0);
                        AppUtils.setTenThousandTxt(findViewById(R.id.txtShopInfo04), data.getCommissionAmountAddUp(),false,0);
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }
            }
            @Override
            public void getError() { }
        }).enqueueJson(params, 2);
    }

    /**
     * Fetches only the access count and writes it into the first header statistic.
     */
    private void loadHxdAnalysisBasePoint() {
        Map<String, String> params = new HashMap<>();
        params.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.RHXDDataAnalysisFromBasePoint, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jso = new JSONObject(json);
                    if(jso.optString("code","").equals("1")){
                        ((TextView) findViewById(R.id.txtShopInfo01)).setText(jso.getJSONObject("data").getString("accessCount"));
                    }
                }catch (Exception e){
                    LogUtils.show( e.toString());
                }
            }
            @Override
            public void getError() { }
        }).enqueueJson(params, 2);
    }

    /**
     * Requests the advertising configuration with phoneType "1" and builds the workbench banner
     * from its list.
     */
    public void loadLBTData() {
        Map<String,String> params = new HashMap<>();
        params.put("phoneType","1");
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagement, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jso = new JSONObject(json);
                    if(jso.optString("code","").equals("1")){
                        AdManagementData data = new Gson().fromJson(jso.getString("data"),new TypeToken<AdManagementData>(){}.getType());
                        // A null or empty banner list hides the whole banner section, so the
                        // screen shows no empty carousel.
                        if(data.getHxdWorkLBT()==null||data.getHxdWorkLBT().size()==0){
                            findViewById(R.id.layoutLBT).setVisibility(View.GONE);
                        }else {
                            findViewById(R.id.layoutLBT).setVisibility(View.VISIBLE);
                            // The first banner image is also loaded into the separate imgLBT view.
                            ImageUtils.show(context,data.getHxdWorkLBT().get(0).getImageUrl(),(ImageView) findViewById(R.id.imgLBT));
                            // This local adapter shadows the goods adapter field; only the banner
                            // uses it, and a new one is built on every refresh.
                            HxdIndexBannerAdapter adapter = new HxdIndexBannerAdapter(context,data.getHxdWorkLBT());
                            // The banner loops automatically with a circle indicator, selected
                            // dots white and others light grey.
                            banner.setAdapter(adapter,true);
                            banner.isAutoLoop(true);
                            banner.setIndicator(new CircleIndicator(context));
                            banner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
                            banner.setIndicatorNormalColor(Color.parseColor("#F7F7F7"));
                        }
                    }
                }catch (Exception e){
                    LogUtils.show( e.toString());
                }
            }
            @Override
            public void getError() { }
        }).enqueueJson(params, 2);
    }
}
