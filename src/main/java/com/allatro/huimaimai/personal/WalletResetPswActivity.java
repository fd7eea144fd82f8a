/*
 * Resets the wallet payment password for a user on the phone-based route: the phone number arrives
 * in the intent and is only displayed, and the code request sends no phone of its own. It follows
 * the same three server steps as WalletResetPsw2Activity, each posting a JSON object with the
 * login token and an "and"-prefixed version through HttpClient: ask for a code, verify it with
 * lianToken, then set the new password with resetLianToken. The password typed on submit is handed
 * to the verify listener so the third step can use it.
 */
package com.allatro.huimaimai.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.utils.CountDownUtil;
import com.allatro.huimaimai.utils.LogUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置支付密码
 */

public class WalletResetPswActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;
    private Button submitButton;

    private TextView phoneView;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    TextView sendCodeView;

    /**
     * Package-private; verifySmsCode sends lianToken and setNewPassword sends resetLianToken, so
     * these carry state between the steps.
     */
    String lianToken;
    String resetLianToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_secret);
        initViews();
        initData();
    }

    /**
     * Only warns with a toast; callers still go on to send their request.
     */
    private void checkNetwork() {
        boolean isNetworkConnected = NetworkUtils.isConnected(this);
        if (!isNetworkConnected) {
            ToastUtils.show(getResources().getString(R.string.text_no_connect));
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.text_common_title);
        backLayout = findViewById(R.id.lly_common_back);
        submitButton = findViewById(R.id.btn_common_submit);

        phoneView = findViewById(R.id.text_reset_pay_phone);
        sendCodeView = findViewById(R.id.text_common_send);
        codeEdit = findViewById(R.id.edit_common_code);
        pwdEdit = findViewById(R.id.edit_common_pwd);
        confirmPwdEdit = findViewById(R.id.edit_common_confirm_pwd);

        titleView.setText(getString(R.string.title_reset_pay_secret));

        backLayout.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void initData() {
        String phone = getIntent().getStringExtra("Phone");
        // A missing extra is joined as the text "null" after the label.
        phone = getString(R.string.verified_phone) + phone;
        phoneView.setText(phone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_common_back:
                finish();
                break;
            case R.id.text_common_send:
                // Sends at once with no input check, since no phone number is typed on this
                // screen.
                sendSmsCode();
                break;
            case R.id.btn_common_submit:
                String smsCode = codeEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                String confirmPwd = confirmPwdEdit.getText().toString();

                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(getString(R.string.hint_input_verify_code));
                    return;
                }
                // Length must be 8 to 20 characters inclusive: 7 is rejected, 8 and 20 pass, 21 is
                // rejected.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 8 || pwd.length() > 20) {
                    ToastUtils.show(getString(R.string.hint_input_password));
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    ToastUtils.show(getString(R.string.hint_confirm_password));
                    return;
                }
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.show(getString(R.string.hint_not_equal_password));
                    return;
                }
                verifySmsCode(smsCode, pwd);
                break;
        }
    }

    private void sendSmsCode() {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            // Only clientType, token and version go out; the server works without a phone or card
            // field here.
            jsonParams.put("clientType", "10");
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("WalletResetPswActivity", "sendMsgCode: ===");
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletLianlianEntPwdPayReset1GetSmsCode",
                new ResetPswSendSmsSuccessListener(this), new ResetPswSendSmsErrorListener(this), jsonParams);
    }

    /**
     * 发送短信验证码后开始倒计时
     */
    final void startCountdown() {
        // Disabling the view blocks repeat taps during the countdown of 60 ticks, 60000 ms at 1000
        // ms each.
        sendCodeView.setEnabled(false);
        CountDownUtil.start(60000L, 1000L, new ResetPswCountDownCallback(this));
    }

    private void verifySmsCode(String code, String pwd) {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("lianToken", lianToken);
            jsonParams.put("smsCode", code);
            jsonParams.put("clientType", "10");
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("WalletResetPswActivity", "sendMsgCode: ===");
        // The password is not sent here; it is given to the success listener for the set-password
        // step.
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletLianlianEntPwdPayReset2VerifySmsCode",
                new ResetPswVerifySuccessListener(this, pwd), new ResetPswVerifyErrorListener(this), jsonParams);
    }

    /**
     * Package-private third step; it sends resetLianToken with the new password as newPwdPay.
     */
    final void setNewPassword(String pwd) {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("lianToken", resetLianToken);
            jsonParams.put("newPwdPay", pwd);
            jsonParams.put("clientType", "10");
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("WalletResetPswActivity", "sendMsgCode: ===");
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletLianlianEntPwdPayReset3SetPwdPay",
                new ResetPswSetPwdSuccessListener(this), new ResetPswSetPwdErrorListener(this), jsonParams);
    }
}
