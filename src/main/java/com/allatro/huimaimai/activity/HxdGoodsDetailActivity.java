/*
 * Shows one store product's detail page and offers sharing, customer-service chat and purchase
 * through a WeChat mini program. onCreate reads four intent extras, hides the blocks that only
 * some products use, and wires pull-to-refresh, a scroll listener and an event callback, all of
 * which lead to loadData. loadData fetches the detail JSON into the shared field data, which
 * nearly every click handler and helper reads. It then renders the price badges in a fixed order
 * (setGoodsTypeUI before setSalesTypeUI) and starts loadGoodsDesc and loadGoodsAfterSales. Those
 * two calls fill the two WebViews, and the vertical positions of those WebViews drive the three
 * tabs and the floating header. A native ad is loaded separately, and the resume and destroy
 * callbacks forward to it.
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
import com.allatro.huimaimai.utilcode.TextConcatenator;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

/**
 * 慧小店商品详情
 */
public class HxdGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, passed as the Context to the HTTP helper, dialogs, toasts and analytics
     * calls below.
     */
    Context context = HxdGoodsDetailActivity.this;

    GoodsTxtDialog goodsTxtDialog;
    /**
     * Created only after the first successful attribute response in loadGoodsAttr, then reused and
     * re-initialised with fresh data on every later tap.
     */
    GoodsAttrDialog goodsAttrDialog;//商品属性弹窗
    /**
     * Holds the description HTML from loadGoodsDesc. Its Y position is where the second tab
     * begins, both for tab highlighting and for the tab-click scroll target.
     */
    WebView webView01;
    /**
     * Holds the after-sales HTML from loadGoodsAfterSales. Its Y position marks the third tab's
     * region.
     */
    WebView webView02;
    NestedScrollView scrollView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Exposes the refresh layout so code that holds this activity can drive or finish its refresh.
     */
    public SmartRefreshLayout getSmartRefreshLayout(){
        return smartRefreshLayout;
    }


    /**
     * Intent extra sent with every request on this page. The customer-service handler parses it
     * with Integer.parseInt, so there it must be a plain integer string, or a
     * NumberFormatException is thrown.
     */
    String proId;
    /**
     * Intent extra that is only forwarded into the visit analytics event in loadData.
     */
    String source;
    /**
     * areaCode and retailerSN come from the intent and are only used by loadData. The other
     * requests send the logged-in user's area code instead.
     */
    String areaCode;
    String retailerSN;
    Banner banner;
    /**
     * Null until the first successful detail response, then replaced on each reload. The click
     * handlers and initBtNew return early while it is null.
     */
    GoodsDetailsData data;
    //原生广告
    private AMPSNativeAd mNativeAd;

    @Override
    public void onResume() {
        super.onResume();
        // The ad is assigned asynchronously by the loadAd callback, so it may still be null here
        // if loading has not finished or failed.
        if (mNativeAd != null) {
            mNativeAd.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad after the activity's own teardown. The null check covers an ad that
        // never loaded.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }

    //隐藏布局
    void goneLayout() {
        // These four blocks are shown only by specific branches (material images, subsidy amount,
        // old or new subsidy panel). Hiding them before each render prevents blocks from a
        // previous load from lingering when a refresh returns a different product type.
        findViewById(R.id.layoutMaterial).setVisibility(View.GONE);
        findViewById(R.id.layoutPriceOtherSub02).setVisibility(View.GONE);
        findViewById(R.id.layoutBtOld).setVisibility(View.GONE);
        findViewById(R.id.layoutBtNew).setVisibility(View.GONE);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_goods_detail);

        MethodUtils.setStatusBarStyle(HxdGoodsDetailActivity.this, "#ffffff", true);

        // A skeleton placeholder covers the page until the detail request ends. Both the success
        // path (in its finally block) and getError hide it again.
        findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.VISIBLE);

        // Any extra may be null. Nulls are put into the request parameters unchanged.
        proId = getIntent().getStringExtra("proId");
        areaCode = getIntent().getStringExtra("areaCode");
        retailerSN = getIntent().getStringExtra("retailerSN");
        source = getIntent().getStringExtra("source");


        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        scrollView=findViewById(R.id.scrollView);
        banner = findViewById(R.id.banner);
        webView01 = findViewById(R.id.webView01);//商品详情
        webView02 = findViewById(R.id.webView02);//售后服务

        // Hides the conditional blocks before the first response arrives, so they never flash with
        // layout defaults.
        goneLayout();

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        // Pull-to-refresh clears any no-more-data flag and reloads. finishRefresh is called right
        // after loadData queues the request, so the spinner closes without waiting for the
        // response.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadData();
            LogUtils.show("下拉刷新");
            refreshLayout.finishRefresh();
        });
        // The page has nothing to page through, so load-more just ends at once.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {//滑动监听
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Picks the tab by scroll position. Tab index 2 wins once the screen's bottom edge
                // reaches webView02; otherwise index 1 once the top edge passes webView01;
                // otherwise index 0. Example: screen height 2000, webView02 at Y 5000, webView01
                // at Y 1500. Scrolling to 3000 gives 5000 ≥ 5000, so index 2. Scrolling to 1600
                // gives 3600 < 5000 and 1600 ≥ 1500, so index 1.
                if ((MethodUtils.getScreenHeight(HxdGoodsDetailActivity.this) + scrollY) >= webView02.getY()) {
                    selectTab(2);
                } else if (scrollY >= webView01.getY()) {
                    selectTab(1);
                } else {
                    selectTab(0);
                }
                //悬浮
                View layoutHead=findViewById(R.id.layoutHead);
                // The floating header appears only after scrolling more than one screen height.
                // The early returns skip setVisibility when the state is unchanged; tab selection
                // has already run by then.
                if (scrollY>MethodUtils.getScreenHeight(HxdGoodsDetailActivity.this)){
                    if (layoutHead.getVisibility()==View.VISIBLE){
                        return;
                    }
                    layoutHead.setVisibility(View.VISIBLE);
                }else{
                    if (layoutHead.getVisibility()==View.GONE){
                        return;
                    }
                    layoutHead.setVisibility(View.GONE);
                }

            }
        });
        // Reacts to two broadcast strings. A price update reloads directly. The auto-refresh
        // request plays the refresh animation, which reaches loadData through the refresh listener
        // above.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object o) {
                if (o instanceof String) {
                    if (String.valueOf(o).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                        loadData();
                    }
                    if (String.valueOf(o).equals("GoodsDetailActivity_autoRefresh")) {
                        smartRefreshLayout.autoRefresh();
                    }
                }
            }
        });
        // First load of the product detail. Later loads come from refresh or the event callback.
        loadData();

        //加载原生广告
        AppUtils.loadAd(context, 13, 0, mNativeAd, findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the page back button and the floating header's back button close the page.
            case R.id.imgBack:
            case R.id.imghead01:
                finish();
                break;
            case R.id.imgShare:
            case R.id.imghead02://分享设置
                // Sharing needs the loaded product, which is serialised to JSON and passed to the
                // share settings screen as an extra.
                if (data==null){
                    return;
                }
                startActivity(new Intent(context, ShareSettingsActivity.class)
                        .putExtra("shareSettingGoodsData",MethodUtils.toJsonStr(data)));
                break;
            case R.id.layoutCall://客服
                if (data == null) {
                    return;
                }

                // While the stored flag is true, a permission notice is shown instead of opening
                // chat. Confirming sets the flag to false and re-runs this same case, which now
                // skips the notice and continues. Cancelling only shows a toast and leaves the
                // flag true, so the notice appears again on the next tap.
                if (SharedPreferencesUtils.getBoolean(context, "touristTips_02", false)) {
                    new AlertDialog.Builder(context)
                                .setMessage("使用客服功能需要获取相机相册麦克风权限，用于上传图片、发送语音，便捷沟通。")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SharedPreferencesUtils.putBoolean(context, "touristTips_02", false);
                                        HxdGoodsDetailActivity.this.onClick(findViewById(R.id.layoutCall));
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        UiUtils.toast(HxdGoodsDetailActivity.this.context, "没有对应权限，此应用程序可能无法正常工作");
                                    }
                                })
                                .create().show();
                    return;
                }
                // Looks up the customer-service channel for this seller and product. The result
                // arrives asynchronously in the callback below.
                AppUtils.loadKFInfo(context, data.getUserSN_S(), 0, Integer.parseInt(proId),
                        1, new AppUtils.KFCallBack() {
                            @Override
                            public void callback(KFData kfData) {
                                // Only seller type 2 leads to a chat in this handler. It first
                                // copies the product price into the price section, so the goods
                                // card attached to the chat carries it.
                                switch (kfData.getSellerType()) {
                                    case 1:
                                        boolean isBaseActivity = context instanceof com.allatro.huimaimai.BaseActivity;
                                        break;
                                    case 2:
                                        data.setPriceSection(data.getProPrice());
                                        AppUtils.showQiyuWithGoods(context, kfData, data,"慧分享-商品详情页");
                                        break;
                                }
                            }
                        });

                break;
            case R.id.txtBuy://采购
                if (data == null) {
                    return;
                }
                // A null API means WeChat cannot be used here. The tap is then ignored without any
                // message.
                IWXAPI api = MApplication.getInstance().getWxApi(true);
                if (api == null) {
                    return;
                }
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";//小程序原始ID
                // The mini program page receives the current user's club SN and this product's id
                // as query parameters.
                req.path = PersonalAccessor.WX_SHARE_PATH_GOODSDETAIL + "?ClubSN=" + UserUtil.getUserSN_R(context) + "&ProId=" + data.getProId();   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                LogUtils.show("链接：" + req.path);
                req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;//非正式环境使用体验版
                api.sendReq(req);//发送调起小程序请求
                break;
            // This case has no break. After its null check, control falls through into the
            // material case and runs the same share-data load.
            case R.id.txtShareMoney:

                if (data==null){
                    return;
                }

            case R.id.layoutMaterial://素材

                if (data==null){
                    return;
                }

                // Loads the share-price data and opens the share sheet once it arrives.
                loadHxdGoodsPriceData();
                break;
            case R.id.layoutTab01:
                // The three tabs scroll to the top, to webView01 or to webView02. Positions are
                // read at tap time, so they reflect content already loaded into the WebViews.
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.layoutTab02:
                scrollView.smoothScrollTo(0, (int) webView01.getY());
                break;
            case R.id.layoutTab03:
                scrollView.smoothScrollTo(0, (int) webView02.getY());
                break;
            case R.id.layoutGoodsAttr:
                // Attributes are fetched fresh from the server on every tap. loadData attaches
                // this listener only when the detail returned at least one attribute.
                loadGoodsAttr();
                break;
            // Opens the same share flow as the material block. initBtNew shows this entry's texts
            // for trade-in products.
            case R.id.layoutGoToXCX:
                if (data==null){
                    return;
                }

                loadHxdGoodsPriceData();
                break;
        }
    }

    //选项卡切换
    void selectTab(int index) {
        // Only indexes 0, 1 and 2 map to a tab. Every call in this class passes one of those.
        int txtId = 0;
        int lineId = 0;

        ((TextView) findViewById(R.id.txtTab01)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab02)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab03)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab03)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab01)).getPaint().setFakeBoldText(false);
        ((TextView) findViewById(R.id.txtTab02)).getPaint().setFakeBoldText(false);
        ((TextView) findViewById(R.id.txtTab03)).getPaint().setFakeBoldText(false);

        // All three tabs are first reset to the normal style, then only the selected one is
        // enlarged, darkened, bolded and underlined. Without the reset, earlier selections would
        // stay highlighted.
        findViewById(R.id.line01).setVisibility(View.GONE);
        findViewById(R.id.line02).setVisibility(View.GONE);
        findViewById(R.id.line03).setVisibility(View.GONE);

        switch (index) {
            case 0:
                txtId = R.id.txtTab01;
                lineId = R.id.line01;
                break;
            case 1:
                txtId = R.id.txtTab02;
                lineId = R.id.line02;
                break;
            case 2:
                txtId = R.id.txtTab03;
                lineId = R.id.line03;
                break;
        }
        ((TextView) findViewById(txtId)).setTextSize(16);
        ((TextView) findViewById(txtId)).setTextColor(Color.parseColor("#222222"));
        ((TextView) findViewById(txtId)).getPaint().setFakeBoldText(true);
        findViewById(lineId).setVisibility(View.VISIBLE);

    }

    //加载数据
    public void loadData() {
        // The detail request is keyed by the three intent extras.
        HashMap<String, String> params = new HashMap<>();
        params.put("proId", proId);
        params.put("areaCode", areaCode);
        params.put("retailerSN", retailerSN);
        new HttpUtils(context, PersonalAccessor.GetGoodsDetailsHXD, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A code of "1" means success. Any other code shows the server's showMsg in a
                    // dialog whose confirm button goes back to the index page.
                    if (jsonObject.optString("code", "").equals("1")) {

                        // Hides the conditional blocks again, because a refresh may return a
                        // product with a different price type than before.
                        goneLayout();//先隐藏

                        //商品详情
                        data = new Gson().fromJson(
                                jsonObject.optString("data", ""),
                                new TypeToken<GoodsDetailsData>() {
                                }.getType());

                        // Order matters here. setSalesTypeUI decides the separator imgX from badge
                        // visibilities that setGoodsTypeUI has just set.
                        setGoodsTypeUI();
                        setSalesTypeUI();
                        // The floating header is hidden after each load; the scroll listener shows
                        // it again once the user scrolls far enough.
                        findViewById(R.id.layoutHead).setVisibility(View.GONE);
                        //加载banner数据
                        ArrayList<GoodsDetailBannerData> bannerList = new ArrayList<>();
                        // A product video, when present, becomes the first banner page, followed
                        // by the images in server order.
                        if (!TextUtils.isEmpty(data.getProVideo())) {
                            String videoUrl = data.getProVideo();
                            bannerList.add(new GoodsDetailBannerData(videoUrl, true));
                        }
                        for (String url : data.getProImage()) {
                            bannerList.add(new GoodsDetailBannerData(url, false));
                        }
                        GoodsDetailBannerAdapter adapter = new GoodsDetailBannerAdapter(context, bannerList);
                        // The banner is rebuilt with a new adapter on each load. Auto-looping is
                        // off, so pages change only by swiping.
                        banner.setAdapter(adapter, true);
                        banner.isAutoLoop(false);
                        banner.setIndicator(new CircleIndicator(context));
                        banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
                        banner.setIndicatorNormalColor(Color.parseColor("#ececec"));
                        LogUtils.show("屏幕宽度：" + Constants.screenWidth);
                        LogUtils.show("中间item宽度：" + BannerUtils.dp2px(220));
                        // Recovers the device density from the library's conversion. Example:
                        // dp2px(220) = 660 px gives 3.0 px per dp.
                        double pxPerDp = (double) BannerUtils.dp2px(220) / 220D;
                        LogUtils.show("比例：" + pxPerDp);
                        // Side width for the gallery effect in dp: half of what is left after
                        // reserving 238 dp, with pxPerDp converting back. Example:
                        // screenWidth 1080 and density 3 give dp2px(238) = 714, (1080 - 714) / 2 =
                        // 183 px, 183 / 3 = 61 dp on each side.
                        double sideWidth = ((Constants.screenWidth - BannerUtils.dp2px(238)) / 2) / pxPerDp;
                        LogUtils.show("剩下长度平分得到某一边的宽度：" + sideWidth);
                        // The same side width is used for both neighbours, truncated to int. For
                        // example, 61.7 dp becomes 61.
                        banner.setBannerGalleryEffect((int) sideWidth, (int) sideWidth, 10, 1f);

                        //商品标题
                        ((TextView) findViewById(R.id.txtTitle)).setText(data.getProName());
                        // A long press copies the trimmed title to the clipboard. Returning false
                        // leaves the event unconsumed.
                        findViewById(R.id.txtTitle).setOnLongClickListener(view -> {
                            MethodUtils.addTextToClipboard(context, ((TextView) findViewById(R.id.txtTitle)).getText().toString().trim());
                            UiUtils.toast(context, "商品标题 复制成功");
                            return false;
                        });

                        ((TextView) findViewById(R.id.txtSpec)).setText(data.getSpecStr());//规格

                        // The preview shows at most the first three attributes, each guarded by a
                        // size check. The click listener is attached only when there is data and
                        // removed otherwise, so a stale listener from an earlier load cannot
                        // remain.
                        if (data.getGoodsAttrList() != null && data.getGoodsAttrList().size() > 0) {//商品属性
                            findViewById(R.id.layoutGoodsAttr).setOnClickListener(HxdGoodsDetailActivity.this);
                            findViewById(R.id.txtAttrNoDataTips).setVisibility(View.GONE);
                            findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtAttrVal01)).setText(data.getGoodsAttrList().get(0).getContent());
                            ((TextView) findViewById(R.id.txtAttrKey01)).setText(data.getGoodsAttrList().get(0).getValueTitle());
                            // Attribute slots 2 and 3 are filled only when the list is long
                            // enough. Otherwise they keep whatever text they already had.
                            if (data.getGoodsAttrList().size() > 1) {
                                ((TextView) findViewById(R.id.txtAttrVal02)).setText(data.getGoodsAttrList().get(1).getContent());
                                ((TextView) findViewById(R.id.txtAttrKey02)).setText(data.getGoodsAttrList().get(1).getValueTitle());
                            }
                            if (data.getGoodsAttrList().size() > 2) {
                                ((TextView) findViewById(R.id.txtAttrVal03)).setText(data.getGoodsAttrList().get(2).getContent());
                                ((TextView) findViewById(R.id.txtAttrKey03)).setText(data.getGoodsAttrList().get(2).getValueTitle());
                            }
                        } else {
                            // With no attributes, the main block is made INVISIBLE rather than
                            // GONE, so its space is kept behind the no-data tip.
                            findViewById(R.id.layoutGoodsAttr).setOnClickListener(null);
                            findViewById(R.id.txtAttrNoDataTips).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.INVISIBLE);
                        }

                        //售后服务模板
                        if (data.getAfterSalesTemplate() != null&&data.getAfterSalesTemplate().getId()>0) {
                            findViewById(R.id.webViewActivity).setVisibility(View.VISIBLE);
                            MethodUtils.initWebViewFullWidth((WebView) findViewById(R.id.webViewActivity),
                                    data.getAfterSalesTemplate().getContent());
                        }else{
                            findViewById(R.id.webViewActivity).setVisibility(View.GONE);
                        }

                        // Both share icons become INVISIBLE after every load, so they keep their
                        // layout space. The next statement labels the share button with the
                        // formatted commission when it parses above zero, otherwise with the plain
                        // share text. Double.parseDouble throws on a null or non-numeric
                        // commission, and the catch below only logs it.
                        findViewById(R.id.imgShare).setVisibility(View.INVISIBLE);
                        findViewById(R.id.imghead02).setVisibility(View.INVISIBLE);

                        //分享赚
                        ((TextView) findViewById(R.id.txtShareMoney)).setText(
                                Double.parseDouble(data.getHxdCommission()) > 0 ? "分享赚￥" + MethodUtils.formatNumber(data.getHxdCommission()) : "分享");

                        //素材
                        if (data.getMaterialInfo() != null &&
                                data.getMaterialInfo().getImages() != null&&
                                data.getMaterialInfo().getImages().size() > 0) {
                            // The material block appears only when at least one image exists. It
                            // shows the image count, the first image and the copy text.
                            findViewById(R.id.layoutMaterial).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtMaterial)).
                                    setText(data.getMaterialInfo().getImages().size() + "张");
                            ImageUtils.show(context, data.getMaterialInfo().getImages().get(0),
                                    (ImageView) findViewById(R.id.imgMaterial));
                            ((TextView) findViewById(R.id.txtMaterialH5)).setText(data.getMaterialInfo().getCopywriting());
                        } else {
                            findViewById(R.id.layoutMaterial).setVisibility(View.GONE);
                        }

                        // For a delisted product, share and buy are hidden and the delisted label
                        // is shown; otherwise the reverse. Both branches set all three views, so a
                        // reload fully overrides the previous state.
                        if (data.isUndercarriage()) {
                            findViewById(R.id.txtShareMoney).setVisibility(View.GONE);
                            findViewById(R.id.txtBuy).setVisibility(View.GONE);
                            findViewById(R.id.txtUndercarriage).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.txtShareMoney).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtBuy).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtUndercarriage).setVisibility(View.GONE);
                        }

                        // Description and after-sales content load after the detail, each in its
                        // own request. Either may arrive first, and each fills only its own
                        // WebView.
                        loadGoodsDesc();//商品描述
                        loadGoodsAfterSales();//售后服务
                        // Records a page-visit analytics event with the product's id, spec, name,
                        // three category levels, brand, shop, seller SN and the source extra.
                        new AppUtils().countAction(context, 23,
                                new CountType23GDData("慧买卖-慧小店商详页访问",
                                        String.valueOf(data.getProId()),
                                        data.getSpecStr(),
                                        data.getProName(),
                                        data.getCodeLevelName1(),
                                        data.getCodeLevelName2(),
                                        data.getCodeLevelName3(),
                                        data.getBrandName(),
                                        data.getShopName(),
                                        data.getUserSN_S(),
                                        source));



                    } else {
                        // Failure dialog. Its callback sends the user back to the index page.
                        new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                AppUtils.goToIndex(context);
                            }
                        }, "温馨提示",
                                jsonObject.optString("showMsg", ""),
                                "确定");
                    }
                } catch (Exception e) {
                    // Any parse or rendering exception is only logged. Rendering stops at the
                    // failing step, and views already set keep their new values.
                    LogUtils.show(e.toString());
                } finally {
                    // Runs for success, a server failure code and exceptions alike, so the
                    // skeleton never stays up after a response.
                    findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
                }
            }

            @Override
            public void getError() {
                // A network error only removes the skeleton. Nothing is retried or shown to the
                // user.
                findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
            }
        }).enqueueJson(params, 2);
    }

    //商品状态 变量数据
    void setGoodsTypeUI(){
        ((TextView) findViewById(R.id.txtMinimumBuy)).setText(data.getMinimumBuy()+"台起订");
        ((TextView) findViewById(R.id.txtTopCount)).
                setText("销量" + data.getSalesVolume());
        // An empty selling point hides its line entirely rather than showing blank text.
        if (TextUtils.isEmpty(data.getSellingPoint())) {
            findViewById(R.id.txtGoodsSpec).setVisibility(View.GONE);
        } else {
            findViewById(R.id.txtGoodsSpec).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtGoodsSpec)).setText(data.getSellingPoint());//卖点

        }
        // The retail price and commission are written for every product type, before the
        // branch-specific price is chosen.
        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther01)),
                MethodUtils.formatNumber(data.getProPrice()), 10, 12);//零售价

        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther03)),
                MethodUtils.formatNumber(data.getHxdCommission()), 10, 12);//返佣金额

        // The branches below are mutually exclusive and checked in order: a positive trade-in
        // allowance price first, then the CB flag, then the default retail price. The chosen one
        // sets the main price, badge icon, badge text, badge colour and tip text.
        String goodsPriceStr = "";//商品价格

        TextView txtProPrice = ((TextView) findViewById(R.id.txtProPrice));
        TextView txtPriceTips = (TextView) findViewById(R.id.txtPriceTips);
        View layoutGoodsType = findViewById(R.id.layoutGoodsType);
        ImageView imgGoodsType = (ImageView) findViewById(R.id.imgGoodsType);
        TextView txtGoodsType = (TextView) findViewById(R.id.txtGoodsType);
        String priceTips = "";
        int icon = 0;
        String goodsType = "";
        String backgroundColor = "";
        // The isEmpty check keeps parseDouble away from empty strings. Example: an allowance price
        // of "1999" takes this branch even if CB info is also set.
        if (!TextUtils.isEmpty(data.getAllowanceProPrice())&&Double.parseDouble(data.getAllowanceProPrice())>0){//以旧换新
            icon = R.drawable.icon_gd_gb;
            backgroundColor = "#00B61B";
            priceTips = "到手价";
            goodsPriceStr = MethodUtils.formatNumber(data.getAllowanceProPrice());
            findViewById(R.id.layoutPriceOtherSub02).setVisibility(View.VISIBLE);//优惠金额
            AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther02)),
                    MethodUtils.formatNumber(data.getAllowanceDiscountMoney()), 10, 12);
            findViewById(R.id.layoutBtNew).setVisibility(View.VISIBLE);//以旧换新补贴
            initBtNew();

        } else if (data.getCbInfo() != null && data.getCbInfo().isCB()) {
            // CB products show a server-provided badge label on red, a CB price, and a subsidy
            // amount under a retitled subtitle.
            icon = 0;
            goodsType = data.getCbInfo().getcB_BQ();
            backgroundColor = "#FF1F62";
            priceTips = "";
            goodsPriceStr = MethodUtils.formatNumber(data.getCbInfo().getcB_DSJ());
            findViewById(R.id.layoutPriceOtherSub02).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtPriceOtherTitle02)).setText("补贴金额");
            AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtPriceOther02)),
                    MethodUtils.formatNumber(data.getCbInfo().getcB_YHJ()), 10, 12);//补贴金额
            findViewById(R.id.layoutBtOld).setVisibility(View.VISIBLE);
        } else {
            goodsType = "";
            // The badge colour follows the pre-sale flag: 1 is green, 0 is orange, and any other
            // value (for example 2) is red.
            backgroundColor = data.getIsPreSale() == 1 ? "#08B856" : data.getIsPreSale() == 0 ? "#FF9100" : "#FE3035";
            priceTips = "";
            goodsPriceStr = MethodUtils.formatNumber(data.getProPrice());//零售价
            findViewById(R.id.layoutBtOld).setVisibility(View.VISIBLE);

        }
        // Applies the badge colour chosen by the branch above.
        if (!TextUtils.isEmpty(backgroundColor)) {
            layoutGoodsType.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        // Only the trade-in branch sets an icon, so the badge image appears only for trade-in
        // products.
        if (icon != 0) {
            imgGoodsType.setVisibility(View.VISIBLE);
            imgGoodsType.setImageResource(icon);
        } else {
            imgGoodsType.setVisibility(View.GONE);
        }
        // Only the CB branch sets badge text, so the text badge appears only when its label is
        // non-empty.
        if (!TextUtils.isEmpty(goodsType)) {
            txtGoodsType.setVisibility(View.VISIBLE);
            txtGoodsType.setText(goodsType);
        } else {
            txtGoodsType.setVisibility(View.GONE);
        }
        // Only the trade-in branch sets a price tip.
        if (!TextUtils.isEmpty(priceTips)) {
            txtPriceTips.setVisibility(View.VISIBLE);
            txtPriceTips.setText(priceTips);
        } else {
            txtPriceTips.setVisibility(View.GONE);
        }
        // The displayed price first passes through AppUtils.checkBlackPrice along with the whole
        // product. For trade-in products this line runs after initBtNew, so it replaces the price
        // initBtNew wrote into txtProPrice.
        AppUtils.setPriceTxt(txtProPrice, MethodUtils.formatNumber(
                AppUtils.checkBlackPrice(context, data, goodsPriceStr)), 12, 26);//商品价格
    }

    //销售类型
    void setSalesTypeUI(){
        // Only pre-sale flags 1 and 0 update these views. Any other value leaves them as the
        // layout or the previous load set them.
        ImageView exteriorFlaw = (ImageView) findViewById(R.id.imgSalesType);
        TextView salesTypeBig = (TextView) findViewById(R.id.txtSalesTypeBig);
        TextView salesTypeSmall = (TextView) findViewById(R.id.txtSalesTypeSmall);

        if (data.getIsPreSale() == 1) {//预售
            exteriorFlaw.setVisibility(View.VISIBLE);
            salesTypeBig.setVisibility(View.GONE);
            salesTypeSmall.setVisibility(View.VISIBLE);
            exteriorFlaw.setImageResource(R.drawable.icon_st_ys);
            salesTypeSmall.setTextColor(Color.parseColor("#FFFFFF"));

            // The server time has its 'T' separator replaced with a space to match the first
            // pattern. A parse failure, or a null time (whose NPE the catch also handles), leaves
            // dateTime null, so only the label text is shown.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日");
            Date dateTime = null;
            try {
                dateTime = sdf.parse(data.getPreSaleSendGoodsTime().replaceAll("T", " "));
            } catch (Exception e) {
                LogUtils.show(e.toString());
            }
            new TextConcatenator(salesTypeSmall, 12)
                    .append("最晚发货")
                    .append(dateTime == null ? "" : sdf2.format(dateTime), 12, true);//最晚发货
        } else if (data.getIsPreSale() == 0) {//现货
            // In-stock products show the promised shipping time after the prefix text.
            exteriorFlaw.setVisibility(View.VISIBLE);
            salesTypeBig.setVisibility(View.GONE);
            salesTypeSmall.setVisibility(View.VISIBLE);
            exteriorFlaw.setImageResource(R.drawable.icon_st_xh);
            salesTypeSmall.setTextColor(Color.parseColor("#FFFFFF"));
            salesTypeSmall.setText("下单后" + data.getPromiseSendGoodsTimeStr());
        }

        // The separator imgX is shown only when the sales-type image is visible together with
        // either the goods-type icon or the goods-type text. These visibilities were set by
        // setGoodsTypeUI, which must run first.
        if (findViewById(R.id.imgGoodsType).getVisibility() == View.VISIBLE &&
                findViewById(R.id.imgSalesType).getVisibility() == View.VISIBLE) {
            findViewById(R.id.imgX).setVisibility(View.VISIBLE);
        } else if (findViewById(R.id.txtGoodsType).getVisibility() == View.VISIBLE &&
                findViewById(R.id.imgSalesType).getVisibility() == View.VISIBLE) {
            findViewById(R.id.imgX).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.imgX).setVisibility(View.GONE);
        }
    }
    //商品描述
    public void loadGoodsDesc() {
        // Sends the logged-in user's area code, not the intent's areaCode. The returned HTML
        // string is rendered into webView01 at full width.
        HashMap<String, String> params = new HashMap<>();
        params.put("AreaCode", UserUtil.getUserAreaCode(context));
        params.put("ProId", proId);
        new HttpUtils(context, PersonalAccessor.GetGoodsDesc, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // A non-success code or a network error leaves webView01 unchanged and
                        // shows no message.
                        MethodUtils.initWebViewFullWidth(webView01, jsonObject.optString("data", ""));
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

    //售后服务
    public void loadGoodsAfterSales() {
        // Like loadGoodsDesc, but the HTML sits in the content field of a data object.
        HashMap<String, String> params = new HashMap<>();
        params.put("AreaCode", UserUtil.getUserAreaCode(context));
        params.put("ProId", proId);
        new HttpUtils(context, PersonalAccessor.GetGoodsAfterSales, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // getJSONObject throws if data is missing or not an object. The catch
                        // below only logs it.
                        MethodUtils.initWebViewFullWidth(webView02, jsonObject.getJSONObject("data").optString("content", ""));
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


    //商品属性
    public void loadGoodsAttr() {
        // The dialog needs the product's standard code and outer SKU code from data, so nothing is
        // requested before the detail has loaded.
        if (data == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("AreaCode", UserUtil.getUserAreaCode(context));
        params.put("ProId", proId);
        new HttpUtils(context, PersonalAccessor.GetGoodsAttrList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {

                        ArrayList<GoodsDetailAttrData> goodsAttrList = new Gson().fromJson(
                                jsonObject.optString("data", ""),
                                new TypeToken<ArrayList<GoodsDetailAttrData>>() {
                                }.getType());
                        // One dialog instance is kept for the activity's lifetime. Each response
                        // re-initialises it with the new attribute list.
                        if (goodsAttrDialog == null) {
                            goodsAttrDialog = new GoodsAttrDialog(context);
                        }
                        goodsAttrDialog.init(goodsAttrList, data.getStandardCode(), data.getOuterSkuCode());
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


    /**
     * 获取慧小店商品数据
     */
    private void loadHxdGoodsPriceData() {
        // The price request is issued only from inside this helper's callback, so it runs only
        // when checkEnterpriseAreaInfo calls back.
        AppUtils.checkEnterpriseAreaInfo(HxdGoodsDetailActivity.this, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {
                HashMap<String, String> params = new HashMap<>();
                params.put("proId", proId);
                params.put("areaCode", UserUtil.getUserAreaCode(context));
                // The detail already holds the commission, but the share sheet is built from this
                // separate price response, parsed into HxdShareGoodsData.
                new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.optString("code", "").equals("1")) {
                                // getString throws if data is absent, which is caught and logged,
                                // so no share sheet opens.
                                HxdShareGoodsData bean = new Gson().fromJson(
                                        jsonObject.getString("data"),
                                        new TypeToken<HxdShareGoodsData>() {
                                        }.getType());

                                // 以旧换新商品使用单独的页面名称
                                String pageName=!TextUtils.isEmpty(data.getAllowanceProPrice())&&Double.parseDouble(data.getAllowanceProPrice())>0?"以旧换新-商详页":"慧买卖-慧小店商详页";
                                // The page name is read from the current data at response time. A
                                // reload that finishes in between therefore affects which name is
                                // used.
                                AppUtils.showHxdGoodsShare(context, bean,pageName);

                            } else {
                                // A failure code shows the server's message as a toast. Network
                                // errors are silently ignored.
                                UiUtils.toast(context, jsonObject.optString("showMsg"));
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
        });
    }


    /**
     * 传入dp 改变View距离顶部的距离
     *
     * @param view    目标View
     * @param dpValue 顶部距离（dp）
     */
    public void setViewTopMargin(View view, int dpValue) {
        // Null views are ignored. Only layout params that carry margins are changed; any other
        // kind leaves the view untouched.
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            // The dp value is converted to pixels before being stored, because layout margins are
            // in pixels.
            marginParams.topMargin = MethodUtils.dp2px(dpValue);
            view.setLayoutParams(marginParams);
        }
    }

    //以旧换新补贴展示
    void initBtNew() {
        // Called from setGoodsTypeUI's trade-in branch while data is set. The guard also covers
        // any other caller.
        if (data == null) {
            return;
        }
        // The to-hand price uses the zero-keeping formatter. The market price and government
        // subsidy are each written to two labels because two alternative layouts show them.
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtProPrice),    MethodUtils.formatNumberKeepZero(data.getAllowanceProPrice()), 14, 30);
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtLSJ01),    MethodUtils.formatNumber(data.getHxdMarketPrice()), 12, 14);
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtLSJ02),    MethodUtils.formatNumber(data.getHxdMarketPrice()), 12, 14);
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtPT01),    MethodUtils.formatNumber(data.getAllowancePlateformDiscountAmount()), 12, 14);
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtZF01),    MethodUtils.formatNumber(data.getAllowanceGovernmentDiscountAmount()), 12, 14);
        AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtZF02),    MethodUtils.formatNumber(data.getAllowanceGovernmentDiscountAmount()), 12, 14);
        ((TextView) findViewById(R.id.txtBtBottom)).setText("（零售价 - 平台补贴 = ￥"+MethodUtils.formatNumber(data.getRetailerSalesPrice())+"）");

        // A positive platform subsidy selects the first layout plus the retail-minus-platform
        // formula line. Otherwise the second layout is shown without the formula.
        if (data.getAllowancePlateformDiscountAmount()>0){
            findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.GONE);
            findViewById(R.id.txtBtBottom).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.GONE);
            findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.VISIBLE);
            findViewById(R.id.txtBtBottom).setVisibility(View.GONE);
        }

        // A positive commission shows the two-part mini-program prompt with the amount formatted
        // without decimals. Otherwise the fallback text is shown. A null or non-numeric commission
        // makes parseDouble throw, and loadData's catch logs it.
        if (Double.parseDouble(data.getHxdCommission())>0){
            findViewById(R.id.txtGoToXCX01).setVisibility(View.VISIBLE);
            findViewById(R.id.txtGoToXCX02).setVisibility(View.VISIBLE);
            findViewById(R.id.txtGoToXCX03).setVisibility(View.GONE);
            AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtGoToXCX02)), MethodUtils.formatNumberWithoutPointAfter(data.getHxdCommission()), 10, 14);
        }else{
            findViewById(R.id.txtGoToXCX01).setVisibility(View.GONE);
            findViewById(R.id.txtGoToXCX02).setVisibility(View.GONE);
            findViewById(R.id.txtGoToXCX03).setVisibility(View.VISIBLE);
        }

    }
}
