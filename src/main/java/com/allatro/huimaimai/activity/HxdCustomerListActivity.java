/*
 * Shows a paged, filterable customer list with two summary counts above it, controlled by four tab
 * views, two filter views and a search box. Each tab, filter, search or clear action updates the
 * shared fields statisType, isFilter or strKey and then calls loadAll. loadAll requests the
 * counts, redraws the count labels, resets the adapter to page 1 and fetches that page. Further
 * pages come from the load-more gesture, which calls loadListData with the page number the adapter
 * holds; each non-empty response advances that number by one. Intent extras can preset the tab,
 * filter and keyword, and onCreate then clicks the matching tab view programmatically.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdCustomerV3Adapter;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.HxdCustomerV2Data;
import com.allatro.huimaimai.model.PutHxdCustomerV2Data;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HxdCustomerListActivity extends BaseFragmentActivity implements View.OnClickListener {

    Context context = this;
    public StickyScrollView stickyScrollView;
    RecyclerView recyclerView;
    HxdCustomerV3Adapter adapter;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Selected tab index, 0 to 3. It is sent with both the list and the count requests, and
     * updateCountUi uses it to pick the count labels.
     */
    int statisType = 0;
    /**
     * Records which of the two filter views is selected: true after layoutFilter02 is tapped. It
     * is sent in the list request only.
     */
    boolean isFilter = false;
    /**
     * Search keyword sent to both requests; an empty string means no keyword. It changes only on a
     * search, a clear, or the strKeyword intent extra.
     */
    String strKey = "";
    EditText editText;
    View imgClose;
    /**
     * Holds the most recent tip popup; showPop replaces it with a new instance on every call.
     */
    PopupWindow popupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_customer_list);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        editText = (EditText) findViewById(R.id.editText);
        imgClose = findViewById(R.id.imgClose);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdCustomerV3Adapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Routes the keyboard's search action to the same onClick branch as tapping layoutSearch,
        // so the empty-text check and keyword update live in one place. Returning false leaves the
        // action unconsumed.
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box holds at least one character.
                if (s != null && s.length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        //刷新相当于重新加载
        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Pull-to-refresh re-enables load-more and restarts from page 1 with the current tab,
        // filter and keyword. The refresh indicator is closed as soon as the requests are queued,
        // not when their responses return.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.setNoMoreData(false);
                loadAll();
                refreshlayout.finishRefresh();
            }
        });
        // Load-more asks for the page the adapter currently records, which is one past the last
        // page that returned rows.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadListData();
            }
        });

        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {

            }

            @Override
            public void stickyHide() {

            }
        });


        // When the listener receives the string EDIT_CUSTOMER_NAME, rows are redrawn from the
        // adapter's existing data without a new request; any other event object is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object strEventType) {
                if (strEventType instanceof String) {
                    if (String.valueOf(strEventType).equals("EDIT_CUSTOMER_NAME")) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });


        // Intent extras preset the state before the first load. A missing statisType defaults to
        // 0, and a missing or empty keyword leaves strKey empty.
        statisType = getIntent().getIntExtra("statisType", 0);
        isFilter = getIntent().getBooleanExtra("isFilter", false);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("strKeyword"))) {
            strKey = getIntent().getStringExtra("strKeyword");
            editText.setText(strKey);
        }
        // Simulates a tap on the tab view that matches statisType. A value outside 0 to 3 matches
        // no case, so no tab is clicked here.
        switch (statisType) {
            case 0:
                findViewById(R.id.txtTag).performClick();
                break;
            case 1:
                findViewById(R.id.txtTag01).performClick();
                break;
            case 2:
                findViewById(R.id.txtTag02).performClick();
                break;
            case 3:
                findViewById(R.id.txtTag03).performClick();
                break;
        }


        // Records a type-23 count action with a page-view label each time the activity is created.
        new AppUtils().countAction(context, 23, new CountType23Data("客户管理页面浏览"));
    }

    /**
     * Rebuilds the screen for the current statisType, isFilter and strKey. The page is reset to 1
     * before loadListData runs, so isFirstPage is true there and the response replaces the rows
     * instead of appending to them.
     */
    void loadAll() {
        loadCountData();
        updateCountUi();
        adapter.setPage(1);
        loadListData();
    }

    /**
     * Every branch except back, the two tip icons and an empty search changes one part of the
     * shared query state and then reloads from page 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutFilter01:
                isFilter = false;
                loadAll();
                break;
            case R.id.layoutFilter02:
                isFilter = true;
                loadAll();
                break;
            case R.id.layoutSearch:
                // An empty or whitespace-only search shows a toast and leaves strKey and the list
                // unchanged. The stored keyword is trimmed, so " abc " is sent as "abc".
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(v);
                strKey = editText.getText().toString().trim();
                loadAll();
                break;
            // Clearing empties the box, hides the keyboard and reloads with no keyword.
            case R.id.imgClose:
                editText.setText("");
                v.setVisibility(View.GONE);
                UiUtils.keyboardGone(v);
                strKey = "";
                loadAll();
                break;

            // Each tab updates its highlight and sets statisType before loadAll, so the count
            // labels and both requests use the new tab.
            case R.id.txtTag:
                selectTabUI(0);
                statisType = 0;
                loadAll();
                break;
            case R.id.txtTag01:
                selectTabUI(1);
                statisType = 1;
                loadAll();
                break;
            case R.id.txtTag02:
                selectTabUI(2);
                statisType = 2;
                loadAll();
                break;
            case R.id.txtTag03:
                selectTabUI(3);
                statisType = 3;
                loadAll();
                break;
            // These tip icons are visible only on tab 0, because updateCountUi hides them for
            // every other tab.
            case R.id.imgQuestion01:
                showPop("历史至今登录过您店铺的客户数", v, R.layout.popup_mc_q_tips22);
                break;
            case R.id.imgQuestion02:
                showPop("历史至今在您店铺下过有效订单\n客户数", v, R.layout.popup_mc_q_tips33);
                break;

        }
    }

    /**
     * Gives the tab at pos white text and the on background, and resets the other three. Only a
     * pos of 0 to 3 matches a tab; any other value leaves all four unhighlighted.
     */
    void selectTabUI(int pos) {

        int[] ids = new int[]{R.id.txtTag, R.id.txtTag01,
                R.id.txtTag02, R.id.txtTag03};

        for (int i = 0; i < 4; i++) {
            if (pos == i) {
                ((TextView) findViewById(ids[i])).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) findViewById(ids[i])).setBackgroundResource(R.drawable.icon_djahf_on);
            } else {
                ((TextView) findViewById(ids[i])).setTextColor(Color.parseColor("#666666"));
                ((TextView) findViewById(ids[i])).setBackgroundResource(R.drawable.icon_djahf_off);
            }
        }
    }

    /**
     * Requests one page of customers for the current state, then replaces or extends the rows.
     * isFirstPage is read before sending, so the callback knows whether this response starts the
     * list or adds to it.
     */
    private void loadListData() {
        boolean isFirstPage = adapter.getPage() == 1;
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        Map<String, Object> maps = new HashMap<>();
        maps.put("pageIndex", adapter.getPage());
        // Rows per page. With pageIndex starting at 1, page 3 covers rows 21 to 30.
        maps.put("pageSize", "10");
        maps.put("data", new PutHxdCustomerV2Data(statisType, isFilter, strKey));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetHXDCustomList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    final JSONObject obj = new JSONObject(json);
                    // Any code other than 1 shows the server's showMsg and stops here; the finally
                    // block still closes the load-more footer.
                    if (!obj.optString("code", "").equals("1")) {
                        UiUtils.toast(context, obj.optString("showMsg"));
                        return;
                    }
                    Gson gson = new Gson();

                    // Rows are read from pagedData.data and parsed by Gson into a list. If either
                    // key is missing, an exception is thrown and only logged.
                    ArrayList<HxdCustomerV2Data> items = gson.fromJson(obj.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdCustomerV2Data>>() {
                    }.getType());
                    if (items != null && items.size() != 0) {
                        // Passes the adapter the tab that produced these rows, so row rendering
                        // can depend on it.
                        adapter.setStatisType(statisType);
                        if (isFirstPage) {
                            adapter.setDatas(items);
                            adapter.notifyDataSetChanged();
                            stickyScrollView.scrollTo(0, 0);
                        } else {
                            // Appending notifies only the new range. For example, with 10 rows
                            // shown and 10 new ones, positions 10 to 19 are inserted.
                            int startIndex = adapter.getDatas().size();
                            adapter.getDatas().addAll(items);
                            adapter.notifyItemRangeInserted(startIndex, items.size());
                        }
                        smartRefreshLayout.setNoMoreData(false);//设置数据全部加载完毕，则为 false
                        // The page counter advances only after a non-empty page, so a failed or
                        // empty load-more asks for the same page next time.
                        adapter.setPage(adapter.getPage() + 1);
                    } else {
                        // An empty first page clears the old rows and shows the no-data view. An
                        // empty later page keeps the rows and only marks the end of data.
                        if (isFirstPage) {
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                            findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据
                        UiUtils.toast(context, "没有更多了");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on every path through the callback, including a non-1 code and a parse
                    // exception, so the footer is closed in each case.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // Ends the footer as failed; the page counter is unchanged, so the next load-more
                // requests the same page.
                smartRefreshLayout.finishLoadMore(false);
            }
        });
        httpUtils.enqueueJson(maps, 2);
    }

    /**
     * Inflates layout res, puts strTips into its txt view and shows it full width below v. Setting
     * a background drawable together with setOutsideTouchable lets an outside touch dismiss it.
     */
    void showPop(String strTips, View v, int res) {
        popupWindow = new PopupWindow(context);
        View inflate = LayoutInflater.from(context).inflate(res, null);
        TextView txt = inflate.findViewById(R.id.txt);
        txt.setText(strTips);

        popupWindow.setContentView(inflate);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(v);
    }

    //获取客户数、成交数
    private void loadCountData() {

        // Sends the user, area, tab and keyword to the statistics call. On code 1 the two count
        // labels are filled from data.customCount and data.orderCount. On any other code, or on a
        // network error, the labels keep their previous text.
        Map<String, Object> maps = new HashMap<>();
        maps.put("userSN_R", UserUtil.getUserSN_R(context));
        maps.put("areaCode", UserUtil.getUserAreaCode(context));
        maps.put("statisType", statisType);
        maps.put("keyword", strKey);

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetCustomStatic, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object.optString("code", "").equals("1")) {
                        ((TextView) findViewById(R.id.txtFilter01)).setText(object.getJSONObject("data").optString("customCount"));
                        ((TextView) findViewById(R.id.txtFilter02)).setText(object.getJSONObject("data").optString("orderCount"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(maps, 2);
    }

    void updateCountUi() {
        // Tabs other than 0 use the alternative pair of count labels and hide both tip icons. Tab
        // 0 shows the cumulative labels together with their tips.
        if (statisType != 0) {
            ((TextView) findViewById(R.id.txtFilterTips01)).setText("访客数(人)");
            ((TextView) findViewById(R.id.txtFilterTips02)).setText("成交数(人)");
            findViewById(R.id.imgQuestion01).setVisibility(View.GONE);
            findViewById(R.id.imgQuestion02).setVisibility(View.GONE);
        } else {
            ((TextView) findViewById(R.id.txtFilterTips01)).setText("累计顾客总数");
            ((TextView) findViewById(R.id.txtFilterTips02)).setText("累计成交总数");
            findViewById(R.id.imgQuestion01).setVisibility(View.VISIBLE);
            findViewById(R.id.imgQuestion02).setVisibility(View.VISIBLE);
        }

        // The two filter views act as a toggle: the one that matches isFilter gets the on
        // background.
        if (isFilter) {
            findViewById(R.id.layoutFilter01).setBackgroundResource(R.drawable.bg_dajj_off);
            findViewById(R.id.layoutFilter02).setBackgroundResource(R.drawable.bg_dajj_on);
        } else {
            findViewById(R.id.layoutFilter01).setBackgroundResource(R.drawable.bg_dajj_on);
            findViewById(R.id.layoutFilter02).setBackgroundResource(R.drawable.bg_dajj_off);
        }
    }

}
