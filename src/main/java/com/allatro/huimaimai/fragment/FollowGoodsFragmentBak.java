/*
 * Shows the user's followed goods as a paged list fetched from the server, narrowed by search
 * text, three sort tabs and four filter toggles in a drop-down popup. When the first page comes
 * back empty, a bottom section of recommended goods is shown instead, with its own page counter
 * kept in adapterBottom. Any change of query, sort or filter resets the followed-goods adapter to
 * page 1 and calls loadGoodsData, which reads strKey, sortMode, sortType and the four filter flags
 * as shared state. Pull-to-refresh and load-more both run through the same SmartRefreshLayout, and
 * layoutBottom's visibility decides which list load-more extends. onCreateView ends with a
 * simulated tap on the first tab, which makes the first request.
 */
package com.allatro.huimaimai.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.FollowGoodsAdapter;
import com.allatro.huimaimai.adapter.RecommendedForYouAdapter;
import com.allatro.huimaimai.model.FollowGoodsData;
import com.allatro.huimaimai.model.Put20Data;
import com.allatro.huimaimai.model.RecommendedForYouData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragment;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 关注商品
 */

public class FollowGoodsFragmentBak extends BaseFragment implements View.OnClickListener{

    /**
     * Set in onAttach, which Android calls before onCreateView, so it is ready for the adapters,
     * the popup and the HTTP calls.
     */
    private Context context;
    View rootView;
    EditText editText;
    View imgClose;

    //筛选弹窗
    private PopupWindow popupWindow;
    private TextView txtPop01;
    private TextView txtPop02;
    private TextView txtPop03;
    private TextView txtPop04;
    private View viewPopTemp;

