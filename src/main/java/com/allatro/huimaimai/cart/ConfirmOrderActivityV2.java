/*
 * Drives an order confirmation screen: it sends the goods being bought to a preview endpoint,
 * shows the shop, goods, address, coupon, discount and final price from the reply, and then
 * submits the order. The goods come from one of three intent sources: a cart list, a bundle list,
 * or a single product built from extras. The order creation request picks its goods by the same
 * precedence. An address change, a coupon choice, an arrived coupon and a partial removal of
 * failed goods each reload through loadData(false), which rebuilds every price view and queries
 * the coin balance again. Submitting runs a chain of network calls: an account status check, a
 * sale-mode check of every goods entry, then order creation and a jump to the payment screen.
 * isAllowSubmit blocks a second chain from starting while one runs, and a main-thread Handler
 * polls whether an auto-received coupon has arrived.
 */
package com.allatro.huimaimai.cart;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.PreviewGoodsListAdapter;
import com.allatro.huimaimai.cart.model.PreviewData;
import com.allatro.huimaimai.cart.view.WaitCouponDialog;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.BundlePurchaseComData;
import com.allatro.huimaimai.model.CountType1Data;
import com.allatro.huimaimai.model.HuiBiPreviewData;
import com.allatro.huimaimai.model.ProInfoCartData;
import com.allatro.huimaimai.model.ProInfoGoodsData;
import com.allatro.huimaimai.model.VerifyGoodsBackData;
import com.allatro.huimaimai.model.VerifyGoodsData;
import com.allatro.huimaimai.payment.PayChoosePayWayActivity;
import com.allatro.huimaimai.personal.PersonalAddressEditActivity;
import com.allatro.huimaimai.personal.PersonalAddressListActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.model.AddressListBean;
import com.allatro.huimaimai.shopping.model.PastDueBean;
import com.allatro.huimaimai.shopping.view.PastDueDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.StickyScrollView;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.view.LoadingDialog;
import com.allatro.huimaimai.view.PreviewCouponDialog;
import com.allatro.huimaimai.view.PreviewHuiBiDialog;
import com.allatro.huimaimai.view.PreviewHuiBiTipsDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 确认订单
 */
public class ConfirmOrderActivityV2 extends BaseActivity implements View.OnClickListener {

    Context context = this;
    private LinearLayout mBack;
    private TextView tvTitle;
    private DataStatusView mDataStatusView;
    private LoadingDialog mLoading;

    private Button txtGoToPay;//去提交，去下单，付款

    TextView txtAddressTitle,//所在区域
            txtAddressBottom;//地址：详细地址
    private TextView mTvName,//姓名
            mTvAddress,//详细地址
            mTvDiscount,//优惠费用
            txtUseCouponMoney,//使用优惠券金额
            txtFinalPrice,//实际付款
            mTvTotalPrice;//合计费用
    TextView
            txtBottomFinalPrice;//底部实际付款
    private EditText mEdMsg;//买家留言
    View viewDefaultYes,//默认地址
            viewDefaultNo,//非默认地址
            txtNoCoupon,//无可用优惠券
            imgCouponArrow;//优惠券箭头
    private View mAddressLayout;//地址布局
    View layoutCoupon;
    StickyScrollView scrollView;
    RecyclerView recyclerView;
    View imgCouponTips;

    /**
     * Becomes 2 for good once the coupon dialog callback fires, so every later preview and the
     * order creation send the user's crrIds instead of letting the server choose again.
     */
    int isReCoupon = 1;//1-自动选中优惠券，2-使用用户选择的crrIds
    int proType;//商品类型
    int proSaleType;//销售模式
    int buyCount;//购买数量
    /**
     * When neither goods list is passed, proId must hold a decimal integer string, because
     * getProInfoGoodsData parses it with Integer.valueOf.
     */
    String proId,//商品id
            shopSn,//店铺编号
            hspId,//抽奖活动hspId
            isImpower;//是否授权
    int activityType = 1;//活动类型
    PreviewGoodsListAdapter adapter;
    /**
     * Channel tag from the intent; it is sent as channelSource when the order is created, attached
     * to the submit analytics event and passed on to the payment screen.
     */
    String source;

