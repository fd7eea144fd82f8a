/*
 * Searches the goods of a single shop by keyword, with sort tabs and a popup of filter toggles,
 * and shows the results as a paged list. If the first page of a search comes back empty, a grid of
 * general recommended goods is shown below it, and load-more pages that grid instead of the search
 * list. onCreate reads the shop id and keyword from the intent, wires the views and popup, and
 * starts the first search. Every tap goes through onClick, which updates the shared search state
 * (strKey, mSort and the four filter flags), resets the list adapter's page to 1 and calls
 * loadGoodsData. Each loader keeps its next page number in its adapter and advances it only after
 * a non-empty page arrives.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.IndexForYouGridAdapter;
import com.allatro.huimaimai.adapter.ShopSearchGoodsListAdapter;
import com.allatro.huimaimai.model.IndexForYouGoodsData;
import com.allatro.huimaimai.model.PutSearch;
import com.allatro.huimaimai.model.SearchOldGoodsData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity is its own click listener, and noDoubleClickListener forwards to the same onClick,
 * so taps from the tabs, the search button and the popup are all handled by one switch.
 */
public class ShopSearchGoodsActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    /**
     * Sent as UserSN_S in every search request, which is what limits results to this shop.
     */
    String shopID = "";
    EditText editText;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView, recyclerViewBottom;
    /**
     * Besides the rows, this adapter holds the page number the next search request will ask for.
     */
    ShopSearchGoodsListAdapter adapter;
    IndexForYouGridAdapter adapterBottom;

    /**
     * Shown only while the search box has text, by the TextWatcher set up in onCreate.
     */
    View imgClose;
    /**
     * 排序方式(0:综合，1:销量，2:价格升序，3:价格降序)
     */
    private int mSort = 0;
    /**
     * The keyword actually sent to the server; it changes only when a search is submitted or the
     * box is cleared, so typing without submitting does not affect later sort or filter reloads.
     */
    String strKey = "";
    /**
     * Starts true, which is why txtPop01 is drawn highlighted in onCreate.
     */
    private boolean mHasGoods = true; // 有货优先 默认有货优先
    /**
     * This flag and the two below start off and are sent as 1 or 0 in the search request.
     */
    private boolean mActive = false;
    private boolean mIsAdvance = false;
    private boolean mIsPresale = false;

    /**
     * Holds the four filter toggles; viewPopTemp inside it dismisses it when tapped.
     */
    private PopupWindow popupWindow;
    private TextView txtPop01, txtPop02, txtPop03, txtPop04;
    private View viewPopTemp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search_goods);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        shopID = getIntent().getStringExtra("shopID");
        strKey = getIntent().getStringExtra("strKey");

        editText = findViewById(R.id.editText);
        imgClose = findViewById(R.id.imgClose);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerViewBottom = findViewById(R.id.recyclerViewBottom);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewBottom.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new ShopSearchGoodsListAdapter(ShopSearchGoodsActivity.this, new ArrayList<SearchOldGoodsData>());
        recyclerView.setAdapter(adapter);

        adapterBottom = new IndexForYouGridAdapter(context, new ArrayList<IndexForYouGoodsData>());
        recyclerViewBottom.setAdapter(adapterBottom);

        // Lets the keyboard's search key act like the search button; returning false leaves the
        // editor's default handling in place.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick(findViewById(R.id.layoutSearch));
                }
                return false;
            }
        });
        // add TextWatch
        editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Ties the clear button to whether the box has any text, e.g. deleting the last
            // character hides it.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s != null && s.length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // Pull-to-refresh restarts the search at page 1; finishRefresh is called right away rather
        // than when the response arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            adapter.setPage(1);
            loadGoodsData();
            refreshLayout.finishRefresh();  //传入false表示刷新失败
        });
        // Load-more picks its target by the bottom layout: when it is GONE the search list is
        // showing and gets its next page, otherwise the recommendation grid does.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (findViewById(R.id.layoutBottom).getVisibility() == View.GONE) {
                loadGoodsData();
            } else {
                loadBottomGoodsData();
            }
        });


        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window_shop_search_list, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        txtPop01 = contentView.findViewById(R.id.txtPop01);
        txtPop02 = contentView.findViewById(R.id.txtPop02);
        txtPop03 = contentView.findViewById(R.id.txtPop03);
        txtPop04 = contentView.findViewById(R.id.txtPop04);
        viewPopTemp = contentView.findViewById(R.id.viewPopTemp);
        txtPop01.setOnClickListener(noDoubleClickListener);
        txtPop02.setOnClickListener(noDoubleClickListener);
        txtPop03.setOnClickListener(noDoubleClickListener);
        txtPop04.setOnClickListener(noDoubleClickListener);
        viewPopTemp.setOnClickListener(this);

        // popupWindow 填充布局
        popupWindow.setContentView(contentView);
        // popupWindow 可点击
        popupWindow.setFocusable(true);
        // 设置 popupWindow 的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // popupWindow 宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // popupWindow 高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Highlights the in-stock toggle up front so it matches mHasGoods being true by default.
        txtPop01.setBackgroundResource(R.drawable.shape_bg_yellow_round_2_line_orange);
        txtPop01.setTextColor(ContextCompat.getColor(ShopSearchGoodsActivity.this, R.color.color_search_condition));

        // Prefills the box with the keyword passed in, and the direct onClick call below runs the
        // first search; if the box is empty, that call only shows the empty-input toast and loads
        // nothing.
        editText.setText(strKey);

        onClick(findViewById(R.id.layoutSearch));

        // These buttons are wired through noDoubleClickListener so rapid repeated taps are
        // filtered before reaching onClick.
        findViewById(R.id.layoutSearch).setOnClickListener(noDoubleClickListener);
        findViewById(R.id.txtTab01).setOnClickListener(noDoubleClickListener);
        findViewById(R.id.txtTab02).setOnClickListener(noDoubleClickListener);
        findViewById(R.id.txtTab03).setOnClickListener(noDoubleClickListener);
        findViewById(R.id.txtTab04).setOnClickListener(noDoubleClickListener);
    }

    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
            ShopSearchGoodsActivity.this.onClick(v);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // Clearing reloads with an empty keyword, whereas the search button refuses empty
            // input, so this is the only path that searches with strKey set to "".
            case R.id.imgClose:
                editText.setText("");
                view.setVisibility(View.GONE);
                strKey = "";
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.layoutSearch:
                // Trims before checking, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(view);
                strKey = editText.getText().toString().trim();
                adapter.setPage(1);
                loadGoodsData();
                ((TextView) findViewById(R.id.txtNoDataTips)).setText("很抱歉，未找到符合的商品");
                findViewById(R.id.txtGoIndex).setVisibility(View.GONE);
                break;
            // Sort 0 is the default overall order; like every tab, it resets the page and reloads.
            case R.id.txtTab01:
                resetTabUI(view, R.id.tabLine01);
                mSort = 0;
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtTab02:
                resetTabUI(view, R.id.tabLine02);
                mSort = 1;
                adapter.setPage(1);
                loadGoodsData();
                break;
            // The price tab toggles direction: from any other sort the first tap gives 2
            // (ascending), then each further tap flips it, e.g. 0 → 2 → 3 → 2. resetTabUI has just
            // removed the arrow icon, so a new one is attached here.
            case R.id.txtTab03:
                resetTabUI(view, R.id.tabLine03);
                Drawable drawable;
                if (mSort == 2) {
                    mSort = 3;
                    drawable = getResources().getDrawable(R.drawable.search_sort_descending);
                } else {
                    mSort = 2;
                    drawable = getResources().getDrawable(R.drawable.search_sort_ascending);
                }
                // Bounds must be set by hand because setCompoundDrawables uses the drawable's own
                // bounds and would draw nothing without them.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) view).setCompoundDrawables(null, null, drawable, null);

                adapter.setPage(1);
                loadGoodsData();
                break;
            // The filter tab only opens the popup under the condition bar; results reload when a
            // toggle inside it is tapped, not here.
            case R.id.txtTab04:
                resetTabUI(view, R.id.tabLine04);

                if (popupWindow != null) {
                    popupWindow.showAsDropDown(findViewById(R.id.layoutCondition));
                }
                break;

            // Each of the four toggles flips its flag, restyles itself (orange when on, grey when
            // off) and reloads from page 1, while the popup stays open.
            case R.id.txtPop01:
                mHasGoods = !mHasGoods;
                txtPop01.setBackgroundResource(mHasGoods ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                txtPop01.setTextColor(ContextCompat.getColor(ShopSearchGoodsActivity.this, mHasGoods == false ? R.color.gray_light : R.color.color_search_condition));
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtPop02:
                mActive = !mActive;
                txtPop02.setBackgroundResource(mActive ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                txtPop02.setTextColor(ContextCompat.getColor(ShopSearchGoodsActivity.this, mActive == false ? R.color.gray_light : R.color.color_search_condition));
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtPop03:
                mIsAdvance = !mIsAdvance;
                txtPop03.setBackgroundResource(mIsAdvance ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                txtPop03.setTextColor(ContextCompat.getColor(ShopSearchGoodsActivity.this, mIsAdvance == false ? R.color.gray_light : R.color.color_search_condition));
                adapter.setPage(1);
                loadGoodsData();
                break;
            case R.id.txtPop04:
                mIsPresale = !mIsPresale;
                txtPop04.setBackgroundResource(mIsPresale ? R.drawable.shape_bg_yellow_round_2_line_orange : R.drawable.shape_bg_grey_round_2);
                txtPop04.setTextColor(ContextCompat.getColor(ShopSearchGoodsActivity.this, mIsPresale == false ? R.color.gray_light : R.color.color_search_condition));
                adapter.setPage(1);
                loadGoodsData();
                break;
            // The area of the popup outside the toggles closes it.
            case R.id.viewPopTemp:
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.txtGoIndex:
                AppUtils.goToIndex(context);
                break;
            default:
        }
    }

    /**
     * Puts all four tabs back in their idle look (grey, normal weight, no icons on the sales and
     * price tabs, indicator lines hidden), then makes the given tab dark and bold and shows its
     * line. The view passed in must be a TextView.
     */
    void resetTabUI(View view, int viewLineID) {
        ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab03)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab04)).setTextColor(Color.parseColor("#777777"));

        ((TextView) findViewById(R.id.txtTab01)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) findViewById(R.id.txtTab02)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) findViewById(R.id.txtTab03)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        ((TextView) findViewById(R.id.txtTab04)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        ((TextView) findViewById(R.id.txtTab02)).setCompoundDrawables(null, null, null, null);
        ((TextView) findViewById(R.id.txtTab03)).setCompoundDrawables(null, null, null, null);

        findViewById(R.id.tabLine01).setVisibility(View.INVISIBLE);
        findViewById(R.id.tabLine02).setVisibility(View.INVISIBLE);
        findViewById(R.id.tabLine03).setVisibility(View.INVISIBLE);
        findViewById(R.id.tabLine04).setVisibility(View.INVISIBLE);

        ((TextView) view).setTextColor(Color.parseColor("#222222"));
        ((TextView) view).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        findViewById(viewLineID).setVisibility(View.VISIBLE);
    }

    /**
     * Posts one search request for the page held by the list adapter, 20 items per page, with the
     * current keyword, sort and filters.
     */
    private void loadGoodsData() {
        final HashMap<String, Object> data = new HashMap<>();
        data.put("pageSize", 20);
        data.put("pageIndex", adapter.getPage());

        PutSearch model = new PutSearch();
        model.setAreaCode(UserUtil.getUserAreaCode(context));
        model.setIsApp(1);
        model.setKey(strKey);
        model.setSortType(mSort);
        // Each boolean filter is sent as 1 when on and 0 when off.
        model.setInStock(mHasGoods? 1: 0);
        model.setIsActivity(mActive? 1: 0);
        model.setIsAdvance(mIsAdvance? 1: 0);
        model.setIsPresale(mIsPresale? 1: 0);

        model.setUserSN_S(shopID);
        data.put("data", model);

        new HttpUtils(context, PersonalAccessor.Search, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Any code other than "1" leaves the list and page number untouched; the
                    // finally block still ends the load-more state.
                    if (!object.optString("code", "").equals("1")) {
                        return;
                    }
                    ArrayList<SearchOldGoodsData> list;
                    list = new Gson().fromJson(object.getJSONObject("pagedData").optString("data", ""),
                            new TypeToken< ArrayList <SearchOldGoodsData>>(){}.getType());
                    // An empty page ends paging and shows a toast; if it is page 1, the old rows
                    // are cleared and the recommendation grid is shown in their place.
                    if (null == list || list.size() == 0) {
                        if (adapter.getPage() == 1) {
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                            showBottomList(true);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }

                    // Page 1 replaces the rows and hides the grid; later pages are appended, e.g.
                    // 20 rows shown plus 20 new ones gives notifyItemRangeInserted(20, 20).
                    if (adapter.getPage() == 1) {
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();
                        showBottomList(false);
                    } else {
                        int s = adapter.getDatas().size();
                        adapter.getDatas().addAll(list);
                        adapter.notifyItemRangeInserted(s, list.size());
                    }
                    // Re-enables load-more, which a previous empty page may have turned off.
                    smartRefreshLayout.setNoMoreData(false);
                    // The page advances only after a non-empty page, so an error or empty response
                    // asks for the same page again next time.
                    adapter.setPage(adapter.getPage() + 1);
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on every path, including the early returns above, so the load-more
                    // spinner always stops once a response arrives.
                    smartRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void getError() {
                // A failed request ends load-more as failed and keeps the page number.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(data, 2);
    }

    /**
     * Showing the grid also restarts it at page 1 and loads its first page; hiding it just sets it
     * to GONE.
     */
    void showBottomList(boolean isShow) {
        if (isShow) {
            findViewById(R.id.layoutBottom).setVisibility(View.VISIBLE);
            adapterBottom.setPage(1);
            loadBottomGoodsData();
        } else {
            findViewById(R.id.layoutBottom).setVisibility(View.GONE);
        }
    }

    /**
     * Loads a page of recommended goods into the bottom grid, 30 per page; values are sent as
     * strings and the version is "and" followed by the app's version code.
     */
    private void loadBottomGoodsData() {
        final HashMap<String, Object> data = new HashMap<>();
        data.put("AreaCode", UserUtil.getUserAreaCode(context));
        data.put("PageIndex", String.valueOf(adapterBottom.getPage()));
        data.put("PageSize", "30");
        data.put("Version", "and" + MApplication.versionCode);


        new HttpUtils(context, PersonalAccessor.GetAppIndexGoodsListInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (!object.optString("code", "").equals("1")) {
                        return;
                    }
                    ArrayList<IndexForYouGoodsData> list;
                    // This response puts the list under data.data, where the search response uses
                    // pagedData.data.
                    list = new Gson().fromJson(object.getJSONObject("data").optString("data", ""),
                            new TypeToken<ArrayList<IndexForYouGoodsData>>() {
                            }.getType());
                    if (null == list || list.size() == 0) {
                        if (adapterBottom.getPage() == 1) {
                            // An empty first page is shown by swapping in a fresh empty adapter
                            // rather than clearing the old one.
                            adapterBottom = new IndexForYouGridAdapter(context, new ArrayList<IndexForYouGoodsData>());
                            recyclerViewBottom.setAdapter(adapterBottom);
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }

                    // A first page gets a new adapter built on the returned list; later pages are
                    // appended to the current adapter with a ranged insert notification.
                    if (adapterBottom.getPage() == 1) {
                        adapterBottom = new IndexForYouGridAdapter(context, list);
                        recyclerViewBottom.setAdapter(adapterBottom);
                    } else {
                        int s = adapterBottom.getDatas().size();
                        adapterBottom.getDatas().addAll(list);
                        adapterBottom.notifyItemRangeInserted(s, list.size());
                    }
                    // As in the search loader, load-more is turned back on and the grid's page
                    // number moves forward only after a non-empty page.
                    smartRefreshLayout.setNoMoreData(false);
                    adapterBottom.setPage(adapterBottom.getPage() + 1);
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    smartRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void getError() {
                // On failure, load-more ends as failed and the grid's page number stays as it was.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(data, 2);
    }
}
