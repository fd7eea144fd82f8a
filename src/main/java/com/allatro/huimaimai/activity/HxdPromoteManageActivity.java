/*
 * Runs a promoter-management screen with two tabs: a paged, searchable, sortable list of the
 * club's promoters and a paged sales ranking with summary totals for a chosen date range. onCreate
 * finds the views and wires them, then simulates tab clicks to set the starting sort and date
 * state. onClick sends each tap to a handler that updates the shared sort state, date state and
 * keyword, then calls a loader. The loaders copy that state into the request objects put01Data and
 * put02Data and post it. Their callbacks either replace or append adapter data, depending on
 * whether the adapter's page was 1 when the request was sent.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdPromoteManageAdapter;
import com.allatro.huimaimai.adapter.HxdSalesRankingAdapter;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdPromoteListData;
import com.allatro.huimaimai.model.PromoteCountData;
import com.allatro.huimaimai.model.PutPromotersByClubData;
import com.allatro.huimaimai.model.PutSaleRanksData;
import com.allatro.huimaimai.model.SaleRankTotalData;
import com.allatro.huimaimai.model.SaleRanksListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//推广员管理
public class HxdPromoteManageActivity extends BaseFragmentActivity implements View.OnClickListener{
    /**
     * The activity itself, used as the Context for adapters, requests, intents and toasts.
     */
    Context context = this;
    RecyclerView recyclerView, recyclerView02;
    HxdPromoteManageAdapter adapter;
    HxdSalesRankingAdapter adapter02;
    SmartRefreshLayout smartRefreshLayout, smartRefreshLayout02;
    /**
     * 0 while the promoter list tab is selected and 1 for the sales ranking tab; it is written
     * only by selectTopTab.
     */
    int topTabCurrent = 0;
    View imgClose;
    EditText editText;
    /**
     * Request body for the promoter list; selectTabSort sets its sort fields, and loadListData
     * sets the club SN and keyword on every call.
     */
    PutPromotersByClubData put01Data = new PutPromotersByClubData();
    /**
     * Request body for the sales ranking; selectSalesTabSort sets its sort fields, and
     * loadListData02 sets the club SN and date type on every call.
     */
    PutSaleRanksData put02Data = new PutSaleRanksData();
    /**
     * Sort direction for the promoter list, flipped between 1 and 2 on every selectTabSort call;
     * the startup click on the first column turns 1 into 2.
     */
    int sortType = 1;
    /**
     * Sort direction for the ranking, flipped the same way by selectSalesTabSort; the startup call
     * in onCreate turns it into 2.
     */
    int sortType02 = 1;
    /**
     * Date range shared by the totals request and the ranking list: 1, 2 or 3 after a date tab is
     * clicked, and 0 only until the startup click sets 1.
     */
    int dateType = 0;
    /**
     * Search keyword sent with every promoter list request; only a non-blank search changes it,
     * and the clear button resets it, so refresh and load-more keep the current filter.
     */
    String strKey = "";
    StickyScrollView stickyScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_promote_manage);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        editText = findViewById(R.id.editText);
        imgClose = findViewById(R.id.imgClose);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout02 = findViewById(R.id.smartRefreshLayout02);
        recyclerView02 = findViewById(R.id.recyclerView02);
        // Both adapters start empty; the load methods fill them page by page, and each adapter's
        // own page counter drives paging.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdPromoteManageAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView02.setLayoutManager(new LinearLayoutManager(context));
        adapter02 = new HxdSalesRankingAdapter(context, new ArrayList<>());
        recyclerView02.setAdapter(adapter02);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action goes through onClick with the search layout, so the
                // blank-keyword check and the keyboard hiding are shared with the button.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(findViewById(R.id.layoutSearch));
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field holds at least one character.
                if (s != null && s.length()>0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Pull-to-refresh on the promoter tab clears the no-more-data flag so load-more works
        // again, then reloads the summary line and the list from page 1. finishRefresh is called
        // right away, not when the responses arrive.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadCountData();
            loadAll();
            refreshLayout.finishRefresh(); //传入false表示刷新失败
        });
        // Load-more asks for the adapter's current page, which loadListData moves forward after
        // each non-empty page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadListData();
        });


        CommonUtils.setRefreshStyle(context, smartRefreshLayout02);
        smartRefreshLayout02.setEnableFooterTranslationContent(false);
        // Refresh on the ranking tab requests only the totals; the ranking list reloads from page
        // 1 inside that request's success callback.
        smartRefreshLayout02.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadSaleRankTotalData();
            refreshLayout.finishRefresh(); //传入false表示刷新失败
        });
        smartRefreshLayout02.setOnLoadMoreListener(refreshLayout -> {
            loadListData02();
        });

        StickyScrollView stickyScrollView = (StickyScrollView) findViewById(R.id.stickyScrollView);
        stickyScrollView.setStickyCallBack(new com.allatro.huimaimai.utilcode.StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
            }

            @Override
            public void stickyHide() {
            }
        });

        // 事件监听
        setEventListener(new EventListener() {
            @Override
            public void callback(Object arg) {
                if (arg instanceof String) {
                    if (String.valueOf(arg).equals("updatePromoteManageList")) {
                        smartRefreshLayout.autoRefresh();
                    }
                }
            }
        });

        // Startup order: select the first top tab, select the first promoter column (which flips
        // sortType to 2 and loads page 1), load the summary, pick date range 1 (which loads totals
        // and then the ranking), and set the first ranking column. selectSalesTabSort sends no
        // request itself.
        findViewById(R.id.txtTopTab01).performClick();
        findViewById(R.id.layoutTab01).performClick();
        loadCountData();
        findViewById(R.id.txtTabCount01).performClick();
        selectSalesTabSort(0);

        AppUtils.getPromoteShareCode(context, null);
    }

    /**
     * Resetting the page to 1 makes loadListData's callback replace the list and scroll to the top
     * instead of appending.
     */
    void loadAll() {
        adapter.setPage(1);
        loadListData();
    }
    /**
     * Same reset for the ranking list, so loadListData02 replaces its data.
     */
    void loadAll02() {
        adapter02.setPage(1);
        loadListData02();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // The top tabs only switch which refresh layout is visible; both lists keep their
            // loaded data and paging state.
            case R.id.txtTopTab01:
                selectTopTab(0);
                findViewById(R.id.smartRefreshLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.smartRefreshLayout02).setVisibility(View.GONE);
                break;
            case R.id.txtTopTab02:
                selectTopTab(1);
                findViewById(R.id.smartRefreshLayout).setVisibility(View.GONE);
                findViewById(R.id.smartRefreshLayout02).setVisibility(View.VISIBLE);
                break;
            case R.id.layoutBtn01:
                // Opens the web page with the user token, user SN, member type description, app
                // version code, OS release, device model and club SN in the URL. The same user SN
                // fills both UserIdAdded and clubSN.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                + "#/addworker?UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + String.valueOf(VersionUtils.getVersionCode(context))
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL
                                + "&clubSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutBtn02:
                // Opens the share dialog screen; this screen passes it no extras.
                startActivity(new Intent(context, HxdSharePromoteDialogActivity.class));
                break;
            case R.id.layoutBtn03:
                // Same URL parameters as the add-worker page, with a different route after the
                // hash.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                + "#/hxdWork/pendingSettlementList?UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + String.valueOf(VersionUtils.getVersionCode(context))
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL
                                + "&clubSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutBtn04:
                // Same URL parameters again, for the promoter guide route.
                context.startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + UserUtil.getUserToken(context)
                                + "#/hxdWork/promoterGuide?UserIdAdded=" + UserUtil.getUserSN_R(context)
                                + "&UserType=" + AppUtils.getMemberTypeDesc(context)
                                + "&APPVersion=" + String.valueOf(VersionUtils.getVersionCode(context))
                                + "&OS=" + String.format("Android %s", Build.VERSION.RELEASE)
                                + "&Model=" + Build.MODEL
                                + "&clubSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            // The direction flips on every column click, even when the column changes, because all
            // columns share one sortType. Example: column 1 is descending (2); clicking column 2
            // gives it direction 1.
            case R.id.layoutTab01:
                selectTabSort(0);
                loadAll();
                break;
            case R.id.layoutTab02:
                selectTabSort(1);
                loadAll();
                break;
            case R.id.layoutTab03:
                selectTabSort(2);
                loadAll();
                break;
            case R.id.txtTabCount01:
                // dateType is set before the totals request because both that request and the
                // ranking request made in its callback read the field.
                dateType = 1;
                selectTabCountUI(0);
                loadSaleRankTotalData();
                break;
            case R.id.txtTabCount02:
                dateType = 2;
                selectTabCountUI(1);
                loadSaleRankTotalData();
               break;
            case R.id.txtTabCount03:
                dateType = 3;
                selectTabCountUI(2);
                loadSaleRankTotalData();
               break;

            // Ranking column clicks re-sort and reload from page 1 directly, without requesting
            // the totals again.
            case R.id.layoutSalesTab01:
                selectSalesTabSort(0);
                loadAll02();
                break;
            case R.id.layoutSalesTab02:
                selectSalesTabSort(1);
                loadAll02();
                break;
            case R.id.layoutSalesTab03:
                selectSalesTabSort(2);
                loadAll02();
                break;
            // Clears the text, the icon and the stored keyword, then reloads page 1 with no
            // filter.
            case R.id.imgClose:
                editText.setText("");
                v.setVisibility(View.GONE);
                UiUtils.keyboardGone(v);
                strKey = "";
                loadAll();
                break;
            case R.id.layoutSearch:
                // A blank or whitespace-only search shows a toast and returns early, so strKey and
                // the list stay as they were.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(v);
                strKey = editText.getText().toString().trim();
                loadAll();
                break;
        }
    }

    /**
     * The selected top tab is drawn larger, bold and dark with its indicator shown. The other
     * tab's indicator is INVISIBLE rather than GONE, so the row layout does not shift.
     */
    void selectTopTab(int index) {
        topTabCurrent = index;
        int[] txt_ary = {R.id.txtTopTab01, R.id.txtTopTab02};
        int[] view_ary = {R.id.viewTopTab01, R.id.viewTopTab02};
        for (int i = 0; i < 2; i++) {
            if (topTabCurrent == i) {
                ((TextView) findViewById(txt_ary[i])).setTextSize(16);
                ((TextView) findViewById(txt_ary[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(txt_ary[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(view_ary[i]).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(txt_ary[i])).setTextSize(15);
                ((TextView) findViewById(txt_ary[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(txt_ary[i])).setTextColor(Color.parseColor("#666666"));
                findViewById(view_ary[i]).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each call flips the direction and writes it, with the sort field index + 1, into put01Data.
     * Example: sortType 1 with index 2 gives sortord 2 and sortField 3. For an index outside 0..2
     * the field stays unchanged and no tab is highlighted.
     */
    void selectTabSort(int index) {
        //设置SortType
        if (sortType==1) {
            sortType = 2;
        } else {
            sortType = 1;
        }
        put01Data.setSortord(sortType);
        switch (index) {
            case 0:
                put01Data.setSortField(1);
                break;
            case 1:
                put01Data.setSortField(2);
                break;
            case 2:
                put01Data.setSortField(3);
                break;
        }

        //设置ui
        int[] txt_ary = {R.id.txtTab01, R.id.txtTab02, R.id.txtTab03};
        // Unselected columns get the neutral icon; the selected one shows icon_hxd_tab_j for
        // direction 2 and icon_hxd_tab_s for direction 1.
        int[] line_ary = {R.id.tabLine01, R.id.tabLine02, R.id.tabLine03};
        int[] img_ary = {R.id.imgSort01, R.id.imgSort02, R.id.imgSort03};

        for (int i = 0; i < 3; i++) {
            if (index==i) {
                ((TextView) findViewById(txt_ary[i])).setTextSize(16);
                ((TextView) findViewById(txt_ary[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(txt_ary[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(line_ary[i]).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(img_ary[i])).setImageResource(sortType==2 ? R.drawable.icon_hxd_tab_j : R.drawable.icon_hxd_tab_s);
            } else {
                ((TextView) findViewById(txt_ary[i])).setTextSize(15);
                ((TextView) findViewById(txt_ary[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(txt_ary[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(line_ary[i]).setVisibility(View.GONE);
                ((ImageView) findViewById(img_ary[i])).setImageResource(R.drawable.icon_hxd_tab_pt);
            }
        }
    }
    /**
     * Mirrors selectTabSort for the ranking, writing into put02Data; only the sort icons change in
     * the UI.
     */
    void selectSalesTabSort(int index) {
        //设置SortType
        if (sortType02==1) {
            sortType02 = 2;
        } else {
            sortType02 = 1;
        }
        put02Data.setSortord(sortType02);
        switch (index) {
           case 0:
               put02Data.setSortField(1);
               break;
           case 1:
               put02Data.setSortField(2);
               break;
           case 2:
               put02Data.setSortField(3);
               break;
        }

        //设置ui
        int[] txt_ary = {R.id.imgSalesSort01, R.id.imgSalesSort02, R.id.imgSalesSort03};
       for (int i = 0; i < 3; i++) {
           if (index==i) {
               ((ImageView) findViewById(txt_ary[i])).setImageResource(sortType02==2 ? R.drawable.icon_hxd_tab_j : R.drawable.icon_hxd_tab_s);
           } else {
               ((ImageView) findViewById(txt_ary[i])).setImageResource(R.drawable.icon_hxd_tab_pt);
           }
       }
   }
    /**
     * Highlights the chosen date tab with orange text and the "on" background, and resets the
     * other two.
     */
    void selectTabCountUI(int index) {
        int[] txt_ary = {R.id.txtTabCount01, R.id.txtTabCount02, R.id.txtTabCount03};

        for (int i = 0; i < 3; i++) {
            if (index==i) {
                ((TextView) findViewById(txt_ary[i])).setTextColor(Color.parseColor("#F2781A"));
                ((TextView) findViewById(txt_ary[i])).setBackgroundResource(R.drawable.bg_hniuahd_on);
            } else {
                ((TextView) findViewById(txt_ary[i])).setTextColor(Color.parseColor("#666666"));
                ((TextView) findViewById(txt_ary[i])).setBackgroundResource(R.drawable.bg_hniuahd_off);
            }
        }
    }


    /**
     * The empty-state view is hidden up front and shown again only when page 1 comes back empty.
     */
    private void loadListData() {
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // Club SN and keyword are copied in on every call, so a new search or a cleared search
        // applies to the very next request.
        put01Data.setClubSN(UserUtil.getUserSN_R(context));
        put01Data.setKeyword(strKey);

        // Whether this is a first-page load is captured before the request, so the callback
        // decides replace or append by the page that was actually requested.
        final boolean b = (adapter.getPage() == 1);
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", adapter.getPage());
        // Page size is sent as the string "20", while the page index is sent as a number.
        param.put("pageSize", "20");
        param.put("data", put01Data);
        param.put("version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.GetPromotersByClub, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String paramString) {
                try {
                    JSONObject jsonObject = new JSONObject(paramString);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        // A success code of "1" means the rows sit under pagedData.data; any other
                        // code shows the server's showMsg text.
                        String strData = jsonObject.getJSONObject("pagedData").getString("data");
                        ArrayList<HxdPromoteListData> list = new Gson().fromJson(strData, new TypeToken<ArrayList<HxdPromoteListData>>() {}.getType());
                        if (list!=null && list.size()!=0) {
                            if (b) {
                                adapter.setDatas(list);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            } else {
                                // Appending notifies only the new range. Example: 20 rows are
                                // shown and page 2 returns 5, so positions 20 to 24 are inserted
                                // and the page becomes 3.
                                int startNum = adapter.getDatas().size();
                                adapter.getDatas().addAll(list);
                                adapter.notifyItemRangeInserted(startNum, list.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            adapter.setPage(adapter.getPage()+1);
                        } else {
                            // An empty first page clears old rows and shows the empty state; an
                            // empty later page keeps the rows. Either way further load-more is
                            // disabled until a refresh or a non-empty page clears the flag.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the finally block still ends the load-more
                    // spinner.
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // On a network error the spinner stops in the failed state, and the page counter
                // stays put, so the same page is requested again next time.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(param, 2);
    }

    /**
     * Same flow as loadListData for the ranking, with no keyword and with the current dateType
     * copied into the request.
     */
    private void loadListData02() {
        findViewById(R.id.layoutNoData02).setVisibility(View.GONE);
        put02Data.setClubSN(UserUtil.getUserSN_R(context));
        put02Data.setDateType(dateType);
        
        final boolean b = (adapter02.getPage() == 1);
        HashMap<String, Object> param = new HashMap<>();
        param.put("pageIndex", adapter02.getPage());
        param.put("pageSize", "20");
        param.put("data", put02Data);
        param.put("version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.GetSaleRanks, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String paramString) {
                try {
                    JSONObject jsonObject = new JSONObject(paramString);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        String strData = jsonObject.getJSONObject("pagedData").getString("data");
                        ArrayList<SaleRanksListData> list = new Gson().fromJson(strData, new TypeToken<ArrayList<SaleRanksListData>>() {}.getType());
                        if (list!=null && list.size()!=0) {
                            if (b) {
                                adapter02.setDatas(list);
                                adapter02.notifyDataSetChanged();
                                recyclerView02.scrollToPosition(0);
                            } else {
                                // Worked the same way as the promoter list: old size is the insert
                                // start, and the page moves forward only after non-empty data.
                                int startNum = adapter02.getDatas().size();
                                adapter02.getDatas().addAll(list);
                                adapter02.notifyItemRangeInserted(startNum, list.size());
                            }
                            smartRefreshLayout02.setNoMoreData(false);
                            adapter02.setPage(adapter02.getPage()+1);
                        } else {
                            if (adapter02.getPage() == 1) {
                                adapter02.setDatas(new ArrayList<>());
                                adapter02.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData02).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout02.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout02.finishLoadMore();
                }
            }
            @Override
            public void getError() {
                smartRefreshLayout02.finishLoadMore(false);
            }
        }).enqueueJson(param, 2);
    }

    /**
     * Amounts of 10000 and above go through the ten-thousand formatter; smaller amounts are
     * formatted as a plain price. Both use text sizes 14 and 22.
     */
    void showPrice(TextView txt, double money) {
        if (money >= 10000) {
            AppUtils.setTenThousandTxtWithAfterPointSmall(txt, money, 14, 22);
        } else {
            AppUtils.setPriceTxt(txt, MethodUtils.formatNumber(money), 14, 22, false);
        }
    }

    /**
     * The summary always asks for dateType 0, whatever date tab is selected, so it does not follow
     * the ranking's date range.
     */
    private void loadCountData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("clubSN", UserUtil.getUserSN_R(context));
        param.put("areaCode", UserUtil.getUserAreaCode(context));
        param.put("dateType", 0);
        new HttpUtils(context, PersonalAccessor.GetSummaryByClub, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String paramString) {
                try {
                    JSONObject jsonObject = new JSONObject(paramString);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        PromoteCountData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<PromoteCountData>() {
                        }.getType());
                        ((TextView) findViewById(R.id.txtCountInfo)).setText(Html.fromHtml("合计：推广员<font color='#EC2F2F'><strong>" + data.getCustomerCount()
                                + "</font></strong>人，累计销售额<font color='#EC2F2F'><strong>" + data.getOrderTotalMoney()
                                + "</font></strong>元，待补国补资料<font color='#EC2F2F'><strong>" + data.getWaitSubmitAllowanceData()
                                + "</font></strong>单"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(param, 2);
    }


    /**
     * Loads the ranking totals for the current dateType and shows them in the three count views.
     */
    private void loadSaleRankTotalData() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("clubSN", UserUtil.getUserSN_R(context));
        param.put("areaCode", UserUtil.getUserAreaCode(context));
        param.put("dateType", dateType);
        new HttpUtils(context, PersonalAccessor.GetSaleRankTotal, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String paramString) {
                try {
                    JSONObject jsonObject = new JSONObject(paramString);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        SaleRankTotalData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<SaleRankTotalData>() {
                        }.getType());
                        ((TextView) findViewById(R.id.txtCount01)).setText(String.valueOf(data.getCustomerCount()));
                        ((TextView) findViewById(R.id.txtCount02)).setText(data.getOrderTotalMoney());
                        ((TextView) findViewById(R.id.txtCount03)).setText(data.getTotalSettlement());
                        // The ranking list reloads only after the totals succeed. If the totals
                        // request fails or returns another code, the list keeps its previous date
                        // range's data.
                        loadAll02();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
            @Override
            public void getError() {
            }
        }).enqueueJson(param, 2);
    }

}