    FollowGoodsAdapter adapter;
    RecommendedForYouAdapter adapterBottom;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    RecyclerView recyclerViewBottom;
    /**
     * Sent as queryText; set only by a successful search and emptied again by the close icon.
     */
    String strKey = "";
    /**
     * Starts at 1, but every sort-tab tap flips it before loading, so the first request made from
     * onCreateView sends 0.
     */
    int sortMode = 1;///排序模式（1:升序，0：降序）
    /**
     * Set to 0, 1 or 2 by tabs 01 to 03; tab 04 only opens the filter popup and leaves it
     * unchanged.
     */
    int sortType = 0;///筛选类型


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_follow_goods_bak, container, false);
        editText = rootView.findViewById(R.id.editText);
        imgClose = rootView.findViewById(R.id.imgClose);
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerViewBottom = rootView.findViewById(R.id.recyclerViewBottom);
        // Followed goods use a single-column list; recommendations below use a two-column
        // staggered grid.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewBottom.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new FollowGoodsAdapter(context,new ArrayList<FollowGoodsData>());
        recyclerView.setAdapter(adapter);
        adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<>());
        recyclerViewBottom.setAdapter(adapterBottom);
        //搜索
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action goes through the same path as tapping layoutSearch.
                // Returning false leaves the action unconsumed, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(rootView.findViewById(R.id.layoutSearch));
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
                if ((s != null) && (s.length() > 0)) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //刷新加载
        CommonUtils.setRefreshStyle(context,smartRefreshLayout);
        // Refresh restarts from page 1. finishRefresh is called right away and does not wait for
        // the request to finish.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.setPage(1);
            loadGoodsData();
            refreshLayout.finishRefresh();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // GONE means the followed list had results, so the next page of followed goods is
            // fetched; otherwise the recommendation list is the one on screen and it is extended.
            if (rootView.findViewById(R.id.layoutBottom).getVisibility() == View.GONE) {
                loadGoodsData();
            } else {
                loadBottomGoodsData();
            }
        });
        //弹窗初始化
        final View view = LayoutInflater.from(context).inflate(R.layout.popup_window_follow_goods_search, null);
        // The popup is created only once per fragment instance; if the view is created again, the
        // same popup gets a freshly inflated content view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(context);
        }
        txtPop01 = view.findViewById(R.id.txtPop01);
        txtPop02 = view.findViewById(R.id.txtPop02);
        txtPop03 = view.findViewById(R.id.txtPop03);
        txtPop04 = view.findViewById(R.id.txtPop04);
        viewPopTemp = view.findViewById(R.id.viewPopTemp);
        txtPop01.setOnClickListener(this);
        txtPop02.setOnClickListener(this);
        txtPop03.setOnClickListener(this);
        txtPop04.setOnClickListener(this);
        viewPopTemp.setOnClickListener(this);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        // A non-null background together with focusable lets the popup close on an outside touch
        // or the back key; viewPopTemp gives one more way to close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //默认选中“有货”
        txtPop02.setBackgroundResource(R.drawable.shape_bg_yellow_round_2_line_orange);
        txtPop02.setTextColor(ContextCompat.getColor(context, R.color.color_search_condition));
        //事件
        rootView.findViewById(R.id.txtGoIndex).setOnClickListener(this);
        rootView.findViewById(R.id.imgClose).setOnClickListener(this);
        rootView.findViewById(R.id.layoutSearch).setOnClickListener(this);
        rootView.findViewById(R.id.txtTab01).setOnClickListener(this);
        rootView.findViewById(R.id.txtTab02).setOnClickListener(this);
        rootView.findViewById(R.id.txtTab03).setOnClickListener(this);
        rootView.findViewById(R.id.txtTab04).setOnClickListener(this);
        //收到刷新通知时自动刷新
        setEventListener(msg -> {
            // Another component can post this string to force a refresh; autoRefresh triggers the
            // refresh listener above, which reloads page 1.
            if ((msg instanceof String) && (msg.equals("FollowGoodsFragment_OnRefresh"))) {
                smartRefreshLayout.autoRefresh();
            }
        });
        //首次进入默认
        onClick(rootView.findViewById(R.id.txtTab01));
        return rootView;
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.txtGoIndex://返回首页
                AppUtils.goToIndex(context);
                break;
            case R.id.imgClose:
                // Clearing hides the icon and keyboard, drops the query and reloads page 1 with no
                // search text.
                editText.setText("");
                v.setVisibility(View.GONE);
                UiUtils.keyboardGone(v);
                strKey = "";
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.layoutSearch:
                // Blank or whitespace-only input shows a toast and returns before any request or
                // UI change.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(v);
                strKey = editText.getText().toString().trim();
                adapter.setPage(1);
                loadGoodsData();
                //未找到商品时提示
                ((TextView) rootView.findViewById(R.id.txtNoDataTips)).setText("很抱歉，未找到符合的商品");
                rootView.findViewById(R.id.txtGoIndex).setVisibility(View.GONE);
                break;
            case R.id.viewPopTemp:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case R.id.txtTab01:
                resetTabUI(v, R.id.tabLine01);
                sortType = 0;
                // Each tap flips the direction and shows the matching arrow. sortMode is shared by
                // all three tabs, so tapping tab 01 (mode 0) and then tab 02 sends mode 1 for tab
                // 02.
                Drawable d = null;
                if (sortMode == 1) {
                    sortMode = 0;
                    d = getResources().getDrawable(R.drawable.search_sort_descending);
                } else {
                    sortMode = 1;
                    d = getResources().getDrawable(R.drawable.search_sort_ascending);
                }
                // setCompoundDrawables draws using the drawable's own bounds, so they must be set
                // first or the arrow does not appear.
                d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                ((TextView) v).setCompoundDrawables(null, null, d, null);
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtTab02:
                resetTabUI(v, R.id.tabLine02);
                sortType = 1;
                Drawable d1 = null;
                if (sortMode == 1) {
                    sortMode = 0;
                    d1 = getResources().getDrawable(R.drawable.search_sort_descending);
                } else {
                    sortMode = 1;
                    d1 = getResources().getDrawable(R.drawable.search_sort_ascending);
                }
                d1.setBounds(0, 0, d1.getMinimumWidth(), d1.getMinimumHeight());
                ((TextView) v).setCompoundDrawables(null, null, d1, null);
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtTab03:
                resetTabUI(v, R.id.tabLine03);
                sortType = 2;
                Drawable d2 = null;
                if (sortMode == 1) {
                    sortMode = 0;
                    d2 = getResources().getDrawable(R.drawable.search_sort_descending);
                } else {
                    sortMode = 1;
                    d2 = getResources().getDrawable(R.drawable.search_sort_ascending);
                }
                d2.setBounds(0, 0, d2.getMinimumWidth(), d2.getMinimumHeight());
                ((TextView) v).setCompoundDrawables(null, null, d2, null);
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtTab04:
                resetTabUI(v, R.id.tabLine04);
                // Shows the filter popup below layoutCondition; no reload happens until a filter
                // inside it is toggled.
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(rootView.findViewById(R.id.layoutCondition));
                }
                break;
            case R.id.txtPop01:
                // Each filter chip toggles its flag, restyles itself as selected or unselected,
                // and reloads page 1 with the new filter set.
                isZY = !isZY;
                txtPop01.setBackgroundResource((isZY ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2));
                txtPop01.setTextColor(ContextCompat.getColor(context, (isZY ? R.color.color_search_condition : R.color.gray_light)));
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtPop02:
                isYH = !isYH;
                txtPop02.setBackgroundResource((isYH ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2));
                txtPop02.setTextColor(ContextCompat.getColor(context, (isYH ? R.color.color_search_condition : R.color.gray_light)));
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtPop03:
                isQG = !isQG;
                txtPop03.setBackgroundResource((isQG ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2));
                txtPop03.setTextColor(ContextCompat.getColor(context, (isQG ? R.color.color_search_condition : R.color.gray_light)));
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtPop04:
                isYS = !isYS;
                txtPop04.setBackgroundResource((isYS ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2));
                txtPop04.setTextColor(ContextCompat.getColor(context, (isYS ? R.color.color_search_condition : R.color.gray_light)));
                adapter.setPage(1);
                loadGoodsData();
                break;
        }
    }


    /**
     * Clears the tab bar before a new tab is marked: sets every tab to 15sp, removes the sort
     * arrows from tabs 01 to 03 and hides all four underlines. Only the underline of the chosen
     * tab is shown again.
     */
    void resetTabUI(View v, int tabLineResId) {
        ((TextView) rootView.findViewById(R.id.txtTab01)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TextView) rootView.findViewById(R.id.txtTab02)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TextView) rootView.findViewById(R.id.txtTab03)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TextView) rootView.findViewById(R.id.txtTab04)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        ((TextView) rootView.findViewById(R.id.txtTab01)).setCompoundDrawables(null, null, null, null);
        ((TextView) rootView.findViewById(R.id.txtTab02)).setCompoundDrawables(null, null, null, null);
        ((TextView) rootView.findViewById(R.id.txtTab03)).setCompoundDrawables(null, null, null, null);
        rootView.findViewById(R.id.tabLine01).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.tabLine02).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.tabLine03).setVisibility(View.INVISIBLE);
        rootView.findViewById(R.id.tabLine04).setVisibility(View.INVISIBLE);
        ((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rootView.findViewById(tabLineResId).setVisibility(View.VISIBLE);
    }


    //获取关注商品列表
    private boolean isZY = false;//自营
    /**
     * Defaults to true, so the first request already filters on type 2.
     */
    private boolean isYH = true;//有货
    private boolean isQG = false;//抢购中
    private boolean isYS = false;//预售中

    private void loadGoodsData() {
        // Maps the enabled flags to type codes 1 to 4 in a fixed order; with the defaults the list
        // is [2], and with every flag off an empty array is sent.
        List<Integer> typeList = new ArrayList<>();
        if (isZY) {
            typeList.add(1);
        }
        if (isYH) {
            typeList.add(2);
        }
        if (isQG) {
            typeList.add(3);
        }
        if (isYS) {
            typeList.add(4);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));//地区代码
        // The page comes from the adapter's counter, which starts at 1 after any reset and goes up
        // by one after each non-empty response.
        params.put("pageIndex", adapter.getPage());
        params.put("pageSize", "20");
        params.put("queryText", strKey);//查询字符串
        params.put("sortMode", sortMode);///排序模式（1:升序，0：降序）
        params.put("sortType", sortType);///筛选类型
        params.put("goodsFocusTypes", (typeList.toArray(new Integer[typeList.size()])));
        new HttpUtils(context, PersonalAccessor.GetRGoodsFocusOnList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Any code other than "1" falls through without touching the list; the finally
                    // block still ends the load-more spinner.
                    if (json.optString("code", "").equals("1")) {
                        JSONObject json1 = json.getJSONObject("pagedData");
                        // A missing "data" field or a result that cannot be parsed as a list is
                        // handled by the null check below and treated as an empty page.
                        ArrayList<FollowGoodsData> list = new Gson().fromJson(json1.optString("data", ""), new TypeToken<ArrayList<FollowGoodsData>>(){}.getType());
                        if ((list != null) && (list.size() != 0)) {
                            // Page 1 replaces the whole list and hides recommendations. Later
                            // pages are appended: with 20 items shown and 20 more received, the
                            // insert is reported at position 20 with a count of 20.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(list);
                                adapter.notifyDataSetChanged();
                                showBottomList(false);
                            } else {
                                int currLen = adapter.getDatas().size();
                                adapter.getDatas().addAll(list);
                                adapter.notifyItemRangeInserted(currLen, list.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // Advanced only after a non-empty page, so an empty or failed response
                            // asks for the same page again next time.
                            adapter.setPage(adapter.getPage() + 1);
                        } else {
                            // An empty first page clears the list and switches to recommendations;
                            // an empty later page keeps what is shown and only stops load-more.
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();
                                showBottomList(true);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            // This toast also appears when an empty first page switches the screen
                            // to recommendations.
                            UiUtils.toast(context,"没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs after every parsed response, including a JSON exception, so the
                    // load-more spinner never stays open.
                    smartRefreshLayout.finishLoadMore();
                }
            }
            @Override
            public void getError() {
                // A network failure ends load-more as unsuccessful and leaves the page counter
                // unchanged.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(params, 2);
    }


    /**
     * 底部推荐商品
     **/
    void showBottomList(boolean isShow) {
        // Showing the section always restarts recommendations from page 1; hiding it only changes
        // visibility, so load-more goes back to the followed list.
        if (isShow) {
            rootView.findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
            adapterBottom.setPage(1);
            loadBottomGoodsData();
        } else {
            rootView.findViewById(R.id.layoutBottom).setVisibility(View.GONE);
        }
    }


    private void loadBottomGoodsData() {
        Map<String, Object> params = new HashMap<>();
        // Unlike the followed-goods request, pageIndex is sent as a string and pageSize as a
        // number.
        params.put("pageIndex", String.valueOf(adapterBottom.getPage()));
        params.put("pageSize", 20);
        // The request body is wrapped in Put20Data with the user's area code.
        Put20Data put20Data = new Put20Data(UserUtil.getUserAreaCode(context), "");
        params.put("data", put20Data);
        new HttpUtils(context, PersonalAccessor.GetGiveYouGoodsNew, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.optString("code", "").equals("1")) {
                        JSONObject json1 = json.getJSONObject("pagedData");
                        // Uses getString, so a missing "data" field throws; the catch logs it and
                        // the finally block still ends load-more.
                        ArrayList<RecommendedForYouData> list = new Gson().fromJson(json1.getString("data"), new TypeToken<ArrayList<RecommendedForYouData>>(){}.getType());
                        if ((list != null) && (list.size() != 0)) {
                            if (adapterBottom.getPage() == 1) {
                                // Page 1 swaps in a new adapter instead of updating the old one.
                                // The field now points to it, so later pages and the page counter
                                // use this new instance.
                                adapterBottom = new RecommendedForYouAdapter(context, list);
                                recyclerViewBottom.setAdapter(adapterBottom);
                            } else {
                                int currLen = adapterBottom.getDatas().size();
                                adapterBottom.getDatas().addAll(list);
                                adapterBottom.notifyItemRangeInserted(currLen, list.size());
                            }
                            smartRefreshLayout.setNoMoreData(false);
                            // The next load-more asks for the following page of recommendations.
                            adapterBottom.setPage(adapterBottom.getPage() + 1);
                        } else {
                            if (adapterBottom.getPage() == 1) {
                                // An empty first page sets an empty adapter whose counter stays at
                                // page 1.
                                adapterBottom = new RecommendedForYouAdapter(context, new ArrayList<>());
                                recyclerViewBottom.setAdapter(adapterBottom);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context,"没有更多了");
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                }
            }
            @Override
            public void getError() {
                // As with followed goods, a failure ends load-more unsuccessfully and keeps the
                // current page number.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(params, 2);
    }

}
