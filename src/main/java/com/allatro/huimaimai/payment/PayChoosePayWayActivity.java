/*
 * Runs the cashier screen for one order and carries the user from choosing a payment method to the
 * result page. onCreate reads the order code and product type from the intent, marks the order as
 * in payment and binds the views. Each onResume fetches the saved pay-order code, then the list of
 * payment methods, and rebuilds one row per method with a countdown and a total that includes any
 * fee. Tapping confirm first makes sure a pay-order code exists, then sends the selected method
 * either down a legacy per-channel path or a new-pay path that is chosen by the method's label.
 * The methods share payTypeData, payOrderCode, mFinalTotalMoney and isWantCheckPayCallback, and
 * that flag makes the next onResume ask the server whether the order was paid.
 */
package com.allatro.huimaimai.payment;

import android.content.Context;
import android.content.DialogInterface;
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
import com.allatro.huimaimai.model.CheckPayForOrderData;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.model.LockGoodsH5Data;
import com.allatro.huimaimai.model.NongBankData;
import com.allatro.huimaimai.model.WxNewPayData;
import com.allatro.huimaimai.model.ZhaoBankData;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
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

import java.net.URLDecoder;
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

/**
 * Also acts as the click listener for views handled in onClick below, such as the back image, the
 * show-more row, the bank-card limit link and the status view.
 */
