/*
 * Drives a search entry screen that, before a full search runs, shows saved search history,
 * rotating default keywords in the input hint, hot-search chips with category tabs of hot
 * products, a header image, an ad, and a suggestion popup fed by partial input. onCreate wires the
 * input listeners and starts four independent network loads whose callbacks fill their own
 * sections. History lives as a JSON string array under the SEARCH_HISTORY preference and is
 * rebuilt into chips after every change. Searches run through the txtSearch branch of onClick,
 * which records history and opens SearchActivity with the keyword; history chips reach it by
 * posting a SearchPostData event that this activity's own event listener receives.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.SearchPreviewHotProductAdapter;
import com.allatro.huimaimai.adapter.SearchPreviewWordAdapter;
import com.allatro.huimaimai.model.CountType68Data;
import com.allatro.huimaimai.model.CountType6Data;
import com.allatro.huimaimai.model.DefaultSearchData;
import com.allatro.huimaimai.model.SearchHotProductData;
import com.allatro.huimaimai.model.SearchPostData;
import com.allatro.huimaimai.model.SearchPreviewHotData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

public class SearchPreviewActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Activity reference held as a Context so inner callbacks and lambdas can pass it without
     * qualifying SearchPreviewActivity.this.
     */
    Context context = this;
    EditText editText;
    ChipGroup chipGroup;
    /**
     * Last keyword actually searched; set from the trimmed input in the txtSearch branch and reset
     * to empty when the clear icon is tapped.
     */
    String strKey = "";
    /**
     * The suggestion popup currently shown, or null; showWordPop replaces it and dismissPop clears
     * it, so at most one popup stays referenced at a time.
     */
    PopupWindow popupWindow;
    /**
     * Running sum of measured history chip widths, recomputed from zero in each pass of the global
     * layout listener set up by initSearchHistory.
     */
    int countHistoryWidth = 0;
    /**
     * Number of leading history chips whose cumulative width stays within one and a half screen
     * widths; initSearchHistoryWithinTwoLines shows exactly this many before its expand chip.
     */
    int countHistoryWidthMaxItem = 0;
    /**
     * One-shot flag set just before a programmatic setText so the next text change shows the clear
     * icon but skips the suggestion request; the watcher resets it on that change.
     */
    boolean isNoPopNext = false;

    /**
     * 默认搜索词集合
     */
    private ArrayList<DefaultSearchData> defaultWordDatas;
    /**
     * 默认搜索词轮播任务
     */
    private Runnable defaultWordRunnable;
    /**
     * 默认搜索词轮播handler
     */
    private Handler defaultWordHandler = new Handler();
    /**
     * 默认搜索词当前索引
     */
    private int defaultWordIndex = 0;

    @Override
    public void onResume() {
        super.onResume();
        // delay 300ms then invoke show keyboard
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task checks editText again because it runs 300 ms later; focus is
                // forced onto the field and the keyboard opened so typing can start at once.
                if (editText != null) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    UiUtils.KeyboardShow(editText);
                }
            }
        }, 300);
        // When the field already holds text, for example after a search filled it and opened
        // SearchActivity, suggestions are requested again right away; unlike the text watcher, no
        // length limit applies here.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            loadAnalyzeWordData(editText.getText().toString().trim());
        }
        // The ad field is only set by the loadAd callback in onCreate, so it can still be null on
        // the first resume.
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    /**
     * Native ad delivered through the loadAd callback in onCreate; resumed in onResume and
     * destroyed in onDestroy.
     */
    private AMPSNativeAd mNativeAd;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the carousel task stops the hint rotation, which otherwise reposts itself every
        // 3000 ms on a main-thread Handler and would keep touching editText after the activity is
        // gone.
        if (defaultWordHandler != null && defaultWordRunnable != null) {
            defaultWordHandler.removeCallbacks(defaultWordRunnable);
        }
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_preview);

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        // The status bar is drawn over the content without fitting the window, so the search bar
        // receives status bar top padding to keep its controls uncovered.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutSearch));
        editText = findViewById(R.id.editText);
        chipGroup = findViewById(R.id.chipGroup);
        // Both history and hot-search sections start hidden; initSearchHistory and the hot data
        // callback make them visible only when they have entries.
        goneLayout();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard search action goes through the same onClick branch as the search
                // button, so both share validation, history recording and navigation; returning
                // false leaves the event to default handling as well.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(findViewById(R.id.txtSearch));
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
                // Text set programmatically by the event listener consumes the flag here: the
                // clear icon still appears for non-empty text, but no suggestion lookup starts.
                if (isNoPopNext) {
                    isNoPopNext = false;
                    if (charSequence != null && charSequence.length() > 0) {
                        findViewById(R.id.imgClose).setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (charSequence != null && charSequence.length() > 0) {
                    findViewById(R.id.imgClose).setVisibility(View.VISIBLE);
                    // Suggestions are fetched only for 1 to 5 characters; typing a sixth
                    // character, for example, dismisses the popup instead of requesting again, and
                    // clearing the field hides the clear icon and the popup.
                    if (charSequence.length() > 0 && charSequence.length() <= 5) {
                        loadAnalyzeWordData(charSequence.toString());
                    } else {
                        dismissPop();
                    }
                } else {
                    findViewById(R.id.imgClose).setVisibility(View.GONE);
                    dismissPop();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // search post data eventBus event
        setEventListener(event -> {
            // Any SearchPostData with a non-empty key, such as one posted by a history chip, fills
            // the input and triggers the search branch of onClick; isNoPopNext is set first so
            // that the setText does not open the suggestion popup.
            if (event instanceof SearchPostData) {
                String strKey = ((SearchPostData) event).getStrKey();
                if (!TextUtils.isEmpty(strKey)) {
                    isNoPopNext = true;
                    editText.setText(strKey);
                    onClick(findViewById(R.id.txtSearch));
                }
            }
        });
        // The four loads are separate asynchronous requests and each callback updates its own
        // views; the loadAd callback stores the ad so the lifecycle methods can resume and destroy
        // it.
        initSearchHistory();
        loadDefaultWordData();
        loadHotData();
        loadDecorationData();
        AppUtils.loadAd(context, 15, 0, mNativeAd, findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
    }

    /**
     * Hides the history and hot-search containers; called from onCreate before any data has
     * loaded.
     */
    void goneLayout() {
        findViewById(R.id.layoutHistory).setVisibility(View.GONE);
        findViewById(R.id.layoutHotSearch).setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // onClick is also invoked directly with findViewById(R.id.txtSearch) from the editor
        // action and the event listener, so the txtSearch branch must not depend on a real tap.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Clearing the text fires the watcher, which also hides the clear icon and dismisses
            // the popup; the icon is hidden here directly as well.
            case R.id.imgClose:
                editText.setText("");
                view.setVisibility(View.GONE);
                strKey = "";
                break;
            case R.id.txtSearch:
                // 默认搜索词（使用输入框hint的默认搜索词）
                if (defaultWordDatas != null && defaultWordDatas.size() > 0 && TextUtils.isEmpty(editText.getText().toString().trim())) {
                    // With an empty input the hint shows a default keyword; if that keyword
                    // carries a link tool, the link is opened instead of a search and the break
                    // skips history, SearchActivity and the event 68 report.
                    int size = defaultWordDatas.size();
                    // 当前hint显示的是index-1对应的词，index为0时取最后一个
                    int index2 = (defaultWordIndex - 1) < 0 ? (size - 1) : (defaultWordIndex - 1);
                    // The hint word sits one position behind defaultWordIndex because the carousel
                    // advances the index after setting the hint. With 3 words and defaultWordIndex
                    // 1, index2 is 0; with defaultWordIndex 0 after wrap-around, index2 is 2. The
                    // bounds check keeps get within the list.
                    if (index2 >= 0 && index2 < size) {
                        DefaultSearchData defaultSearchData = defaultWordDatas.get(index2);
                        if (defaultSearchData != null && defaultSearchData.getJumpContent() != null && !TextUtils.isEmpty(defaultSearchData.getJumpContent().getLinkTool())) {
                            LinkUtils.getLinkTool(context, defaultSearchData.getJumpContent().getLinkTool(), "默认搜索词");
                            break;
                        }
                    }
                }
                // A search needs either typed text or a non-empty hint; otherwise a toast is shown
                // and nothing else happens.
                if (TextUtils.isEmpty(editText.getText().toString().trim()) && TextUtils.isEmpty(editText.getHint().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    break;
                }
                // The keyboard and popup are hidden before leaving; an empty input is filled with
                // the hint keyword so the searched word is visible and is the one recorded.
                UiUtils.keyboardGone(view);
                dismissPop();
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    editText.setText(editText.getHint().toString().trim());
                }
                // The trimmed keyword is saved to history, passed to SearchActivity as the strKey
                // extra and reported with countAction event 68, filling the first and last
                // CountType68Data fields; history and hot chips fill other positions of that
                // object.
                strKey = editText.getText().toString().trim();
                MethodUtils.setEditTextSelectionToEnd(editText);
                addSearchHistory(strKey);
                startActivity(new Intent(context, SearchActivity.class).putExtra("strKey", strKey));
                // 68搜索埋点
                new AppUtils().countAction(context, 68, new CountType68Data(strKey, null, null, null, strKey));
                break;
            case R.id.layoutDelHistory:
                // Removing the preference makes the next read return the empty default, which Gson
                // parses to null, so initSearchHistory hides the history section and leaves the
                // chip group empty.
                SharedPreferencesUtils.clear(context, "SEARCH_HISTORY");
                initSearchHistory();
                break;
        }
    }

    /**
     * 添加/修改搜索历史
     */
    void addSearchHistory(String strWord){
        // Reads, updates and rewrites the whole history list. A repeated keyword is moved to the
        // front rather than duplicated, and the list is capped at 50 by dropping the last entry.
        // For example [a, b, c] plus b gives [b, a, c]; plus d gives [d, a, b, c].
        Gson gson = new Gson();
        ArrayList<String>historyList= gson.fromJson(SharedPreferencesUtils.getString(context,"SEARCH_HISTORY",""),
                new TypeToken<ArrayList<String>>() {}.getType());
        // An absent or empty preference makes Gson return null, so a fresh list is started.
        if (historyList==null||historyList.size()==0){
            historyList=new ArrayList<>();
        }
        boolean isHave=false;
        for (String str:historyList){
            if (str.equals(strWord)){
                isHave=true;
            }
        }
        // Removing the existing copy before inserting at index 0 is what moves a repeated keyword
        // to the front.
        if (isHave){
            historyList.remove(strWord);
        }
        historyList.add(0,strWord);
        // One item is added per call, so removing a single last element brings a list of 51 back
        // to 50.
        if (historyList.size()>50){
            historyList.remove(historyList.size()-1);
        }
        SharedPreferencesUtils.putString(context,"SEARCH_HISTORY",gson.toJson(historyList));
        // Chips are rebuilt so the new keyword appears at the front immediately.
        initSearchHistory();
    }

    /**
     * 初始化搜索历史
     */
    void initSearchHistory(){
        // Rebuilds all history chips from the stored list, newest first, and shows or hides the
        // section to match. Each chip posts a SearchPostData event, which the listener in onCreate
        // turns into a search, and reports event 68 with the keyword in the second and last
        // fields.
        Gson gson = new Gson();
        ArrayList<String>historyList= gson.fromJson(SharedPreferencesUtils.getString(context,"SEARCH_HISTORY",""),
                new TypeToken<ArrayList<String>>() {}.getType());
        if (historyList==null||historyList.size()==0){
            findViewById(R.id.layoutHistory).setVisibility(View.GONE);
        }else {
            findViewById(R.id.layoutHistory).setVisibility(View.VISIBLE);
        }
        chipGroup.removeAllViews();
        if (historyList==null||historyList.size()==0){
            return;
        }
        for (String str:historyList){
            View view=UiUtils.getView(context,R.layout.item_search_preview_history);
            TextView txtView=view.findViewById(R.id.txt);
            txtView.setText(str);
            view.setOnClickListener(view1 -> {
                // 发送搜索通知
                EventBusUtils.post(new SearchPostData(txtView.getText().toString()));
                // 68搜索埋点
                new AppUtils().countAction(context, 68, new CountType68Data(null, txtView.getText().toString(), null, null, txtView.getText().toString()));
            });
            chipGroup.addView(view);
        }
        /**
         * 计算最大显示搜索历史数
         */
        chipGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After layout, chip widths are summed in order and compared with 1.5 screen
                // widths to limit history to about two lines. On a 1080 px screen the limit is
                // 1620; with 400 px chips the first four total 1600 and the fifth reaches 2000, so
                // countHistoryWidthMaxItem is 4 and the list is rebuilt with four chips plus an
                // expand chip.
                countHistoryWidth=0;
                countHistoryWidthMaxItem=0;
                for (int i = 0; i < chipGroup.getChildCount(); i++) {
                    countHistoryWidth += chipGroup.getChildAt(i).getMeasuredWidth();
                    if (countHistoryWidth>(MethodUtils.getScreenWidth(SearchPreviewActivity.this)*1.5)){
                        LogUtils.show("countHistoryWidthMaxItem："+countHistoryWidthMaxItem+"，"+countHistoryWidth);
                        chipGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        initSearchHistoryWithinTwoLines();
                    }else {
                        countHistoryWidthMaxItem++;
                    }
                }
                // The listener is removed after one pass so later layouts, including the one
                // caused by rebuilding the chips, do not measure again.
                chipGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 初始化搜索历史 two line
     */
    void initSearchHistoryWithinTwoLines(){
        // Shows only the first countHistoryWidthMaxItem stored keywords, rereading the preference
        // rather than reusing the measured chips, followed by an expand chip that switches to
        // initSearchHistoryShowAll.
        Gson gson = new Gson();
        ArrayList<String>historyList= gson.fromJson(SharedPreferencesUtils.getString(context,"SEARCH_HISTORY",""),
                new TypeToken<ArrayList<String>>() {}.getType());
        chipGroup.removeAllViews();
        for (int i = 0; i < countHistoryWidthMaxItem; i++) {
            String str=historyList.get(i);
            View view=UiUtils.getView(context,R.layout.item_search_preview_history);
            TextView txtView=view.findViewById(R.id.txt);
            txtView.setText(str);
            view.setOnClickListener(view1 -> {
                // 发送搜索通知
                EventBusUtils.post(new SearchPostData(txtView.getText().toString()));
                // 68搜索埋点
                new AppUtils().countAction(context, 68, new CountType68Data(null, txtView.getText().toString(), null, null, txtView.getText().toString()));
            });
            chipGroup.addView(view);
        }
        // The trailing control reuses the history item layout, with its text emptied and the
        // imgOpen arrow shown, so it sits inline with the keyword chips.
        View view=UiUtils.getView(context,R.layout.item_search_preview_history);
        view.findViewById(R.id.imgOpen).setVisibility(View.VISIBLE);
        TextView txtView=view.findViewById(R.id.txt);
        txtView.setTextColor(Color.parseColor("#3C3F41"));
        txtView.setText("");
        ((ImageView)view.findViewById(R.id.imgOpen)).setImageResource(R.drawable.icon_arrow_txt_expand);
        view.setOnClickListener(view1 -> {
            initSearchHistoryShowAll();
        });
        chipGroup.addView(view);
    }

    /**
     * Shows every stored keyword plus a collapse chip; tapping it calls initSearchHistory, which
     * rebuilds and measures again, returning to the shortened form when the chips overflow. Chips
     * here post the SearchPostData event without the countAction call the other two builders make.
     */
    void initSearchHistoryShowAll(){
        Gson gson = new Gson();
        ArrayList<String>historyList= gson.fromJson(SharedPreferencesUtils.getString(context,"SEARCH_HISTORY",""),
                new TypeToken<ArrayList<String>>() {}.getType());
        chipGroup.removeAllViews();
        for (int i = 0; i < historyList.size(); i++) {
            String str=historyList.get(i);
            View view=UiUtils.getView(context,R.layout.item_search_preview_history);
            TextView txtView=view.findViewById(R.id.txt);
            txtView.setText(str);
            view.setOnClickListener(view1 -> {
                // 发送搜索通知
                EventBusUtils.post(new SearchPostData(txtView.getText().toString()));
            });
            chipGroup.addView(view);
        }
        View view=UiUtils.getView(context,R.layout.item_search_preview_history);
        view.findViewById(R.id.imgOpen).setVisibility(View.VISIBLE);
        TextView txtView=view.findViewById(R.id.txt);
        txtView.setTextColor(Color.parseColor("#3C3F41"));
        txtView.setText("");
        ((ImageView)view.findViewById(R.id.imgOpen)).setImageResource(R.drawable.icon_arrow_txt_close);
        view.setOnClickListener(view1 -> {
            initSearchHistory();
        });
        chipGroup.addView(view);
    }

    /**
     * 获取默认搜索词列表
     */
    private void loadDefaultWordData() {
        // The app version code, prefixed with "and", is sent under the key Constants.vs.
        HashMap<String, Object> innerParams = new HashMap<>();
        innerParams.put("Constants.vs", "and" + MApplication.versionCode);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetDefaultSearchList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    // On code "1", data is parsed as a list of default keywords; an empty or
                    // missing list leaves any running carousel and its current words untouched.
                    if (obj.optString("code", "").equals("1")) {
                        String dataStr = obj.getString("data");
                        Gson gson = new Gson();
                        ArrayList<DefaultSearchData> list = gson.fromJson(dataStr, new TypeToken<ArrayList<DefaultSearchData>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            defaultWordDatas = list;
                            if (defaultWordRunnable == null) {
                                // The carousel task is created once and reused across responses.
                                // Each run, only while the input is empty, sets the hint to the
                                // word at defaultWordIndex and advances the index modulo the list
                                // size. With 3 words the hints cycle word 0, 1, 2, 0 and the index
                                // after each run is 1, 2, 0.
                                defaultWordRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        if (defaultWordDatas != null && defaultWordDatas.size() != 0) {
                                            // 使用hint设置搜索框默认搜索词
                                            if (editText != null && TextUtils.isEmpty(editText.getText().toString().trim())) {
                                                // 控制index在数组大小范围内
                                                int index = defaultWordIndex % defaultWordDatas.size();
                                                DefaultSearchData defaultSearchData = defaultWordDatas.get(index);
                                                if (defaultSearchData != null && !TextUtils.isEmpty(defaultSearchData.getSearchKey())) {
                                                    editText.setHint(defaultSearchData.getSearchKey());
                                                }
                                                // 更新index
                                                defaultWordIndex = (defaultWordIndex + 1) % defaultWordDatas.size();
                                            }
                                            // The repost also happens while the field holds text,
                                            // so rotation resumes as soon as the field is emptied.
                                            defaultWordHandler.postDelayed(this, 3000);
                                        }
                                    }
                                };
                            }
                            // 防止多次请求导致有两条轮播动画
                            defaultWordHandler.removeCallbacks(defaultWordRunnable);
                            // Restarting at index 0 keeps the index valid for the new list size,
                            // and post runs the first step without delay so the first word appears
                            // at once.
                            defaultWordIndex = 0;
                            defaultWordHandler.post(defaultWordRunnable);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures, including a missing data key, are only logged and leave the
                    // hint unchanged.
                    LogUtils.show(e.toString());
                }
            }

            // Request failures are ignored, so no default keyword rotation starts.
            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(innerParams, 2);
    }

    /**
     * 获取热门搜索数据
     */
    private void loadHotData() {
        HashMap<String, Object> innerParams = new HashMap<>();
        // Hot data is requested for the user's area code as returned by UserUtil.
        innerParams.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetHotWordSearch, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    if (obj.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        // A missing hotSearchList or hotProductList key yields an empty string,
                        // which Gson turns into null, so the hot chips are hidden and the product
                        // tabs are left untouched rather than failing.
                        ArrayList<SearchPreviewHotData> datas = gson.fromJson(obj.getJSONObject("data").optString("hotSearchList", ""),
                                new TypeToken<ArrayList<SearchPreviewHotData>>() {
                                }.getType());
                        if (datas != null && datas.size() != 0) {
                            findViewById(R.id.layoutHotSearch).setVisibility(View.VISIBLE);
                            ChipGroup hotChipGroup = findViewById(R.id.chipGroupWithHot);
                            // Each hot keyword becomes a chip, with an image only when an image
                            // URL is present. A tap reports event 6 and event 68 with the keyword,
                            // then opens the chip's link tool if it has jump content; no text
                            // search runs.
                            hotChipGroup.removeAllViews();
                            for (SearchPreviewHotData hotData : datas) {
                                View view = UiUtils.getView(context, R.layout.item_search_preview_hot);
                                TextView txt = view.findViewById(R.id.txt);
                                txt.setText(hotData.getHotKey());
                                if (!TextUtils.isEmpty(hotData.getImageUrl())) {
                                    view.findViewById(R.id.img).setVisibility(View.VISIBLE);
                                    ImageUtils.show(context, hotData.getImageUrl(), (ImageView) view.findViewById(R.id.img));
                                }
                                view.setOnClickListener(view1 -> {
                                    // 热门搜索埋点
                                    new AppUtils().countAction(context, 6, new CountType6Data("3", hotData.getHotKey()));
                                    // 68搜索埋点
                                    new AppUtils().countAction(context, 68, new CountType68Data(null, null, hotData.getHotKey(), null, hotData.getHotKey()));
                                    // 使用linkTool解析跳转
                                    if (hotData.getJumpContent() != null) {
                                        LinkUtils.getLinkTool(context, hotData.getJumpContent().getLinkTool(), "热门搜索");
                                    }
                                });
                                hotChipGroup.addView(view);
                            }
                        } else {
                            findViewById(R.id.layoutHotSearch).setVisibility(View.GONE);
                        }

                        ArrayList<SearchHotProductData> hotProductDatas = gson.fromJson(
                                obj.getJSONObject("data").optString("hotProductList", ""),
                                new TypeToken<ArrayList<SearchHotProductData>>() {
                                }.getType());
                        // Each category becomes a tab in layoutHPTabRoot, and all tabs share one
                        // adapter whose contents are replaced on selection; a fresh layout manager
                        // and adapter are set on every successful response.
                        if (hotProductDatas != null && hotProductDatas.size() > 0) {
                            LinearLayout layoutHPTabRoot = findViewById(R.id.layoutHPTabRoot);
                            RecyclerView recyclerView = findViewById(R.id.recyclerViewHotGoods);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            SearchPreviewHotProductAdapter adapter = new SearchPreviewHotProductAdapter(context, new ArrayList<>());
                            recyclerView.setAdapter(adapter);
                            layoutHPTabRoot.removeAllViews();
                            // A one-element array lets the click lambdas change the selected
                            // index, since captured locals must be effectively final.
                            final int[] selectedIndex = {0};
                            for (int i = 0; i < hotProductDatas.size(); i++) {
                                final int index = i;
                                SearchHotProductData hotProductData = hotProductDatas.get(i);
                                View tabView = UiUtils.getView(context, R.layout.item_search_preview_hot_product_tab);
                                TextView tvTab = tabView.findViewById(R.id.txtTab);
                                // A null category still gets a tab with empty text, so tab
                                // positions stay aligned with the list indices the click handlers
                                // use.
                                tvTab.setText(hotProductData == null ? "" : hotProductData.getCategoryName());
                                tabView.setOnClickListener(v -> {
                                    selectedIndex[0] = index;
                                    updateHotProductTabUi(layoutHPTabRoot, selectedIndex[0]);
                                    updateHotProductList(adapter, hotProductDatas.get(index));
                                });
                                layoutHPTabRoot.addView(tabView);
                            }
                            // The first tab starts selected and its words fill the list without
                            // waiting for a tap.
                            updateHotProductTabUi(layoutHPTabRoot, 0);
                            updateHotProductList(adapter, hotProductDatas.get(0));
                        }
                    }
                } catch (Exception e) {
                    // Any JSON error, for example data not being an object, skips the rest of the
                    // callback, so sections not yet filled stay as they were.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(innerParams, 2);
    }

    /**
     * 更新头部Tab选中状态
     */
    private void updateHotProductTabUi(ViewGroup layoutHPTabRoot, int selectedIndex) {
        // Gives the tab at selectedIndex the highlight text color, bold text and a visible
        // underline view; other tabs get the plain color and an INVISIBLE line, which keeps its
        // space so tab widths stay the same. Children lacking txtTab or viewLine are skipped per
        // view.
        if (layoutHPTabRoot == null) {
            return;
        }
        for (int i = 0; i < layoutHPTabRoot.getChildCount(); i++) {
            View tabItem = layoutHPTabRoot.getChildAt(i);
            if (tabItem == null) {
                continue;
            }
            TextView tvTab = tabItem.findViewById(R.id.txtTab);
            View viewLine = tabItem.findViewById(R.id.viewLine);
            boolean isSelected = i == selectedIndex;
            if (tvTab != null) {
                tvTab.setTextColor(Color.parseColor(isSelected ? "#F27B19" : "#666666"));
                tvTab.getPaint().setFakeBoldText(isSelected);
            }
            if (viewLine != null) {
                viewLine.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    /**
     * 刷新当前Tab下的热点词列表
     */
    private void updateHotProductList(SearchPreviewHotProductAdapter adapter, SearchHotProductData hotProductData) {
        if (adapter == null) {
            return;
        }
        // A new list is handed to the adapter on every call, so a null category or null word list
        // clears the displayed words instead of leaving the previous tab's words.
        ArrayList<SearchHotProductData.HotWordsDTO> hotWordList = new ArrayList<>();
        if (hotProductData != null && hotProductData.getHotWords() != null && hotProductData.getHotWords().size() > 0) {
            hotWordList.addAll(hotProductData.getHotWords());
        }
        adapter.setDatas(hotWordList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 获取联想搜索数据
     */
    private void loadAnalyzeWordData(String strWord) {
        // Suggestions are requested for the given text under the key Word.
        HashMap<String, Object> innerParams = new HashMap<>();
        innerParams.put("Word", strWord);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.ElasticAnalyzeList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    if (obj.optString("code", "").equals("1")) {
                        Gson gson = new Gson();
                        ArrayList<String> wordList = gson.fromJson(obj.optString("data", ""), new TypeToken<ArrayList<String>>() {
                        }.getType());
                        if (wordList != null && wordList.size() > 0) {
                            // The input may have been cleared while the request was pending, so an
                            // empty field dismisses the popup instead of showing suggestions for
                            // old text.
                            if (editText == null || TextUtils.isEmpty(editText.getText().toString().trim())) {
                                dismissPop();
                                return;
                            }
                            // strWord goes to the adapter so it receives the text the suggestions
                            // were requested for.
                            showWordPop(wordList, strWord);
                        } else {
                            dismissPop();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(innerParams, 2);
    }

    void showWordPop(ArrayList<String> strList, String strWord) {
        // An earlier popup is dismissed first, so a new response replaces it rather than stacking
        // another; tapping R.id.view in the popup layout also dismisses it.
        dismissPop();
        popupWindow = new PopupWindow(context);
        //加载布局文件
        View filterView = LayoutInflater.from(context).inflate(R.layout.popup_window_search_preview_word, null);

        RecyclerView recyclerView = filterView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new SearchPreviewWordAdapter(context, strList, strWord));
        filterView.findViewById(R.id.view).setOnClickListener(view1 -> {
            dismissPop();
        });
        //设置内容视图
        popupWindow.setContentView(filterView);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.search_pre_popwindow_anim);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The popup spans the screen width below the search bar.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // INPUT_METHOD_NEEDED lets the popup coexist with the soft keyboard so typing can
        // continue, and the adjust-resize mode resizes it when the keyboard shows.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //软键盘弹出时调整popupWindow大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored directly below the search bar.
        popupWindow.showAsDropDown(findViewById(R.id.layoutSearch));
    }

    void dismissPop() {
        // The reference is cleared only when the popup was showing; a closed popup is left alone.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Loads the header image for the hot-search section; an empty imageUrl hides imgHotTitle, and
     * a missing data object or imageUrl key throws and is only logged.
     */
    private void loadDecorationData() {
        HashMap<String, Object> innerParams = new HashMap<>();
        innerParams.put("areaCode", UserUtil.getUserAreaCode(context));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetDecoration, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonStr) {
                try {
                    JSONObject obj = new JSONObject(jsonStr);
                    if (obj.optString("code", "").equals("1")) {
                        String strImg = obj.getJSONObject("data").getString("imageUrl");
                        if (TextUtils.isEmpty(strImg)) {
                            findViewById(R.id.imgHotTitle).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.imgHotTitle).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, strImg, (ImageView) findViewById(R.id.imgHotTitle));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(innerParams, 2);
    }
}
