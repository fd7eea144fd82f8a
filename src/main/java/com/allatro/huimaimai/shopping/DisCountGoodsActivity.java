/*
 * Shows a paged, searchable list of goods for the carrier id passed as the "CrrID" extra and
 * reuses SearchListAdapter for the rows. onCreate wires the views and the pull-to-refresh layout,
 * then initData either shows a no-data state or sends the first request. Each request posts a
 * PutSearch with area, stock and app flags, the typed key and the carrier id, together with the
 * page index and size. The callback parses pagedData into SearchBean, stores the total page count
 * and replaces the rows for page 1 or appends them for later pages. Searching or clearing the box
 * sets strKey and calls autoRefresh, which starts again at page 1.
 */
package com.allatro.huimaimai.shopping;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.PutSearch;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.search.adapter.SearchListAdapter;
import com.allatro.huimaimai.search.model.SearchBean;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.view.custom.CustomCornerMark;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DisCountGoodsActivity extends BaseActivity implements View.OnClickListener, CustomCornerMark.OnCornerClickListener {
    private static final String TAG = "DisCountGoodsActivity";

    private LinearLayout mLlHeaderBack;
    private TextView mTvHeaderTitle;
    private CustomCornerMark mCornerMark;
    private RecyclerView mDiscountList;
    private DataStatusView mDataStatus;
    private SmartRefreshLayout mSrRefreshList;
    /**
     * The same list object the adapter holds, so clear and addAll here change the adapter's rows
     * directly.
     */
    private ArrayList<SearchOldGoodsData> mGoodsData;
    private SearchListAdapter mListAdapter;
    /**
     * Zero until the first successful response, so load-more finds no further pages before then.
     */
    private int mTotalPages;
    private int mPageSize = 10;
    /**
     * The page to request, counted from 1; refresh resets it and load-more raises it.
     */
    private int mPage = 1;
    EditText editText;
    View imgClose;
    /**
     * Sent as the search key on every request while non-empty; the clear button resets it to empty
     * so results are no longer filtered.
     */
    String strKey = "";
    Context context = DisCountGoodsActivity.this;
    /**
     * Set from the intent in initData; when empty, no request is made on open.
     */
    private String mCrrID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discount_goods_view);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        initViews();
        initData();
    }

    private void initViews() {
        mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);
        mSrRefreshList = (SmartRefreshLayout) findViewById(R.id.sr_refresh_list);
        mDiscountList = (RecyclerView) findViewById(R.id.discount_list);
        mDataStatus = (DataStatusView) findViewById(R.id.DataStatus);
        mCornerMark = (CustomCornerMark) findViewById(R.id.custom_corner_mark);
        editText = findViewById(R.id.editText);
        imgClose = findViewById(R.id.imgClose);
        mTvHeaderTitle.setText(getString(R.string.discount_goods));
        mLlHeaderBack.setOnClickListener(this);

        // Builds the list and adapter once and gives the adapter this same list.
        if (mGoodsData == null) {
            mGoodsData = new ArrayList<>();
        }
        if (mListAdapter == null) {
            mListAdapter = new SearchListAdapter(this, mGoodsData);
        }

        mDiscountList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mDiscountList.setAdapter(mListAdapter);


        // The keyboard's search action runs the same path as the search button. Returning false
        // leaves the event unconsumed.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(findViewById(R.id.layoutSearch));
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the box holds text.
                if (charSequence != null && charSequence.length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else
                    imgClose.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //调用RefreshLayout的样式
        setRefresh();

        // This activity receives the corner mark's clicks; only the top click does anything.
        mCornerMark.setOnCornerClickListener(this);
    }


    /**
     * 设置分页请求加载
     */
    private void setRefresh() {
        CommonUtils.setRefreshStyle(this, mSrRefreshList);
        mSrRefreshList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again at page 1 and turns load-more back on.
                // finishRefresh runs right after the request is queued, so the spinner stops
                // before the response arrives.
                mPage = 1;
                refreshLayout.setNoMoreData(false);
                requestNet();
                refreshLayout.finishRefresh();
            }
        });

        mSrRefreshList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page only while pages remain. Example: with mTotalPages 3 and
                // mPage 3, no request is made and the footer shows no more data.
                if (mPage < mTotalPages) {
                    mPage++;
                    requestNet();
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void initData() {
        // The extra is read into mCrrID inside the condition. When it is missing or empty, the
        // no-data state is shown instead of a request.
        if (TextUtils.isEmpty(mCrrID = getIntent().getStringExtra("CrrID"))) {
            //进行页面数据的判读显示
            mDataStatus.setClickable(true);
            mDataStatus.setErrorText(getString(R.string.no_data_error));
            MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.NO_DATA);
        } else {
            requestNet();
        }
    }

    private void requestNet() {
        // Only shows a toast and the error state; the request below is still sent.
        doCheck();
        Map<String, Object> psDataParams = new HashMap<>();
        psDataParams.put("pageSize", mPageSize);
        psDataParams.put("pageIndex", mPage);
        // Keeps the page this request was for, to be compared in the callback.
        final int requestPage = mPage;

        PutSearch data = new PutSearch();
        data.setAreaCode(UserUtil.getUserAreaCode(context));
        data.setInStock(1);
        data.setIsApp(1);
        // The key is trimmed and sent only when non-empty; the carrier id is likewise sent only
        // when present.
        if (!TextUtils.isEmpty(strKey))
            data.setKey(strKey.trim());
        if (!TextUtils.isEmpty(mCrrID))
            data.setCrrId(mCrrID);

        psDataParams.put("data", data);
        //符合查询分页条件的商品

        new HttpUtils(context, PersonalAccessor.Search, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String response) {
                        // Drops a late response from a page beyond 1 once a refresh has reset
                        // mPage to 1. Example: page 2 is in flight, the user refreshes, then page
                        // 2 returns with requestPage 2 and mPage 1, so it is ignored and not
                        // appended to the fresh list.
                        if (mPage == 1 && requestPage != 1) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A code other than "1" leaves the list and status view as they are.
                            if (jsonObject.optString("code", "").equals("1")) {
                                SearchBean userBean = new Gson().fromJson(jsonObject.getString("pagedData"), new TypeToken<SearchBean>() {

                                }.getType());
                                if (null == userBean) {
                                    MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
                                } else {
                                    mDataStatus.setVisibility(View.GONE);
                                    // Stored before upDateList so the next load-more compares
                                    // against the new total.
                                    mTotalPages = userBean.getToTalPage();
                                    upDateList(userBean);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                            MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
                        }
                    }

                    @Override
                    public void getError() {
                        MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
                    }
                }
        ).enqueueJson(psDataParams, 2);
    }

    /**
     * Runs inside the callback's try block, so a null data list makes addAll throw and ends in the
     * error state.
     */
    private void upDateList(SearchBean data) {
        List<SearchOldGoodsData> datas = data.getData();

        // Page 1 replaces the rows; later pages append to them.
        if (mPage == 1) {
            mGoodsData.clear();
        }
        mGoodsData.addAll(datas);
        if (mGoodsData != null && mGoodsData.size() > 0) {
            // initViews has already built the adapter, so normally the else branch runs and
            // rebinds the shared list.
            if (mListAdapter == null) {
                mListAdapter = new SearchListAdapter(this, mGoodsData);
                /**
                 * 配置RecyclerView
                 */
                mDiscountList.setAdapter(mListAdapter);
                mDiscountList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            } else {
                mListAdapter.setList(mGoodsData);
            }

            // Registered again on every update. It looks up the row in mGoodsData by position and
            // opens its link.
            mListAdapter.setOnItemClickListener(new SearchListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    SearchOldGoodsData goods = mGoodsData.get(position);
                    LinkUtils.getLinkTool(DisCountGoodsActivity.this, goods.getLinkToolUrl(), "搜索列表页");
                }
            });
        } else {
            // Reached only when there are no rows at all; the notify clears rows still drawn from
            // the previous load.
            if (mListAdapter != null) {
                mListAdapter.notifyDataSetChanged();
            }
            //进行页面数据的判读显示
            mDataStatus.setClickable(true);
            mDataStatus.setErrorText(getString(R.string.no_data_error));
            MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.NO_DATA);
        }
    }


    /**
     * Checks the network before each request and signals a missing connection with a toast and the
     * error state.
     */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.net_error));

            mDataStatus.setStatus(DataStatusView.Status.ERROR);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_header_back:
                finish();
                break;
            // Clears the box and the key, hides the keyboard, then refreshes from page 1 to show
            // the unfiltered list.
            case R.id.imgClose:
                editText.setText("");
                view.setVisibility(View.GONE);
                UiUtils.keyboardGone(view);
                strKey = "";
                mSrRefreshList.autoRefresh();
                break;
            case R.id.layoutSearch:
                // A blank box shows a toast and sends no request.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(view);
                strKey = editText.getText().toString().trim();
                mSrRefreshList.autoRefresh();
                break;
        }
    }

    @Override
    public void onTopClick() {
        // Smoothly scrolls the list back to its first row.
        mDiscountList.smoothScrollToPosition(0);
    }

    @Override
    public void onFootClick() {
    }
}