public class PayChoosePayWayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the activity itself and is the context passed to HttpUtils, dialogs and toasts
     * throughout.
     */
    Context context = PayChoosePayWayActivity.this;
    private LinearLayout mLlPayWayParent;
    private DataStatusView mDataStatus;
    private String orderCode;
    /**
     * Defaults to 1 when the intent carries no proType. The value is sent as OrderType in
     * checkPayStatus and written into the mini program paths; values 4 and 5 also switch on
     * isAdvance.
     */
    int proType = 1;

    /**
     * Base order amount from the server, without any fee. yuCunPay parses it with
     * Double.parseDouble, and jumpToPayNoticePage and showMoneyWithTransactionFee add the fee to
     * it.
     */
    private String mFinalTotalMoney;
    private LoadingDialog mLoadingDialog;
    /**
     * When true, requestAliPay and requestWxPay post to the advance-sale endpoints instead of the
     * normal ones.
     */
    private boolean isAdvance;
    private LinearLayout layoutConfirmPay;
    HBAndBankData hbAndBankData;
    LockGoodsH5Data lockGoodsH5Data;
    /**
     * Set whenever payment is handed to another app or page. Only the notifyType 1 branch of
     * jumpToPayNoticePage clears it, so until then every onResume re-queries the order status.
     */
    private boolean isWantCheckPayCallback = false;//需要检测支付状态回调的
    /**
     * Replaced on every upDataUI call, and the old timer is cancelled first so that two timers
     * never write to the same text view.
     */
    private CountDownTimer downTimer;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. The chain
        // loadPayOrderCodeData → loadPayInfo → upDataUI refreshes the methods after the user
        // returns from an external payment app.
        loadPayOrderCodeData();

        // Only asks the server about payment after a payment has been started. The first resume
        // after onCreate skips this because the flag starts out false.
        if (isWantCheckPayCallback) {
            LogUtils.show("即将检测支付状态...");
            checkPayStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that onTick no longer looks up views after the activity is gone.
        if (downTimer != null) {
            downTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_choose_payway_view);
        MethodUtils.setStatusBarStyle(this, "#F7F7F7", true);
        // An explicit isAdvance extra is read first; proType 4 or 5 can only turn it on, never
        // off.
        isAdvance = getIntent().getBooleanExtra("isAdvance", false);
        proType=getIntent().getIntExtra("proType",1);
        if (proType==4||proType==5){//说明是预售
            isAdvance=true;
        }
        Bundle extras = getIntent().getExtras();
        // Without extras the method returns early, so there is no order code, no view binding and
        // no in-pay mark.
        if (extras == null)
            return;
        orderCode = extras.getString("orderCode", "");
        // Stores the code from the extras under ACTIVITY_ORDER_CODE before any lock-goods override
        // below, so the stored value can differ from orderCode.
        SharedPreferencesUtils.putString(context, "ACTIVITY_ORDER_CODE", orderCode);

        initView();

        // A lock-goods order takes its order code from the serialized extra, which replaces the
        // one from the extras. Its presence also adds OrderType 10 in loadPayInfo, IsLock=1 in the
        // mini program path and isLockGoods on the result intents.
        LockGoodsH5Data serializableExtra = (LockGoodsH5Data) getIntent().getSerializableExtra("lockGoodsH5Data");
        lockGoodsH5Data = serializableExtra;
        if (lockGoodsH5Data != null) {
            orderCode = lockGoodsH5Data.getOrderCode();
            LogUtils.show("这是个锁货订单");
        }
        // Shows the final order code, after any lock-goods override has been applied.
        mTvOrderCode.setText("订单号：" + orderCode);
        // Tells the server that the order has entered payment. Loading the methods waits for
        // onResume.
        loadInPayOrder();
    }

    private void initView() {
        mLoadingDialog = new LoadingDialog(this);
        mLlPayWayParent = (LinearLayout) findViewById(R.id.ll_pay_way_parent);
        mDataStatus = (DataStatusView) findViewById(R.id.DataStatus);
        layoutConfirmPay = (LinearLayout) findViewById(R.id.layoutConfirmPay);
        mTvOrderCode = (TextView) findViewById(R.id.tv_order_code);
        mTvOrderMoney = (TextView) findViewById(R.id.tv_order_money);
        // Both branches end in usePayOrderCode: with no pay-order code yet, loadMPayForOrderData
        // creates one and calls usePayOrderCode from its success callback.
        layoutConfirmPay.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            public void onNoDoubleClick(View view) {
                //先校验是否用得到支付code
                if (TextUtils.isEmpty(payOrderCode)) {
                    loadMPayForOrderData();
                } else {
                    usePayOrderCode();
                }

            }
        });

    }

    /**
     * Only shows a toast when the network is down; the caller still goes on with its request.
     */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(PayChoosePayWayActivity.this)) {
            Toast.makeText(PayChoosePayWayActivity.this, getResources().getString(R.string.net_error),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the payment methods for orderCode and hands the parsed OrderPayMethod to upDataUI.
     */
    private void loadPayInfo() {
        doCheck();

        Map<String, Object> map = new HashMap<>();
        map.put("mOrderCode", orderCode);
        // Sends fixed platform markers plus the app version as "and" followed by the version code,
        // for example versionCode 120 gives "and120".
        map.put("IsWeChat", 0);
        map.put("Version", "and" + MApplication.versionCode);
        map.put("RequestPlatform", "1");
        // Lock-goods orders add OrderType 10; other orders send no OrderType.
        if (lockGoodsH5Data != null) {
            map.put("OrderType",10);
        }

        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetPayMethod, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    // Any code other than "1" leaves the status view in LOADING, which the
                    // DataStatus click case treats as retryable.
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        OrderPayMethod orderPayMethod = gson.fromJson(o.getString("data"), new TypeToken<OrderPayMethod>() {
                        }.getType());
                        upDataUI(orderPayMethod);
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
        });
        httpUtils.enqueueJson(map, 2);
    }

    private void upDataUI(OrderPayMethod orderPayMethod) {
        // Clears the old rows first, because this runs on every resume and after show-more, and
        // each run adds all rows again.
        mLlPayWayParent.removeAllViews();
        mFinalTotalMoney = orderPayMethod.getFinalTotalMoney();

        //倒计时，
        if (downTimer != null) {
            downTimer.cancel();
        }
        // Counts from now until the server's close time and ticks once a second; onTick shows
        // entries 0, 1 and 2 of the list from countDownWithHours joined by colons as
        // hours:minutes:seconds.
        downTimer = new CountDownTimer(MethodUtils.countDown(MethodUtils.getTime(), orderPayMethod.getOrderCloseTime()), 1000) {
            @Override
            public void onTick(long mi) {
                List timeList=MethodUtils.countDownWithHours(mi);
                ((TextView)findViewById(R.id.txtTimerTips)).setText(timeList.get(0)+":"+timeList.get(1)+":"+timeList.get(2));
            }

            @Override
            public void onFinish() {
            }
        };
        downTimer.start();

        //是否只显示推荐的，默认是true
        if (isJustShowRecommend){
            // isJustShowRecommend starts true, so the first load keeps only recommended methods by
            // removing the others from the server list in place. If none were removed there is
            // nothing more to reveal, so the flag is turned off and the show-more row is hidden.
            List<OrderPayMethod.PayTypeListBean> list = new ArrayList<>();
            for (OrderPayMethod.PayTypeListBean datum : orderPayMethod.getPayTypeList()) {
                if (!datum.isIsRecommend()){
                    list.add(datum);
                }
            }
            orderPayMethod.getPayTypeList().removeAll(list);
            if (list.size()==0){
                isJustShowRecommend = false;
                findViewById(R.id.layoutShowMore).setVisibility(View.GONE);
            }
        }

        //设置支付方式
        for (OrderPayMethod.PayTypeListBean mall : orderPayMethod.getPayTypeList()) {
            // Each row's clickable area carries its own bean as a tag, so the shared click handler
            // reads the chosen method back from the view rather than from an index.
            final CustomPayWay cPayWay = new CustomPayWay(PayChoosePayWayActivity.this);
            cPayWay.initView(orderPayMethod, mall);
            mLlPayWayParent.addView(cPayWay);
            cPayWay.findViewById(R.id.rl_pay).setTag(mall);
            cPayWay.findViewById(R.id.rl_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    payTypeData = (OrderPayMethod.PayTypeListBean) v.getTag();
                    selectItemWithPayData();
                }
            });
        }

        // payTypeData outlives reloads, so after a refresh the earlier choice is selected again by
        // channel id. Otherwise the first enabled method is selected, and if none is enabled
        // nothing is selected and the total is not shown.
        if (payTypeData == null) {
            //选择默认的支付方式：第一个可用的
            for (int i = 0; i < mLlPayWayParent.getChildCount(); i++) {
                // Child i matches list entry i because the rows were added above in list order
                // from the same filtered list.
                OrderPayMethod.PayTypeListBean p=(OrderPayMethod.PayTypeListBean) orderPayMethod.getPayTypeList().get(i);
                CustomPayWay customPayWay = (CustomPayWay) mLlPayWayParent.getChildAt(i);
                if (p.getIsEnable()){
                    payTypeData=p;
                    customPayWay.setSelectedAndUpdateUi(true);
                    showMoneyWithTransactionFee();
                    break;
                }
            }
        } else {
            selectItemWithPayData();
        }
    }


    /**
     * Does nothing until a method is selected. Deposit payment, either legacy channel 22 or the
     * new-pay deposit label, goes through yuCunPay, which checks the account before it calls
     * startToPay.
     */
    void usePayOrderCode() {
        if (payTypeData == null) {
            return;
        }

        //先判断是否是预存款，是的话直接弹起支付框...
        if (payTypeData.getPaymentChannelId() == 22 || (payTypeData.isNewPay() && payTypeData.getPayType().equals("预存款支付预存款支付"))) {
            yuCunPay();
        } else {
            startToPay();
        }
    }

    /**
     * Sets the status-check flag before any branch runs, so returning from any external flow
     * starts a status query in onResume.
     */
    private void startToPay() {
        //需要检测支付状态了
        isWantCheckPayCallback = true;
        String strPayType = "";
        LogUtils.show("点击支付按钮，支付方式id："+payTypeData.getPaymentChannelId());
        // New-pay methods are handled entirely in loadNewPayData and return before the analytics
        // event below.
        if (payTypeData != null && payTypeData.isNewPay()) {
            loadNewPayData();
            return;
        } else {
            // Legacy channels are picked by id: 4, 5, 17, 1, 18 and 22. Any other id triggers no
            // payment action, and the event is then logged with an empty method name.
            switch (payTypeData.getPaymentChannelId()) {
                case 4://支付宝
                    requestAliPay();
                    strPayType = "支付宝";
                    break;
                case 5://微信
                    requestWxPay();
                    strPayType = "微信";
                    break;
                case 17://银行卡支付、融易付 {CCB：建行}
                    // Builds the H5 address from the base URL, the user token and the order code,
                    // for example order M1 gives "…?token=T#/agreement/payByCCB?orderCode=M1".
                    String url = String.format("%s?token=%s#/agreement/payByCCB?orderCode=%s", Constants.SOCKET_URL_H5, UserUtil.getUserToken(this), orderCode);
                    Intent intent = new Intent(this, MyWebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                    startActivity(intent);
                    strPayType = "融易付";
                    break;
                case 1://线下对公
                    checkOffline();
                    strPayType = "线下对公";
                    break;
                case 18://微信小程序支付
                    requestWxMiniProgramPay();
                    strPayType = "小程序支付";
                    break;
                case 22://预存款支付
                    // Reuses one dialog across taps. It is set up with the account data that
                    // yuCunPay loaded, and the entered password goes to loadMerchantsBankPay.
                    if (inputPasswordDialog == null) {
                        inputPasswordDialog = new InputPasswordDialog(context);
                    }
                    inputPasswordDialog.init(hbAndBankData, new InputPasswordDialog.OnInputPasswordDialog() {
                        @Override
                        public void onSetResult(String pass) {
                            loadMerchantsBankPay(pass);
                        }
                    });
                    strPayType = "预存款支付";
                    break;
            }
        }

        // Records the click with the order code, the method name and the caller's source extra.
        MobclickAgent.onEventObject(this, "HmmApp_paymentOder_click_pay", new Param().add("order_ID", orderCode)
                .add("payment_method", strPayType)
                .add("source", getIntent().getStringExtra("source"))
                .get());
    }

    /**
     * Polls the server for the order's payment state. Success opens the result page, which clears
     * the flag so later resumes stop polling. Failure shows showMsg and leaves the flag set, so
     * the next resume tries again.
     */
    private void checkPayStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("OrderCode", orderCode);
        map.put("OrderType", proType);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.PayCheckMOrder, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    if (code.equals("1")) {
                        jumpToPayNoticePage(1);
                    } else {
                        UiUtils.toast(context, o.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(map, 2);
    }


    /*
     * 微信支付
     * 预售订单（isAdvance）使用预售的支付路径
     * */
    private void requestWxPay() {
        // Advance-sale orders use the advance endpoint; the request body is the same for both.
        String url = Constants.SOCKET_URL + PersonalAccessor.PAY_WECHAT_PAY;
        if (isAdvance) {
            url = Constants.SOCKET_URL + PersonalAccessor.PAY_ADVANCE_WECHAT_PAY;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderCode", orderCode);
            jsonObject.put("token", UserUtil.getUserToken(this));
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetContent.postJsonObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtils.show("requestWxPay返回：" + response.toString());
                // parseFlagJson passes the raw reply string on success; the WeChat parameters are
                // a JSON string nested at Data.WxPayData.
                MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                    @Override
                    public void onComplete(String code) {
                        try {
                            JSONObject o = new JSONObject(code);
                            String wxPayData = o.getJSONObject("Data").getString("WxPayData");
                            executeWxpay(wxPayData);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error, int code) {
                        ToastUtil.showToast(error);
                        // When loginAgain returns true for the error code, this screen closes.
                        if (MyUtils.loginAgain(code, PayChoosePayWayActivity.this)) {
                            mDataStatus.setVisibility(View.GONE);
                            finish();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure puts the status view into ERROR; tapping it later reloads
                // the method list, not the payment.
                MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
            }
        }, jsonObject);
    }

    /**
     * The prepay id of the last WeChat app payment sent; onPaymentResponseEvent compares incoming
     * messages against it to recognise this payment's result.
     */
    private String prepayId;

    private void executeWxpay(String code) {
        // Without an API instance nothing is sent and no error is shown.
        IWXAPI wxApi = MApplication.getInstance().getWxApi(false);
        if (wxApi == null) {
            return;
        }
        try {
            JSONObject wxPayJson = new JSONObject(code);
            // A reply that contains retcode is treated as an error, and no pay request is sent.
            boolean paySuccess = wxPayJson != null && !wxPayJson.has("retcode");
            if (paySuccess) {
                PayReq req = new PayReq();
                // Copies the lowercase server keys one to one into the SDK's PayReq fields.
                req.appId = wxPayJson.optString("appid");
                req.partnerId = wxPayJson.optString("partnerid");
                req.prepayId = wxPayJson.optString("prepayid");
                req.nonceStr = wxPayJson.optString("noncestr");
                req.timeStamp = wxPayJson.optString("timestamp");
                req.packageValue = wxPayJson.optString("package");
                req.sign = wxPayJson.optString("sign");
                req.extData = "app data"; // optional
                prepayId=req.prepayId;
                wxApi.sendReq(req);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 微信小程序支付
     * */
    private void requestWxMiniProgramPay() {

        // The template has two placeholders, filled below with orderCode and proType; for example
        // M1 and 1 give "pages/appPay/appPayMain?OrderCode=M1&ProType=1".
        String path = "pages/appPay/appPayMain?OrderCode=%s&ProType=%d";

        //判断是否是新支付的接口，只需要在path加个字段
        if (payTypeData.isNewPay()) {
            // The channel id is joined on as text, not as a placeholder, so the format call still
            // takes exactly two arguments.
            path = "pages/appPay/appPayMain?OrderCode=%s&ProType=%d&IsNewPay=1&payPlatform=1&PayTypeId=" + payTypeData.getPaymentChannelId();
        }
        // Appended after the new-pay choice, so the lock flag applies to both templates.
        if (lockGoodsH5Data!=null) {
            //是否是锁货支付
            path=path+"&IsLock=1";
        }

        //需要检测支付状态了
        isWantCheckPayCallback = true;

        // Returns without a message when no API instance is available, although the status-check
        // flag has already been set.
        IWXAPI wxApi = MApplication.getInstance().getWxApi(true);
        if (wxApi == null) {
            return;
        }
        final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // The default locale is passed to String.format, which formats the %d placeholder for
        // proType.
        req.path = String.format(Locale.getDefault(), path, orderCode, proType);
        LogUtils.show("WX-Pay " + req.path);
        // Release builds open the released mini program; any other build opens the preview
        // version.
        req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;//正式版:0，测试版:1，体验版:2
        // A failed openWXApp only shows a hint; the launch request is still sent after it.
        if (!wxApi.openWXApp()) {
            UiUtils.toast(context, "请打开微信重试");
        }
        wxApi.sendReq(req);
    }

    /**
     * Runs on the main thread for String events posted on EventBus, and reacts only when the
     * message equals the stored WeChat prepay id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentResponseEvent(String msg) {
        if (TextUtils.equals(prepayId,msg)) {
            // If the amount was lost while WeChat was in front, it is read back from the AtoAUtil
            // cache. The cache key is cleared in both branches so a stale value is never reused.
            if (!TextUtils.isEmpty(mFinalTotalMoney)) {
                AtoAUtil.clearByKey("LIANLIAN_WECHAT_MONEY");
            } else {
                //微信支付，返回的时候，mFinalTotalMoney的值丢了，就从缓存里面读取值...
                mFinalTotalMoney = (String) AtoAUtil.getData("LIANLIAN_WECHAT_MONEY");
                //释放掉就好
                AtoAUtil.clearByKey("LIANLIAN_WECHAT_MONEY");
            }
            jumpToPayNoticePage(1);
        }
    }

    /**
     * Shows the result for the order. notifyType 1 opens the success page and stops status
     * polling; any other value, such as 2 from Alipay status 4000, opens
     * PaymentNotificationActivity.
     */
    private void jumpToPayNoticePage(int notifyType) {
        // Adds the fee only when the method charges one, for example 100 with a fee of 2.5 gives
        // 102.5, and payTypeData must be set here.
        String temMoney = MethodUtils.math(mFinalTotalMoney, "+", payTypeData.isTransactionFee() ? payTypeData.getTransactionFee() : 0);
        if (notifyType != 1) {
            Intent intent = new Intent();
            intent.setClass(PayChoosePayWayActivity.this,
                    PaymentNotificationActivity.class);
            intent.putExtra("NotifyType", notifyType);
            intent.putExtra("FinalMoney", temMoney);
            intent.putExtra("orderCode", orderCode);
            if (lockGoodsH5Data!=null){
                intent.putExtra("isLockGoods",true);
            }
            PayChoosePayWayActivity.this.startActivity(intent);
        } else {
            isWantCheckPayCallback = false;

            Intent intent = new Intent(this, PayResultWithGoodsActivity.class);
            intent.putExtra("NotifyType", notifyType);
            intent.putExtra("FinalMoney", temMoney);
            intent.putExtra("orderCode", orderCode);
            if (lockGoodsH5Data!=null){
                intent.putExtra("isLockGoods",true);
            }
            startActivity(intent);
        }
    }

    /**
     * Like doCheck, this only shows a toast and does not stop the caller.
     */
    private void doChecked() {
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(
                    R.string.net_error));
        }
    }

    /**
     * 线下对公支付 判断线下对公支付状态
     */
    private void checkOffline() {
        // Offline transfer first asks the server to move the order to offline payment; only on
        // success does it fetch the bank details in getOfflinePayBankInfo.
        final String url = Constants.SOCKET_URL + PersonalAccessor.PAY_OFFLINE;
        Map<String, Object> params = new HashMap<>();
        params.put("OrderCode", orderCode);
        params.put("token", UserUtil.getUserToken(this));
        params.put("Version", "and" + MApplication.versionCode);
        NetContent.postJsonObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtils.show("checkOffline返回：" + response.toString());
                MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                    @Override
                    public void onComplete(String code) {
                        getOfflinePayBankInfo();
                    }

                    @Override
                    public void onError(String error, int code) {
                        ToastUtil.showToast(error);
                        if (MyUtils.loginAgain(code, PayChoosePayWayActivity.this)) {
                            finish();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToast(getString(R.string.net_request_error));
            }
        }, new JSONObject(params));
    }

    /**
     * 获取线下对公支付的银行卡信息
     */
    private void getOfflinePayBankInfo() {
        // Loads the bank account for the offline transfer and opens the proof-upload screen with
        // it.
        String url = Constants.SOCKET_URL + PersonalAccessor.UploadOfflinePayProofBefore;
        Map<String, Object> params = new HashMap<>();
        params.put("OrderCode", orderCode);
        params.put("token", UserUtil.getUserToken(this));
        params.put("Version", "and" + MApplication.versionCode);


        NetContent.postJsonObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtils.show("getOfflinePayBankInfo返回：" + response.toString());
                MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                    @Override
                    public void onComplete(String code) {
                        // dismissLoading does nothing when the dialog is not showing, so every
                        // outcome calls it.
                        dismissLoading();
                        // The data object is deserialized with FastJSON and wrapped with Parceler
                        // under the "bank.info" extra that the upload screen reads.
                        String result = MyUtils.getJsonObjData(code).toString();
                        OfflineBankinfoEntity offlineBankinfoEntity = FastJSONHelper.deserialize(result, OfflineBankinfoEntity.class);
                        Intent intent = new Intent(PayChoosePayWayActivity.this, OrderUploadActivity.class);
                        intent.putExtra("bank.info", Parcels.wrap(offlineBankinfoEntity));
                        startActivity(intent);
                        // Closes the cashier, because the rest of offline payment continues on the
                        // upload screen.
                        finish();
                    }

                    @Override
                    public void onError(String error, int code) {
                        dismissLoading();
                        ToastUtil.showToast(error);
                        if (MyUtils.loginAgain(code, PayChoosePayWayActivity.this)) {
                            finish();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                ToastUtil.showToast(getString(R.string.net_request_error));
            }
        }, new JSONObject(params));
    }

    /*
     *支付宝支付
     * 判断是否是预售， 预售其他支付路径
     * */
    private void requestAliPay() {
        // Advance-sale orders use the advance endpoint; the request body is the same for both.
        String url = Constants.SOCKET_URL + PersonalAccessor.PAY_ALI_PAY;
        if (isAdvance) {
            url = Constants.SOCKET_URL + PersonalAccessor.PAY_ADVANCE_ALI_PAY;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderCode", orderCode);
            jsonObject.put("token", UserUtil.getUserToken(this));
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetContent.postJsonObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtils.show("requestAliPay返回：" + response.toString());
                MyUtils.parseFlagJson(response.toString(), new RequestListener() {
                    @Override
                    public void onComplete(String code) {
                        try {
                            JSONObject o = new JSONObject(code);
                            // The Data.FormHtml string is the order info that is passed unchanged
                            // to the Alipay PayTask.
                            String html = o.getJSONObject("Data").getString("FormHtml");
                            startAli(html);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error, int code) {
                        ToastUtil.showToast(error);
                        if (MyUtils.loginAgain(code, PayChoosePayWayActivity.this)) {
                            mDataStatus.setVisibility(View.GONE);
                            finish();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MyUtils.setDataStatus(mDataStatus, DataStatusView.Status.ERROR);
            }
        }, jsonObject);
    }

    /*
     *支付宝支付
     * */
    private void startAli(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread, and its result map
        // goes back to the main thread through mHandler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayChoosePayWayActivity.this);
                // The second argument lets the SDK show its loading UI while it works.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.show("startAli："+result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The what code for Alipay results; case 1 in the handler below expects a JSONObject with
     * ret_code instead.
     */
    private static final int SDK_PAY_FLAG = 3;
    /**
     * A Handler created without a Looper binds to the creating thread's looper, here the main
     * thread that constructs the activity, so handleMessage can touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty or missing result only shows a generic error toast.
                    if (msg.obj == null ||
                            ((JSONObject) msg.obj).length() == 0) {
                        LogUtils.show("连连支付返回空");
                        ToastUtil.showToast("支付异常,请稍后重试");
                    } else {
                        JSONObject retJson = null;
                        String str = msg.obj.toString();
                        retJson = (JSONObject) msg.obj;
                        try {
                            String ret_code = retJson.getString("ret_code");  // 支付结果码 0000 成功
                            // ret_code "0000" means success and opens the success page; any other
                            // code shows ret_msg.
                            if (TextUtils.equals(ret_code, "0000")) {
                                jumpToPayNoticePage(1);
                            } else {
                                ToastUtil.showToast(retJson.getString("ret_msg"));
                            }
                            LogUtils.show("handleMessage: ====" + retJson.toString());
                            LogUtils.show("handleMessage: ===ret_code=" + retJson.getString("ret_code"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LogUtils.show("连连支付返回:" + str);
                    }
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // The status decides the outcome: 9000 opens the success page, 8000 or 6004
                    // report processing, 4000 opens the notification page with type 2, and the
                    // remaining listed codes show toasts.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        jumpToPayNoticePage(1);
                    } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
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
                    break;
                }
            }
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and goes through the same confirm dialog as the back image, so
        // leaving always needs confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackAlertDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     *返回弹框
     * */
    private void showBackAlertDialog() {
        // The negative button only closes the dialog; the positive button closes it and finishes
        // the activity.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定要离开收银台吗？")
                .setNegativeButton("继续支付", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确认离开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        })
                .create()
                .show();

    }


    private TextView mTvOrderCode, mTvOrderMoney;
    InputPasswordDialog inputPasswordDialog;

    @Override
    public void onClick(View v) {
        // Dispatches clicks for views that take this activity as their listener.
        switch (v.getId()) {
            case R.id.tv_pay_bank_card_limit://点击银行卡限制跳转H5

                // Opens the card-limit H5 page with the user token in the query string.
                String back_card_limit = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(this) + "#/agreement/cardDealLimit";
                Intent intent = new Intent(this, MyWebActivity.class);
                intent.putExtra("url", back_card_limit);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                startActivity(intent);
                break;
            case R.id.imgBack:
                showBackAlertDialog();
                break;
            case R.id.layoutShowMore:
                // Showing more turns off recommended-only filtering before reloading, so upDataUI
                // keeps the full list on this and every later load.
                findViewById(R.id.layoutShowMore).setVisibility(View.GONE);
                isJustShowRecommend = false;
                loadPayInfo();
                break;
            case R.id.DataStatus:
                // Retries only from the ERROR or LOADING states, which are the states the request
                // failures set.
                if (mDataStatus.getCurrentStatus() == DataStatusView.Status.ERROR || mDataStatus.getCurrentStatus() == DataStatusView.Status.LOADING) {
                    mDataStatus.setStatus(DataStatusView.Status.LOADING);
                    loadPayInfo();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The dialog can't be dismissed by touching outside or by the back key; an empty tip keeps the
     * dialog's current text.
     */
    private void showLoading(String tip) {
        if (mLoadingDialog != null) {//设置提示语
            if (!TextUtils.isEmpty(tip)) {
                mLoadingDialog.setTip(tip);
            }
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);//返回键
            mLoadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Legacy deposit payment against orderCode for the base amount, without any fee, with the
     * password sent as its MD5 hash.
     */
    private void loadMerchantsBankPay(String pass) {
        Map<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("source", 1);
        map.put("money", mFinalTotalMoney);// 支付金额
        map.put("payPassWord", MethodUtils.getMD5(pass));// 支付密码
        map.put("orderCode", orderCode);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.MerchantsBankPay, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    if (code.equals("1")) {
                        jumpToPayNoticePage(1);
                    } else {
                        String errorMsg = o.optString("showMsg", "");
                        // On failure, an error dialog is shown whose onChangePhone callback clicks
                        // confirm again, which restarts the flow through usePayOrderCode.
                        new PayPrestoreErrDialog(context).init(errorMsg, hbAndBankData, new PayPrestoreErrDialog.OnPayPrestoreErr() {
                            @Override
                            public void onChangePhone() {
                                findViewById(R.id.layoutConfirmPay).performClick();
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
        });
        httpUtils.enqueueJson(map, 2);
    }

    /**
     * New-pay deposit payment: same fields as loadMerchantsBankPay, except that it uses the
     * pay-order code, adds the channel id and platform 1, and posts to HmmPayForOrder.
     */
    private void loadMerchantsBankNewPay(String pass) {
        Map<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("source", 1);
        map.put("money", mFinalTotalMoney);// 支付金额
        map.put("payPassWord", MethodUtils.getMD5(pass));// 支付密码
        map.put("orderCode", payOrderCode);
        map.put("payId", payTypeData.getPaymentChannelId());
        map.put("payPlatform", 1);

        String url = PersonalAccessor.HmmPayForOrder;

        HttpUtils httpUtils = new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    if (code.equals("1")) {
                        jumpToPayNoticePage(1);
                    } else {
                        String errorMsg = o.optString("showMsg", "");
                        new PayPrestoreErrDialog(context).init(errorMsg, hbAndBankData, new PayPrestoreErrDialog.OnPayPrestoreErr() {
                            @Override
                            public void onChangePhone() {
                                findViewById(R.id.layoutConfirmPay).performClick();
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
        });
        httpUtils.enqueueJson(map, 2);
    }


    /**
     * Routes a new-pay method by its label. The mini program label and the deposit label are
     * handled on the client; every other label first calls HmmPayForOrder and then acts on the
     * reply below.
     */
    private void loadNewPayData() {
        if (payTypeData.getPayType().equals("微信APP-JSAPI支付")) {
            //需要检测支付状态了
            isWantCheckPayCallback = true;

            // Returns without a message when no API instance is available.
            IWXAPI wxApi = MApplication.getInstance().getWxApi(true);
            if (wxApi == null) {
                return;
            }
            final WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_HMM_PAY_MINI_PROGRAM_ID"; // 小程序原始id
            // The path carries the displayed total including any fee, the user number and the
            // stored token after URL-decoding, with "null" used when no token is stored.
            req.path = "pages/hmmPay/hmmPay?orderCode=" + orderCode + "&proType=" + proType + "&payId=" + payTypeData.getPaymentChannelId() + "&finalTotalMoney=" + strThePriceDisplayedNow + "&userSN=" + UserUtil.getUserSN_R(context) + "&token=" + URLDecoder.decode(SharedPreferencesUtils.getString(context, "token", "null"));
            // 日志中不输出token
            LogUtils.show("链接：" + req.path.substring(0, req.path.indexOf("&token=")));
            // Release builds open the released mini program; other builds open the preview
            // version.
            req.miniprogramType = Constants.isReleaseUrl() ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;//正式版:0，测试版:1，体验版:2
            wxApi.sendReq(req);
            return;
        } else if (payTypeData.getPayType().equals("预存款支付预存款支付")) {
            // Reuses the password dialog; the entered password goes to the new-pay deposit
            // request.
            if (inputPasswordDialog == null) {
                inputPasswordDialog = new InputPasswordDialog(context);
            }
            inputPasswordDialog.init(hbAndBankData, new InputPasswordDialog.OnInputPasswordDialog() {
                @Override
                public void onSetResult(String pass) {
                    loadMerchantsBankNewPay(pass);
                }
            });
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Uses the pay-order code, not the order code, which is why usePayOrderCode is only
        // reached once payOrderCode is set.
        map.put("orderCode", payOrderCode);
        map.put("payId", payTypeData.getPaymentChannelId());
        map.put("payPlatform", 1);
        // Only the installment method sends the number of installments.
        if (payTypeData.getPayType().equals("京东白条支付")) {
            map.put("installmentNum", payTypeData.getInstallmentNum());//分期期数
        }

        String url = PersonalAccessor.HmmPayForOrder;

        HttpUtils httpUtils = new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    if (code.equals("1")) {
                        // Acts on the reply by label; a label that no case matches does nothing
                        // after a successful reply.
                        switch (payTypeData.getPayType()) {
                            case "微信Native支付":
                            case "支付宝面对面支付":
                            case "京东白条支付":
                            case "招行聚合支付支付宝native码支付":
                            case "招行聚合支付数字人民币支付":
                                isWantCheckPayCallback = true;
                                // For these methods the data is a URL that opens in the web page
                                // screen, and the status-check flag lets onResume detect payment
                                // when the user returns.
                                String payUrl = o.optString("data", "");
                                // For this method the data is JSON instead, and the URL to open is
                                // its invokeUrl field.
                                if (payTypeData.getPayType().equals("招行聚合支付数字人民币支付")) {
                                    Gson gson = new Gson();
                                    ZhaoBankData zhaoBankData = gson.fromJson(payUrl, new TypeToken<ZhaoBankData>() {
                                    }.getType());
                                    payUrl = zhaoBankData.getInvokeUrl();
                                }
                                if (payTypeData.getPayType().equals("微信Native支付")) {
                                    // A native WeChat code is not opened directly: it is put
                                    // inside the H5 QR-code page together with the displayed
                                    // total, the pay-order code, the channel id and proType.
                                    payUrl = Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/qrCodePay?payWay=1&payUrl=" + URLDecoder.decode(payUrl) + "&finalTotalMoney=" + strThePriceDisplayedNow + "&payPlatform=1&orderCode=" + payOrderCode + "&payId=" + payTypeData.getPaymentChannelId() + "&proType=" + proType;
                                }
                                startActivity(new Intent(context, MyWebActivity.class).putExtra("url", payUrl));
                                break;
                            case "招行聚合支付银联云闪付":
                            case "银联聚合支付云闪付小程序":
                            case "银联聚合支付云闪付":
                                //使用银联SDK拉起支付
                                payUrl = o.optString("data", "");
                                //判断云闪付是否安装
                                if (MethodUtils.isAppInstalled(context, "com.unionpay")) {
                                    // Starts the UnionPay SDK with the returned data only when
                                    // that app is installed; otherwise it asks the user to install
                                    // it.
                                    UPPayAssistEx.startPay(context, null, null, payUrl, "00");
                                } else {
                                    UiUtils.toast(context, "请先安装云闪付app再支付");
                                }
                                break;
                            // Builds a WeChat PayReq from the typed reply and stores its prepay id
                            // so that onPaymentResponseEvent can match the result.
                            case "微信APP支付":
                                //直接拉起微信进行支付
                                IWXAPI wxApi = MApplication.getInstance().getWxApi(false);
                                if (wxApi == null) {
                                    // This return leaves the whole JSON callback, so no later step
                                    // runs.
                                    return;
                                }
                                try {
                                    Gson gson = new Gson();
                                    WxNewPayData wxNewPayData = gson.fromJson(o.optString("data", ""), new TypeToken<WxNewPayData>() {
                                    }.getType());
                                    if (wxNewPayData != null) {
                                        PayReq req = new PayReq();
                                        req.appId = wxNewPayData.getAppId();
                                        req.partnerId = wxNewPayData.getPartnerId();
                                        req.prepayId = wxNewPayData.getPrepayid();
                                        req.nonceStr = wxNewPayData.getNonceStr();
                                        req.timeStamp = wxNewPayData.getTimeStamp();
                                        req.packageValue = wxNewPayData.getPackageX();
                                        req.sign = wxNewPayData.getPaySign();
                                        req.extData = "app data"; // optional
                                        prepayId=req.prepayId;
                                        wxApi.sendReq(req);
                                    }
                                }catch (Exception e){
                                    LogUtils.show(e);
                                }
                                break;
                            // The data is JSON whose AppPara field is itself a JSON string. It is
                            // parsed into NongBankData, and its fields are copied into the string
                            // map that ABCOpenSdk.callPay takes.
                            case "农业银行商E付":
                                isWantCheckPayCallback = true;
                                payUrl = o.optString("data", "");
                                // Data that is not valid JSON throws here and ends up in the outer
                                // catch, which only logs it.
                                JSONObject jsonObjectData = new JSONObject(payUrl);
                                String AppPara = jsonObjectData.optString("AppPara", "");
                                Gson gson = new Gson();
                                NongBankData nongBankData = gson.fromJson(AppPara, new TypeToken<NongBankData>() {
                                }.getType());
                                Map<String, String> map = new HashMap<>();
                                map.put("appid", nongBankData.getAppid());
                                map.put("channel", nongBankData.getChannel());
                                map.put("random", nongBankData.getRandom());
                                map.put("rst", nongBankData.getRst());
                                map.put("sign", nongBankData.getSign());
                                map.put("timestamp", nongBankData.getTimestamp());
                                map.put("marketCode", nongBankData.getMarketCode());
                                LogUtils.show(map);
                                // The SDK callbacks only show toasts; the result page is reached
                                // through the status check on the next resume.
                                ABCOpenSdk.callPay(PayChoosePayWayActivity.this, map, new ABCOpenSDKPayCallback() {
                                    @Override
                                    public void paySuccess() {
                                        Toast.makeText(getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void payFailure(ABCOpenSDKPayResult payResult) {
                                        Toast.makeText(getApplicationContext(), "支付失败：" + payResult.getMessage(), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void payCancel() {
                                        Toast.makeText(getApplicationContext(), "取消支付", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                        }
                    } else {
                        String errorMsg = o.optString("showMsg", "");
                        // Any non-success reply shows the server's showMsg.
                        UiUtils.toast(context, errorMsg);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        httpUtils.enqueueJson(map, 2);
    }

    /*
     * 预存款支付：先查询预存款账户状态和余额，满足条件再支付
     * */
    private void yuCunPay() {
        // Checks the user's deposit account before deposit payment and calls startToPay only when
        // every check passes. A reply whose code is not "1" does nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        hbAndBankData = gson.fromJson(o.optString("data", ""), new TypeToken<HBAndBankData>() {
                        }.getType());
                        // Status -3 means no account, 0 or -1 means it is still being opened, and
                        // -2 means it is frozen. Each shows a toast and stops.
                        if (hbAndBankData.getStatus() == -3) {
                            UiUtils.toast(context, "暂未开通预存款账户");
                            return;
                        } else if (hbAndBankData.getStatus() == 0 || hbAndBankData.getStatus() == -1) {
                            UiUtils.toast(context, "预存款账户开通中，请耐心等待");
                            return;
                        } else if (hbAndBankData.getStatus() == -2) {
                            UiUtils.toast(context, "预存款账户已冻结");
                            return;
                        } else if (hbAndBankData.getMoney() < Double.parseDouble(mFinalTotalMoney)) {
                            UiUtils.toast(context, "预存款账户余额不足");
                            return;
                        }
                        // startToPay shows the password dialog for channel 22, or reaches the
                        // deposit branch of loadNewPayData for new-pay methods.
                        startToPay();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
            }
        });
        httpUtils.enqueueJson(map, 2);
    }

    /**
     * 标记订单进入支付流程
     */
    private void loadInPayOrder() {
        // Sends inPay true for orderCode. The reply doesn't change any state here; only a parse
        // error is logged.
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", orderCode);
        map.put("inPay", true);
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.InPayOrder, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(map, 2);
    }

    /*
     * 显示包含手续费的支付金额
     * */
    private String strThePriceDisplayedNow="";
    /**
     * Shows the total including any fee and stores it in strThePriceDisplayedNow, which the mini
     * program and QR-code paths send as finalTotalMoney. That field stays empty until a method has
     * been selected.
     */
    void showMoneyWithTransactionFee(){
        if (payTypeData==null){
            return;
        }
        // Adds the fee only when the method charges one, for example a base of 100 with a fee of 2
        // gives 102.
        String temMoney=MethodUtils.math(mFinalTotalMoney, "+", payTypeData.isTransactionFee()?payTypeData.getTransactionFee():0);
        strThePriceDisplayedNow=temMoney;
        // The confirm button repeats the total, and the second line names the fee only when there
        // is one; otherwise it is cleared.
        AppUtils.setPriceTxt(mTvOrderMoney, MethodUtils.formatNumberKeepZero(temMoney), 24, 40);
        ((TextView)findViewById(R.id.txtConfirmPay01)).setText("支付￥"+MethodUtils.formatNumberKeepZero(temMoney));
        ((TextView)findViewById(R.id.txtConfirmPay02)).setText(payTypeData.isTransactionFee()?"（含手续费"+MethodUtils.formatNumberKeepZero(Double.valueOf(payTypeData.getTransactionFee()))+"元）":"");
    }

    /*
     * 是否只显示推荐的
     * */
    private boolean isJustShowRecommend=true;

    /*
     * 选中payTypeData,更新ui
     * */
    private OrderPayMethod.PayTypeListBean payTypeData=null;
    /**
     * Marks the row whose channel id matches payTypeData, clears all others, and updates the
     * total. Channel ids are compared because rows rebuilt after a reload hold new bean objects.
     * If no row matches, every row ends up unselected and the total is not updated.
     */
    void selectItemWithPayData(){
        if (payTypeData==null){
            return;
        }
        for (int i = 0; i < mLlPayWayParent.getChildCount(); i++) {
            CustomPayWay customPayWay = (CustomPayWay) mLlPayWayParent.getChildAt(i);
            // showMoneyWithTransactionFee runs once for each matching row.
            if (customPayWay.getPayTypeData().getPaymentChannelId()==payTypeData.getPaymentChannelId()){
                customPayWay.setSelectedAndUpdateUi(true);
                showMoneyWithTransactionFee();
            }else {
                customPayWay.setSelectedAndUpdateUi(false);
            }
        }
    }

    /*
    * 初始化支付订单号
    * */
    private String payOrderCode;
    /**
     * Asks whether the server already holds a pay-order code for this order, and then always loads
     * the methods on a successful reply. payOrderCode is null until set here or in
     * loadMPayForOrderData, and once set it stays for the life of the activity.
     */
    private void loadPayOrderCodeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("morderCode", orderCode);
        String url = PersonalAccessor.MCheckPayForOrder;

        HttpUtils httpUtils = new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    if (code.equals("1")) {
                        Gson gson = new Gson();
                        CheckPayForOrderData checkPayForOrderData = gson.fromJson(o.getString("data"), new TypeToken<CheckPayForOrderData>() {
                        }.getType());
                        // Only a non-empty code replaces the current value, so an empty reply
                        // never clears a code obtained earlier.
                        if (!TextUtils.isEmpty(checkPayForOrderData.getPayOrderCode())){//如果服务端保存过支付订单号，用它
                            payOrderCode=checkPayForOrderData.getPayOrderCode();
                        }
                        // If the reply code is not "1", the method list is not loaded on this
                        // resume.
                        loadPayInfo();//支付内容在回调中加载
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(map, 2);
    }

    /*
     * 生成支付订单号，成功后继续支付
     * */
    private void loadMPayForOrderData() {
        // Creates a pay-order code on the server with isYuCun false, then goes on to
        // usePayOrderCode from the callback.
        Map<String, Object> map = new HashMap<>();
        map.put("morderCode", orderCode);
        map.put("isYuCun", false);
        String url = PersonalAccessor.MPayForOrder;

        HttpUtils httpUtils = new HttpUtils(context, url, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject o = new JSONObject(result);
                    String code = o.optString("code", "");
                    if (code.equals("1")) {
                        // Missing data gives an empty string, and an empty code sends the next
                        // confirm tap back to this method.
                        payOrderCode = o.optString("data", "");
                        usePayOrderCode();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(map, 2);
    }


}
