/*
 * Shows the wallet: the prestore balance, the points count, optional advertising banners, and
 * entries that lead to list screens and to web pages opened in MyWebActivity. onResume calls
 * loadData and loadAd02Data each time, so the figures and banners refresh whenever the screen
 * returns to the foreground. Prestore and password actions first call checkAccessStatus, whose
 * server status decides whether to block with a dialog, go straight to the prestore page, or run
 * the caller's action. strPicTitle is shared state: loadData sets it and the ad-click count event
 * reads it.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType15Data;
import com.allatro.huimaimai.model.CountType17Data;
import com.allatro.huimaimai.model.CountType73Data;
import com.allatro.huimaimai.model.HBAndBankData;
import com.allatro.huimaimai.model.PersonalData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utils.LinkUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HuiBiWalletActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    /**
     * This stays "" until loadData finds a non-empty ad image in the cached user data, so an ad
     * click counted before that sends an empty title.
     */
    String strPicTitle = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huibi_wallet);
        MethodUtils.setStatusBarStyle(this, "#FE4324", false);
        ImageUtils.show(context, Constants.SOCKET_PIC + "/hmmmp/images/wxsbank.png", (ImageView) findViewById(R.id.imgDai));
        ((TextView)findViewById(R.id.txtHBN01)).setText(AppUtils.getHuiBiName(context)+"(个)");
        ((TextView)findViewById(R.id.txtHBN02)).setText("100"+AppUtils.getHuiBiName(context)+"=1元");
        ((TextView)findViewById(R.id.txtHBN03)).setText(AppUtils.getHuiBiName(context)+"收支明细");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, not only in onCreate, so values changed on other
        // screens show up when the user comes back.
        loadData();
        loadAd02Data();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutGZ:
                startActivity(new Intent(context, HuiBiExplainActivity.class));
                break;
            case R.id.layout01:
            // Tapping the balance row or the balance text opens the list in prestore mode, and the
            // points row or text below opens it in the default mode.
            case R.id.txtYC:
                startActivity(new Intent(context, HuiBiListActivity.class).putExtra("isYCK",true));
                break;
            case R.id.layout02:
            case R.id.txtHuibi:
                startActivity(new Intent(context, HuiBiListActivity.class));
                break;
            case R.id.imgDai:
                loadMoneyDai();
                break;
            case R.id.layout04://修改支付密码
                // The password page opens only when the status is 4. Statuses 2 and 3 lead to the
                // prestore page instead, because checkAccessStatus ignores the listener in those
                // cases.
                checkAccessStatus(new CheckAccessStatusListener() {
                    @Override
                    public void callBack() {
                        checkPassword();
                    }
                });
                break;
            case R.id.btnYC://预存按钮
            case R.id.layoutAd:
                // Both views share this branch and differ only in which count event they record.
                // Both then record event 17 and go through the same access check.
                if (view.getId() == R.id.layoutAd) {
                    new AppUtils().countAction(context,73,new CountType73Data("",strPicTitle,"预存广告",24,"预存广告"));
                } else {
                    new AppUtils().countAction(context, 15, new CountType15Data("预存按钮", "", ""));
                }
                new AppUtils().countAction(context, 17, new CountType17Data());
                checkAccessStatus(new CheckAccessStatusListener() {
                            @Override
                            public void callBack() {
                                goToPrestoreH5();
                            }
                        });
                break;
            case R.id.layout03://交易记录
                // These web pages receive the token as a query parameter before the "#", and the
                // userSN inside the hash route after it.
                startActivity(new Intent(context, MyWebActivity.class).
                        putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/withdrawList?userSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE" ));
                break;
            case R.id.layout05:
                startActivity(new Intent(context, MyWebActivity.class).
                        putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prestoreActivity/participationRecords?userSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE" ));
                break;
            case R.id.layout06://预存款返利记录
                startActivity(new Intent(context, MyWebActivity.class).
                        putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/returnMoneyRecord?userSN=" + UserUtil.getUserSN_R(context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE" ));
                break;
            case R.id.btnTX:
                startActivity(new Intent(context, GetCashActivity.class));
                break;
        }

    }


    /**
     * Requests the merchant account info and fills the rebate text, the balance and the points
     * count. The visibility of the first ad is decided from the locally cached user data, not from
     * this response.
     */
    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnData) {
                try {
                    JSONObject jsonObject = new JSONObject(returnData);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HBAndBankData hbAndBankData = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<HBAndBankData>() {}.getType());
                        // The rebate line is hidden whenever the description is null or empty.
                        if (!TextUtils.isEmpty(hbAndBankData.getMaxRebateDesc())) {
                            findViewById(R.id.txtZGF).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtZGF)).setText(hbAndBankData.getMaxRebateDesc());
                        } else
                            findViewById(R.id.txtZGF).setVisibility(View.GONE);
                        AppUtils.setPriceTxt(((TextView) findViewById(R.id.txtYC)), MethodUtils.formatNumberKeepZero(Double.valueOf(hbAndBankData.getMoney())), 14, 36);
                        ((TextView) findViewById(R.id.txtHuibi)).setText(String.valueOf(hbAndBankData.getHuiBiCount()));
                        // When an image URL is present, the title stored on the next lines is the
                        // one that the ad-click count event sends.
                        if (TextUtils.isEmpty(AppUtils.getUserData(context).getAppPrestoreActivityImageNew()))
                            findViewById(R.id.layoutAd).setVisibility(View.GONE);
                        else {
                            findViewById(R.id.layoutAd).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, AppUtils.getUserData(context).getAppPrestoreActivityImageNew(), (ImageView) findViewById(R.id.img));
                            strPicTitle = AppUtils.getUserData(context).getPrestoreTitleNew();
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is logged, and the views keep whatever the last successful
                    // load set.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }

    /**
     * Requests the same endpoint as loadData again at tap time, so the password flag reflects the
     * current server state. The page is then opened with type "1" when no password is set and "2"
     * when one exists, plus the account status.
     */
    private void checkPassword() {
        Map<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetMerchantBankAccountInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnData) {
                try {
                    JSONObject jsonObject = new JSONObject(returnData);
                    if (jsonObject.optString("code", "").equals("1")) {
                        HBAndBankData hbAndBankData = new Gson().fromJson(jsonObject.optString("data", ""), new TypeToken<HBAndBankData>() {
                        }.getType());
                        String type = "1";
                        if (hbAndBankData.isIsSetPassWord())
                            type = "2";
                        startActivity(new Intent(context, MyWebActivity.class).
                                putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/changePassWord?userSN=" + UserUtil.getUserSN_R(context)+"&phone="+UserUtil.getUserName(context)
                                        +"&type="+type+"&status="+hbAndBankData.getStatus())
        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }

    private void loadMoneyDai() {
        // The page is opened only from the callback of getIPWithWeb, after the IP is obtained. The
        // device brand and model are added to the URL next to it. Unlike the other pages, this URL
        // uses "/?token=" rather than "/index.html?token=".
        new MethodUtils().getIPWithWeb(context, ip -> startActivity(new Intent(context, MyWebActivity.class).
                putExtra("url", Constants.SOCKET_URL_H5 + "/?token=" + UserUtil.getUserToken(context) + "#/huiSmallLoans?ip=" + ip + "&mobileBrand=" + Build.BRAND + "&mobileModel=" + Build.MODEL)
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE")));
    }
    /**
     * Requests the retailer data for the user's area code. The second banner is shown only when
     * both the activity id and the third image are non-empty.
     */
    private void loadAd02Data() {
        Map<String, Object> map = new HashMap<>();
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnData) {
                try {
                    JSONObject jsonObject = new JSONObject(returnData);
                    if (jsonObject.optString("code", "").equals("1")) {
                        PersonalData data = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<PersonalData>() {}.getType());
                        if (TextUtils.isEmpty(data.getPrestoreActivityId()) || TextUtils.isEmpty(data.getPrestoreActivityImage3())) {
                            findViewById(R.id.layoutAd02).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.layoutAd02).setVisibility(View.VISIBLE);
                            ImageUtils.show(context, data.getPrestoreActivityImage3(), (ImageView) findViewById(R.id.img02));
                            // Each resume that finds a banner sets a new listener, replacing the
                            // previous one, and the listener uses the data parsed in that
                            // response.
                            findViewById(R.id.img02).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    checkAccessStatus(new CheckAccessStatusListener() {
                                        @Override
                                        public void callBack() {
                                            // A tap goes through the access check first, and only
                                            // status 4 reaches this link for the activity id.
                                            LinkUtils.getLinkTool(context,"LinkTool://type=51&PrestoreActivityId="+data.getPrestoreActivityId(), "预存款返利");
                                        }
                                    });
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }



    /**
     * Asks the server for the prestore access status and branches on the integer in "data". A
     * missing value becomes 0, which matches no case, so nothing happens. Status 1 shows a dialog
     * with no callback, so it only informs. Status 2 opens the prestore page directly. Status 3's
     * dialog opens that page when confirmed. Only status 4 runs the listener.
     */
    private void checkAccessStatus(CheckAccessStatusListener listener) {//status：1：未达标 2：老用户 3：非白名单 4：白名单
        Map<String, Object> map = new HashMap<>();
        map.put("userSN_R", UserUtil.getUserSN_R(context));
        map.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.CmbPaymentGrantAccessStatus, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnData) {
                try {
                    JSONObject jsonObject = new JSONObject(returnData);
                    if (jsonObject.optString("code", "").equals("1")) {
                        switch (jsonObject.optInt("data", 0)) {
                            case 1:
                                new AppUtils().showDialogTitleAndContentAndTwoBtn(context, null, "温馨提示", "连续三个月内存在有效订单的用户，方可开通预存款功能。", "取消", "确定", false);
                                break;
                            case 2:
                                goToPrestoreH5();
                                break;
                            case 3:
                                new AppUtils().showDialogTitleAndContentAndTwoBtn(context, new AppUtils.DialogCallBack() {
                                    @Override
                                    public void callBack() {
                                        goToPrestoreH5();
                                    }
                                }, "温馨提示", "慧买卖推出预存白名单功能，使用指定账户预存更安全，更快捷，更高效，请立即前往维护。", "取消", "确定", false);
                                break;
                            case 4:
                                // A null listener makes status 4 do nothing.
                                if (listener != null)
                                    listener.callBack();
                                break;
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map,2);
    }

    /**
     * The callback run by checkAccessStatus when the status is 4.
     */
    private interface CheckAccessStatusListener {
        void callBack();
    }

    /**
     * Opens the prestore page with the token, userSN and user name as the phone. It is reached
     * from status 2 or 3 of the access check, or through the prestore button's listener.
     */
    void goToPrestoreH5() {
        startActivity(new Intent(context, MyWebActivity.class).
                putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/prepaidDeposit/prestore?userSN=" + UserUtil.getUserSN_R(context) + "&phone=" + UserUtil.getUserName(context))
                .putExtra("REFUND_SERVICE", "REFUND_SERVICE" ));

    }
}
