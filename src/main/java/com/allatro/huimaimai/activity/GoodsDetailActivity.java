/*
 * Shows one product's detail screen: it reads product identifiers from the launching intent,
 * fetches the main detail record, then starts follow-up requests for sales-type info, the shop
 * card and follow state, description and after-sales HTML, activity tags, bundle offers,
 * control-area text and a floating ad. The parsed record lives in the shared data field, and
 * nearly every bind method and click handler reads it, so many of them return early or skip work
 * while it is null. Each successful reload first hides the optional sections through goneLayout
 * and then shows again only those the new record supports. Scrolling, tab taps and the two web
 * views' positions keep the three header tabs in step, while analytics counts go through
 * AppUtils.countAction and MobclickAgent.
 */
package com.allatro.huimaimai.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.ShareSettingsActivity;
import com.allatro.huimaimai.adapter.GoodsDetailBannerAdapter;
import com.allatro.huimaimai.adapter.GoodsDetailShopGoodsAdapter;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.AdData;
import com.allatro.huimaimai.model.CountType10Data;
import com.allatro.huimaimai.model.CountType18Data;
import com.allatro.huimaimai.model.CountType1Data;
import com.allatro.huimaimai.model.CountType63Data;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.model.EventUpdatePage;
import com.allatro.huimaimai.model.GoodsDetailActivityData;
import com.allatro.huimaimai.model.GoodsDetailAttrData;
import com.allatro.huimaimai.model.GoodsDetailBannerData;
import com.allatro.huimaimai.model.GoodsDetailBundlePurchaseData;
import com.allatro.huimaimai.model.GoodsDetailsData;
import com.allatro.huimaimai.model.GoodsOtherInfoData;
import com.allatro.huimaimai.model.HxdShareGoodsData;
import com.allatro.huimaimai.model.KFData;
import com.allatro.huimaimai.model.ShopInfoData;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.ExpandableTextWithTags;
import com.allatro.huimaimai.utilcode.GoodsDeatailTagUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.TextConcatenator;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.TimesUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GoodsActivityDialog;
import com.allatro.huimaimai.view.GoodsAttrDialog;
import com.allatro.huimaimai.view.GoodsCouponDialog;
import com.allatro.huimaimai.view.GoodsDetailBuyDialog;
import com.allatro.huimaimai.view.GoodsGBInfoDialog;
import com.allatro.huimaimai.view.GoodsHMYDialogV2;
import com.allatro.huimaimai.view.GoodsRuleDialog;
import com.allatro.huimaimai.view.GoodsTxtDialog;
import com.allatro.huimaimai.view.LiveFloatWindow;
import com.allatro.huimaimai.view.TimerViewWithDays;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import xyz.adscope.amps.ad.nativead.AMPSNativeAd;