    /**
     * Reads every purchase parameter from the intent before binding views, because loadData at the
     * end builds its request from these fields; buyCount, proType, proSaleType and activityType
     * default to 1, and sampleActivityId defaults to 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_order_view_v2);

        MethodUtils.setStatusBarBgColor(this, "#ffffff");//白色
        MethodUtils.setStatusBarTxtColor(this, true);

        Intent it = getIntent();
        if (it != null) {
            arrayProInfoCartData = (ArrayList<ProInfoCartData>) it.getSerializableExtra("arrayProInfoCartData");
            arrayBundlePurchaseGoods = (ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO>) it.getSerializableExtra("arrayBundlePurchaseGoods");
            proId = it.getStringExtra("proId");
            buyCount = it.getIntExtra("buyCount", 1);
            proType = it.getIntExtra("proType", 1);
            proSaleType = it.getIntExtra("proSaleType", 1);
            shopSn = it.getStringExtra("shopSn");
            hspId = it.getStringExtra("hspId");
            activityType = it.getIntExtra("activityType", 1);
            isImpower = it.getStringExtra("isImpower");
            isAdvance = it.getBooleanExtra("isAdvance", false);
            isCombo = it.getBooleanExtra("isCombo", false);
            countType1Data = (CountType1Data) it.getSerializableExtra("countType1Data");
            source = it.getStringExtra("source");
            autoReceivedCouponCrrid = it.getStringExtra("autoReceivedCouponCrrid");
            sampleActivityId = it.getIntExtra("sampleActivityId", 0);
        }

        tvTitle = findViewById(R.id.tv_header_title);
        tvTitle.setText("确认订单");
        mBack = findViewById(R.id.ll_header_back);
        mLoading = new LoadingDialog(this);
        txtGoToPay = findViewById(R.id.txtGoToPay);
        mDataStatusView = findViewById(R.id.data_status);
        mAddressLayout = findViewById(R.id.rl_confirm_order_address);
        mTvTotalPrice = findViewById(R.id.tv_total_price);
        txtFinalPrice = findViewById(R.id.txtFinalPrice);
        mTvDiscount = findViewById(R.id.tv_all_discount);
        mTvAddress = findViewById(R.id.order_address_moren_content);
        mTvName = findViewById(R.id.order_name);
        mEdMsg = findViewById(R.id.tv_order_msg);
        txtUseCouponMoney = findViewById(R.id.txtUseCouponMoney);
        layoutCoupon = findViewById(R.id.layoutCoupon);
        imgCouponTips = findViewById(R.id.imgCouponTips);
        txtNoCoupon = findViewById(R.id.txtNoCoupon);
        imgCouponArrow = findViewById(R.id.imgCouponArrow);
        txtBottomFinalPrice = findViewById(R.id.txtBottomFinalPrice);
        viewDefaultYes = findViewById(R.id.viewDefaultYes);
        viewDefaultNo = findViewById(R.id.viewDefaultNo);
        txtAddressTitle = findViewById(R.id.txtAddressTitle);
        txtAddressBottom = findViewById(R.id.txtAddressBottom);
        scrollView = findViewById(R.id.scrollView);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty and is filled from the preview's shop details on each
        // successful load.
        adapter = new PreviewGoodsListAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);

        // Both tips icons start hidden; loadData and loadHuiBiData show them again when the
        // preview allows it.
        findViewById(R.id.imgCouponTips).setVisibility(View.GONE);//优惠券tips
        findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.GONE);//最高使用量，使用tips

        mBack.setOnClickListener(this);
        mDataStatusView.setOnClickListener(this);
        mAddressLayout.setOnClickListener(this);

        // Only this first load passes true, which lets the server's first address fill the address
        // block; later reloads pass false so a chosen address is kept.
        loadData(true);

        // Reports a count action with code 8, only when the caller supplied countType1Data.
        if (countType1Data != null) {
            new AppUtils().countAction(context, 8, countType1Data);
        }
    }

    /**
     * EventBus subscriber delivered on the main thread; it accepts any object but reacts only to
     * an AddressListBean (a chosen address) and the string DEL_ALL_FAILURE_GOODS, ignoring
     * everything else.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (event instanceof AddressListBean) {
            callBackAddress((AddressListBean) event);
        }

        if (event instanceof String) {
            if (String.valueOf(event).equals("DEL_ALL_FAILURE_GOODS")) {//删除失效商品
                delAllFailureGoods();
            }
        }
    }

    /**
     * Rebuilds the selection count, the crrIds string and the coupon total from
     * couponListBeanList, counting entries whose isSelected is "1"; for example, selected coupons
     * with CRR ids 11 and 12 and discounts 5 and 3 give count 2, crrIds "11,12," with a trailing
     * comma, and total 8.0.
     */
    void updateCouponInfo() {
        couponSelectNum = 0;
        crrIds = "";
        totalCouponMoney = 0;
        for (PreviewData.CouponListBean c : couponListBeanList) {
            if (c.getIsSelected().equals("1")) {
                couponSelectNum++;
                crrIds += c.getCRRId() + ",";
                totalCouponMoney = Double.parseDouble(MethodUtils.math(totalCouponMoney, "+", c.getDiscount()));
            }
        }
    }

    /**
     * Requests an order preview and redraws the screen from it; isUseSysReturnAddress decides
     * whether the first address in the reply replaces the shown address. With no network it shows
     * the error view, and tapping that view calls this method again.
     */
    private void loadData(boolean isUseSysReturnAddress) {

        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getString(R.string.net_error));
            mDataStatusView.setVisibility(View.VISIBLE);
            mDataStatusView.setStatus(DataStatusView.Status.ERROR);
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // Precedence is cart list, then bundle list, then a single product built from extras;
        // commitOrder repeats the same precedence so the preview and the created order cover the
        // same goods.
        if (arrayProInfoCartData != null) {//购物车过来的
            map.put("proInfo", arrayProInfoCartData);
            LogUtils.show("这是购物车过来的：" + arrayProInfoCartData);
        } else {//商详页过来的
            if (arrayBundlePurchaseGoods != null) {//组合购过来的
                map.put("proInfo", arrayBundlePurchaseGoods);
                LogUtils.show("这是组合购过来的：" + arrayBundlePurchaseGoods);
            } else {
                map.put("proInfo", getProInfoGoodsData());
                LogUtils.show("这是商详页过来的（单商品）：" + getProInfoGoodsData());
            }
        }
        map.put("isShoppingCar", arrayProInfoCartData != null);//是否是购物车过来的订单预览（false-直购）
        map.put("isReCoupon", isReCoupon);
        //用户选择过优惠券时传crrIds
        if (!TextUtils.isEmpty(crrIds) && isReCoupon == 2) {
            map.put("crrIds", crrIds);
        }
        map.put("buyCount", buyCount);
        map.put("proType", proType);
        map.put("proId", proId);
        map.put("crowdId", 0);//默认传0
        map.put("isImpower", isImpower);
        map.put("hspId", hspId);//抽奖活动hspId
        // rn is the current time in whole seconds since the epoch, sent as a string.
        map.put("rn", "" + System.currentTimeMillis() / 1000);
        map.put("userSN", shopSn);
        map.put("areaCode", UserUtil.getUserAreaCode(this));
        map.put("version", "and" + MApplication.versionCode);

        // mBuyerAddressId is 0 until an address is set, so the first preview falls back to the
        // user's stored default address id.
        map.put("defaultAddressId", mBuyerAddressId != 0 ? mBuyerAddressId : UserUtil.getUserAddressDefId(this));
        map.put("addressId", mBuyerAddressId != 0 ? mBuyerAddressId : UserUtil.getUserAddressDefId(this));

        //订单预览
        new HttpUtils(context, PersonalAccessor.PreviewNew, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                // Only code "1" counts as success; an exception while parsing or drawing is logged
                // and nothing else happens, so the screen keeps its previous state.
                try {
                    JSONObject jq = new JSONObject(data);
                    String code = jq.optString("code", "");

                    if (code.equals("1")) {
                        // The raw reply is kept because loadHuiBiData sends its data object back
                        // to the server and the coupon dialog receives it.
                        strPreview = data;
                        previewData = new Gson().fromJson(jq.getString("data"), new TypeToken<PreviewData>() {
                        }.getType());
                        addressListBeanList = previewData.getAddressList();

                        failureGoodsListBeanList = previewData.getFailureGoodsList();
                        couponListBeanList = previewData.getCouponList();
                        noCouponListBeanList = previewData.getNoCouponList();
                        // Recomputed from the server's coupon list, so coupons the server
                        // auto-selected show up in crrIds and in the coupon total.
                        updateCouponInfo();

                        // Cleared before loadHuiBiData runs asynchronously, so a coin amount from
                        // an earlier preview is not submitted against new prices.
                        HuiBiCount = 0;

                        // Shop name tags: a self-run tag when isSelfSupport is 1 and a second tag
                        // when isHHD is true.
                        ArrayList<String> arr = new ArrayList<>();
                        if (previewData.getIsSelfSupport() == 1) {
                            arr.add("自营");
                        }
                        if (previewData.isHHD()) {
                            arr.add("慧好店");
                        }

                        UiUtils.setTxtMoreTagWithOpenGithub(findViewById(R.id.txtShopName), previewData.getShopName()
                                + previewData.getShopAttrTypeName(), arr);

                        adapter.setDatas(previewData.getShopDetails());
                        adapter.notifyDataSetChanged();


                        if (TextUtils.isEmpty(previewData.getNewspaperLoadingTipsContent())) {
                            findViewById(R.id.layoutBuyTips).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.layoutBuyTips).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtBuyTips)).setText(previewData.getNewspaperLoadingTipsContent());
                        }
                        findViewById(R.id.layoutOrderMsg).setVisibility(previewData.isCanMessage() ? View.VISIBLE : View.GONE);

