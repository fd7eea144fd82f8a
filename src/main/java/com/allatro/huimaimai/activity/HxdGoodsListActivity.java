/*
 * Shows a paged, filterable list of a shop's distribution goods, split into on-sale and off-sale
 * tabs, and doubles as a goods picker for single or multiple selection. All query state lives in
 * putHxdGoodsData: the status tab, sort tabs, category tabs, activity popup and filter dialog each
 * write into it, and loadAll resets to page 1 and sends it to the list endpoint. On first open the
 * goods list loads only after loadCategoryData returns and clicks its first category tab.
 * Selection is shared between selectedDatasFromPage and the adapter, and the bottom bar is redrawn
 * from it whenever "HxdGoodsAdapter_onClick" reaches the event listener. Batch on/off actions are
 * posted as HxdGoodsActionData, which the same listener turns into a confirm dialog and then a
 * server call followed by a refresh.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdActivityPopupAdapter;
import com.allatro.huimaimai.adapter.HxdGoodsAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.HxdActivityData;
import com.allatro.huimaimai.model.HxdFilterPanelData;
import com.allatro.huimaimai.model.HxdGoodsActionData;
import com.allatro.huimaimai.model.HxdGoodsArrayListDatas;
import com.allatro.huimaimai.model.HxdGoodsCategoryTabData;
import com.allatro.huimaimai.model.HxdGoodsData;
import com.allatro.huimaimai.model.PutHxdGoodsData;
import com.allatro.huimaimai.model.SearchRecordPostData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.HxdFilterPanelDialogV2;
import com.allatro.huimaimai.view.HxdGoodsListSelectedDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HxdGoodsListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Kept as a field so anonymous callbacks and lambdas can use the activity as a Context without
     * qualifying this.
     */
    Context context = this;

    EditText editText;
    SmartRefreshLayout smartRefreshLayout;
    StickyScrollView stickyScrollView;
    RecyclerView recyclerView;
    LinearLayout layoutCategory;
    HxdGoodsAdapter adapter;
    ImageView imgSelectAll;

    /**
     * Request body for the goods list; its goodsStatus also drives the batch button label, the
     * empty-list message and the strategyType rule, so it doubles as the current tab state.
     */
    PutHxdGoodsData putHxdGoodsData = new PutHxdGoodsData();

    @Override
    public void onResume() {
        super.onResume();
        TextView txtCity =(TextView)findViewById(R.id.txtCity);
        txtCity.setText(UserUtil.getUserAddressCity(context));

        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else if (!AREA_CODE.equals(UserUtil.getUserAreaCode(context))) {
            LogUtils.show("准备刷新首页，旧地址=" + AREA_CODE + "  新地址=" + UserUtil.getUserAreaCode(context));
            AREA_CODE = UserUtil.getUserAreaCode(context);
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_goods_list);

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // Intent extras choose the mode (see pageType), whether the status switch is hidden, and
        // the goods already chosen on the calling screen; a missing selection becomes an empty
        // list so later size() calls never see null.
        pageType = getIntent().getIntExtra("pageType", 0);
        isGoneSXJLayout = getIntent().getBooleanExtra("isGoneSXJLayout", false);
        selectedDatasFromPage = (ArrayList<HxdGoodsData>) getIntent().getSerializableExtra("selectedDatasFromPage");
        if (selectedDatasFromPage == null) {
            selectedDatasFromPage = new ArrayList<>();
        }

        editText = (EditText) findViewById(R.id.editText);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        stickyScrollView = (StickyScrollView) findViewById(R.id.stickyScrollView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutCategory = findViewById(R.id.layoutCategory);
        imgSelectAll = findViewById(R.id.imgSelectAll);

        // The adapter starts empty and is filled by loadGoodsListData; page 1 replaces its data
        // and later pages append to it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdGoodsAdapter(context, new ArrayList<HxdGoodsData>());
        recyclerView.setAdapter(adapter);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Refresh clears the no-more-data flag so load-more works again, then reloads from page 1;
        // finishRefresh runs at once rather than waiting for the network reply, which shows its
        // own loading text.
        smartRefreshLayout.setOnRefreshListener(r -> {
            r.setNoMoreData(false);
            loadAll();
            r.finishRefresh();
        });
        // Load-more requests whatever page the adapter holds, which loadGoodsListData advances
        // only after a non-empty successful page.
        smartRefreshLayout.setOnLoadMoreListener(r -> loadGoodsListData());

        StickyScrollView stickyScrollView = (StickyScrollView) findViewById(R.id.stickyScrollView);
        // Both sticky callbacks are empty, so showing or hiding the sticky header changes nothing
        // here.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
            }

            @Override
            public void stickyHide() {
            }
        });
        updateBottomUi();

        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                // This string is the one loadGoodsListData posts in its finally block, so after
                // every list load the activity re-reads the adapter's selection and redraws the
                // bottom bar.
                if (object instanceof String) {
                    if (String.valueOf(object).equals("HxdGoodsAdapter_onClick")) {
                        if (adapter != null) {
                            selectedDatasFromPage = adapter.getSelectedDatasFromPage();
                            updateBottomUi();
                        }
                    }
                    if (String.valueOf(object).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                        loadAll();
                    }
                    if (String.valueOf(object).equals("updateHxdGoodsList")) {
                        smartRefreshLayout.autoRefresh();
                    }
                }
                // Builds the confirm dialog text from the action's endpoint; with more than one
                // product id the message includes the count, for example three ids with
                // BatchOffHXDGoods gives "这3个商品确认下架吗？", while zero or one id uses the
                // single-product wording.
                if (object instanceof HxdGoodsActionData) {
                    //处理商品上下架  恢复平台价
                    HxdGoodsActionData actionData = (HxdGoodsActionData) object;
                    String title = "";
                    String content = "";
                    if (actionData.getStrUrlPath().equals(PersonalAccessor.DelHXDGoodsPriceChange)) {
                        title = "确认恢复平台价吗？";
                        content = "确认后，系统将清除您的整店改价记录，同步平台建议零售价哦";
                    }
                    if (actionData.getStrUrlPath().equals(PersonalAccessor.BatchOffHXDGoods)) {
                        if (actionData.getProIds().size() > 1) {
                            title = "温馨提示";
                            content = "这" + actionData.getProIds().size() + "个商品确认下架吗？";
                        } else {
                            title = "确认下架该商品吗？";
                            content = "下架后，该商品将停止在您的店铺售卖哦 ！";
                        }
                    }
                    if (actionData.getStrUrlPath().equals(PersonalAccessor.BatchOnHXDGoods)) {
                        if (actionData.getProIds().size() > 1) {
                            title = "温馨提示";
                            content = "这" + actionData.getProIds().size() + "个商品确认上架吗？";
                        } else {
                            title = "确认上架该商品吗？";
                            content = "上架后，该商品可正常分享和售卖 ！";
                        }
                    }
                    // An endpoint other than the three known ones leaves title empty, so no dialog
                    // is shown and nothing is sent.
                    if (TextUtils.isEmpty(title)) {
                        return;
                    }
                    // The server call happens only from the confirm button; "放弃" just closes the
                    // dialog.
                    new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                        @Override
                        public void callBack() {
                            handleHxdGoodsData(actionData);
                        }
                    }, title, content, "放弃", "确认", false);
                }
                if (object instanceof SearchRecordPostData) {
                    SearchRecordPostData searchRecordPostData = (SearchRecordPostData) object;
                    // Search records carry the class name of the screen that opened them, so only
                    // records meant for this activity change the keyword.
                    if (searchRecordPostData.getStrClassName().equals(context.getClass().getName())) {
                        strKey = searchRecordPostData.getStrKey();
                        editText.setText(strKey);

                        // A new keyword clears the filter choices and refetches the filter panel,
                        // since the panel is queried with the keyword, then reloads the list from
                        // page 1.
                        loadNewFilterPanel();
                        loadAll();
                    }
                }
            }
        });
        // A keyword passed in by the caller is set before any request is built, so the first list
        // and filter panel requests already use it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("strKey"))) {
            strKey = getIntent().getStringExtra("strKey");
            editText.setText(strKey);
        }

        //进入的时候  分两种状态   在售的和下架的
        findViewById(R.id.layoutSJ01).setClickable(false);
        findViewById(R.id.layoutSJ02).setClickable(true);
        // Order matters: selectTabSJ sets goodsStatus before loadCategoryData reads it, and
        // loadCategoryData's first-tab click is what finally calls loadAll.
        selectTabSJ(0);
        selectTabSort(0);
        loadCategoryData();
        loadNewFilterPanel();

        AppUtils appUtils = new AppUtils();
        CountType23Data countType23Data = new CountType23Data("分销商品管理浏览");
        appUtils.countAction(context, 23, countType23Data);
    }

    /**
     * Resets the filter-dialog lists and both activity flags in the request, redraws the activity
     * tab as "活动", and fetches fresh panel options; it does not reload the goods list itself.
     */
    void loadNewFilterPanel() {
        putHxdGoodsData.setProSaleTypes(new ArrayList<>());
        putHxdGoodsData.setPriceChanges(new ArrayList<>());
        putHxdGoodsData.setBrandIds(new ArrayList<>());
        isAllowanceGoods = false;
        isCBGoods = false;
        updateActivityUi();

        loadHxdFilterPanelData();
    }

    /**
     * Pushes the current selection into the adapter so selected marks survive the reload, then
     * restarts at page 1, which makes loadGoodsListData replace rather than append.
     */
    void loadAll() {
        adapter.setSelectedDatasFromPage(selectedDatasFromPage);
        adapter.setPage(1);
        loadGoodsListData();
    }

    /**
     * Last area code seen by onResume; null until the first resume.
     */
    String AREA_CODE = null;
    /**
     * Search keyword sent as proName to both the goods list and the filter panel requests; empty
     * means no keyword.
     */
    String strKey = "";
    /**
     * Sort direction flag sent as orderType; selectTabSort flips it between 0 and 1 and picks the
     * tab icon from it.
     */
    int sortType = 0;//排序规则
    /**
     * This flag and isCBGoods hold the activity popup's choice; the popup sets at most one of
     * them, and loadGoodsListData copies both into the request.
     */
    boolean isAllowanceGoods = false;
    boolean isCBGoods = false;

    int pageType = 0;//0 正常列表  1选择单个商品  2营销海报多选商品  3编辑商品
    boolean isGoneSXJLayout = false;//是否隐藏上下架的切换
    /**
     * Shared selection across pages and reloads; it is replaced with a new empty list on status
     * switches and on clearing select-all, and refreshed from the adapter whenever the
     * "HxdGoodsAdapter_onClick" event arrives.
     */
    ArrayList<HxdGoodsData> selectedDatasFromPage = new ArrayList<>();//页面之前传过来的 之前已选商品

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.editText:
            case R.id.layoutSearch:
                // Scrolls the tapped search view into place before opening the search-record
                // panel, seeded with the trimmed current text.
                AppUtils.scrollToView(stickyScrollView, view);
                AppUtils.showHxdSearchRecord(context, findViewById(R.id.viewSearchRecord), editText.getText().toString().trim());
                break;
            case R.id.layoutCity:
                // No result is awaited here; a new address is picked up by onResume, which
                // compares area codes and refreshes.
                context.startActivity(new Intent(context, PersonalAddressListActivity.class)
                        .putExtra("confirm_order", true));
                break;
            case R.id.layoutSelectAll:
                // Toggles select-all over the goods loaded so far: if every loaded item is already
                // selected, the whole selection is cleared, including items chosen earlier on
                // other pages or screens; otherwise each loaded item is added through the adapter.
                if (adapter != null && adapter.getDatas().size() > 0) {
                    if (isAllSelectedWithThisList()) {
                        selectedDatasFromPage = new ArrayList<>();
                        adapter.setSelectedDatasFromPage(selectedDatasFromPage);
                    } else {
                        for (HxdGoodsData datum : adapter.getDatas()) {
                            adapter.addSelectedDatas(datum);
                        }
                    }
                    updateBottomUi();
                }
                break;
            case R.id.layoutSJ01:
                // Switching status clears the selection, since chosen goods belong to the other
                // status, resets sorting to the comprehensive tab and reloads categories for the
                // new status, whose first-tab click then reloads the list.
                findViewById(R.id.layoutSJ01).setClickable(false);
                findViewById(R.id.layoutSJ02).setClickable(true);
                selectedDatasFromPage = new ArrayList<>();
                selectTabSJ(0);
                selectTabSort(0);
                loadCategoryData();
                break;
            case R.id.layoutSJ02:
                findViewById(R.id.layoutSJ01).setClickable(true);
                findViewById(R.id.layoutSJ02).setClickable(false);
                selectedDatasFromPage = new ArrayList<>();
                selectTabSJ(1);
                selectTabSort(0);
                loadCategoryData();
                break;
            case R.id.layoutTab01:
                // Tapping the same sort tab again flips sortType, so repeated taps alternate the
                // direction before reloading from page 1.
                selectTabSort(0);
                loadAll();
                break;
            case R.id.layoutTab02:
                selectTabSort(1);
                loadAll();
                break;
            case R.id.layoutTab03:
                selectTabSort(2);
                loadAll();
                break;
            case R.id.layoutTab04:
                // The filter dialog needs the panel data from loadHxdFilterPanelData; until that
                // reply arrives the tap only shows a toast. The dialog is created once and
                // re-initialised with the current data on each tap.
                if (hxdFilterPanelData != null) {
                    if (hxdFilterPanelDialogV2 == null) {
                        hxdFilterPanelDialogV2 = new HxdFilterPanelDialogV2(context);
                    }
                    hxdFilterPanelDialogV2.init(hxdFilterPanelData, 0);
                    hxdFilterPanelDialogV2.setCallbackListener(new HxdFilterPanelDialogV2.CallbackListener() {
                        @Override
                        public void callback(HxdFilterPanelData hxdFilterPanelData) {
                            // Stores the panel returned by the dialog, with its select flags,
                            // turns the selected items into request id lists and reloads from page
                            // 1.
                            HxdGoodsListActivity.this.hxdFilterPanelData = hxdFilterPanelData;
                            updateToPutData();
                            loadAll();
                        }
                    });
                } else {
                    UiUtils.toast(context, "筛选数据正在请求中");
                }
                break;
            case R.id.layoutTabActivity:
                showPopupWindowWithActivity();
                break;
            case R.id.txtEditGoods:
                //进入商品编辑模式
                pageType = 3;
                updateBottomUi();
                loadAll();
                break;
            case R.id.txtOutEdit:
                //退出商品编辑模式
                pageType = 0;
                updateBottomUi();
                loadAll();
                break;

            case R.id.txtBatchXJ:
                HxdGoodsActionData hxdGoodsActionData = new HxdGoodsActionData();
                // goodsStatus 1 is the on-sale tab, so its batch button takes goods off sale; any
                // other status puts them on sale.
                if (putHxdGoodsData.getGoodsStatus() == 1) {
                    //执行下架
                    hxdGoodsActionData.setStrUrlPath(PersonalAccessor.BatchOffHXDGoods);
                } else {
                    //执行上架
                    hxdGoodsActionData.setStrUrlPath(PersonalAccessor.BatchOnHXDGoods);
                }
                ArrayList<Integer> proIds = new ArrayList<>();
                for (HxdGoodsData datum : selectedDatasFromPage) {
                    proIds.add(datum.getProId());
                }
                hxdGoodsActionData.setProIds(proIds);
                // The action is handed to the event listener set in onCreate, which shows the
                // confirm dialog before handleHxdGoodsData calls the server. updateBottomUi keeps
                // this button unclickable while nothing is selected.
                EventBusUtils.post(hxdGoodsActionData);
                break;
            case R.id.txtGoToH5:
                //跳到H5单页
                context.startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?" + "token=" + UserUtil.getUserToken(context) + "#/hxdWork/autoList?areaCode=" + UserUtil.getUserAreaCode(context)
                ).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.txtShowSelectedDialog:
                // Nothing to show for an empty selection, so the dialog is not created.
                if (selectedDatasFromPage == null || selectedDatasFromPage.size() == 0) {
                    break;
                }
                HxdGoodsListSelectedDialog hxdGoodsListSelectedDialog = new HxdGoodsListSelectedDialog(context);
                hxdGoodsListSelectedDialog.init(selectedDatasFromPage);
                break;

            case R.id.txtBottom01: {
                //单选商品底部
                if (selectedDatasFromPage != null && selectedDatasFromPage.size() > 0) {
                    AppUtils.checkEnterpriseAreaInfo(context, selectedDatasFromPage.get(0).getProId(), null,
                            new AppUtils.EnterpriseAreaCallBack() {
                                @Override
                                public void callBack() {
                                    //选择商品带回页面
                                    EventBusUtils.post(selectedDatasFromPage.get(0));
                                    finish();
                                }
                            });
                }
            }
            break;

            case R.id.txtBottom02: {
                //多选商品底部
                if (selectedDatasFromPage != null && selectedDatasFromPage.size() > 0) {
                    ArrayList<Integer> proIdsX = new ArrayList<>();
                    for (HxdGoodsData datum : selectedDatasFromPage) {
                        proIdsX.add(datum.getProId());
                    }
                    AppUtils.checkEnterpriseAreaInfo(context, null, proIdsX,
                            new AppUtils.EnterpriseAreaCallBack() {
                                @Override
                                public void callBack() {
                                    //选择商品带回页面
                                    EventBusUtils.post(new HxdGoodsArrayListDatas(selectedDatasFromPage));
                                    finish();
                                }
                            });
                }
            }
            break;

        }
    }

    /**
     * Maps the tab index to goodsStatus: index 0 sends 1 (on sale) and index 1 sends 0 (off sale);
     * other indexes change only the styling. The adapter is told which status it is showing.
     */
    void selectTabSJ(int index) {
        switch (index) {
            case 0:
                putHxdGoodsData.setGoodsStatus(1);
                adapter.setSJ(true);
                break;
            case 1:
                putHxdGoodsData.setGoodsStatus(0);
                adapter.setSJ(false);
                break;
        }

        int id_arr[] = {R.id.txtSJ01, R.id.txtSJ02};
        int id_line_arr[] = {R.id.lineSJ01, R.id.lineSJ02};
        for (int i = 0; i < id_arr.length; i++) {
            if (index == i) {
                //选中
                ((TextView) findViewById(id_arr[i])).setTextSize(16);
                ((TextView) findViewById(id_arr[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(id_arr[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(id_line_arr[i]).setVisibility(View.VISIBLE);
            } else {
                //未选中
                ((TextView) findViewById(id_arr[i])).setTextSize(15);
                ((TextView) findViewById(id_arr[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(id_arr[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(id_line_arr[i]).setVisibility(View.INVISIBLE);
            }
        }
        // When the caller asked to hide the status switch, the whole switch layout is hidden while
        // the status set above still applies.
        if (isGoneSXJLayout) {
            findViewById(R.id.layoutSXJ).setVisibility(View.GONE);
        }
    }


    /**
     * position is compared with each tab's tag, which holds a category id rather than a child
     * index; the matching tab's id becomes distributionColumnId and that tab is disabled so
     * tapping it again does nothing. If no tag matches, every tab stays enabled and the column id
     * keeps its old value.
     */
    void selectTabCategory(LinearLayout viewGroup, int position) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(true);
            TextView txtTitle = view.findViewById(R.id.txt);
            int id = (int) view.getTag();
            if (id == position) {
                putHxdGoodsData.setDistributionColumnId(id);
                txtTitle.setTextColor(Color.parseColor("#F9AA09"));
                txtTitle.setBackgroundResource(R.drawable.bg_ijxjab);
                view.setEnabled(false);
            } else {
                txtTitle.setTextColor(Color.parseColor("#666666"));
                txtTitle.setBackgroundResource(R.drawable.bg_ijxjab_off);
            }
        }
    }


    void selectTabSort(int position) {
        // Flips the direction, except the comprehensive tab always forces 1. Trace from 0: tab 0
        // gives 1, then tab 1 gives 0, tapping tab 1 again gives 1, then tab 2 gives 0; the flip
        // does not depend on which tab was active before.
        sortType = sortType == 0 ? 1 : 0;
        if (position == 0) {
            sortType = 1;
        }
        putHxdGoodsData.setOrderType(sortType);
        // All three sort flags are cleared first so exactly one is 1 for positions 0 to 2.
        putHxdGoodsData.setIsComprehensive(0);
        putHxdGoodsData.setIsProPrice(0);
        putHxdGoodsData.setIsCommission(0);
        switch (position) {
            case 0:
                putHxdGoodsData.setIsComprehensive(1);
                break;
            case 1:
                putHxdGoodsData.setIsProPrice(1);
                break;
            case 2:
                putHxdGoodsData.setIsCommission(1);
                break;
        }

        int id_arr[] = {R.id.txtTab01, R.id.txtTab02, R.id.txtTab03};
        int id_line_arr[] = {R.id.tabLine01, R.id.tabLine02, R.id.tabLine03};
        int id_img_arr[] = {R.id.imgSort01, R.id.imgSort02, R.id.imgSort03};
        for (int i = 0; i < id_arr.length; i++) {
            if (position == i) {
                //选中
                ((TextView) findViewById(id_arr[i])).setTextSize(16);
                ((TextView) findViewById(id_arr[i])).getPaint().setFakeBoldText(true);
                ((TextView) findViewById(id_arr[i])).setTextColor(Color.parseColor("#222222"));
                findViewById(id_line_arr[i]).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(id_img_arr[i])).setImageResource(sortType == 1 ? R.drawable.icon_hxd_tab_j : R.drawable.icon_hxd_tab_s);
            } else {
                //未选中
                ((TextView) findViewById(id_arr[i])).setTextSize(15);
                ((TextView) findViewById(id_arr[i])).getPaint().setFakeBoldText(false);
                ((TextView) findViewById(id_arr[i])).setTextColor(Color.parseColor("#777777"));
                findViewById(id_line_arr[i]).setVisibility(View.GONE);
                ((ImageView) findViewById(id_img_arr[i])).setImageResource(R.drawable.icon_hxd_tab_pt);
            }
        }
    }


    /**
     * Fetches up to 100 categories for the current area and goodsStatus and rebuilds the category
     * tab row.
     */
    private void loadCategoryData() {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("pageSize", 100);
        mapData.put("pageIndex", 1);
        mapData.put("areaCode", UserUtil.getUserAreaCode(context));
        mapData.put("goodsStatus", putHxdGoodsData.getGoodsStatus());
        mapData.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.QueryQwyxGoodsColumn, "正在读取数据", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        ArrayList<HxdGoodsCategoryTabData> arrayList = new Gson().fromJson(jsonObject.getString("data"),
                                new TypeToken<ArrayList<HxdGoodsCategoryTabData>>() {
                                }.getType());
                        // A null data array is treated as no categories, which clears the row and
                        // hides it.
                        if(arrayList == null){
                            arrayList = new ArrayList<>();
                        }
                        // Old tabs are removed first so switching status does not leave the
                        // previous status's categories in the row.
                        layoutCategory.removeAllViews();
                        for (int i = 0; i < arrayList.size(); i++) {
                            View view = UiUtils.getView(context, R.layout.item_hxd_goods_category_tab);
                            TextView txtTitle = (TextView) view.findViewById(R.id.txt);
                            txtTitle.setText(arrayList.get(i).getName());
                            // The tag stores the category id that selectTabCategory matches on and
                            // copies into the request.
                            view.setTag(arrayList.get(i).getId());
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //请求数据
                                    selectTabCategory(layoutCategory, (int)view.getTag());
                                    loadAll();
                                }
                            });
                            layoutCategory.addView(view);
                        }

                        if (arrayList.size() > 0) {
                            // Clicking the first tab selects it and runs loadAll, which is how the
                            // goods list first loads; with no categories the list is not requested
                            // at all.
                            layoutCategory.getChildAt(0).performClick();
                        }
                        // The row is shown only when there are two or more categories; a single
                        // category is still selected and sent, just not shown.
                        layoutCategory.setVisibility(arrayList.size() > 1 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(mapData, 2);
    }

    private void loadGoodsListData() {
        findViewById(R.id.layoutNoData).setVisibility(View.GONE);
        // Copies the current keyword, activity flags, area code and user into the shared request
        // body just before sending, so every entry point (refresh, load-more, tabs, filters) sends
        // the latest state.
        putHxdGoodsData.setAllowanceGoods(isAllowanceGoods);
        putHxdGoodsData.setCBGoods(isCBGoods);
        putHxdGoodsData.setProName(strKey);
        putHxdGoodsData.setAreaCode(UserUtil.getUserAreaCode(context));
        putHxdGoodsData.setUserSN_R(UserUtil.getUserSN_R(context));
        // strategyType 1 is sent only for the off-sale tab in edit mode; every other combination
        // sends 0.
        if (putHxdGoodsData.getGoodsStatus() == 0 && pageType == 3) {
            putHxdGoodsData.setStrategyType(1);
        } else {
            putHxdGoodsData.setStrategyType(0);
        }

        // Captured before the request because a successful reply advances the adapter's page; it
        // decides whether the reply replaces or appends.
        boolean isFirstPage = adapter.getPage() == 1;
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("pageIndex", adapter.getPage());
        mapData.put("pageSize", "20");
        mapData.put("data", putHxdGoodsData);
        mapData.put("version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.QueryWorkBenchHxdGoodsOnOff, "正在读取数据", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        ArrayList<HxdGoodsData> arrayList = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"),
                                new TypeToken<ArrayList<HxdGoodsData>>() {
                                }.getType());
                        // An empty page on page 1 clears the list and shows the status-specific
                        // empty message; on any page it stops further load-more and toasts. The
                        // page number is not advanced.
                        if (arrayList == null || arrayList.size() == 0) {
                            if (isFirstPage) {
                                adapter.setDatas(new ArrayList<HxdGoodsData>());
                                adapter.notifyDataSetChanged();
                                findViewById(R.id.layoutNoData).setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.txtNoData)).setText(putHxdGoodsData.getGoodsStatus() == 1 ? "当前您的店铺暂无上架商品哦" : "当前您的店铺暂无下架商品哦");
                            }
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            UiUtils.toast(context, "没有更多了");
                            return;
                        }
                        // Appending notifies only the new range; for example 20 existing items
                        // plus 20 new gives positionStart 20 and count 20.
                        if (!isFirstPage) {
                            int positionStart = adapter.getDatas().size();
                            adapter.getDatas().addAll(arrayList);
                            adapter.notifyItemRangeInserted(positionStart, arrayList.size());
                        } else {
                            adapter.setDatas(arrayList);
                            adapter.notifyDataSetChanged();
                            // A fresh first page scrolls back to the top so the new results start
                            // in view.
                            stickyScrollView.scrollTo(0, 0);
                        }
                        smartRefreshLayout.setNoMoreData(false);
                        // Advanced only after a non-empty success, so a failed or empty request
                        // retries the same page next time.
                        adapter.setPage(adapter.getPage() + 1);
                    } else {
                        // Any code other than "1" shows the server's showMsg as a toast and keeps
                        // the current list.
                        UiUtils.toast(context, jsonObject.optString("showMsg"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs on success, error code, empty page and parse failure alike; the posted
                    // string makes the event listener resync selection and the bottom bar with the
                    // rows just loaded.
                    smartRefreshLayout.finishLoadMore();
                    EventBusUtils.post("HxdGoodsAdapter_onClick");
                }
            }

            @Override
            public void getError() {
                // Marks the load-more as failed; the page number stays the same.
                smartRefreshLayout.finishLoadMore(false);
            }
        }).enqueueJson(mapData, 2);
    }


    /**
     * Created on first filter tap and reused afterwards.
     */
    HxdFilterPanelDialogV2 hxdFilterPanelDialogV2;
    /**
     * Filter options from the server, later replaced by the dialog's copy with the user's select
     * flags; null until the first successful reply.
     */
    HxdFilterPanelData hxdFilterPanelData;

    /**
     * Requests filter options for the current keyword and area; on success it replaces
     * hxdFilterPanelData, and on error or a non-"1" code the previous value is kept.
     */
    private void loadHxdFilterPanelData() {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("userSN_R", UserUtil.getUserSN_R(context));
        mapData.put("proName", strKey);
        mapData.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.HXDFilterPanel, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        hxdFilterPanelData = new Gson().fromJson(jsonObject.getString("data"),
                                new TypeToken<HxdFilterPanelData>() {
                                }.getType());
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(mapData, 2);
    }

    /**
     * Sends the action's product ids to the endpoint carried in the action (restore platform
     * price, batch off or batch on). On code "1" it auto-refreshes, reloading page 1 so changed
     * goods leave or update in the current tab.
     */
    private void handleHxdGoodsData(HxdGoodsActionData hxdGoodsActionData) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("userSN_R", UserUtil.getUserSN_R(context));
        mapData.put("areaCode", UserUtil.getUserAreaCode(context));
        mapData.put("proIds", hxdGoodsActionData.getProIds());

        new HttpUtils(context, hxdGoodsActionData.getStrUrlPath(), null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    if (code.equals("1")) {
                        //操作成功
                        smartRefreshLayout.autoRefresh();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(mapData, 2);
    }

    void updateBottomUi() {
        // Every bottom bar and the tips line are hidden first so that exactly one bar, chosen by
        // pageType below, ends up visible.
        findViewById(R.id.layoutBottom01).setVisibility(View.GONE);
        findViewById(R.id.layoutBottom02).setVisibility(View.GONE);
        findViewById(R.id.layoutBottom03).setVisibility(View.GONE);
        findViewById(R.id.txtSJTips).setVisibility(View.GONE);
        findViewById(R.id.layoutBottom04).setVisibility(View.GONE);
        if (putHxdGoodsData.getGoodsStatus() == 1) {
            adapter.setSJ(true);
            ((TextView) findViewById(R.id.txtBatchXJ)).setText("批量下架");
        } else {
            adapter.setSJ(false);
            ((TextView) findViewById(R.id.txtBatchXJ)).setText("批量上架");
        }

        // Mode table: 0 shows no checkboxes and the normal bar; 1 allows one selection with the
        // single-pick bar; 2 allows up to 999 with the multi-pick bar; 3 allows up to 999 with the
        // batch bar, plus tips on the off-sale tab.
        switch (pageType) {
            case 0:
                adapter.setShowSelect(false);
                adapter.setCanSelectNum(0);
                adapter.setSource("商品管理");
                findViewById(R.id.layoutBottom03).setVisibility(View.VISIBLE);
                break;
            case 1:
                adapter.setShowSelect(true);
                adapter.setCanSelectNum(1);
                adapter.setSource("营销海报-选择商品列表");
                findViewById(R.id.layoutBottom01).setVisibility(View.VISIBLE);
                break;
            case 2:
                adapter.setShowSelect(true);
                adapter.setCanSelectNum(999);
                adapter.setSource("营销海报-选择商品列表");
                findViewById(R.id.layoutBottom02).setVisibility(View.VISIBLE);
                break;
            case 3:
                adapter.setShowSelect(true);
                adapter.setCanSelectNum(999);
                adapter.setSource("商品管理");
                findViewById(R.id.layoutBottom04).setVisibility(View.VISIBLE);
                if (putHxdGoodsData.getGoodsStatus() == 0) {
                    findViewById(R.id.txtSJTips).setVisibility(View.VISIBLE);
                }
                break;
        }
        // The full redraw makes rows pick up the new select mode and status flag set above.
        adapter.notifyDataSetChanged();
        int selectedCount = selectedDatasFromPage.size();
        if (isAllSelectedWithThisList()) {
            imgSelectAll.setImageResource(R.drawable.icon_g_m_list_on);
        } else {
            imgSelectAll.setImageResource(R.drawable.icon_g_m_list_off);
        }
        ((TextView) findViewById(R.id.txtSelectCount)).setText("已选" + selectedCount + "个商品");
        ((TextView) findViewById(R.id.txtSelectCount04)).setText(Html.fromHtml("已选<font color='#EC2F2F'> " + selectedCount + " </font>个商品"));
        // With nothing selected, the pick buttons and the batch button are greyed and made
        // unclickable, and the selected-list link is hidden; any selection re-enables them all.
        if (selectedCount == 0) {
            findViewById(R.id.txtShowSelectedDialog).setVisibility(View.GONE);
            findViewById(R.id.txtBottom01).setClickable(false);
            findViewById(R.id.txtBottom02).setClickable(false);
            findViewById(R.id.txtBatchXJ).setClickable(false);
            findViewById(R.id.txtBottom01).setBackgroundResource(R.drawable.bg_sssg_btn_grey);
            findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_sssg_btn_grey);
            findViewById(R.id.txtBatchXJ).setBackgroundResource(R.drawable.bg_sssg_btn_grey);
            ((TextView) findViewById(R.id.txtBottom01)).setTextColor(Color.parseColor("#999999"));
            ((TextView) findViewById(R.id.txtBottom02)).setTextColor(Color.parseColor("#999999"));
            ((TextView) findViewById(R.id.txtBatchXJ)).setTextColor(Color.parseColor("#ffffff"));
        } else {
            findViewById(R.id.txtShowSelectedDialog).setVisibility(View.VISIBLE);
            findViewById(R.id.txtBottom01).setClickable(true);
            findViewById(R.id.txtBottom02).setClickable(true);
            findViewById(R.id.txtBatchXJ).setClickable(true);
            findViewById(R.id.txtBottom01).setBackgroundResource(R.drawable.bg_btn_orange_gradation);
            findViewById(R.id.txtBottom02).setBackgroundResource(R.drawable.bg_btn_orange_gradation);
            findViewById(R.id.txtBatchXJ).setBackgroundResource(R.drawable.bg_btn_orange_gradation);
            ((TextView) findViewById(R.id.txtBottom01)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) findViewById(R.id.txtBottom02)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) findViewById(R.id.txtBatchXJ)).setTextColor(Color.parseColor("#ffffff"));
        }
        // For members where isPaletMember is true, the normal list bar is hidden even in mode 0,
        // leaving no bottom bar.
        if (AppUtils.getUser02Data(context).isPaletMember()) {
            findViewById(R.id.layoutBottom03).setVisibility(View.GONE);
        }
    }

    /**
     * Checks only the goods currently loaded in the adapter; an empty list counts as not all
     * selected, so the select-all icon stays off and the toggle has nothing to act on.
     */
    boolean isAllSelectedWithThisList() {
        if (adapter == null || adapter.getDatas().size() == 0) {
            return false;
        }
        boolean isAllSelected = true;
        for (HxdGoodsData datum : adapter.getDatas()) {
            if (!adapter.isSelected(datum)) {
                isAllSelected = false;
            }
        }
        return isAllSelected;
    }

    /**
     * Shows the chosen activity in the tab label with a highlighted colour and arrow, or the plain
     * "活动" label when neither flag is set.
     */
    void updateActivityUi() {
        if (isAllowanceGoods || isCBGoods) {
            if (isAllowanceGoods) {
                ((TextView) findViewById(R.id.txtTabActivity)).setText("政府补贴");
            }
            if (isCBGoods) {
                ((TextView) findViewById(R.id.txtTabActivity)).setText("官方补贴");
            }
            ((TextView) findViewById(R.id.txtTabActivity)).setTextColor(Color.parseColor("#F2781A"));
            ((ImageView) findViewById(R.id.imgTabActivityArrow)).setImageResource(R.drawable.icon_dhaihd22);
        } else {
            ((TextView) findViewById(R.id.txtTabActivity)).setText("活动");
            ((TextView) findViewById(R.id.txtTabActivity)).setTextColor(Color.parseColor("#666666"));
            ((ImageView) findViewById(R.id.imgTabActivityArrow)).setImageResource(R.drawable.icon_dhaihd);
        }
    }


    void showPopupWindowWithActivity() {
        // A new popup is built on each open, with the current choice marked from the two flags.
        PopupWindow popupWindow = new PopupWindow(context);

        View view = LayoutInflater.from(context).inflate(R.layout.popup_hxd_activity, null);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        ArrayList<HxdActivityData> datas = new ArrayList<>();
        datas.add(new HxdActivityData(0, "全部", !isAllowanceGoods && !isCBGoods));
        datas.add(new HxdActivityData(1, "政府补贴", isAllowanceGoods));
        datas.add(new HxdActivityData(2, "官方补贴", isCBGoods));
        recyclerView.setAdapter(new HxdActivityPopupAdapter(context, datas, new HxdActivityPopupAdapter.SelectItemListener() {
            @Override
            public void selectItem(int position) {
                // Each option sets at most one flag, so the request filters by one activity type
                // or none; the list then reloads from page 1.
                switch (position) {
                    case 0:
                        isAllowanceGoods = false;
                        isCBGoods = false;
                        break;
                    case 1:
                        isAllowanceGoods = true;
                        isCBGoods = false;
                        break;
                    case 2:
                        isAllowanceGoods = false;
                        isCBGoods = true;
                        break;
                }
                updateActivityUi();
                loadAll();
                popupWindow.dismiss();
            }
        }));
        // Tapping the view with id view closes the popup without changing the choice.
        view.findViewById(R.id.view).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setContentView(view);
        //设置是否能获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Full width, height fitted to the options grid.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // The anchor is scrolled into place first and the popup is shown 300 ms later, so it drops
        // down from where the anchor ends up after scrolling.
        AppUtils.scrollToView(stickyScrollView, findViewById(R.id.layoutBgSticky));
        new Handler().postDelayed(() -> {
            popupWindow.showAsDropDown(findViewById(R.id.layoutBgSticky));
        }, 300);
    }


    /**
     * Converts the dialog's selected entries into id lists for the request: sale types and price
     * changes by value, brands by brandId; an empty list means that filter is off. It needs
     * hxdFilterPanelData to be non-null, which holds since it is only called from the dialog
     * callback.
     */
    void updateToPutData() {
        ArrayList<Integer> proSaleTypes = new ArrayList<>();
        for (HxdFilterPanelData.ResHXDProSaleTypeInfosDTO datum : hxdFilterPanelData.getResHXDProSaleTypeInfos()) {
            if (datum.isSelect()) {
                proSaleTypes.add(datum.getValue());
            }
        }
        putHxdGoodsData.setProSaleTypes(proSaleTypes);
        ArrayList<Integer> priceChanges = new ArrayList<>();
        for (HxdFilterPanelData.ResHXDChangePriceInfosDTO datum : hxdFilterPanelData.getResHXDChangePriceInfos()) {
            if (datum.isSelect()) {
                priceChanges.add(datum.getValue());
            }
        }
        putHxdGoodsData.setPriceChanges(priceChanges);
        ArrayList<Integer> brandIds = new ArrayList<>();
        for (HxdFilterPanelData.ResHXDBrandInfosDTO datum : hxdFilterPanelData.getResHXDBrandInfos()) {
            if (datum.isSelect()) {
                brandIds.add(datum.getBrandId());
            }
        }
        putHxdGoodsData.setBrandIds(brandIds);
    }
}
