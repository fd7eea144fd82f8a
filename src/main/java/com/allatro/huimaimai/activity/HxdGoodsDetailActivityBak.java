/*
 * Shows a product detail screen for one product. onCreate reads the product id, area code,
 * retailer and source from the launching Intent, wires the refresh, scroll and event listeners,
 * then calls loadData. loadData fetches the detail JSON, keeps it in the shared field data, fills
 * the price block, banner, attributes, share and shelf-status views, and then calls loadGoodsDesc
 * and loadGoodsAfterSales to fill the two lower web views. Click handlers read data and mostly
 * return early while it is null, so those actions work only after a successful load. Scrolling
 * keeps the three header tabs in step with the section on screen.
 */
package com.allatro.huimaimai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.ShareSettingsActivity;
import com.allatro.huimaimai.adapter.GoodsDetailBannerAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType23GDData;
import com.allatro.huimaimai.model.GoodsDetailAttrData;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsAttrDialog;
import com.allatro.huimaimai.view.GoodsTxtDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

/**
 * Acts as its own click listener; loadData attaches it to layoutGoodsAttr only when the product
 * has attributes.
 */
public class HxdGoodsDetailActivityBak extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field so the anonymous callbacks below can pass the activity wherever a Context is
     * needed.
     */
    Context context = this;
    /**
     * Request keys read from the Intent in onCreate; each is null when the extra is absent, and
     * proId must hold digits because the customer-service click parses it with Integer.parseInt.
     */
    String proId;
    String areaCode;
    String retailerSN;
    String source;

    SmartRefreshLayout smartRefreshLayout;
    Banner banner;
    WebView webView01, webView02;
    NestedScrollView scrollView;

    /**
     * Exposes the refresh layout to other code that holds this activity.
     */
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Filled later by the AppUtils.loadAd callback in onCreate, so it stays null until an ad
     * arrives; both lifecycle methods check for that.
     */
    private AMPSNativeAd mNativeAd;

    @Override
    public void onResume() {
        super.onResume();

        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_goods_detail_bak);
        MethodUtils.setStatusBarStyle(HxdGoodsDetailActivityBak.this, "#ffffff", true);

        // The skeleton placeholder stays up until the first detail response is handled; the
        // finally block in loadData hides it.
        findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.VISIBLE);

        proId = getIntent().getStringExtra("proId");
        areaCode = getIntent().getStringExtra("areaCode");
        retailerSN = getIntent().getStringExtra("retailerSN");
        source = getIntent().getStringExtra("source");

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        scrollView = findViewById(R.id.scrollView);
        banner = findViewById(R.id.banner);
        webView01 = findViewById(R.id.webView01);
        webView02 = findViewById(R.id.webView02);

        // Hides the optional sections up front so that only the ones loadData selects from the
        // response become visible.
        goneLayout();

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        // Pull-to-refresh resets the no-more-data flag and reloads; finishRefresh runs right after
        // loadData returns, not from the response callback.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);

            loadData();

            LogUtils.show("下拉刷新");

            refreshLayout.finishRefresh();
        });
        // There is nothing to page in, so a load-more gesture is closed at once.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> smartRefreshLayout.finishLoadMore());

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {

                // Checks the last section first: tab 2 once the screen's bottom edge (y plus
                // screen height) reaches webView02, tab 1 once the top edge passes webView01.
                // Example with screen 2000, webView01 at 1500, webView02 at 4000: y=1000 gives tab
                // 0, y=1600 gives tab 1, y=2100 gives 4100 >= 4000 and tab 2.
                if (MethodUtils.getScreenHeight(HxdGoodsDetailActivityBak.this) + y >= webView02.getY()) {
                    selectTab(2);
                } else if (y >= webView01.getY()) {
                    selectTab(1);
                } else {
                    selectTab(0);
                }


                // The sticky header appears after scrolling more than one screen height; the early
                // returns skip setting a visibility the view already has, since this runs on every
                // scroll event.
                View layoutHead = findViewById(R.id.layoutHead);
                if (y > MethodUtils.getScreenHeight(HxdGoodsDetailActivityBak.this)) {
                    if (layoutHead.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    layoutHead.setVisibility(View.VISIBLE);
                } else {
                    if (layoutHead.getVisibility() == View.GONE) {
                        return;
                    }
                    layoutHead.setVisibility(View.GONE);
                }
            }
        });

        // Listens for two named events from elsewhere in the app; other event names and non-String
        // events are ignored.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object eventName) {
                if (eventName instanceof String) {
                    // A price change reloads quietly, while the auto-refresh event runs the
                    // refresh animation, whose listener calls loadData in turn.
                    if (String.valueOf(eventName).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                        loadData();
                    }

                    if (String.valueOf(eventName).equals("GoodsDetailActivity_autoRefresh")) {
                        smartRefreshLayout.autoRefresh();
                    }
                }
            }
        });

        // First load; the skeleton stays visible until it completes.
        loadData();

        // The current ad is passed in and the loaded one is stored back through the callback, so
        // onResume and onDestroy can reach it.
        AppUtils.loadAd(context, 13, 0, mNativeAd, findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
    }

    /**
     * Parsed product detail, null until the first successful loadData and replaced on each reload;
     * read by onClick, initBtNew, loadGoodsAttr and the share request.
     */
    GoodsDetailsData data;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow and the sticky header's back icon both close the screen.
            case R.id.imgBack:
            case R.id.imghead01:
                finish();
                break;
            // Passes the whole detail object to the share settings screen as a JSON string extra.
            case R.id.imgShare:
            case R.id.imghead02:
                if (data == null) return;
                startActivity(new Intent(context, ShareSettingsActivity.class).putExtra("shareSettingGoodsData", MethodUtils.toJsonStr(data)));
                break;
            case R.id.layoutCall:
                if (data == null) return;

                // While the stored flag touristTips_02 is true, a permission notice is shown
                // first; confirming clears the flag and re-enters onClick with the same view,
                // which then skips this block. Cancelling only shows a toast and leaves the flag
                // set, so the notice appears again next time.
                if (SharedPreferencesUtils.getBoolean(context, "touristTips_02", false)) {
                    new AlertDialog.Builder(context).setMessage("使用客服功能需要获取相机相册麦克风权限，用于上传图片、发送语音，便捷沟通。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SharedPreferencesUtils.putBoolean(context, "touristTips_02", false);
                            HxdGoodsDetailActivityBak.this.onClick(findViewById(R.id.layoutCall));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            UiUtils.toast(context, "没有对应权限，此应用程序可能无法正常工作");
                        }
                    }).create().show();
                    return;
                }

                // The callback's parameter named data hides the field, so the product detail is
                // reached through HxdGoodsDetailActivityBak.this.data; proId must parse as an int
                // here.
                AppUtils.loadKFInfo(context, data.getUserSN_S(), 0, Integer.parseInt(proId), 1, new AppUtils.KFCallBack() {
                    @Override
                    public void callback(KFData data) {
                        switch (data.getSellerType()) {
                            case 1:
                                if (context instanceof com.allatro.huimaimai.BaseActivity) {
                                }
                                break;
                            // Copies proPrice into priceSection on the product detail before
                            // handing both the service info and the product to the chat screen.
                            case 2:
                                HxdGoodsDetailActivityBak.this.data.setPriceSection(HxdGoodsDetailActivityBak.this.data.getProPrice());
                                AppUtils.showQiyuWithGoods(context, data, HxdGoodsDetailActivityBak.this.data, "慧分享-商品详情页");
                                break;
                        }
                    }
                });
                break;
            // All three entries start the share flow, which first checks the enterprise area and
            // then loads share prices.
            case R.id.layoutGoToXCX:
            case R.id.layoutMaterial:
            case R.id.txtShareMoney:
                if (data == null) return;
                loadHxdGoodsPriceData();
                break;
            case R.id.layoutGoodsAttr:
                loadGoodsAttr();
                break;
            // Opens the WeChat mini program at the goods detail path, with the user's club SN and
            // the product id as query parameters; when getWxApi returns null nothing happens.
            case R.id.txtBuy: {
                if (data == null) return;

                IWXAPI api = MApplication.getInstance().getWxApi(true);

                if (api == null) return;

                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "gh_000000000000"; // 小程序原始id
                req.path = PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL + "?ClubSN=" + UserUtil.getUserSN_R(context) + "&ProId=" + data.getProId();// 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                LogUtils.show("链接：" + req.path);
                // Release builds open the released mini program, other builds the preview version.
                req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
            break;
            // Each tab scrolls to the same positions the scroll listener uses as thresholds; the
            // scroll that follows fires onScrollChange, which updates the tab styling.
            case R.id.layoutTab01:
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.layoutTab02:
                scrollView.smoothScrollTo(0, (int) webView01.getY());
                break;
            case R.id.layoutTab03:
                scrollView.smoothScrollTo(0, (int) webView02.getY());
                break;
        }
    }

    /**
     * Resets all three tabs to 15sp grey, non-bold text with hidden underlines, then highlights
     * the chosen one at 16sp, dark and bold; only 0, 1 and 2 map to views.
     */
    void selectTab(int tab) {
        ((TextView) findViewById(R.id.txtTab01)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab02)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab03)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab03)).setTextColor(Color.parseColor("#777777"));

        ((TextView) findViewById(R.id.txtTab01)).getPaint().setFakeBoldText(false);
        ((TextView) findViewById(R.id.txtTab02)).getPaint().setFakeBoldText(false);
        ((TextView) findViewById(R.id.txtTab03)).getPaint().setFakeBoldText(false);

        // The underline of every tab is hidden so that only the selected one shows after the
        // switch.
        findViewById(R.id.line01).setVisibility(View.GONE);
        findViewById(R.id.line02).setVisibility(View.GONE);
        findViewById(R.id.line03).setVisibility(View.GONE);

        int txtTabId = 0;
        int lineId = 0;

        switch (tab) {
            case 0:
                txtTabId = R.id.txtTab01;
                lineId = R.id.line01;
                break;
            case 1:
                txtTabId = R.id.txtTab02;
                lineId = R.id.line02;
                break;
            case 2:
                txtTabId = R.id.txtTab03;
                lineId = R.id.line03;
                break;
        }

        ((TextView) findViewById(txtTabId)).setTextSize(16);
        ((TextView) findViewById(txtTabId)).setTextColor(Color.parseColor("#222222"));
        ((TextView) findViewById(txtTabId)).getPaint().setFakeBoldText(true);

        // Shows the underline of the selected tab.
        findViewById(lineId).setVisibility(View.VISIBLE);
    }

    /**
     * Requests the product detail with the three Intent values; the whole screen is rebuilt from
     * the response, and the two web view sections are loaded only after this parse succeeds.
     */
    public void loadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("proId", proId);
        map.put("areaCode", areaCode);
        map.put("retailerSN", retailerSN);
        new HttpUtils(context, PersonalAccessor.GetGoodsDetailsHXD, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResult) {
                try {
                    JSONObject jo = new JSONObject(strResult);
                    // Any code other than "1" shows the server's showMsg in a dialog whose button
                    // returns to the home screen; the finally block still hides the skeleton.
                    if (!jo.optString("code", "").equals("1")) {
                        new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                AppUtils.goToIndex(context);
                            }
                        }, "温馨提示", jo.optString("showMsg", ""), "确定");
                        return;
                    }

                    // Hides the optional sections again so a reload does not leave up sections
                    // chosen by an earlier response.
                    goneLayout();

                    // Gson returns null for an empty string, so a response without a data key
                    // leaves the field null and the next statement throws into the catch below.
                    data = new Gson().fromJson(jo.optString("data", ""), new TypeToken<GoodsDetailsData>() {
                    }.getType());

                    ((TextView) findViewById(R.id.txtMinimumBuy)).setText(data.getMinimumBuy() + "台起订");
                    ((TextView) findViewById(R.id.txtTopCount)).setText("销量" + data.getSalesVolume());
                    if (TextUtils.isEmpty(data.getSellingPoint())) {
                        findViewById(R.id.txtGoodsSpec).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.txtGoodsSpec).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtGoodsSpec)).setText(data.getSellingPoint());
                    }

                    // Product price and commission are shown with smaller text size values than
                    // the main price.
                    AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther01)), MethodUtils.formatNumber(data.getProPrice()), 10, 12);
                    AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther03)), MethodUtils.formatNumber(data.getHxdCommission()), 10, 12);

                    ((TextView) findViewById(R.id.txtPriceLeft)).setText("预估到手价");
                    // Picks one of three price modes: a positive allowance price shows the
                    // government-subsidy tag and the new subsidy block, else an active CB info
                    // shows its own tag and price, else the plain product price. An allowance
                    // price of "0" falls through to the next check; a non-numeric string throws
                    // into the catch.
                    if (!TextUtils.isEmpty(data.getAllowanceProPrice()) && Double.parseDouble(data.getAllowanceProPrice()) > 0) {
                        findViewById(R.id.layoutBigTag).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutPriceOtherSub02).setVisibility(View.VISIBLE);

                        ((ImageView) findViewById(R.id.imgBigTag)).setImageResource(R.drawable.pic_dahduha01);
                        ((TextView) findViewById(R.id.txtBigTag)).setText("政府补贴");

                        // A negative top margin of 22dp moves the price card up over the tag
                        // banner; the plain branch uses 9dp instead.
                        setViewTopMargin(findViewById(R.id.cardViewTop), -22);

                        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtProPrice)), MethodUtils.formatNumberKeepZero(data.getAllowanceProPrice()), 14, 30);
                        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther02)), MethodUtils.formatNumber(data.getAllowanceDiscountMoney()), 10, 12);

                        // initBtNew then overwrites the price label and txtProPrice set above with
                        // the subsidy wording.
                        findViewById(R.id.layoutBtNew).setVisibility(View.VISIBLE);

                        initBtNew();
                    } else if (data.getCbInfo() != null && data.getCbInfo().isCB()) {
                        findViewById(R.id.layoutBigTag).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutPriceOtherSub02).setVisibility(View.VISIBLE);

                        ((ImageView) findViewById(R.id.imgBigTag)).setImageResource(R.drawable.pic_dahduha02);
                        ((TextView) findViewById(R.id.txtBigTag)).setText(data.getCbInfo().getcB_BQ());

                        setViewTopMargin(findViewById(R.id.cardViewTop), -22);

                        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtProPrice)), MethodUtils.formatNumberKeepZero(data.getCbInfo().getcB_DSJ()), 14, 30);
                        ((TextView) findViewById(R.id.txtPriceOtherTitle02)).setText("补贴金额");
                        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther02)), MethodUtils.formatNumber(data.getCbInfo().getcB_YHJ()), 10, 12);

                        findViewById(R.id.layoutBtOld).setVisibility(View.VISIBLE);
                    } else {
                        // Without any subsidy only the old-style block shows and the card keeps a
                        // normal 9dp gap.
                        setViewTopMargin(findViewById(R.id.cardViewTop), 9);
                        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtProPrice)), MethodUtils.formatNumberKeepZero(data.getProPrice()), 14, 30);

                        findViewById(R.id.layoutBtOld).setVisibility(View.VISIBLE);
                    }

                    // The sticky header is hidden after each load; the scroll listener shows it
                    // again once the page scrolls past a screen height.
                    findViewById(R.id.layoutHead).setVisibility(View.GONE);

                    // Banner items list the video first when there is one, then every product
                    // image in order.
                    ArrayList<GoodsDetailBannerData> imgs = new ArrayList<>();
                    if (!TextUtils.isEmpty(data.getProVideo())) {
                        imgs.add(new GoodsDetailBannerData(data.getProVideo(), true));
                    }
                    for (String img : data.getProImage()) {
                        imgs.add(new GoodsDetailBannerData(img, false));
                    }
                    GoodsDetailBannerAdapter mAdapter = new GoodsDetailBannerAdapter(context, imgs);
                    banner.setAdapter(mAdapter, true);
                    // The banner does not auto-loop; it moves only when swiped.
                    banner.isAutoLoop(false);

                    banner.setIndicator(new CircleIndicator(context));
                    banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
                    banner.setIndicatorNormalColor(Color.parseColor("#ececec"));

                    LogUtils.show("屏幕宽度：" + Constants.screenWidth);
                    LogUtils.show("中间item宽度：" + BannerUtils.dp2px(220));

                    // bilv is pixels per dp, from dp2px(220) / 220; on a density-3 screen 660 /
                    // 220 = 3.
                    double bilv = (double) BannerUtils.dp2px(220) / (double) 220;
                    LogUtils.show("比例：" + bilv);

                    // Width left beside the 220dp centre item and its two 9dp margins, split in
                    // half and turned back into dp for setBannerGalleryEffect. Example: screen
                    // 1080px at density 3 gives (1080 - 714) / 2 / 3 = 61dp on each side.
                    double adWidth = (double) (Constants.screenWidth - BannerUtils.dp2px(220 + 9 * 2)) / 2 / bilv;
                    LogUtils.show("剩下长度平分得到某一边的宽度：" + adWidth);
                    banner.setBannerGalleryEffect((int) adWidth, (int) adWidth, 10, 1f); //设置画廊模式


                    // The pre-sale tip appears only for pre-sale products that also have a ship
                    // date string.
                    if (data.getIsPreSale() == 1 && !TextUtils.isEmpty(data.getPreSaleSendGoodsTimeStr())) {
                        findViewById(R.id.layoutTips02).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtTips02Date)).setText(data.getPreSaleSendGoodsTimeStr());
                    }

                    ((TextView) findViewById(R.id.txtTitle)).setText(data.getProName());
                    // A long press copies the trimmed title to the clipboard; returning false
                    // leaves the event unconsumed.
                    findViewById(R.id.txtTitle).setOnLongClickListener(view -> {
                        MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtTitle)).getText().toString().trim());
                        UiUtils.toast(context, "商品标题 复制成功");
                        return false;
                    });
                    ((TextView) findViewById(R.id.txtSpec)).setText(data.getSpecStr());

                    // With no attributes the row shows a no-data tip and its click listener is
                    // removed; otherwise up to three attribute key/value pairs are previewed and
                    // the row opens the full list.
                    if (data.getGoodsAttrList() == null || data.getGoodsAttrList().size() <= 0) {
                        findViewById(R.id.layoutGoodsAttr).setOnClickListener(null);
                        findViewById(R.id.txtAttrNoDataTips).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.INVISIBLE);
                    } else {
                        findViewById(R.id.layoutGoodsAttr).setOnClickListener(HxdGoodsDetailActivityBak.this);
                        findViewById(R.id.txtAttrNoDataTips).setVisibility(View.GONE);
                        findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtAttrVal01)).setText(data.getGoodsAttrList().get(0).getContent());
                        ((TextView) findViewById(R.id.txtAttrKey01)).setText(data.getGoodsAttrList().get(0).getValueTitle());

                        // The second and third preview rows are set only when the list is long
                        // enough, so shorter lists leave those views unchanged.
                        if (data.getGoodsAttrList().size() > 1) {
                            ((TextView) findViewById(R.id.txtAttrVal02)).setText(data.getGoodsAttrList().get(1).getContent());
                            ((TextView) findViewById(R.id.txtAttrKey02)).setText(data.getGoodsAttrList().get(1).getValueTitle());
                        }

                        if (data.getGoodsAttrList().size() > 2) {
                            ((TextView) findViewById(R.id.txtAttrVal03)).setText(data.getGoodsAttrList().get(2).getContent());
                            ((TextView) findViewById(R.id.txtAttrKey03)).setText(data.getGoodsAttrList().get(2).getValueTitle());
                        }
                    }

                    // The after-sales template web view appears only when a template with a
                    // positive id is present.
                    if (data.getAfterSalesTemplate() != null && data.getAfterSalesTemplate().getId() > 0) {
                        findViewById(R.id.webViewActivity).setVisibility(View.VISIBLE);
                        MethodUtils.initWebViewFullWidth(findViewById(R.id.webViewActivity), data.getAfterSalesTemplate().getContent());
                    } else {
                        findViewById(R.id.webViewActivity).setVisibility(View.GONE);
                    }


                    //分享区
                    findViewById(R.id.imgShare).setVisibility(View.INVISIBLE);
                    // Both share icons are made invisible but keep their space; txtShareMoney
                    // shows the commission when it is positive and plain share text otherwise.
                    findViewById(R.id.imghead02).setVisibility(View.INVISIBLE);
                    ((TextView) findViewById(R.id.txtShareMoney)).setText(Double.parseDouble(data.getHxdCommission()) > 0 ? "分享赚￥" + MethodUtils.formatNumber(data.getHxdCommission()) : "分享");

                    // The material entry shows the image count, the first image and the copy text,
                    // and is hidden when there are no material images.
                    if (data.getMaterialInfo() == null || data.getMaterialInfo().getImages() == null || data.getMaterialInfo().getImages().size() <= 0) {
                        findViewById(R.id.layoutMaterial).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.layoutMaterial).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.txtMaterial)).setText(data.getMaterialInfo().getImages().size() + "张");

                        ImageUtils.show(context, data.getMaterialInfo().getImages().get(0), ((ImageView) findViewById(R.id.imgMaterial)));

                        ((TextView) findViewById(R.id.txtMaterialH5)).setText(data.getMaterialInfo().getCopywriting());
                    }

                    // An off-shelf product hides the share and buy buttons and shows the off-shelf
                    // label; an on-shelf product shows the reverse.
                    if (data.isUndercarriage()) {//下架
                        findViewById(R.id.txtShareMoney).setVisibility(View.GONE);
                        findViewById(R.id.txtBuy).setVisibility(View.GONE);
                        findViewById(R.id.txtUndercarriage).setVisibility(View.VISIBLE);
                    } else {                      //上架
                        findViewById(R.id.txtShareMoney).setVisibility(View.VISIBLE);
                        findViewById(R.id.txtBuy).setVisibility(View.VISIBLE);
                        findViewById(R.id.txtUndercarriage).setVisibility(View.GONE);
                    }

                    // The description and after-sales requests run only after the detail parsed,
                    // and the visit is then reported as count type 23 with product, category,
                    // brand, shop and source fields.
                    loadGoodsDesc();

                    loadGoodsAfterSales();
                    new AppUtils().countAction(context, 23, new CountType23GDData("慧买卖-慧小店商品详页访问", String.valueOf(data.getProId()), data.getSpecStr(), data.getProName(), data.getCodeLevelName1(), data.getCodeLevelName2(), data.getCodeLevelName3(), data.getBrandName(), data.getShopName(), data.getUserSN_S(), source));
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Runs after success, an error code or an exception alike, so the skeleton is
                    // removed whichever way the response is handled.
                    findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * Fetches the description HTML with the user's stored area code rather than the Intent's, and
     * renders it into webView01; other codes and parse errors leave it empty.
     */
    public void loadGoodsDesc() {
        HashMap<String, String> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        new HttpUtils(context, PersonalAccessor.GetGoodsDesc, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResult) {
                try {
                    JSONObject jo = new JSONObject(strResult);
                    if (jo.optString("code", "").equals("1")) {
                        MethodUtils.initWebViewFullWidth(webView01, jo.optString("data", ""));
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
     * Fetches the after-sales HTML from data.content into webView02; a response without a data
     * object throws and is only logged.
     */
    public void loadGoodsAfterSales() {
        HashMap<String, String> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        new HttpUtils(context, PersonalAccessor.GetGoodsAfterSales, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResult) {
                try {
                    JSONObject jo = new JSONObject(strResult);
                    if (jo.optString("code", "").equals("1")) {
                        MethodUtils.initWebViewFullWidth(webView02, jo.getJSONObject("data").optString("content", ""));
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
     * The six optional sections that loadData turns back on case by case.
     */
    void goneLayout() {
        findViewById(R.id.layoutTips02).setVisibility(View.GONE);
        findViewById(R.id.layoutMaterial).setVisibility(View.GONE);
        findViewById(R.id.layoutBigTag).setVisibility(View.GONE);
        findViewById(R.id.layoutPriceOtherSub02).setVisibility(View.GONE);
        findViewById(R.id.layoutBtOld).setVisibility(View.GONE);
        findViewById(R.id.layoutBtNew).setVisibility(View.GONE);
    }

    /**
     * Fills the subsidy breakdown; loadData calls it only in the positive allowance price branch,
     * after data is set.
     */
    void initBtNew() {
        if (data == null) {
            return;
        }

        ((TextView) findViewById(R.id.txtPriceLeft)).setText("消费者到手价");

        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtProPrice),
                MethodUtils.formatNumberKeepZero(data.getAllowanceProPrice()), 14, 30);

        //零售价、平台补贴金额
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtLSJ01),
                MethodUtils.formatNumber(data.getHxdMarketPrice()), 12, 14);
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtLSJ02),
                MethodUtils.formatNumber(data.getHxdMarketPrice()), 12, 14);

        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtPT01),
                MethodUtils.formatNumber(data.getAllowancePlateformDiscountAmount()), 12, 14);

        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtZF01),
                MethodUtils.formatNumber(data.getAllowanceGovernmentDiscountAmount()), 12, 14);
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtZF02),
                MethodUtils.formatNumber(data.getAllowanceGovernmentDiscountAmount()), 12, 14);

        ((TextView) findViewById(R.id.txtBtBottom)).setText("（零售价 - 平台补贴 = ￥" + MethodUtils.formatNumber(data.getRetailerSalesPrice()) + "）");

        // A positive platform discount shows the first retail-and-platform layout plus the bottom
        // formula line (retail minus platform subsidy); otherwise the second layout shows and the
        // formula is hidden.
        if (data.getAllowancePlateformDiscountAmount() > 0) {
            findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.GONE);

            findViewById(R.id.txtBtBottom).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.GONE);
            findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.VISIBLE);

            findViewById(R.id.txtBtBottom).setVisibility(View.GONE);
        }

        // A positive commission shows the mini-program entry with the amount formatned without
        // decimals; otherwise only the third text is shown.
        if (Double.parseDouble(data.getHxdCommission()) > 0) {
            findViewById(R.id.txtGoToXCX01).setVisibility(View.VISIBLE);
            findViewById(R.id.txtGoToXCX02).setVisibility(View.VISIBLE);
            findViewById(R.id.txtGoToXCX03).setVisibility(View.GONE);

            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtGoToXCX02),
                    MethodUtils.formatNumberWithoutPointAfter(data.getHxdCommission()), 10, 14);
        } else {
            findViewById(R.id.txtGoToXCX01).setVisibility(View.GONE);
            findViewById(R.id.txtGoToXCX02).setVisibility(View.GONE);
            findViewById(R.id.txtGoToXCX03).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created on first use and reused by later attribute clicks.
     */
    GoodsAttrDialog goodsAttrDialog;

    /**
     * Loads the full attribute list and passes it to the dialog with the standard code and outer
     * SKU code from data, so it does nothing before the detail has loaded.
     */
    public void loadGoodsAttr() {
        if (data == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        new HttpUtils(context, PersonalAccessor.GetGoodsAttrList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String strResult) {
                try {
                    JSONObject jo = new JSONObject(strResult);
                    if (jo.optString("code", "").equals("1")) {
                        ArrayList<GoodsDetailAttrData> attr = new Gson().fromJson(jo.optString("data", ""), new TypeToken<ArrayList<GoodsDetailAttrData>>() {
                        }.getType());

                        // The dialog is built once and re-initialised with the latest list on each
                        // click.
                        if (goodsAttrDialog == null) {
                            goodsAttrDialog = new GoodsAttrDialog(context);
                        }
                        goodsAttrDialog.init(attr, data.getStandardCode(), data.getOuterSkuCode());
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

    GoodsTxtDialog goodsTxtDialog;

    //分享
    private void loadHxdGoodsPriceData() {
        // The share price request runs only inside the enterprise area check's callback, so it is
        // sent only when that check calls back.
        AppUtils.checkEnterpriseAreaInfo(context, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {
                HashMap<String, String> map = new HashMap<>();
                map.put("proId", proId);
                map.put("areaCode", UserUtil.getUserAreaCode(context));

                new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String strResult) {
                        try {
                            JSONObject jo = new JSONObject(strResult);
                            if (jo.optString("code", "").equals("1")) {
                                HxdShareGoodsData hxdShareGoodsData = new Gson().fromJson(jo.getString("data"), new TypeToken<HxdShareGoodsData>() {
                                }.getType());

                                // The share source label uses the same positive allowance price
                                // test as loadData, so subsidised products are reported under the
                                // trade-in label.
                                AppUtils.showHxdGoodsShare(context, hxdShareGoodsData, !TextUtils.isEmpty(data.getAllowanceProPrice()) && Double.parseDouble(data.getAllowanceProPrice()) > 0 ? "以旧换新-商详页" : "慧买卖-慧小店商品详页");
                            } else {
                                // On any other code the server's showMsg is shown as a toast.
                                UiUtils.toast(context, jo.optString("showMsg"));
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
        });
    }

    /**
     * Takes the margin in dp and converts it to pixels; a null view, or one whose layout params
     * carry no margins, is left unchanged.
     */
    public void setViewTopMargin(View view, int margin) { //单位dp
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = MethodUtils.dp2px(margin);//设置上边距
            // Setting the layout params again makes the view pick up the new margin.
            view.setLayoutParams(marginLayoutParams);
        }
    }

}
