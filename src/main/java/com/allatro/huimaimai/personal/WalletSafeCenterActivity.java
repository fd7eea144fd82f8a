/*
 * Shows the wallet security center and routes to the pages for changing the phone, real-name
 * verification, changing the payment password and resetting it. Status data is requested on every
 * onResume, so coming back from any of those pages refreshes it. The package-private phone, idNum,
 * name and realNameStatus fields are read by onClick when it builds intents, and realNameStatus
 * decides which reset page opens.
 */
package com.allatro.huimaimai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安全中心首页
 */

public class WalletSafeCenterActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;

    TextView payStatusView;
    private RelativeLayout modifyPhoneLayout;
    private RelativeLayout realNameLayout;
    private TextView phoneStatusView;
    private TextView paySecretView;
    private TextView resetPswView;

    /**
     * Package-private; until they are set, the strings are null and realNameStatus is 0.
     */
    String phone;
    String idNum;
    String name;
    int realNameStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_center);
        initViews();
    }

    /**
     * Only warns with a toast; the request below is still sent.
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
        payStatusView = findViewById(R.id.text_safe_pay_status);
        modifyPhoneLayout = findViewById(R.id.rly_safe_phone);
        realNameLayout = findViewById(R.id.rly_safe_verified);
        phoneStatusView = findViewById(R.id.text_safe_phone);
        paySecretView = findViewById(R.id.text_safe_pay_secret);
        resetPswView = findViewById(R.id.text_safe_reset_pay_secret);

        titleView.setText(getString(R.string.title_safe_center));

        backLayout.setOnClickListener(this);
        modifyPhoneLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        paySecretView.setOnClickListener(this);
        resetPswView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        requestSafeCenterInfo();
    }

    private void requestSafeCenterInfo() {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletSecCenterIni",
                new SafeCenterInfoSuccessListener(this), new SafeCenterInfoErrorListener(this), jsonParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_common_back:
                finish();
                break;
            case R.id.rly_safe_phone:
                Intent intent = new Intent(this, WalletModifyPhoneActivity.class);
                // If the info has not been set yet, phone is still null and the extra carries
                // null.
                intent.putExtra("Phone", phone);
                startActivity(intent);
                break;
            case R.id.rly_safe_verified:
                startActivity(new Intent(this, WalletRealNameActivity.class));
                break;
            case R.id.text_safe_pay_secret:
                startActivity(new Intent(this, PersonalFixPaySecretActivity.class));
                break;
            case R.id.text_safe_reset_pay_secret:
                Intent intent2 = new Intent();
                // Status 3 opens the ID-based reset page with name and ID number; any other value,
                // including the default 0, opens the phone-based page with the phone number.
                if (realNameStatus == 3) {
                    intent2.setClass(this, WalletResetPsw2Activity.class);
                    intent2.putExtra("IdNum", idNum);
                    intent2.putExtra("Name", name);
                }
                else {
                    intent2.setClass(this, WalletResetPswActivity.class);
                    intent2.putExtra("Phone", phone);
                }
                startActivity(intent2);
                break;
        }
    }
}
