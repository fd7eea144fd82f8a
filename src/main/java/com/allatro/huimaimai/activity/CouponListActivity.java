/*
 * Shows a coupon screen with five tabs: tab 0 lists claimable coupon groups in a second list, and
 * tabs 1 to 4 list the user's coupons by status, each from a paged server call. A tab tap records
 * a count event, restyles the tab bar through selectTab and reloads from page 1 through loadAll,
 * which uses tabCurrent to pick loadDatas or loadGroupData. Each list keeps its page counter in
 * its own adapter and advances it only after a non-empty page arrives, so pull-to-refresh resets
 * it and load-more continues from it. A promo code typed into the text field is exchanged on the
 * server, and on success the screen switches to tab 1 and refreshes.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.CouponGroupListAdapter;
import com.allatro.huimaimai.adapter.CouponListAdapter;
import com.allatro.huimaimai.model.CountType42Data;
import com.allatro.huimaimai.model.CouponGroupListData;
import com.allatro.huimaimai.model.CouponListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CouponListActivity extends BaseActivity implements View.OnClickListener{
    Context context = this;
    CouponListAdapter adapter;
    /**
     * Index of the selected tab, 0 to 4 in the order layoutTab01 to layoutTab05; every loader and
     * response handler branches on it, so it must be set before a load starts.
     */
    int tabCurrent = 0;
    CouponGroupListAdapter adapterGroup;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    RecyclerView recyclerViewGroup;
    /**
     * Label sent with every tab count event; onCreate fills it from the launching intent.
     */
    String source = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        MethodUtils.setStatusBarStyle(this,"#ffffff",true);

        // If the intent has no "source" extra or it is empty, a fixed default label is used
        // instead, so count events never carry null.
        source = getIntent().getStringExtra("source");
        if (TextUtils.isEmpty(source)){
            source = "其他";
        }

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewGroup = findViewById(R.id.recyclerViewGroup);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewGroup.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponListAdapter(context, new ArrayList<>());
        adapter.setPushCouponType(1);
        adapterGroup = new CouponGroupListAdapter(context,new ArrayList<>());
        adapterGroup.setPushCouponType(1);

        recyclerView.setAdapter(adapter);
        recyclerViewGroup.setAdapter(adapterGroup);
        CommonUtils.setRefreshStyle(context,smartRefreshLayout);
        // Pull-to-refresh reloads from page 1 and closes the refresh indicator at once, not when
        // the response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            loadAll();
            refreshLayout.finishRefresh();
        });
        // Load-more fetches the page held by the adapter; because counters advance only after a
        // non-empty page, a failed or empty fetch asks for the same page again next time.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadDatas());

        ((EditText)findViewById(R.id.editTextCode)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action behaves like tapping the use-code button; returning
                // false leaves the system's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    onClick(findViewById(R.id.txtUseCode));
                }
                return false;
            }
        });

        // The first tab comes from the "tab" extra, default 1; values 0 to 2 select that tab and
        // anything else, including 3 and 4, falls back to tab 1. Going through onClick means a
        // count event is logged and data is loaded just as for a user tap.
        switch (getIntent().getIntExtra("tab", 1)){
            case 0:onClick(findViewById(R.id.layoutTab01));break;
            case 1:onClick(findViewById(R.id.layoutTab02));break;
            case 2:onClick(findViewById(R.id.layoutTab03));break;
            default:onClick(findViewById(R.id.layoutTab02));break;
        }
    }

    /**
     * Both page counters go back to 1 so the next response replaces the list instead of appending,
     * but only the list for the current tab is fetched.
     */
    void loadAll(){
        adapter.setPage(1);
        adapterGroup.setPage(1);
        loadDatas();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.imgBack:this.finish();break;
            // Each tab tap logs a count event with the tab's label and source, then runs selectTab
            // before loadAll, because loadDatas reads tabCurrent to choose the endpoint.
            case R.id.layoutTab01:new AppUtils().countAction(context,42,new CountType42Data("领券中心",source));selectTab(0);loadAll();break;
            case R.id.layoutTab02:new AppUtils().countAction(context,42,new CountType42Data("未使用",source));selectTab(1);loadAll();break;
            case R.id.layoutTab03:new AppUtils().countAction(context,42,new CountType42Data("待激活",source));selectTab(2);loadAll();break;
            case R.id.layoutTab04:new AppUtils().countAction(context,42,new CountType42Data("已使用",source));selectTab(3);loadAll();break;
            case R.id.layoutTab05:new AppUtils().countAction(context,42,new CountType42Data("已过期",source));selectTab(4);loadAll();break;
            case R.id.txtExplain:startActivity(new Intent(context,CouponExplainActivity.class));break;
            case R.id.txtUseCode:useCode();break;
        }
    }

    /**
     * Highlights tab index tab (larger bold dark text and a visible underline) and dims the other
     * four, using the parallel ids and viewIds arrays; an index outside 0 to 4 dims all five.
     */
    void selectTab(int tab){
        tabCurrent = tab;
        int []ids = {R.id.txtTab01,R.id.txtTab02,R.id.txtTab03,R.id.txtTab04,R.id.txtTab05};
        int []viewIds = {R.id.viewTab01,R.id.viewTab02,R.id.viewTab03,R.id.viewTab04,R.id.viewTab05};
        for (int i = 0;i < ids.length;i ++){
            if (tabCurrent == i){
                ((TextView)findViewById(ids[i])).setTextSize(16);
                ((TextView)findViewById(ids[i])).getPaint().setFakeBoldText(true);
                ((TextView)findViewById(ids[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(viewIds[i]).setVisibility(View.VISIBLE);
            }else {
                ((TextView)findViewById(ids[i])).setTextSize(15);
                ((TextView)findViewById(ids[i])).getPaint().setFakeBoldText(false);
                ((TextView)findViewById(ids[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(viewIds[i]).setVisibility(View.GONE);
            }
        }

        // Tab 2 hides the promo-code input and shows the activation tips panel; every other tab
        // shows the input.
        if (tabCurrent == 2){
            findViewById(R.id.layoutUseCode).setVisibility(View.GONE);
            findViewById(R.id.layoutJHTips).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.layoutUseCode).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutJHTips).setVisibility(View.GONE);
        }
    }

    /**
     * Sends the text of the code field as PromoCode; an empty field only shows a toast and makes
     * no request.
     */
    private void useCode(){
        String code = ((EditText)findViewById(R.id.editTextCode)).getText().toString();
        if (TextUtils.isEmpty(code)){
            UiUtils.toast(context,"激活码不能为空");
        }else{
            Map<String,Object> params = new HashMap<>();
            params.put("PromoCode",code);
            new HttpUtils(context, PersonalAccessor.RHmmCouponExchangePromoCode, null, new HttpUtils.JsonCallBack() {
                @Override
                public void getJsonCallBack(String string) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        // On code "1" the screen moves to tab 1 without logging a count event, and
                        // autoRefresh fires the refresh listener, which reloads page 1; the
                        // server's showMsg is toasted whether or not the exchange succeeded.
                        if (jsonObject.optString("code","").equals("1")){
                            selectTab(1);
                            smartRefreshLayout.autoRefresh();
                            ((EditText)findViewById(R.id.editTextCode)).setText("");
                            UiUtils.keyboardGone(findViewById(R.id.editTextCode));
                        }
                        UiUtils.toast(context,jsonObject.optString("showMsg",""));
                    }catch (Exception e){LogUtils.show(e.toString());}
                }

                @Override
                public void getError() {

                }
            }).enqueueJson(params,2);
        }
    }

    /**
     * Hides the no-data panel, shows the list that fits the current tab and fetches one page; tab
     * 0 hands off to loadGroupData and returns.
     */
    private void loadDatas(){
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        if (tabCurrent == 0){
            recyclerView.setVisibility(View.GONE);
            recyclerViewGroup.setVisibility(View.VISIBLE);
            loadGroupData();
            return;
        }else {
            recyclerViewGroup.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Status sent to the shared coupon list endpoint: tab 1 sends 1, tab 3 sends 2, tab 4
        // sends 3; tab 2 uses a separate endpoint and keeps status 0.
        String url = "";
        int status = 0;
        switch (tabCurrent){
            case 1:status = 1;url = PersonalAccessor.RGetHmmCouponList;break;
            case 2:url = PersonalAccessor.ToBeActivatedCoupon;break;
            case 3:status = 2;url = PersonalAccessor.RGetHmmCouponList;break;
            case 4:status = 3;url = PersonalAccessor.RGetHmmCouponList;break;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("pageIndex",adapter.getPage());
        params.put("pageSize",10);
        params.put("status",status);
        // Captures the tab at request time so the callback can compare it with tabCurrent after
        // the user may have switched.
        final int requestTab = tabCurrent;
        new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String string) {
                // A response for a tab that is no longer selected is dropped.
                if (requestTab != tabCurrent) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // For tab 2 the data field is the array itself, and each response replaces the
                    // whole list without advancing the page.
                    if (tabCurrent == 2){
                        if (jsonObject.optString("code","").equals("1")){
                            adapter.setDataType(5);
                            // Gson returns null for a JSON null or empty value, which is replaced
                            // by an empty list so the adapter always holds a list.
                            ArrayList<CouponListData> datas = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<CouponListData>>(){}.getType());
                            adapter.setDatas(datas != null ? datas : new ArrayList<>());
                            adapter.notifyDataSetChanged();
                            // The no-data panel appears only when the first page is empty.
                            if ((adapter.getDatas() == null || adapter.getDatas().size() == 0) && adapter.getPage() == 1){
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        if (jsonObject.optString("code","").equals("1")){
                            // Outside tab 2 the list sits under data.data; a missing inner field
                            // becomes an empty string, which Gson turns into null, and that is
                            // then handled like an empty page.
                            ArrayList<CouponListData> datas = new Gson().fromJson(jsonObject.getJSONObject("data").optString("data",""), new TypeToken<ArrayList<CouponListData>>(){}.getType());
                            // The adapter's data type is set by the current tab inside the loop,
                            // so it changes only when the page has at least one item.
                            if (datas != null) for (CouponListData data : datas){
                                if (tabCurrent == 0) {
                                    adapter.setDataType(1);
                                }
                                if (tabCurrent == 1) {
                                    adapter.setDataType(2);
                                }
                                if (tabCurrent == 3) {
                                    adapter.setDataType(3);
                                }
                                if (tabCurrent == 4) {
                                    adapter.setDataType(4);
                                }
                            }

                            if (datas != null && datas.size() != 0){
                                // Example: on page 1 the list is replaced; on page 3 with 20 rows
                                // already shown, 10 new rows are appended and positions 20 to 29
                                // are announced as inserted.
                                if (adapter.getPage() == 1){
                                    adapter.setDatas(datas);
                                    adapter.notifyDataSetChanged();
                                }else {
                                    int size = adapter.getDatas().size();
                                    adapter.getDatas().addAll(datas);
                                    adapter.notifyItemRangeInserted(size, datas.size());
                                }

                                smartRefreshLayout.setNoMoreData(false);
                                // The counter moves on only after rows arrived, so the next
                                // load-more asks for the following page.
                                adapter.setPage(adapter.getPage() + 1);
                            }else {
                                // An empty page 1 clears the list and shows the no-data panel; an
                                // empty later page keeps the rows. In both cases load-more is
                                // marked exhausted until a later non-empty page calls
                                // setNoMoreData(false).
                                if (adapter.getPage() == 1){
                                    adapter.setDatas(new ArrayList<>());
                                    adapter.notifyDataSetChanged();

                                    findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                }
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                UiUtils.toast(context,"没有更多了");
                            }
                        }
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }finally {
                    // Runs after success, a non-"1" code or a parse exception, closing the
                    // load-more indicator; for tab 2, whose whole list comes in one response,
                    // load-more is then switched off.
                    smartRefreshLayout.finishLoadMore();
                    if (tabCurrent == 0 || tabCurrent == 2) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void getError() {
                // Marks the load-more as failed so the indicator closes and the same page can be
                // requested again.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(params,2);
    }

    /**
     * Same paging scheme as loadDatas, but for the claimable group list, always with status 0 and
     * with the separate page counter in adapterGroup.
     */
    private void loadGroupData(){
        String url = PersonalAccessor.RGetHmmCouponCanReceiveList;

        Map<String,Object> params = new HashMap<>();
        params.put("pageIndex",adapterGroup.getPage());
        params.put("pageSize",10);
        params.put("status",0);
        new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String string) {
                // Dropped when the user has left tab 0 meanwhile.
                if (tabCurrent != 0) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optString("code","").equals("1")){
                        // The group list sits under data.data; a missing inner field makes Gson
                        // return null, which takes the empty-page branch.
                        ArrayList<CouponGroupListData> datas = new Gson().fromJson(jsonObject.getJSONObject("data").optString("data",""), new TypeToken<ArrayList<CouponGroupListData>>(){}.getType());
                        if (datas != null && datas.size() != 0){
                            if (adapterGroup.getPage() == 1){
                                adapterGroup.setDatas(datas);
                                adapterGroup.notifyDataSetChanged();
                            }else {
                                int size = adapterGroup.getDatas().size();
                                adapterGroup.getDatas().addAll(datas);
                                adapterGroup.notifyItemRangeInserted(size, datas.size());
                            }

                            smartRefreshLayout.setNoMoreData(false);
                            // Example: after page 1 with 10 groups the counter becomes 2, so the
                            // next load-more requests pageIndex 2.
                            adapterGroup.setPage(adapterGroup.getPage() + 1);
                        }else {
                            if (adapterGroup.getPage() == 1){
                                adapterGroup.setDatas(new ArrayList<>());
                                adapterGroup.notifyDataSetChanged();

                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context,"没有更多了");
                        }
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }finally {
                    // Closes the load-more indicator after every handled response, including a
                    // non-"1" code or a parse exception.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A network failure marks the load-more as failed and leaves the group page
                // counter unchanged.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(params,2);
    }
}
