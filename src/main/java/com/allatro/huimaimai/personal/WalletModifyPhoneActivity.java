/*
 * Screen that changes the wallet's bound phone in three server steps. First it requests an SMS
 * code using the stored pay password, then it verifies the old phone's code with verifyLianToken,
 * and finally it submits the new phone and its code with changeLianToken. Each button checks its
 * inputs in order and toasts the first empty one without sending anything. The tokens are
 * package-private fields, and the listener objects for each request receive this activity. The
 * send and verify listeners also receive the button that startCountdown disables for 60 seconds.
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
import com.allatro.huimaimai.network.MHttp;
import com.allatro.huimaimai.utils.CountDownUtil;
import com.allatro.huimaimai.utils.LogUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    private Button changeButton;
    private TextView currentPhoneView, sendCodeButton, verifyButton;
    /**
     * 原手机验证码
     */
    private EditText oldSmsInput;
    /**
     * 原手机号
     */
    private EditText oldPhoneInput;
    /**
     * 新手机号
     */
    private EditText newPhoneInput;
    /**
     * 新电话验证码
     */
    private EditText newSmsInput;
    /**
     * 标题栏
     */
    private TextView titleView;
    private TextView hintView;
    private LinearLayout backLayout;
    /**
     * 验证手机获取的有效Token
     */
    String verifyLianToken;
    /**
     * 修改手机的Token
     */
    String changeLianToken;


    /**
     * Shows a toast when offline but does not stop the caller's request.
     */
    private void checkNetwork() {
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(getResources().getString(R.string.netmsg_none));
        }
    }

    /**
     * Looks up the layout's controls, makes the secure hint text visible and routes the back,
     * send, verify and change buttons to onClick; the input fields are only read when one of those
     * buttons is pressed.
     */
    private void initViews() {
        titleView = findViewById(R.id.action_bar_title);
        backLayout = findViewById(R.id.action_bar_back_layout);
        changeButton = findViewById(R.id.wallet_modify_phone_change_button);
        currentPhoneView = findViewById(R.id.wallet_modify_phone_cur_phone_text);
        sendCodeButton = findViewById(R.id.wallet_modify_phone_sms_button);
        verifyButton = findViewById(R.id.wallet_modify_phone_verify_button);
        oldSmsInput = findViewById(R.id.wallet_modify_phone_old_sms_input);
        oldPhoneInput = findViewById(R.id.wallet_modify_phone_old_phone_input);
        newPhoneInput = findViewById(R.id.wallet_modify_phone_new_phone_input);
        newSmsInput = findViewById(R.id.wallet_modify_phone_new_sms_input);
        hintView = findViewById(R.id.wallet_secure_hint_text);
        hintView.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.title_modify_phone));
        backLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
    }

    /**
     * Prefixes the current-phone label to the Phone extra; when that extra is absent, Java string
     * concatenation writes the word null after the label.
     */
    private void initData() {
        //当前手机号
        String phone = getIntent().getStringExtra("Phone");
        String curPhone = getString(R.string.title_pre_cur_phone) + phone;
        currentPhoneView.setText(curPhone);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_layout:
                finish();
                break;
            // The old phone must be filled in, but the request itself sends the stored pay
            // password and not this number.
            case R.id.wallet_modify_phone_sms_button: {//获取验证上笔（第一笔）短信验证码按钮
                String oldPhone = oldPhoneInput.getText().toString().trim();//原手机号
                if (TextUtils.isEmpty(oldPhone)) {//原手机号为空
                    ToastUtils.show(getString(R.string.hint_inut_phone_old));
                    return;
                }

                requestSmsCode(PrefUtils.getPayPassword(this), sendCodeButton);
                break;
            }
            case R.id.wallet_modify_phone_verify_button: {//验证短信按钮
                // All three fields are checked, yet only smsCode goes into the request; the new
                // phone is read again by the change button.
                String oldPhone = oldPhoneInput.getText().toString().trim();
                String smsCode = oldSmsInput.getText().toString().trim();
                String newPhone = newPhoneInput.getText().toString().trim();

                if (TextUtils.isEmpty(oldPhone)) {//原手机号为空
                    ToastUtils.show(getString(R.string.hint_inut_phone_old));
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {//原手机验证码为空
                    ToastUtils.show(getString(R.string.hint_input_old_sms));
                    return;
                }
                if (TextUtils.isEmpty(newPhone)) {//新手机号为空
                    ToastUtils.show(getString(R.string.hint_input_phone_new));
                    return;
                }

                // verifyButton is passed on to VerifySmsSuccessListener together with this
                // activity.
                verifySmsCode(verifyButton, smsCode);
                break;
            }
            case R.id.wallet_modify_phone_change_button: {//修改手机号按钮
                // Repeats the earlier checks and adds the new SMS code, so this button also
                // refuses to run with an empty old code; only the new phone and new code are sent.
                String oldPhone = oldPhoneInput.getText().toString().trim();
                String oldSmsCode = oldSmsInput.getText().toString().trim();
                String newSmsCode = newSmsInput.getText().toString().trim();
                String newPhone = newPhoneInput.getText().toString().trim();

                if (TextUtils.isEmpty(oldPhone)) {//原手机号为空
                    ToastUtils.show(getString(R.string.hint_inut_phone_old));
                    return;
                }
                if (TextUtils.isEmpty(oldSmsCode)) {//原手机验证码为空
                    ToastUtils.show(getString(R.string.hint_input_old_sms));
                    return;
                }
                if (TextUtils.isEmpty(newPhone)) {//新手机号为空
                    ToastUtils.show(getString(R.string.hint_input_phone_new));
                    return;
                }
                if (TextUtils.isEmpty(newSmsCode)) {//新手机验证码号为空
                    ToastUtils.show(getString(R.string.hint_input_new_sms));
                    return;
                }

                changePhone(newPhone, newSmsCode);
                break;
            }
        }
    }

    /**
     * Views must exist before initData writes the current phone into currentPhoneView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_phone);

        initViews();

        initData();
    }

    /**
     * 修改手机号
     *
     * @param newPhone   新手机号
     * @param newSmsCode 新手机验证码
     */
    private void changePhone(String newPhone, String newSmsCode) {
        // Last step: sends the new phone and its code with changeLianToken; if that token is still
        // null, org.json's put leaves the lianToken key out of the body.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", newPhone);
            jsonObject.put("smsCode", newSmsCode);
            jsonObject.put("lianToken", changeLianToken);
            jsonObject.put("clientType", "10");
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("WalletModifyPhoneActivi", "modify: ===");
        //网络请求
        MHttp.post("https://api.mall.example/api/Retailer/RetailerWalletLianlianBindPhoneChange3ChangePhone",
                new ChangePhoneSuccessListener(this), new ChangePhoneErrorListener(this), jsonObject);
    }

    /**
     * 验证验证码code2
     */
    private void verifySmsCode(TextView textView, String smsCode) {
        // Second step: pairs the old phone's SMS code with verifyLianToken; textView is not used
        // in the body but is handed to VerifySmsSuccessListener.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lianToken", verifyLianToken);
            jsonObject.put("smsCode", smsCode);
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("WalletModifyPhoneActivi", "sendMsgCode2: ===");
        //网络请求
        MHttp.post("https://api.mall.example/api/Retailer/RetailerWalletLianlianBindPhoneChange2SmsCodeVerify",
                new VerifySmsSuccessListener(this, textView), new VerifySmsErrorListener(this), jsonObject);
    }

    /**
     * 第一次发送验证码
     *
     * @param pwdPay 密码
     */
    private void requestSmsCode(String pwdPay, TextView textView) {
        // First step: the body carries only the pay password, client type, session token and
        // version, and textView (the send button when called from onClick) goes to
        // SendSmsSuccessListener2.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pwdPay", pwdPay);
            jsonObject.put("clientType", "10");
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("WalletModifyPhoneActivi", "sendMsgCode: ===");
        //网络请求
        MHttp.post("https://api.mall.example/api/Retailer/RetailerWalletLianlianBindPhoneChange1SmsCodeGet",
                new SendSmsSuccessListener2(this, textView),
                new SendSmsErrorListener2(this), jsonObject);
    }




    /**
     * 发送短信验证码之后倒计时
     */
    final void startCountdown(TextView textView) {
        // Takes the button as a parameter so one method serves whichever view a listener passes
        // in. The view is disabled at once, and PhoneCountdownTickListener is built with it for
        // 60000 ms in 1000 ms steps, which is 60 ticks.
        textView.setEnabled(false);

        CountDownUtil.start(60000L, 1000L, //开始倒计时
                new PhoneCountdownTickListener(this, textView));
    }

}
