/*
 * Shows a paged goods list for the user's area under a collapsing header whose image, colour and
 * rules text come from a decoration request, with member type 1 getting the public-zone fields and
 * label and any other type the certified ones. onCreate wires up the recycler view, the app-bar
 * listener and the top-bar margin, then calls loadAdAndColorData. Both that request's success
 * callback (through its finally block) and its error callback call loadAll, so the list loads
 * after the header request either way. loadAll resets the adapter's page to 1 and calls loadData,
 * which requests the page the adapter holds: page 1 replaces the adapter, later pages append to
 * it. The adapter's page counter advances only while pages remain, and onResume reloads the list
 * when the user's area code has changed since it was last shown.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.MemberGoodsAdapter;
import com.allatro.huimaimai.model.CountType4Data;
import com.allatro.huimaimai.model.MemberGoodsData;
import com.allatro.huimaimai.model.Put01Data;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppBarStateChangeListener;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 认证专区和公众专区公用界面
 */
public class MemberGoodsListActivity extends BaseActivity implements View.OnClickListener{

    Context context = this;
    MemberGoodsAdapter adapter;
    Toolbar toolbar;
    TextView txtTitle;
    RelativeLayout layoutTopBar;
    XRecyclerView recyclerView;
    LinearLayout layout_no_data;
    /**
     * Set true when the app bar is expanded or between states, and false only when it is fully
     * collapsed.
     */
    boolean isExpanded = true;
    /**
     * Area code of the city whose list is on screen. It stays null until the first onResume.
     */
    String AREA_CODE = null;
    /**
     * Rules text from the decoration response; it stays empty until that response arrives, and
     * onClick ignores taps on txtRule while it is empty.
     */
    String strDialogRule = "";

