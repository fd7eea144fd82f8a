/*
 * Runs the checkout screen for one order. At creation it reads the order code from the extras, or
 * from a lockGoodsH5Data extra when one is present. On every onResume it fetches the payable
 * methods, renders one CustomPayWay row per method and keeps the chosen one in payTypeData. The
 * confirm button goes through lastCheckPay, which for prestore payments first loads account data
 * into hbAndBankData. startToPay then dispatches by channel id, or through loadNewPayData to an
 * endpoint chosen by isAdvance and lock-goods state, handing off to WeChat, Alipay, UnionPay or
 * bank SDKs, web pages or a password dialog. Results come back through mHandler, an EventBus event
 * matched on prepayId, server callbacks, or checkPayStatus on resume, and success ends in
 * jumpToPayNoticePage.
 */
package com.allatro.huimaimai.payment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.abchina.openbank.opensdk.ABCOpenSDKPayCallback;
import com.abchina.openbank.opensdk.ABCOpenSDKPayResult;
import com.abchina.openbank.opensdk.ABCOpenSdk;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.PayResultWithGoodsActivity;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.common.Param;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.model.LockGoodsH5Data;
import com.allatro.huimaimai.model.NongBankData;
import com.allatro.huimaimai.model.WxNewPayData;
import com.allatro.huimaimai.model.ZhaoBankData;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.pay.ali.PayResult;
import com.allatro.huimaimai.payment.model.OrderPayMethod;
import com.allatro.huimaimai.personal.OrderUploadActivity;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.OfflineBankinfoEntity;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.AtoAUtil;
import com.allatro.huimaimai.utils.FastJSONHelper;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.DataStatusView;
import com.allatro.huimaimai.view.InputPasswordDialog;
import com.allatro.huimaimai.view.LoadingDialog;
import com.allatro.huimaimai.view.PayPrestoreErrDialog;
import com.allatro.huimaimai.view.custom.CustomPayWay;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.analytics.MobclickAgent;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

