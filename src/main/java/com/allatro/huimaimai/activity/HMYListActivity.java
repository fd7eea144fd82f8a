/*
 * Lists a user's applications for one of three compensation services, chosen by typeList, under
 * two tabs chosen by typeTab, with keyword search and paging through pull-to-refresh. onCreate
 * reads the service type and an optional prefill from the intent, builds the adapter, and starts
 * the first load by simulating a tab click. Tab selection, search, clear and refresh all reset the
 * adapter page to 1 before calling loadData, while load-more keeps the current page. loadData
 * picks the endpoint from typeList and typeTab and sends the page, the size and the search key. It
 * then replaces or appends adapter rows and advances the page after each non-empty result.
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
import com.allatro.huimaimai.adapter.HMYListAdapter;
import com.allatro.huimaimai.model.HMYH5Data;
import com.allatro.huimaimai.model.HMYListData;
import com.allatro.huimaimai.model.Put08Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsHMYDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HMYListActivity extends BaseActivity implements View.OnClickListener {
    Context context=this;

    EditText editText;
    View imgClose;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;

    HMYListAdapter adapter;

    /**
     * The search key is sent with every request; it changes only on a search, on a clear, or from
     * the intent prefill, so typing alone does not filter the list.
     */
    String strKey="";

    int typeList=1;//01贵就返 02慢就赔 03远就补
    HMYH5Data hmyH5Data;

    GoodsHMYDialog goodsHMYDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hmy_list);
        // Defaults to 0 when the extra is absent; loadData and the rules dialog handle only 1 to
        // 3, so 0 leaves the endpoint and the rules label empty.
        typeList=getIntent().getIntExtra("typeList",0);

        MethodUtils.setStatusBarStyle(this,"#ffffff",true);

        editText=findViewById(R.id.editText);
        imgClose=findViewById(R.id.imgClose);
        smartRefreshLayout=findViewById(R.id.smartRefreshLayout);
        recyclerView=findViewById(R.id.recyclerView);

        hmyH5Data=(HMYH5Data) getIntent().getSerializableExtra("hmyH5Data");
        // The prefill overrides the intent type, opens tab 2 when isIsRecord is true, and seeds
        // the search key with the order code, so the first load is already filtered.
        if (hmyH5Data!=null){
            typeList=hmyH5Data.getType();
            typeTab=hmyH5Data.isIsRecord()?2:1;
            editText.setText(hmyH5Data.getOrderCode());
            strKey=editText.getText().toString().trim();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter receives the type and tab here, and again through setDatas with each first
        // page.
        adapter=new HMYListAdapter(context,new ArrayList<>(),typeList,typeTab);
        recyclerView.setAdapter(adapter);


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard search action reuses the search button path; returning false
                    // lets the default IME handling continue.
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
                // The clear icon shows whenever the field holds any text and hides when it is
                // empty.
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

        CommonUtils.setRefreshStyleWithIndex(context,smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.setPage(1);
            loadData();
            // finishRefresh is called right after the request is queued, so the refresh indicator
            // stops before the response arrives.
            refreshLayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout ->{
            // Load-more uses the page already stored in the adapter, which loadData advances after
            // each non-empty result.
            loadData();
        });

        // The initial load happens here: the simulated tab click runs selectTab, which resets the
        // page and calls loadData.
        if (typeTab==1){
            onClick(findViewById(R.id.layoutTab01));
        }else{
            onClick(findViewById(R.id.layoutTab02));
        }

    }

    void selectTab(TextView txtTab,View tabLine,int type){
        // Both tabs are first reset to grey 15sp regular text with hidden underlines, and then the
        // chosen tab is highlighted, so the previous selection never needs to be known.
        typeTab=type;
        ((TextView)findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#777777"));
        ((TextView)findViewById(R.id.txtTab01)).setTextSize(15);
        ((TextView)findViewById(R.id.txtTab01)).getPaint().setFakeBoldText(false);
        (findViewById(R.id.viewTabLine01)).setVisibility(View.INVISIBLE);

        ((TextView)findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#777777"));
        ((TextView)findViewById(R.id.txtTab02)).setTextSize(15);
        ((TextView)findViewById(R.id.txtTab02)).getPaint().setFakeBoldText(false);
        (findViewById(R.id.viewTabLine02)).setVisibility(View.INVISIBLE);


        txtTab.setTextColor(Color.parseColor("#222222"));
        txtTab.setTextSize(16);
        txtTab.getPaint().setFakeBoldText(true);
        tabLine.setVisibility(View.VISIBLE);


        // Only tab 1 shows the search tip; tab 2's hint adds the application number as a
        // searchable field.
        switch (typeTab) {
            case 1:
                (findViewById(R.id.txtSearchTips)).setVisibility(View.VISIBLE);
                ((EditText)findViewById(R.id.editText)).setHint("订单号/商品名称");
                break;

            case 2:
                (findViewById(R.id.txtSearchTips)).setVisibility(View.GONE);
                ((EditText)findViewById(R.id.editText)).setHint("订单号/商品名称/申请单号");
                break;

        }

        adapter.setPage(1);
        loadData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layoutSearch:
                // An empty or blank query is rejected with a toast and leaves strKey and the list
                // unchanged.
                if (TextUtils.isEmpty(editText.getText().toString().trim())){
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }

                UiUtils.keyboardGone(view);
                strKey = editText.getText().toString().trim();
                adapter.setPage(1);
                loadData();

                break;

            case R.id.imgClose:
                editText.setText("");
                view.setVisibility(View.GONE);
                UiUtils.keyboardGone(view);
                // Clearing sets the key to empty and reloads from page 1, which shows the
                // unfiltered list.
                strKey = "";
                adapter.setPage(1);
                loadData();
                break;


        case R.id.layoutTab01:
                selectTab((TextView)findViewById(R.id.txtTab01),(findViewById(R.id.viewTabLine01)),1);
                break;

        case R.id.layoutTab02:
                selectTab((TextView)findViewById(R.id.txtTab02),(findViewById(R.id.viewTabLine02)),2);
                break;

        case R.id.txtGZ:
                // The rules dialog is created once and reused; each click initialises it again
                // with the label for the current service type.
                if (goodsHMYDialog==null){
                    goodsHMYDialog=new GoodsHMYDialog(context);
                }

                String strType="";
                switch (typeList) {
                    case 1:
                        strType="贵就返";
                        break;
                    case 2:
                        strType="慢就赔";
                        break;
                    case 3:
                        strType="远就补";
                        break;
                }

                goodsHMYDialog.init(strType,null);
                break;

        }
    }

    /**
     * Field initializers run at construction, before onCreate, so typeTab starts at 1 unless the
     * intent prefill changes it.
     */
    int typeTab=1;

    //请求列表数据
    private void loadData() {

        // The empty-state view is hidden before each request and shown again only when a first
        // page comes back empty.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        String strUrl="";
        // Each of the three service types sets its title and picks one of two endpoints by tab:
        // the GetReturnFor list for tab 1 and the GetApplyReturnFor list for tab 2.
        switch (typeList) {
            case 1:
                ((TextView)findViewById(R.id.txtTitle)).setText("贵就返服务");
                strUrl=(typeTab==1)?PersonalAccessor.GetReturnForExpensiveApplyList:PersonalAccessor.GetApplyReturnForExpensiveApplyList;
                break;

            case 2:
                ((TextView)findViewById(R.id.txtTitle)).setText("慢就赔服务");
                strUrl=(typeTab==1)?PersonalAccessor.GetReturnForLateApplyList:PersonalAccessor.GetApplyReturnForLateApplyList;

                break;

            case 3:
                ((TextView)findViewById(R.id.txtTitle)).setText("远就补服务");
                strUrl=(typeTab==1)?PersonalAccessor.GetReturnForFarApplyList:PersonalAccessor.GetApplyReturnForFarApplyList;
                break;
        }


        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", adapter.getPage());
        // A page holds up to 30 rows, and the page index comes from the adapter so that it follows
        // what has already been shown.
        map.put("pageSize", 30);
        map.put("action", 1);

        map.put("data", new Put08Data(UserUtil.getUserSN_R(context), strKey));

        new HttpUtils(context, strUrl, null,  new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {

                        // Rows are read from pagedData.data, a JSON string that Gson parses into
                        // HMYListData objects; a missing key throws, and the exception is only
                        // logged.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("pagedData");
                        ArrayList<HMYListData> datas = (new Gson()).fromJson(jsonObject1.getString("data"),
                                new TypeToken<ArrayList<HMYListData>>() {
                                }.getType());

                        if (datas != null && datas.size() != 0) {
                            // Page 1 replaces all rows and passes the current type and tab, so the
                            // adapter matches the tab that was just selected.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(datas,typeList,typeTab);

                                adapter.notifyDataSetChanged();
                            } else {
                                // Later pages are appended after the existing rows: with 30 rows
                                // shown and 30 new ones, the insert starts at position 30 with a
                                // count of 30.
                                int positionStart = adapter.getDatas().size();
                                adapter.getDatas().addAll(datas);

                                adapter.notifyItemRangeInserted(positionStart, datas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // Because the page advances only after a non-empty result, the next
                            // load-more asks for the following page; if page 1 succeeds, load-more
                            // then requests page 2.
                            adapter.setPage(adapter.getPage() + 1);

                        } else {
                            // An empty first page clears the list and shows the empty state; on
                            // later pages the existing rows stay and only the no-more-data state
                            // is set.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>(),typeList,typeTab);
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // finishLoadMore runs on every successful callback, including a code other
                    // than "1" and parse errors, so the load-more indicator stops in each case.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A failed request ends load-more with a failure flag and leaves the page
                // unchanged, so the next attempt loads the same page.
                smartRefreshLayout.finishLoadMore(false);

            }
        }).enqueueJson(map, 2);
    }
}
