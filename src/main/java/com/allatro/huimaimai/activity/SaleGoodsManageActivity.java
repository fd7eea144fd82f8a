/*
 * Lists the club's goods in a paged RecyclerView, filtered by the selected tab, a search keyword,
 * and category codes and shelf status taken from a condition panel. Tab clicks, search, clear,
 * filter submit, pull-to-refresh and the adapter's event each write the shared filter fields,
 * reset the adapter page to 1 and call loadGoodsData; load-more calls it without resetting. On
 * start, updateGoodsListData sends one request and then simulates a click on the first tab, which
 * runs the first list load. The adapter's page counter is the only pagination state: it advances
 * after every non-empty page, and a page-1 response replaces the adapter.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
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
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SaleGoodsManageAdapter;
import com.allatro.huimaimai.model.SaleGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.MyConditionLayout;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class SaleGoodsManageActivity extends BaseActivity implements View.OnClickListener
{
    Context context = this;
    EditText editSearch;
    View imgClose;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    SaleGoodsManageAdapter adapter;
    MyConditionLayout myConditionLayout;

    String strSearchKey = "";
    int tabCurrent = 1; //1营销商品，2营销价商品，3趣味营销商品
    /**
     * Flipped between 0 and 1 by tabReset on every tab click and sent as orderType; it also picks
     * the up or down arrow on the selected tab.
     */
    int sortType = 0;
    int isCommission = 0;//1是营销商品，否则为0
    int isProPrice = 0;//1是营销价商品，否则为0
    int isQwyxGoods = 0;//1是趣味营销商品，否则为0
    int clubQwyxGoodsStatus = 1;//0下架，1上架

    String codeLevel1 = "";//一级类目
    String codeLevel2 = "";//二级类目
    String codeLevel3 = "";//三级类目

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_goods_manage);

        MethodUtils.setStatusBarStyle(this,"#FDC400",false);

        editSearch = (EditText) findViewById(R.id.editSearch);
        imgClose = findViewById(R.id.imgClose);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        myConditionLayout = (MyConditionLayout) findViewById(R.id.myConditionLayout);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with an empty adapter because loadGoodsData reads the page number from the
        // adapter before any data has arrived.
        adapter = new SaleGoodsManageAdapter(context,new ArrayList<SaleGoodsData>());
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context,smartRefreshLayout);
        smartRefreshLayout.setOnRefreshListener(refreshLayout ->
        {
            // Resetting to page 1 makes the response replace the list. finishRefresh runs at once,
            // not when the request returns.
            adapter.setPage(1);
            loadGoodsData();
            refreshLayout.finishRefresh();
        });
        // Load-more keeps the current page counter, which the last non-empty response already
        // advanced to the next page.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadGoodsData());

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the box holds text.
                if (s != null && s.length() > 0)
                {
                    imgClose.setVisibility(View.VISIBLE);
                }
                else
                {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard's search key goes through the same handler as tapping txtSearch.
                // Returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(findViewById(R.id.txtSearch));
                }
                return false;
            }
        });

        myConditionLayout.setSubmitListener(new MyConditionLayout.SubmitListener() {
            @Override
            public void callback()
            {
                // Copies the panel's selections into the fields loadGoodsData reads, then reloads
                // from page 1.
                clubQwyxGoodsStatus = myConditionLayout.getClubQwyxGoodsStatus();

                codeLevel1 = myConditionLayout.getCodeLevel1();
                codeLevel2 = myConditionLayout.getCodeLevel2();
                codeLevel3 = myConditionLayout.getCodeLevel3();

                adapter.setPage(1);
                loadGoodsData();
            }
        });
        setEventListener(new EventListener() {
            @Override
            public void callback(Object data) {
                // Only the string "SaleGoodsManageAdapter" triggers a reload from page 1; any
                // other payload is ignored.
                if (data instanceof String)
                {
                    if (data.equals("SaleGoodsManageAdapter"))
                    {
                        adapter.setPage(1);
                        loadGoodsData();
                    }
                }
            }
        });

        // The list is not loaded here directly; the callbacks of this request click tab 1, which
        // starts the first load.
        updateGoodsListData();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.imgClose:
                // Clearing also empties strSearchKey, so the next query omits proName.
                editSearch.setText("");
                v.setVisibility(View.GONE);
                strSearchKey = "";
                adapter.setPage(1);
                loadGoodsData();
                UiUtils.keyboardGone(v);
                break;
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtSearch:
                String key = editSearch.getText().toString().trim();
                // A keyword that is empty after trimming shows a toast and sends no request.
                if (TextUtils.isEmpty(key))
                {
                    UiUtils.toast(context,"搜索内容不能为空");
                    return;
                }
                strSearchKey = key;
                adapter.setPage(1);
                loadGoodsData();
                UiUtils.keyboardGone(v);
                break;
            case R.id.layoutTab01:
                // tabReset clears all three flags before the case sets one, so after any tab click
                // exactly one flag is 1. Tapping the same tab again flips the order. For example,
                // the startup click on tab 1 turns sortType from 0 to 1 (down arrow), and a second
                // tap turns it back to 0 (up arrow).
                tabReset(R.id.txtTab01,R.id.viewTab01,R.id.imgTab01);
                tabCurrent = 1;
                isCommission = 1;
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.layoutTab02:
                tabReset(R.id.txtTab02,R.id.viewTab02,R.id.imgTab02);
                tabCurrent = 2;
                isProPrice = 1;
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.layoutTab03:
                tabReset(R.id.txtTab03,R.id.viewTab03,R.id.imgTab03);
                tabCurrent = 3;
                isQwyxGoods = 1;
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.layoutTab04:
                // This tab only shows the condition panel; the reload happens in the panel's
                // submit callback.
                myConditionLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Clears the three tab flags and flips sortType, whichever tab is clicked, so switching tabs
     * also reverses the order. It then restyles all three tabs as unselected and highlights the
     * given text, indicator and icon ids. The caller must set its own flag after this call.
     */
    void tabReset(int txt, int view, int img)
    {
        isCommission = 0;
        isProPrice = 0;
        isQwyxGoods = 0;

        sortType = sortType == 0 ? 1 : 0;

        ((TextView)findViewById(R.id.txtTab01)).setTextSize(15);
        ((TextView)findViewById(R.id.txtTab02)).setTextSize(15);
        ((TextView)findViewById(R.id.txtTab03)).setTextSize(15);
        ((TextView)findViewById(R.id.txtTab01)).getPaint().setFakeBoldText(false);
        ((TextView)findViewById(R.id.txtTab02)).getPaint().setFakeBoldText(false);
        ((TextView)findViewById(R.id.txtTab03)).getPaint().setFakeBoldText(false);
        // INVISIBLE rather than GONE keeps each tab's layout space when its indicator is hidden.
        findViewById(R.id.viewTab01).setVisibility(View.INVISIBLE);
        findViewById(R.id.viewTab02).setVisibility(View.INVISIBLE);
        findViewById(R.id.viewTab03).setVisibility(View.INVISIBLE);
        ((ImageView)findViewById(R.id.imgTab01)).setImageResource(R.drawable.icon_px);
        ((ImageView)findViewById(R.id.imgTab02)).setImageResource(R.drawable.icon_px);
        ((ImageView)findViewById(R.id.imgTab03)).setImageResource(R.drawable.icon_px);

        ((TextView)findViewById(txt)).setTextSize(16);
        ((TextView)findViewById(txt)).getPaint().setFakeBoldText(true);
        findViewById(view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(img)).setImageResource(sortType == 0 ? R.drawable.icon_px_up : R.drawable.icon_px_down);
    }

    /**
     * Posts the club SN with IsSellingArtifact=1 and ignores the response body. Success and error
     * both click tab 1, so the first list load always waits for this request to finish.
     */
    private void updateGoodsListData()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("IsSellingArtifact", "1");
        new HttpUtils(context, PersonalAccessor.ClubQwyxGoodsOnStoreAll, "正在加载数据，请稍等", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                onClick(findViewById(R.id.layoutTab01));
            }

            @Override
            public void getError() {
                onClick(findViewById(R.id.layoutTab01));
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Builds the query from the shared filter fields, with a fixed page size of 20. Category codes
     * and the keyword are sent only when non-empty, so cleared filters are left out of the request
     * rather than sent blank.
     */
    private void loadGoodsData()
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("clubSN", UserUtil.getUserSN_R(context));
        params.put("pageIndex", String.valueOf(adapter.getPage()));
        params.put("pageSize", String.valueOf(20));

        params.put("isCommission", String.valueOf(isCommission));
        params.put("isProPrice", String.valueOf(isProPrice));
        params.put("isQwyxGoods", String.valueOf(isQwyxGoods));

        params.put("orderType", String.valueOf(sortType));
        params.put("clubQwyxGoodsStatus", String.valueOf(clubQwyxGoodsStatus));

        if (!TextUtils.isEmpty(codeLevel1)) params.put("codeLevel1", codeLevel1);
        if (!TextUtils.isEmpty(codeLevel2)) params.put("codeLevel2", codeLevel2);
        if (!TextUtils.isEmpty(codeLevel3)) params.put("codeLevel3", codeLevel3);

        if (!TextUtils.isEmpty(strSearchKey)) params.put("proName", strSearchKey);

        HttpUtils h = new HttpUtils(context, PersonalAccessor.QueryQwyxGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String code = jsonObj.optString("code", "");
                    // Only code "1" is handled. Other codes leave the list unchanged, and the
                    // finally block still ends the load-more spinner.
                    if (code.equals("1")) {
                        JSONObject objData = jsonObj.getJSONObject("pagedData");
                        ArrayList<SaleGoodsData> temp = new Gson().fromJson(objData.optString("data", ""),
                                new TypeToken<ArrayList<SaleGoodsData>>() {
                                }.getType());
                        if (temp != null && temp.size() != 0)
                        {
                            // Page 1 installs a new adapter around the returned list. Later pages
                            // append to the existing data and notify only the inserted range. For
                            // example, 20 shown items plus 20 new ones give
                            // notifyItemRangeInserted(20, 20).
                            if (adapter.getPage() == 1)
                            {
                                adapter = new SaleGoodsManageAdapter(context,temp);
                                recyclerView.setAdapter(adapter);
                            }
                            else
                            {
                                int count = adapter.getDatas().size();
                                adapter.getDatas().addAll(temp);
                                adapter.notifyItemRangeInserted(count, temp.size());
                            }
                            // Any non-empty page re-enables load-more and advances the counter,
                            // even a page shorter than 20.
                            smartRefreshLayout.setNoMoreData(false);
                            adapter.setPage(adapter.getPage() + 1);
                        }
                        else
                        {
                            // An empty page 1 clears the list with an empty adapter. In every
                            // empty case load-more is closed with no-more-data, a toast is shown
                            // and the page counter stays put.
                            if (adapter.getPage() == 1)
                            {
                                adapter = new SaleGoodsManageAdapter(context,new ArrayList<SaleGoodsData>());
                                recyclerView.setAdapter(adapter);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged. The finally block ends the load-more spinner
                    // on every path through the success callback.
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            // On a request error the list and page are left as they were; load-more is finished.
            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();

            }
        });
        h.enqueueJson(params, 2);
    }
}
