/*
 * Seller workbench home screen that fills itself from five independent HTTP requests and routes
 * every button through one click switch. onCreate wires the search box, pull-to-refresh, sticky
 * header and event listener, then calls loadAll. Each JSON callback fills only its own part of the
 * screen: shop stats, visit count, banner and hot-zone ads, the YJHX block, or the material
 * category tabs. The tabs drive a paged material list: selectTab records tabPosition, resets the
 * adapter page to 1 and calls loadListData, which replaces or appends items and advances the page.
 * hxdWorkbanchData, set by the settings request, gates the four YJHX entries; until the agreement
 * is signed they open a dialog whose confirm posts the agreement and sets the flag locally.
 */
package com.allatro.huimaimai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.HxdIndexBannerAdapter;
import com.allatro.huimaimai.adapter.HxdScListAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AdManagementData;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.CountType23Data;
import com.allatro.huimaimai.model.CountType30Data;
import com.allatro.huimaimai.model.CountType7Data;
import com.allatro.huimaimai.model.HxdIndexInfoData;
import com.allatro.huimaimai.model.HxdScListData;
import com.allatro.huimaimai.model.HxdScTabData;
import com.allatro.huimaimai.model.HxdWorkbanchData;
import com.allatro.huimaimai.model.IndexComponentData;
import com.allatro.huimaimai.model.PutHxdSCData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.HxdYJHXDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.CopyTxtToWxDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so a single switch on the view id handles every button; the
 * keyboard search action reuses it by passing in the layoutSearch view.
 */
