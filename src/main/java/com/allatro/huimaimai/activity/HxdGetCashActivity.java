/*
 * Runs the withdrawal screen: it fetches the user's withdrawable amounts, shows either a withdraw
 * form or a not-eligible notice, and asks the server for a tax breakdown as the amount is typed.
 * The SMS-code button starts a 60-second countdown while requesting a code, and submit checks the
 * inputs locally before a confirm dialog sends the request. hxdMoneyData is the shared state
 * between the two halves: loadMoneyData fills it, the visible layout depends on it, and submit
 * does nothing until it is set. checkAuth runs on every resume, so the phone label is refreshed
 * after returning from the edit screen.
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
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.HxdCashAuthData;
import com.allatro.huimaimai.model.HxdMoneyData;
import com.allatro.huimaimai.model.HxdTaxData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.TimeCountDownUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

import org.json.JSONObject;

public class HxdGetCashActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Alias for the activity, used inside the anonymous callbacks where `this` would mean the
     * callback object.
     */
    Context context = this;

    /**
     * Null until the first successful money response arrives; submit returns early while it is
     * null.
     */
    HxdMoneyData hxdMoneyData;

    SmartRefreshLayout smartRefreshLayout;

    EditText editText, editTextCode;

    @Override
    protected void onResume() {
        // onResume also follows onCreate, so checkAuth runs on first display as well as after
        // HxdGetCashAuthActivity (opened from txtEdit) closes.
        super.onResume();
        checkAuth();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_get_cash);

        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // Both layouts start hidden so neither shows until loadMoneyData picks one from the server
        // data.
        findViewById(R.id.layout01).setVisibility(View.GONE);
        findViewById(R.id.layout02).setVisibility(View.GONE);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        editText = findViewById(R.id.editText);
        editTextCode = findViewById(R.id.editTextCode);

        CommonUtils.setRefreshStyle(context, smartRefreshLayout);
        // The refresh layout offers pull-to-refresh only; the load-more listener below just closes
        // the footer at once.
        smartRefreshLayout.setEnableFooterTranslationContent(false);

        // 监听刷新操作
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.setNoMoreData(false);
            // finishRefresh is called as soon as the request is started, not in its callback, so
            // the spinner does not wait for the new figures.
            loadMoneyData();
            refreshLayout.finishRefresh();
        });

        // 监听加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> smartRefreshLayout.finishLoadMore());

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty, incomplete or zero input clears the tax breakdown instead of asking the
                // server; any other value triggers one tax request per text change.
                if (TextUtils.isEmpty(s) || parseAmount(s.toString()) == 0) {
                    ((TextView) findViewById(R.id.txtTax)).setText("");
                } else {
                    loadTaxData(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Money data is loaded once here; after that it is reloaded only by pull-to-refresh.
        loadMoneyData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.txtEdit:
                startActivity(new Intent(context, HxdGetCashAuthActivity.class));
                break;
            case R.id.imgTips01:
            case R.id.imgTips02:
                // Both tip icons open the same dialog about the reserved amount.
                new AppUtils().showDialogTitleAndContent(context, null, "预留金额", "1、低于预留金额，则不能进行提现\n2、最大提现金额=可提现金额-预留金额", "");
                break;
            case R.id.txtGetCashTips:
                startActivity(new Intent(context, HxdGetCashExplainActivity.class));
                break;
            case R.id.txtPhoneCode:
                // The countdown starts before the request is sent and runs whether or not the SMS
                // call succeeds, so the button stays disabled for the full minute.
                countDownMsg((TextView) v);
                sendMsgCode();
                break;
            case R.id.txtSubmit:
                // A tap that comes before the money data has loaded is ignored without any
                // message.
                if (hxdMoneyData == null) {
                    return;
                }
                if (TextUtils.isEmpty(editTextCode.getText().toString())) {
                    UiUtils.toast(context, "验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    UiUtils.toast(context, "提现金额不能为空，请重新输入");
                    return;
                }
                // parseAmount turns unparseable text into 0, so input such as "." is rejected here
                // as a zero amount.
                if (parseAmount(editText.getText().toString()) == 0) {
                    UiUtils.toast(context, "提现金额不可为0，请重新输入");
                    return;
                }
                // Checks run in order: code, empty amount, zero, above money3, above 500. For
                // example, with money3 = 800 an input of 600 passes the money3 check and then
                // fails the 500 cap.
                if (parseAmount(editText.getText().toString()) > hxdMoneyData.getMoney3()) {
                    UiUtils.toast(context, "提现金额超过可提现金额，请重新输入");
                    return;
                }
                if (parseAmount(editText.getText().toString()) > 500) {
                    UiUtils.toast(context, "提现金额不可超过500元，请重新输入");
                    return;
                }
                // submitData runs only if the user confirms, and it reads the fields again at that
                // moment.
                new AppUtils().showDialogYesAndNo(context, "说明\n\n是否确认提现到微信账户", new AppUtils.DialogCallBack() {
                    @Override
                    public void callBack() {
                        submitData();
                    }
                });
                break;
        }
    }

    /**
     * 获取金额
     */
    private void loadMoneyData() {
        HashMap<String, Object> map = new HashMap<>();
        // This request sends the user id under userSN_R; submit and tax requests send the same
        // value under userSN.
        map.put("userSN_R", UserUtil.getUserSN_R(context));

        new HttpUtils(context, PersonalAccessor.GetCanApplyMoneyByUserSN, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Only code "1" updates the screen; any other code leaves the previous layout
                    // and figures in place.
                    if (jsonObject.optString("code", "").equals("1")) {

                        // Overwrites the shared field, so a refresh also changes the limit that
                        // submit validates against.
                        hxdMoneyData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdMoneyData>() {
                        }.getType());

                        ((TextView) findViewById(R.id.txtPhone)).setText(UserUtil.getUserName(context));

                        // A positive money3 shows the withdraw form and the submit button; zero or
                        // less shows the notice with money1 as the balance and hides submit.
                        if (hxdMoneyData.getMoney3() > 0) {
                            findViewById(R.id.layout01).setVisibility(View.GONE);
                            findViewById(R.id.layout02).setVisibility(View.VISIBLE);

                            findViewById(R.id.txtNo).setVisibility(View.GONE);
                            findViewById(R.id.txtSubmit).setVisibility(View.VISIBLE);

                            // When money2 is 0 the reserved-amount part is left out and only the
                            // maximum is shown.
                            if (hxdMoneyData.getMoney2() == 0) {
                                ((TextView) findViewById(R.id.txt04)).setText(String.format("最大可提 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney3())));
                            } else {
                                ((TextView) findViewById(R.id.txt04)).setText(String.format("最大可提 %s元，预留金额 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney3()), MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                            }
                        } else {
                            findViewById(R.id.layout01).setVisibility(View.VISIBLE);
                            findViewById(R.id.layout02).setVisibility(View.GONE);

                            findViewById(R.id.txtNo).setVisibility(View.VISIBLE);
                            findViewById(R.id.txtSubmit).setVisibility(View.GONE);

                            ((TextView) findViewById(R.id.txt02)).setText(String.format("可提现余额 %s元，未达到提现要求", MethodUtils.formatNumber(hxdMoneyData.getMoney1())));
                            // With no reserved amount, txt03 is cleared so text from an earlier
                            // load does not remain.
                            if (hxdMoneyData.getMoney2() == 0) {
                                ((TextView) findViewById(R.id.txt03)).setText("");
                            } else {
                                ((TextView) findViewById(R.id.txt03)).setText(String.format("预留金额 %s元", MethodUtils.formatNumber(hxdMoneyData.getMoney2())));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged; the views keep their previous state and the
                    // user sees nothing.
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

    /**
     * 提交提现数据
     */
    private void submitData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        // The amount is sent exactly as typed, not the parsed number used in the checks.
        map.put("money", editText.getText().toString());
        map.put("phone", UserUtil.getUserName(context));
        map.put("code", editTextCode.getText().toString());

        new HttpUtils(context, PersonalAccessor.ApplyMoney, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // On success the activity closes; on failure the server's showMsg text is
                    // shown and the entered values stay.
                    if (jsonObject.optString("code", "").equals("1")) {
                        UiUtils.toast(context, "提现成功");
                        finish();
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

    private void loadTaxData(String moneyStr) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userSN", UserUtil.getUserSN_R(context));
        // The raw field text is sent; the caller has already ruled out empty and zero values.
        map.put("withdrawMoney", moneyStr);

        new HttpUtils(context, PersonalAccessor.BalanceChangeCashTax, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {

                        // The four values fill txtTax as four ￥-prefixed lines, formatted so that
                        // zero amounts are still shown.
                        HxdTaxData tax = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<HxdTaxData>() {
                        }.getType());

                        ((TextView) findViewById(R.id.txtTax)).setText(String.format("￥%s\n￥%s\n￥%s\n￥%s",
                                MethodUtils.formatNumberKeepZero(tax.getTotalSuccessWithdrawMoney()),
                                MethodUtils.formatNumberKeepZero(tax.getTotalSuccessDeductionMoney()),
                                MethodUtils.formatNumberKeepZero(tax.getCurrentDeductionMoney()),
                                MethodUtils.formatNumberKeepZero(tax.getCurrentFundsAccountMoney())
                        ));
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
     * 查询认证数据
     */
    private void checkAuth() {
        HashMap<String, Object> map = new HashMap<>();
        // This lookup is keyed by the user's area code rather than the user id.
        map.put("areaCode", UserUtil.getUserAreaCode(context));

        new HttpUtils(context, PersonalAccessor.HmmAppRetailerGet, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        // optString returns an empty string when data is missing; the resulting
                        // failure is caught and logged below, leaving txtName unchanged.
                        HxdCashAuthData hxdCashAuthData = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<HxdCashAuthData>() {
                        }.getType());

                        ((TextView) findViewById(R.id.txtName)).setText(hxdCashAuthData.getHxD_Phone());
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
     * 发送短信验证码
     */
    private void sendMsgCode() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Phone", UserUtil.getUserName(context));
        map.put("SystemType", 1);
        // The version string is "and" followed by the app version code, for example "and12" for
        // code 12.
        map.put("Version", "and" + MApplication.versionCode);
        map.put("Platform", 1);

        new HttpUtils(context, PersonalAccessor.SendSmsCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        UiUtils.toast(context, getString(R.string.personal_reset_please_receive_msg_code));
                    } else {
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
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
     * Returns 0 for any text Double.parseDouble rejects, so callers treat malformed input the same
     * as zero; "12.5" gives 12.5 and "abc" gives 0.
     */
    private static double parseAmount(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 倒计时(获取验证码)
     */
    private void countDownMsg(final TextView textView) {
        // Disabling the button first stops repeat taps from starting a second countdown or sending
        // another code.
        textView.setEnabled(false);
        // The countdown runs 60 000 ms with a 1 000 ms tick; each tick writes the remaining value
        // followed by "s" into the button.
        TimeCountDownUtils.start(60 * 1000, 1000, new TimeCountDownUtils.CountCallBack() {
            @Override
            public void countChange(long msUntilFinished) {
                textView.setText(msUntilFinished + "s");
            }

            @Override
            public void finish() {
                // When the countdown ends the button is enabled again and gets its resend label,
                // ready for another request.
                textView.setEnabled(true);
                textView.setText(getString(R.string.personal_reset_get_msg_code_again));
            }
        });
    }
}
