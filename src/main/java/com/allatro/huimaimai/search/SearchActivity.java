/*
 * Runs the product search screen: a keyword box above either a history-and-hot-words panel or a
 * paged result list with sort tabs and a filter popup. Typed, recommended and history keywords all
 * end in refreshData. It switches to the list and posts the keyword, sort code, filter flags and
 * the id lists from the launching intent's strLinkToolUrl extra, then hands the parsed page to
 * upDateList to replace or append rows. Paging state (mPage, mTotalPages), sort state (mSort,
 * isAscending) and the filter booleans are shared fields that the triggers set before calling
 * refreshData. Past keywords are kept as one comma-joined string in a SharedPreferences file;
 * saveHistory prepends to it and initSearchHistoryData redraws the chips from it, so
 * mHistoryKeywords must be loaded before any search saves history.
 */
package com.allatro.huimaimai.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.PutSearch;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.search.adapter.SearchListAdapter;
import com.allatro.huimaimai.search.model.SearchBean;
import com.allatro.huimaimai.search.model.SearchRecommendBean;
import com.allatro.huimaimai.utilcode.AppUtils;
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
import com.allatro.huimaimai.view.MyViewGroup;
import com.allatro.huimaimai.view.custom.CancelOrOkDialog;
import com.allatro.huimaimai.view.custom.CustomCornerMark;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements View.OnClickListener, CustomCornerMark.OnCornerClickListener {

    /**
     * Preference key for the history, stored as keywords joined by commas, newest first, normally
     * with a trailing comma.
     */
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";
    /**
     * Activity reference used by the HTTP calls and their callbacks, where this would mean the
     * anonymous callback object.
     */
    Context context = this;
    private ScrollView mSlSearchMainHistoryParent;
    private RelativeLayout mRlSearchMainList;
    private RelativeLayout mRlSearchShop;
    private EditText mEdSearchInput;
    private TextView mTvSearchClearHistory;
    private TextView mTvSearchTitle;
    private MyViewGroup mMyViewGroup;
    private MyViewGroup mMyHistoryViewGroup;
    private SmartRefreshLayout mSrSearchRefresh;
    private TextView mTvSearchSynthesize;
    private TextView mTvSearchSoldNum;
    private TextView mTvSearchPrice;
    private TextView mTvSearchFilter;
    private RecyclerView mRvSearchList;
    private ImageView mIvSearchShopIcon, ivClearTitle;
    private TextView mTvSearchShopName;
    private TextView mTvSearchShopProduct;
    private DataStatusView mDataStatus;
    private CustomCornerMark mCornerMark;

    private SearchListAdapter mSearchAdapter;
    /**
     * Rows shown by the list: cleared when page one arrives and appended to for later pages; the
     * same list is given to the adapter and indexed by item clicks.
     */
    private ArrayList<SearchOldGoodsData> mGoodsData;
    /**
     * One-based page sent as pageIndex; sort and filter taps, the search button, the keyboard
     * search action and pull refresh set it to 1, and load-more raises it while it is below
     * mTotalPages.
     */
    private int mPage = 1;
    private int mPageSize = 10;

    /**
     * Most history chips shown: initSearchHistoryData keeps only the first 12 stored entries, and
     * saveHistory drops the twelfth once the list is full.
     */
    private int mHistoryNum = 12;
    /**
     * In-memory copy of the shown history, assigned in initSearchHistoryData; saveHistory and
     * clearHistory need that call to have run first.
     */
    private List<String> mHistoryKeywords;

    /**
     * History store opened in onCreate; clearHistory clears every key in this file, not only the
     * history key.
     */
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    private ArrayAdapter<String> mArrAdapter;
    private GridView mGvBrandList;
    /**
     * Sort code sent as sortType: 0 for the overall tab, 1 for sales, and 3 or 2 alternating on
     * repeated price taps.
     */
    private int mSort = 0;
    /**
     * Price-tap toggle: false means the next price tap sends 3, true means it sends 2; other tabs
     * leave it unchanged, so the toggle resumes where it was.
     */
    private boolean isAscending = false;

    private String mBrandIds = "";
    private String mCategoryCodes;
    private String mSpecIds;
    private String mLabel = "";
    private PopupWindow mBrandPop;
    private boolean mSearchList;
    /**
     * Keyword sent with each search; it may come from the intent, a random server default, the
     * input box, its hint or a chip.
     */
    private String mSearchKey;

    /**
     * Page count from the latest result; it stays 0 until a response arrives, so a load-more
     * before that reports no more data.
     */
    private int mTotalPages;
    private View mBrandViewBlank;
    /**
     * Set when a hot-word or history chip fills the box; once set, the text watcher moves the
     * caret to the end on each edit.
     */
    private boolean isRecommend;
    private PopupWindow mFilterPopupWindow;
    private TextView mTvHcSelf;
    private TextView mTvHasGoods;
    private TextView mTvActive;
    private TextView mTvReserve;
    private View mViewBlank;
    private boolean mHcSelf;
    private boolean mActive;
    /**
     * Starts true so the in-stock filter is on by default; onCreate paints its chip as selected to
     * match.
     */
    private boolean mHasGoods = true;
    private boolean mIsAdvance;
    private String mLowPrice;
    private String mHighPrice;
    private TextView mTvControlArea;
    private boolean mIsControlArea;
    /**
     * True only during the synchronous part of refreshData started by pull refresh or load-more,
     * so those skip the full-screen loading state.
     */
    private boolean mIsRefresh;
    /**
     * Indicators under the four tabs; each tab tap shows its own and hides the other three.
     */
    private View mView1;
    private View mView2;
    private View mView3;
    private View mView4;
    /**
     * Anchor view for the filter popup.
     */
    private View mLl2;
    private LinearLayout llSearchTitle;
    private TextView mTvRecommend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_main_view);
        MethodUtils.setStatusBarBgColor(this, "#ffffff");
        MethodUtils.setStatusBarTxtColor(this, true);
        // The editor is kept and used for every later history write and clear.
        mPref = getSharedPreferences("search_result_20190809", Context.MODE_MULTI_PROCESS);
        mEditor = mPref.edit();
        mGoodsData = new ArrayList<>();
        // initView must run first because initData writes into the input box and may start a
        // search, and the history chips need mPref, opened above.
        initView();
        initData();
        initFilter();
        // Runs after initFilter, which is what finds mTvHasGoods; it marks the in-stock chip as
        // selected to match mHasGoods starting true.
        mTvHasGoods.setBackgroundResource(R.drawable.shape_bg_yellow_round_2_line_orange);
        mTvHasGoods.setTextColor(ContextCompat.getColor(this, R.color.color_search_condition));
    }

    /**
     * Fetches the default and hot keywords for the user's area; with no network doCheck shows a
     * toast and error status, but the request is still sent.
     */
    private void requestNet() {
        doCheck();
        HashMap<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.RGetSearchKeys, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String str = jsonObject.optString("code", "");
                    // Any code other than "1" hides the hot-word title and group; parse exceptions
                    // are only logged.
                    if (str.equals("1")) {
                        SearchRecommendBean searchBean =
                                new Gson().fromJson(jsonObject.getString("data"), new TypeToken<SearchRecommendBean>() {
                                }.getType());

                        upDataRecommend(searchBean);
                    } else {
                        mMyViewGroup.setVisibility(View.GONE);
                        mTvRecommend.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // A transport failure leaves the hot-word block as laid out.
            @Override
            public void getError() {

            }
        }).enqueueJson(params, 2);
    }

    /**
     * Applies the recommendation response: maybe a random default keyword as hint and fallback
     * key, then maybe rebuilt hot-word chips; a null bean or an empty or switched-off list hides
     * the hot-word title and group.
     */
    private void upDataRecommend(SearchRecommendBean recommendBean) {
        if (recommendBean == null) {
            mMyViewGroup.setVisibility(View.GONE);
            mTvRecommend.setVisibility(View.GONE);
            return;
        }
        // A default keyword is used only when the show flag is 1 and the list is non-empty.
        if (recommendBean.getIsShowSearchDefaultKeys() == 1 && recommendBean.getSearchDefaultKeys().size() != 0) {//搜索默认值
            List<String> searchDefaultKeysList = recommendBean.getSearchDefaultKeys();
            // Picks a uniform index in [0, size): with 4 keys and Math.random() returning 0.8, the
            // index is (int) 3.2 = 3.
            int random = (int) (Math.random() * searchDefaultKeysList.size());
            mEdSearchInput.setHint(searchDefaultKeysList.get(random));
            // Only fills mSearchKey when no key came from the intent, so a passed-in keyword is
            // kept; search() later falls back to this hint when the box is empty.
            if (TextUtils.isEmpty(mSearchKey)) {
                mSearchKey = searchDefaultKeysList.get(random);
            }
        }

        if (recommendBean.getIsShowSearchRecommendKeys() == 1) {//推荐热词
            List<String> searchRecommendKeysList = recommendBean.getSearchRecommendKeys();
            if (searchRecommendKeysList.size() == 0) {
                mTvRecommend.setVisibility(View.GONE);
                mMyViewGroup.setVisibility(View.GONE);
                return;
            }
            mMyViewGroup.setVisibility(View.VISIBLE);
            mTvRecommend.setVisibility(View.VISIBLE);
            // Removes earlier chips so a repeated response does not duplicate them.
            mMyViewGroup.removeAllViews();
            TextView[] textViews;

            // Chips are first created and added, then styled, then wired, each loop walking the
            // same index range.
            textViews = new TextView[searchRecommendKeysList.size()];
            for (int i = 0; i < searchRecommendKeysList.size(); i++) {
                textViews[i] = new TextView(this);
                mMyViewGroup.addView(textViews[i]);
            }

            for (int i = 0; i < searchRecommendKeysList.size(); i++) {
                textViews[i].setText(searchRecommendKeysList.get(i));
                textViews[i].setTextSize(14f);
                textViews[i].setIncludeFontPadding(false);
                textViews[i].setPadding(CommonUtils.dip2px(this, 15), CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 15), CommonUtils.dip2px(this, 6));
                textViews[i].setTextColor(getResources().getColor(R.color.main_tab_color));
                textViews[i].setBackgroundColor(getResources().getColor(R.color.color_gray_bright_bg));
            }

            for (int i = 0; i < searchRecommendKeysList.size(); i++) {
                // Copied into a final local so each listener keeps its own index.
                final int keyIndex = i;
                textViews[i].setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Setting the flag before setText makes the text watcher move the caret to
                        // the end; saveHistory runs after setText because it reads the box.
                        isRecommend = true;
                        mSearchKey = searchRecommendKeysList.get(keyIndex);
                        mEdSearchInput.setText(mSearchKey);

                        CommonUtils.hideInputManager(getApplicationContext(), mEdSearchInput);

                        mEdSearchInput.setSelection(mSearchKey.length());
                        refreshData();
                        saveHistory();
                    }
                });
            }
        } else {
            mTvRecommend.setVisibility(View.GONE);
            mMyViewGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Inflates the filter panel into a popup window (created only if absent) and routes its five
     * chips and the blank area to onClick; the popup is shown only from the filter tab.
     */
    private void initFilter() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_search_active_layout, null);
        if (mFilterPopupWindow == null) {
            mFilterPopupWindow = new PopupWindow(this);
        }
        mTvHcSelf = view.findViewById(R.id.tv_hcSelf);
        mTvHasGoods = view.findViewById(R.id.tv_hasGoods);
        mTvActive = view.findViewById(R.id.tv_active);
        mTvReserve = view.findViewById(R.id.tv_reserve);
        mTvControlArea = view.findViewById(R.id.tv_control_area);
        mViewBlank = view.findViewById(R.id.view_blank);
        mViewBlank.setOnClickListener(this);
        mTvHcSelf.setOnClickListener(this);
        mTvHasGoods.setOnClickListener(this);
        mTvActive.setOnClickListener(this);
        mTvReserve.setOnClickListener(this);
        mTvControlArea.setOnClickListener(this);

        mFilterPopupWindow.setContentView(view);
        // Focusable with a non-null background, so the back key and taps outside close the popup;
        // the match-parent width spans the screen.
        mFilterPopupWindow.setFocusable(true);
        mFilterPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mFilterPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mFilterPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reads the launch extras, may start an immediate search, and always loads history last.
     */
    private void initData() {

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mBrandIds = extra.getString("BrandIds", "");
            mCategoryCodes = extra.getString("CategoryCodes", "");
            mSpecIds = extra.getString("SpecIds", "");
            mLabel = extra.getString("LabelIds", "");
            mSearchList = extra.getBoolean("SearchList", false);
            mSearchKey = extra.getString("SearchKey", "");
        }

        LogUtils.show("SearchKey" + mSearchKey);

        // A passed-in keyword is shown and searched at once, which also hides the history panel.
        if (!TextUtils.isEmpty(mSearchKey)) {
            mEdSearchInput.setText(mSearchKey);
            refreshData();
        }
        LogUtils.show("mSearchList" + mSearchList);

        // List mode opens straight on results with the box locked until it is tapped; otherwise
        // the screen starts on the history panel and loads hot words.
        if (mSearchList) {
            mSlSearchMainHistoryParent.setVisibility(View.GONE);
            mRlSearchMainList.setVisibility(View.VISIBLE);
            mEdSearchInput.setFocusable(false);
            mEdSearchInput.setCursorVisible(false);
            refreshData();
        } else {
            requestNet();
        }

        // Must run on every path because it assigns mHistoryKeywords, which saveHistory and
        // clearHistory use.
        initSearchHistoryData();
    }

    /**
     * Binds views and listeners; tab, title, clear and shop clicks go to onClick, and the corner
     * mark calls onTopClick and onFootClick.
     */
    private void initView() {

        mDataStatus = (DataStatusView) findViewById(R.id.DataStatus);

        mSlSearchMainHistoryParent = (ScrollView) findViewById(R.id.sl_search_main_history_parent);
        mRlSearchMainList = (RelativeLayout) findViewById(R.id.rl_search_main_list);

        mEdSearchInput = (EditText) findViewById(R.id.ed_search_input);//搜索框
        mTvSearchClearHistory = (TextView) findViewById(R.id.tv_search_clear_history);//清空历史搜索
        mTvSearchTitle = (TextView) findViewById(R.id.tv_searchTitle);//搜索标题
        llSearchTitle = findViewById(R.id.ll_searchTitle);
        ivClearTitle = findViewById(R.id.iv_clear_title);
        mLl2 = findViewById(R.id.view_22);
        mTvRecommend = findViewById(R.id.tv_recommend);
        mMyViewGroup = (MyViewGroup) findViewById(R.id.myViewGroup);//推荐热词
        mSrSearchRefresh = (SmartRefreshLayout) findViewById(R.id.sr_search_refresh);
        mView1 = findViewById(R.id.view_1);
        mView2 = findViewById(R.id.view_2);
        mView3 = findViewById(R.id.view_3);
        mView4 = findViewById(R.id.view_4);
        mMyHistoryViewGroup = (MyViewGroup) findViewById(R.id.myHistoryViewGroup);//历史
        mRvSearchList = (RecyclerView) findViewById(R.id.rv_search_list);
        mTvSearchSynthesize = (TextView) findViewById(R.id.tv_search_synthesize);
        mTvSearchSoldNum = (TextView) findViewById(R.id.tv_search_sold_num);
        mTvSearchPrice = (TextView) findViewById(R.id.tv_search_price);
        mTvSearchFilter = (TextView) findViewById(R.id.tv_search_filter);
        mRlSearchShop = (RelativeLayout) findViewById(R.id.rl_search_shop);
        mIvSearchShopIcon = (ImageView) findViewById(R.id.iv_search_shop_icon);
        mTvSearchShopName = (TextView) findViewById(R.id.tv_search_shop_name);
        mTvSearchShopProduct = (TextView) findViewById(R.id.tv_search_shop_product);
        mCornerMark = (CustomCornerMark) findViewById(R.id.cornerMark);

        mTvSearchClearHistory.setOnClickListener(this);
        mTvSearchSynthesize.setOnClickListener(this);
        mTvSearchSoldNum.setOnClickListener(this);
        mTvSearchPrice.setOnClickListener(this);
        mTvSearchFilter.setOnClickListener(this);
        mRlSearchShop.setOnClickListener(this);
        mEdSearchInput.setOnClickListener(this);
        mTvSearchTitle.setOnClickListener(this);
        llSearchTitle.setOnClickListener(this);
        mCornerMark.setOnCornerClickListener(this);
        ivClearTitle.setOnClickListener(this);

        // setRefresh needs mSrSearchRefresh, found above.
        setRefresh();

        // Two keyboard paths start a search: the IME search action through EnterListenter, and a
        // raw Enter key through the key listener below.
        mEdSearchInput.setOnEditorActionListener(EnterListenter);
        mEdSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the caret at the end of text a chip put in.
                if (isRecommend) {
                    mEdSearchInput.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mEdSearchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //回车键事件
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    search();
                }
                // Returning false lets the Enter key also reach the box's default handling.
                return false;
            }
        });

    }

    /**
     * Wires pull-to-refresh and load-more to refreshData, marking both with mIsRefresh.
     */
    private void setRefresh() {
        CommonUtils.setRefreshStyle(this, mSrSearchRefresh);
        mSrSearchRefresh.setEnableFooterTranslationContent(false);

        mSrSearchRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                refreshLayout.setNoMoreData(false);
                // refreshData reads mIsRefresh only synchronously, before the request is queued,
                // so clearing it right after the call is enough; finishRefresh then closes the
                // header without waiting for the response.
                mIsRefresh = true;
                refreshData();
                mIsRefresh = false;
                refreshLayout.finishRefresh();
            }
        });

        mSrSearchRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // mPage is still the last loaded page: on page 2 of 3 this asks for page 3, and on
                // page 3 of 3 the footer reports no more data.
                if (mPage < mTotalPages) {
                    mPage += 1;
                    mIsRefresh = true;
                    refreshData();
                    mIsRefresh = false;
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the keyword title row or its clear icon empties both the key and the box and
            // hides the row, leaving the current list as it is.
            case R.id.ll_searchTitle:
                mTvSearchTitle.setVisibility(View.GONE);
                llSearchTitle.setVisibility(View.GONE);
                mSearchKey = "";
                mEdSearchInput.setText("");
                break;
            case R.id.layoutSearch: // 搜索
                search();
                break;
            case R.id.iv_search_back: // 搜索点击返回按钮
                finishPage(isFromPush(getIntent()));
                break;
            case R.id.tv_search_clear_history: // 清空历史搜索

                new CancelOrOkDialog(this, getResources().getString(R.string.search_clear_history_confirm)) {
                    @Override
                    public void ok() {
                        clearHistory();
                        dismiss();
                    }
                }.show();
                break;
            // Each sort tab shrinks all tabs, enlarges itself, shows its own indicator, sets mSort
            // and reloads from page 1.
            case R.id.tv_search_synthesize: // 综合排序
                tabTextSizeAllSet15();
                mTvSearchSynthesize.setTextSize(19);
                mView1.setVisibility(View.VISIBLE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);
                mView4.setVisibility(View.GONE);

                // The arrow belongs only to the price tab, so the other tabs remove it.
                mTvSearchPrice.setCompoundDrawables(null, null, null, null);
                mSort = 0;
                mPage = 1;
                refreshData();
                break;
            case R.id.tv_search_sold_num: // 销量排序
                tabTextSizeAllSet15();
                mTvSearchSoldNum.setTextSize(19);
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.VISIBLE);
                mView3.setVisibility(View.GONE);
                mView4.setVisibility(View.GONE);

                mTvSearchPrice.setCompoundDrawables(null, null, null, null);
                mSort = 1;
                mPage = 1;
                refreshData();
                break;
            case R.id.tv_search_price: // 价格排序
                tabTextSizeAllSet15();
                mTvSearchPrice.setTextSize(19);
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.VISIBLE);
                mView4.setVisibility(View.GONE);

                Drawable drawable;
                // Alternates the price order: starting from isAscending false, taps send 3, 2, 3
                // and show the descending, ascending, descending arrows in turn.
                if (!isAscending) {
                    mSort = 3;
                    isAscending = true;
                    drawable = getResources().getDrawable(R.drawable.search_sort_descending);
                } else {
                    mSort = 2;
                    isAscending = false;
                    drawable = getResources().getDrawable(R.drawable.search_sort_ascending);
                }

                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvSearchPrice.setCompoundDrawables(null, null, drawable, null);
                mPage = 1;
                refreshData();
                break;
            case R.id.tv_search_filter: // 筛选
                tabTextSizeAllSet15();
                mTvSearchFilter.setTextSize(19);
                mView1.setVisibility(View.GONE);
                mView2.setVisibility(View.GONE);
                mView3.setVisibility(View.GONE);
                mView4.setVisibility(View.VISIBLE);

                if (mFilterPopupWindow != null) {

                    // Only on API level 24 is the popup placed with showAtLocation at mLl2's
                    // on-screen top-left; other levels anchor it as a drop-down below mLl2.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                        int[] location = new int[2];
                        mLl2.getLocationOnScreen(location);
                        mFilterPopupWindow.showAtLocation(mLl2, Gravity.NO_GRAVITY, location[0], location[1]);
                    } else {
                        mFilterPopupWindow.showAsDropDown(mLl2);
                    }

                }
                break;

            // Re-enables the editing that initData or search() switched off, and opens the
            // keyboard.
            case R.id.ed_search_input:
                mTvSearchTitle.setVisibility(View.GONE);
                llSearchTitle.setVisibility(View.GONE);
                mEdSearchInput.setFocusable(true);
                mEdSearchInput.setFocusableInTouchMode(true);
                mEdSearchInput.setCursorVisible(true);
                mEdSearchInput.requestFocus();
                CommonUtils.showInputManger(this, mEdSearchInput);
                break;
            case R.id.iv_clear_title:
                mTvSearchTitle.setVisibility(View.GONE);
                llSearchTitle.setVisibility(View.GONE);
                mSearchKey = "";
                mEdSearchInput.setText("");
                break;


            // Each filter chip flips its flag, repaints itself as selected or grey and reloads
            // from page 1 at once, so results change while the popup stays open.
            case R.id.tv_hcSelf:
                //hcSelf
                mHcSelf = !mHcSelf;
                mTvHcSelf.setBackgroundResource(mHcSelf ?
                        R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                mTvHcSelf.setTextColor(ContextCompat.getColor(this, mHcSelf ?
                        R.color.color_search_condition : R.color.gray_light));
                mPage = 1;
                refreshData();
                break;
            case R.id.tv_hasGoods:
                //有货
                mHasGoods = !mHasGoods;
                mTvHasGoods.setBackgroundResource(mHasGoods ?
                        R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                mTvHasGoods.setTextColor(ContextCompat.getColor(this, mHasGoods ?
                        R.color.color_search_condition : R.color.gray_light));
                mPage = 1;
                refreshData();
                break;
            case R.id.tv_active:
                //活动
                mActive = !mActive;
                mTvActive.setBackgroundResource(mActive ?
                        R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                mTvActive.setTextColor(ContextCompat.getColor(this, mActive ?
                        R.color.color_search_condition : R.color.gray_light));
                mPage = 1;
                refreshData();
                break;
            case R.id.tv_reserve:
                mIsAdvance = !mIsAdvance;
                mTvReserve.setBackgroundResource(mIsAdvance ?
                        R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                mTvReserve.setTextColor(ContextCompat.getColor(this, mIsAdvance ?
                        R.color.color_search_condition : R.color.gray_light));
                mPage = 1;
                refreshData();
                break;

            case R.id.tv_control_area:
                mIsControlArea = !mIsControlArea;
                mTvControlArea.setBackgroundResource(mIsControlArea ?
                        R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                mTvControlArea.setTextColor(ContextCompat.getColor(this, mIsControlArea ?
                        R.color.color_search_condition : R.color.gray_light));
                mPage = 1;
                refreshData();
                break;
            // The blank area of the filter panel closes whichever popups exist.
            case R.id.view_blank:
                if (mBrandPop != null) {
                    mBrandPop.dismiss();
                }
                if (mFilterPopupWindow != null) {
                    mFilterPopupWindow.dismiss();
                }
                break;
        }
    }

    /**
     * 监听软键盘的搜索按钮,获取搜索结果
     **/
    private TextView.OnEditorActionListener EnterListenter = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // Only the IME search action runs a search; unlike search(), an empty box is sent as
            // an empty key, with no hint fallback and no analytics event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchKey = mEdSearchInput.getText().toString().trim();

                mDataStatus.setStatus(DataStatusView.Status.LOADING);
                mDataStatus.setVisibility(View.VISIBLE);

                mPage = 1;
                refreshData();
                // 隐藏键盘
                CommonUtils.hideInputManager(getApplicationContext(), mEdSearchInput);
                saveHistory();
            }
            // Returning false leaves the action to the default editor handling as well.
            return false;
        }
    };

    /**
     * Searches for the box text, falling back to the hint when the box is empty and the hint is a
     * server default keyword rather than the stock search_hint text.
     */
    private void search() {
        mSearchKey = mEdSearchInput.getText().toString().trim();
        // Example: an empty box with a server keyword K as hint makes K the key and locks the box;
        // an empty box with the stock hint keeps the key empty.
        if (!TextUtils.isEmpty(mSearchKey) || getString(R.string.search_hint).equals(mEdSearchInput.getHint().toString().trim())) {

        } else {
            mSearchKey = mEdSearchInput.getHint().toString().trim();
            mEdSearchInput.setFocusable(false);
            mEdSearchInput.setCursorVisible(false);
        }


        // The analytics event fires only for a non-empty key.
        if (!TextUtils.isEmpty(mSearchKey)) {//搜索统计
            MobclickAgent.onEventObject(this, "HmmApp_searchPage_click_search", new Param()
                    .add("searchContent", mSearchKey)
                    .get());

            LogUtils.show("搜索统计：" + mSearchKey);
        }

        mDataStatus.setStatus(DataStatusView.Status.LOADING);
        mDataStatus.setVisibility(View.VISIBLE);

        mPage = 1;
        refreshData();
        // 隐藏键盘
        CommonUtils.hideInputManager(getApplicationContext(), mEdSearchInput);
        // saveHistory reads the box, not mSearchKey, so a search taken from the hint adds nothing
        // to history.
        saveHistory();
    }

    /**
     * Only reports a missing network with a toast and error status; it does not stop the caller,
     * which still sends its request.
     */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.net_error));
            mDataStatus.setStatus(DataStatusView.Status.ERROR);
        }
    }


    /**
     * 清除历史搜索记录
     */
    private void clearHistory() {
        // clear wipes every key in this preference file, and commit writes synchronously before
        // the chips are redrawn from the now empty store.
        if (mEditor != null) {
            mEditor.clear();
            mHistoryKeywords.clear();
            mEditor.commit();
        }
        initSearchHistoryData();
    }

    /**
     * 历史搜索数据
     */
    private void initSearchHistoryData() {

        // History is one comma-joined string, newest first.
        String historyKeyword = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        mHistoryKeywords = new ArrayList<>();
        if (!TextUtils.isEmpty(historyKeyword)) {
            List<String> hasList = new ArrayList<>();
            // split drops trailing empty strings, so a stored a,b, gives [a, b]; the loop keeps at
            // most mHistoryNum entries.
            String[] hastoryKeywordArr = historyKeyword.split(",");
            for (final String item : hastoryKeywordArr) {
                if (hasList.size() == mHistoryNum) {
                    break;
                }
                hasList.add(item);
            }
            mHistoryKeywords = hasList;
        }

        // Old chips are removed even when the list is empty, which is how clearing history empties
        // the panel.
        mMyHistoryViewGroup.removeAllViews();
        if (mHistoryKeywords.size() == 0) {
            return;
        }
        TextView[] textViews;

        textViews = new TextView[mHistoryKeywords.size()];
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            textViews[i] = new TextView(this);
            mMyHistoryViewGroup.addView(textViews[i]);
        }

        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            textViews[i].setText(mHistoryKeywords.get(i));
            textViews[i].setTextSize(14f);
            textViews[i].setIncludeFontPadding(false);
            textViews[i].setPadding(CommonUtils.dip2px(this, 15), CommonUtils.dip2px(this, 6), CommonUtils.dip2px(this, 15), CommonUtils.dip2px(this, 6));
            textViews[i].setTextColor(getResources().getColor(R.color.main_tab_color));
            textViews[i].setBackgroundColor(getResources().getColor(R.color.color_gray_bright_bg));

            // Long keywords are cut to one line about 8 ems wide with a trailing ellipsis.
            textViews[i].setMaxEms(8);
            textViews[i].setLines(1);
            textViews[i].setEllipsize(TextUtils.TruncateAt.END);
        }

        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            final int keyIndex = i;
            textViews[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same flow as a hot-word chip; the key is re-read trimmed from the box so it
                    // matches what saveHistory will read.
                    isRecommend = true;

                    mSearchKey = mHistoryKeywords.get(keyIndex);
                    mEdSearchInput.setText(mSearchKey);
                    mSearchKey = mEdSearchInput.getText().toString().trim();

                    CommonUtils.hideInputManager(getApplicationContext(), mEdSearchInput);

                    mEdSearchInput.setSelection(mSearchKey.length());
                    refreshData();
                    saveHistory();
                }
            });
        }
    }


    /**
     * Shows the result list, builds one PutSearch request from the current fields and posts it; a
     * successful page goes to upDateList.
     */
    private void refreshData() {

        mSlSearchMainHistoryParent.setVisibility(View.GONE);
        mRlSearchMainList.setVisibility(View.VISIBLE);

        doCheck();

        // Pull refresh and load-more keep their own header or footer spinner instead of the
        // full-screen loading state.
        if (!mIsRefresh) {
            MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.LOADING);
        }

        // Id filters come from the intent's strLinkToolUrl extra, read again on each call; each
        // comma-separated value list becomes an array, converted to ints for the id lists.
        String strLinkToolUrl = getIntent().getStringExtra("strLinkToolUrl");
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", mPageSize);
        params.put("pageIndex", mPage);
        // Captured so the callback knows which page it asked for.
        final int requestPage = mPage;

        PutSearch search = new PutSearch();
        search.setAreaCode(UserUtil.getUserAreaCode(context));
        search.setBrandIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "BrandIds").split(",")));
        search.setCategoryCodes(AppUtils.getLinkToolValue(strLinkToolUrl, "CategoryCodes").split(","));
        search.setLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "LabelIds").split(",")));
        search.setCustomLabelIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "CustomLabelIds").split(",")));
        search.setSpecIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "SpecIds").split(",")));
        search.setShopIds(MethodUtils.strArrayToIntArray(AppUtils.getLinkToolValue(strLinkToolUrl, "ShopIds").split(",")));
        search.setIsApp(1);
        search.setKey(mSearchKey);
        search.setSortType(mSort);
        search.setMinPrice(mLowPrice);
        search.setMaxPrice(mHighPrice);
        // Boolean filters are sent as 1 or 0.
        search.setIsSelfSupport(mHcSelf ? 1 : 0);
        search.setInStock(mHasGoods ? 1 : 0);
        search.setIsActivity(mActive ? 1 : 0);
        search.setIsAdvance(mIsAdvance ? 1 : 0);
        search.setIsControlArea(mIsControlArea ? 1 : 0);

        params.put("data", search);
        new HttpUtils(context, PersonalAccessor.Search, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                // Drops a late answer for a later page once mPage has gone back to 1, for example
                // a page 3 load-more response that arrives after a sort tap.
                if (mPage == 1 && requestPage != 1) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String str = jsonObject.optString("code", "");
                    // Code "1" means success and the rows are parsed from pagedData; any other
                    // code shows the server's showMsg as a toast.
                    if (str.equals("1")) {
                        SearchBean searchBean =
                                new Gson().fromJson(jsonObject.getString("pagedData"), new TypeToken<SearchBean>() {
                                }.getType());

                        if (searchBean == null) {
                            MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
                        } else {
                            // A non-empty key shows the keyword title row over the box.
                            if (!TextUtils.isEmpty(mSearchKey) && mSearchKey.length() >= 1) {
                                mTvSearchTitle.setText(mSearchKey);
                                mTvSearchTitle.setVisibility(View.VISIBLE);
                                llSearchTitle.setVisibility(View.VISIBLE);
                            } else {
                                mTvSearchTitle.setVisibility(View.GONE);
                                llSearchTitle.setVisibility(View.GONE);
                            }

                            // mTotalPages drives the load-more check in setRefresh.
                            mTotalPages = searchBean.getToTalPage();
                            mDataStatus.setVisibility(View.GONE);
                            upDateList(searchBean);
                        }

                        // With no title shown, the box gets the stock hint back in place of any
                        // server default.
                        if (mTvSearchTitle.getVisibility() != View.VISIBLE) {
                            mEdSearchInput.setHint(getString(R.string.search_hint));
                        }
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    // Parse failures and transport errors both end in the error status.
                    LogUtils.show(e.toString());
                    MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
                }
            }

            @Override
            public void getError() {
                MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
            }
        }).enqueueJson(params, 2);


        // 隐藏键盘
        CommonUtils.hideInputManager(this, mEdSearchInput);
    }

    /**
     * Merges a result page into mGoodsData and the adapter, or shows the no-data state.
     */
    private void upDateList(SearchBean searchBean) {
        List<SearchOldGoodsData> goodsData = searchBean.getData();
        // Uses mPage at response time: page 1 replaces the rows and re-enables load-more, and
        // later pages append.
        if (mPage == 1) {
            mGoodsData.clear();
            mSrSearchRefresh.setNoMoreData(false);
        }
        mGoodsData.addAll(goodsData);

        // An empty first page lands here after the clear; the adapter is refreshed so old rows
        // disappear before the no-data view shows.
        if (mGoodsData == null || mGoodsData.size() <= 0) {
            if (mSearchAdapter != null) {
                mSearchAdapter.notifyDataSetChanged();
            }
            mDataStatus.setClickable(true);
            mDataStatus.setErrorText(getString(R.string.no_data_error));
            MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.NO_DATA);
        } else {
            // The adapter and layout manager are created on the first non-empty page only; later
            // pages hand the list over again.
            if (mSearchAdapter == null) {
                mSearchAdapter = new SearchListAdapter(this, mGoodsData);
                mRvSearchList.setAdapter(mSearchAdapter);
                mRvSearchList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            } else {
                mSearchAdapter.setList(mGoodsData);
            }


            mSearchAdapter.setOnItemClickListener(new SearchListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    // Members of type 1 get the upgrade dialog instead of the product; others open
                    // the row's link tool URL with a fixed source label.
                    if (AppUtils.getMemberType(context) == 1) {
                        new AppUtils().showDialogMemberUpdate(context);
                        return;
                    }
                    SearchOldGoodsData searchOldGoodsData = mGoodsData.get(position);
                    LinkUtils.getLinkTool(SearchActivity.this, searchOldGoodsData.getLinkToolUrl(), "搜索列表页");
                }
            });
        }

        // 隐藏键盘
        CommonUtils.hideInputManager(this, mEdSearchInput);
    }

    /**
     * Prepends the box text to the stored history unless it is empty or already listed; a
     * duplicate is not moved to the front.
     */
    private void saveHistory() {
        String searchKeyWord = mEdSearchInput.getText().toString().trim();

        String historyKeyword = mPref.getString(KEY_SEARCH_HISTORY_KEYWORD, "");
        historyKeyword = historyKeyword.trim();

        boolean mIsEqualsKeyWord = false;
        for (int i = 0; i < mHistoryKeywords.size(); i++) {
            // Exact, case-sensitive match against the loaded entries.
            if (searchKeyWord.equals(mHistoryKeywords.get(i))) {
                mIsEqualsKeyWord = true;
            }
        }
        if (!TextUtils.isEmpty(searchKeyWord) && !mIsEqualsKeyWord) {
            // Full at 12 entries: the twelfth is cut from the string by replacing ,entry, with one
            // comma, so ...,x,y, becomes ...,x, when y is twelfth.
            if (mHistoryKeywords.size() > (mHistoryNum - 1)) {
                // 历史记录已满，删除最后一条数据
                String lastStr = "," + mHistoryKeywords.get(mHistoryNum - 1) + ",";
                historyKeyword = historyKeyword.replace(lastStr, ",");
                mHistoryKeywords.remove(mHistoryKeywords.get(mHistoryNum - 1));
            }
            // The new entry goes first with a comma after it: saving c onto b,a, stores c,b,a,.
            mEditor.putString(KEY_SEARCH_HISTORY_KEYWORD,
                    searchKeyWord + "," + historyKeyword);
            mEditor.commit();
            mHistoryKeywords.add(0, searchKeyWord);
        }

        // Redraws the chips from the stored string, so the panel shows exactly what was saved.
        initSearchHistoryData();
    }

    /**
     * A tap on the corner mark's top button scrolls the results back to the first row.
     */
    @Override
    public void onTopClick() {
        mRvSearchList.smoothScrollToPosition(0);
    }

    /**
     * The corner mark's bottom callback does nothing here.
     */
    @Override
    public void onFootClick() {

    }

    /**
     * Resets all four tab labels to 15sp; each tab handler then enlarges its own to 19sp.
     */
    void tabTextSizeAllSet15() {//15  19
        mTvSearchSynthesize.setTextSize(15);
        mTvSearchSoldNum.setTextSize(15);
        mTvSearchPrice.setTextSize(15);
        mTvSearchFilter.setTextSize(15);
    }
}
