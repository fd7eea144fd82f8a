/*
 * Account-and-security screen: shows the stored phone number formatted by PriceUtils and the
 * hotline from AppConfig, opens the password, phone and pay-password screens, and offers a dial
 * button. onCreate binds views before sending the safe-info request, whose success and error
 * listeners receive this activity. The dial button uses servicePhone, a package-private field read
 * at tap time.
 */
package com.allatro.huimaimai.personal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.AppConfig;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.PriceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号和安全
 */
public class PersonalAccountSafeActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;

    private RelativeLayout identityLayout;
    private RelativeLayout changePhoneLayout;
    private RelativeLayout modifyPswLayout;
    private RelativeLayout fixPaySecretLayout;
    /**
     * Package-private, so classes in this package can reach it.
     */
    TextView phoneText;
    private TextView hotlineText;
    private Button callButton;

    String servicePhone;

    // 检查网络
    private void checkNetwork() {
        // Only warns; the request that follows is still sent.
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getResources().getString(R.string.please_check_net), Toast.LENGTH_SHORT).show();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        modifyPswLayout = (RelativeLayout) findViewById(R.id.rl_modify_psw);
        changePhoneLayout = (RelativeLayout) findViewById(R.id.rl_change_phone);
        fixPaySecretLayout = (RelativeLayout) findViewById(R.id.rl_fix_paysecret);
        identityLayout = (RelativeLayout) findViewById(R.id.rl_wallet_user_identity);
        phoneText = (TextView) findViewById(R.id.tv_modify_phone);
        hotlineText = (TextView) findViewById(R.id.tv_hotline_phone);
        callButton = (Button) findViewById(R.id.call_phone_btn);
        titleView.setText(getString(R.string.title_account_security));
        // The phone number comes from stored preferences, so it shows immediately, before any
        // server response.
        String phone = PriceUtils.formatPhone(PrefUtils.getPhone(this));
        phoneText.setText(phone);
        hotlineText.setText(AppConfig.hotlinePhone);
        backLayout.setOnClickListener(this);
        modifyPswLayout.setOnClickListener(this);
        changePhoneLayout.setOnClickListener(this);
        fixPaySecretLayout.setOnClickListener(this);
        callButton.setOnClickListener(this);
    }

    // 获取安全信息
    private void requestSafeInfo() {
        checkNetwork();
        JSONObject json = new JSONObject();
        try {
            // Only the token and the app version, prefixed with "and", are sent.
            json.put("token", PrefUtils.getToken(this));
            json.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.mall.example/api/B2bShop/GetAppAccountSafeInfo", new SafeInfoSuccessListener(this), new SafeInfoErrorListener(this), json);
    }


    private void initData() {
        requestSafeInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each row opens its own screen and leaves this one on the back stack; back simply
            // finishes.
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_modify_psw:
                startActivity(new Intent(this, PersonalModifyPswActivity.class));
                break;
            case R.id.rl_change_phone:
                startActivity(new Intent(this, PersonalChangePhoneActivity.class));
                break;
            case R.id.rl_fix_paysecret:
                startActivity(new Intent(this, PersonalFixPaySecretActivity.class));
                break;
            case R.id.call_phone_btn:
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so no
                // call permission is needed. The number is whatever servicePhone holds when the
                // button is tapped.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_accountsafe);
        // Views are bound before the request is sent, so they exist by the time any response
        // arrives.
        initViews();
        initData();
    }

}
