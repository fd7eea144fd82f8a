/*
 * Shows a paged, searchable list of shipment tracking records, filtered by six status tabs that
 * each show a count. Choosing a tab, submitting or clearing a search, and pull-to-refresh all go
 * through loadNewPage. It requests the tab counts, resets the adapter to page 1, then fetches the
 * list. The adapter's page number is the shared paging cursor: loadData builds its request from it
 * and advances it only after a non-empty page arrives, so load-more continues from there. strKey
 * and expressState carry the current search text and status filter into every list request.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.ExpressTrackAdapter;
import com.allatro.huimaimai.model.ExpressTrackCountData;
import com.allatro.huimaimai.model.ExpressTrackData;
import com.allatro.huimaimai.model.PutExpressTrackData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ExpressTrackActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;
    String strKey = "";
    private RecyclerView recyclerView;
    private ExpressTrackAdapter adapter;

    private EditText editSearch;
    private View imgClose;
    SmartRefreshLayout smartRefreshLayout;

    private LinearLayout[] tabLayouts;
    private TextView[] tabTexts;
    private TextView[] tabCountTexts;
    private String expressState = "";//全部("")，运输中("1") ,派件中("2")，已签收("3")，退回("4")，异常("5")
    private int curTab = 0;
    private final String[] tabTitles = { "全部", "运输中", "派件中", "已签收", "退回", "异常" };
    /**
     * Indexed in step with tabTitles and the view arrays filled in initTabs; selectTab copies the
     * entry at the chosen index into expressState, so tab 3 sends "3" and tab 0 sends "", and it
     * uses this array's length to reject bad indexes.
     */
    private final String[] tabStates = { "", "1", "2", "3", "4", "5" };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_track);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        initView();
        initTabs();
        // Must follow initTabs because selectTab styles the tab views; it also triggers the first
        // load with the unfiltered tab.
        selectTab(0);
    }

    private void initView() {
        editSearch = findViewById(R.id.editSearch);
        imgClose = findViewById(R.id.imgClose);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        recyclerView = findViewById(R.id.recyclerViewExpress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpressTrackAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // The keyboard's search action is routed through onClick with the search layout, so it
        // gets the same empty-text check and reload as tapping that layout; returning false leaves
        // the editor's default handling in place.
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ExpressTrackActivity.this.onClick(findViewById(R.id.layoutSearch));
            }
            return false;
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Guards against the clear button being absent from the layout; otherwise it is
                // shown only while the field has text.
                if (imgClose == null) return;
                if (s == null || s.length() <= 0) {
                    imgClose.setVisibility(View.GONE);
                } else {
                    imgClose.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // Pull-to-refresh clears the no-more-data flag so load-more works again, then reloads from
        // page 1; finishRefresh runs at once rather than when the response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadNewPage();
            refreshLayout.finishRefresh();
        });
        // Load-more requests the adapter's current page, which loadData already advanced after the
        // previous non-empty response.
        smartRefreshLayout.setOnLoadMoreListener(v -> loadData());
    }

    private void initTabs() {
        tabLayouts = new LinearLayout[6];
        tabTexts = new TextView[6];
        tabCountTexts = new TextView[6];

        tabLayouts[0] = (LinearLayout)findViewById(R.id.layoutTabAll);
        tabLayouts[1] = (LinearLayout)findViewById(R.id.layoutTabTransporting);
        tabLayouts[2] = (LinearLayout)findViewById(R.id.layoutTabDispatching);
        tabLayouts[3] = (LinearLayout)findViewById(R.id.layoutTabSigned);
        tabLayouts[4] = (LinearLayout)findViewById(R.id.layoutTabReturned);
        tabLayouts[5] = (LinearLayout)findViewById(R.id.layoutTabException);

        tabTexts[0] = (TextView)findViewById(R.id.txtTabAll);
        tabTexts[1] = (TextView)findViewById(R.id.txtTabTransporting);
        tabTexts[2] = (TextView)findViewById(R.id.txtTabDispatching);
        tabTexts[3] = (TextView)findViewById(R.id.txtTabSigned);
        tabTexts[4] = (TextView)findViewById(R.id.txtTabReturned);
        tabTexts[5] = (TextView)findViewById(R.id.txtTabException);

        tabCountTexts[0] = (TextView)findViewById(R.id.txtTabAllCount);
        tabCountTexts[1] = (TextView)findViewById(R.id.txtTabTransportingCount);
        tabCountTexts[2] = (TextView)findViewById(R.id.txtTabDispatchingCount);
        tabCountTexts[3] = (TextView)findViewById(R.id.txtTabSignedCount);
        tabCountTexts[4] = (TextView)findViewById(R.id.txtTabReturnedCount);
        tabCountTexts[5] = (TextView)findViewById(R.id.txtTabExceptionCount);

        // Counts read 0 until the loadTotalCount response fills them in.
        for (int i = 0; i < tabCountTexts.length; i++) {
            tabCountTexts[i].setText("0");
        }

        for (int i = 0; i < tabLayouts.length; i++) {
            // Copied into a per-iteration local so each listener captures its own tab number
            // rather than the loop variable.
            int index = i;
            tabLayouts[i].setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutSearch:
                // Whitespace-only input counts as empty, and strKey is left unchanged so the
                // current list stays as it is.
                if (TextUtils.isEmpty(editSearch.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                } else {
                    UiUtils.keyboardGone(v);
                    strKey = editSearch.getText().toString().trim();
                    loadNewPage();
                }
                break;
            // Clearing resets the keyword to empty and reloads page 1 of the current tab.
            case R.id.imgClose:
                editSearch.setText("");
                v.setVisibility(View.GONE);
                UiUtils.keyboardGone(v);
                strKey = "";
                loadNewPage();
                break;
            default:
                break;
        }
    }

    private void selectTab(int index) {
        // Out-of-range indexes are ignored, leaving the current tab and filter unchanged.
        if(index < 0 || index >= tabStates.length) return;
        curTab = index;
        expressState = tabStates[curTab];

        for (int i = 0; i < tabLayouts.length; i++) {
            boolean isSelTab = (i == index);
            tabTexts[i].setText(tabTitles[i]);
            tabTexts[i].setTextColor(Color.parseColor(isSelTab ? "#F2781A" : "#666666"));
            tabTexts[i].setTextSize(isSelTab ? 13 : 12);
            tabTexts[i].getPaint().setFakeBoldText(isSelTab);
            tabCountTexts[i].setTextColor(Color.parseColor(isSelTab ? "#F2781A" : "#666666"));
            tabCountTexts[i].setTextSize(isSelTab ? 13 : 12);
            tabCountTexts[i].getPaint().setFakeBoldText(isSelTab);
            // Only the first child of each tab layout gets the selected or normal background.
            tabLayouts[i].getChildAt(0).setBackgroundResource(isSelTab ? R.drawable.shape_express_tab_selected : R.drawable.shape_express_tab_normal);
        }
        loadNewPage();
    }

    /**
     * Counts are requested with the keyword but no status, so every tab count reflects the search
     * across all statuses; the page is reset to 1 before loadData so that call takes its
     * first-page branch.
     */
    private void loadNewPage() {
        loadTotalCount();
        adapter.setPage(1);
        loadData();
    }

    private void loadData() {
        // The empty-state view is hidden at the start of every request and shown again only when a
        // first page comes back empty.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // Captured before the request, because the adapter's page may change before the callback
        // runs.
        final boolean isFirstPage = (adapter.getPage() == 1);
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", adapter.getPage());
        map.put("pageSize", "20");
        PutExpressTrackData data = new PutExpressTrackData(strKey, expressState);
        map.put("data", data);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetOrderExpressList, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if(object.optString("code", "").equals("1")) {
                        JSONObject pageData = object.getJSONObject("pagedData");
                        Gson gson  = new Gson();
                        ArrayList<ExpressTrackData> datas = gson.fromJson(pageData.getString("data"), new TypeToken<ArrayList<ExpressTrackData>>(){}.getType());
                        // On an empty result the page is not advanced; on the first page the list
                        // is also cleared and the empty view shown, and on any page the layout is
                        // marked as having no more data.
                        if (datas == null || datas.size() == 0) {
                            if(isFirstPage) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        } else {
                            if(isFirstPage) {
                                adapter.setDatas(datas);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            } else {
                                // Appends after the existing rows, e.g. with 20 rows loaded and 20
                                // new ones, positions 20 to 39 are reported as inserted.
                                int positions = adapter.getDatas().size();
                                adapter.getDatas().addAll(datas);
                                adapter.notifyItemRangeInserted(positions, datas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // Advanced only here, so an empty page, a server error or a parse
                            // failure makes the next load-more repeat the same page.
                            adapter.setPage(adapter.getPage() + 1);
                        }
                    } else {
                        // A code other than "1" shows the server's message and leaves the list and
                        // page unchanged.
                        UiUtils.toast(context,object.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());;
                }finally {
                    // Ends the load-more spinner whether parsing succeeded, the server returned an
                    // error code, or an exception was logged.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        });
        httpUtils.enqueueJson(map, 2);
    }

    /**
     * Fetches the per-status counts for the current keyword and writes them to the tabs in fixed
     * order: total to tab 0, then the LogisticsStatus 107, 5, 3, 64 and 2 fields to tabs 1 through
     * 5. A failed or unparsable response leaves the previous counts on screen.
     */
    private void loadTotalCount() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", "999");
        PutExpressTrackData data = new PutExpressTrackData(strKey, "");
        map.put("data", data);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetOrderExpressNewTotal, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if(object.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        ExpressTrackCountData data = gson.fromJson(object.getString("data"), new TypeToken<ExpressTrackCountData>(){}.getType());
                        if (data != null) {
                            tabCountTexts[0].setText(String.valueOf(data.getTotal()));
                            tabCountTexts[1].setText(String.valueOf(data.getLogisticsStatus107()));
                            tabCountTexts[2].setText(String.valueOf(data.getLogisticsStatus5()));
                            tabCountTexts[3].setText(String.valueOf(data.getLogisticsStatus3()));
                            tabCountTexts[4].setText(String.valueOf(data.getLogisticsStatus64()));
                            tabCountTexts[5].setText(String.valueOf(data.getLogisticsStatus2()));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());;
                }
            }

            @Override
            public void getError() {
            }
        });
        httpUtils.enqueueJson(map, 2);
    }
}
