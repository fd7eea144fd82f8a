/*
 * Withdraws wallet balance to a bank card. The balance arrives in the intent as text and is shown
 * and reused by the all button; the default card is requested on start, and picking a card through
 * WalletChooseCardActivity replaces cardNum and the shown bank. Submit checks the amount and opens
 * WithdrawConfirmDialog with it, and the package-private submitWithdraw posts card number, amount
 * and payment password with the token and version through HttpClient.
 */
package com.allatro.huimaimai.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.personal.model.WalletCardListBean;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包余额提现页面
 */

public class WalletWithdrawActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private TextView titleView;

    private RelativeLayout chooseCardLayout;
    ImageView bankLogoView;
    TextView bankNameView;
    String cardNum;//选择的银行卡编号，提现提交使用
    EditText moneyEdit;
    private Button allButton;
    private Button halfButton;
    private Button withdrawButton;
    private TextView balanceView;

    /**
     * Kept as the text from the intent, not as a number, so the checks in onClick are string
     * matches.
     */
    private String balance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_withdraw);
        initViews();
        initData();
    }

    private void checkNetwork() {
        boolean isNetworkConnected = NetworkUtils.isConnected(this);
        if (!isNetworkConnected) {
            ToastUtils.show(getResources().getString(R.string.text_no_connect));
        }
    }

    private void initViews() {
        titleView = findViewById(R.id.text_common_title);
        backLayout = findViewById(R.id.lly_common_back);
        chooseCardLayout = findViewById(R.id.rly_withdraw);
        bankLogoView = findViewById(R.id.img_item_phone_bank);
        bankNameView = findViewById(R.id.text_item_certification_status);
        moneyEdit = findViewById(R.id.edit_withdraw_money);
        balanceView = findViewById(R.id.text_common_price);
        allButton = findViewById(R.id.btn_withdraw_all);
        halfButton = findViewById(R.id.btn_withdraw_half);
        withdrawButton = findViewById(R.id.btn_withdraw_submit);
        // Hidden at start; onClick has no case for its id, so a tap on it would do nothing.
        halfButton.setVisibility(View.GONE);

        titleView.setText(getString(R.string.title_withdraw));
        backLayout.setOnClickListener(this);
        chooseCardLayout.setOnClickListener(this);
        allButton.setOnClickListener(this);
        halfButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);

        // MoneyTextWatcher is given this activity and watches every change to the amount field.
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(this));
    }

    private void initData() {
        balance = getIntent().getStringExtra("Balance");
        // A missing extra shows as the text "null" inside the label.
        String balanceText = "可提余额" + balance + "元";
        balanceView.setText(balanceText);
        requestDefaultCard();
    }

    /**
     * 加载默认银行卡
     */
    private void requestDefaultCard() {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerCashOutDefaultBankCard",
                new DefaultCardSuccessListener(this), new DefaultCardErrorListener(this), jsonParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used to open WalletChooseCardActivity; other results and
        // cancellations leave the current card as it is.
        if (resultCode == RESULT_OK && requestCode == 1) {
            WalletCardListBean.CardListBean cardInfo = (WalletCardListBean.CardListBean)
                    data.getSerializableExtra("CardInfo");
            // The label shows the bank name and the card's short number in brackets, and cardNum
            // is replaced so the next withdrawal uses the chosen card.
            String cardInfoStr = cardInfo.getBankName() + "（尾号" + cardInfo.getSecCardNum() + "）";
            Glide.with(this).load(cardInfo.getLogo()).into(bankLogoView);
            cardNum = cardInfo.getCardNum();
            bankNameView.setText(cardInfoStr);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_common_back:
                finish();
                break;
            case R.id.rly_withdraw:
                startActivityForResult(new Intent(this, WalletChooseCardActivity.class), 1);
                break;
            case R.id.btn_withdraw_all:
                // Fills the field with the balance text exactly as received, e.g. "12.50".
                moneyEdit.setText(balance);
                break;
            case R.id.btn_withdraw_submit:
                String moneyText = moneyEdit.getText().toString();
                // Compared as text, so only the exact string "0.00" counts as a zero balance.
                if (balance.equals("0.00")) {
                    ToastUtils.show("可提现金额为0元");
                    return;
                }
                // Empty input and the zero forms "0", "0.0" and "0.00" are rejected; the amount is
                // not compared with the balance here.
                if (TextUtils.isEmpty(moneyText) || "0.00".equals(moneyText) ||
                        "0.0".equals(moneyText) || "0".equals(moneyText)) {
                    ToastUtils.show("请输入提现金额");
                    return;
                }
                // The amount text goes to the dialog unchanged.
                new WithdrawConfirmDialog(this, this,
                        getString(R.string.withdraw_dialog_title), moneyText).show();
                break;
        }
    }

    /**
     * 获取密码后直接提交提现
     */
    final void submitWithdraw(String money, String pwd) {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("cardNum", cardNum);
            jsonParams.put("money", money);
            jsonParams.put("pwdPay", pwd);
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletCashOut",
                new WithdrawSuccessListener(this), new WithdrawErrorListener(this), jsonParams);
    }
}