                        // With no usable coupons the coupon row is replaced by a label, and
                        // proType 8 gets its own wording; otherwise the tips icon shows only while
                        // the server is choosing coupons (isReCoupon 1).
                        if (couponListBeanList.size() == 0) {//没有可用优惠券
                            imgCouponTips.setVisibility(View.GONE);
                            txtNoCoupon.setVisibility(View.VISIBLE);
                            layoutCoupon.setVisibility(View.GONE);
                            if (proType == 8) {
                                ((TextView) txtNoCoupon).setText("专属暂不支持");
                            } else {
                                ((TextView) txtNoCoupon).setText("无可用");
                            }
                        } else {
                            imgCouponTips.setVisibility(isReCoupon == 1 ? View.VISIBLE : View.GONE);//只有1自动选中优惠券的时候才Tips提示
                            txtNoCoupon.setVisibility(View.GONE);
                            layoutCoupon.setVisibility(View.VISIBLE);
                        }

                        //合计金额
                        mTvTotalPrice.setText("￥" + MethodUtils.formatNumber(previewData.getTotal()));
                        String discount = previewData.getDiscount();
                        // isZero is true only when the discount parses as a positive number; for
                        // "5" the label is red and reads "-￥" plus the formatted value, while "0"
                        // or an unparseable value gives dark text with a plain "￥".
                        boolean isZero = false;
                        try {
                            double d = Double.parseDouble(discount);
                            isZero = d > 0;
                        } catch (Exception e) {
                        }

                        //优惠费用 = 不为0优惠
                        mTvDiscount.setTextColor(Color.parseColor(isZero ? "#EC2F2F" : "#222222"));
                        mTvDiscount.setText((isZero ? "-￥" : "￥") + MethodUtils.formatNumber(discount));

                        txtUseCouponMoney.setText("-￥" + MethodUtils.formatNumber(totalCouponMoney));//选中的优惠券

                        //实际付款：合计金额 - 优惠费用 - 使用优惠券
                        String finalMoney = MethodUtils.math(MethodUtils.math(previewData.getTotal(), "-", previewData.getDiscount()), "-", totalCouponMoney);
                        txtFinalPrice.setText("￥" + MethodUtils.formatNumber(finalMoney));//实际付款

                        //底部实际付款
                        txtBottomFinalPrice.setText(MethodUtils.formatNumber(finalMoney));

                        //查询慧币情况
                        loadHuiBiData(finalMoney);

                        mDataStatusView.setVisibility(View.GONE);

                        //自动领取的优惠券
                        if (!TextUtils.isEmpty(autoReceivedCouponCrrid)) {
                            checkCouponReceivedStatus(autoReceivedCouponCrrid);
                        }

                        // Only the first load (and callers passing true) fill the address from the
                        // preview; the address list comes from this reply, so it must run after
                        // addressListBeanList is set above.
                        if (isUseSysReturnAddress) {//需要设置默认地址
                            initAddress();
                        }

