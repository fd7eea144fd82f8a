/*
 * Lets the user search a paginated list of goods, pick one or several, and send the choice back
 * through the event bus before closing. onCreate wires the views, the refresh and load-more
 * listeners and a callback that updates the selection count and bottom buttons, then starts
 * loading through updateGoodsListData. That request only triggers loadGoodsData, which fetches one
 * page of 20 items using the page counter held by the adapter and the current search key. The
 * intent extra isSelectOneGoods picks the bottom bar, and when it is false loadGoodsData caps the
 * number of selectable items at 6.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.allatro.huimaimai.adapter.SaleShareSelectGoodsAdapter;
import com.allatro.huimaimai.model.SaleGoodsArrayListDatas;
import com.allatro.huimaimai.model.SaleGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaleShareSelectGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound to this activity and passed to the adapter, HTTP helper and toast calls.
     */
    Context context = SaleShareSelectGoodsActivity.this;

    EditText editSearch;
    View imgClose;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    SaleShareSelectGoodsAdapter adapter;
    /**
     * An empty key means loadGoodsData sends no proName filter, so the full list is loaded.
     */
    String strSearchKey = "";
    /**
     * Defaults to single selection; onCreate replaces it with the intent extra, which also
     * defaults to true.
     */
    boolean isSelectOneGoods = true;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_share_select_goods);
        isSelectOneGoods = getIntent().getBooleanExtra("isSelectOneGoods", true);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        editSearch = findViewById(R.id.editSearch);
        imgClose = findViewById(R.id.imgClose);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty adapter so getPage and setPage work before the first response
        // arrives; a page-1 response later swaps in a new adapter.
        adapter = new SaleShareSelectGoodsAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh resets the page to 1 and finishes the refresh at once, without
            // waiting for the response.
            adapter.setPage(1); loadGoodsData(); refreshLayout.finishRefresh();
        });
        // Load-more requests whatever page the adapter holds, which loadGoodsData advances after
        // each non-empty page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadGoodsData());
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has text.
                if (s != null && s.length() > 0) imgClose.setVisibility(View.VISIBLE);
                else imgClose.setVisibility(View.GONE);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action reuses the txtSearch click branch; returning false
                // leaves the default editor handling in place.
                if(actionId==EditorInfo.IME_ACTION_SEARCH) {
                    onClick(SaleShareSelectGoodsActivity.this.findViewById(R.id.txtSearch));
                }
                return false;
            }
        });

        setEventListener(new EventListener() {
            @Override
            public void callback(Object o) {
                // Only the exact string triggers the update; the count comes from the adapter's
                // current selection.
                if(o instanceof String && String.valueOf(o).equals("SaleShareSelectGoodsAdapter_onClick")){
                    if(adapter!=null){
                        int iCount=adapter.getSelectedDatas().size();
                        ((TextView)findViewById(R.id.txtSelectCount)).setText("已选"+iCount+"个商品");
                        // With 0 selected, both buttons become unclickable and grey; with 3
                        // selected, the label reads 已选3个商品 and both turn clickable and orange.
                        // onClick still checks the selection size itself.
                        if(iCount==0){
                            findViewById(R.id.txtBottom01).setClickable(false);
                            findViewById(R.id.txtBottom02).setClickable(false);
                            findViewById(R.id.txtBottom01).setBackgroundResource(R.drawable.bg_sssg_btn_grey);
                            findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_sssg_btn_grey);
                            ((TextView)findViewById(R.id.txtBottom01)).setTextColor(Color.parseColor("#999999"));
                            ((TextView)findViewById(R.id.txtBottom02)).setTextColor(Color.parseColor("#999999"));
                        }else{
                            findViewById(R.id.txtBottom01).setClickable(true);
                            findViewById(R.id.txtBottom02).setClickable(true);
                            findViewById(R.id.txtBottom01).setBackgroundResource(R.drawable.bg_btn_orange_gradation);
                            findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_btn_orange_gradation);
                            ((TextView)findViewById(R.id.txtBottom01)).setTextColor(Color.parseColor("#ffffff"));
                            ((TextView)findViewById(R.id.txtBottom02)).setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                }
            }
        });
        // Single mode shows layoutBottom01, whose txtBottom01 posts one item; multi mode shows
        // layoutBottom02, whose txtBottom02 posts the whole list.
        if(isSelectOneGoods) {
            findViewById(R.id.layoutBottom01).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutBottom02).setVisibility(View.GONE);
        }else {
            findViewById(R.id.layoutBottom01).setVisibility(View.GONE);
            findViewById(R.id.layoutBottom02).setVisibility(View.VISIBLE);
        }
        updateGoodsListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:       finish(); break;
            // Clearing the search also clears the key and resets to page 1, so the unfiltered list
            // reloads.
            case R.id.imgClose:
                editSearch.setText("");
                v.setVisibility(View.GONE);
                strSearchKey ="";
                adapter.setPage(1);
                loadGoodsData();
                UiUtils.keyboardGone(v);
                break;
            case R.id.txtBottom01:
                if(adapter != null && adapter.getSelectedDatas().size() > 0) {
                    // Only the first selected item is posted, even if more are selected.
                    EventBusUtils.post(adapter.getSelectedDatas().get(0));
                    finish();
                }
                break;
            case R.id.txtBottom02:
                if(adapter != null && adapter.getSelectedDatas().size() > 0) {
                    // The whole selection is wrapped in one object and posted as a single event.
                    EventBusUtils.post(new SaleGoodsArrayListDatas(adapter.getSelectedDatas()));
                    finish();
                }
                break;
            case R.id.txtSearch:
                String strCont = editSearch.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and returns, leaving the previous
                // key and the list as they were.
                if (TextUtils.isEmpty(strCont)) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                strSearchKey = strCont;
                adapter.setPage(1);
                loadGoodsData();
                UiUtils.keyboardGone(v);
                break;
        }
    }

    /**
     * Sends one request flagged IsSellingArtifact and ignores its body. loadGoodsData runs only on
     * success, so if this call fails, nothing is loaded.
     */
    private void updateGoodsListData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("IsSellingArtifact", "1");
        new HttpUtils(context, PersonalAccessor.ClubQwyxGoodsOnStoreAll, "正在加载数据，请稍等", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                loadGoodsData();
            }
            @Override
            public void getError() {

            }
        }).enqueueJson(params,2);
    }

    /**
     * Requests page adapter.getPage() with 20 items per page and the fixed filter values, adding
     * proName only when a search key is set.
     */
    private void loadGoodsData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("pageIndex", String.valueOf(adapter.getPage()));
        params.put("pageSize", "20");
        params.put("clubQwyxGoodsStatus", "-1");
        params.put("isCommission", "0");
        params.put("isProPrice", "0");
        params.put("isQwyxGoods", "0");
        params.put("isProCount", "0");
        params.put("orderType", "0");
        if (!TextUtils.isEmpty(strSearchKey)) params.put("proName", strSearchKey);
        new HttpUtils(context, PersonalAccessor.QueryQwyxGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jsonResult = new JSONObject(data);
                    // Only code "1" is handled; any other code leaves the list unchanged and only
                    // runs the finally block.
                    if (jsonResult.optString("code", "").equals("1")) {
                        // Parses the string under pagedData.data into a list; an empty or null
                        // result goes to the no-data branch.
                        ArrayList<SaleGoodsData> arrayLists = new Gson().fromJson(jsonResult.getJSONObject("pagedData").optString("data", ""), new TypeToken<ArrayList<SaleGoodsData>>() {}.getType());
                        if(arrayLists!=null&&arrayLists.size()!=0){
                            // Page 1 replaces the adapter, which drops any earlier selection;
                            // later click callbacks read the new adapter through the field.
                            if (adapter.getPage() == 1) {
                                adapter = new SaleShareSelectGoodsAdapter(context, arrayLists);
                                recyclerView.setAdapter(adapter);
                            } else {
                                // Appends after the current items: with 20 shown and 20 returned
                                // for page 2, 20 items are inserted at position 20 and the page
                                // becomes 3.
                                int positionStart = adapter.getDatas().size();
                                adapter.getDatas().addAll(arrayLists);
                                adapter.notifyItemRangeInserted(positionStart, arrayLists.size());
                            }
                            // A non-empty page re-enables load-more, in case an earlier empty page
                            // turned it off.
                            smartRefreshLayout.setNoMoreData(false);
                            adapter.setPage(adapter.getPage() + 1);
                        }else{
                            // An empty page 1, such as a search with no match, clears the list; an
                            // empty later page keeps what is shown and only stops further loading.
                            if (adapter.getPage() == 1) {
                                adapter.getDatas().clear();
                                adapter.notifyDataSetChanged();
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) { LogUtils.show(e.toString()); } finally {
                    // Ends the load-more spinner after every handled response, whatever its code.
                    smartRefreshLayout.finishLoadMore();
                    // In multi-select mode the limit of 6 is set again after each response, so it
                    // also applies to an adapter created for page 1.
                    if(adapter!=null&&!isSelectOneGoods){ adapter.setCanSelectNum(6); }
                }
            }
            @Override
            public void getError() { smartRefreshLayout.finishLoadMore(false); }
        }).enqueueJson(params,2);
    }

}