@SuppressLint("HandlerLeak")
public class PayChoosePayWayLockGoodsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The what-code the Alipay worker thread uses when it posts its Map result to mHandler. It
     * must stay different from 1, the value the other handler branch reads as a JSONObject, or one
     * result shape would be cast as the other.
     */
    private static final int SDK_PAY_FLAG = 3;
    Context context = this;
    /**
     * Prestore account info, filled by lastCheckPay just before startToPay runs. Both the password
     * dialog and PayPrestoreErrDialog receive it. It stays null until the confirm button has been
     * used on a prestore method.
     */
    HBAndBankData hbAndBankData;
    /**
     * Created once, on the first prestore attempt, and reused after that. Each attempt calls init
     * again with a new password callback, so the callback that runs is always the one from the
     * latest attempt.
     */
    InputPasswordDialog inputPasswordDialog;
    /**
     * Order type taken from the intent, defaulting to 1. It is sent as OrderType by checkPayStatus
     * and filled into the ProType placeholder of the mini-program path. The values 4 and 5 force
     * isAdvance on in onCreate.
     */
    int protype = 1;
    private DataStatusView mDataStatus;
    /**
     * Order total as a decimal string from the pay-method response, without any transaction fee.
     * It is null until loadPayInfo succeeds. lastCheckPay parses it with Double.parseDouble inside
     * a try that catches Exception, so an unloaded total only ends in a log line.
     */
    private String mFinalTotalMoney;
    private LinearLayout mLlPayWayParent;
    private String mOrderCode;
    private LoadingDialog mLoadingDialog;
    private TextView mTvOrderCode;
    private TextView mTvOrderMoney;
    /**
     * Set once the user has started a payment that leaves this screen. Nothing in this class
     * resets it, so from then on every onResume runs checkPayStatus until jumpToPayNoticePage
     * finishes the activity.
     */
    private boolean isWantCheckPayCallback = false;
    /**
     * Chooses the advance-order endpoints for the WeChat, Alipay and new-pay requests. In the
     * new-pay requests a lock-goods order overrides this choice with its own endpoint.
     */
    private boolean isAdvance = false;
    private LinearLayout layoutConfirmPay;
    /**
     * The currently selected method. It survives reloads, so upDataUI can highlight it again by
     * channel id instead of picking the first enabled method a second time.
     */
    private OrderPayMethod.PayTypeListBean payTypeData = null;
    /**
     * While true, upDataUI drops every method that is not recommended. It turns false for good
     * after the show-more tap, or when a load finds no method to drop.
     */
    private boolean isJustShowRecommend = true;

    /**
     * A non-null value marks a lock-goods order. Its order code replaces the one from the bundle,
     * loadPayInfo sends OrderType 10, and the new-pay requests use the lock-goods path. The
     * mini-program path also gets IsLock=1, and the result page receives isLockGoods.
     */
    LockGoodsH5Data lockGoodsH5Data;
    /**
     * Prepay id of the last WeChat app request. onPaymentResponseEvent reacts only to a String
     * event that equals this value, so other String events on the bus are ignored.
     */
    private String prepayId;
    /**
     * Drives the order-close countdown label. upDataUI replaces it on every reload and onDestroy
     * cancels it.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * Reloads the method list each time the screen returns, so the list, the totals and the
     * countdown come from a fresh server response after the user comes back from another app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPayInfo();
        if (isWantCheckPayCallback) {
            // 点击支付按钮后，返回时，检查一下最新的支付状态
            LogUtils.show("即将检测支付状态...");
            checkPayStatus();
        }
    }

    /**
     * Cancels the countdown so that no more ticks update a view of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_choose_payway_view_lock_goods);
        MethodUtils.setStatusBarStyle(this, "#F7F7F7", true);
        // An explicit isAdvance extra is read first. Order types 4 and 5 then turn it on whatever
        // the extra said.
        isAdvance = getIntent().getBooleanExtra("isAdvance", false);
        protype = getIntent().getIntExtra("protype", 1);
        if (protype == 4 || protype == 5) {
            isAdvance = true;
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras the method returns here, so no views are bound and no order code is
        // stored.
        if (bundle == null) return;
        mOrderCode = bundle.getString("OrderCode", "");
        // Stores the bundle's order code before a lock-goods order can replace it. For a
        // lock-goods order the saved value can therefore differ from mOrderCode.
        SharedPreferencesUtils.putString(this, "ACTIVITY_ORDER_CODE", mOrderCode);
        initView();

        // If present, this object is the source of the order code, and every later request and
        // label uses its value.
        lockGoodsH5Data = (LockGoodsH5Data) getIntent().getSerializableExtra("lockGoodsH5Data");

        if (lockGoodsH5Data != null) {
            mOrderCode = lockGoodsH5Data.getOrderCode();
            LogUtils.show("这是个锁货订单");
        }
        mTvOrderCode.setText("订单号：" + mOrderCode);
        // Sends inPay=true for this order as soon as the screen opens, before any method is
        // chosen.
        loadInPayOrder();

    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLlPayWayParent = findViewById(R.id.ll_pay_way_parent);
        mDataStatus = findViewById(R.id.DataStatus);

        layoutConfirmPay = findViewById(R.id.layoutConfirmPay);

        mTvOrderCode = findViewById(R.id.tv_order_code);
        mTvOrderMoney = findViewById(R.id.tv_order_money);

        // Every payment attempt from this button starts in lastCheckPay. The retry action of
        // PayPrestoreErrDialog reaches it too, through performClick on this view.
        layoutConfirmPay.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View v) {
                lastCheckPay();
            }


        });
    }

    /**
     * Only shows the network-error toast. Callers still have to return by themselves when the
     * device is offline.
     */
    private void doCheck() {
        // 是否有网络
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * 加载 支付方式
     */
    private void loadPayInfo() {
        // When offline it shows a toast and skips the request, leaving whatever rows were already
        // shown.
        if (!NetUtil.isNetworkAvailable(this)) {
            doCheck();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderCode", mOrderCode);
        map.put("IsWeChat", 0);
        map.put("Version", "and" + MApplication.versionCode);
        map.put("RequestPlatform", "1");

        // OrderType is added only for lock-goods orders, and it is the fixed value 10. Other
        // orders send no OrderType to this endpoint.
        if (lockGoodsH5Data != null) {
            map.put("OrderType", 10);
        }

        new HttpUtils(context, PersonalAccessor.GetPayMethod, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            // Code "1" rebuilds the rows and hides the status view. Any other code
                            // sets the status view to LOADING, a state the DataStatus tap in
                            // onClick accepts as a retry.
                            if (jsobj.optString("code", "").equals("1")) {
                                OrderPayMethod orderInfo = new Gson().fromJson(jsobj.getString("data"),
                                        new TypeToken<OrderPayMethod>() {
                                        }.getType());

                                upDataUI(orderInfo);
                                mDataStatus.setVisibility(View.GONE);
                            } else {
                                MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.LOADING);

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
     * Rebuilds the whole method list from a server response. It restarts the countdown, optionally
     * filters the list down to recommended methods, adds one tagged row per method, and then
     * restores or picks the selection.
     */
    private void upDataUI(final OrderPayMethod orderInfo) {
        // Rows are cleared first because this runs on every resume and every reload, and stale
        // rows would otherwise pile up.
        mLlPayWayParent.removeAllViews();
        mFinalTotalMoney = orderInfo.getFinalTotalMoney();

        //添加订单时间倒计时的TextView
        long time = MethodUtils.countDown(MethodUtils.getTime(), orderInfo.getOrderCloseTime());
        // Only one timer may write to the label. Without this cancel, the timer from an earlier
        // load would keep ticking alongside the new one.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Ticks every 1000 ms. onTick joins the first three values from countDownWithHours with
        // colons and no padding, so the values 1, 5 and 9 show as "1:5:9".
        mCountDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                List<Long> times = MethodUtils.countDownWithHours(millisUntilFinished);
                TextView timeView = findViewById(R.id.txtTimerTips);
                timeView.setText(times.get(0) + ":" + times.get(1) + ":" + times.get(2));
            }

            @Override
            public void onFinish() {
            }
        }.start();

        //筛选支付方式
        if (isJustShowRecommend) {
            // Non-recommended entries are collected first and then removed from the response list
            // itself. This keeps the list in step with the rows added below, which the index-based
            // pick after the loop relies on.
            List<OrderPayMethod.PayTypeListBean> payList = new ArrayList<>();
            for (OrderPayMethod.PayTypeListBean i : orderInfo.getPayTypeList()) {
                if (!i.isIsRecommend()) payList.add(i);
            }
            orderInfo.getPayTypeList().removeAll(payList);

            // If nothing was removed, filtering has no effect. It is switched off and the
            // show-more row is hidden.
            if (payList.size() == 0) {
                isJustShowRecommend = false;
                findViewById(R.id.layoutShowMore).setVisibility(View.GONE);
            }
        }


        //加载支付方式
        for (OrderPayMethod.PayTypeListBean payTypeListBean : orderInfo.getPayTypeList()) {
            CustomPayWay layout = new CustomPayWay(this);
            layout.initView(orderInfo, payTypeListBean);  //加载支付方式具体的视图

            mLlPayWayParent.addView(layout);
            layout.findViewById(R.id.rl_pay).setTag(payTypeListBean);  //存放当前支付方式数据
            layout.findViewById(R.id.rl_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    //设置选中样式
                    payTypeData = (OrderPayMethod.PayTypeListBean) view.getTag();
                    selectItemWithPayData();
                }
            });
        }

        // On the first load, the first enabled method in list order becomes the selection. Index i
        // is valid in getPayTypeList because exactly one row was added per entry, in the same
        // order. If no method is enabled, nothing is selected and the totals stay blank.
        if (payTypeData == null) {

            for (int i = 0; i < mLlPayWayParent.getChildCount(); i++) {
                OrderPayMethod.PayTypeListBean itemPayTypeList;
                itemPayTypeList = orderInfo.getPayTypeList().get(i);
                CustomPayWay childAt = (CustomPayWay) mLlPayWayParent.getChildAt(i);

                if (itemPayTypeList.getIsEnable()) {
                    payTypeData = itemPayTypeList;
                    childAt.setSelectedAndUpdateUi(true);
                    showMoneyWithTransactionFee();
                    break;
                }
            }

        } else {
            // A reload keeps the earlier choice. If that method is no longer among the rows, every
            // row ends up unselected and the total labels are not refreshed.
            selectItemWithPayData();
        }

    }

    //开始支付
    private void startToPay() {
        isWantCheckPayCallback = true;
        LogUtils.show("点击支付按钮，支付方式id：" + payTypeData.getPaymentChannelId());


        // Methods flagged as new-pay skip the channel switch and the analytics event below.
        // Everything about them is handled by loadNewPayData.
        if (payTypeData != null && payTypeData.isNewPay()) {
            loadNewPayData();
            return;
        }

        // Name reported to analytics for this attempt. For a channel not listed in the switch it
        // stays an empty string, and the event is still sent.
        String event = "";
        switch (payTypeData.getPaymentChannelId()) {
            case 1:
                checkOffline();
                event = "线下对公";
                break;
            case 18:
                requestWxMiniProgramPay();
                // 发送微信支付小程序请求
                event = "小程序支付";
                break;
            case 17:
                // Channel 17 opens an H5 page that carries the user token and the order code. For
                // an order "A1" the URL ends in "#/agreement/payByCCB?orderCode=A1".
                String url = String.format("%s?token=%s#/agreement/payByCCB?orderCode=%s",
                        Constants.SOCKET_URL_H5, UserUtil.getUserToken(this), mOrderCode);
                Intent intent = new Intent(this, MyWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                startActivity(intent);
                event = "融易付";
                break;
            case 4:
                requestAliPay();
                event = "支付宝";
                break;
            case 5:
                // 请求微信支付
                requestWxPay();
                event = "微信";
                break;

            case 22:
                // Channel 22 only opens the password prompt. lastCheckPay has already loaded
                // hbAndBankData and checked the balance, and the entered password is passed on to
                // loadMerchantsBankPay.
                if (inputPasswordDialog == null) {
                    inputPasswordDialog = new InputPasswordDialog(context);
                }

                inputPasswordDialog.init(hbAndBankData, password -> {

                    loadMerchantsBankPay(password);
                });
                event = "预存款支付";
                break;
            default:
                break;
        }
        MobclickAgent.onEventObject(this, "HmmApp_paymentOder_click_pay", new Param()
                .add("order_ID", mOrderCode)
                .add("payment_method", event)
                .add("source", getIntent().getStringExtra("source"))
                .get());
    }

    /**
     * 单独查询下订单是否支付成功
     */
    private void checkPayStatus() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderCode", mOrderCode);

        // Sends protype as OrderType. loadPayInfo instead sends 10 for lock-goods orders.
        map.put("OrderType", protype);
        new HttpUtils(context, PersonalAccessor.ZolPayCheckB2BOrder, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            if (jsobj.optString("code", "").equals("1")) {

                                jumpToPayNoticePage(1);

                            } else {
                                UiUtils.toast(context,
                                        jsobj.optString("showMsg", ""));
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
     * 请求微信支付
     */
    private void requestWxPay() {

        // Picks the normal or the advance WeChat endpoint. Both requests carry the same three
        // fields.
        String wxPayUrl = Constants.SOCKET_URL + PersonalAccessor.PAY_WECHAT_PAY;
        if (isAdvance) {
            wxPayUrl = Constants.SOCKET_URL + PersonalAccessor.PAY_ADVANCE_WECHAT_PAY;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderCode", mOrderCode);
            jsonObject.put("token", UserUtil.getUserToken(this));
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response goes through MyUtils.parseFlagJson, which hands it to either onComplete or
        // onError. A transport failure instead puts the status view into ERROR.
        NetContent.postJsonObject(wxPayUrl, response -> {
            LogUtils.show("requestWxPay返回：" + response.toString());
            MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                @Override
                public void onComplete(String resp) {

                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        // The payload is read from Data.WxPayData as a JSON string. A missing key
                        // only prints a stack trace, and the user sees nothing.
                        JSONObject obj = jsonObject.getJSONObject("Data");
                        String wxs = obj.getString("WxPayData");
                        executeWxpay(wxs);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    ToastUtil.showToast(msg);
                    // When loginAgain reports that the code needs a new login, the status view is
                    // hidden and this screen closes.
                    if (MyUtils.loginAgain(code, PayChoosePayWayLockGoodsActivity.this)) {
                        mDataStatus.setVisibility(View.GONE);
                        PayChoosePayWayLockGoodsActivity.this.finish();
                    }
                }
            });


        }, error -> MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR), jsonObject);
    }


    /**
     * xml        :微信支付参数（JSON 格式）
     */
    private void executeWxpay(String xml) {
        // Without a WeChat API instance the request is dropped without any message.
        IWXAPI wxApi = MApplication.getInstance().getWxApi(false);
        if (wxApi == null) return;

        try {
            JSONObject json = new JSONObject(xml);
            // A payload that contains "retcode" is treated as not being a pay request, and no
            // request is sent.
            if (json.has("retcode")) {
                return;
            }

            PayReq req = new PayReq();
            req.appId = json.optString("appid");
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.packageValue = json.optString("package");
            req.sign = json.optString("sign");
            req.extData = "app data";

            // Saved before sendReq so that the later EventBus result can be matched against this
            // request.
            prepayId = req.prepayId;

            wxApi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求微信小程序支付
     */
    private void requestWxMiniProgramPay() {

        // The pattern is built before formatting, with the channel id already joined in. For a
        // new-pay method with channel 18, order "A1", protype 1 and a lock-goods order, the result
        // is
        // "pages/appPay/appPayMain?OrderCode=A1&ProType=1&IsNewPay=1&payPlatform=1&PayTypeId=18&IsLock=1".
        String miniProgramPath = payTypeData.isNewPay() ? "pages/appPay/appPayMain?OrderCode=%s&ProType=%d&IsNewPay=1&payPlatform=1&PayTypeId=" + payTypeData.getPaymentChannelId() :
                "pages/appPay/appPayMain?OrderCode=%s&ProType=%d";

        if (lockGoodsH5Data != null) miniProgramPath += "&IsLock=1";

        // This path is also reached directly from loadNewPayData, so the flag is set here as well.
        // The mini-program's result then comes back through checkPayStatus on resume.
        isWantCheckPayCallback = true;

        IWXAPI wxApi = MApplication.getInstance().getWxApi(true);
        if (wxApi == null) return;

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = String.format(Locale.getDefault(), miniProgramPath, mOrderCode, protype);
        LogUtils.show("WX-Pay " + req.path);
        //可选打开 开发版，体验版和正式版
        req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        // If WeChat cannot be opened, the user only sees a toast. The launch request is still sent
        // afterwards.
        boolean isOpen = wxApi.openWXApp();
        if (!isOpen) UiUtils.toast(context, "请打开微信重试");
        wxApi.sendReq(req);
    }

    /**
     * Runs on the main thread for any String posted on the bus. Only an event that equals the
     * stored prepayId counts as this screen's WeChat result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//处理微信返回的支付结果
    public void onPaymentResponseEvent(String prepayId) {
        if (TextUtils.equals(this.prepayId, prepayId)) {

            // When the total was never loaded, it falls back to the amount stored in AtoAUtil
            // under LIANLIAN_WECHAT_MONEY. That key is cleared in both branches, so a later
            // payment cannot read it.
            if (TextUtils.isEmpty(mFinalTotalMoney)) {
                mFinalTotalMoney = (String) AtoAUtil.getData("LIANLIAN_WECHAT_MONEY");
                AtoAUtil.clearByKey("LIANLIAN_WECHAT_MONEY");
            } else {
                AtoAUtil.clearByKey("LIANLIAN_WECHAT_MONEY");
            }


            jumpToPayNoticePage(1);
        }
    }

    /**
     * 跳转到支付通知页面
     */
    private void jumpToPayNoticePage(int isPay) {

        String totalMoney = mFinalTotalMoney;
        // Every caller follows a payment attempt, and lastCheckPay only starts one when a method
        // is selected, so payTypeData is set here.
        double tf = payTypeData.isTransactionFee() ? payTypeData.getTransactionFee() : 0;

        totalMoney = MethodUtils.math(totalMoney, "+", tf);

        Intent intent = new Intent();
        intent.setClass(this, isPay == 1 ? PayResultWithGoodsActivity.class : PaymentNotificationActivity.class);
        intent.putExtra("NotifyType", isPay);
        intent.putExtra("FinalMoney", totalMoney);
        intent.putExtra("orderCode", mOrderCode);
        if(lockGoodsH5Data!=null)
        {
            intent.putExtra("isLockGoods", true);
        }
        startActivity(intent);
        // Finishing removes the checkout screen, so back from the result page does not return to
        // it.
        finish();
    }

    /**
     * Same offline check as doCheck, but the toast goes through ToastUtil. It does not stop the
     * caller.
     */
    private void doChecked() {
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.net_error));
            return;
        }
    }

    /**
     * First step of the offline transfer. The server must accept the order before the bank details
     * are fetched, and a rejection shows the message instead of moving on.
     */
    private void checkOffline() {
        String url = Constants.SOCKET_URL + PersonalAccessor.PAY_OFFLINE;
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderCode", mOrderCode);
        map.put("token", UserUtil.getUserToken(this));
        map.put("Version", "and" + MApplication.versionCode);
        NetContent.postJsonObject(url, response -> {
            LogUtils.show("checkOffline返回：" + response.toString());
            MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                @Override
                public void onComplete(String resp) {
                    getOfflinePayBankInfo();
                }

                @Override
                public void onError(String msg, int code) {
                    ToastUtil.showToast(msg);
                    if (MyUtils.loginAgain(code, PayChoosePayWayLockGoodsActivity.this)) {
                        PayChoosePayWayLockGoodsActivity.this.finish();
                    }
                }
            });

        }, error -> {
            ToastUtil.showToast(getString(R.string.net_request_error));
        }, new JSONObject(map));
    }

    /**
     * Fetches the receiving bank details for the offline transfer. It opens the proof-upload
     * screen with the entity wrapped by Parceler and then closes checkout.
     */
    private void getOfflinePayBankInfo() {
        String url = Constants.SOCKET_URL + PersonalAccessor.UploadOfflinePayProofBefore;
        HashMap<String, Object> map = new HashMap<>();
        map.put("OrderCode", mOrderCode);
        map.put("token", UserUtil.getUserToken(this));
        map.put("Version", "and" + MApplication.versionCode);
        NetContent.postJsonObject(url, response -> {
            LogUtils.show("getOfflinePayBankInfo返回：" + response.toString());
            MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                @Override
                public void onComplete(String resp) {
                    // Runs on success and on both error paths, so a loading dialog that is showing
                    // is closed whatever the outcome.
                    dismissLoading();
                    OfflineBankinfoEntity entity = FastJSONHelper.deserialize(MyUtils.getJsonObjData(resp).toString(),
                            OfflineBankinfoEntity.class);
                    Intent i = new Intent(PayChoosePayWayLockGoodsActivity.this, OrderUploadActivity.class);
                    i.putExtra("bank.info", Parcels.wrap(entity));
                    startActivity(i);
                    finish();
                }

                @Override
                public void onError(String msg, int code) {
                    dismissLoading();
                    ToastUtil.showToast(msg);
                    if (MyUtils.loginAgain(code, PayChoosePayWayLockGoodsActivity.this)) {
                        PayChoosePayWayLockGoodsActivity.this.finish();
                    }
                }
            });

        }, error -> {
            dismissLoading();
            ToastUtil.showToast(getString(R.string.net_request_error));
        }, new JSONObject(map));
    }

    /**
     * 请求支付宝
     */
    private void requestAliPay() {
        // Picks the normal or the advance Alipay endpoint. The response must carry Data.FormHtml.
        String wxPayUrl = Constants.SOCKET_URL + PersonalAccessor.PAY_ALI_PAY;
        if (isAdvance) {
            wxPayUrl = Constants.SOCKET_URL + PersonalAccessor.PAY_ADVANCE_ALI_PAY;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderCode", mOrderCode);
            jsonObject.put("token", UserUtil.getUserToken(this));
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetContent.postJsonObject(wxPayUrl, response -> {
            LogUtils.show("requestAliPay返回：" + response.toString());
            MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                @Override
                public void onComplete(String resp) {
                    try {
                        JSONObject jsonObject = new JSONObject(resp);
                        JSONObject obj = jsonObject.getJSONObject("Data");
                        // The FormHtml string becomes the order info that startAli passes to
                        // PayTask.
                        String html = obj.getString("FormHtml");
                        startAli(html);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String msg, int code) {
                    ToastUtil.showToast(msg);
                    if (MyUtils.loginAgain(code, PayChoosePayWayLockGoodsActivity.this)) {
                        mDataStatus.setVisibility(View.GONE);
                        PayChoosePayWayLockGoodsActivity.this.finish();
                    }
                }
            });

        }, error -> {
            MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
        }, jsonObject);
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is handed back to the main thread through mHandler.
     */
    private void startAli(String price) {
        final String orderInfo = price;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayChoosePayWayLockGoodsActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.show("startAli：" + result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // mHandler is created on the main thread when the activity is built, so
                // handleMessage, and any screen change it makes, runs on the main thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {

                    // A null or empty JSONObject shows a generic error toast and stops, before
                    // ret_code is read.
                    if (msg.obj == null || ((JSONObject) msg.obj).length() == 0) {
                        LogUtils.show("连连支付返回空");
                        ToastUtil.showToast("支付异常,请稍后重试");
                        return;
                    }
                    String result = msg.obj.toString();
                    JSONObject obj = (JSONObject) msg.obj;
                    try {
                        if (TextUtils.equals(obj.getString("ret_code"), "0000")) {
                            // ret_code为0000表示成功，其他表示失败

                            jumpToPayNoticePage(1);
                        } else {
                            ToastUtil.showToast(obj.getString("ret_msg"));
                        }
                        LogUtils.show("handleMessage: ====" + obj.toString());
                        LogUtils.show("handleMessage: ===ret_code=" + obj.getString("ret_code"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    LogUtils.show("连连支付返回:" + result);
                }
                break;
                // The Alipay status string decides the outcome. 9000 goes to the success page and
                // 4000 to the notification page with NotifyType 2. 8000 and 6004 show a
                // "processing" toast, and every other status shows its own or a generic toast.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务器端的异步通知。
                        jumpToPayNoticePage(1);
                    } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
                        // 判断resultStatus 为“8000”则代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        ToastUtil.showToast("支付正在处理中,稍后请查看订单列表");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        jumpToPayNoticePage(2);
                    } else if (TextUtils.equals(resultStatus, "5000")) {
                        ToastUtil.showToast("重复请求");
                    } else if (TextUtils.equals(resultStatus, "60001")) {
                        ToastUtil.showToast("中途取消操作");
                    } else if (TextUtils.equals(resultStatus, "60002")) {
                        ToastUtil.showToast("网络连接错误");
                    } else {
                        ToastUtil.showToast("支付异常,请稍后重试");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Back is taken over so that leaving checkout always asks for confirmation first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            showBackAlertDialog();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the confirm button finishes the screen. Continuing simply closes the dialog and leaves
     * any payment state as it was.
     */
    private void showBackAlertDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要离开收银台吗？")
                .setNegativeButton("继续支付", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确认离开", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .create().show();
    }

    /**
     * Handles taps on views whose click listener is this activity. Ids not listed here are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:

                showBackAlertDialog();
                break;
            // Turns filtering off for good and reloads, so every method is shown from then on,
            // including after later resumes.
            case R.id.layoutShowMore:
                findViewById(R.id.layoutShowMore).setVisibility(View.GONE);
                isJustShowRecommend = false;
                loadPayInfo();
                break;
            // A retry is allowed only from ERROR or LOADING. loadPayInfo sets LOADING itself when
            // the server replies with a code other than "1".
            case R.id.DataStatus:
                if (mDataStatus.getCurrentStatus() == DataStatusView.Status.ERROR ||
                        mDataStatus.getCurrentStatus() == DataStatusView.Status.LOADING) {
                    mDataStatus.setStatus(DataStatusView.Status.LOADING);
                    loadPayInfo();
                }
                break;
            case R.id.tv_pay_bank_card_limit:
                String url = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(this) + "#/agreement/cardDealLimit";
                Intent intent = new Intent(this, MyWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                startActivity(intent);
                break;
        }
    }

    /**
     * The dialog is made non-cancelable, so the user cannot dismiss it. Only dismissLoading closes
     * it.
     */
    private void showLoading(String tips) {
        if (mLoadingDialog != null) {

            if (!TextUtils.isEmpty(tips))
                mLoadingDialog.setTip(tips);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Prestore payment in the older flow. The password is sent as an MD5 hash, and money is the
     * total without any fee. On failure the error dialog's retry clicks the confirm button, which
     * runs lastCheckPay again and re-checks the account.
     */
    private void loadMerchantsBankPay(String payPwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("source", 1);
        map.put("money", mFinalTotalMoney);
        map.put("payPassWord", MethodUtils.getMD5(payPwd));
        map.put("orderCode", mOrderCode);

        new HttpUtils(context, PersonalAccessor.MerchantsBankPay, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            if (jsobj.optString("code", "").equals("1")) {


                                jumpToPayNoticePage(1);
                            } else {

                                String showMsg = jsobj.optString("showMsg", "");
                                new PayPrestoreErrDialog(context).init(showMsg, hbAndBankData, () -> {
                                    findViewById(R.id.layoutConfirmPay).performClick();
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
     * Same as loadMerchantsBankPay but for new-pay methods. It adds the channel id as payId and
     * payPlatform 1, and posts to the endpoint chosen below instead of MerchantsBankPay.
     */
    private void loadMerchantsBankNewPay(String payPwd) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("source", 1);
        map.put("money", mFinalTotalMoney);
        map.put("payPassWord", MethodUtils.getMD5(payPwd));
        map.put("orderCode", mOrderCode);
        map.put("payId", payTypeData.getPaymentChannelId());


        map.put("payPlatform", 1);

        // A lock-goods order takes precedence over isAdvance when the endpoint is chosen.
        String apiPath = isAdvance ? PersonalAccessor.ZolPayForB2BAdvanceOrder : PersonalAccessor.ZolPayForB2BOrder;
        if (lockGoodsH5Data != null) {
            apiPath = PersonalAccessor.ZolPayForB2BLockGoodOrder;
        }

        new HttpUtils(context, apiPath, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            if (jsobj.optString("code", "").equals("1")) {
                                jumpToPayNoticePage(1);
                            } else {

                                String showMsg = jsobj.optString("showMsg", "");
                                new PayPrestoreErrDialog(context).init(showMsg, hbAndBankData, () -> {
                                    findViewById(R.id.layoutConfirmPay).performClick();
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
     * Handles new-pay methods in three stages. The mini-program type and the prestore type are
     * routed first and return. Every other type posts to the pay endpoint and then acts on the
     * "data" field according to the pay type name.
     */
    private void loadNewPayData() {
        if (payTypeData.getPayType().equals("微信APP-JSAPI支付")) {
            requestWxMiniProgramPay();
            return;
        }


        if (payTypeData.getPayType().equals("预存款支付预存款支付")) {

            if (inputPasswordDialog == null) {
                inputPasswordDialog = new InputPasswordDialog(context);
            }

            inputPasswordDialog.init(hbAndBankData, password -> {
                loadMerchantsBankNewPay(password);
            });

            return;
        }


        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", mOrderCode);
        map.put("payId", payTypeData.getPaymentChannelId());
        map.put("payPlatform", 1);


        // Only the "京东白条支付" type sends the installment count.
        if (payTypeData.getPayType().equals("京东白条支付")) {

            map.put("installmentNum", payTypeData.getInstallmentNum());
        }

        String apiPath = isAdvance ? PersonalAccessor.ZolPayForB2BAdvanceOrder : PersonalAccessor.ZolPayForB2BOrder;
        if (lockGoodsH5Data != null) {
            apiPath = PersonalAccessor.ZolPayForB2BLockGoodOrder;
        }
        new HttpUtils(context, apiPath, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            if (jsobj.optString("code", "").equals("1")) {

                                // The type name is matched again after a code "1" reply. A name
                                // not listed does nothing.
                                switch (payTypeData.getPayType()) {
                                    case "支付宝面对面支付":

                                        // The returned data is opened as a URL in the in-app web
                                        // view. The flag makes the return to this screen check the
                                        // order status.
                                        isWantCheckPayCallback = true;
                                        String aliData = jsobj.optString("data", "");
                                        startActivity(new Intent(context, MyWebActivity.class)
                                                .putExtra("url", aliData));

                                        break;
                                    case "微信APP支付":

                                        // Builds the same WeChat PayReq as executeWxpay, here from
                                        // the Gson-parsed WxNewPayData, and stores prepayId the
                                        // same way for the EventBus match. This return leaves only
                                        // the callback.
                                        IWXAPI wxApi = MApplication.getInstance().getWxApi(false);
                                        if (wxApi == null) return;

                                        try {
                                            WxNewPayData data = new Gson().fromJson(jsobj.optString("data", ""),
                                                    new TypeToken<WxNewPayData>() {
                                                    }.getType());
                                            if (data != null) {
                                                PayReq req = new PayReq();
                                                req.appId = data.getAppId();
                                                req.partnerId = data.getPartnerId();
                                                req.prepayId = data.getPrepayid();
                                                req.nonceStr = data.getNonceStr();
                                                req.timeStamp = data.getTimeStamp();
                                                req.packageValue = data.getPackageX();
                                                req.sign = data.getPaySign();
                                                req.extData = "app data";

                                                prepayId = req.prepayId;

                                                wxApi.sendReq(req);
                                            }
                                        } catch (Exception e) {
                                            LogUtils.show(e);
                                        }

                                        break;
                                    case "京东白条支付":
                                        isWantCheckPayCallback = true;
                                        String jingDongData = jsobj.optString("data", "");

                                        startActivity(new Intent(context, MyWebActivity.class)
                                                .putExtra("url", jingDongData));

                                        break;
                                    // All three UnionPay variants open the payment with the
                                    // returned data when the com.unionpay package is installed.
                                    // Otherwise they only show a toast. No flag is set here.
                                    case "银联聚合支付云闪付":
                                    case "银联聚合支付云闪付小程序":
                                    case "招行聚合支付银联云闪付":
                                        if (MethodUtils.isAppInstalled(context, "com.unionpay")) {
                                            UPPayAssistEx.startPay(context, null, null, jsobj.optString("data", ""), "00");
                                        } else {
                                            UiUtils.toast(context, "请先安装云闪付app再支付");
                                        }

                                        break;
                                    // For the digital-currency type, "data" is JSON whose
                                    // invokeUrl is opened. For the native-code type, "data" itself
                                    // is the URL. Both set the flag so the status is checked on
                                    // return.
                                    case "招行聚合支付支付宝native码支付":
                                    case "招行聚合支付数字人民币支付":


                                        isWantCheckPayCallback = true;

                                        String zhaoHangData = jsobj.optString("data", "");

                                        String url="";
                                        if(payTypeData.getPayType().equals("招行聚合支付数字人民币支付"))
                                        {
                                            ZhaoBankData digitData = new Gson().fromJson(zhaoHangData, new TypeToken<ZhaoBankData>() {
                                            }.getType());
                                            url=digitData.getInvokeUrl();
                                        }else
                                        {
                                             url=zhaoHangData;
                                        }



                                        startActivity(new Intent(context, MyWebActivity.class)
                                                .putExtra("url", url));
                                        break;
                                    // "data" is JSON whose AppPara field is itself a JSON string.
                                    // Its fields are copied into the map given to
                                    // ABCOpenSdk.callPay. The SDK callbacks only show toasts, so
                                    // the success page is reached through checkPayStatus on
                                    // resume.
                                    case "农业银行商E付":

                                        isWantCheckPayCallback = true;
                                        String data = jsobj.optString("data", "");
                                        JSONObject js = new JSONObject(data);
                                        String aptPara = js.optString("AppPara", "");
                                        NongBankData nongBankData = new Gson().fromJson(aptPara, new TypeToken<NongBankData>() {
                                        }.getType());
                                        Map<String, String> orderinfo = new HashMap<>();

                                        orderinfo.put("appid", nongBankData.getAppid());
                                        orderinfo.put("channel", nongBankData.getChannel());
                                        orderinfo.put("random", nongBankData.getRandom());
                                        orderinfo.put("rst", nongBankData.getRst());
                                        orderinfo.put("sign", nongBankData.getSign());
                                        orderinfo.put("timestamp", nongBankData.getTimestamp());
                                        orderinfo.put("marketCode", nongBankData.getMarketCode());
                                        LogUtils.show(orderinfo);
                                        //调用支付接口
                                        ABCOpenSdk.callPay(PayChoosePayWayLockGoodsActivity.this, orderinfo, new ABCOpenSDKPayCallback() {
                                            @Override
                                            public void paySuccess() {
                                                Toast.makeText(getApplicationContext(),"支付成功", Toast.LENGTH_SHORT).show();
                                            }
                                            @Override
                                            public void payCancel() {
                                                Toast.makeText(getApplicationContext(),"取消支付", Toast.LENGTH_SHORT).show();
                                            }
                                            @Override
                                            public void payFailure(ABCOpenSDKPayResult result) {
                                                Toast.makeText(getApplicationContext(),"支付失败：" + result.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                        break;
                                }

                            } else {
                                // A code other than "1" shows the server's showMsg, and no payment
                                // is started.
                                UiUtils.toast(context,
                                        jsobj.optString("showMsg", ""));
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
     * Gate before startToPay. With no selection nothing happens. Prestore methods, in both the old
     * and the new-pay flow, first load the account and check it. Every other method starts paying
     * directly.
     */
    private void lastCheckPay() {
        if (payTypeData == null) return;
        if (payTypeData.getPaymentChannelId() == 22 ||
                (payTypeData.isNewPay() && payTypeData.getPayType().equals("预存款支付预存款支付"))) {


            HashMap<String, Object> map = new HashMap<>();
            map.put("userSN", UserUtil.getUserSN_R(context));


            new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null,
                    new HttpUtils.JsonCallBack() {
                        @Override
                        public void getJsonCallBack(String json) {
                            try {
                                JSONObject jsobj = new JSONObject(json);
                                if (jsobj.optString("code", "").equals("1")) {
                                    hbAndBankData = new Gson().fromJson(jsobj.optString("data", ""),
                                            new TypeToken<HBAndBankData>() {
                                            }.getType());

                                    // Status -3, then 0 or -1, then -2 each show a toast and stop.
                                    // Only after those is the balance compared with the total
                                    // without fee. A balance of 50 against "80.00" stops with the
                                    // insufficient-balance toast, while 80 against "80.00" goes on
                                    // to pay.
                                    if (hbAndBankData.getStatus() == -3) {
                                        UiUtils.toast(context,
                                                "暂未开通预存账户");
                                    } else if (hbAndBankData.getStatus() == 0 || hbAndBankData.getStatus() == -1) {
                                        UiUtils.toast(context,
                                                "预存款账户开通中，请耐心等待");
                                    } else if (hbAndBankData.getStatus() == -2) {

                                        UiUtils.toast(context,
                                                "预存账户已冻结");
                                    } else if (hbAndBankData.getMoney() < Double.parseDouble(mFinalTotalMoney)) {

                                        UiUtils.toast(context,
                                                "预存账户余额不足");
                                    } else {
                                        startToPay();
                                    }


                                } else {
                                    UiUtils.toast(context,
                                            jsobj.optString("showMsg", ""));
                                }
                            } catch (Exception e) {
                                LogUtils.show(e.toString());
                            }
                        }

                        @Override
                        public void getError() {
                            // A network failure of the account lookup shows the request-error
                            // toast and does not start paying.
                            ToastUtil.showToast(getString(R.string.net_request_error));
                        }
                    }).enqueueJson(map, 2);


        } else {
            startToPay();
        }

    }

    /**
     * Tells the server this order has entered payment. Only a response that cannot be parsed is
     * logged.
     */
    private void loadInPayOrder() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderCode", mOrderCode);
        map.put("inPay", true);
        new HttpUtils(context, PersonalAccessor.InPayOrder, null,
                new HttpUtils.JsonCallBack() {
                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsobj = new JSONObject(json);
                            jsobj.optString("code", "").equals("1");

                        } catch (Exception e) {
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {

                    }
                }).enqueueJson(map, 2);

    }

    private static class PayResultData {
        String OrderCode;
        int IsPay;
    }

    /**
     * Shows the total plus the selected method's fee on the amount label and the confirm button.
     * The fee note appears only when the method has a fee, and it is cleared otherwise, so
     * switching methods never leaves an old fee showing.
     */
    void showMoneyWithTransactionFee() {

        if (payTypeData == null) return;
        double tf = payTypeData.isTransactionFee() ? payTypeData.getTransactionFee() : 0;

        String showMoney = MethodUtils.math(mFinalTotalMoney, "+", tf);
        AppUtils.setPriceTxt(mTvOrderMoney, MethodUtils.formatNumberKeepZero(showMoney), 24, 40);
        ((TextView) findViewById(R.id.txtConfirmPay01)).setText("支付￥" + MethodUtils.formatNumberKeepZero(showMoney));
        String tfTxt = "";
        if (payTypeData.isTransactionFee()) {
            tfTxt = "（含手续费" +
                    MethodUtils.formatNumberKeepZero(payTypeData.getTransactionFee()) +
                    "元）";
            ((TextView) findViewById(R.id.txtConfirmPay02)).setText(tfTxt);
        } else {
            ((TextView) findViewById(R.id.txtConfirmPay02)).setText("");
        }


    }


    /**
     * Marks the row whose channel id equals the selection and unmarks all others, then refreshes
     * the totals. Rows are compared by channel id alone, so two rows that share an id would both
     * be marked.
     */
    void selectItemWithPayData() {
        if (payTypeData == null) return;
        for (int i = 0; i < mLlPayWayParent.getChildCount(); i++) {

            CustomPayWay childAt = (CustomPayWay) mLlPayWayParent.getChildAt(i);

            if (childAt.getPayTypeData().getPaymentChannelId() == payTypeData.getPaymentChannelId()) {
                childAt.setSelectedAndUpdateUi(true);

                showMoneyWithTransactionFee();
            } else {
                childAt.setSelectedAndUpdateUi(false);
            }
        }
    }
}