    @Override
    public void onResume() {
        super.onResume();

        TextView txtCity = (TextView) findViewById(R.id.txtCity);
        txtCity.setText(UserUtil.getUserAddressCity(context));

        // On the first resume only the area code is recorded, without loading, because onCreate
        // has already started loadAdAndColorData, which ends in loadAll.
        if (AREA_CODE == null){
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        }else{
            //如果当前选择的城市地址与显示的数据的城市地址不同，重新加载：
            if (!AREA_CODE.equals(UserUtil.getUserAreaCode(MemberGoodsListActivity.this))) {
                AREA_CODE = UserUtil.getUserAreaCode(MemberGoodsListActivity.this);
                // loadAll resets the page to 1, so the new area's list replaces the old one
                // instead of being appended to it.
                loadAll();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_goods_list);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        layoutTopBar = (RelativeLayout) findViewById(R.id.layoutTopBar);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        layout_no_data = (LinearLayout) findViewById(R.id.layout_no_data);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addHeaderView(UiUtils.getView(context, R.layout.view_height_10));
        // Starts with an empty list; the first page-1 response swaps in a new adapter holding the
        // real data.
        adapter = new MemberGoodsAdapter(context, new ArrayList<MemberGoodsData>());
        recyclerView.setAdapter(adapter);

        // Only load-more paging is used, which is why onRefresh is empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingMoreProgressStyle(4);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {}

            @Override
            public void onLoadMore() {loadData();}
        });

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // The title text is shown only in the collapsed state, when the header image no longer
        // shows it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    isExpanded = true;
                    if (txtTitle.getVisibility() == View.VISIBLE) txtTitle.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    isExpanded = false;
                    if (txtTitle.getVisibility() == View.GONE) txtTitle.setVisibility(View.VISIBLE);
                } else {
                    isExpanded = true;
                }
            }
        });

        if (AppUtils.getMemberType(context) == 1){
            TextView txtRule = (TextView) findViewById(R.id.txtRule);
            txtRule.setText("认证会员特权");
        }

        CollapsingToolbarLayout.LayoutParams llp = (CollapsingToolbarLayout.LayoutParams)
                layoutTopBar.getLayoutParams();
        // Pushes the top bar below the status bar by exactly the status bar's height.
        llp.topMargin = MethodUtils.getStatusBarHeight(context);
        layoutTopBar.setLayoutParams(llp);

        loadAdAndColorData();

        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.layoutCity).setOnClickListener(this);
        findViewById(R.id.txtRule).setOnClickListener(this);

        if (AppUtils.getMemberType(context) == 1){
            MobclickAgent.onEvent(context, "HmmApp_PublicZone_view"); //埋点：查看“公众专区页面”，数量累计
        }else {
            MobclickAgent.onEvent(context, "HmmApp_CertificationZone_view"); //埋点：查看“认证专区页面”，数量累计
        }

        // Records a type-4 count action whose zone label is chosen by the same member-type test as
        // above.
        new AppUtils().countAction(context, 4, new CountType4Data(
                "5", "5", AppUtils.getMemberType(context) == 1? "大众专区" : "认证专区"));
    }




    /**
     * The request sends the current area code; the response fills the header image, the background
     * and scrim colour, the rules text and possibly a daily popup, then starts the list load.
     */
    public void loadAdAndColorData(){

        final Map<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(this));


        HttpUtils.JsonCallBack jsonCallBack = new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Any code other than "1" skips all decoration, but the finally block still
                    // loads the list.
                    if (jsonObject.optString("code","").equals("1")){

                        String imgUrl = "";
                        String bgColor = "";
                        if (AppUtils.getMemberType(context) == 1){
                            imgUrl = jsonObject.getJSONObject("data").optString("publicZoneBackgroundImage","");
                            bgColor = jsonObject.getJSONObject("data").optString("publicZoneBackgroundColor","");
                            strDialogRule = jsonObject.getJSONObject("data").optString("publicZoneActivityRules","");
                        }else {
                            imgUrl = jsonObject.getJSONObject("data").optString("certifiedZoneBackgroundImage","");
                            bgColor = jsonObject.getJSONObject("data").optString("certifiedZoneBackgroundColor","");
                            strDialogRule = jsonObject.getJSONObject("data").optString("certifiedZoneActivityRules","");
                        }

                        //2.显示图片：
                        ImageUtils.show(context, imgUrl, (ImageView)findViewById(R.id.imgAd));

                        //要设置两个地方颜色：
                        if (MethodUtils.checkColor(bgColor)){
                            findViewById(R.id.layoutBg).setBackgroundColor(Color.parseColor(bgColor));
                            CollapsingToolbarLayout layoutCollapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
                            layoutCollapsingToolbar.setContentScrimColor(Color.parseColor(bgColor));
                        }


                        //1.显示弹窗(每日一次)：
                        if (jsonObject.getJSONObject("data").optBoolean("isCertifiedPopup", false)){ //是否能显示

                            if (AppUtils.getMemberType(context) != 1){ //必须是非认证会员

                                //大弹窗：每日显示一次：
                                Calendar today = Calendar.getInstance();
                                // The key is the year, a hyphen and the day of the year, so it
                                // changes once per calendar day; the default "0" never equals it,
                                // so the first visit ever shows the popup.
                                String strToday = today.get(Calendar.YEAR) + "-" + today.get(Calendar.DAY_OF_YEAR);
                                if (!SharedPreferencesUtils.getString(context, "myyd_dialog_tips","0").equals(strToday)) {
                                    // The day is stored before the dialog is shown, so a failure
                                    // while showing it does not lead to a retry the same day.
                                    SharedPreferencesUtils.putString(context, "myyd_dialog_tips", strToday);

                                    new AppUtils().showDialogMemberMYYDTips(context, null,
                                            jsonObject.getJSONObject("data").optString("certifiedPopupImage",""));
                                }


                            }
                        }
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }finally {
                    // Placed in finally so that a JSON parsing error or a missing "data" object
                    // still lets the list load.
                    loadAll();
                }
            }

            @Override
            public void getError() {
                // The list does not depend on the background, so it still loads.
                loadAll();
            }
        };

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetSpecialAreaBackgroundDecoration, null, jsonCallBack);
        httpUtils.enqueueJson(map, 2);


    }


    /**
     * 加载列表
     */
    void loadAll(){
        // Page 1 makes loadData's response handler replace the adapter instead of appending to it.
        adapter.setPage(1);
        loadData();
    }


    /**
     * Fetches one page of 10 for the current area; the first argument to Put01Data is 2 for member
     * type 1 and 1 otherwise, and the page comes from the adapter's counter.
     */
    public void loadData(){

        // Hidden before each request and shown again only when a response reports zero pages and
        // zero items.
        layout_no_data.setVisibility(View.GONE);

        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", adapter.getPage());
        map.put("pageSize", "10");
        map.put("action", "1");

        Put01Data put01Data = new Put01Data(AppUtils.getMemberType(context) == 1? 2:1,
                new int[]{5,7}, UserUtil.getUserAreaCode(context));

        map.put("data", put01Data);

        HttpUtils.JsonCallBack jsonCallBack = new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {

                    //2.布局中央数据：
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")){
                        // If pagedData has no "data" text, the list is left as it was and the
                        // empty-state layout stays hidden.
                        if (!TextUtils.isEmpty(jsonObject.getJSONObject("pagedData").optString("data", ""))){
                            Gson gson = new Gson();
                            ArrayList<MemberGoodsData> data = gson.fromJson(
                                    jsonObject.getJSONObject("pagedData").getString("data"),
                                    new TypeToken<ArrayList<MemberGoodsData>>(){}.getType());

                            // After the swap, the page checks below read the new adapter's page
                            // counter, not the old one's.
                            if (adapter.getPage() == 1){
                                adapter = new MemberGoodsAdapter(context, data);
                                recyclerView.setAdapter(adapter);
                            }else{
                                adapter.getDatas().addAll(data);
                                adapter.notifyDataSetChanged();
                            }


                            int toTalPage = jsonObject.getJSONObject("pagedData").optInt("toTalPage",0);
                            // The counter holds the next page to request; for example, with
                            // toTalPage 3, loading page 1 moves it to 2 and keeps load-more on,
                            // while loading page 3 finds 3 not less than 3 and turns load-more
                            // off.
                            if (adapter.getPage() < toTalPage){
                                recyclerView.setLoadingMoreEnabled(true);
                                adapter.setPage(adapter.getPage()+1);
                            }else{
                                recyclerView.setLoadingMoreEnabled(false);
                                LogUtils.show("列表没有更多");
                            }

                            int totalPage = jsonObject.getJSONObject("pagedData").optInt("toTalPage",0);
                            int totalCount = jsonObject.getJSONObject("pagedData").optInt("toTal",0);
                            // Both totals must be zero; a reply with items but a zero page count
                            // does not show the empty-state layout.
                            if (totalPage == 0 && totalCount == 0) {//显示啥都没有页面
                                layout_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }finally {

                    // Runs after every response, success or not, so the load-more spinner always
                    // stops and the header sizes are recomputed.
                    recyclerView.loadMoreComplete();

                    //1.设置Toolbar的高度：
                    CollapsingToolbarLayout.LayoutParams llp = (CollapsingToolbarLayout.LayoutParams)
                            toolbar.getLayoutParams();
                    // Makes the collapsed toolbar as tall as the status bar plus the top bar's
                    // measured height, so the pinned area covers the top bar.
                    llp.height = MethodUtils.getStatusBarHeight(context) + layoutTopBar.getMeasuredHeight();
                    toolbar.setLayoutParams(llp);

                    //2.设置全部规则高度,确保按钮不会被遮挡：
                    CollapsingToolbarLayout.LayoutParams llpRule = (CollapsingToolbarLayout.LayoutParams)
                            findViewById(R.id.layoutRule).getLayoutParams();
                    // Uses the same offset as the toolbar height so the rules button sits just
                    // below the pinned bar.
                    llpRule.topMargin = MethodUtils.getStatusBarHeight(context) + layoutTopBar.getMeasuredHeight();
                    findViewById(R.id.layoutRule).setLayoutParams(llpRule);

                }
            }

            @Override
            public void getError() {
                // The page counter is not advanced on error, so the next load-more asks for the
                // same page again.
                UiUtils.toast(context, "请求失败，请重试！");
                recyclerView.loadMoreComplete();
            }
        };

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetSpecialAreaAuditListSuccess, null, jsonCallBack);
        httpUtils.enqueueJson(map, 2);

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutCity:
                // When the user returns, onResume compares the area code and reloads the list if
                // another city was picked.
                startActivity(new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true));
                break;
            case R.id.txtRule:
                // The rules text arrives with the decoration response; until then, a tap does
                // nothing.
                if (TextUtils.isEmpty(strDialogRule)) return;
                new AppUtils().showDialogMemberListTips(context, null, strDialogRule);
                break;
        }
    }



}