/**
 * Product detail page controller; it implements the click listener itself so the single onClick
 * switch can serve the page's click targets, and it uses setEventListener from BaseActivity to
 * react to app-wide events.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The activity itself, kept as a Context so the many dialogs, requests and inflations below
     * can share one reference.
     */
    Context context = GoodsDetailActivity.this;
    NestedScrollView scrollView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Built at the end of each successful loadData and passed to the buy dialog when that dialog
     * is first created; stays null until the first detail response arrives.
     */
    CountType1Data countType1Data;
    /**
     * Template reused by clickOneCount, which overwrites its type before each send; null until
     * loadData finishes, so clicks before that are not counted.
     */
    CountType10Data countType10Data;
    Banner banner;
    WebView webView01;
    WebView webView02;
    Gallery gallery;
    /**
     * Parsed detail record of the current product; replaced on each successful loadData and read
     * by almost every method here, some of which also change it in place, such as setGoodsTypeUI
     * and setGoodsFocus.
     */
    GoodsDetailsData data;
    /**
     * Set by loadShopInfo; the follow button and the follow-state logic check its follow-gift
     * flag, and take the plain follow path while it is null.
     */
    ShopInfoData shopInfoData;
    /**
     * These dialogs are created lazily on first use and then reused, being re-initialised on each
     * later use instead of rebuilt.
     */
    GoodsGBInfoDialog goodsGBInfoDialog;
    GoodsCouponDialog goodsCouponDialog;
    GoodsAttrDialog goodsAttrDialog;
    GoodsDetailBuyDialog goodsDetailBuyDialog;
    /**
     * Floating ad window from loadLiveFloatAdData; its playback follows onResume and onPause, and
     * it is dismissed in onDestroy or before a replacement is shown.
     */
    LiveFloatWindow liveFloatWindow;

    /**
     * Filled by the AppUtils.loadAd callback in onCreate; resumed and destroyed along with the
     * activity.
     */
    private AMPSNativeAd mNativeAd;

    /**
     * Request parameters read from the launching intent; onCreate replaces empty ones with
     * defaults ("1" for the goods type, "0" for the numeric ids and flags, 其他 for the source), and
     * loadData and its sibling requests send them as they stand.
     */
    String proId;
    String goodsType;
    String hspId;
    String crowdId;
    String taocanId;
    String source;
    String specialAreaId;
    String remarks;
    String isImpower;
    /**
     * Sent as a boolean in the detail request; only its setter changes it.
     */
    boolean isFromMoreSpecsPage = false;

    /**
     * True when the sample purchase tab is selected. It starts from the IsSample extra combined
     * with the record's sample flag and is changed by updateSampleTabSelected; setGoodsTypeUI and
     * refreshBottomBtnUI read it for the badge icon and the buy button label.
     */
    boolean isShowSampleUI = false;
    /**
     * Expanded state of the sample info panel; it survives reloads because bindSampleInfoExpandUI
     * reapplies this value rather than a default.
     */
    boolean isSampleInfoExpanded = true;
    /**
     * Start and end of the countdown window; each initCountDown call clears them and then refills
     * them.
     */
    String countDownStart = "";
    String countDownEnd = "";
    String isSample;

    /**
     * Area code last seen by onResume; null before the first resume, after which a changed area
     * code triggers an automatic refresh.
     */
    String AREA_CODE = null;

    /**
     * Goods type label chosen by setGoodsTypeUI, later added to the customer-service entry title
     * in onClick.
     */
    String strGoodsType = "";

    /**
     * These setters change what the next loadData sends; a buy dialog that already exists keeps
     * the values it was built with, because it is created only once.
     */
    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setHspId(String hspId) {
        this.hspId = hspId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setTaocanId(String taocanId) {
        this.taocanId = taocanId;
    }

    public void setSpecialAreaId(String specialAreaId) {
        this.specialAreaId = specialAreaId;
    }

    public void setIsImpower(String isImpower) {
        this.isImpower = isImpower;
    }

    public void setFromMoreSpecsPage(boolean fromMoreSpecsPage) {
        isFromMoreSpecsPage = fromMoreSpecsPage;
    }

    public boolean isShowSampleUI() {
        return isShowSampleUI;
    }

    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * The first resume only records the area code, since onCreate has already started a load;
     * later resumes reload through the refresh layout when the user's area code differs from the
     * stored one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AREA_CODE == null) {
            LogUtils.show("AREA_CODE为空，准备赋值");
            AREA_CODE = UserUtil.getUserAreaCode(context);
        } else {
            if (!AREA_CODE.equals(UserUtil.getUserAreaCode(this))) {
                AREA_CODE = UserUtil.getUserAreaCode(this);
                smartRefreshLayout.autoRefresh();
            }
        }
        // The native ad and the floating window follow the activity's visible state; either may
        // still be null if its load has not finished.
        if (null != mNativeAd) {
            mNativeAd.resume();
        }
        if (liveFloatWindow != null) {
            liveFloatWindow.resumePlayback();
        }
    }

    /**
     * Pauses the floating window's playback while the page is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (liveFloatWindow != null) {
            liveFloatWindow.pausePlayback();
        }
    }

    /**
     * Releases the native ad and removes the floating window so neither outlives the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mNativeAd) {
            mNativeAd.destroy();
        }
        if (liveFloatWindow != null) {
            liveFloatWindow.dismiss();
        }
    }

    /**
     * Hides each optional section of the page. loadData calls it before binding a new record so
     * sections shown for the previous record do not linger; each binder then shows only what the
     * new record needs.
     */
    void goneLayout() {
        findViewById(R.id.layoutMatrixPrice).setVisibility(View.GONE);
        findViewById(R.id.layoutBuyNotice).setVisibility(View.GONE);
        findViewById(R.id.txtAddressTips).setVisibility(View.GONE);
        findViewById(R.id.layoutControlArea).setVisibility(View.GONE);
        findViewById(R.id.webViewActivity).setVisibility(View.GONE);
        findViewById(R.id.layoutService).setVisibility(View.GONE);
        findViewById(R.id.imgThemeBg).setVisibility(View.GONE);
        findViewById(R.id.layoutTheme).setVisibility(View.GONE);
        findViewById(R.id.layoutActivity).setVisibility(View.GONE);
        findViewById(R.id.layoutMaterial).setVisibility(View.GONE);
        findViewById(R.id.layoutYJHX).setVisibility(View.GONE);
        findViewById(R.id.layoutBundlePurchase).setVisibility(View.GONE);
        findViewById(R.id.layout69Code).setVisibility(View.GONE);
        findViewById(R.id.layoutFloatShare).setVisibility(View.GONE);
        findViewById(R.id.layoutBannerTab).setVisibility(View.GONE);
        findViewById(R.id.horizontalScrollViewTags).setVisibility(View.GONE);
        findViewById(R.id.layoutCountdown).setVisibility(View.GONE);
        findViewById(R.id.layoutGBInfoAnd69Code).setVisibility(View.GONE);
        findViewById(R.id.layoutStandardCodeAnd69Code).setVisibility(View.GONE);
        findViewById(R.id.layoutSampleTab).setVisibility(View.GONE);
        findViewById(R.id.layoutSampleInfo).setVisibility(View.GONE);
    }

    /**
     * Sets up the page: reads the intent extras and applies defaults, wires the refresh, scroll
     * and event listeners, then starts the detail load, the cart badge, the native ad and the
     * floating ad. The skeleton layer shown here is hidden again in loadData's finally block.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.VISIBLE);

        // ProId gets no default; later code passes it to Integer.parseInt, so the launching intent
        // must supply a decimal integer string.
        proId = getIntent().getStringExtra("ProId");
        goodsType = getIntent().getStringExtra("GoodsType");
        hspId = getIntent().getStringExtra("HspId");
        crowdId = getIntent().getStringExtra("CrowdId");
        taocanId = getIntent().getStringExtra("TaocanId");
        source = getIntent().getStringExtra("from.source");
        specialAreaId = getIntent().getStringExtra("SpecialAreaId");
        isImpower = getIntent().getStringExtra("IsImpower");
        isSample = getIntent().getStringExtra("IsSample");
        remarks = getIntent().getStringExtra("remarks");

        // Empty extras fall back to defaults so each request field below is non-empty.
        if (TextUtils.isEmpty(goodsType)) {
            goodsType = "1";
        }
        if (TextUtils.isEmpty(hspId)) {
            hspId = "0";
        }
        if (TextUtils.isEmpty(crowdId)) {
            crowdId = "0";
        }
        if (TextUtils.isEmpty(taocanId)) {
            taocanId = "0";
        }
        if (TextUtils.isEmpty(source)) {
            source = "其他";
        }
        if (TextUtils.isEmpty(specialAreaId)) {
            specialAreaId = "0";
        }
        if (TextUtils.isEmpty(isImpower)) {
            isImpower = "0";
        }
        if (TextUtils.isEmpty(isSample)) {
            isSample = "0";
        }
        if (TextUtils.isEmpty(remarks)) {
            remarks = "";
        }

        LogUtils.show("proId=" + proId + "  goodsType=" + goodsType + "  hspId=" + hspId + "  crowdId=" + crowdId + "  taocanId=" + taocanId + "  source=" + source + "  specialAreaId=" + specialAreaId + "  IsImpower=" + isImpower + "  isSample=" + isSample + "  remarks=" + remarks);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        scrollView = findViewById(R.id.scrollView);
        banner = findViewById(R.id.banner);
        webView01 = findViewById(R.id.webView01);
        webView02 = findViewById(R.id.webView02);

        // Hidden before the first response so only the skeleton and the static parts are visible.
        goneLayout();

        CommonUtils.setRefreshStyleWithIndex(context, smartRefreshLayout);
        // Pull-to-refresh clears the no-more-data flag, queues a reload and closes the indicator
        // right away, without waiting for the response.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            loadData();
            LogUtils.show("下拉刷新");
            refreshLayout.finishRefresh();
        });
        // There is nothing to page here, so load-more is closed immediately.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            smartRefreshLayout.finishLoadMore();
        });

        // Highlights a header tab from the scroll position. Tab 2 wins once the viewport bottom
        // reaches the after-sales web view, otherwise tab 1 once the top passes the description
        // web view. Example with screen height 2000, webView01 at 3000 and webView02 at 8000:
        // scrollY 3500 gives 5500 < 8000 and 3500 >= 3000, so tab 1; scrollY 6000 gives 8000 >=
        // 8000, so tab 2.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (MethodUtils.getScreenHeight(GoodsDetailActivity.this) + scrollY >= webView02.getY()) {
                selectTab(2);
            } else if (scrollY >= webView01.getY()) {
                selectTab(1);
            } else {
                selectTab(0);
            }
            // The white top bar appears only after more than one screen height of scrolling; the
            // visibility checks avoid resetting it on every scroll event.
            View layoutTopWhite = findViewById(R.id.layoutTopWhite);
            if (scrollY > MethodUtils.getScreenHeight(GoodsDetailActivity.this)) {
                if (layoutTopWhite.getVisibility() != View.VISIBLE) {
                    layoutTopWhite.setVisibility(View.VISIBLE);
                }
            } else {
                if (layoutTopWhite.getVisibility() != View.GONE) {
                    layoutTopWhite.setVisibility(View.GONE);
                }
            }
        });

        // Reacts to string and EventUpdatePage events: a price update reloads directly, the
        // autoRefresh string and page-update type 1 go through the refresh layout, a cart update
        // redraws the badge, and update_shop_follow, the string loadShopFollowEdit posts, reloads
        // the shop card and its follow state.
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof String) {
                    if (String.valueOf(object).equals("HxdUpdatePriceDialogActivity_updatePriceData")) {
                        loadData();
                    }
                    if (String.valueOf(object).equals("GoodsDetailActivity_autoRefresh")) {
                        smartRefreshLayout.autoRefresh();
                    }
                    if (object instanceof String && String.valueOf(object).equals(AppUtils.UPDATE_CART_NUM)) {
                        AppUtils.initCartNumTxt(context, findViewById(R.id.txtCartCount));
                    }
                    if (object instanceof String) {
                        if (object.equals("update_shop_follow")) {
                            loadShopInfo();
                        }
                    }
                }
                if (object instanceof EventUpdatePage) {
                    if (((EventUpdatePage) object).getType() == 1) {
                        smartRefreshLayout.autoRefresh();
                    }
                }
            }
        });
        // First load; AREA_CODE is still null here, so the first onResume only records the area
        // and does not start a second load.
        loadData();

        AppUtils.initCartNumTxt(context, findViewById(R.id.txtCartCount));

        // The callback stores the loaded ad so the lifecycle methods can resume and destroy it.
        AppUtils.loadAd(context, 12, Integer.parseInt(proId), mNativeAd, findViewById(R.id.layoutAdRoot), ad -> mNativeAd = ad);
        loadLiveFloatAdData();
    }

    /**
     * Dispatches the page's click targets by view id; most branches need the loaded record and
     * return early while it is null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutBottomShop:
            case R.id.layoutSeeShop:
            case R.id.imgShopSeeSee://进店
                if (data == null) {
                    return;
                }
                // The three shop entries open the same shop page and differ only in the analytics
                // label sent afterwards.
                context.startActivity(new Intent(context, ShopTabHostActivity.class).putExtra("shopID", data.getUserSN_S()));
                if(view.getId() == R.id.layoutSeeShop){
                    clickOneCount("店铺卡片-店铺信息");
                }
                if(view.getId() == R.id.imgShopSeeSee){
                    clickOneCount("店铺卡片-进店");
                }
                if(view.getId() == R.id.layoutBottomShop){
                    clickOneCount("店铺");
                }
                break;
            case R.id.imgShopFollowOffGift://关注有礼
            case R.id.imgShopFollowOff://关注店铺
                // With a follow gift on offer the button sends the shop coupons instead of
                // following; otherwise it follows the shop, and the new state comes back through
                // the update_shop_follow event.
                if(shopInfoData != null&& shopInfoData.isShowFollowGift()){
                    AppUtils.shopSendCoupons(context, data.getUserSN_S(), "商详页-关注按钮", 10);
                } else {
                    loadShopFollowEdit(true);
                }
                break;
            case R.id.layoutSpec:
            case R.id.txtBuy:
                //立即购买
                if (data == null) {
                    return;
                }
                if (view.getId() == R.id.txtBuy) {
                    clickOneCount("立即购买");
                }
                MethodUtils.setClickInterval(view);
                // The questionnaire check receives the single product id as a list and opens the
                // buy dialog in buy-now mode only from its callback.
                ArrayList<Integer> list = new ArrayList<>();
                list.add(Integer.parseInt(proId));
                AppUtils.checkQuestionnaire(context, list, new AppUtils.QuestionnaireCallback() {
                    @Override
                    public void callBack() {
                        showGoodsDetailBuyDialog(0);
                    }
                });
                break;
            case R.id.txtAddCart: {
                //加入购物车
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                if (data == null) {
                    return;
                }
                //规格有大于1个时, 都需叫出规格窗
                if (data.getSpecList().getProList().size() > 1) {
                    showGoodsDetailBuyDialog(1);
                    return;
                }
                //加入购物车前的提示内容
                String notInCart = "";
                String notInCart_1 = "";
                String notInCart_2 = "";

                // Three optional tip parts: notInCart_2 carries the getNewspaperLoadingTipsContent
                // text, notInCart_1 and notInCart the rush-purchase notice; a pre-sale product
                // then overwrites notInCart_1 with its latest shipping date.
                if (data.getIsNewspaperLoadingTips() > 0) {
                    notInCart_2 = data.getNewspaperLoadingTipsContent();
                }

                if (data.getIsAdvance() == 1 && data.getIsAdvanceTime() == 1) {
                    notInCart_1 = "抢购商品均为库存紧缺的爆款商品，下单后需平台抢单；";
                    notInCart = "若接单失败，订金将在24小时内原路退回。";
                }
                if (data.getIsPreSale() == 1) {
                    // The server time is parsed after its T separators become spaces and is shown
                    // in the Chinese year-month-day form; if parsing fails, the raw server string
                    // is shown instead.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
                    Date startTime = null;
                    try {
                        startTime = sdf.parse(data.getPreSaleSendGoodsTime().replaceAll("T", " "));
                    } catch (ParseException e) {
                        LogUtils.show(e);
                    }
                    notInCart_1 = "该商品为预售商品\n最晚发货时间：" + (startTime != null ? sdf1.format(startTime) : data.getPreSaleSendGoodsTime());
                }
                // Any non-empty part routes through the confirmation dialog, whose confirm action
                // runs the same direct add.
                if (TextUtils.isEmpty(notInCart) && TextUtils.isEmpty(notInCart_1) && TextUtils.isEmpty(notInCart_2)) {
                    //无需提示，直接加入购物车
                    addGoodsToCartNoDialog();
                } else {
                    new AppUtils().showDialogGoodsXDXZTips(context, notInCart_1, notInCart, notInCart_2, data.getIsNewspaperLoadingTips(), () -> addGoodsToCartNoDialog());
                }
                break;
            }
            case R.id.layoutCart:
                if (AppUtils.getMemberType(context) == 1) {
                    new AppUtils().showDialogMemberUpdate(context);
                    return;
                }
                clickOneCount("购物车");
                AppUtils.goToCart(context);
                break;
            case R.id.layoutActivity:
                // Fetches the activity data again with the CANCELABLE_FALSE option and opens the
                // activity dialog when at least one tag exists.
                loadNewActivityData(true);
                break;
            case R.id.layoutCoupon:
                if (goodsCouponDialog == null) {
                    goodsCouponDialog = new GoodsCouponDialog(context);
                }
                goodsCouponDialog.init(data);
                break;
            case R.id.imgTopBack01:
            case R.id.imgTopBack02:
                finish();
                break;
            case R.id.imgTopCollection01:
            case R.id.imgTopCollection02:
                setGoodsFocus();
                break;
            case R.id.imgTopShare01:
            case R.id.imgTopShare02:
                if (data == null) {
                    return;
                }
                clickOneCount("海报分享");
                // The whole record is serialised to JSON and handed to the share settings screen.
                startActivity(new Intent(context, ShareSettingsActivity.class).putExtra("shareSettingGoodsData", MethodUtils.toJsonStr(data)));
                break;
            case R.id.layoutTab01:
                // Tab taps scroll to the top or to the current y of each web view, the same
                // positions the scroll listener compares against.
                scrollView.smoothScrollTo(0, 0);
                break;
            case R.id.layoutTab02:
                scrollView.smoothScrollTo(0, (int) webView01.getY());
                break;
            case R.id.layoutTab03:
                scrollView.smoothScrollTo(0, (int) webView02.getY());
                break;
            case R.id.layoutCall:
                clickOneCount("客服");
                // The customer-service event is logged before the null check, so it is sent even
                // when the record has not loaded yet.
                MobclickAgent.onEventObject(context, "HmmApp_paymentOder_click_CustomerServIces", new Param().add("source", source).get()
                );
                if (data == null) {
                    return;
                }
                //进入客服
                new AppUtils().countAction(context, 18, new CountType18Data("商详页", data.getProName() + "、" + data.getProId() + "、" + data.getBrandName() + "、" + data.getCodeLevelName1() + "、" + data.getCodeLevelName2() + "、" + data.getCodeLevelName3(), ""));
                // While the touristTips_02 flag is set, the permission notice comes first;
                // confirming clears the flag and re-enters this handler with the same view, which
                // then takes the else branch.
                if (SharedPreferencesUtils.getBoolean(context, "touristTips_02", false)) {
                    new AlertDialog.Builder(context).setMessage("使用客服功能需要获取相机相册麦克风权限，用于上传图片、发送语音，便捷沟通。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferencesUtils.putBoolean(context, "touristTips_02", false);
                            GoodsDetailActivity.this.onClick(findViewById(R.id.layoutCall));
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UiUtils.toast(context, "没有对应权限，此应用程序可能无法正常工作");
                        }
                    }).create().show();
                } else {
                    // Fetches the shop's customer-service info; seller type 1 takes no action
                    // here, and type 2 opens the chat with this product attached, labelled with
                    // strGoodsType from setGoodsTypeUI.
                    AppUtils.loadKFInfo(context, data.getUserSN_S(), 0, Integer.parseInt(proId), 1, new AppUtils.KFCallBack() {
                        @Override
                        public void callback(KFData result) {
                            switch (result.getSellerType()) {
                                case 1:
                                    if (context instanceof com.allatro.huimaimai.BaseActivity) {
                                        //暂不处理
                                    }
                                    break;
                                case 2:
                                    AppUtils.showQiyuWithGoods(context, result, data, "商品详情页（" + strGoodsType + "）");
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.layoutGoodsAttr:
            case R.id.layoutStandardCodeAnd69Code:
                // Both views open the full attribute list, which loadGoodsAttr fetches fresh on
                // each tap.
                loadGoodsAttr();
                break;
            case R.id.layoutGBInfoAnd69Code:
                if (data == null) {
                    return;
                }
                if (goodsGBInfoDialog == null) {
                    goodsGBInfoDialog = new GoodsGBInfoDialog(context);
                }
                goodsGBInfoDialog.init(data);
                break;
            case R.id.layoutAddress:
                // The confirm_order flag goes to the address list; if the user's area code differs
                // on return, onResume reloads this page.
                startActivity(new Intent(context, PersonalAddressListActivity.class)
                        .putExtra("confirm_order", true));
                break;
            case R.id.layoutYJHXRule:
                // Builds the rule page URL from the H5 base, the user token, the user SN and the
                // area code.
                startActivity(new Intent(context, MyWebActivity.class)
                        .putExtra("url",Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context)+"#/tradeIn/rule?userSN=" + UserUtil.getUserSN_R(this)+"&areaCode=" + UserUtil.getUserAreaCode(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE")
                );
                break;
        }
    }

    /**
     * Adds one unit of the current product to the cart. The billing type starts at 1 and later
     * checks overwrite earlier ones: IsImpower "1" gives 2, then hsp gives 3, then product type 8
     * gives 4; for example an IsImpower product of type 8 ends at 4.
     */
    void addGoodsToCartNoDialog() {
        clickOneCount("加入购物车");
        int billingType = 1;
        if (!TextUtils.isEmpty(isImpower) && isImpower.equals("1")) {
            billingType = 2;
        }
        if (data.getIsHsp() == 1) {
            billingType = 3;
        }
        if (data.getProType() == 8) {
            billingType = 4;
        }
        AppUtils.addCart(context, 3, 0, data.getProId(), 1, data.getUserSN_S(), billingType, null);
    }

    /**
     * @param dialogType 弹窗类型 0：立即购买 1：加入购物车
     */
    void showGoodsDetailBuyDialog(int dialogType) {
        // The dialog is built once with the request fields and countType1Data as they are at that
        // moment; later calls only switch the mode and push the current record.
        if (data == null) {
            return;
        }
        if (goodsDetailBuyDialog == null) {
            goodsDetailBuyDialog = new GoodsDetailBuyDialog(context, proId, goodsType, hspId, crowdId, taocanId, source, specialAreaId, isImpower, countType1Data);
        }
        goodsDetailBuyDialog.setDialogType(dialogType).init(data);
    }

    /**
     * Resets all three header tabs to 15sp grey regular text with hidden underlines, then gives
     * the chosen one 16sp dark bold text and its underline. Callers pass 0, 1 or 2.
     */
    void selectTab(int index) {
        ((TextView) findViewById(R.id.txtTab01)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab02)).setTextSize(15);
        ((TextView) findViewById(R.id.txtTab03)).setTextSize(15);

        ((TextView) findViewById(R.id.txtTab01)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab02)).setTextColor(Color.parseColor("#777777"));
        ((TextView) findViewById(R.id.txtTab03)).setTextColor(Color.parseColor("#777777"));

        ((TextView) findViewById(R.id.txtTab01)).getPaint().setFakeBoldText(false);
        ((TextView) findViewById(R.id.txtTab02)).getPaint().setFakeBoldText(false);
        ((TextView) findViewById(R.id.txtTab03)).getPaint().setFakeBoldText(false);

        findViewById(R.id.line01).setVisibility(View.GONE);
        findViewById(R.id.line02).setVisibility(View.GONE);
        findViewById(R.id.line03).setVisibility(View.GONE);
        int selectId = 0;
        int lineId = 0;
        switch (index) {
            case 0:
                selectId = R.id.txtTab01;
                lineId = R.id.line01;
                break;
            case 1:
                selectId = R.id.txtTab02;
                lineId = R.id.line02;
                break;
            case 2:
                selectId = R.id.txtTab03;
                lineId = R.id.line03;
                break;
        }
        ((TextView) findViewById(selectId)).setTextSize(16);
        ((TextView) findViewById(selectId)).setTextColor(Color.parseColor("#222222"));
        ((TextView) findViewById(selectId)).getPaint().setFakeBoldText(true);
        findViewById(lineId).setVisibility(View.VISIBLE);
    }

    /**
     * Fetches the detail record with the current request fields and rebinds the page. It runs from
     * onCreate, pull-to-refresh, an area change, the price-update event and the end of a
     * countdown.
     */
    public void loadData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("CrowdId", crowdId);
        map.put("TaocanId", taocanId);
        map.put("SpecialAreaId", specialAreaId);
        map.put("IsImpower", isImpower);
        //是否来自「更多规格页」
        map.put("isFromMoreSpecsPage", isFromMoreSpecsPage);
        new HttpUtils(context, PersonalAccessor.GetGoodsDetails, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code "1" counts as success; any other code shows the server's showMsg
                    // in a dialog whose confirm action goes to the home page.
                    if (jsonObject.optString("code", "").equals("1")) {

                        //系统隐藏之前显示出来的元素
                        goneLayout();

                        // The new record replaces data before any binder runs, so each step below
                        // reads the fresh one.
                        data = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<GoodsDetailsData>() {
                        }.getType());
                        // The sample tab starts selected only when the launch asked for it and the
                        // record really is a sample product.
                        isShowSampleUI = "1".equals(isSample) && isSampleGoods();

                        // Order matters: setGoodsTypeUI fills strGoodsType and may change the
                        // record, such as clearing the service labels that loadNewActivityData
                        // reads further down, and bindSampleTabUI relies on isShowSampleUI set
                        // just above.
                        setGoodsTypeUI();//设置上面图标和文字 及 起抢等
                        bindSampleTabUI();
                        showLadderPrice();
                        initCountDown();
                        // Sets the buy button state early; refreshBottomBtnUI below reads its
                        // enabled state and then sets it again.
                        AppUtils.setGoToBuyBtnState(data, (TextView) findViewById(R.id.txtBuy), R.drawable.bg_txt_red, null, GoodsDetailActivity.this);
                        findViewById(R.id.layoutTopWhite).setVisibility(View.GONE);

                        // Both follow-up requests need data already assigned: loadShopInfo reads
                        // the shop id from it, and loadGoodsOtherInfo returns early without it.
                        loadGoodsOtherInfo(String.valueOf(data.getProId()));
                        loadShopInfo();
                        // Banner pages: the video, when present, comes first, then every product
                        // image, so page 0 is the video only when a video exists; initBannerTab
                        // depends on that layout.
                        ArrayList<GoodsDetailBannerData> arrayList = new ArrayList<>();
                        if (!TextUtils.isEmpty(data.getProVideo())) {
                            GoodsDetailBannerData bannerData = new GoodsDetailBannerData(data.getProVideo(), true);
                            arrayList.add(bannerData);
                        }
                        for (String imgUrl : data.getProImage()) {
                            GoodsDetailBannerData bannerData = new GoodsDetailBannerData(imgUrl, false);
                            arrayList.add(bannerData);
                        }


                        GoodsDetailBannerAdapter goodsDetailBannerAdapter = new GoodsDetailBannerAdapter(context, arrayList);
                        banner.setAdapter(goodsDetailBannerAdapter, false);
                        banner.isAutoLoop(false);
                        banner.setIndicator(new CircleIndicator(context));
                        banner.setIndicatorSelectedColor(Color.parseColor("#FBC200"));
                        banner.setIndicatorNormalColor(Color.parseColor("#ececec"));

                        //控制Banner两边的留边
                        LogUtils.show("屏幕宽度：" + Constants.screenWidth);
                        LogUtils.show("中间item宽度：" + BannerUtils.dp2px(220));
                        // rate is pixels per dp, since dp2px(220) divided by 220 leaves the
                        // density. The side margin is half of the screen width left after 238 dp,
                        // turned back into dp; with density 3 on a 1080 px wide screen, (1080 -
                        // 714) / 2 / 3 = 61 for each side.
                        double rate = (double) BannerUtils.dp2px(220) / (double) 220;
                        LogUtils.show("比例：" + rate);
                        double len = (Constants.screenWidth - BannerUtils.dp2px(238)) / 2 / rate;//剩下长度平分得到某一边的宽度
                        LogUtils.show("剩下长度平分得到某一边的宽度：" + len);
                        banner.setBannerGalleryEffect((int) len, (int) len, 10, 1f);

                        initBannerTab();

                        ArrayList<String> arrayListTag = new ArrayList<>();
                        if (data.getIsSelfSupport() == 1 && data.getIsShowSelfSeller() == 1) {
                            arrayListTag.add("自营");
                        }
                        // Title with an optional 自营 tag; the arrow shows only for text longer than
                        // three lines while it is collapsed.
                        ExpandableTextWithTags.setTextWithTags(findViewById(R.id.txtTitle), data.getProName(), arrayListTag, new ExpandableTextWithTags.ExpandStateCallback() {
                            @Override
                            public void onStateChanged(boolean isLongText, boolean isExpanded) {
                                LogUtils.show("是否超过三行: " + isLongText + ", 是否展开: " + isExpanded);
                                if (isLongText) {
                                    findViewById(R.id.imgTitleArrow).setVisibility(isExpanded ? View.GONE : View.VISIBLE);
                                } else {
                                    findViewById(R.id.imgTitleArrow).setVisibility(View.GONE);
                                }
                            }
                        });

                        // The top model line can be copied by long press; its listener reads data
                        // when pressed, so it copies the code of the record loaded last.
                        if (!TextUtils.isEmpty(data.getStandardCode())) {
                            findViewById(R.id.txtStandardCodeTop).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtStandardCodeTop)).setText("商品型号：" + data.getStandardCode());
                            findViewById(R.id.txtStandardCodeTop).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    MethodUtils.addTextToClipboard(context, data.getStandardCode());
                                    UiUtils.toast(context, "复制成功");
                                    return true;
                                }
                            });
                        } else {
                            findViewById(R.id.txtStandardCodeTop).setVisibility(View.GONE);
                        }

                        ((TextView) findViewById(R.id.txtAddress)).setText(UserUtil.getUserAddressSSQ(context));
                        // Out-of-area is checked before stock, so a product both outside the area
                        // and out of stock shows only the area tip; otherwise the tip stays hidden
                        // from goneLayout.
                        if (data.getGoodsIsInArea() == 0) {
                            findViewById(R.id.txtAddressTips).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtAddressTips)).setText("该区域不支持配送");
                        } else if (data.getGoodsAmount() == 0) {
                            findViewById(R.id.txtAddressTips).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtAddressTips)).setText("该区域库存不足");
                        }
                        AppUtils.setControlAreaLayout(data, findViewById(R.id.layoutControlArea));

                        // Fetched on every load so the control-area click shows the current
                        // remark.
                        loadControlAreaWithDialog();
                        ((TextView) findViewById(R.id.txtSpec)).setText(data.getSpecStr());
                        // Up to three attributes are previewed in fixed slots, and the section
                        // becomes clickable only when the list is non-empty.
                        if (data.getGoodsAttrList() != null && data.getGoodsAttrList().size() > 0) {

                            findViewById(R.id.layoutGoodsAttr).setOnClickListener(GoodsDetailActivity.this);
                            findViewById(R.id.txtAttrNoDataTips).setVisibility(View.GONE);
                            findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtAttrVal01)).setText(data.getGoodsAttrList().get(0).getContent());
                            ((TextView) findViewById(R.id.txtAttrKey01)).setText(data.getGoodsAttrList().get(0).getValueTitle());
                            if (data.getGoodsAttrList().size() > 1) {
                                ((TextView) findViewById(R.id.txtAttrVal02)).setText(data.getGoodsAttrList().get(1).getContent());
                                ((TextView) findViewById(R.id.txtAttrKey02)).setText(data.getGoodsAttrList().get(1).getValueTitle());
                            }
                            if (data.getGoodsAttrList().size() > 2) {
                                ((TextView) findViewById(R.id.txtAttrVal03)).setText(data.getGoodsAttrList().get(2).getContent());
                                ((TextView) findViewById(R.id.txtAttrKey03)).setText(data.getGoodsAttrList().get(2).getValueTitle());
                            }

                        } else {
                            findViewById(R.id.layoutGoodsAttr).setOnClickListener(null);
                            findViewById(R.id.txtAttrNoDataTips).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutGoodsAttrMain).setVisibility(View.INVISIBLE);
                        }

                        updateCollectionState();
                        // The after-sales template web view is shown only for a template with a
                        // positive id.
                        if (data.getXbAfterSalesTemplate() != null && data.getXbAfterSalesTemplate().getId() > 0) {
                            findViewById(R.id.webViewActivity).setVisibility(View.VISIBLE);
                            MethodUtils.initWebViewFullWidth(((WebView) findViewById(R.id.webViewActivity)), data.getXbAfterSalesTemplate().getContent());
                        } else {
                            findViewById(R.id.webViewActivity).setVisibility(View.GONE);
                        }
                        findViewById(R.id.layoutMaterial).setVisibility(View.GONE);
                        // An open buy dialog is re-initialised so it shows the new record after a
                        // refresh.
                        if (goodsDetailBuyDialog != null && goodsDetailBuyDialog.isShowing()) {
                            goodsDetailBuyDialog.init(data);
                        }
                        refreshBottomBtnUI();

                        // The trade-in subsidy card needs share type 2, the record's share flag
                        // and a positive allowance price, and it replaces the market price line.
                        if (data.getHxdShareType() == 2 && data.isShowB2bYJHXShare() && data.getYjhxAllowancePrice() > 0) {
                            findViewById(R.id.layoutYJHX).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtPriceMarket).setVisibility(View.GONE);

                            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtDSJ), MethodUtils.formatNumber(data.getYjhxAllowancePrice()), 12, 18);
                            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtLSJ01), MethodUtils.formatNumber(data.getHxdMarketPrice()), 12, 14);
                            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtLSJ02), MethodUtils.formatNumber(data.getHxdMarketPrice()), 12, 14);
                            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtPT01), MethodUtils.formatNumber(data.getAllowancePlateformDiscountAmount()), 12, 14);
                            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtZF01), MethodUtils.formatNumber(data.getAllowanceGovernmentDiscountAmount()), 12, 14);
                            AppUtils.setPriceTxt((TextView) findViewById(R.id.txtBtZF02), MethodUtils.formatNumber(data.getAllowanceGovernmentDiscountAmount()), 12, 14);
                            ((TextView) findViewById(R.id.txtBtBottom)).setText("（零售价 - 平台补贴 = ￥" + MethodUtils.formatNumber(data.getYjhxSalesPrice()) + "）");
                            // A positive platform discount shows the first title and layout with
                            // the bottom formula line; otherwise the second title and layout are
                            // shown without it.
                            if (data.getAllowancePlateformDiscountAmount() > 0) {
                                findViewById(R.id.imgGBTitle01).setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.VISIBLE);
                                findViewById(R.id.imgGBTitle02).setVisibility(View.GONE);
                                findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.GONE);
                                findViewById(R.id.txtBtBottom).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.imgGBTitle01).setVisibility(View.GONE);
                                findViewById(R.id.layoutLsjAndPtbt01).setVisibility(View.GONE);
                                findViewById(R.id.imgGBTitle02).setVisibility(View.VISIBLE);
                                findViewById(R.id.layoutLsjAndPtbt02).setVisibility(View.VISIBLE);
                                findViewById(R.id.txtBtBottom).setVisibility(View.GONE);
                            }

                            // With a share commission the amount is shown without decimals;
                            // otherwise only the third label is shown.
                            if (data.getYjhxShareCommission() > 0) {
                                findViewById(R.id.txtGoToXCX01).setVisibility(View.VISIBLE);
                                findViewById(R.id.txtGoToXCX02).setVisibility(View.VISIBLE);
                                findViewById(R.id.txtGoToXCX03).setVisibility(View.GONE);
                                AppUtils.setPriceTxt((TextView) findViewById(R.id.txtGoToXCX02), MethodUtils.formatNumberWithoutPointAfter(data.getYjhxShareCommission()), 10, 14);
                            } else {
                                findViewById(R.id.txtGoToXCX01).setVisibility(View.GONE);
                                findViewById(R.id.txtGoToXCX02).setVisibility(View.GONE);
                                findViewById(R.id.txtGoToXCX03).setVisibility(View.VISIBLE);
                            }

                            setShareCommissionClick(findViewById(R.id.layoutGoToXCX));
                        } else {
                            findViewById(R.id.layoutYJHX).setVisibility(View.GONE);
                        }

                        // Level-1 consumer goods show the filing block, others the standard-code
                        // block; onClick sends the first to the filing dialog and the second to
                        // the attribute list.
                        if(data.isConsumeLevel1()){
                            findViewById(R.id.layoutGBInfoAnd69Code).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutStandardCodeAnd69Code).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.layoutGBInfoAnd69Code).setVisibility(View.GONE);
                            findViewById(R.id.layoutStandardCodeAnd69Code).setVisibility(View.VISIBLE);
                        }

                        // The filing counts as missing when the group area string is empty or the
                        // area list is absent or empty; otherwise the first area's name is shown
                        // in green.
                        if (TextUtils.isEmpty(data.getYjhxGoodsGroupArea())||data.getYjhxGoodsGroupAreaDetail()==null||data.getYjhxGoodsGroupAreaDetail().getGoodsAreaList()==null||data.getYjhxGoodsGroupAreaDetail().getGoodsAreaList().size()==0) {
                            ((TextView) findViewById(R.id.txtGBInfo)).setText("暂未备案");
                            ((TextView) findViewById(R.id.txtGBInfo)).setTextColor(Color.parseColor("#FE4324"));
                            ((TextView) findViewById(R.id.txtGBInfoBottom)).setText("区域备案");
                            ((TextView) findViewById(R.id.txtGBInfoBottom)).setTextColor(Color.parseColor("#999999"));
                        } else {
                            ((TextView) findViewById(R.id.txtGBInfo)).setText(data.getYjhxGoodsGroupAreaDetail().getGoodsAreaList().get(0).getAreaName());
                            ((TextView) findViewById(R.id.txtGBInfo)).setTextColor(Color.parseColor("#04B55D"));
                            ((TextView) findViewById(R.id.txtGBInfoBottom)).setText("区域已备案");
                            ((TextView) findViewById(R.id.txtGBInfoBottom)).setTextColor(Color.parseColor("#04B55D"));
                        }

                        // The 69 code and the standard code each appear in two places on the page,
                        // and each copy button reads data at tap time.
                        if (!TextUtils.isEmpty(data.getOuterSkuCode())) {
                            findViewById(R.id.layout69Code).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txt69Code)).setText(data.getOuterSkuCode());
                            findViewById(R.id.txt69CodeCopy).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    MethodUtils.addTextToClipboard(context, data.getOuterSkuCode());
                                    UiUtils.toast(context, "复制成功");
                                }
                            });
                        } else {
                            findViewById(R.id.layout69Code).setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(data.getStandardCode())) {
                            findViewById(R.id.layoutStandardCode).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtStandardCode)).setText(data.getStandardCode());
                            findViewById(R.id.txtStandardCodeCopy).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    MethodUtils.addTextToClipboard(context, data.getStandardCode());
                                    UiUtils.toast(context, "复制成功");
                                }
                            });
                        } else {
                            findViewById(R.id.layoutStandardCode).setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(data.getOuterSkuCode())) {
                            findViewById(R.id.layout69CodeWithStandardCode).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txt69CodeWithStandardCode)).setText(data.getOuterSkuCode());
                            findViewById(R.id.txt69CodeCopyWithStandardCode).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    MethodUtils.addTextToClipboard(context, data.getOuterSkuCode());
                                    UiUtils.toast(context, "复制成功");
                                }
                            });
                        } else {
                            findViewById(R.id.layout69CodeWithStandardCode).setVisibility(View.GONE);
                        }

                        // The remaining sections load independently; each fills its own views when
                        // its response arrives, so they may finish in any order.
                        initFloatShare();
                        loadGoodsDesc();
                        loadGoodsAfterSales();
                        loadNewActivityData(false);
                        loadBundlePurchaseData();

                        // Page-view analytics with product, category, brand, shop and source
                        // fields.
                        MobclickAgent.onEventObject(context, "HmmApp_commodityDetail_view", new Param()
                                .add("sku_ID", data.getProId())
                                .add("goods_name", data.getProName())
                                .add("first_class", data.getCodeLevelName1())
                                .add("second_class", data.getCodeLevelName2())
                                .add("third_class", data.getCodeLevelName3())
                                .add("brand_name", data.getBrandName())
                                .add("store_ID", data.getUserSN_S())
                                .add("store_name", data.getShopName())
                                .add("source", source)
                                .get());

                        // countType1Data is rebuilt on each load, but a buy dialog that already
                        // exists keeps the object it was created with.
                        countType1Data = new CountType1Data(String.valueOf(data.getProId()), data.getStandardCode(), data.getProName(), data.getCodeLevelName1(), data.getCodeLevelName2(), data.getCodeLevelName3(), data.getBrandName(), data.getUserSN_S(), data.getShopName(), source, remarks);
                        new AppUtils().countAction(context, 1, countType1Data);

                        // This enables clickOneCount; the last two fields start empty and the type
                        // is set per click.
                        countType10Data = new CountType10Data(data.getProName(), String.valueOf(data.getProId()), data.getBrandName(), data.getCodeLevelName1(), data.getCodeLevelName2(), data.getCodeLevelName3(), "","");

                    } else {
                        new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                            @Override
                            public void callBack() {
                                AppUtils.goToIndex(context);
                            }
                        }, "温馨提示", jsonObject.optString("showMsg", ""), "确定");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                } finally {
                    // Hides the skeleton whatever the response held, including error codes and
                    // parse failures.
                    findViewById(R.id.layoutSkeletonDrawing).setVisibility(View.GONE);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * True only when a record with sample info is loaded and that info marks it as a sample;
     * returns false before the first load.
     */
    boolean isSampleGoods() {
        return data != null
                && data.getSampleInfo() != null
                && data.getSampleInfo().isSample();
    }

    /**
     * Shows the sample tab for sample products, binds the subsidy summary and the two tab buttons,
     * then applies the current selection and expand state.
     */
    void bindSampleTabUI() {
        View sampleTabView = findViewById(R.id.layoutSampleTab);
        View sampleInfoView = findViewById(R.id.layoutSampleInfo);
        if (!isSampleGoods()) {
            sampleTabView.setVisibility(View.GONE);
            sampleInfoView.setVisibility(View.GONE);
            return;
        }

        sampleTabView.setVisibility(View.VISIBLE);
        sampleInfoView.setVisibility(isShowSampleUI ? View.VISIBLE : View.GONE);
        if (data != null && data.getSampleInfo() != null) {
            GoodsDetailsData.SampleInfoDTO sampleInfo = data.getSampleInfo();
            ((TextView) findViewById(R.id.txtSampleSubsidyMoney))
                    .setText(MethodUtils.formatNumber(sampleInfo.getSubsidyMoney()) + "元样机补贴");
            // Subsidy type 1 is named 慧豆; every other type is named 优惠券.
            String subsidyName = sampleInfo.getSubsidyType() == 1 ? "慧豆" : "优惠券";
            ((TextView) findViewById(R.id.txtSampleSubsidyDesc))
                    .setText("以" + subsidyName + "形式，分" + sampleInfo.getBatch() + "批次发放");
        }

        TextView normalBuyView = findViewById(R.id.txtSampleNormalBuy);
        TextView sampleBuyView = findViewById(R.id.txtSampleSampleBuy);
        normalBuyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickOneCount("普通购买");
                updateSampleTabSelected(false);
            }
        });
        sampleBuyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickOneCount("上样购买");
                updateSampleTabSelected(true);
            }
        });
        bindSampleInfoExpandUI();
        // Reapplies the selection so a reload keeps the button colours and panel visibility in
        // step with isShowSampleUI.
        updateSampleTabSelected(isShowSampleUI);
    }

    /**
     * Binds the toggle and restores the saved expand state before filling the batch table.
     */
    void bindSampleInfoExpandUI() {
        View toggleView = findViewById(R.id.layoutSampleInfoToggle);
        toggleView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                updateSampleInfoExpanded(!isSampleInfoExpanded);
            }
        });
        updateSampleInfoExpanded(isSampleInfoExpanded);
        loadSampleBatchRows();
    }

    /**
     * Rebuilds the batch table from scratch: clears old rows, adds a header, then one row per
     * batch with level, subsidy, days after completion and material text. For level 2 and day 30
     * the row reads 第2批 and 订单完成后30日, with the money formatted by MethodUtils.formatNumber.
     */
    void loadSampleBatchRows() {
        ViewGroup container = findViewById(R.id.layoutBatchTableContainer);
        container.removeAllViews();
        if (data == null || data.getSampleInfo() == null) {
            return;
        }

        addSampleBatchRow(container, true, "资料批次", "补贴金额(元)", "资料提交时间", "提交资料");
        List<GoodsDetailsData.SampleInfoDTO.BatchSubsidisDTO> batchSubsidis = data.getSampleInfo().getBatchSubsidis();
        if (batchSubsidis == null) {
            return;
        }
        for (GoodsDetailsData.SampleInfoDTO.BatchSubsidisDTO batchSubsidi : batchSubsidis) {
            addSampleBatchRow(
                    container,
                    false,
                    "第" + batchSubsidi.getLevel() + "批",
                    MethodUtils.formatNumber(batchSubsidi.getSubsidyMoney()),
                    "订单完成后" + batchSubsidi.getDay() + "日",
                    batchSubsidi.getVerificationMaterialList()
            );
        }
        // The rule link is bound only after a non-null batch list; with no list the method returns
        // before reaching it.
        findViewById(R.id.layoutSampleRule).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppUtils.goToH5(context, "SampleRule");
            }
        });
    }

    /**
     * Inflates one table row and fills its four cells in order from the parallel ids and values
     * arrays. Header rows get the header background, a 26dp minimum height and bold text in every
     * cell; body rows bold and darken only the money cell at index 1.
     */
    void addSampleBatchRow(ViewGroup container, boolean header, String batch, String money, String time, String material) {
        View row = getLayoutInflater().inflate(R.layout.item_sample_batch_row, container, false);
        if (header) {
            row.setBackgroundResource(R.drawable.shape_sample_info_table_header_bg);
            row.setMinimumHeight(MethodUtils.dp2px(26));
        }
        int[] ids = {R.id.txtBatchLevel, R.id.txtBatchSubsidyMoney, R.id.txtBatchDay, R.id.txtBatchMaterial};
        String[] values = {batch, money, time, material};
        for (int i = 0; i < ids.length; i++) {
            TextView cell = row.findViewById(ids[i]);
            cell.setText(values[i]);
            if (header) {
                cell.getPaint().setFakeBoldText(true);
            }
            if (!header && i == 1) {
                cell.getPaint().setFakeBoldText(true);
                cell.setTextColor(Color.parseColor("#222222"));
            }
        }
        container.addView(row);
    }

    /**
     * Stores the new state in isSampleInfoExpanded, then shows or hides the inner panel and
     * switches the toggle text and arrow to match.
     */
    void updateSampleInfoExpanded(boolean expanded) {
        isSampleInfoExpanded = expanded;
        View innerView = findViewById(R.id.layoutSampleInfoInner);
        TextView toggleTxt = findViewById(R.id.txtSampleInfoToggle);
        ImageView toggleArrow = findViewById(R.id.imgSampleInfoToggleArrow);
        innerView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (expanded) {
            toggleTxt.setText("收起");
            toggleArrow.setImageResource(R.drawable.icon_sample_info_arrow_collapse);
        } else {
            toggleTxt.setText("展开");
            toggleArrow.setImageResource(R.drawable.icon_sample_info_arrow_expand);
        }
    }

    /**
     * Does nothing for non-sample products. Otherwise it stores the choice, swaps the two buttons'
     * selected and unselected looks, shows the info panel only for the sample choice, and re-runs
     * setGoodsTypeUI and refreshBottomBtnUI because both read isShowSampleUI.
     */
    void updateSampleTabSelected(boolean sample) {
        if (!isSampleGoods()) {
            return;
        }
        isShowSampleUI = sample;
        TextView normalBuyView = findViewById(R.id.txtSampleNormalBuy);
        TextView sampleBuyView = findViewById(R.id.txtSampleSampleBuy);
        if (!sample) {
            normalBuyView.setBackgroundResource(R.drawable.bg_sample_tab_item_selected_6);
            normalBuyView.setTextColor(Color.parseColor("#ffffff"));
            sampleBuyView.setBackgroundResource(R.drawable.bg_sample_tab_item_unselected_6);
            sampleBuyView.setTextColor(Color.parseColor("#666666"));
        } else {
            normalBuyView.setBackgroundResource(R.drawable.bg_sample_tab_item_unselected_6);
            normalBuyView.setTextColor(Color.parseColor("#666666"));
            sampleBuyView.setBackgroundResource(R.drawable.bg_sample_tab_item_selected_6);
            sampleBuyView.setTextColor(Color.parseColor("#ffffff"));
        }
        findViewById(R.id.layoutSampleInfo).setVisibility(sample ? View.VISIBLE : View.GONE);
        setGoodsTypeUI();
        refreshBottomBtnUI();
    }

    /**
     * Sets the bottom buttons from the record. Add-to-cart hides when the record forbids the cart
     * or the buy button is disabled; the buy state is then set again, and for a selected sample
     * purchase a 立即购买 or 立即抢购 label becomes 上样购买 while other labels stay.
     */
    void refreshBottomBtnUI() {
        if (data == null) {
            return;
        }
        TextView txtBuy = findViewById(R.id.txtBuy);
        View txtAddCart = findViewById(R.id.txtAddCart);
        txtAddCart.setVisibility(data.isNotAddShoppingCart() ? View.GONE : View.VISIBLE);
        // Reads the enabled state left by the previous setGoToBuyBtnState call, such as the one in
        // loadData.
        if (!txtBuy.isEnabled()) {
            txtAddCart.setVisibility(View.GONE);
        }
        AppUtils.setGoToBuyBtnState(data, txtBuy, R.drawable.bg_txt_red, null, this);
        if (isShowSampleUI && isSampleGoods() && txtBuy.isEnabled()) {
            String txt = txtBuy.getText().toString();
            if ("立即购买".equals(txt) || "立即抢购".equals(txt)) {
                txtBuy.setText("上样购买");
            }
        }
    }

    /**
     * 设置商品类型的图标、文字信息
     */
    void setGoodsTypeUI() {
        // Chooses the badge colour, icon, price and price tip in one pass. Branch order decides
        // ties: product type 8 first, then IsImpower "1", then types 11, 12 and 13, hsp, advance,
        // pre-sale and finally spot sale; only the first match applies.
        TextView txtProPrice = findViewById(R.id.txtProPrice);
        TextView txtPriceTips = findViewById(R.id.txtPriceTips);
        TextView txtMinimumBuy = findViewById(R.id.txtMinimumBuy);
        TextView txtPriceMarket = findViewById(R.id.txtPriceMarket);//零售价
        View layoutGoodsType = findViewById(R.id.layoutGoodsType);
        ImageView imgGoodsType = findViewById(R.id.imgGoodsType);
        int drawId = 0;
        // Default price and ladder text, replaced below by the matched branch and by the matrix
        // and allowance rules.
        String price = String.valueOf(data.getProPrice1());
        String ladder = data.getMinimumBuy() + "台起订";
        String priceMarket = data.getPriceMarket();

        txtPriceMarket.setVisibility(View.VISIBLE);

        String colorBg = "#FE3035";//设置右上角背景颜色
        strGoodsType = "普通";
        String tips = "";
        if (data.getProType() == 8) {
            //专属频道
            strGoodsType = "专属频道";
            colorBg = "#863BF1";
            drawId = R.drawable.icon_gd_zs;
            price = String.valueOf(data.getExclusivePrice());
            txtPriceMarket.setVisibility(View.GONE);
            // Clearing the service labels on the record means loadNewActivityData later finds none
            // to show.
            data.setServiceLabels(null);
            tips = "专属价";
            colorBg = "#FE3035";
        } else if (!TextUtils.isEmpty(isImpower) && isImpower.equals("1")) {
            //授权专区
            strGoodsType = "授权专区";
            colorBg = "#863BF1";
            drawId = R.drawable.icon_gd_sq;
            // These record flags are cleared for IsImpower goods, so later readers of data see
            // them off.
            data.setReturnCoinLabelType(0);
            data.setActivityRule(false);
            // Keeps the default price when the authorised price is empty.
            price = TextUtils.isEmpty(data.getImpowerPrice()) ? price : data.getImpowerPrice();
            tips = "授权价";
        } else {
            if (data.getProType() == 11) {
                //认证专区
                drawId = R.drawable.icon_gd_rz;
                colorBg = "#FE3035";
                strGoodsType = "认证专区";
                price = data.getSpecialAreaPrice();
                tips = "首单价";
            } else if (data.getProType() == 12) {
                //大众专区
                drawId = R.drawable.icon_gd_dz;
                colorBg = "#FE3035";
                strGoodsType = "大众专区";
                price = data.getSpecialAreaPrice();
                tips = "专享价";
            } else if (data.getProType() == 13) {
                //新手专区
                drawId = R.drawable.icon_gd_new;
                colorBg = "#FE3035";
                strGoodsType = "新手专区";
                price = data.getSpecialAreaPrice();
                tips = "新手价";
            } else if (data.getIsHsp() == 1) {
                //慧闪批
                drawId = R.drawable.icon_gd_hsp;
                colorBg = "#F72311";
                strGoodsType = "慧闪批";
                price = data.getHspPrice();
                tips = "闪批价";
            } else if (data.getIsAdvance() == 1) {
                //抢购
                strGoodsType = "抢购";
                colorBg = "#FE3035";
            } else {
                if (data.getIsPreSale() == 1) {
                    //预售
                    strGoodsType = "预售";
                    colorBg = "#08B856";
                } else {
                    if (data.getProSaleType() == 1) {
                        //现货
                        strGoodsType = "现货";
                        colorBg = "#FF9100";
                    } else {
                        colorBg = "#FE3035";
                    }
                }
            }
        }

        // Without a new market price, the first matrix entry overrides the branch price: the
        // authorised matrix also supplies the ladder text, while the regular matrix keeps the
        // minimum-buy ladder. For example a type 11 product with a matrix list shows entry 0's
        // price instead of its special-area price.
        if (TextUtils.isEmpty(data.getPriceMarketNew()) || data.getPriceMarketNew().equals("0")) {
            if (!TextUtils.isEmpty(isImpower) && isImpower.equals("1") && data.getResGetShopImpowerProduceMatrixPrice() != null && data.getResGetShopImpowerProduceMatrixPrice().size() > 0) {
                price = data.getResGetShopImpowerProduceMatrixPrice().get(0).getPrice();
                ladder = data.getResGetShopImpowerProduceMatrixPrice().get(0).getLadder();
            } else if (data.getMatrixPriceList() != null && data.getMatrixPriceList().size() > 0) {
                price = data.getMatrixPriceList().get(0).getProPrice();
                ladder = data.getMinimumBuy() + "台起订";
            }
        }
        // An allowance price overrides every earlier price and tip.
        if (data.isAllowancePrice()) {
            price = String.valueOf(data.getAllowancePrice());
            tips = "到手价";
        }
        // A selected sample purchase swaps in the sample icon and red background whatever branch
        // matched.
        if (isShowSampleUI && isSampleGoods()) {
            drawId = R.drawable.icon_gd_sy;
            colorBg = "#FE3035";
        }
        if (!TextUtils.isEmpty(colorBg)) {
            layoutGoodsType.setBackgroundColor(Color.parseColor(colorBg));
        }
        if (drawId != 0) {
            imgGoodsType.setVisibility(View.VISIBLE);
            imgGoodsType.setImageResource(drawId);
        } else {
            imgGoodsType.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(tips)) {
            txtPriceTips.setVisibility(View.VISIBLE);
            txtPriceTips.setText(tips);
        } else {
            txtPriceTips.setVisibility(View.GONE);
        }

        // The final price goes through AppUtils.checkBlackPrice before it is formatted.
        AppUtils.setPriceTxt(txtProPrice, MethodUtils.formatNumberKeepZero(AppUtils.checkBlackPrice(context, data, price)), 14, 30);
        txtMinimumBuy.setText(ladder);
        txtPriceMarket.setText("零售价:￥" + priceMarket);
        // A non-zero new market price hides the retail line, and for hsp, type 11 and type 12
        // goods also the minimum-buy text.
        if (!TextUtils.isEmpty(data.getPriceMarketNew()) && !data.getPriceMarketNew().equals("0")) {
            txtPriceMarket.setVisibility(View.GONE);
            if (data.getIsHsp() == 1 || data.getProType() == 11 || data.getProType() == 12) {
                txtMinimumBuy.setVisibility(View.GONE);
            }
        }
        // Runs here and in setSalesTypeUI because the two icons are set at different times, one
        // from the detail response and one from the later info response.
        refreshGoodsTypeMiddleX();
    }

    /**
     * The separator between the type and sales-type icons shows only when both are visible.
     */
    void refreshGoodsTypeMiddleX() {
        ImageView imgGoodsType = findViewById(R.id.imgGoodsType);
        ImageView imgSalesType = findViewById(R.id.imgSalesType);
        ImageView imgX = findViewById(R.id.imgX);
        if (imgGoodsType.getVisibility() == View.VISIBLE && imgSalesType.getVisibility() == View.VISIBLE) {
            imgX.setVisibility(View.VISIBLE);
        } else {
            imgX.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the sales-type part of the badge from the info response. The click listener is cleared
     * first so an old rule dialog is not kept for a record that no longer needs one; the advance
     * and pre-sale branches set a new one.
     */
    void setSalesTypeUI(GoodsOtherInfoData goodsOtherInfoData) {
        View layoutGoodsType = findViewById(R.id.layoutGoodsType);
        ImageView imgSalesType = findViewById(R.id.imgSalesType);
        TextView txtSalesTypeBig = findViewById(R.id.txtSalesTypeBig);
        TextView txtSalesTypeSmall = findViewById(R.id.txtSalesTypeSmall);
        ImageView imgArrowSalesType = findViewById(R.id.imgArrowSalesType);
        layoutGoodsType.setOnClickListener(null);
        if (data.getProType() == 8) {
            //专属频道
            imgSalesType.setVisibility(View.GONE);
            txtSalesTypeBig.setVisibility(View.VISIBLE);
            txtSalesTypeSmall.setVisibility(View.VISIBLE);
            imgArrowSalesType.setVisibility(View.INVISIBLE);
            // Exclusive status 1 shows the validity end; any other status shows the expired text.
            if (data.getExclusiveStatus() == 1) {
                txtSalesTypeBig.setText("价格有效期");
                txtSalesTypeSmall.setText(data.getExclusiveEnd());
            } else {
                txtSalesTypeBig.setText("价格已失效");
                txtSalesTypeSmall.setText("暂无法购买, 请联系客户经理");
            }
        } else if (data.getIsAdvance() == 1) {
            //抢购
            imgSalesType.setVisibility(View.VISIBLE);
            txtSalesTypeBig.setVisibility(View.GONE);
            txtSalesTypeSmall.setVisibility(View.VISIBLE);
            imgArrowSalesType.setVisibility(View.VISIBLE);
            imgSalesType.setImageResource(R.drawable.icon_st_qg);
            txtSalesTypeSmall.setTextColor(Color.parseColor("#FFFFFF"));
            imgArrowSalesType.setImageResource(R.drawable.icon_a_white);
            // With a receiving time of 24 and 3 days it reads 24小时接单3天内发货, the two numeric parts
            // appended through the styled overload.
            new TextConcatenator(txtSalesTypeSmall, 12).append(goodsOtherInfoData.getOrderReceivingTime() + "小时", 12, true).append("接单").append(goodsOtherInfoData.getSendGoodsWithinDay() + "天", 12, true).append("内发货");

            layoutGoodsType.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    new GoodsRuleDialog(context).init("抢购规则", "发货时间", goodsOtherInfoData.getOrderReceivingTime() + "小时接单 > " + goodsOtherInfoData.getSendGoodsWithinDay() + "天内发货",
                            "1、订单支付成功后，商家将在页面公示时间内确认是否接单，接单后将在页面约定时间内发货。\n2、此商品需抢购，库存有限，可能存在库存不足，抢购失败的情况。\n3、抢购失败的订单，将于24小时内原路返还。");
                }
            });

        } else {
            if (data.getIsPreSale() == 1) {
                //预售
                imgSalesType.setVisibility(View.VISIBLE);
                txtSalesTypeBig.setVisibility(View.GONE);
                txtSalesTypeSmall.setVisibility(View.VISIBLE);
                imgArrowSalesType.setVisibility(View.VISIBLE);
                imgSalesType.setImageResource(R.drawable.icon_st_ys);
                txtSalesTypeSmall.setTextColor(Color.parseColor("#FFFFFF"));
                imgArrowSalesType.setImageResource(R.drawable.icon_a_white);
                // Same T-to-space parsing as the cart tip; the badge uses the year-month-day form
                // and the rule dialog the slashed form, both falling back to the raw server string
                // if parsing fails.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年/MM月/dd日");
                Date startTime = null;
                try {
                    startTime = sdf.parse(goodsOtherInfoData.getPreSaleSendGoodsTime().replaceAll("T", " "));
                } catch (ParseException e) {
                    LogUtils.show(e);
                }
                new TextConcatenator(txtSalesTypeSmall, 12).append("最晚发货").append(startTime != null ? sdf1.format(startTime) : goodsOtherInfoData.getPreSaleSendGoodsTime(), 12, true);
                String strPreSaleDate = startTime != null ? sdf2.format(startTime) : goodsOtherInfoData.getPreSaleSendGoodsTime();

                layoutGoodsType.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        new GoodsRuleDialog(context).init("预售规则", "最晚发货时间", strPreSaleDate,
                                "1、预售商品支付成功后，将会在下单页约定“最晚发货时间”前进行发货。\n2、预售商品货源均有保障。");
                    }
                });
            } else {
                if (data.getProSaleType() == 1) {
                    //现货
                    imgSalesType.setVisibility(View.VISIBLE);
                    txtSalesTypeBig.setVisibility(View.GONE);
                    txtSalesTypeSmall.setVisibility(View.VISIBLE);
                    imgArrowSalesType.setVisibility(View.INVISIBLE);
                    imgSalesType.setImageResource(R.drawable.icon_st_xh);
                    txtSalesTypeSmall.setTextColor(Color.parseColor("#FFFFFF"));

                    // Spot goods show the promised shipping hours from the detail record, not from
                    // the info response.
                    new TextConcatenator(txtSalesTypeSmall, 12).append("下单").append(data.getPromiseSendGoodsTime() + "小时", 12, true).append("内发货");
                }
            }
        }
        refreshGoodsTypeMiddleX();
    }

    /**
     * Hands the ladder-price views and the IsImpower flag to AppUtils.showLadderPrice, which fills
     * the matrix price section.
     */
    private void showLadderPrice() {
        AppUtils.showLadderPrice(data, isImpower, findViewById(R.id.layoutMatrixPrice), findViewById(R.id.mTvPrice1), findViewById(R.id.mTvCount1), findViewById(R.id.mTvPrice2), findViewById(R.id.mTvCount2), findViewById(R.id.mTvPrice3), findViewById(R.id.mTvCount3), 12, 20, true, findViewById(R.id.layoutPriceFirstGroup));
    }

    /**
     * Fetches sales-type and order-notice info for the given id; it returns early without a
     * record, since the callback compares the record's product type.
     */
    public void loadGoodsOtherInfo(String proId) {
        if (data == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("proId", proId);

        new HttpUtils(context, PersonalAccessor.GetSPUServices, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        GoodsOtherInfoData otherInfoData = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<GoodsOtherInfoData>() {
                        }.getType());
                        setSalesTypeUI(otherInfoData);
                        // The notice is shown only for non-empty content that is not the literal
                        // string null, and only for product types other than 8; tapping it opens
                        // the full text.
                        if (!TextUtils.isEmpty(otherInfoData.getInstructionsForOrder_Content()) && !otherInfoData.getInstructionsForOrder_Content().equals("null") && data.getProType() != 8) {
                            findViewById(R.id.layoutBuyNotice).setVisibility(View.VISIBLE);
                            ArrayList<String> arrayListTag = new ArrayList<>();
                            arrayListTag.add("下单须知");
                            UiUtils.setTxtMoreTagWithOpenGithub(((TextView) findViewById(R.id.txtBuyNotice)), otherInfoData.getInstructionsForOrder_Content(), arrayListTag);
                            findViewById(R.id.layoutBuyNotice).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    new GoodsTxtDialog(context).init("下单须知", otherInfoData.getInstructionsForOrder_Content());
                                }
                            });
                        } else {
                            findViewById(R.id.layoutBuyNotice).setVisibility(View.GONE);
                        }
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
     * Toggles the product's collection state: the request asks for the opposite of the current
     * flag, and only a success code with data true flips the local flag and the icons. Turning it
     * on also counts a 商品关注 click.
     */
    public void setGoodsFocus() {
        if (data == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("proId", data.getProId());
        map.put("price", data.getProPrice1());
        map.put("IsFollow", data.getIsFocusOn() != 1);

        new HttpUtils(context, PersonalAccessor.GoodsFocusOnEdit, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1") && jsonObject.optBoolean("data", false)) {
                        if (data.getIsFocusOn() == 1) {
                            data.setIsFocusOn(0);
                        } else {
                            data.setIsFocusOn(1);
                            clickOneCount("商品关注");
                        }
                        updateCollectionState();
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
     * Loads the description HTML into webView01, whose y position is the boundary the header tabs
     * use for tab 1.
     */
    public void loadGoodsDesc() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("CrowdId", crowdId);

        new HttpUtils(context, PersonalAccessor.GetGoodsDesc, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        MethodUtils.initWebViewFullWidth(webView01, jsonObject.optString("data", ""));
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
     * Loads after-sales HTML into webView02, whose position marks tab 2; a response without a data
     * object throws inside the try and leaves the view as it was.
     */
    public void loadGoodsAfterSales() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("CrowdId", crowdId);

        new HttpUtils(context, PersonalAccessor.GetGoodsAfterSales, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {

                        MethodUtils.initWebViewFullWidth(webView02, jsonObject.getJSONObject("data").optString("content", ""));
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
     * Fetches the full attribute list on each request and shows it in the reused attribute dialog
     * along with the standard and 69 codes.
     */
    public void loadGoodsAttr() {
        if (data == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("CrowdId", crowdId);

        new HttpUtils(context, PersonalAccessor.GetGoodsAttrList, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {

                        ArrayList<GoodsDetailAttrData> arrayList = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<ArrayList<GoodsDetailAttrData>>() {
                        }.getType());
                        if (goodsAttrDialog == null) {
                            goodsAttrDialog = new GoodsAttrDialog(context);
                        }
                        goodsAttrDialog.init(arrayList, data.getStandardCode(), data.getOuterSkuCode());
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
     * Fetches floating ads for this product and shows one, rotating through the list across visits
     * with a stored position.
     */
    private void loadLiveFloatAdData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("source", 1);
        params.put("appName", "");
        params.put("advertisingType", 21);
        params.put("proId", Integer.parseInt(proId));
        new HttpUtils(context, PersonalAccessor.APPGetAdvertisingManagementGT12, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        List<AdData> adDataList = new Gson().fromJson(jsonObject.getJSONObject("data").getString("advertising"), new TypeToken<ArrayList<AdData>>() {
                        }.getType());
                        if (adDataList == null || adDataList.size() == 0) {
                            return;
                        }
                        // The stored index is used while it is within the list, otherwise it wraps
                        // to 0, and the next index is saved. With three ads the stored values run
                        // 0, 1, 2, 3; at 3, 3 + 1 > 3 resets to 0, so ads show in order 0, 1, 2,
                        // 0. A shorter list on a later visit also wraps to 0.
                        int adPosition = SharedPreferencesUtils.getInt(context, "Ad_type21_position", 0);
                        adPosition = (adPosition + 1) > adDataList.size() ? 0 : adPosition;
                        SharedPreferencesUtils.putInt(context, "Ad_type21_position", adPosition + 1);
                        AdData adData = adDataList.get(adPosition);
                        String adUrl = adData.getImageUrl();
                        // An ad without an image is skipped, though the stored index has already
                        // advanced.
                        if (TextUtils.isEmpty(adUrl)) {
                            return;
                        }
                        String strAdTitle = adData.getAdTitle();
                        String strLinkToolCode = adData.getLinkTool();

                        new AppUtils().countAction(context, 63, new CountType63Data("慧买卖商详页浮窗广告", strAdTitle, "内部广告"));
                        // An existing window is dismissed so only one float is on screen.
                        if (liveFloatWindow != null) {
                            liveFloatWindow.dismiss();
                        }

                        liveFloatWindow = new LiveFloatWindow(context, adUrl);
                        liveFloatWindow.setOnContentClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Taps do nothing for an ad without a link code.
                                if (!TextUtils.isEmpty(strLinkToolCode)) {
                                    new AppUtils().countAction(context, 73, new CountType73Data("", strAdTitle, "慧买卖商详页浮窗广告", 41, "慧买卖商详页浮窗广告"));
                                    LinkUtils.getLinkTool(context, strLinkToolCode, "慧买卖商详页浮窗广告");
                                }
                            }
                        });
                        liveFloatWindow.show();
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
     * 获取店铺信息，之后加载关注状态
     */
    private void loadShopInfo() {
        // Needs data for the shop id and recommended goods. On success it stores shopInfoData,
        // fills the shop card and shows up to three recommended goods in a three-column grid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", data.getUserSN_S());
        new HttpUtils(context, PersonalAccessor.GetNewestSupplierScore, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("code", "").equals("1")) {
                    ShopInfoData shopInfoData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<ShopInfoData>() {
                    }.getType());
                    // Stored before loadShopFollow runs in the finally block, so the follow button
                    // can choose the gift variant.
                    GoodsDetailActivity.this.shopInfoData = shopInfoData;

                    ImageUtils.show(context, shopInfoData.getCompanyLogo(), ((ImageView) findViewById(R.id.imgLogo)));
                    ((TextView) findViewById(R.id.txtShopName)).setText(shopInfoData.getShopName()+shopInfoData.getShopAttrTypeName());

                    if (shopInfoData.getIsSelfSupport() == 1 && shopInfoData.getIsShowSelfSeller() == 1) {
                        findViewById(R.id.imgZY).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.imgZY).setVisibility(View.GONE);
                    }
                    if (shopInfoData.isIsHHD()) {
                        findViewById(R.id.imgHHD).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.imgHHD).setVisibility(View.GONE);
                    }
                    ((RatingBar) findViewById(R.id.ratingBar)).setRating((float) shopInfoData.getLevel());

                    RecyclerView recyclerViewShopGoods = findViewById(R.id.recyclerViewShopGoods);
                    recyclerViewShopGoods.setLayoutManager(new GridLayoutManager(context, 3));
                    ArrayList<GoodsDetailsData.ReCommendGoodsListBean> goodsList = new ArrayList<>();
                    // More than three recommendations are cut to the first three; three or fewer
                    // are passed as the record's own list.
                    if (data.getReCommendGoodsList().size() > 3) {
                        goodsList.add(data.getReCommendGoodsList().get(0));
                        goodsList.add(data.getReCommendGoodsList().get(1));
                        goodsList.add(data.getReCommendGoodsList().get(2));
                    } else {
                        goodsList = data.getReCommendGoodsList();
                    }
                    GoodsDetailShopGoodsAdapter goodsDetailShopGoodsAdapter = new GoodsDetailShopGoodsAdapter(context, goodsList, data.getUserSN_S());
                    recyclerViewShopGoods.setAdapter(goodsDetailShopGoodsAdapter);
                }
            } catch (Exception e) {
                LogUtils.show(e.toString());
            } finally {
                // Runs whatever the outcome, so the follow button is refreshed even when the shop
                // info fails.
                loadShopFollow();
            }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 0);
    }

    /**
     * Resets the countdown views and window, then shows the countdown block only for hsp goods
     * inside their hsp time, except product type 8. Start and end come from the advance, pre-sale
     * and hsp fields in that order, later assignments replacing earlier ones.
     */
    private void initCountDown() {
        TextView txtActivityState = findViewById(R.id.txtActivityState);
        TimerViewWithDays timerView = findViewById(R.id.timerView);
        TextView txtActivityOver = findViewById(R.id.txtActivityOver);
        findViewById(R.id.layoutCountdown).setVisibility(View.GONE);
        txtActivityState.setVisibility(View.GONE);
        timerView.setVisibility(View.GONE);
        txtActivityOver.setVisibility(View.GONE);
        countDownStart = "";
        countDownEnd = "";
        if (data.getIsHsp() == 1 && data.getIsHspTime() == 1) {
            findViewById(R.id.layoutCountdown).setVisibility(View.VISIBLE);

            if (data.getProType() == 8) {
                //专属频道商品不显示倒计时
                return;
            }

            if (data.getIsAdvanceTime() == 1) {
                countDownStart = data.getDepositStartTime();
                countDownEnd = data.getDepositEndTime();
            }

            if (data.getIsPreSaleTime() == 1) {
                // Pre-sale uses a fixed past start so only the end matters.
                countDownStart = "2021-01-01T00:00:00";
                countDownEnd = data.getPreSaleEndTime();
            }

            if (data.getIsHsp() == 1 && data.getIsHspTime() == 1) {
                countDownStart = data.getHspStartTime();
                countDownEnd = data.getHspEndTime();
            }

            boolean isEndBuy = false;

            // Goods flagged for advance, hsp or pre-sale but outside their window count as ended,
            // as do type 11 or 12 goods whose special-area status is not 5.
            if ((data.getIsAdvance() == 1 && data.getIsAdvanceTime() == 0) ||
                    (data.getIsHsp() == 1 && data.getIsHspTime() == 0) ||
                    (data.getIsPreSale() == 1 && data.getIsPreSaleTime() == 0)
            ) {
                //活动不在有效时间内
                isEndBuy = true;
            }

            //认证专区、大众专区状态不为5时视为活动结束
            if ((data.getProType() == 11 || data.getProType() == 12) && data.getSpecialAreaStatus() != 5) {
                isEndBuy = true;
            }

            if (isEndBuy) {
                txtActivityOver.setVisibility(View.VISIBLE);
                txtActivityOver.setText("活动已结束暂无法购买哦");
            }

            // Without both times there is nothing to count, though the ended text may already be
            // showing.
            if (TextUtils.isEmpty(countDownStart) || TextUtils.isEmpty(countDownEnd)) {
                return;
            }

            if (timerView != null) {
                timerView.stopRun();
            }

            // Three states from TimesUtils.isBegin: started and not ended counts down to the end,
            // not started counts down to the start, and anything else shows the ended text.
            if (TimesUtils.isBegin(countDownStart) && !TimesUtils.isBegin(countDownEnd)) {
                txtActivityState.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                txtActivityState.setText("活动倒计时 ");
                timerView.setTimes(TimesUtils.countDownWithDays(countDownEnd));
                timerView.beginRun();
            } else if (!TimesUtils.isBegin(countDownStart)) {
                txtActivityState.setVisibility(View.VISIBLE);
                timerView.setVisibility(View.VISIBLE);
                txtActivityState.setText("活动距开始 ");
                timerView.setTimes(TimesUtils.countDownWithDays(countDownStart));
                timerView.beginRun();
            } else {
                txtActivityOver.setVisibility(View.VISIBLE);
            }

            //倒计时结束后刷新页面
            timerView.setOnStopListener(new TimerViewWithDays.OnStopListener() {
                @Override
                public void stop() {
                    LogUtils.show("倒计时结束");
                    // Two seconds after the timer stops, the page refreshes so the new activity
                    // state is fetched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            smartRefreshLayout.autoRefresh();
                        }
                    }, 2000);
                }
            });
        }
    }

    /**
     * Fetches the control-area remark by key and makes the control-area section open it in a
     * dialog.
     */
    private void loadControlAreaWithDialog() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("siteType", 2);
        map.put("sName", "ControlAreaRemark");

        new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String strContext = jsonObject.getJSONObject("data").optString("tValue", "");
                        findViewById(R.id.layoutControlArea).setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                new AppUtils().showDialogTitleAndContent(context, null, "控区说明", strContext);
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

    /**
     * Sends a count type 10 click record with the given label; does nothing before the first
     * successful load.
     */
    public void clickOneCount(String strType) {
        if(countType10Data != null){
            countType10Data.setType(strType);
            new AppUtils().countAction(context, 10, countType10Data);
        }
    }

    /**
     * Runs the enterprise-area check first and fetches the share price data only from its
     * callback, then opens the share panel; a failure code shows the server message as a toast.
     * The proId parameter and the inner data variable shadow the fields of the same name.
     */
    private void loadHxdGoodsPriceData(int proId) {
        AppUtils.checkEnterpriseAreaInfo(context, proId, null, new AppUtils.EnterpriseAreaCallBack() {
            @Override
            public void callBack() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("proId", proId);
                map.put("areaCode", UserUtil.getUserAreaCode(context));

                new HttpUtils(context, PersonalAccessor.RGetHXDGoodsPriceData, "正在读取数据", new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.optString("code", "").equals("1")) {
                                HxdShareGoodsData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdShareGoodsData>() {
                                }.getType());
                                AppUtils.showHxdGoodsShare(context, data, "慧买卖-商品详情页");
                            } else {
                                UiUtils.toast(context, jsonObject.optString("showMsg"));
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

    //加载活动数据
    private void loadNewActivityData(boolean isShowDialog) {
        // Fetches the activity tags, service labels and promotions; with isShowDialog the request
        // uses the CANCELABLE_FALSE option and the activity dialog opens after binding.
        HashMap<String, Object> map = new HashMap<>();
        map.put("AreaCode", UserUtil.getUserAreaCode(context));
        map.put("ProId", proId);
        map.put("ProType", goodsType);
        map.put("HspId", hspId);
        map.put("CrowdId", crowdId);
        map.put("TaocanId", taocanId);
        map.put("SpecialAreaId", specialAreaId);
        map.put("IsImpower", isImpower);
        // RId and CId come from the allowance info when it is present and are sent only when
        // non-null.
        Integer RId = null;
        Integer CId = null;
        if (data != null && data.getAllowancePriceInfo() != null && data.getAllowancePriceInfo().getInfos() != null) {
            RId = data.getAllowancePriceInfo().getInfos().getRId();
            CId = data.getAllowancePriceInfo().getInfos().getCId();
        }
        if (RId != null && !TextUtils.isEmpty(String.valueOf(RId))) {
            map.put("RId", RId);
        }
        if (CId != null && !TextUtils.isEmpty(String.valueOf(CId))) {
            map.put("CId", CId);
        }
        new HttpUtils(context, PersonalAccessor.GetDetailsActivityInfo, isShowDialog ? HttpUtils.CANCELABLE_FALSE : null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                String strLabel = "";
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // This local data holds the activity response; the product record is
                        // reached through GoodsDetailActivity.this.data.
                        GoodsDetailActivityData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<GoodsDetailActivityData>() {
                        }.getType());
                        if (data.getTags() != null && data.getTags().size() > 0) {
                            findViewById(R.id.horizontalScrollViewTags).setVisibility(View.VISIBLE);
                            GoodsDeatailTagUtils.loadItemToLayout((LinearLayout) findViewById(R.id.layoutTagRoot), data.getTags());
                        } else {
                            findViewById(R.id.horizontalScrollViewTags).setVisibility(View.GONE);
                        }

                        // The service section appears when the installation rebate applies or the
                        // record has service labels, which setGoodsTypeUI clears for product type
                        // 8.
                        boolean isShowInstallation = data.getInstallationRebate() != null && data.getInstallationRebate().isIsNewspaperLoading();
                        boolean isShowServer = GoodsDetailActivity.this.data.getServiceLabels() != null && GoodsDetailActivity.this.data.getServiceLabels().size() > 0;
                        findViewById(R.id.txtInstallation).setVisibility(isShowInstallation ? View.VISIBLE : View.GONE);
                        if (isShowServer) {
                            // The text lists at most the first three label titles, but PSIds keeps
                            // every id for the dialog; five labels give three titles and a
                            // five-element array.
                            StringBuffer stringBuffer = new StringBuffer();
                            int[] PSIds = new int[GoodsDetailActivity.this.data.getServiceLabels().size()];
                            for (int i = 0; i < GoodsDetailActivity.this.data.getServiceLabels().size(); i++) {
                                if (i < 3) {
                                    stringBuffer.append(GoodsDetailActivity.this.data.getServiceLabels().get(i).getTitle() + "  ");
                                }
                                PSIds[i] = GoodsDetailActivity.this.data.getServiceLabels().get(i).getPSId();
                            }
                            ((TextView) findViewById(R.id.txtHMY)).setText(stringBuffer);
                            findViewById(R.id.layoutService).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    clickOneCount("慧满意");
                                    new GoodsHMYDialogV2(context).init(PSIds, isShowInstallation ? data.getInstallationRebate().getRuleDetail() : null);
                                }
                            });
                        }
                        findViewById(R.id.layoutService).setVisibility((isShowInstallation || isShowServer) ? View.VISIBLE : View.GONE);


                        // Tag order: return cash, coupon, full reduction, return coin, send
                        // coupon, installation rebate, full gift, follow gift, signing policy.
                        ArrayList<String> arrayListTags = new ArrayList<>();

                        if (data.getReturnCashInfo() != null && data.getReturnCashInfo().isIsShowActivityLabel()) {
                            strLabel = data.getReturnCashInfo().getActivityLabelDesc();
                            arrayListTags.add(strLabel);
                        }
                        if (!TextUtils.isEmpty(data.getReceiveCouponStr())) {
                            arrayListTags.add(data.getReceiveCouponStr());
                        }
                        if (!TextUtils.isEmpty(data.getActivityManjianStr())) {
                            arrayListTags.add(data.getActivityManjianStr());
                        }
                        if (data.getReturnCoinInfo() != null && data.getReturnCoinInfo().isIsShowActivityLabel()) {
                            arrayListTags.add(data.getReturnCoinInfo().getRemark1());
                        }
                        if (data.getSendCouponInfo() != null && data.getSendCouponInfo().isIsShowActivityLabel()) {
                            arrayListTags.add(data.getSendCouponInfo().getRemark1());
                        }

                        if (data.getInstallationRebate() != null && data.getInstallationRebate().isIsNewspaperLoading() && data.getInstallationRebate().getReturnCoin() > 0) {
                            arrayListTags.add("安装返利");
                        }

                        if (data.getFullGiftActivityInfos() != null && data.getFullGiftActivityInfos().size() > 0) {
                            //有赠品活动
                            arrayListTags.add("满赠" + " | " + "送" + data.getFullGiftActivityInfos().get(0).getGiftName());
                        }
                        //关注有礼标签
                        if (data.getFollowReturnModel() != null && data.getFollowReturnModel().getCouponModels().size() > 0) {
                            arrayListTags.add("关注有礼");
                        }
                        //签约政策标签
                        if (data.getSigningPolicyInfos() != null && data.getSigningPolicyInfos().size() > 0) {
                            arrayListTags.add("签约政策");
                        }

                        if (arrayListTags != null && arrayListTags.size() > 0) {
                            findViewById(R.id.layoutActivity).setVisibility(View.VISIBLE);
                            ChipGroup layoutActivity = findViewById(R.id.chipGroupActivity);
                            layoutActivity.removeAllViews();
                            for (String item : arrayListTags) {
                                // A tag whose text equals the return-cash label gets the cash
                                // layout; matching is by text alone.
                                int layoutId = item.equals(strLabel) ? R.layout.item_gd_ac_4_cash : R.layout.item_gd_ac_4;
                                View itemView = UiUtils.getView(context, layoutId);
                                ((TextView) itemView.findViewById(R.id.txt)).setText(item);
                                layoutActivity.addView(itemView);
                            }
                            // The dialog opens only when there is at least one tag, since it sits
                            // inside this check.
                            if (isShowDialog) {
                                new GoodsActivityDialog(context).init(data, GoodsDetailActivity.this.data,2);
                            }
                        }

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
     * 更新收藏状态
     */

    void updateCollectionState() {
        // Sets both collection icons, in the top bar and the floating bar, from the record's focus
        // flag.
        if (data == null) {
            return;
        }
        if (data.getIsFocusOn() == 1) {
            ((ImageView) findViewById(R.id.imgTopCollection01)).setImageResource(R.drawable.icon_top_new_collection_on);
            ((ImageView) findViewById(R.id.imgTopCollection02)).setImageResource(R.drawable.icon_new_collection_on);
        } else {
            ((ImageView) findViewById(R.id.imgTopCollection01)).setImageResource(R.drawable.icon_top_new_collection_off);
            ((ImageView) findViewById(R.id.imgTopCollection02)).setImageResource(R.drawable.icon_new_collection_off);
        }
    }

    /**
     * Fetches the first bundle activity for this product and fills a two-item preview that opens
     * the bundle page.
     */
    private void loadBundlePurchaseData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        map.put("proType", goodsType);
        map.put("proId", proId);
        map.put("isImpower", isImpower);

        new HttpUtils(context, PersonalAccessor.GetFirstActivityByProId, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        GoodsDetailBundlePurchaseData data = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<GoodsDetailBundlePurchaseData>() {
                        }.getType());
                        // The section shows only for an activity id above 0 with at least two combo
                        // goods, and fills in the first two.
                        if (data.getActivityId() > 0 && data.getComGoods() != null && data.getComGoods().size() > 1) {
                            findViewById(R.id.layoutBundlePurchase).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtBPDiscountMoney)).setText(MethodUtils.formatNumber(data.getDiscountMoney()));

                            ImageUtils.show(context, data.getComGoods().get(0).getImage(), ((ImageView) findViewById(R.id.imgBP01)));
                            ((TextView) findViewById(R.id.txtBPName01)).setText(data.getComGoods().get(0).getProName());
                            AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtBPPrice01)), MethodUtils.formatNumberKeepZero(data.getComGoods().get(0).getProPrice()), 12, 14);

                            ImageUtils.show(context, data.getComGoods().get(1).getImage(), ((ImageView) findViewById(R.id.imgBP02)));
                            ((TextView) findViewById(R.id.txtBPName02)).setText(data.getComGoods().get(1).getProName());
                            AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtBPPrice02)), MethodUtils.formatNumberKeepZero(data.getComGoods().get(1).getProPrice()), 12, 14);

                            findViewById(R.id.layoutBundlePurchase).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    startActivity(new Intent(context, BundlePurchaseActivity.class).putExtra("proId", proId));
                                }
                            });
                        } else {
                            findViewById(R.id.layoutBundlePurchase).setVisibility(View.GONE);
                        }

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
     * Shows the floating share badge for share types 1 to 3, each with its own background and
     * commission field; a commission of 0 or less leaves the badge with empty text. Type 0 hides
     * it, and any non-zero type gets the share click handler.
     */
    void initFloatShare() {
        switch (data.getHxdShareType()) {
            case 0:
                findViewById(R.id.layoutFloatShare).setVisibility(View.GONE);
                break;
            case 1:
                //供应商分佣
                findViewById(R.id.layoutFloatShare).setVisibility(View.VISIBLE);
                ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/goodsDetail/shareEarn_normal.png", ((ImageView) findViewById(R.id.imgFloatShareBg)));
                ((TextView) findViewById(R.id.txtFloatShare)).setText("￥" + MethodUtils.formatNumber(data.getHxdCommission()));
                // The type 1 commission is a string and is parsed as a double for this comparison.
                if (Double.parseDouble(data.getHxdCommission()) <= 0) {
                    //没有分佣
                    ((TextView) findViewById(R.id.txtFloatShare)).setText("");
                }
                break;
            case 2:
                //政府补贴
                findViewById(R.id.layoutFloatShare).setVisibility(View.VISIBLE);
                ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/goodsDetail/shareEarn_guobu.png", ((ImageView) findViewById(R.id.imgFloatShareBg)));
                ((TextView) findViewById(R.id.txtFloatShare)).setText("￥" + MethodUtils.formatNumber(data.getYjhxShareCommission()));
                if (data.getYjhxShareCommission() <= 0) {
                    //没有分佣
                    ((TextView) findViewById(R.id.txtFloatShare)).setText("");
                }
                break;
            case 3:
                findViewById(R.id.layoutFloatShare).setVisibility(View.VISIBLE);
                ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmMp/images/goodsDetail/shareEarn_changeBu.png", ((ImageView) findViewById(R.id.imgFloatShareBg)));
                ((TextView) findViewById(R.id.txtFloatShare)).setText("￥" + MethodUtils.formatNumber(data.getCbCommission()));
                if (data.getCbCommission() <= 0) {
                    //没有分佣
                    ((TextView) findViewById(R.id.txtFloatShare)).setText("");
                }
                break;
        }
        if (data.getHxdShareType() != 0) {
            setShareCommissionClick(findViewById(R.id.layoutFloatShare));
        }
    }

    /**
     * Attaches the share handler to either the subsidy card or the floating badge, with the view
     * id choosing the analytics label; goods the user has taken down get a notice instead of
     * sharing.
     */
    void setShareCommissionClick(View view) {
        if (view == null || data == null) {
            return;
        }
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (view.getId() == R.id.layoutGoToXCX) {
                    clickOneCount("政府补贴卡片");
                } else {
                    clickOneCount("慧小店浮窗分享");
                }
                if (data.isUndercarriage()) {
                    new AppUtils().showDialogTitleAndContent(context, null, "温馨提示", "当前商品您已下架，暂不支持分享", "确定", true);
                    return;
                }

                // Types 1 and 3 share via the hxd product id; type 2 needs the signed contract and
                // otherwise offers to open the shop setup, setting the isFristShowYJHX flag first.
                switch (data.getHxdShareType()) {
                    case 1:
                    case 3:
                        //供应商分佣
                        loadHxdGoodsPriceData(data.getHxdProId());
                        break;
                    case 2:
                        if (AppUtils.getUserData(context).isAgreeSignYjhxContract()) {
                            loadHxdGoodsPriceData(data.getYjhxProId());
                        } else {
                            new AppUtils().showDialogYesAndNo(context, "您还未开通慧小店功能，花5秒钟立即开通吧！", "取消", "前往开通", new AppUtils.DialogCallBack() {
                                @Override
                                public void callBack() {
                                    SharedPreferencesUtils.putBoolean(context, "isFristShowYJHX", true);
                                    startActivity(new Intent(context, HxdIndexActivity.class));
                                }
                            });
                        }
                        break;
                }
            }
        });
    }

    /**
     * The video and image tabs show only when the product has a video, because only then is page 0
     * the video and page 1 the first image, as built in loadData.
     */
    void initBannerTab() {
        if (TextUtils.isEmpty(data.getProVideo()) || banner == null) {
            findViewById(R.id.layoutBannerTab).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.layoutBannerTab).setVisibility(View.VISIBLE);
        findViewById(R.id.txtBannerTab01).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectBannerTabUi(0);
                banner.setCurrentItem(0, false);
            }
        });
        findViewById(R.id.txtBannerTab02).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectBannerTabUi(1);
                // Jumps to page 1 only when at least one image exists.
                if (data.getProImage() != null && data.getProImage().size() > 0) {
                    banner.setCurrentItem(1, false);
                }
            }
        });

        selectBannerTabUi(0);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectBannerTabUi(0);
                } else {
                    selectBannerTabUi(1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Clears both tab backgrounds, then marks the chosen one.
     */
    void selectBannerTabUi(int index) {
        findViewById(R.id.txtBannerTab01).setBackgroundResource(R.drawable.transparent);
        findViewById(R.id.txtBannerTab02).setBackgroundResource(R.drawable.transparent);

        switch (index) {
            case 0:
                findViewById(R.id.txtBannerTab01).setBackgroundResource(R.drawable.bg_gdjjn3);
                break;
            case 1:
                findViewById(R.id.txtBannerTab02).setBackgroundResource(R.drawable.bg_gdjjn3);
                break;
        }
    }

    /**
     * Builds 政府补贴￥ plus the amount, optionally followed by + 平台补贴￥ and its amount, with only the
     * amounts set in the given dp size. For zfPrice 300, indexOf finds it at 5 in 政府补贴￥300, so the
     * span covers 5 to 8.
     */
    void setSubsidyInfo(TextView txtSubsidyTxt, String zfPrice, String ptPrice, int fontSize, boolean isShowPt) {
        if (txtSubsidyTxt == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();

        String spanTxt1 = "政府补贴￥" + zfPrice;
        SpannableString span1 = new SpannableString(spanTxt1);
        int start1 = spanTxt1.indexOf(zfPrice);
        int end1 = start1 + zfPrice.length();
        span1.setSpan(new AbsoluteSizeSpan(fontSize, true), start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(span1);

        if (isShowPt) {
            builder.append(" + ");
            String spanTxt2 = "平台补贴￥" + ptPrice;
            SpannableString span2 = new SpannableString(spanTxt2);
            int start2 = spanTxt2.indexOf(ptPrice);
            int end2 = start2 + ptPrice.length();
            span2.setSpan(new AbsoluteSizeSpan(fontSize, true), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(span2);
        }
        txtSubsidyTxt.setText(builder);
    }

    /**
     * Sends the follow request for this shop; a success with data true posts update_shop_follow,
     * whose handler in onCreate reloads the shop card. The call site in onClick passes true.
     */
    private void loadShopFollowEdit(boolean isFollow) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(this));
        map.put("userSN_S", data.getUserSN_S());
        map.put("isFollow", isFollow);
        new HttpUtils(context, PersonalAccessor.SupplierShopFollowEdit, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        if (jsonObject.optBoolean("data", false)) {
                            EventBusUtils.post("update_shop_follow");
                        }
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
     * Fetches whether the user follows the shop and shows one of three buttons: the enter-shop
     * button when followed, otherwise the gift or plain follow button depending on shopInfoData.
     */
    private void loadShopFollow() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", data.getUserSN_S());
        new HttpUtils(context, PersonalAccessor.GetSupplierShopIsFollow, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.optString("code", "").equals("1")) {
                        boolean isFollow = jsonObject.getJSONObject("data").optBoolean("isFollow", false);
                        findViewById(R.id.imgShopFollowOff).setVisibility(View.GONE);
                        findViewById(R.id.imgShopFollowOffGift).setVisibility(View.GONE);
                        findViewById(R.id.imgShopSeeSee).setVisibility(View.GONE);
                        if (isFollow) {
                            findViewById(R.id.imgShopSeeSee).setVisibility(View.VISIBLE);
                        } else {
                            //判断关注有礼
                            if(shopInfoData != null&& shopInfoData.isShowFollowGift()){
                                findViewById(R.id.imgShopFollowOffGift).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.imgShopFollowOff).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 0);
    }


}
