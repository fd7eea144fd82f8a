/*
 * Wallet home screen: shows the balance and routes taps to the withdraw, card list and safety
 * center screens. The wallet-home request is sent from onResume, with success and error listeners
 * that receive this activity. balance is forwarded to the withdraw screen as the Balance extra.
 */
package com.allatro.huimaimai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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

public class PersonalWalletActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleView;
    private LinearLayout backLayout;

    /**
     * balanceText and balance are package-private, so code in this package can update them.
     */
    TextView balanceText;      // 余额
    private LinearLayout withdrawLayout;
    private LinearLayout incomeLayout;
    private TextView rechargeText;
    private TextView myCardText;             // 我的卡包
    private TextView safeCenterText;          // 安全中心
    /**
     * Forwarded as the Balance extra; it holds whatever value was last assigned when the withdraw
     * row is tapped.
     */
    String balance;

    // 检查网络
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(getResources().getString(R.string.please_check_net));
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        balanceText = (TextView) findViewById(R.id.tv_wallet_balance);
        // The view with id recharge_layout is stored as withdrawLayout, and onClick routes that id
        // to the withdraw screen.
        withdrawLayout = (LinearLayout) findViewById(R.id.recharge_layout);
        incomeLayout = (LinearLayout) findViewById(R.id.income_layout);
        rechargeText = (TextView) findViewById(R.id.tv_recharge);
        myCardText = (TextView) findViewById(R.id.tv_card);
        safeCenterText = (TextView) findViewById(R.id.tv_safe_center);

        titleView.setText(getString(R.string.title_jdh_wallet));

        backLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        incomeLayout.setOnClickListener(this);
        rechargeText.setOnClickListener(this);
        myCardText.setOnClickListener(this);
        safeCenterText.setOnClickListener(this);

    }

    // 请求钱包首页
    private void requestWalletHome() {
        // Being offline only triggers a toast; the request is still sent.
        checkNetwork();
        JSONObject json = new JSONObject();
        try {
            json.put("token", PrefUtils.getToken(this));
            json.put("Version", "and" + MApplication.versionName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.mall.example/api/Retailer/RetailerWalletHome", new WalletHomeSuccessListener(this), new WalletHomeErrorListener(this), json);
    }


    private void initData() {
        requestWalletHome();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.recharge_layout:
                Intent intent = new Intent(this, WalletWithdrawActivity.class);
                intent.putExtra("Balance", balance);
                startActivity(intent);
                break;
            case R.id.tv_card:
                Intent intent1 = new Intent(this, WalletChooseCardActivity.class);
                intent1.putExtra("MY_CARD", true);
                startActivity(intent1);
                break;
            case R.id.tv_safe_center:
                startActivity(new Intent(this, WalletSafeCenterActivity.class));
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_wallet);
        initViews();
    }

    @Override
    protected void onResume() {
        // Requesting here rather than in onCreate refreshes the wallet every time the screen
        // returns to the foreground, such as after coming back from withdrawing. The first request
        // also happens here, right after onCreate.
        super.onResume();
        initData();
    }
}
