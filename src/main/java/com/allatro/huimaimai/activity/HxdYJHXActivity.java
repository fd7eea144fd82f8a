/*
 * Shows a paged, sortable and filterable goods list for the user's current area under a chosen
 * allowance category. Above the list it shows an area notice with a banner, and it confirms list,
 * delist and restore-price actions before sending them. Every goods query shares one mutable
 * request object, putHxdGoodsData, which the sort tabs, filter panel, category list and search
 * events update before calling loadAll. On create and on each pull-to-refresh the category list,
 * filter panel and area notice are fetched, and the category response then selects the first tab,
 * which triggers the goods query. Load-more appends the page held in the adapter's counter, which
 * advances only after a non-empty page.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.GBAddressAdapter;
import com.allatro.huimaimai.adapter.HxdYJHXCategoryAdapter;
import com.allatro.huimaimai.adapter.HxdYJHXGoodsAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.model.HxdGBData;
import com.allatro.huimaimai.model.HxdGoodsActionData;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.HxdYJHXCategoryData;
import com.allatro.huimaimai.model.PutHxdYjhxGoodsData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.BigImageDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.HxdFilterPanelDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 分销商品管理 --- 平台国补商品
 */
public class HxdYJHXActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;

    SmartRefreshLayout smartRefreshLayout;
    EditText editText;
    RecyclerView recyclerViewCategory, recyclerView;
    HxdYJHXGoodsAdapter adapter;
    /**
     * Read from the intent as a Serializable and may be null; when null, or when its control-area
     * message is empty, the yellow tip bar stays hidden.
     */
    HxdWorkbanchData hxdWorkbanchData;
    /**
     * Request body reused by every goods query; sort flags, filters, keyword, area and category
     * are written into it in place, so a value set by one control stays until another overwrites
     * it.
     */
    PutHxdYjhxGoodsData putHxdGoodsData = new PutHxdYjhxGoodsData();
    /**
     * Set by loadHxdFilterPanelData; while it is still null, tapping the fourth tab does nothing.
     */
    HxdFilterPanelData hxdFilterPanelData;
    /**
     * Created on the first filter tap and reused afterwards, so its selections carry over between
     * openings until a search event calls resetSelect.
     */
    HxdFilterPanelDialog hxdFilterPanelDialog;
    /**
     * Search keyword sent as the product name on every goods query; an empty string applies no
     * keyword filter.
     */
    String strKey = "";
    HxdYJHXCategoryAdapter adapterCategory;
    /**
     * Sent as orderType; selectTabSort flips it between 0 and 1 on each tab pick, and the value is
     * shared by all tabs rather than kept per tab.
     */
    int sortType = 0;
    /**
     * Stays true until the third tab is first picked; that first pick sets sortType to 0 instead
     * of toggling it.
     */
    boolean isFirstClickProCount = true;

    /**
     * Last area code seen by onResume; null until the first onResume, which only records it.
     */
    String AREA_CODE = null;

    /**
     * Set from the category list response and from the category adapter callback; the synthetic
     * "all" entry has an empty code.
     */
    String allowanceCategoryCode = "";// 补贴类目code
    String allowanceCategoryName = ""; // 补贴类目名称

    /**
     * Refreshes the city label on every resume. The first resume after onCreate only records the
     * area code, because onCreate has already started the loads. On later resumes a changed area
     * code is stored and autoRefresh runs the refresh listener, so every section reloads for the
     * new area.
     */
    @Override
    public void onResume() {
        // 当收货地址发生变化时，刷新首页数据
        super.onResume();
        ((TextView) findViewById(R.id.txtCity)).setText(UserUtil.getUserAddressCity(context));
        if(AREA_CODE == null){
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        }else{
            if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
                LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
                AREA_CODE = UserUtil.getUserAreaCode(context);
                smartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Wires up views, adapters and listeners, then starts the category, filter-panel and
     * area-notice requests. The goods list is not requested here directly; it loads when the
     * category response selects the first tab.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_yjhx);
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        // Pads the top layout by the status bar height, since the window is not fitted to the
        // system bars.
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        hxdWorkbanchData = (HxdWorkbanchData) getIntent().getSerializableExtra("hxdWorkbanchData");

        editText = findViewById(R.id.editText);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerViewCategory = findViewById(R.id.recyclerViewCategory);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(context));
        adapterCategory = new HxdYJHXCategoryAdapter(context, new ArrayList<>());
        recyclerViewCategory.setAdapter(adapterCategory);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdYJHXGoodsAdapter(context, new ArrayList<>());
        adapter.setSource("国补商品列表");
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // Pull-to-refresh re-enables load-more, then reloads the notice, categories and filter
        // panel. The goods list reloads from page 1 as a result of the category response.
        // finishRefresh is called right after these requests are started.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadGBData();
            loadYJHXCategoryListData();
            loadHxdFilterPanelData();
            refreshLayout.finishRefresh();
        });
        // Load-more requests the page stored in the adapter, which the previous successful page
        // has already advanced.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadGoodsListData());

        // Receives events through the base activity: two string commands, goods action requests
        // and search record picks.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object obj) {
                if(obj instanceof String){
                    if(String.valueOf(obj).equals("HxdUpdatePriceDialogActivity_updatePriceData")){
                        // A price update reloads only the goods list from page 1; categories and
                        // filters are not refetched.
                        loadAll();
                    }
                    if(String.valueOf(obj).equals("updateHxdGoodsList")){
                        // A goods list update runs the full pull-to-refresh path.
                        smartRefreshLayout.autoRefresh();
                    }
                }
                if (obj instanceof HxdGoodsActionData) {
                    HxdGoodsActionData hxdGoodsActionData = (HxdGoodsActionData) obj;
                    String strTitle = "";
                    String strContent = "";
                    // The action's URL path decides the dialog text. A path other than the three
                    // known ones leaves the title empty, and the check below then drops the event.
                    if (hxdGoodsActionData.getStrUrlPath().equals(PersonalAccessor.DelHXDGoodsPriceChange)) {
                        strTitle = "确认恢复平台价吗？";
                        strContent = "确认后，系统将清除您的整店改价记录，同步平台建议零售价哦";
                    }
                    if (hxdGoodsActionData.getStrUrlPath().equals(PersonalAccessor.BatchOffHXDGoods)) {
                        // 下架
                        if (hxdGoodsActionData.getProIds().size() > 1) {
                            strTitle = "温馨提示";
                            strContent = "这" + hxdGoodsActionData.getProIds().size() + "个商品确认下架吗？";
                        } else {
                            strTitle = "确认下架该商品吗？";
                            strContent = "下架后，该商品将停止在您的店铺售卖哦 ！";
                        }
                    }
                    if (hxdGoodsActionData.getStrUrlPath().equals(PersonalAccessor.BatchOnHXDGoods)) {
                        // 上架
                        if (hxdGoodsActionData.getProIds().size() > 1) {
                            strTitle = "温馨提示";
                            strContent = "这" + hxdGoodsActionData.getProIds().size() + "个商品确认上架吗？";
                        } else {
                            strTitle = "确认上架该商品吗？";
                            strContent = "上架后，该商品可正常分享和售卖 ！";
                        }
                    }
                    if (TextUtils.isEmpty(strTitle)) {
                        return;
                    }
                    // The request is sent only from the dialog's confirm callback; cancelling
                    // sends nothing.
                    new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                        @Override
                        public void callBack() {
                            handleHxdGoodsData(hxdGoodsActionData);
                        }
                    }, strTitle, strContent, "放弃", "确认", false);
                }
                if (obj instanceof SearchRecordPostData) {
                    SearchRecordPostData searchRecordPostData = (SearchRecordPostData) obj;
                    // Only search picks tagged with this activity's class name are handled; events
                    // for other class names are ignored.
                    if (searchRecordPostData.getStrClassName().equals(context.getClass().getName())) {
                        strKey = searchRecordPostData.getStrKey();
                        editText.setText(strKey);

                        // A new search clears the price-change, brand and category lists and
                        // resets the panel selections. The sale-type list already in the request
                        // is not touched here.
                        putHxdGoodsData.setPriceChanges(new ArrayList<>());//改价状态
                        putHxdGoodsData.setBrandIds(new ArrayList<>());//品牌集合
                        putHxdGoodsData.setCodeLevel2s(new ArrayList<>());//类目集合
                        if (hxdFilterPanelDialog != null) {
                            hxdFilterPanelDialog.resetSelect();
                        }
                        // Resets the allowance category to the first adapter entry. After a
                        // category load this is the "all" entry, which has an empty code.
                        if (adapterCategory != null && !adapterCategory.getDatas().isEmpty()) {
                            adapterCategory.selectFirstAndUpdateUi();//重置一下补贴类目选择
                            allowanceCategoryCode = adapterCategory.getDatas().get(0).getAdminCategoryCode(); // 重置补贴类目ID
                            allowanceCategoryName = adapterCategory.getDatas().get(0).getAdminCategoryName(); //重置补贴类目名称
                        }
                        // Index 3 selects the comprehensive order with orderType forced to 1, then
                        // reloads page 1 through selectTabUI.
                        selectTabSort(3);
                    }
                }
            }
        });

        // 进入页面，直接显示选中的Key并且查询数据
        if (!TextUtils.isEmpty(getIntent().getStringExtra("strKey"))) {
            // The incoming keyword is set before any category response arrives, so the first goods
            // query already filters by it.
            strKey = getIntent().getStringExtra("strKey");

            editText.setText(strKey);
        }
        loadYJHXCategoryListData();
        loadHxdFilterPanelData();

        // Reports a page view to the counting helper with type 23 and the label carried in
        // CountType23Data.
        new AppUtils().countAction(context, 23, new CountType23Data("分销商品管理浏览"));

        // The tip bar shows only when workbench data was passed in and has a non-empty
        // control-area message.
        if (hxdWorkbanchData != null && !TextUtils.isEmpty(hxdWorkbanchData.getControlAreaMessage())) {
            findViewById(R.id.layoutTopYellowTips).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtTopYellowTips)).setText(hxdWorkbanchData.getControlAreaMessage());
        } else {
            findViewById(R.id.layoutTopYellowTips).setVisibility(View.GONE);
        }
        loadGBData();
    }

    /**
     * 从第一页重新加载商品列表
     */
    void loadAll() {
        // Resetting the page to 1 makes the next response replace the list instead of appending to
        // it, and scroll back to the top.
        adapter.setPage(1);

        loadGoodsListData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutSearch:
            case R.id.editText:
                // 显示搜索记录
                AppUtils.showHxdSearchRecord(context, findViewById(R.id.viewSearchRecord), editText.getText().toString().trim());
                break;
            case R.id.layoutCity:
            case R.id.layoutGBAddress:
            case R.id.layoutGBAddressTips:
                // 跳转地址列表页面
                Intent intent = new Intent(context, PersonalAddressListActivity.class).putExtra("confirm_order", true);
                startActivity(intent);
                break;
            case R.id.layoutTab01:
                selectTabSort(0);
                break;
            case R.id.layoutTab02:
                selectTabSort(1);
                break;
            case R.id.layoutTab03:
                selectTabSort(2);
                break;
            case R.id.layoutTab04:
                // The filter tab does nothing until the panel data has loaded. Each tap
                // re-initialises the dialog with the current data and replaces its callback, so
                // the callback always reads the newest loaded data.
                if (hxdFilterPanelData != null) {
                    if (hxdFilterPanelDialog == null) {
                        hxdFilterPanelDialog = new HxdFilterPanelDialog(context);
                    }
                    hxdFilterPanelDialog.init(hxdFilterPanelData);
                    hxdFilterPanelDialog.setCallbackListener(new HxdFilterPanelDialog.CallbackListener() {
                        @Override
                        public void callback() {
                            // 商品销售类型
                            ArrayList<Integer> iList = new ArrayList<>();
                            // Selected flags are read back from hxdFilterPanelData, and each group
                            // replaces the previous list in the request, so deselecting everything
                            // sends empty lists.
                            for (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO resHXDProSaleTypeInfosDTO : hxdFilterPanelData.getResHXDProSaleTypeInfos()) {
                                if (resHXDProSaleTypeInfosDTO.isSelect()) iList.add(resHXDProSaleTypeInfosDTO.getValue());
                            }
                            putHxdGoodsData.setProSaleTypes(iList);

                            // 改价状态
                            ArrayList<Integer> iList2 = new ArrayList<>();
                            for (HxdFilterPanelData.ResHXDChangePriceInfosDTO resHXDChangePriceInfosDTO : hxdFilterPanelData.getResHXDChangePriceInfos()) {
                                if (resHXDChangePriceInfosDTO.isSelect()) iList2.add(resHXDChangePriceInfosDTO.getValue());
                            }
                            putHxdGoodsData.setPriceChanges(iList2);

                            // 品牌
                            ArrayList<Integer> iList3 = new ArrayList<>();
                            for (HxdFilterPanelData.ResHXDBrandInfosDTO resHXDBrandInfosDTO : hxdFilterPanelData.getResHXDBrandInfos()) {
                                if (resHXDBrandInfosDTO.isSelect()) iList3.add(resHXDBrandInfosDTO.getBrandId());
                            }
                            putHxdGoodsData.setBrandIds(iList3);

                            loadAll();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Each call flips sortType, except the first pick of tab 2, which sets it to 0. Example: after
     * the category load, tab 0 is picked with sortType at 0, which flips it to 1. Picking tab 1
     * next makes it 0, and tab 1 again makes it 1. Afterwards exactly one of the four mode flags
     * is set to 1.
     */
    void selectTabSort(int position) {
        if (position == 2 && isFirstClickProCount) {
            isFirstClickProCount = false;
            sortType = 0;
        } else {
            sortType = sortType == 0 ? 1 : 0;
        }
        putHxdGoodsData.setOrderType(sortType);

        // All four mode flags are cleared first, so only the chosen mode is sent.
        putHxdGoodsData.setIsComprehensive(0);
        putHxdGoodsData.setIsProPrice(0);
        putHxdGoodsData.setIsCommission(0);
        putHxdGoodsData.setIsProCount(0);
        switch (position) {
            case 0:
                putHxdGoodsData.setIsCommission(1);
                break;
            case 1:
                putHxdGoodsData.setIsProPrice(1);
                break;
            case 2:
                putHxdGoodsData.setIsProCount(1);
                break;
            case 3:
                putHxdGoodsData.setIsComprehensive(1);
                // The comprehensive mode always sends orderType 1, whatever sortType became above.
                putHxdGoodsData.setOrderType(1);
                break;
        }
        selectTabUI(position);
    }

    /**
     * Styles the three visible tabs: the chosen one bold and dark with an arrow icon chosen by
     * sortType, the others grey with the neutral icon. Underlines are hidden on every tab.
     * Position 3 matches none of them, so after a search all three look unselected. The method
     * ends by reloading page 1, so every sort change triggers a query.
     */
    void selectTabUI(int position) {
        int[] strIds = new int[]{R.id.txtTab01, R.id.txtTab02, R.id.txtTab03};
        int[] strLineIds = new int[]{R.id.tabLine01, R.id.tabLine02, R.id.tabLine03};
        int[] strImgIds = new int[]{R.id.imgSort01, R.id.imgSort02, R.id.imgSort03};
        for (int i = 0; i < strIds.length; i++) {
            ((TextView) findViewById(strIds[i])).setTextSize(15);
            findViewById(strLineIds[i]).setVisibility(View.GONE);
            if (position == i) {
                ((TextView) findViewById(strIds[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(strIds[i])).setTextColor(Color.parseColor("#222222"));
            } else {
                ((TextView) findViewById(strIds[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(strIds[i])).setTextColor(Color.parseColor("#777777"));
            }
        }

        for (int i = 0; i < strImgIds.length; i++) {
            ImageView imageView = findViewById(strImgIds[i]);
            if (i == position) {
                if (sortType == 1) {
                    imageView.setImageResource(R.drawable.icon_hxd_tab_j);
                } else {
                    imageView.setImageResource(R.drawable.icon_hxd_tab_s);
                }
            } else {
                imageView.setImageResource(R.drawable.icon_hxd_tab_pt);
            }
        }

        loadAll();
    }

    // 加载商品列表
    private void loadGoodsListData() {
        // The empty-state view is hidden before each request and shown again only when page 1
        // comes back empty.
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);

        // Keyword, current area and category are copied into the shared request for every page, so
        // load-more sends the latest values, not the ones used for the first page.
        putHxdGoodsData.setProName(strKey); // 商品名称
        putHxdGoodsData.setAreaCode(UserUtil.getUserAreaCode(context)); // AreaCode
        putHxdGoodsData.setAllowanceCategoryCode(allowanceCategoryCode); //补贴类目
        putHxdGoodsData.setAllowanceCategoryName(allowanceCategoryName);

        // Captured before the request to decide whether the response replaces or appends; the
        // empty-page branch reads the counter again instead.
        boolean isFirstPage = adapter.getPage() == 1;

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIndex", adapter.getPage());
        // pageIndex is sent as the adapter's int page, while pageSize is sent as the string 20.
        map.put("pageSize", "20");
        map.put("data", putHxdGoodsData);
        map.put("version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.EsQueryQwyxGoodsYJHX, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResponse) {
                try {
                    JSONObject jSon = new JSONObject(strResponse);
                    String strCode = jSon.optString("code", "");
                    if (strCode.equals("1")) {
                        JSONObject pagedData = jSon.getJSONObject("pagedData");
                        ArrayList<HxdGoodsData> list = new Gson().fromJson(pagedData.getString("data"),
                                new TypeToken<ArrayList<HxdGoodsData>>() {}.getType());
                        // An empty or null page ends paging. On page 1 the list is cleared and the
                        // empty view shown; on later pages the existing items stay. In both cases
                        // load-more is marked as having no more data, a toast is shown, and the
                        // page counter is not advanced.
                        if (null == list || list.size() == 0) {
                            if (adapter.getPage() == 1) {
                                adapter.setDatas(new ArrayList<>());
                                adapter.notifyDataSetChanged();

                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                        } else {
                            if (isFirstPage) {
                                adapter.setDatas(list);
                                adapter.notifyDataSetChanged();
                                recyclerView.scrollToPosition(0);
                            } else {
                                // Appending notifies only the inserted range; for example, with 40
                                // items and a new page of 20, positions 40 to 59 are inserted.
                                int startIndex = adapter.getDatas().size();
                                adapter.getDatas().addAll(list);
                                adapter.notifyItemRangeInserted(startIndex, list.size());
                            }

                            smartRefreshLayout.setNoMoreData(false);
                            // The counter advances only here, after a non-empty page; loading page
                            // 1 and then page 2 leaves it at 3.
                            adapter.setPage(adapter.getPage() + 1);
                        }
                    } else {
                        // Any code other than 1 shows the server's showMsg and keeps the current
                        // list.
                        UiUtils.toast(context, jSon.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // The load-more indicator is closed whether parsing succeeded or threw.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

    // 分销商品管理-筛选面板品牌列表
    private void loadHxdFilterPanelData() {
        // Fetches the filter options for this user. The error callback is empty and only a code of
        // 1 replaces the data, so on any other outcome the previous panel data is kept.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.QueryYJHXBrandList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResponse) {
                try {
                    JSONObject jSon = new JSONObject(strResponse);
                    String strCode = jSon.optString("code", "");
                    if (strCode.equals("1")) {
                        hxdFilterPanelData = new Gson().fromJson(jSon.getString("data"),
                                new TypeToken<HxdFilterPanelData>() {}.getType());
                        // The category and price-change groups are replaced with empty lists after
                        // parsing, so the panel gets only sale types and brands from this
                        // response.
                        hxdFilterPanelData.setResHXDCategoryInfos(new ArrayList<>());
                        hxdFilterPanelData.setResHXDChangePriceInfos(new ArrayList<>());
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    // 加载补贴类目列表
    private void loadYJHXCategoryListData() {
        // Requests the allowance categories for the user and area. Its success path also starts
        // the first goods query of each load or refresh.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("AreaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.QueryYJHXCategoryList, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResponse) {
                try {
                    JSONObject jSon = new JSONObject(strResponse);
                    String strCode = jSon.optString("code", "");
                    if (strCode.equals("1")) {
                        ArrayList<HxdYJHXCategoryData> list = new Gson().fromJson(jSon.getString("data"),
                                new TypeToken<ArrayList<HxdYJHXCategoryData>>() {}.getType());
                        if(list!=null&&list.size()>0){
                            // With results, an "all" entry with an empty code is put first,
                            // unselected, and the first real category, now at index 1, becomes
                            // selected and current. Example: if the server returns A and B, the
                            // list becomes all, A, B, with A selected and A's code sent.
                            list.add(0, new HxdYJHXCategoryData("", "全部", false));
                            allowanceCategoryCode = list.get(1).getAdminCategoryCode();
                            allowanceCategoryName = list.get(1).getAdminCategoryName();
                            list.get(1).setSelected(true);
                        }else{
                            // With no results, the "all" entry is the only item and is selected,
                            // and the category code sent is empty.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            list.add(0, new HxdYJHXCategoryData("", "全部", true));
                            allowanceCategoryCode = list.get(0).getAdminCategoryCode();
                            allowanceCategoryName = list.get(0).getAdminCategoryName();
                        }
                        
                        adapterCategory.setDatas(list);
                        adapterCategory.notifyDataSetChanged();
                        // Tapping a category makes it current and reloads page 1 with the existing
                        // sort and filters.
                        adapterCategory.setCallback(new HxdYJHXCategoryAdapter.Callback() {
                            @Override
                            public void callback(HxdYJHXCategoryData item) {
                                allowanceCategoryCode = item.getAdminCategoryCode();
                                allowanceCategoryName = item.getAdminCategoryName();
                                loadAll();
                            }
                        });

                        // Setting sortType to 0 before picking tab 0 makes selectTabSort flip it
                        // to 1. So every category load starts on tab 0 with orderType 1, and
                        // selectTabUI then queries page 1.
                        sortType = 0;
                        onClick(findViewById(R.id.layoutTab01));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * Created on the first banner tap and reused on later taps.
     */
    BigImageDialog popupImageDialog;

    /**
     * 分销商品管理-恢复平台价、上架、下架
     */
    private void handleHxdGoodsData(HxdGoodsActionData hxdGoodsActionData) {
        // Sends the action's product ids, with the user and area, to the action's own URL path. On
        // code 1 a full auto refresh reloads every section; otherwise nothing is shown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));

        map.put("proIds", hxdGoodsActionData.getProIds());

        new HttpUtils(context, hxdGoodsActionData.getStrUrlPath(), null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResponse) {
                try {
                    JSONObject jSon = new JSONObject(strResponse);
                    String strCode = jSon.optString("code", "");

                    if (strCode.equals("1")) {
                        smartRefreshLayout.autoRefresh();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    // 国补 - 获取数据
    private void loadGBData() {
        // Fetches the notice for the current area and rebuilds the header from it: province name,
        // whether the subsidy policy applies, the rule link and the banner.
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.GetHxdWorkbenchNotification, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResponse) {
                try {
                    JSONObject jSon = new JSONObject(strResponse);
                    String strCode = jSon.optString("code", "");
                    if (strCode.equals("1")) {
                        HxdGBData hxdGBData = new Gson().fromJson(jSon.getString("data"),
                                new TypeToken<HxdGBData>() {}.getType());

                        ((TextView) findViewById(R.id.txtGBAddress)).setText(hxdGBData.getProvinceName());
                        // When the policy applies, the goods list area is shown. Otherwise the
                        // list is hidden, the app bar is expanded so the notice stays visible, and
                        // the provinces from the response appear in a four-column grid.
                        if (hxdGBData.isShowSubsidePolicy()) {
                            findViewById(R.id.txtGBGoToRule).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtGBNoOpen).setVisibility(View.GONE);

                            findViewById(R.id.layoutGBAddressTips).setVisibility(View.GONE);

                            findViewById(R.id.layoutListRoot).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.txtGBGoToRule).setVisibility(View.GONE);
                            findViewById(R.id.txtGBNoOpen).setVisibility(View.VISIBLE);

                            findViewById(R.id.layoutGBAddressTips).setVisibility(View.VISIBLE);

                            findViewById(R.id.layoutListRoot).setVisibility(View.GONE);

                            // 展开appbar
                            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
                            appBarLayout.setExpanded(true);

                            RecyclerView recyclerView = findViewById(R.id.recyclerViewGBAddress);
                            GBAddressAdapter gbAddressAdapter = new GBAddressAdapter(context, hxdGBData.getProvinceNameList());
                            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                            recyclerView.setAdapter(gbAddressAdapter);
                        }
                        findViewById(R.id.layoutGBRule).setVisibility(View.VISIBLE);

                        // The rule link opens the web page with the user's token, user number and
                        // area code in the URL; these values are read when tapped, not when the
                        // notice loads.
                        findViewById(R.id.txtGBGoToRule).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                // 跳转h5
                                startActivity(new Intent(context, MyWebActivity.class).putExtra("url",
                                        Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/tradeIn/rule?userSN=" + UserUtil.getUserSN_R(context)
                                                + "&areaCode=" + UserUtil.getUserAreaCode(context)
                                ).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                            }
                        });
                        findViewById(R.id.layoutGBRule).setVisibility(View.GONE);

                        // 展示图片
                        View viewImg = findViewById(R.id.imgBanner);
                        // The banner is hidden when the response has no banner image.
                        if (TextUtils.isEmpty(hxdGBData.getBannerImage())) {
                            viewImg.setVisibility(View.GONE);
                        } else {
                            viewImg.setVisibility(View.VISIBLE);
                            ImageUtils.show(context, hxdGBData.getBannerImage(), (ImageView) viewImg);
                        }

                        // The listener captures this response's data, and the next load replaces
                        // it with newer data. A tap does nothing when the response has no popup
                        // image.
                        viewImg.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View view) {
                                if (TextUtils.isEmpty(hxdGBData.getPopupImage())) return;

                                if (popupImageDialog == null) {
                                    popupImageDialog = new BigImageDialog(context);
                                    popupImageDialog.changeCloseBtnPosition();
                                    popupImageDialog.setOnClickListenerWithDialog(() -> {

                                    });
                                }
                                // The image is set on every tap because the same dialog is reused
                                // across loads.
                                popupImageDialog.setImg(hxdGBData.getPopupImage());
                                popupImageDialog.show();
                            }
                        });
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }



            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }
}
