/*
 * Runs a paged goods-list screen whose look, tabs and items all come from three chained network
 * calls keyed by the user's stored area code. onCreate calls loadPageSettingData; only a response
 * with code "1" stores hspPageSettingData, styles the page and calls loadTitleData. That call
 * labels and tags up to two tabs and clicks the first, so onClick and selectTab set hspType, reset
 * the adapter's page to 1 and call loadData. The adapter's page counter drives paging, and a first
 * page also rebuilds the top module and restarts the countdown. Pull-to-refresh and an area-code
 * change seen in onResume both restart the whole chain.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HspAdapter;
import com.allatro.huimaimai.model.CountType14Data;
import com.allatro.huimaimai.model.CountType4Data;
import com.allatro.huimaimai.model.HspListData;
import com.allatro.huimaimai.model.HspListGoodsData;
import com.allatro.huimaimai.model.HspPageSettingData;
import com.allatro.huimaimai.model.HspTitleData;
import com.allatro.huimaimai.model.ShareImageWithHSPData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.TaskCountdownView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.TimesUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.TimerViewV3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles its own clicks through onClick, which the layout's clickable views are expected to route
 * here.
 */
public class HspActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Kept as a field so the anonymous callbacks and lambdas below can pass the activity to
     * helpers.
     */
    Context context = this;

    /**
     * The list type for the selected tab; it starts at 1, is replaced by the clicked tab's tag,
     * and is sent as the hspType request parameter and passed to every adapter.
     */
    int hspType = 1;

    /**
     * Besides holding the rows, this adapter carries the page counter that loadData reads and
     * advances.
     */
    HspAdapter adapter;

    SmartRefreshLayout smartRefreshLayout;
    private RelativeLayout layoutNotStart;
    private TextView txtBeginTime;
    private RelativeLayout layoutUnderWay;
    private TimerViewV3 timerView;
    private RelativeLayout layoutEnd;
    View layoutTop;
    /**
     * Recomputed on every scroll event from the top bar's current bottom edge.
     */
    float toolbarHeight = 0f;
    RecyclerView recyclerView;
    /**
     * Null until the first successful settings response. The scroll listener checks for null, but
     * selectTab reads its colors directly, so the automatic tab click is only triggered after this
     * is assigned.
     */
    HspPageSettingData hspPageSettingData;
    /**
     * Null until the first onResume; afterwards it holds the area code the current data was loaded
     * for.
     */
    String AREA_CODE = null;

    @Override
    public void onResume() {
        super.onResume();
        ((TextView) (findViewById(R.id.txtCity))).setText(UserUtil.getUserAddressCity(context));
        // The first resume follows onCreate, which has already started loading, so it only records
        // the code.
        if(AREA_CODE == null){
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        }else {
            // A different stored code, for example after an address was picked in the list opened
            // from layoutCity, triggers autoRefresh. That runs the refresh listener and reloads
            // settings, titles and goods for the new area.
            if(!AREA_CODE.equals(UserUtil.getUserAreaCode(HspActivity.this))) {
                AREA_CODE = UserUtil.getUserAreaCode(HspActivity.this);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsp);
        // Draws under a dark-content status bar and pads the top bar so its content sits below the
        // status bar.
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(false)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));
        layoutNotStart = findViewById(R.id.layoutNotStart);
        txtBeginTime = findViewById(R.id.txtBeginTime);
        layoutUnderWay = findViewById(R.id.layoutUnderWay);
        layoutEnd = findViewById(R.id.layoutEnd);
        timerView = findViewById(R.id.timerView);

        layoutTop = findViewById(R.id.layoutTop);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Starts empty with blank start and end times; the real type and times arrive through
        // setOtherData when the first page loads.
        HspAdapter adapter = new HspAdapter(context, new ArrayList<>(), hspType, "", "");
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context,smartRefreshLayout);

        // A refresh restarts the settings, titles and list chain.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            //网络请求数据
            loadPageSettingData();
            // The refresh indicator is closed right away rather than when the requests finish.
            refreshLayout.finishRefresh();
        });
        // Load-more fetches the page number currently stored in the adapter.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadData());

        setScrollListener();

        loadPageSettingData();

        ((TaskCountdownView) findViewById(R.id.taskCountdownView)).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((TaskCountdownView) findViewById(R.id.taskCountdownView)).cancleCountDownTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.layoutCity:
                // The confirm_order flag is passed to the address list; a changed area code is
                // picked up when this screen resumes.
                startActivity(new Intent(context, PersonalAddressListActivity.class)
                        .putExtra("confirm_order",true));
                break;
            case R.id.layoutShare:
                // Records a type-14 action on every share tap, but only opens the poster screen
                // once settings exist, passing the poster background and share text.
                new AppUtils().countAction(context,14,new CountType14Data("慧闪批","","点击慧闪批页面的分享"));
                if(hspPageSettingData!=null){
                    startActivity(new Intent(context,ShareImageWithHSPActivity.class)
                            .putExtra("data",new ShareImageWithHSPData(hspPageSettingData.getSharePosterBKG(),hspPageSettingData.getShareFriendsCircleToShareCopywriting())));
                }
                break;
            // Both tabs share one handler; the tab's tag decides which list is loaded.
            case R.id.txtTab01:
            case R.id.txtTab02:
                selectTab(v);
                break;
        }
    }

    void setScrollListener(){
        // The scroll listener is only attached on API 23 and later, so on older devices the top
        // bar's alpha is never changed here.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
            findViewById(R.id.scrollView).setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if(hspPageSettingData==null){
                        return;
                    }
                    // Reapplies the configured background color on every scroll, because the
                    // settings may arrive after scrolling has begun.
                    layoutTop.setBackgroundColor(MethodUtils.getColor(hspPageSettingData.getBackgroundColor()));
                    // The fade distance is three times the top bar's bottom. With a bottom of 100
                    // px, the threshold is 300, so scrollY 150 gives alpha 0.5 and anything past
                    // 300 is fully opaque.
                    toolbarHeight = layoutTop.getBottom()*3.0f;
                    if (scrollY<=toolbarHeight) { //设置标题的背景透明度
                        float scale = scrollY / toolbarHeight;
                        layoutTop.setAlpha(scale);
                    } else {
                        layoutTop.setAlpha(1);
                    }
                }
            });
    }

    void selectTab(View view){
        // Of the two tabs, the clicked one gets the selected font and frame colors and the other
        // gets the default ones.
        int []tab = {R.id.txtTab01,R.id.txtTab02};
        for(int i=0;i<tab.length;i++){
            if(tab[i]==view.getId()){
                ((TextView)findViewById(tab[i])).setTextColor(MethodUtils.getColor(hspPageSettingData.getNavBarSelectedFontColor()));
                findViewById(tab[i]).setBackgroundColor(MethodUtils.getColor(hspPageSettingData.getNavBarSelectedBKGFrameColor()));
            }else {
                ((TextView)findViewById(tab[i])).setTextColor(MethodUtils.getColor(hspPageSettingData.getNavBarDefaultFontColor()));
                findViewById(tab[i]).setBackgroundColor(MethodUtils.getColor(hspPageSettingData.getNavBarDefaultBKGFrameColor()));
            }
        }

        // The tag holds the hspType that loadTitleData stored from the title response.
        hspType = ((int)view.getTag());
        // Setting the page back to 1 makes loadData treat the request as a first page, replacing
        // the list and rebuilding the top module.
        adapter.setPage(1);
        loadData();

        // Records a type-4 action with the newly selected type.
        new AppUtils().countAction(context,4,new CountType4Data(hspType+"","4","慧闪批"));
    }

    /**
     * Shows one of three states (not started, in progress or ended) from the start and end times.
     * It stops any running timer first so that only one countdown is active.
     */
    private void initCountDown(String start, String end){
        if (timerView != null){
            timerView.stopRun();
        }

        // While the sale is in progress, the timer counts down to the end time using the first
        // three values TimesUtils.countDown returns.
        if(!TimesUtils.isEnd(end) && TimesUtils.isStart(start)){
            List<Long> list = TimesUtils.countDown(TimesUtils.getPhoneTime(), end);
            long[] times = {list.get(0),list.get(1),list.get(2)};

            layoutNotStart.setVisibility(View.GONE);
            layoutUnderWay.setVisibility(View.VISIBLE);
            layoutEnd.setVisibility(View.GONE);
            timerView.setVisibility(View.VISIBLE);

            timerView.setTimes(times);
            timerView.beginRun();


        } else if(!TimesUtils.isStart(start)){

            List<Long> list = TimesUtils.countDown(TimesUtils.getPhoneTime(), start);
            long[] times = {list.get(0),list.get(1),list.get(2)};

            layoutNotStart.setVisibility(View.VISIBLE);
            layoutUnderWay.setVisibility(View.GONE);
            layoutEnd.setVisibility(View.GONE);

            String begin = TimesUtils.getStartTime(start) + getString(R.string.huishanpi_start_buy);
            // Drops a single leading zero from the formatted time, so a label beginning "09"
            // starts with "9".
            if(begin.startsWith("0")){
                begin = begin.substring(1);
            }
            txtBeginTime.setText(begin);

            timerView.setVisibility(View.VISIBLE);

            timerView.setTimes(times);
            timerView.beginRun();

        } else {
            layoutNotStart.setVisibility(View.GONE);
            layoutUnderWay.setVisibility(View.GONE);
            layoutEnd.setVisibility(View.VISIBLE);
            timerView.setVisibility(View.GONE);
        }

        // Each call replaces the stop listener. When the timer stops, both lists redraw and this
        // method runs again with the same times, so the state moves from not started to in
        // progress to ended as each countdown expires.
        timerView.setOnStopListener(new TimerViewV3.OnStopListener() {
            @Override
            public void stop() {
                //计数器结束时刷新商品列表并重新开始倒计时
                RecyclerView recyclerViewFocus = findViewById(R.id.recyclerViewNoMore);
                if(recyclerViewFocus!=null){
                    if(recyclerViewFocus.getAdapter()!=null){
                        recyclerViewFocus.getAdapter().notifyDataSetChanged();
                    }
                }

                if(adapter!=null)
                    adapter.notifyDataSetChanged();
                initCountDown(start,end);
            }
        });
    }

    /**
     * Requests the page settings for the stored area code. Nothing further loads unless the
     * response code is "1"; errors and parse failures only log.
     */
    private void loadPageSettingData(){
        Map<String, Object> localParams = new HashMap<String, Object>();
        localParams.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.GetChannelHSPSetting, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("code", "").equals("1")){
                        hspPageSettingData = new Gson().fromJson(object.getString("data"),new TypeToken<HspPageSettingData>(){}.getType());
                        //背景
                        ImageUtils.show(context,hspPageSettingData.getBackgroundMainIamge(),(ImageView)findViewById(R.id.imgTop));
                        //分享
                        findViewById(R.id.layoutShare).setVisibility(hspPageSettingData.isShareIsOpen()?View.VISIBLE:View.GONE);
                        //特卖活动
                        switch (hspPageSettingData.getSharpCargoBKGColorStyle()){
                            case 1://纯色
                                findViewById(R.id.layout01).setBackgroundColor(MethodUtils.getColor(hspPageSettingData.getSharpCargoBKGColor()));
                                break;
                            case 2://渐变色
                                UiUtils.setGradientBg(findViewById(R.id.layout01),hspPageSettingData.getSharpCargoBKGStartColor(),hspPageSettingData.getSharpCargoBKGEndColor());
                                break;
                        }
                        // Title style 1 shows text and style 2 shows an image; other values leave
                        // both views as they were.
                        switch (hspPageSettingData.getSharpCargoTitleStyle()){
                            case 1://文字
                                findViewById(R.id.layoutTitle01).setVisibility(View.VISIBLE);
                                findViewById(R.id.imgTitle01).setVisibility(View.GONE);
                                ((TextView)findViewById(R.id.txtTitle01)).setText(hspPageSettingData.getSharpCargoTitle());
                                break;
                            case 2://图片
                                findViewById(R.id.layoutTitle01).setVisibility(View.GONE);
                                findViewById(R.id.imgTitle01).setVisibility(View.VISIBLE);
                                ImageUtils.show(context,hspPageSettingData.getSharpCargoImage(),(ImageView)findViewById(R.id.imgTitle01));
                                break;
                        }
                        //慧闪批
                        switch (hspPageSettingData.getSpecialSaleBKGColorStyle()){
                            case 1://纯色
                                findViewById(R.id.layout02).setBackgroundColor(MethodUtils.getColor(hspPageSettingData.getSpecialSaleBKGColor()));
                                break;
                            case 2://渐变色
                                UiUtils.setGradientBg(findViewById(R.id.layout02),hspPageSettingData.getSpecialSaleBKStartGColor(),hspPageSettingData.getSpecialSaleBKGEndColor());
                                break;
                        }
                        switch (hspPageSettingData.getSpecialSaleTitleStyle()){
                            case 1://文字
                                findViewById(R.id.layoutTitle02).setVisibility(View.VISIBLE);
                                findViewById(R.id.imgTitle02).setVisibility(View.GONE);
                                ((TextView)findViewById(R.id.txtTitle02)).setText(hspPageSettingData.getSpecialSaleTitle());
                                break;
                            case 2://图片
                                findViewById(R.id.layoutTitle02).setVisibility(View.GONE);
                                findViewById(R.id.imgTitle02).setVisibility(View.VISIBLE);
                                ImageUtils.show(context,hspPageSettingData.getSpecialSaleImage(),(ImageView)findViewById(R.id.imgTitle02));
                                break;
                        }
                        //接着获取title数据
                        loadTitleData();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());

                }

            }

            @Override
            public void getError() {

            }
        }).enqueueJson(localParams, 2);
    }

    private void loadTitleData(){
        Map<String, Object> localParams = new HashMap<String, Object>();
        localParams.put("AreaCode", UserUtil.getUserAreaCode(context));
        // The title request sends the area code under "AreaCode", unlike the other two requests.
        new HttpUtils(context, PersonalAccessor.GetHspTitle, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("code", "").equals("1")){
                        ArrayList<HspTitleData> list = (ArrayList<HspTitleData>) new Gson().fromJson(object.getString("data"),new TypeToken<ArrayList<HspTitleData>>(){}.getType());
                        ArrayList<HspTitleData> list2 = new ArrayList<>();
                        // Only titles marked open are kept, in response order.
                        for (HspTitleData hspTitleData : list){
                            if (hspTitleData.isIsOpen()){
                                list2.add(hspTitleData);
                            }
                        }

                        // The tab bar is shown only when there are at least two open titles. With
                        // exactly one, it is hidden, but the first tab is still clicked so the
                        // list loads.
                        if(list2.size()>1)
                            findViewById(R.id.layoutTab).setVisibility(View.VISIBLE);
                        else
                            findViewById(R.id.layoutTab).setVisibility(View.GONE);

                        // At most the first two open titles are used, one per tab view; any
                        // further titles are ignored.
                        if(list2.size()>0){
                            ((TextView)findViewById(R.id.txtTab01)).setText(list2.get(0).getTitle());
                            findViewById(R.id.txtTab01).setTag(list2.get(0).getHspType());
                        }
                        if(list2.size()>1){
                            ((TextView)findViewById(R.id.txtTab02)).setText(list2.get(1).getTitle());
                            findViewById(R.id.txtTab02).setTag(list2.get(1).getHspType());
                        }

                        if(list2.size()>0){
                            // The programmatic click goes through onClick to selectTab, which
                            // loads the first tab's list. With no open titles, no list is
                            // requested.
                            findViewById(R.id.txtTab01).performClick();
                        }

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }

            }

            @Override
            public void getError() {

            }
        }).enqueueJson(localParams, 2);
    }

    private void loadData(){

        //是否是第一页的标志，如果是，则需要重新加载顶部模块数据
        boolean firstPage = adapter.getPage()==1;

        Map<String, Object> localParams = new HashMap<String, Object>();
        localParams.put("areaCode", UserUtil.getUserAreaCode(context));
        localParams.put("hspType", hspType);
        localParams.put("pageIndex", adapter.getPage());
        // Requests 12 items per page and reports the app version as "and" plus the version code.
        localParams.put("pageSize", 12);
        localParams.put("version", "and"+ MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.GetHspList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if(object.optString("code", "").equals("1")){

                        HspListData hspListData = new Gson().fromJson(object.getString("data"),new TypeToken<HspListData>(){}.getType());
                        //第一页时刷新顶部模块
                        if(firstPage){
                            //最上方的一个模块
                            if(hspListData.getGoodList()!=null&&hspListData.getGoodList().size()>0){
                                findViewById(R.id.layout01).setVisibility(View.VISIBLE);
                                //recyclerView，没有更多
                                RecyclerView recyclerViewFocus = findViewById(R.id.recyclerViewNoMore);
                                recyclerViewFocus.setLayoutManager(new LinearLayoutManager(context));
                                recyclerViewFocus.setAdapter(new HspAdapter(context,hspListData.getGoodList(),hspType,hspListData.getStart(),hspListData.getEnd()));
                            }else {
                                findViewById(R.id.layout01).setVisibility(View.GONE);
                            }
                        }

                        ArrayList<HspListGoodsData> hspListGoodsList = hspListData.getHspInfo().getData();
                        // An empty page clears the list only if it was page 1; in every empty case
                        // load-more is marked finished with no more data and a toast is shown.
                        if(hspListGoodsList==null||hspListGoodsList.size()==0){
                            if (adapter.getPage() == 1){
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }else {
                            // A first page resets the adapter's type and times, restarts the
                            // countdown and replaces all rows.
                            if(firstPage){
                                //倒计时开始重设置
                                adapter.setOtherData(hspType,hspListData.getStart(),hspListData.getEnd());
                                initCountDown(hspListData.getStart(),hspListData.getEnd());
                                adapter.setDatas(hspListGoodsList);
                                adapter.notifyDataSetChanged();
                            }else {
                                // Later pages append. For example, with 12 rows already shown and
                                // 12 new items, positions 12 to 23 are reported as inserted.
                                int positionStart = adapter.getDatas().size();
                                adapter.getDatas().addAll(hspListGoodsList);
                                adapter.notifyItemRangeInserted(positionStart, hspListGoodsList.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // The page only advances when items were received, so an empty or
                            // failed response makes the next load-more request the same page.
                            adapter.setPage(adapter.getPage()+1);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Ends the load-more state after every response, including non-"1" codes and
                    // parse failures.
                    smartRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void getError() {
                // A network error also ends the load-more state and leaves the page counter
                // unchanged.
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(localParams, 2);
    }
}
