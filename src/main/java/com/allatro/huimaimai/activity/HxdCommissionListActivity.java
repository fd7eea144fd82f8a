/*
 * Shows commission orders 20 per page, filtered by a status tab and an optional search key, with
 * two wallet totals at the top. The filter state lives in putHxdCommissionListData and strKey, and
 * the page number lives in the adapter. Tab, search and clear actions reset the list to page 1
 * through loadAll. Load-more requests the adapter's current page, which only advances when a
 * non-empty page arrives. Pull-to-refresh reloads both the totals and page 1.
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
import com.allatro.huimaimai.adapter.HxdCommissionAdapter;
import com.allatro.huimaimai.model.HxdCommissionData;
import com.allatro.huimaimai.model.HxdWalletInfoData;
import com.allatro.huimaimai.model.PutHxdCommissionListData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

//慧小店-提成列表
public class HxdCommissionListActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    EditText editText;
    View imgClose;
    HxdCommissionAdapter adapter;
    public StickyScrollView stickyScrollView;
    /**
     * One request body is reused for every list call. Tabs set its status, and loadListData
     * overwrites both search values just before each request.
     */
    PutHxdCommissionListData putHxdCommissionListData = new PutHxdCommissionListData();
    /**
     * Holds the last submitted search text, not what is currently typed. Typing alone changes
     * nothing until search or clear is pressed.
     */
    String strKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_commission_list);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        editText = findViewById(R.id.editText);

        imgClose = findViewById(R.id.imgClose);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);


        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdCommissionAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action goes through the same path as tapping layoutSearch,
                // including the empty-text check. Returning false leaves the event unconsumed.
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
                // Runs on every text change, including setText("") from the clear button, so the
                // close icon hides itself when the field empties.
                if (null != s && s.length() > 0) {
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
        smartRefreshLayout.setEnableFooterTranslationContent(false);//不允许footer view 弹性滑动去开滑动动画
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);//重置为还有更多数据
            // Refresh also reloads the totals, unlike tab or search changes, which only reload the
            // list.
            loadAdvancePersonalStatsData();
            loadAll();
            refreshLayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Requests whatever page the adapter holds. After a non-empty page 1 arrives, that is
            // page 2.
            loadListData();
        });


        // A selectTab extra of 1 to 3 picks that tab, and 0 or a missing extra picks tab 1. Any
        // other value, such as 4, hits the default branch, so no status is set and no list request
        // is made until the user acts.
        if (getIntent().getIntExtra("selectTab", 0) != 0) {
            switch (getIntent().getIntExtra("selectTab", 0)) {
                case 1:
                    onClick(findViewById(R.id.layoutTab01));
                    break;
                case 2:
                    onClick(findViewById(R.id.layoutTab02));
                    break;
                case 3:
                    onClick(findViewById(R.id.layoutTab03));
                    break;
                default:

                    break;
            }

        } else {
            onClick(findViewById(R.id.layoutTab01));
        }
        // The totals are fetched once at start, independently of which tab was chosen.
        loadAdvancePersonalStatsData();

    }

    void loadAll() {
        // Resetting to page 1 makes the next reply replace the list instead of appending to it.
        adapter.setPage(1);
        loadListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutTab01:
                // An empty status asks for all orders, while "0" and "1" narrow the list on the
                // other two tabs.
                putHxdCommissionListData.setStatus("");
                selectTabUI(0);
                loadAll();
                break;
            case R.id.layoutTab02:
                putHxdCommissionListData.setStatus("0");
                selectTabUI(1);
                loadAll();
                break;
            case R.id.layoutTab03:
                putHxdCommissionListData.setStatus("1");
                selectTabUI(2);
                loadAll();
                break;
            // Clearing keeps the current status tab but drops the search key and reloads page 1
            // unfiltered.
            case R.id.imgClose:
                editText.setText("");
                v.setVisibility(View.GONE);
                UiUtils.keyboardGone(v);
                //更新全部数据，并刷新界面
                strKey = "";
                loadAll();
                break;
            case R.id.layoutSearch:

                // Blank or whitespace-only input is rejected with a toast and an early return, so
                // strKey and the list stay as they were.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(v);

                //更新全部数据，并刷新界面
                strKey = editText.getText().toString().trim();

                loadAll();
                break;
        }
    }

    /**
     * The selected tab gets 16sp bold dark text and a visible underline. The others get 15sp grey
     * text with the underline gone.
     */
    void selectTabUI(int index) {
        int[] textViewIds = {R.id.txtTab01, R.id.txtTab02, R.id.txtTab03};
        int[] viewLineIds = {R.id.viewTab01, R.id.viewTab02, R.id.viewTab03};
        for (int i = 0; i < textViewIds.length; i++) {
            if (index == i) {
                ((TextView) findViewById(textViewIds[i])).setTextSize(16);
                ((TextView) findViewById(textViewIds[i])).getPaint().setFakeBoldText(true);

                ((TextView) findViewById(textViewIds[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(viewLineIds[i]).setVisibility(View.VISIBLE);
            } else {
                ((TextView) findViewById(textViewIds[i])).setTextSize(15);
                ((TextView) findViewById(textViewIds[i])).getPaint().setFakeBoldText(false);

                ((TextView) findViewById(textViewIds[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(viewLineIds[i]).setVisibility(View.GONE);
            }
        }
    }

    private void loadListData() {
        // Decided when the request is sent and copied into finalIsFirstPage so the callback can
        // use it.
        boolean isFirstPage = true;
        if (adapter.getPage() == 1) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }

        // Hidden before every request. It is shown again only when page 1 comes back empty.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // Written on every call, so each page carries the current strKey and the user SN.
        putHxdCommissionListData.setSearchValue1(strKey);
        putHxdCommissionListData.setSearchValue2(UserUtil.getUserSN_R(context));


        HashMap<String, Object> params = new HashMap<>();
        params.put("pageIndex", adapter.getPage());
        params.put("pageSize", "20");
        params.put("data", putHxdCommissionListData);
        boolean finalIsFirstPage = isFirstPage;
        new HttpUtils(context, PersonalAccessor.GetDistributionCommissionOrderDetailList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ArrayList<HxdCommissionData> hxdCommissionDatas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data")
                                , new TypeToken<ArrayList<HxdCommissionData>>() {
                                }.getType());
                        // A non-empty page either replaces the list or is appended to it. For
                        // example, with 20 rows held and 20 more arriving, the code calls
                        // notifyItemRangeInserted(20, 20) and moves the page from 2 to 3.
                        if (null != hxdCommissionDatas && hxdCommissionDatas.size() != 0) {
                            if (finalIsFirstPage) {
                                adapter.setDatas(hxdCommissionDatas);
                                adapter.notifyDataSetChanged();
                            } else {
                                int oldSize = adapter.getDatas().size();
                                adapter.getDatas().addAll(hxdCommissionDatas);
                                adapter.notifyItemRangeInserted(oldSize, hxdCommissionDatas.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            adapter.setPage(adapter.getPage() + 1);
                        } else {
                            // An empty reply on page 1 clears the list and shows the no-data view.
                            // On later pages the existing rows stay. Either way load-more is
                            // marked exhausted and a toast is shown.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();//注意不是调用的finishLoad而是finishLoadmoreWithNoMoredata;

                            UiUtils.toast(context, "没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on every success-callback path, including a code other than "1" or a
                    // parse exception, so the load-more gesture always ends.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A failed request ends load-more with false, and the page number is left
                // unchanged.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Fetches the user's totals, writing count7 to txtTotal01 and count6 to txtTotal02. Each value
     * is formatted by formatNumberKeepZero and prefixed with ￥. A reply without code "1" leaves
     * both unchanged.
     */
    private void loadAdvancePersonalStatsData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.HxdAdvancePersonalStats, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HxdWalletInfoData data = new Gson().fromJson(jsonObject.getString("data")
                                , new TypeToken<HxdWalletInfoData>() {
                                }.getType());

                        ((TextView) findViewById(R.id.txtTotal01)).setText("￥" + MethodUtils.formatNumberKeepZero(data.getCount7()));
                        ((TextView) findViewById(R.id.txtTotal02)).setText("￥" + MethodUtils.formatNumberKeepZero(data.getCount6()));

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

}
