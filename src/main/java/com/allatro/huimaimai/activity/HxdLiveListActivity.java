/*
 * Shows a paged list of live streams with pull-to-refresh and load-more, plus a native ad slot.
 * The adapter holds the page counter: loadAll resets it to 1, and each successful non-empty
 * response advances it by one. loadListData is the single fetch path, and it either replaces the
 * list (first page) or appends to it. On create the screen also records a count action of type 26
 * and starts loading an ad; the ad object arrives later through a callback and is resumed and
 * destroyed with the activity.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdLiveAdapter;
import com.allatro.huimaimai.model.CountType26Data;
import com.allatro.huimaimai.model.HxdLiveData;
import com.allatro.huimaimai.model.PutHxdLiveData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

public class HxdLiveListActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    HxdLiveAdapter adapter;
    public StickyScrollView stickyScrollView;
    RecyclerView recyclerView;
    /**
     * Null until the loadAd callback delivers the ad, which is why onResume and onDestroy both
     * guard against null.
     */
    private AMPSNativeAd mNativeAd;

    @Override
    public void onResume() {
        super.onResume();
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_live_list);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new HxdLiveAdapter(context, new ArrayList<HxdLiveData>());
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Refresh clears the no-more-data flag and restarts from page 1. The indicator is closed
        // as soon as the request is started.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadAll();
            refreshLayout.finishRefresh();
        });
        // Load-more does not touch the page, so it asks for whatever page the adapter holds. The
        // footer is closed from the response handlers.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadListData();
        });
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
            }

            @Override
            public void stickyHide() {
            }
        });

        loadAll();
        AppUtils appUtils = new AppUtils();
        appUtils.countAction(context, 26, new CountType26Data());

        // On first create mNativeAd is still null when passed here; the created ad is stored
        // through the lambda.
        AppUtils.loadAd(context, 19, 0, mNativeAd, findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
    }

    void loadAll(){
        adapter.setPage(1);
        loadListData();
    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.imgBack){
            finish();
        }
    }

    private void loadListData(){
        // Captured before the request, so the response replaces or appends based on the page that
        // was actually asked for.
        boolean isFirstPage = adapter.getPage() == 1;
        // The empty placeholder is hidden before every request and shown again only when page 1
        // comes back empty.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", adapter.getPage());
        params.put("pageSize", "20");
        // The request body nests a PutHxdLiveData built from a true flag and the codes 101, 102
        // and 105.
        PutHxdLiveData putHxdLiveData = new PutHxdLiveData(true, new Integer[]{101, 102, 105});
        params.put("data", putHxdLiveData);

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetLiveStreamList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    // A code other than "1" toasts showMsg and returns early; the finally block
                    // still closes the load-more footer.
                    if(!jsonObject.optString("code", "").equals("1")){
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                        return;
                    }
                    Gson gson = new Gson();
                    JSONObject pagedData = jsonObject.getJSONObject("pagedData");
                    ArrayList<HxdLiveData> list = gson.fromJson(pagedData.getString("data"), new TypeToken<ArrayList<HxdLiveData>>() {}.getType());
                    // An empty or null page does not advance the page counter, so a later
                    // load-more asks for the same page again. Only page 1 clears the list and
                    // shows the placeholder, but every empty page marks no more data and toasts.
                    if(list == null || list.size() == 0){
                        if(adapter.getPage() == 1){
                            adapter.setDatas(new ArrayList<HxdLiveData>());
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }
                    // Later pages append and notify only the new range. With 20 rows already shown
                    // and 20 new ones, this calls notifyItemRangeInserted(20, 20).
                    if(isFirstPage){
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();

                        stickyScrollView.scrollTo(0, 0);
                    }else{
                        int len = adapter.getDatas().size();
                        adapter.getDatas().addAll(list);
                        adapter.notifyItemRangeInserted(len, list.size());
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    // The page advances only here, after rows were added, so after page 1 loads
                    // the next load-more requests page 2.
                    adapter.setPage(adapter.getPage() + 1);

                }catch (Exception e){
                    LogUtils.show(e.toString());
                }finally {
                    // Runs after every parsed response, including the early returns, so the footer
                    // never stays open.
                    smartRefreshLayout.finishLoadMore();
                }
            }


            @Override
            public void getError() {
                // A failed request leaves the page and the list unchanged, so pulling up again
                // retries the same page.
                smartRefreshLayout.finishLoadMore();
                UiUtils.toast(context, "加载失败");
            }
        });
        httpUtils.enqueueJson(params, 2);
    }
}
