/*
 * Sells a membership upgrade package and hands payment to WeChat. On creation two independent
 * requests run: one fills the header with the user's display name, account name and avatar, and
 * the other loads the package, storing its id and price in fields and rendering the rules, gift
 * total and coupon grid, or disabling the pay buttons when the reply code is not "1". Tapping
 * either pay button fetches the payment-method list, takes the first entry's channel id and places
 * an order with the stored package id. A successful order becomes a WeChat PayReq whose prepay id
 * is kept, and a main-thread String event carrying that same id closes this screen and opens the
 * result screen.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.adapter.MemberRedBagAdapter;
import com.allatro.huimaimai.model.MemberRedBagGroupData;
import com.allatro.huimaimai.model.PayMethodData;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.model.WxNewPayData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MemberActivateActivity extends BaseActivity implements View.OnClickListener {

    Context context = this;
    /**
     * Package id from the package-info reply, sent as "packageId" when ordering; it stays the
     * empty string until that reply has been parsed with code "1".
     */
    String PackageId = "";
    RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_activate);
        MethodUtils.setStatusBarStyle(this, "#4B3213", false);

        recyclerView = findViewById(R.id.recyclerView);

        loadMeData();
        loadPackageInfoData();
    }

    @Override
    public void onClick(View view) {
        // Both pay buttons start the same flow: txtPay has no break, so it falls through into the
        // txtPayBottom case.
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtPay:
                //下单
            case R.id.txtPayBottom: //下单
                loadMemberNewPayBefore();
                break;
            default:
                break;
        }
    }

    //查询当前用户信息
    private void loadMeData() {
        // The area code is the only parameter; the reply is read only when its "code" field equals
        // the string "1", and any other code leaves the header as the layout defines it.
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null,
                new HttpUtils.JsonCallBack() {

                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsonAll = new JSONObject(json);
                            String code = jsonAll.optString("code", "");
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                PersonalData accessData = gson.fromJson(jsonAll.optString("data"), new TypeToken<PersonalData>() {
                                }.getType());

                                if (accessData != null) {
                                    // The display name falls back from nickname to shop name to
                                    // real name. For example, an empty nickname with shop "A"
                                    // shows "A", and an empty nickname and shop show the real
                                    // name; the second check tests the two fields themselves, not
                                    // the current value of main.
                                    String main = accessData.getNickName();

                                    if (TextUtils.isEmpty(accessData.getNickName())) {
                                        main = accessData.getShopName();
                                    }

                                    if (TextUtils.isEmpty(accessData.getNickName()) && TextUtils.isEmpty(accessData.getShopName())) {
                                        main = accessData.getRealName();
                                    }

                                    ((TextView) findViewById(R.id.txt01)).setText(main);
                                    ((TextView) findViewById(R.id.txt02)).setText(accessData.getUserName());

                                    // The name texts are already set at this point, so an
                                    // image-loading exception is only printed and does not undo
                                    // them; the placeholder stays visible until the avatar loads.
                                    try {
                                        Glide.with(context).load(accessData.getUserImage()).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.icon_head_new)).into((ImageView) findViewById(R.id.img));
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A malformed reply or missing field is only logged; the header keeps
                            // whatever was set before the failure.
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {
                    }
                }).enqueueJson(params, 2);
    }

    //查询升级套餐信息
    void loadPackageInfoData() {
        Map<String, Object> params = new HashMap<>();
        params.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.PGetHmmHyflInfo, null,
                new HttpUtils.JsonCallBack() {

                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsonAll = new JSONObject(json);
                            String code = jsonAll.optString("code", "");
                            if (code.equals("1")) {
                                // getJSONObject throws if "data" is absent, which skips everything
                                // below and lands in the catch, leaving the screen in its layout
                                // state.
                                PackageId = jsonAll.getJSONObject("data").optString("id", "");
                                String ruleDescription = jsonAll.getJSONObject("data").optString("ruleDescription", "");
                                // With no rule text, the whole explanation block is hidden instead
                                // of showing an empty label.
                                if (ruleDescription == null || TextUtils.isEmpty(ruleDescription)) {
                                    findViewById(R.id.layoutExplain).setVisibility(View.GONE);
                                } else {
                                    ((TextView) findViewById(R.id.txt03)).setText(ruleDescription);
                                }

                                // The price defaults to 0.0 when "sellingPrice" is missing. The
                                // formatted value is kept in serviceFee and shown on both pay
                                // buttons, the upper one in red.
                                serviceFee = MethodUtils.formatNumber(jsonAll.getJSONObject("data").optDouble("sellingPrice", 0.0));

                                ((TextView) findViewById(R.id.txtPay)).setText(Html.fromHtml("<font color='#EC2F2F'><big>¥" + serviceFee + "</big></font>立即升级"));
                                ((TextView) findViewById(R.id.txtPayBottom)).setText(Html.fromHtml("<big>" + "¥" + serviceFee + "</big>" + "立即升级"));

                                // A missing "totalValue" gives 0, so the label reads "送价值0元专属礼包";
                                // a value of 199 gives "送价值199元专属礼包". The same text appears in
                                // three places.
                                int totalValue = jsonAll.getJSONObject("data").optInt("totalValue", 0);
                                String txtTotal = "送价值" + totalValue + "元专属礼包";

                                ((TextView) findViewById(R.id.txtTotal)).setText(txtTotal);
                                ((TextView) findViewById(R.id.txtRed01)).setText(txtTotal);
                                ((TextView) findViewById(R.id.txtRed02)).setText(txtTotal);

                                // Only the first group in "hyflItems" supplies coupons. Any later
                                // groups are ignored even when the first has none.
                                Gson gson = new Gson();
                                ArrayList<MemberRedBagGroupData> list = gson.fromJson(jsonAll.getJSONObject("data").optString("hyflItems", ""), new TypeToken<ArrayList<MemberRedBagGroupData>>() {
                                }.getType());

                                ArrayList<MemberRedBagGroupData.CouponListBean> listCoupon = new ArrayList<>();

                                if (null != list && list.size() != 0) {
                                    listCoupon = list.get(0).getCouponList();
                                }

                                // The gift labels and grid are hidden when there are no groups or
                                // the first group's coupon list is null or empty. For example,
                                // [{couponList: []}, {couponList: [x]}] hides them, because only
                                // index 0 is checked.
                                if (null == list || list.size() == 0 || null == listCoupon || listCoupon.size() == 0) {
                                    findViewById(R.id.txtRed01).setVisibility(View.GONE);
                                    findViewById(R.id.txtRed02).setVisibility(View.GONE);
                                    findViewById(R.id.layoutRecyclerView).setVisibility(View.GONE);
                                } else {
                                    MemberRedBagAdapter adapter = new MemberRedBagAdapter(context, listCoupon);
                                    // Coupons are laid out three per row.
                                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                                    recyclerView.setAdapter(adapter);
                                }
                            } else {
                                // Any code other than "1" hides the gift and explanation sections,
                                // replaces both button texts with a contact-support message and
                                // marks both buttons as not clickable.
                                findViewById(R.id.txtRed01).setVisibility(View.GONE);
                                findViewById(R.id.txtRed02).setVisibility(View.GONE);
                                findViewById(R.id.layoutRecyclerView).setVisibility(View.GONE);
                                findViewById(R.id.layoutExplain).setVisibility(View.GONE);

                                ((TextView) findViewById(R.id.txtPay)).setText("暂无认证礼包，请联系客服");
                                ((TextView) findViewById(R.id.txtPay)).setClickable(false);

                                ((TextView) findViewById(R.id.txtPayBottom)).setText("暂无认证礼包，请联系客服");
                                ((TextView) findViewById(R.id.txtPayBottom)).setClickable(false);
                            }
                        } catch (Exception e) {
                            // A parse failure part-way through leaves the views updated up to that
                            // point; nothing is rolled back.
                            LogUtils.show(e.toString());
                        }
                    }

                    @Override
                    public void getError() {
                        // This is the only request in the screen that tells the user about a
                        // network failure.
                        UiUtils.toast(context, "请求失败，请重试！");
                    }
                }).enqueueJson(params, 2);
    }

    /*
    查询支付方式
     */
    private void loadMemberNewPayBefore() {
        Map<String, Object> params = new HashMap<>();
        // The user serial number and a fixed platform value of 1 are the only inputs to the
        // payment-method query.
        params.put("userSn", UserUtil.getUserSN_R(context));
        params.put("requestPlatform", 1);
        new HttpUtils(context, PersonalAccessor.GetPayMethod, null,
                new HttpUtils.JsonCallBack() {

                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsonAll = new JSONObject(json);
                            String code = jsonAll.optString("code", "");
                            if (code.equals("1")) {
                                Gson gson = new Gson();
                                ArrayList<PayMethodData> list = gson.fromJson(jsonAll.getJSONObject("data").optString("payTypeList", ""), new TypeToken<ArrayList<PayMethodData>>() {
                                }.getType());

                                // Only the first payment method is used, and its channel id
                                // becomes the order's payId. An empty or missing list ends the
                                // flow without any message to the user.
                                if (list != null && list.size() > 0) {
                                    loadMemberNewPay(list.get(0).getPaymentChannelId());
                                }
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

    /*
    下单
     */
    private void loadMemberNewPay(int payId) {
        Map<String, Object> params = new HashMap<>();
        // The order combines the stored PackageId with fixed values for platform, fee and renewal,
        // plus the channel id passed in from the payment-method step.
        params.put("userSN", UserUtil.getUserSN_R(context));
        params.put("platformType", "1");
        params.put("packageId", PackageId);//套餐ID
        params.put("feeId", "0");//服务费ID
        params.put("isContinue", "2");//续费
        params.put("payId", payId);//取自支付方式列表
        params.put("payPlatform", 1);
        new HttpUtils(context, PersonalAccessor.ZolPayForServiceFee, null,
                new HttpUtils.JsonCallBack() {

                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsonAll = new JSONObject(json);
                            String code = jsonAll.optString("code", "");
                            if (code.equals("1")) {
                                // If the WeChat API object is unavailable, the order reply is
                                // dropped silently and no payment screen opens.
                                IWXAPI api = MApplication.getInstance().getWxApi(false);
                                if (api == null) return;

                                PayReq req = new PayReq();
                                try {
                                    Gson gson = new Gson();
                                    // The fields of the "data" object map one to one onto the
                                    // PayReq fields that the WeChat SDK needs to open its payment
                                    // sheet.
                                    WxNewPayData wxNewPayData = gson.fromJson(jsonAll.optString("data", ""), new TypeToken<WxNewPayData>() {
                                    }.getType());
                                    if (wxNewPayData != null) {
                                        req.appId = wxNewPayData.getAppId();
                                        req.partnerId = wxNewPayData.getPartnerId();
                                        req.prepayId = wxNewPayData.getPrepayid();
                                        req.nonceStr = wxNewPayData.getNonceStr();
                                        req.timeStamp = wxNewPayData.getTimeStamp();
                                        req.packageValue = wxNewPayData.getPackageX();
                                        req.sign = wxNewPayData.getPaySign();
                                        req.extData = "app data"; // optional
                                        // The prepay id is saved before sendReq so that the later
                                        // payment event can be matched to this order.
                                        prepayId = req.prepayId;
                                        api.sendReq(req);
                                    }
                                } catch (Exception ex) {
                                    // Deserialization errors are caught here, separately from the
                                    // outer JSON parsing, so they are logged as the exception
                                    // object rather than as a string.
                                    LogUtils.show(ex);
                                }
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

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentResponseEvent(String prepayId) {
        // Events whose string differs from the saved prepay id are ignored, including any that
        // arrive before an order has been placed, while prepayId is still null.
        if (TextUtils.equals(prepayId, this.prepayId)) {
            LogUtils.show("付款成功了");
            finish();
            // The result screen is started after finish(); finish() only schedules this screen's
            // removal, so the start request still goes through.
            startActivity(new Intent(context, PayResultWithMemberUpdateActivity.class));
        }
    }

    /**
     * prepayId stays null until an order reply is turned into a PayReq; serviceFee holds the
     * formatted price shown on the buttons.
     */
    private String prepayId, serviceFee = "";

}