                        // The submit button is enabled only when no goods entry has a failure
                        // cause; otherwise it turns grey and is disabled.
                        if (isAllGoodsCanBuy()) {
                            txtGoToPay.setBackgroundResource(R.drawable.bg_txt_orange);
                            txtGoToPay.setTextColor(Color.parseColor("#ffffff"));
                            txtGoToPay.setEnabled(true);
                        } else {
                            //变灰
                            txtGoToPay.setBackgroundResource(R.drawable.bg_txt_gray);
                            txtGoToPay.setTextColor(Color.parseColor("#ffffff"));//文字
                            txtGoToPay.setEnabled(false);
                        }
                    } else {
                        // A non-success code shows the error view, which retries on tap, and
                        // toasts the server's showMsg.
                        mDataStatusView.setVisibility(View.VISIBLE);
                        mDataStatusView.setStatus(DataStatusView.Status.ERROR);
                        UiUtils.toast(context, jq.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // Transport failure also leaves the tappable error view, which reloads with false.
            @Override
            public void getError() {
                mDataStatusView.setVisibility(View.VISIBLE);
                mDataStatusView.setStatus(DataStatusView.Status.ERROR);
            }
        }).enqueueJson(map, 2);

    }

    /**
     * Goods from the cart; delAllFailureGoods removes entries from this list in place, and a
     * non-null value marks the order as a cart order in the preview.
     */
    ArrayList<ProInfoCartData> arrayProInfoCartData;
    ArrayList<BundlePurchaseComData.AllGroupByComIdDTO.GoodsDTO> arrayBundlePurchaseGoods;
    private String strPreview;

    private PreviewData previewData;//预览数据
    private List<PreviewData.AddressListBean> addressListBeanList;
    private List<PreviewData.FailureGoodsListBean> failureGoodsListBeanList;
    private ArrayList<PreviewData.CouponListBean> couponListBeanList;//优惠券
    private ArrayList<PreviewData.CouponListBean> noCouponListBeanList;//无优惠券

    private String mBuyerAddress,//地址
            mBuyerPhone,//电话
            mBuyerName,//名字
            mBuyerArea,//所在区域
            mBuyerDetailsWithoutArea;//详细地址-去掉区域
    /**
     * 0 means no address chosen yet; requests then fall back to the user's stored default address
     * id.
     */
    private int mBuyerAddressId = 0;//地址ID
    public static final int REFRESH_ORDER_INFO = 333;//刷新订单数据
    /**
     * Request code for the address screens, matched in onActivityResult.
     */
    public static final int REFRESH_ADDRESS_INFO = 1111;//刷新数据
    public static final int CONFIRM_FINISH_VIEW = 444;//销毁订单界面
    public static final int REFRESH_COUPON_PRICE = 555;//刷新优惠券金额

    /**
     * Dispatches by view id; the retry, coupon, address and submit branches each lead to network
     * work.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_header_back) {//退出
            finish();
        } else if (id == R.id.data_status) {
            //加载失败，点击重新加载
            mDataStatusView.setVisibility(View.VISIBLE);
            mDataStatusView.setStatus(DataStatusView.Status.LOADING);
            loadData(false);
        } else if (id == R.id.layoutCoupon) {//新优惠券
            // One dialog is reused, but it is re-initialised on each tap with the current coupon
            // lists, the total parsed as a double, the raw preview and shopSn.
            if (previewCouponDialog == null) {
                previewCouponDialog = new PreviewCouponDialog(context);
            }
            previewCouponDialog.init(couponListBeanList, noCouponListBeanList,
                    Double.parseDouble(previewData.getTotal()), strPreview, shopSn);

            // Any confirmation in the dialog switches to user-chosen coupons and reloads, whether
            // or not a coupon ended up selected.
            previewCouponDialog.setCallbackListener(() -> {
                updateCouponInfo();//刷新优惠券数据
                imgCouponTips.setVisibility(View.GONE);
                isReCoupon = 2;//不管优惠券是否有选中，只要操作过了刷新优惠券
                loadData(false);
            });
        } else if (id == R.id.layoutAddressBottom || id == R.id.rl_confirm_order_address) {
            // Opens the address list, or the edit screen when no address exists yet; the chosen
            // address comes back through onActivityResult.
            Intent ads = new Intent(this, PersonalAddressListActivity.class);
            if (isNewAddress) {//新增
                ads.setClass(this, PersonalAddressEditActivity.class);
            }
            ads.putExtra("confirm_order", true);//从确认订单跳转
            startActivityForResult(ads, REFRESH_ADDRESS_INFO);
        } else if (id == R.id.txtGoToPay) {//提交订单
            // Members of type 1 get an upgrade dialog instead of submitting, except for proType 12
            // goods.
            if (AppUtils.getMemberType(context) == 1 && proType != 12) {
                new AppUtils().showDialogMemberUpdate(context);
                return;
            }
            // Ignores taps while an earlier submit chain is still running.
            if (!isAllowSubmit) {
                return;
            }
            // Goods that failed in the preview cannot be ordered, so the screen closes instead of
            // submitting.
            if (failureGoodsListBeanList != null && failureGoodsListBeanList.size() != 0) {
                UiUtils.toast(context, "有部分商品已失效，请重新下单");
                finish();
                return;
            }
            checkLogin();

        }
    }

    /**
     * Set false when checkLogin starts and set back to true on each failure path and after an
     * order is created, so only one submit chain runs at a time.
     */
    private boolean isAllowSubmit = true;

    /**
     * First step of submitting: asks the server for the account status, then either goes on to
     * goods verification or shows an expiry dialog.
     */
    private void checkLogin() {
        isAllowSubmit = false;
        HashMap<String, Object> map = new HashMap<>();
        map.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.GetRetailerStatusBeforeAppIndex, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject j = new JSONObject(data);
                    String code = j.optString("code", "");
                    if (code.equals("1")) {
                        PastDueBean pastDueBean = new Gson().fromJson(j.getString("data"), new TypeToken<PastDueBean>() {
                        }.getType());
                        int status = pastDueBean.getStatus();
                        // Statuses 2 and 3 show the expiry dialog, and status 3 also gets a cancel
                        // button; any other status goes straight to goods verification.
                        if (pastDueBean.getStatus() == 2 || pastDueBean.getStatus() == 3) {
                            String hmmServiceEndTime = pastDueBean.getHmmServiceEndTime();
                            String showDesc = pastDueBean.getShowDesc();
                            PastDueDialog dialog = new PastDueDialog(context);
                            dialog.setStatus(status, hmmServiceEndTime, showDesc);
                            if (status == 3) {
                                dialog.setCancelBtn();
                            }
                            if (status != 1 && status != 0) {
                                dialog.show();
                            }
                            // The dismiss action branches on the shared Constants.status value
                            // rather than the local status: 3 logs the user out and 1 continues to
                            // goods verification.
                            dialog.setOnDismissListener((dialogInterface -> {
                                if (Constants.status == 3) {//清除登录状态
                                    MyUtils.logOff(context);
                                } else if (Constants.status == 1) {
                                    loadGoodsProTypeData();
                                }
                            }));
                        } else {
                            loadGoodsProTypeData();
                        }
                    } else {
                        isAllowSubmit = true;
                    }

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    isAllowSubmit = true;
                }

            }

            @Override
            public void getError() {
                isAllowSubmit = true;
            }
        }).enqueueJson(map, 2);

    }

    /**
     * Second step of submitting: sends the id, type and sale mode of each previewed goods entry so
     * the server can confirm the sale mode has not changed.
     */
    private void loadGoodsProTypeData() {
        ArrayList<VerifyGoodsData> arr = new ArrayList<>();
        for (PreviewData.ShopDetailsBean shopDetailsBean : previewData.getShopDetails()) {
            arr.add(new VerifyGoodsData(shopDetailsBean.getProId(),
                    shopDetailsBean.getProType(), shopDetailsBean.getProSaleType()));
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("reVerifyGoodsProTypes", arr);
        new HttpUtils(context, PersonalAccessor.BatchVerifyGoodsProType, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject j = new JSONObject(data);
                    String code = j.optString("code", "");
                    if (code.equals("1")) {
                        ArrayList<VerifyGoodsBackData> list = new Gson().fromJson(j.getString("data"), new TypeToken<ArrayList<VerifyGoodsBackData>>() {
                        }.getType());
                        // Every returned entry must be valid; an empty list leaves allValid true
                        // and goes on to create the order.
                        boolean allValid = true;
                        for (VerifyGoodsBackData data2 : list) {
                            if (!data2.isIsValid()) {
                                allValid = false;
                            }
                        }
                        if (allValid) {
                            commitOrder();
                        } else {
                            isAllowSubmit = true;
                            // When any entry is invalid, the dialog's button asks the goods detail
                            // screen to refresh through EventBus and then closes this screen.
                            new AppUtils().showDialogTitleAndContent(context, new AppUtils.DialogCallBack() {
                                @Override
                                public void callBack() {
                                    EventBusUtils.post("GoodsDetailActivity_autoRefresh");
                                    finish();
                                }
                            }, "提示", "商品销售方式已更改，为保证购物体验，请重新下单", "重新下单");
                        }
                    } else {
                        isAllowSubmit = true;
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    isAllowSubmit = true;
                }
            }

            @Override
            public void getError() {
                isAllowSubmit = true;
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Final step of submitting: creates the order with the goods, coupons, address, coins and
     * message, then opens the payment screen.
     */
    private void commitOrder() {
        // The loading dialog is shown before the network check, so the no-network path must
        // dismiss it again.
        if (mLoading != null) {
            mLoading.show();
        }
        if (!NetUtil.isNetworkAvailable(this)) {
            isAllowSubmit = true;
            if (mLoading != null) {
                mLoading.dismiss();
            }
            ToastUtil.showToast(getString(R.string.net_error));
            return;
        }

        HashMap<String, Object> map = new HashMap<>();//提交的参数
        if (arrayProInfoCartData != null) {//购物车过来的
            map.put("proInfo", arrayProInfoCartData);
        } else {//商详页过来的
            if (arrayBundlePurchaseGoods != null) {//组合购过来的
                map.put("proInfo", arrayBundlePurchaseGoods);
            } else {
                map.put("proInfo", getProInfoGoodsData());
            }
        }
        map.put("isReCoupon", isReCoupon);//1-自动选中优惠券，2-使用用户选择的crrIds
        // Unlike the preview, crrIds is always sent here, even when empty.
        map.put("crrIds", crrIds);
        map.put("logisticsId", mLogisticsId);
        map.put("userSN", shopSn);
        map.put("rn", "" + System.currentTimeMillis() / 1000);
        map.put("addressId", mBuyerAddressId);
        map.put("areaCode", UserUtil.getUserAreaCode(this));
        map.put("version", "and" + MApplication.versionCode);
        map.put("channelSource", source);

        map.put("defaultAddressId", mBuyerAddressId != 0 ? mBuyerAddressId : UserUtil.getUserAddressDefId(this));
        // Coins are sent only when a positive amount was applied by useHuiBiInOrder.
        if (HuiBiCount > 0) {
            map.put("HuiBiCount", HuiBiCount);
        }

        // The buyer message is trimmed and sent only when something remains after trimming.
        if (!TextUtils.isEmpty(mEdMsg.getText().toString().trim())) {
            map.put("Message", mEdMsg.getText().toString().trim());
        }

        //生成订单
        new HttpUtils(context, PersonalAccessor.OrderCreateNew, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jq = new JSONObject(data);
                    String code = jq.optString("code", "");

                    // On success the lock is released and the loading dismissed before the order
                    // code is read from data.
                    if (code.equals("1")) {
                        isAllowSubmit = true;
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        JSONObject json = jq.getJSONObject("data");
                        String orderCode = json.getString("orderCode");

                        // Umeng analytics event with the order code, whether any coupon was
                        // selected ("是" or "否"), and the source.
                        MobclickAgent.onEventObject(context, "HmmApp_confirmOrder_click_submitOrder", new Param()
                                .add("order_ID", orderCode)
                                .add("if_UseCoupons", couponSelectNum > 0 ? "是" : "否")
                                .add("source", source)
                                .get());

                        //跳转到支付页
                        Intent it = new Intent(context, PayChoosePayWayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("orderCode", orderCode);
                        // Advance-sale orders also pass the flag and proType to the payment
                        // screen.
                        if (isAdvance) {
                            bundle.putBoolean("isAdvance", true);//是否预售
                            bundle.putInt("proType", proType);
                        }
                        it.putExtras(bundle);
                        it.putExtra("source", source);
                        startActivity(it);

                        // Closes this screen so going back from payment does not return to an
                        // already created order.
                        finish();
                    } else {
                        isAllowSubmit = true;
                        if (mLoading != null) {
                            mLoading.dismiss();
                        }
                        // A rejected order shows the server's message, and closing that dialog
                        // reloads the preview so prices and coins are fetched again.
                        new AppUtils().showDialogPreviewHuiBiMsg(context, () -> {
                            loadData(false);
                        }, jq.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }


            @Override
            public void getError() {
                // Transport failure unlocks submitting, dismisses the loading and shows the
                // network error toast.
                isAllowSubmit = true;
                if (mLoading != null) {
                    mLoading.dismiss();
                }
                ToastUtil.showToast(getString(R.string.net_error));
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Fills the address block from the first address in the preview; with no address it switches
     * the block to an add-address prompt and marks isNewAddress so a tap opens the edit screen.
     */
    private void initAddress() {
        //数据源为空
        if (addressListBeanList == null || addressListBeanList.size() == 0) {
            isNewAddress = true;
            viewDefaultYes.setVisibility(View.GONE);
            viewDefaultNo.setVisibility(View.GONE);
            txtAddressTitle.setVisibility(View.GONE);
            mTvName.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtAddressBottomEdit)).setText("添加");
            mTvAddress.setText("请添加收货地址");
            txtAddressBottom.setText("请添加收货地址");
            return;
        }

        isNewAddress = false;
        // Only the first entry is used, with name, address and phone trimmed.
        mBuyerName = addressListBeanList.get(0).getName().trim();//联系人
        mBuyerAddress = addressListBeanList.get(0).getDetailsAddress().trim();//详细地址
        mBuyerPhone = addressListBeanList.get(0).getPhone().trim();//手机号
        mBuyerAddressId = addressListBeanList.get(0).getId();//地址ID

        mBuyerArea = addressListBeanList.get(0).getAreaMergerName();//所在区域
        mBuyerDetailsWithoutArea = addressListBeanList.get(0).getDetailsAddress2();//详细地址-去掉区域

        updateAddressUI(addressListBeanList.get(0).getIsDefault());
    }

    /**
     * Makes the address views visible again, since the empty-address branch of initAddress hides
     * them, then shows either the default badge or the non-default one.
     */
    private void updateAddressUI(int isDefault) {
        viewDefaultYes.setVisibility(View.VISIBLE);
        viewDefaultNo.setVisibility(View.VISIBLE);
        txtAddressTitle.setVisibility(View.VISIBLE);
        mTvName.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtAddressBottomEdit)).setText("修改");

        if (isDefault == 1) {
            viewDefaultYes.setVisibility(View.VISIBLE);
            viewDefaultNo.setVisibility(View.GONE);
        } else {
            viewDefaultYes.setVisibility(View.GONE);
            viewDefaultNo.setVisibility(View.VISIBLE);
        }
        mTvName.setText(mBuyerName + "     " + mBuyerPhone);
        mTvAddress.setText(mBuyerDetailsWithoutArea);
        txtAddressTitle.setText(mBuyerArea);
        txtAddressBottom.setText(mBuyerDetailsWithoutArea);
    }

    /**
     * Applies an address chosen elsewhere, from EventBus or from onActivityResult, then reloads
     * the preview because the address is sent as addressId.
     */
    void callBackAddress(AddressListBean addressListBean) {
        isNewAddress = false;
        mBuyerName = addressListBean.getName().trim();//联系人
        mBuyerAddress = addressListBean.getRealFullAddress();//详细地址
        mBuyerPhone = addressListBean.getPhone();//手机号
        mBuyerAddressId = addressListBean.getId();//地址ID
        mBuyerArea = addressListBean.getSSQ();//所在区域
        mBuyerDetailsWithoutArea = addressListBean.getStreetAndDetails();//详细地址-去掉区域
        updateAddressUI(addressListBean.getIsDefault());
        // Passes false so the server's first address does not overwrite the address just chosen.
        loadData(false);//需要刷新运费
    }

    /**
     * True when the preview had no address; the address tap then opens the edit screen instead of
     * the list.
     */
    private boolean isNewAddress;//是否是新地址

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REFRESH_ADDRESS_INFO://刷新地址信息
                // Only RESULT_OK results are used; the chosen address arrives as the serializable
                // extra AddressInfo.
                if (resultCode == RESULT_OK) {
                    AddressListBean addressListBean = (AddressListBean) data.getSerializableExtra("AddressInfo");
                    callBackAddress(addressListBean);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Sent as logisticsId when the order is created and never changed here, so it stays 0.
     */
    private int mLogisticsId = 0;
    //预售
    private boolean IsPreSale = false;//是否是预售
    boolean isAdvance = false;
    public boolean isCombo = false;
    CountType1Data countType1Data;
    int sampleActivityId;


    /**
     * Comma-terminated list of selected coupon CRR ids, rebuilt by updateCouponInfo.
     */
    private String crrIds = "";
    private int couponSelectNum;//选中的优惠券数量

    /**
     * Sum of the selected coupons' discounts, subtracted from the price in loadData.
     */
    private double totalCouponMoney = 0;
    /**
     * Coupon id from the intent whose arrival is polled after each preview; cleared once it
     * arrives.
     */
    private String autoReceivedCouponCrrid = "";//自动要领取的优惠券：弹窗查询到账情况

    PreviewCouponDialog previewCouponDialog;

    //领取优惠券=====================

    private WaitCouponDialog waitCouponDialog;

    /**
     * 查询领券情况的次数
     */
    private int couponCheckAttempt = 0;
    /**
     * Set by a final result, an error or onDestroy; both guards in doCheckCouponReceivedStatus
     * read it, so a late reply or a queued retry does nothing.
     */
    private boolean couponCheckStopped = false;
    /**
     * Bound to the main looper, so retries run on the UI thread and may touch the dialog directly.
     */
    private final Handler couponCheckHandler = new Handler(Looper.getMainLooper());
    private Runnable couponCheckRetryRunnable;
    /**
     * Delay between polls, in milliseconds.
     */
    private static final long COUPON_CHECK_RETRY_DELAY_MS = 500L;

    /**
     * Selects which mode showCouponDialog puts the wait dialog in.
     */
    private enum CouponDialogTag {
        RECEIVING, RETRY
    }

    /**
     * Starts or restarts polling: resets the attempt count to 1, clears the stop flag and drops
     * any queued retry before showing the receiving dialog and sending the first query.
     */
    private void checkCouponReceivedStatus(String couponCrrId) {
        couponCheckAttempt = 1;
        couponCheckStopped = false;

        cancelCouponCheckRetry();//刷新情况先取消掉原先的轮询
        showCouponDialog(CouponDialogTag.RECEIVING, couponCrrId);
        doCheckCouponReceivedStatus(couponCrrId);
    }


    /**
     * Sends one status query; it checks the stop flag and the activity state before the request
     * and again in the reply, because the reply can arrive after polling stopped or the screen
     * closed.
     */
    private void doCheckCouponReceivedStatus(String couponCrrId) {
        if (couponCheckStopped) {
            return;
        }

        if (!canOperateCouponDialog()) {
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("dataType", 2);
        map.put("id", couponCrrId);
        new HttpUtils(context, PersonalAccessor.GetReceivedStatus, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    if (couponCheckStopped) {
                        return;
                    }

                    if (!canOperateCouponDialog()) {
                        return;
                    }

                    JSONObject j = new JSONObject(data);
                    String code = j.optString("code", "");

                    if (code.equals("1")) {
                        JSONObject d = j.getJSONObject("data");
                        int receivedStatu = d.optInt("receivedStatu", 0);

                        // Trace: attempts 1, 2 and 3 each see "not arrived" and schedule another
                        // query 500 ms later; attempt 4 seeing "not arrived" switches the dialog
                        // to retry mode, so at most four queries are sent per start.
                        if (receivedStatu == 0) {//0-未到账
                            if (couponCheckAttempt < 4) {
                                couponCheckAttempt++;//进行下一次
                                scheduleCouponCheckRetry(couponCrrId);
                            } else {
                                showCouponDialog(CouponDialogTag.RETRY, couponCrrId);
                            }
                        } else if (receivedStatu == 1) { //1-已到账
                            couponCheckStopped = true;
                            hideCouponDialog();
                            cancelCouponCheckRetry();

                            autoReceivedCouponCrrid = "";//清空已经领取的crrIds
                            loadData(false);
                        } else {//其他结果：停止查询并关闭弹窗
                            couponCheckStopped = true;
                            hideCouponDialog();
                            cancelCouponCheckRetry();
                        }
                    } else {
                        couponCheckStopped = true;
                        hideCouponDialog();
                        cancelCouponCheckRetry();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                    couponCheckStopped = true;
                    hideCouponDialog();
                    cancelCouponCheckRetry();
                }
            }

            @Override
            public void getError() {
                couponCheckStopped = true;
                hideCouponDialog();
                cancelCouponCheckRetry();
            }
        }).enqueueJson(map, 2);
    }

    /**
     * Reuses one dialog and only switches its mode; retry mode gets a button that restarts polling
     * from the first attempt, and show is skipped when the dialog is already visible.
     */
    private void showCouponDialog(CouponDialogTag tag, String couponCrrId) {
        if (!canOperateCouponDialog()) {
            return;
        }
        if (waitCouponDialog == null) {
            waitCouponDialog = new WaitCouponDialog(this);
        }

        if (tag == CouponDialogTag.RECEIVING) {
            waitCouponDialog.setMode(WaitCouponDialog.Mode.RECEIVING);
        } else {
            waitCouponDialog.setMode(WaitCouponDialog.Mode.RETRY);
            waitCouponDialog.setOnRetryClickListener(() -> {
                checkCouponReceivedStatus(couponCrrId);
            });
        }

        if (!waitCouponDialog.isShowing()) {
            waitCouponDialog.show();
        }
    }

    /**
     * Safe to call with no dialog created or when it is already hidden.
     */
    private void hideCouponDialog() {
        if (waitCouponDialog != null && waitCouponDialog.isShowing()) {
            waitCouponDialog.dismiss();
        }
    }

    /**
     * Cancels first so that at most one retry is ever queued.
     */
    private void scheduleCouponCheckRetry(String couponCrrId) {
        cancelCouponCheckRetry();
        couponCheckRetryRunnable = () -> doCheckCouponReceivedStatus(couponCrrId);
        couponCheckHandler.postDelayed(couponCheckRetryRunnable, COUPON_CHECK_RETRY_DELAY_MS);
    }

    /**
     * Removes the queued retry from the handler and forgets it, so a later cancel does nothing.
     */
    private void cancelCouponCheckRetry() {
        if (couponCheckRetryRunnable != null) {
            couponCheckHandler.removeCallbacks(couponCheckRetryRunnable);
            couponCheckRetryRunnable = null;
        }
    }

    /**
     * A finishing screen never operates the dialog; isDestroyed only exists from API 17, so older
     * devices rely on isFinishing alone.
     */
    private boolean canOperateCouponDialog() {
        if (isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !isDestroyed();
        }
        return true;
    }

    /**
     * Stops polling, removes the queued retry and closes the dialog before the activity is
     * destroyed, so no callback touches a dead window.
     */
    @Override
    public void onDestroy() {
        couponCheckStopped = true;
        cancelCouponCheckRetry();
        hideCouponDialog();
        super.onDestroy();
    }


    //查询慧币=====================
    private int HuiBiCount = 0;//使用的慧币数量，0-不使用
    /**
     * Becomes false when the user picks 0 coins in the dialog; later reloads then no longer apply
     * the maximum amount automatically.
     */
    private boolean isWantUseHuiBi = true;//用户是否想使用慧币

    PreviewHuiBiDialog previewHuiBiDialog;
    PreviewHuiBiTipsDialog previewHuiBiTipsDialog;

    /**
     * Sends the preview's data object with the user's SN to get the coin account state, then
     * either shows why coins cannot be used or applies the order's maximum; strPreview must
     * already hold the current preview reply.
     */
    private void loadHuiBiData(String finalMoney) {//finalMoney 以元为单位

        JsonObject mPreview = JsonParser.parseString(strPreview).getAsJsonObject().getAsJsonObject("data");

        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("mPreview", mPreview);

        new HttpUtils(context, PersonalAccessor.GetHuiBiUserInfoNew, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String data) {
                try {
                    JSONObject jo = new JSONObject(data);
                    String code = jo.optString("code", "");
                    if (code.equals("1")) {
                        HuiBiPreviewData huiBiPreviewData = new Gson().fromJson(jo.getString("data"), new TypeToken<HuiBiPreviewData>() {
                        }.getType());

                        // No coins are applied until the checks below pass or the user picks an
                        // amount.
                        HuiBiCount = 0;//本页面先不用，点击后设置值
                        findViewById(R.id.layoutHuiBi).setVisibility(View.VISIBLE);

                        ((TextView) findViewById(R.id.txtHuiBi02)).setTextSize(14);
                        ((TextView) findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#222222"));

                        boolean isHuiBiCanUseNow = false;
                        // Coins apply here only when the scope list contains 1; otherwise the
                        // whole coin row is hidden.
                        for (Integer i : huiBiPreviewData.getScopeOfUse()) {
                            if (i == 1) {//使用范围包含1时可用
                                isHuiBiCanUseNow = true;
                            }
                        }
                        if (!isHuiBiCanUseNow) {
                            findViewById(R.id.layoutHuiBi).setVisibility(View.GONE);
                            return;
                        }

                        // The tips icon opens a reused tips dialog showing the rule image; it is
                        // hidden again further down once coins are usable.
                        findViewById(R.id.imgHuiBiTips).setVisibility(View.VISIBLE);
                        findViewById(R.id.imgHuiBiTips).setOnClickListener((view) -> {
                            if (previewHuiBiTipsDialog == null) {
                                previewHuiBiTipsDialog = new PreviewHuiBiTipsDialog(context);
                            }
                            previewHuiBiTipsDialog.setOnClickListenerWithDialog(() -> {
                                previewHuiBiTipsDialog.dismiss();
                            });
                            previewHuiBiTipsDialog.setImg(huiBiPreviewData.getRuleImage());
                        });


                        // The blocking checks run in a fixed order: frozen account, daily limit
                        // reached, balance below the order minimum, then order maximum below the
                        // minimum; the first match shows its message, removes the click listener,
                        // hides the arrow and stops.
                        if (huiBiPreviewData.isIsFreeze()) {
                            ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView) findViewById(R.id.txtHuiBi02)).setText(AppUtils.getHuiBiName(context) + "账户冻结，暂不可用");

                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
                            return;
                        }

                        if (huiBiPreviewData.isIsOutLimitCountByDay()) {
                            ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView) findViewById(R.id.txtHuiBi02)).setText("已达当日最大限额");

                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
                            return;
                        }

                        // For example, a balance of 50 with an order minimum of 100 shows
                        // "共50，满100可用".
                        if (huiBiPreviewData.getTotalCount() < huiBiPreviewData.getMinUserCountByOrder()) {
                            ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView) findViewById(R.id.txtHuiBi02)).setText("共" + huiBiPreviewData.getTotalCount()
                                    + "，满" + huiBiPreviewData.getMinUserCountByOrder() + "可用");

                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);

                            return;
                        }

                        if (huiBiPreviewData.getMinUserCountByOrder() > huiBiPreviewData.getCountByOrder()) {
                            ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
                            ((TextView) findViewById(R.id.txtHuiBi02)).setText("不满足最低使用门槛");

                            findViewById(R.id.txtHuiBi02).setOnClickListener(null);
                            findViewById(R.id.imgHuiBiArrow).setVisibility(View.INVISIBLE);
                            return;
                        }

                        ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context)
                                + "（共" + huiBiPreviewData.getTotalCount() + "个）");
                        ((TextView) findViewById(R.id.txtHuiBi02)).setText("请选择");
                        findViewById(R.id.txtHuiBi02).setOnClickListener(ConfirmOrderActivityV2.this);
                        findViewById(R.id.imgHuiBiArrow).setVisibility(View.VISIBLE);
                        findViewById(R.id.imgHuiBiTips).setVisibility(View.GONE);


                        // With a positive order maximum and no earlier opt-out, the maximum is
                        // applied at once; an open dialog is only told to show the maximum,
                        // without firing its callback.
                        if (huiBiPreviewData.getCountByOrder() > 0 && isWantUseHuiBi) {
                            //默认使用本单最高可用量
                            findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.VISIBLE);
                            useHuiBiInOrder(finalMoney, huiBiPreviewData, huiBiPreviewData.getCountByOrder());
                            if (previewHuiBiDialog != null) {
                                previewHuiBiDialog.useMaxHuiBi();//仅更新Dialog数据
                            }
                        }

                        // The picker dialog is reused and gets the new coin data on each tap; its
                        // callback applies the chosen count to the finalMoney of the preview that
                        // installed this listener.
                        findViewById(R.id.txtHuiBi02).setOnClickListener((view) -> {
                            if (previewHuiBiDialog == null) {
                                previewHuiBiDialog = new PreviewHuiBiDialog(context);
                            }
                            previewHuiBiDialog.setCallbackListener((count) -> {
                                isWantUseHuiBi = count != 0;

                                findViewById(R.id.imgHuiBiMaxTips).setVisibility(View.GONE);
                                useHuiBiInOrder(finalMoney, huiBiPreviewData, count);
                            });
                            previewHuiBiDialog.setData(huiBiPreviewData);
                            previewHuiBiDialog.init();
                        });

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // Transport errors are ignored, so the coin row keeps whatever state it had.
            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }


    /**
     * Applies count coins at 100 coins per yuan and redraws both price labels; for example, 250
     * coins on a finalMoney of "30" shows "-￥" with 2.5 and a final price of 27.5, while 0 coins
     * shows "不使用" and the undiscounted price.
     */
    void useHuiBiInOrder(String finalMoney, HuiBiPreviewData huiBiPreviewData, int
            count) {
        HuiBiCount = count;
        double huiBiMoney = HuiBiCount / 100.0;
        if (huiBiMoney == 0) {
            ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context)
                    + "（共" + huiBiPreviewData.getTotalCount() + "个）");
            ((TextView) findViewById(R.id.txtHuiBi02)).setTextSize(14);
            ((TextView) findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#222222"));
            ((TextView) findViewById(R.id.txtHuiBi02)).setText("不使用");

        } else {
            ((TextView) findViewById(R.id.txtHuiBi01)).setText(AppUtils.getHuiBiName(context));
            ((TextView) findViewById(R.id.txtHuiBi02)).setTextSize(16);
            ((TextView) findViewById(R.id.txtHuiBi02)).setTextColor(Color.parseColor("#EC2F2F"));
            ((TextView) findViewById(R.id.txtHuiBi02)).setText("-￥" + MethodUtils.formatNumber(huiBiMoney));
        }
        findViewById(R.id.imgHuiBiArrow).setVisibility(View.VISIBLE);


        //实际付款 = 优惠后的金额 - 慧币抵扣
        String finalMoney2 = MethodUtils.math(finalMoney, "-", huiBiMoney);
        double finalMoneyDouble = Double.parseDouble(finalMoney2);
        txtFinalPrice.setText("￥" + MethodUtils.formatNumber(finalMoneyDouble));
        txtBottomFinalPrice.setText(MethodUtils.formatNumber(finalMoneyDouble));
    }

    /**
     * Builds a one-entry goods list from the intent extras for a single-product order, adding the
     * sample activity id only when it is positive.
     */
    private ArrayList<ProInfoGoodsData> getProInfoGoodsData() {
        ArrayList<ProInfoGoodsData> arr = new ArrayList<>();
        arr.add(new ProInfoGoodsData(proType, buyCount, Integer.valueOf(proId), 0, isImpower, hspId, activityType));
        if (sampleActivityId > 0) {
            arr.get(0).setSampleActivityId(sampleActivityId);
        }
        return arr;
    }

    /**
     * Removes every cart entry whose goods failed in the preview, then reloads or closes the
     * screen; with no preview loaded it does nothing.
     */
    void delAllFailureGoods() {
        if (previewData == null) {//没有数据的时候，不允许删除
            return;
        }
        if (arrayProInfoCartData != null) {
            ArrayList<ProInfoCartData> arr = new ArrayList<>();
            for (PreviewData.ShopDetailsBean shopDetailsBean : previewData.getShopDetails()) {
                if (!TextUtils.isEmpty(shopDetailsBean.getFailureCause())) {
                    for (ProInfoCartData proInfoCartData : arrayProInfoCartData) {
                        // Cart entries are matched by comparing their tempProId string with the
                        // failed goods' proId converted to a string.
                        if (proInfoCartData.getTempProId().equals(String.valueOf(shopDetailsBean.getProId()))) {
                            arr.add(proInfoCartData);
                        }
                    }
                }
            }
            arrayProInfoCartData.removeAll(arr);
            // When no cart goods remain the screen closes; otherwise the preview is rebuilt from
            // the remaining goods.
            if (arrayProInfoCartData.size() == 0) {
                finish();
            } else {
                loadData(false);
            }
        } else {
            // Orders not from the cart have no list to trim, so the screen simply closes.
            finish();
        }
    }

    /**
     * False when no preview has loaded or when any goods entry has a non-empty failure cause; an
     * empty goods list counts as buyable.
     */
    boolean isAllGoodsCanBuy() {
        if (previewData == null) {//没有数据的时候
            return false;
        }
        boolean isAllGoodsCanBuy = true;
        for (PreviewData.ShopDetailsBean shopDetailsBean : previewData.getShopDetails()) {
            if (!TextUtils.isEmpty(shopDetailsBean.getFailureCause())) {
                isAllGoodsCanBuy = false;
            }
        }
        return isAllGoodsCanBuy;
    }
}