public class HxdIndexActivityBak02 extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;
    /**
     * Shop info and statistics from the workbench statistics request; it stays null until that
     * request returns code "1".
     */
    HxdIndexInfoData hxdIndexInfoData;
    /**
     * Workbench settings, null until loadHxdWorkbanchSetting succeeds; every YJHX click and
     * showYJHXDialog check it for null before reading it.
     */
    HxdWorkbanchData hxdWorkbanchData;
    View imgCloseWithSearch;
    EditText editText;
    SmartRefreshLayout smartRefreshLayout;
    LinearLayout layoutTab;
    /**
     * Category list with an "all" entry of id 0 inserted first; loadListData returns early while
     * this is null, so no list request is sent before the tabs arrive.
     */
    ArrayList<HxdScTabData> tabDatas;
    /**
     * Index into tabDatas of the selected tab; loadListData reads the category id at this index,
     * so it must stay below tabDatas.size().
     */
    int tabPosition = 0;
    HorizontalScrollView horizontalScrollView;
    HxdScListAdapter adapter;
    RecyclerView recyclerView;
    public StickyScrollView stickyScrollView;
    Banner banner;
    IndexComponentData.ComponentDTO currentTopTabUiData;//首页中传递过来当前顶部tab的ui

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_index_bak02);
        // Draws the content under the status bar with a light status bar style; the next line pads
        // the top bar by the status bar height so its views are not covered.
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // Null when the launching intent has no such extra; the top tab styling below is skipped
        // in that case.
        currentTopTabUiData=(IndexComponentData.ComponentDTO) getIntent().getSerializableExtra("currentTopTabUiData");

        editText = findViewById(R.id.editText);
        imgCloseWithSearch = findViewById(R.id.imgCloseWithSearch);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        stickyScrollView = findViewById(R.id.stickyScrollView);
        horizontalScrollView = findViewById(R.id.horizontalScrollView);
        layoutTab = findViewById(R.id.layoutTab);
        recyclerView = findViewById(R.id.recyclerView);
        banner = findViewById(R.id.banner);

        // The adapter starts empty and keeps its own page counter, which loadListData reads to
        // build each request and advances after each non-empty page.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HxdScListAdapter(context, new ArrayList());
        adapter.setSource("工作台-素材");
        recyclerView.setAdapter(adapter);

        if (currentTopTabUiData!=null){
            initTopTabUi(currentTopTabUiData);
        }

        // The keyboard search key runs the same path as tapping layoutSearch, including the
        // empty-input check; returning false leaves the event unconsumed.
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
                // The clear button shows only while the box holds at least one character and hides
                // again when it is emptied.
                if (charSequence != null && charSequence.length() > 0) {
                    imgCloseWithSearch.setVisibility(View.VISIBLE);
                } else {
                    imgCloseWithSearch.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        // Pull-to-refresh clears any earlier no-more-data state so paging can resume, then
        // restarts all five requests; the refresh indicator closes at once and each reply updates
        // its views when it arrives.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadAll();
            refreshLayout.finishRefresh();
        });
        // Load-more asks for the page number the adapter holds, which is one past the last page
        // that returned items.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadListData());

        // While the tab bar is stuck at the top, the top bar, search bar and sticky background
        // turn opaque white; when it scrolls back they become fully transparent so the content
        // behind shows through.
        stickyScrollView.setStickyCallBack(new StickyScrollView.StickyCallBack() {
            @Override
            public void stickyShow() {
                findViewById(R.id.layoutTop).setBackgroundColor(Color.parseColor("#ffffff"));
                findViewById(R.id.layoutTopSearch).setBackgroundColor(Color.parseColor("#ffffff"));
                findViewById(R.id.layoutBgSticky).setBackgroundColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void stickyHide() {
                findViewById(R.id.layoutTop).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.layoutTopSearch).setBackgroundColor(Color.parseColor("#00000000"));
                findViewById(R.id.layoutBgSticky).setBackgroundColor(Color.parseColor("#00000000"));
            }
        });

        // Only the price-update event string is handled: it reloads the current tab's list from
        // page 1; any other event is ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object event) {
                if (event instanceof String && String.valueOf(event).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                    adapter.setPage(1);
                    loadListData();
                }
            }
        });

        loadAll();

        // Reports a count action of type 23 once per creation of the screen.
        new AppUtils().countAction(context, 23, new CountType23Data("工作台首页的浏览"));
    }

    /**
     * The five requests are independent: their callbacks can finish in any order and none reads
     * another's result. Only loadTabData leads on to the material list, through selectTab(0).
     */
    void loadAll() {
        loadTabData();
        loadTopData01();//店铺信息及统计数据
        loadHxdAnalysisBasePoint();//访问量
        loadAdData();//活动图和轮播图
        loadHxdWorkbanchSetting();//以旧换新
    }

    @Override
    public void onClick(View view) {
        // Most cases open a screen and then report a count action of type 30 with an area label
        // and an item label; the others toggle the share sheet, start a share, search or finish.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            // Clears the text, hides the clear button and keyboard and resets strKey to empty; the
            // list is not reloaded.
            case R.id.imgCloseWithSearch:
                editText.setText("");
                view.setVisibility(View.GONE);
                UiUtils.keyboardGone(view);
                strKey = "";
                break;

            case R.id.layoutTool01:
                startActivity(new Intent(context, HxdGoodsListActivity.class));
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "分销商品"));
                break;

            case R.id.layoutTool02:
                startActivity(new Intent(context, HxdCustomerListActivity.class));
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "客户管理"));
                break;

            case R.id.layoutTool03:
                // The order list is opened with justHxd set to true.
                startActivity(new Intent(context, OrderListActivity.class).putExtra("justHxd", true));
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "订单管理"));
                break;

            case R.id.layoutTool04: {
                // Each web page gets the H5 base address, the user token as a query parameter and
                // a hash route, and carries the REFUND_SERVICE extra.
                startActivity(
                        new Intent(context, MyWebActivity.class)
                                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?"
                                        + "token=" + UserUtil.getUserToken(context)
                                        + "#/mine/afterSaleList")
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                );
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "售后管理"));
            }
            break;

            case R.id.layoutTool05:
                startActivity(new Intent(context, HxdWalletActivity.class));
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "我的钱包"));
                break;

            case R.id.layoutTool06:
                startActivity(new Intent(context, SaleVideoActivity.class));
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "新手教程"));
                break;

            case R.id.layoutTool07:
                startActivity(new Intent(context, HxdPosterActivity.class));
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "营销海报"));
                break;

            case R.id.layoutTool08:
                startActivity(new Intent(context, HxdLiveListActivity.class));
                new AppUtils().countAction(context, 30, new CountType30Data("图标区", "观看直播"));
                break;

            case R.id.layoutEntryShop:
                entryShop();
                break;

            // The four YJHX entries share one gate: once the settings have loaded and the
            // agreement is signed they open their page, otherwise showYJHXDialog runs, which does
            // nothing while the settings are still null.
            case R.id.txtYJHX01: {
                if (hxdWorkbanchData != null && hxdWorkbanchData.isAgreeSignContract()) {
                    startActivity(
                            new Intent(context, MyWebActivity.class)
                                    .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?"
                                            + "token=" + UserUtil.getUserToken(context)
                                            + "#/tradeIn/rule?userSN=" + UserUtil.getUserSN_R(this)
                                            + "&areaCode=" + UserUtil.getUserAreaCode(context)
                                    )
                                    .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                    );
                } else {
                    showYJHXDialog();
                }
            }
            break;

            case R.id.txtYJHX02: {
                if (hxdWorkbanchData != null && hxdWorkbanchData.isAgreeSignContract()) {
                    // The whole settings object is passed as an extra, so HxdWorkbanchData has to
                    // be Serializable or Parcelable for this putExtra call to compile.
                    startActivity(new Intent(context, HxdYJHXActivity.class).putExtra("hxdWorkbanchData", this.hxdWorkbanchData));
                } else {
                    showYJHXDialog();
                }
            }
            break;

            case R.id.txtYJHX03: {
                if (hxdWorkbanchData != null && hxdWorkbanchData.isAgreeSignContract()) {
                    startActivity(new Intent(context, ShareImageWithYJHXActivity.class).putExtra("hxdWorkbanchData", this.hxdWorkbanchData));
                } else {
                    showYJHXDialog();
                }
            }
            break;

            case R.id.txtYJHX04: {
                if (hxdWorkbanchData != null && hxdWorkbanchData.isAgreeSignContract()) {
                    startActivity(
                            new Intent(context, MyWebActivity.class)
                                    .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?"
                                            + "token=" + UserUtil.getUserToken(context)
                                            + "#/hxdWork/additionalInformation?userSN=" + UserUtil.getUserSN_R(this)
                                            + "&areaCode=" + UserUtil.getUserAreaCode(context)
                                    )
                                    .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                    );
                } else {
                    showYJHXDialog();
                }
            }
            break;

            case R.id.layoutAnalysis:
                startActivity(new Intent(context, HxdAnalysisActivity.class));
                new AppUtils().countAction(context, 30, new CountType30Data("顶部数据", ""));
                break;

            case R.id.layoutShopRoot:
                startActivity(
                        new Intent(context, MyWebActivity.class)
                                .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?"
                                        + "token=" + UserUtil.getUserToken(context)
                                        + "#/mine/sellShopInfo?userSN=" + UserUtil.getUserSN_R(this)
                                )
                                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                );
                new AppUtils().countAction(context, 30, new CountType30Data("店铺信息", ""));
                break;

            // Only shows the share sheet; txtClose, a tap on the sheet itself or the poster entry
            // hide it again.
            case R.id.layoutShareShop:
                findViewById(R.id.layoutShare).setVisibility(View.VISIBLE);
                break;

            case R.id.layoutWX: {
                // Uses the stored shop name and falls back to the real name when the shop name is
                // empty.
                String shopName = TextUtils.isEmpty(AppUtils.getShopName(context)) ? AppUtils.getRealName(context) : AppUtils.getShopName(context);
                // Shares the mini program index path with this user's ClubSN as the query, titled
                // with the chosen name, then reports a type 20 count action.
                AppUtils.shareWxMiniPrograms(context, PersonalAccessor.WX_SHARE_PATH_INDEX + "?ClubSN=" + UserUtil.getUserSN_R(context),
                        shopName + "为您推荐", "https://img.shop.example/images/ShopSharePic.png", false);
                new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "工作台", "微信好友", ""));
            }
            break;

            case R.id.layoutZFB:
                // The copy and share steps run only when the dialog calls back, not when it opens.
                new CopyTxtToWxDialog(context).init(new CopyTxtToWxDialog.CallbackListener() {
                    @Override
                    public void callback() {
                        // The copied text is shop name, description and share link separated by
                        // single spaces; name and description come from what loadTopData01 stored,
                        // so they may be empty before that reply arrives.
                        String copyTxt = AppUtils.getHxdShopName(context) + " "
                                + AppUtils.getHxdShopDesc(context) + " "
                                + AppUtils.getAliShareUrl(PersonalAccessor.WX_SHARE_PATH_INDEX, "ClubSN=" + UserUtil.getUserSN_R(context));
                        MethodUtils.addTextToClipboard(context, copyTxt);
                        UiUtils.toast(context, "链接已复制成功");
                        AppUtils.shareWxTxt(context, copyTxt);
                        new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "工作台", "支付宝", ""));
                    }
                });
                break;

            case R.id.layoutSearch:
                // Blank or whitespace-only input shows a toast and stops; otherwise the trimmed
                // text is stored in strKey and passed to the goods list screen as strKey.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    UiUtils.toast(context, "搜索内容不能为空");
                    return;
                }
                UiUtils.keyboardGone(view);
                strKey = editText.getText().toString().trim();
                startActivity(new Intent(context, HxdGoodsListActivity.class).putExtra("strKey", strKey));
                new AppUtils().countAction(context, 30, new CountType30Data("搜索", strKey));
                break;

            // Both the close text and a tap on the sheet's own background hide the share sheet.
            case R.id.txtClose:
            case R.id.layoutShare:
                findViewById(R.id.layoutShare).setVisibility(View.GONE);
                break;

            // Hides the share sheet first, then opens the poster screen with selectShopTab set so
            // the shop tab is chosen.
            case R.id.layoutDPHB:
                findViewById(R.id.layoutShare).setVisibility(View.GONE);
                startActivity(new Intent(context, HxdPosterActivity.class)
                        .putExtra("selectShopTab", true));
                break;

            // The left top tab returns to the previous screen: when UI data was passed in it
            // reports a type 7 count action with the left tab's name, then finishes with the
            // transition animations set to none.
            case R.id.txtTopTab01:
                if (currentTopTabUiData != null) {
                    CountType7Data countType7Data = new CountType7Data(0);
                    countType7Data.setTopswitch("顶部切换" + currentTopTabUiData.getTopTabButtonNameLeft());
                    new AppUtils().countAction(context, 7, countType7Data);
                }
                finish();
                ((Activity) context).overridePendingTransition(0, 0);
                break;
        }
    }

    /**
     * Sends userSN_R; on code "1" it parses the data, stores logo, name and description through
     * AppUtils for later shares, and fills the header logo, shop name, finished order count and
     * two amounts.
     */
    private void loadTopData01() {
        HashMap map = new HashMap();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.RHXDWorkbenchDataStatis, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any other code leaves the views unchanged; parse or view errors are only
                    // logged.
                    if (jsonObject.optString("code", "").equals("1")) {
                        hxdIndexInfoData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdIndexInfoData>() {
                        }.getType());
                        AppUtils.setHxdShopLogo(context, hxdIndexInfoData.getShopLogo());
                        AppUtils.setHxdShopName(context, hxdIndexInfoData.getShopName());
                        AppUtils.setHxdShopDesc(context, hxdIndexInfoData.getShopDesc());
                        ImageUtils.show(context, hxdIndexInfoData.getShopLogo(), (ImageView) findViewById(R.id.imgHead));
                        ((TextView) findViewById(R.id.txtShopName)).setText(hxdIndexInfoData.getShopName());
                        ((TextView) findViewById(R.id.txtShopInfo02)).setText(hxdIndexInfoData.getFinishOrderCount());
                        // Amounts are written through AppUtils.setTenThousandTxt instead of
                        // setText, for both the order amount and the accumulated commission.
                        AppUtils.setTenThousandTxt(((TextView) findViewById(R.id.txtShopInfo03)), hxdIndexInfoData.getOrderAmount(), false, 0);
                        AppUtils.setTenThousandTxt(((TextView) findViewById(R.id.txtShopInfo04)), hxdIndexInfoData.getTodayCommissionAmountAddUp(), false, 0);
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            // Network errors are ignored; the header keeps whatever it showed before.
            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Sends statisType 1 with the user id; only data.accessCount is read from the reply, into the
     * first stat slot.
     */
    private void loadHxdAnalysisBasePoint() {
        HashMap map = new HashMap();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("statisType", 1);
        new HttpUtils(context, PersonalAccessor.RHXDDataAnalysisFromBasePoint, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ((TextView) findViewById(R.id.txtShopInfo01)).setText(jsonObject.getJSONObject("data").getString("accessCount"));
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Requests ads with phoneType "1"; the banner and the hot zone each show only when their data
     * is present and are hidden otherwise, so a refresh that returns less removes them again.
     */
    public void loadAdData() {
        HashMap map = new HashMap();
        map.put("phoneType", "1");
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagement, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code", "").equals("1")) {
                                AdManagementData adManagementData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<AdManagementData>() {
                                }.getType());

                                //轮播图
                                if (adManagementData.getHxdWorkLBT() != null && adManagementData.getHxdWorkLBT().size() != 0) {
                                    // The first banner image is also loaded into imgLBT, then the
                                    // banner gets all images, auto loop and a circle indicator
                                    // with white selected and light grey normal dots.
                                    findViewById(R.id.layoutLBT).setVisibility(View.VISIBLE);
                                    ImageUtils.show(context, adManagementData.getHxdWorkLBT().get(0).getImageUrl(), (ImageView) findViewById(R.id.imgLBT));

                                    HxdIndexBannerAdapter bannerAdapter = new HxdIndexBannerAdapter(context, adManagementData.getHxdWorkLBT());
                                    banner.setAdapter(bannerAdapter, true);
                                    banner.isAutoLoop(true);
                                    banner.setIndicator(new CircleIndicator(context));
                                    banner.setIndicatorSelectedColor(Color.parseColor("#ffffff"));
                                    banner.setIndicatorNormalColor(Color.parseColor("#F7F7F7"));
                                } else {
                                    findViewById(R.id.layoutLBT).setVisibility(View.GONE);
                                }

                                //活动图
                                if (adManagementData.getHxdWorkHotArea() != null && !TextUtils.isEmpty(adManagementData.getHxdWorkHotArea().getImage())) {
                                    // The hot zone needs both an area object and a non-empty
                                    // image; its overlay layout is built by
                                    // AppUtils.initHotZoneLayout from the area's type id.
                                    findViewById(R.id.layoutRootImgHotZone).setVisibility(View.VISIBLE);
                                    ImageUtils.show(context, adManagementData.getHxdWorkHotArea().getImage(), (ImageView) findViewById(R.id.imgHotZone));
                                    AppUtils.initHotZoneLayout(context, 5, adManagementData.getHxdWorkHotArea().getTypeId(), (RelativeLayout) findViewById(R.id.layoutHotZone), "");
                                } else {
                                    findViewById(R.id.layoutRootImgHotZone).setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception ex) {
                            LogUtils.show(ex.toString());
                        }
                    }

                    @Override
                    public void getError() {
                    }
                }).enqueueJson(map, 2);
    }

    /**
     * Restyles every tab: the one whose tag equals position gets 16sp bold dark text, a visible
     * underline and is disabled so it cannot be tapped again; the rest get 15sp normal grey text,
     * a hidden underline and are enabled. Tags hold the indexes set in loadTabData, so layoutTab
     * must hold tabDatas.size() children in the same order.
     */
    void selectTab(int position) {
        tabPosition = position;
        for (int i = 0; i < tabDatas.size(); i++) {
            View tabView = layoutTab.getChildAt(i);
            tabView.setEnabled(true);
            TextView textView = tabView.findViewById(R.id.txt);
            View viewBottom = tabView.findViewById(R.id.viewBottom);

            // The tag is compared instead of the loop index, and holds the same value because
            // loadTabData tags each view with its index.
            if (position == (Integer) tabView.getTag()) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                textView.setTextColor(Color.parseColor("#222222"));
                viewBottom.setVisibility(View.VISIBLE);
                tabView.setEnabled(false);

                // Selecting a tab restarts paging at page 1 for its category before the list
                // request is sent.
                adapter.setPage(1);
                loadListData();

                //设置tab居中
                int horizontalScrollViewWidth = horizontalScrollView.getWidth();
                int tabViewLeft = tabView.getLeft();
                int tabViewWidth = tabView.getWidth();

                // Centers the chosen tab: with a 1080-pixel scroll view and a tab at left 900 and
                // width 200, scrollX = 900 + 100 - 540 = 460; smoothScrollTo keeps the value
                // within the scrollable range.
                int scrollX = tabViewLeft + (tabViewWidth / 2) - (horizontalScrollViewWidth / 2);
                horizontalScrollView.smoothScrollTo(scrollX, 0);
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                textView.setTextColor(Color.parseColor("#666666"));
                viewBottom.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fetches material categories for the user's area, rebuilds the tab row from scratch and
     * selects the first tab, which in turn loads the first list page.
     */
    private void loadTabData() {
        HashMap map = new HashMap();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.QueryMaterialCategory, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // A missing or empty data field parses to null, which is replaced by an
                        // empty list so the "all" entry can still be added.
                        tabDatas = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<ArrayList<HxdScTabData>>() {
                        }.getType());
                        if (tabDatas == null || tabDatas.size() == 0) {
                            tabDatas = new ArrayList<>();
                        }
                        layoutTab.removeAllViews();

                        // The "all" entry with category id 0 is inserted at index 0, so after a
                        // successful reply tabDatas holds at least one item and tabPosition 0 is
                        // valid.
                        HxdScTabData firstTabData = new HxdScTabData();
                        firstTabData.setCategoryName("全部");
                        firstTabData.setCategoryId(0);
                        tabDatas.add(0, firstTabData);

                        for (int i = 0; i < tabDatas.size(); i++) {
                            View tabView = UiUtils.getView(context, R.layout.item_hxd_sc_tab);
                            ((TextView) tabView.findViewById(R.id.txt)).setText(tabDatas.get(i).getCategoryName());
                            // The tag stores the index into tabDatas; selectTab and the click
                            // handler read it back instead of capturing the loop variable.
                            tabView.setTag(i);

                            tabView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    selectTab((Integer) view.getTag());
                                    // Reports the category id and name joined by a dash, for
                                    // example 0 followed by a dash and the "all" name for the
                                    // first tab.
                                    new AppUtils().countAction(context, 30, new CountType30Data("素材-分类", tabDatas.get((Integer) view.getTag()).getCategoryId() + "-" + tabDatas.get((Integer) view.getTag()).getCategoryName()));
                                }
                            });
                            layoutTab.addView(tabView);
                        }
                        // Selecting tab 0 triggers the first page of the list, so each successful
                        // tab reply also reloads the list.
                        selectTab(0);
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * isFirstPage is read when the request is built, so the reply replaces or appends according to
     * the page at send time, not at reply time.
     */
    private void loadListData() {
        boolean isFirstPage = adapter.getPage() == 1;
        // Without categories there is no category id to send, so the load-more state is closed and
        // nothing is requested.
        if (tabDatas == null) {
            smartRefreshLayout.finishLoadMore();
            return;
        }
        HashMap map = new HashMap();
        // pageIndex is the adapter's page, pageSize is fixed at 20, data wraps category id, user
        // id and area code, and version is "and" followed by the app version code.
        map.put("pageIndex", adapter.getPage());
        map.put("pageSize", "20");
        map.put("data", new PutHxdSCData(tabDatas.get(tabPosition).getCategoryId(), UserUtil.getUserSN_R(context), UserUtil.getUserAreaCode(context)));
        map.put("version", "and" + MApplication.versionCode);

        new HttpUtils(context, PersonalAccessor.QueryMaterialGoods, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.optString("code", "").equals("1")) {
                        return;
                    }
                    // Items come from pagedData.data; a missing key throws and is only logged, and
                    // the finally block still closes the load-more state.
                    ArrayList<HxdScListData> listDatas = new Gson().fromJson(jsonObject.getJSONObject("pagedData").getString("data"), new TypeToken<ArrayList<HxdScListData>>() {
                    }.getType());

                    // An empty page clears the list only when it was page 1, marks no more data
                    // and shows a toast; the page counter does not advance, so a later load-more
                    // asks for the same page.
                    if (listDatas == null || listDatas.size() == 0) {
                        if (isFirstPage) {
                            adapter.setDatas(new ArrayList<>());
                            adapter.notifyDataSetChanged();
                        }
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        UiUtils.toast(context, "没有更多了");
                        return;
                    }

                    // Page 1 replaces the list; later pages append and notify only the inserted
                    // range, e.g. 20 items shown plus 20 new gives notifyItemRangeInserted(20,
                    // 20).
                    if (isFirstPage) {
                        adapter.setDatas(listDatas);
                        adapter.notifyDataSetChanged();
                    } else {
                        int positionStart = adapter.getDatas().size();
                        adapter.getDatas().addAll(listDatas);
                        adapter.notifyItemRangeInserted(positionStart, listDatas.size());
                    }
                    smartRefreshLayout.setNoMoreData(false);
                    // The counter moves on only after a non-empty page, so it points at the next
                    // page to request until selectTab or the price event reset it to 1.
                    adapter.setPage(adapter.getPage() + 1);

                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                } finally {
                    // finally runs after a normal reply, the early returns for a bad code or empty
                    // page, and exceptions, so the footer is closed after every reply.
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void getError() {
                // A failed request also closes the footer so load-more can be tried again.
                smartRefreshLayout.finishLoadMore();
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Styles the two top tabs from the passed UI data: the left, unselected area and the right,
     * selected tab each take a solid color for type 1 or a left-to-right two-color gradient for
     * type 2, both with corner values of 6; any other type leaves the background as it is.
     */
    void initTopTabUi(IndexComponentData.ComponentDTO componentDTO) {
        switch (componentDTO.getTopTabNoChooseBackGroundColorType()) {
            case 1:
                UiUtils.setViewBackgroundStyle(findViewById(R.id.layoutTopTab), componentDTO.getTopTabNoChooseBackGroundColor1(), null, null, new int[]{6, 6, 6, 6}, null);
                break;
            case 2:
                UiUtils.setViewBackgroundStyle(findViewById(R.id.layoutTopTab), null, new String[]{componentDTO.getTopTabNoChooseBackGroundColor2(), componentDTO.getTopTabNoChooseBackGroundColor3()}, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{6, 6, 6, 6}, null);
                break;
        }
        ((TextView) findViewById(R.id.txtTopTab01)).setText(componentDTO.getTopTabButtonNameLeft());
        ((TextView) findViewById(R.id.txtTopTab01)).setTextColor(MethodUtils.getColor(componentDTO.getTopTabNoChooseWordColor1()));

        // The right tab uses the "choose" fields while the left one above used the "no choose"
        // fields, so this screen always shows the right tab as selected.
        switch (componentDTO.getTopTabChooseBackGroundColorType()) {
            case 1:
                UiUtils.setViewBackgroundStyle(findViewById(R.id.txtTopTab02), componentDTO.getTopTabChooseBackGroundColor1(), null, null, new int[]{6, 6, 6, 6}, null);
                break;
            case 2:
                UiUtils.setViewBackgroundStyle(findViewById(R.id.txtTopTab02), null, new String[]{componentDTO.getTopTabChooseBackGroundColor2(), componentDTO.getTopTabChooseBackGroundColor3()}, GradientDrawable.Orientation.LEFT_RIGHT, new int[]{6, 6, 6, 6}, null);
                break;
        }
        ((TextView) findViewById(R.id.txtTopTab02)).setText(componentDTO.getTopTabButtonNameRight());
        ((TextView) findViewById(R.id.txtTopTab02)).setTextColor(MethodUtils.getColor(componentDTO.getTopTabChooseWordColor1()));
    }

    /**
     * Fetches workbench settings for the user's area; the parsed object replaces hxdWorkbanchData
     * and decides whether the YJHX block shows.
     */
    private void loadHxdWorkbanchSetting() {
        HashMap map = new HashMap();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.QueryHxdWorkbanchSetting, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        hxdWorkbanchData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdWorkbanchData>() {
                        }.getType());

                        // When the banner is disabled the whole YJHX block is hidden, though
                        // hxdWorkbanchData is still kept for the click checks.
                        if (hxdWorkbanchData.isEnableBanner()) {
                            findViewById(R.id.layoutYJHX).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtYJHXTips)).setText(hxdWorkbanchData.getOldForNewDescription());
                            ImageUtils.showWithAssets(context, "gif_hxd_yjhx.gif", (ImageView) findViewById(R.id.imgYJHXGif));

                            //未同意协议时，仅首次进入弹出协议
                            if (!hxdWorkbanchData.isAgreeSignContract() && SharedPreferencesUtils.getBoolean(context, "isFristShowYJHX", true)) {
                                // The preference flag is cleared before the dialog opens, so the
                                // dialog appears at most once until app data is cleared, even if
                                // the user closes it without agreeing.
                                SharedPreferencesUtils.putBoolean(context, "isFristShowYJHX", false);
                                showYJHXDialog();
                            }
                        } else {
                            findViewById(R.id.layoutYJHX).setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Posts the club SN; on code "1" it shows the server's message and marks the agreement as
     * signed locally, so the YJHX entries open their pages without reloading the settings.
     */
    private void saveHxdWorkbanchAgreementYJHX() {
        HashMap map = new HashMap();
        map.put("clubSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.SaveHxdWorkbanchAgreementYJHX, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Any other code leaves the agreement flag false, so the next YJHX tap opens
                    // the dialog again.
                    if (jsonObject.optString("code", "").equals("1")) {
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                        hxdWorkbanchData.setAgreeSignContract(true);
                    }
                } catch (Exception ex) {
                    LogUtils.show(ex.toString());
                }
            }

            @Override
            public void getError() {
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Opens the shop mini program at the index path with this user's ClubSN, through the app's WX
     * API object.
     */
    void entryShop() {
        IWXAPI api = MApplication.getInstance().getWxApi(true);
        // When the API object is not available the tap does nothing.
        if (api == null) {
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "gh_xxxxxxxxxxxx"; // 填小程序原始id
        req.path = PersonalAccessor.WX_SHARE_PATH_INDEX + "?ClubSN=" + UserUtil.getUserSN_R(context);  // 小程序页面路径
        LogUtils.show("链接：" + req.path);
        req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 正式环境打开正式版，否则打开体验版
        api.sendReq(req);
    }

    /**
     * Last searched keyword: set by a valid search, reset to empty by the clear button.
     */
    String strKey = "";

    //YJHX=以旧换新
    void showYJHXDialog() {
        // Without loaded settings there is no agreement text to show, so the call does nothing.
        if (hxdWorkbanchData == null) {
            return;
        }
        // The dialog shows the agreement content; its confirm callback posts the agreement through
        // saveHxdWorkbanchAgreementYJHX.
        new HxdYJHXDialog(context).init(hxdWorkbanchData.getAgreementContent(), new HxdYJHXDialog.OnClickListenerWithDialog() {
            @Override
            public void onClick() {
                saveHxdWorkbanchAgreementYJHX();
            }
        });
    }
}
