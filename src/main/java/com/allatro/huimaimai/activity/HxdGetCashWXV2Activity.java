/*
 * Runs a WeChat cash withdrawal screen. On creation it hides the action views and fetches the
 * minimum single withdrawal, then the withdrawable balance, which decides which controls become
 * visible. Each positive amount typed into editText requests a tax quote, stored with the exact
 * text it was computed for. Submitting checks the SMS code, the amount, the balance and that the
 * stored quote matches the current text before a tax confirmation dialog whose confirm sends the
 * application. onResume loads the account holder's details, and the phone it stores is used both
 * for the SMS code request and for the submission.
 */
package com.allatro.huimaimai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.HxdCashAuthData;
import com.allatro.huimaimai.model.HxdMoneyData;
import com.allatro.huimaimai.model.HxdTaxData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.shopping.view.BigFinishImageDialog;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.KeyboardUtil;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.TimeCountDownUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.GetCashGZDialog;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 微信提现页面
 */
public class HxdGetCashWXV2Activity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * The activity itself, passed to every HttpUtils request, dialog and toast below.
     */
    Context context=this;
    EditText editText,editTextCode;
    /**
     * Stays null until loadMoneyData gets a reply with code "1"; the TextWatcher minimum check,
     * the "all" button and submit all do nothing while it is null.
     */
    HxdMoneyData hxdMoneyData;
    /**
     * Last tax quote that came back with code "1"; it is valid only for the text held in
     * strPreTaxAmount.
     */
    HxdTaxData hxdTaxData;
    /**
     * Remains 0 when the lookup fails or returns no value, and then the minimum error never shows,
     * because that check runs only for amounts above 0.
     */
    double minWithdrawal=0f;
    /**
     * strUserPhone is empty until checkAuth succeeds. strPreTaxAmount is compared to the field by
     * string equality, so a quote for "10" does not count for "10.0".
     */
    String strUserPhone="",strPreTaxAmount="";

    /**
     * Hides the hint, both "withdraw all" images, the code layout and both submit buttons, so
     * nothing can be submitted before loadMoneyData has chosen which set to show.
     */
    void goneLayout(){
        findViewById(R.id.txt02).setVisibility(View.GONE);
        findViewById(R.id.imgGetAllOn).setVisibility(View.GONE);
        findViewById(R.id.imgGetAllOff).setVisibility(View.GONE);
        findViewById(R.id.layoutMsg).setVisibility(View.GONE);
        findViewById(R.id.txtSubmitNo).setVisibility(View.GONE);
        findViewById(R.id.txtSubmitYes).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from HxdGetCashAuthWXActivity (opened by txtEdit)
        // refreshes the displayed name and the phone used for SMS and submission.
        checkAuth();
        
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash_wx_v2);
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(false)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // Hidden before any request is sent; loadMoneyData makes the right views visible once the
        // balance is known.
        goneLayout();
        editText=findViewById(R.id.editText);
        editTextCode=findViewById(R.id.editTextCode);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // parseAmount turns text such as "." or "-" into 0, so no tax request goes out for
                // it. Each keystroke that leaves a positive number sends its own tax request.
                if (!TextUtils.isEmpty(s) && parseAmount(s.toString())>0){
                    loadTaxData(s.toString());

                    if (hxdMoneyData!=null){
                        // Cannot throw, since parseAmount already parsed the same text above.
                        // Example: with a minimum of 10, "5" shows "不可小于10元", and "50" makes txt02
                        // INVISIBLE, which keeps its layout space.
                        if (Double.parseDouble(editText.getText().toString())<getMinWithdrawal()){
                            findViewById(R.id.txt02).setVisibility(View.VISIBLE);
                            ((TextView)findViewById(R.id.txt02)).setText(String.format("错误：单笔提现不可小于%s元",MethodUtils.formatNumber(getMinWithdrawal())));
                        }else{
                            findViewById(R.id.txt02).setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //查询提现的最低金额
        loadWithdrawalBankDetail();

        KeyboardUtil.setOnKeyboardListener(new KeyboardUtil.OnKeyboardListener() {
            @Override
            public void onKeyboardShown() {
                LogUtils.show("键盘显示");
            }

            @Override
            public void onKeyboardHidden() {
                LogUtils.show("键盘隐藏");
                // Dropping focus when the keyboard hides leaves neither field with a cursor.
                editText.clearFocus();
                editTextCode.clearFocus();
            }
        },findViewById(android.R.id.content));

        // A missing or false "isAvailable" extra shows a notice image, and closing that dialog
        // finishes the activity.
        if (!getIntent().getBooleanExtra("isAvailable",false)){
            BigFinishImageDialog bigFinishImageDialog=new BigFinishImageDialog(context);
            bigFinishImageDialog.setImg(Constants.SOCKET_PIC+"/staticResources/images/myWallet/huidou_notice_wechat.png");
            bigFinishImageDialog.setOnClickListenerWithDialog(() -> finish());
            bigFinishImageDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgTips01:
                new AppUtils().showDialogTitleAndContent(context,null,"预留金额","1、低于预留金额，则不能进行提现\n2、最大提现金额=可提现金额-预留金额","");

                break;
            case R.id.txtGZ:
                // 规则说明
                new GetCashGZDialog(context).init();

                MethodUtils.setClickInterval(v);
                break;
            case R.id.txtPhoneCode:
                // 发送验证码
                countDownMsg((TextView)v);
                sendMsgCode();
                break;
            case R.id.txtEdit:
                startActivity(new Intent(context,HxdGetCashAuthWXActivity.class));
                break;
            case R.id.imgGetAllOn:
                if (hxdMoneyData==null)return;
                // Fills in getMoney3, the amount shown in txt04. setText fires the TextWatcher, so
                // a tax quote is requested for that amount too.
                editText.setText(MethodUtils.formatNumber(hxdMoneyData.getMoney3()));
                break;
            case R.id.txtSubmitYes:
                //提交
                if (hxdMoneyData==null)return;
                // The checks run in order: code, empty amount, zero amount, balance, tax quote.
                // Example: with a balance of 100, "150" passes the first three and stops at the
                // balance toast.
                if (TextUtils.isEmpty(editTextCode.getText().toString())){
                    UiUtils.toast(context,"验证码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(editText.getText().toString())){
                    UiUtils.toast(context,"提现金额不能为空，请重新输入");
                    return;
                }
                // Unparseable text also reaches this branch, because parseAmount returns 0 for it.
                if (parseAmount(editText.getText().toString())==0){
                    UiUtils.toast(context,"提现金额不可为0，请重新输入");
                    return;
                }
                if (parseAmount(editText.getText().toString())>hxdMoneyData.getMoney3()){
                    UiUtils.toast(context,"提现金额超过可提现金额，请重新输入");
                    return;
                }

                // Example: a quote for "10" is stored while the field now reads "100" and its
                // reply has not arrived. A new quote is requested and the user must tap submit
                // again once it is back.
                if (hxdTaxData==null || !strPreTaxAmount.equals(editText.getText().toString())){
                    UiUtils.toast(context,"税费计算中，请稍后再试");
                    loadTaxData(editText.getText().toString());
                    return;
                }

                AppUtils appUtils1=new AppUtils();
                // Nothing is submitted until the user confirms this tax dialog. It shows
                // strPreTaxAmount, the amount the last successful tax reply was computed for,
                // which matches the field's current text that submitData sends.
                appUtils1.showDialogGetCashShowTax(context, new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {

                        submitData();
                    }
                }, MethodUtils.formatNumber(strPreTaxAmount),MethodUtils.formatNumber( hxdTaxData.getCurrentDeductionMoney()),
                        MethodUtils.formatNumber(hxdTaxData.getCurrentFundsAccountMoney()));



                break;
            case R.id.txtTopRight:
                 // Opens the wallet explanation page in MyWebActivity, putting the user token and
                 // area code into the page URL.
                 context.startActivity(new Intent(context, MyWebActivity.class)
                         .putExtra("url", Constants.SOCKET_URL_H5 + "/index.html?token=" + UserUtil.getUserToken(context) + "#/myWallet/explanation?type=1&areaCode=" + UserUtil.getUserAreaCode(context))
                         .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));

                break;
        }
    }

    /**
     * 返回可提现金额
     */
    private void loadMoneyData() {
        HashMap hashMap=new HashMap();
        hashMap.put("userSN_R", UserUtil.getUserSN_R(context));
        new HttpUtils(context, PersonalAccessor.GetCanApplyMoneyByUserSN, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonResult) {
                try {
                    JSONObject json=new JSONObject(jsonResult);
                    // Any other code leaves hxdMoneyData null and the action views hidden, as
                    // goneLayout left them.
                    if (json.optString("code","").equals("1")){

                        hxdMoneyData=new Gson().fromJson(json.getString("data"),new TypeToken<HxdMoneyData>(){}.getType());

                        //可提现金额
                        ((TextView)findViewById(R.id.txt04)).setText(String.format("可提现金额%s(元)",MethodUtils.formatNumber(hxdMoneyData.getMoney3())));
                        //预留金额
                        ((TextView)findViewById(R.id.txt03)).setText(String.format("预留金额%s元",MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                        // With a positive balance the "all" button, the code layout and the active
                        // submit are shown. Otherwise only the disabled submit and the minimum
                        // message in txt02 appear.
                        if (hxdMoneyData.getMoney3()>0){
                            findViewById(R.id.txt02).setVisibility(View.INVISIBLE);
                            findViewById(R.id.imgGetAllOn).setVisibility(View.VISIBLE);
                            findViewById(R.id.imgGetAllOff).setVisibility(View.GONE);
                            findViewById(R.id.layoutMsg).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtSubmitNo).setVisibility(View.GONE);
                            findViewById(R.id.txtSubmitYes).setVisibility(View.VISIBLE);
                        }else {
                            findViewById(R.id.txt02).setVisibility(View.VISIBLE);
                            findViewById(R.id.imgGetAllOn).setVisibility(View.GONE);
                            findViewById(R.id.imgGetAllOff).setVisibility(View.VISIBLE);
                            findViewById(R.id.layoutMsg).setVisibility(View.GONE);
                            findViewById(R.id.txtSubmitNo).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtSubmitYes).setVisibility(View.GONE);
                            ((TextView)findViewById(R.id.txt02)).setText(String.format("错误：单笔提现不可小于%s元",MethodUtils.formatNumber(getMinWithdrawal())));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap, 2);
    }

    private double getMinWithdrawal() {
        return minWithdrawal;
    }

    /**
     * Maps text that does not parse as a double to 0, so callers treat bad input the same as a
     * zero amount.
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 查询提现电子账本信息
     */
    private void loadWithdrawalBankDetail() {
        HashMap hashMap = new HashMap();
        hashMap.put("platformWithdrawal", 2);
        hashMap.put("dataType", 1);
        new HttpUtils(context, PersonalAccessor.GetWithdrawalBankDetail, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonResult) {
                try {
                    JSONObject json = new JSONObject(jsonResult);
                    if (json.optString("code", "").equals("1")) {
                        // optDouble falls back to 0 when the data object has no minWithdrawal key.
                        minWithdrawal=json.optJSONObject("data")==null?0f:json.optJSONObject("data").optDouble("minWithdrawal",0f);
                    } else {
                        minWithdrawal=0f;
                    }
                } catch (Exception e) {
                    minWithdrawal=0f;
                    LogUtils.show(e.toString());
                }

                // 拉取金额
                loadMoneyData();
            }

            @Override
            public void getError() {
                // A network error is treated like a failed reply: no minimum, and the balance is
                // still loaded.
                minWithdrawal=0f;
                // 拉取金额
                loadMoneyData();
            }
        }).enqueueJson(hashMap, 2);
    }

    /**
     * 提交提现信息
     */
    private void submitData() {
        HashMap hashMap=new HashMap();
        hashMap.put("userSN",UserUtil.getUserSN_R(context));
        // Sends the field's raw text. The submit click allowed the dialog only when this text
        // equalled strPreTaxAmount, so the amount submitted is the one the shown tax was computed
        // for.
        hashMap.put("money", editText.getText().toString());
        hashMap.put("phone",strUserPhone);//用户手机号
        hashMap.put("code",editTextCode.getText().toString());//验证码
        hashMap.put("requestType",1);
        new HttpUtils(context, PersonalAccessor.ApplyMoney, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonResult) {
                try {
                    JSONObject json=new JSONObject(jsonResult);
                    if (json.optString("code","").equals("1")){
                        UiUtils.toast(context,"提现成功");
                        // A successful application closes the screen. Other codes show the
                        // server's showMsg, and the user stays on the page to retry.
                        finish();
                    }else {
                        UiUtils.toast(context,json.optString("showMsg"));
                    }

                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap, 2);
    }

    /**
     * strTxt is captured by the callback, so a reply records the amount it was requested for, not
     * the field's text at reply time. A failed reply leaves the earlier quote and amount in place.
     */
    private void loadTaxData(String strTxt) {
        HashMap hashMap=new HashMap();
        hashMap.put("userSN",UserUtil.getUserSN_R(context));
        hashMap.put("withdrawMoney", strTxt);
        new HttpUtils(context, PersonalAccessor.BalanceChangeCashTax, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonResult) {
                try {
                    JSONObject json=new JSONObject(jsonResult);
                    if (json.optString("code","").equals("1")){
                        // Set together with hxdTaxData so the submit check can tell which amount
                        // this quote belongs to.
                        strPreTaxAmount=strTxt;

                        hxdTaxData=new Gson().fromJson(json.getString("data"),new TypeToken<HxdTaxData>(){}.getType());
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap, 2);
    }


    /**
     * Fetches the account details for the user's area code. txtName shows getHxD_RealName with
     * getHxD_Phone, while strUserPhone takes getUserPhone, and that second value is the one used
     * for the SMS code and the submission.
     */
    private void checkAuth() {
        HashMap hashMap1=new HashMap();
        hashMap1.put("areaCode",UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonResult) {
                try {
                    JSONObject json = new JSONObject(jsonResult);
                    if (json.optString("code", "").equals("1")){
                        HxdCashAuthData hxdCashAuthData=new Gson().fromJson(json.optString("data"),new TypeToken<HxdCashAuthData>(){}.getType());

                        ((TextView) findViewById(R.id.txtName)).setText(hxdCashAuthData.getHxD_RealName()+"   "+hxdCashAuthData.getHxD_Phone());
                        strUserPhone=hxdCashAuthData.getUserPhone();
                        ((TextView) findViewById(R.id.txtPhone)).setText(strUserPhone);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap1, 2);
    }



    /**
     * 获取验证码
     */
    private void sendMsgCode() {
        // Empty until checkAuth has returned code "1", for example when the code is tapped before
        // that reply arrives.
        if (TextUtils.isEmpty(strUserPhone)) {
            UiUtils.toast(context, "手机号为空");
            return;
        }

        HashMap hashMap = new HashMap();
        hashMap.put("Phone", strUserPhone);
        hashMap.put("SystemType", 1);
        // Built as "and" followed by the app's versionCode, e.g. "and123".
        hashMap.put("Version", "and" + MApplication.versionCode);
        hashMap.put("Platform", 1);

        new HttpUtils(context, PersonalAccessor.SendSmsCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String jsonResult) {
                try {
                    JSONObject json = new JSONObject(jsonResult);
                    if (json.optString("code", "").equals("1")) {
                        // 验证码已发送，请注意查收
                        UiUtils.toast(context, getString(R.string.personal_reset_please_receive_msg_code));
                    } else {
                        UiUtils.toast(context, json.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(hashMap, 2);
    }

    /**
     * 倒计时发送验证码
     */
    private void countDownMsg(TextView textView) {
        textView.setEnabled(false);
        // Runs for 60000 with a 1000 step. Each tick writes the value countChange receives
        // followed by "s".
        TimeCountDownUtils.start(60 * 1000, 1000, new TimeCountDownUtils.CountCallBack() {
            @Override
            public void countChange(long time) {
                textView.setText(time + "s");
            }

            @Override
            public void finish() {
                // Re-enables the view so another code can be requested, then sets the "get again"
                // label.
                textView.setEnabled(true);
                // 再次获取验证码
                textView.setText(getString(R.string.personal_reset_get_msg_code_again));
            }
        });
    }

}
