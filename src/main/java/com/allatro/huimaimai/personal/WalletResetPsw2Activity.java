/*
 * Lets a user whose real-name check is done reset the wallet payment password in three server
 * steps: ask for an SMS code for a typed phone number, verify that code, then send the new
 * password. onCreate shows the name and ID number from the intent, requests the bound card list
 * and sets up a popup that lists those cards under the card row. Each request is a JSON object
 * with the login token and an "and"-prefixed app version, posted through HttpClient with a success
 * and an error listener built around this activity. The package-private lianToken and
 * resetLianToken fields carry state from one step to the next.
 */
package com.allatro.huimaimai.personal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.personal.adapter.CardListAdapter;
import com.allatro.huimaimai.personal.model.WalletCardListBean;
import com.allatro.huimaimai.utils.CountDownUtil;
import com.allatro.huimaimai.utils.EditTextUtil;
import com.allatro.huimaimai.utils.LogUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PriceUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证后重置支付密码
 */

public class WalletResetPsw2Activity extends BaseActivity implements View.OnClickListener{
    private LinearLayout backLayout;
    private TextView titleView;
    private Button submitButton;

    private TextView nameView;
    private TextView idNumView;
    private TextView emptyView;
    private RelativeLayout cardListLayout;
    private TextView hintView;
    private TextView subtitleView;
    ImageView arrowView;
    PopupWindow cardPopup;
    /**
     * Flips on every arrow tap and is cleared when the popup closes. After the flip, true means
     * this tap opens the popup and false means it closes it.
     */
    boolean popupShowing;
    /**
     * Shared list handed to CardListAdapter; updateCardList clears and refills it in place, so the
     * adapter keeps seeing the same list object.
     */
    private ArrayList<WalletCardListBean.CardListBean> cardList;
    private CardListAdapter cardAdapter;

    private EditText phoneEdit;
    TextView sendCodeView;
    private EditText codeEdit;
    private EditText pwdEdit;
    private EditText confirmPwdEdit;
    /**
     * Package-private so other code in this package can fill them; verifySmsCode sends lianToken
     * in the second step and setNewPassword sends resetLianToken in the third.
     */
    String lianToken;
    String resetLianToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw_verified);
        // initViews must run first, because initData writes into the name views and initEvent's
        // dismiss listener uses arrowView.
        initViews();
        initData();
        initEvent();
    }

    /**
     * Only shows a no-connection toast and returns nothing, so each caller still builds and sends
     * its request afterwards.
     */
    private void checkNetwork() {
        boolean isNetworkConnected = NetworkUtils.isConnected(this);
        if (!isNetworkConnected) {
            ToastUtils.show(getResources().getString(R.string.text_no_connect));
        }
    }

    /**
     * 初始化下拉银行卡列表
     */
    private void initEvent() {
        // Inflated with no parent because the view becomes the popup's content rather than part of
        // the activity layout.
        View view = LayoutInflater.from(this).inflate(R.layout.popup_card_list_panel, null);
        // Reuses an existing popup instead of creating a second one if this runs again.
        if (cardPopup == null) {
            cardPopup = new PopupWindow(this);
        }
        RecyclerView popupList = (RecyclerView) view.findViewById(R.id.list_popup_card);
        cardPopup.setContentView(view);
        // A focusable popup with a non-null background closes on an outside tap or the back key,
        // and that also fires the dismiss listener below.
        cardPopup.setFocusable(true);
        cardPopup.setBackgroundDrawable(new ColorDrawable());
        cardPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the toggle so the next arrow tap opens the popup again, even when it was
                // closed by an outside tap rather than by the arrow.
                popupShowing = false;
                arrowView.setBackgroundResource(R.mipmap.icon_arrow_down);
            }
        });

        // cardList is created only here, so updateCardList relies on this having run before it
        // copies cards into the list.
        if (cardAdapter == null) {
            cardList = new ArrayList<>();
            RecyclerView.LayoutManager layoutManager =
                    new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            popupList.setLayoutManager(layoutManager);
            cardAdapter = new CardListAdapter(this, cardList);
            popupList.setAdapter(cardAdapter);
        }
        cardAdapter.setData(cardList);
        cardAdapter.setOnItemClickListener(new CardPickListener(this));
    }

    private void initViews() {
        titleView = findViewById(R.id.text_common_title);
        backLayout = findViewById(R.id.lly_common_back);
        submitButton = findViewById(R.id.btn_common_submit);

        nameView = findViewById(R.id.text_verified_name);
        idNumView = findViewById(R.id.text_verified_id);
        emptyView = findViewById(R.id.card_empty);
        cardListLayout = findViewById(R.id.rly_people_card);
        hintView = findViewById(R.id.text_item_hint);
        subtitleView = findViewById(R.id.text_item_subtitle);
        arrowView = findViewById(R.id.img_item_more);

        phoneEdit = findViewById(R.id.edit_common_phone);
        sendCodeView = findViewById(R.id.text_common_send);
        codeEdit = findViewById(R.id.edit_common_code);
        pwdEdit = findViewById(R.id.edit_common_pwd);
        confirmPwdEdit = findViewById(R.id.edit_common_confirm_pwd);

        titleView.setText(getString(R.string.title_reset_pay_secret));

        backLayout.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        arrowView.setOnClickListener(this);
        emptyView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        EditTextUtil.apply(phoneEdit);
    }

    private void initData() {
        // A missing extra comes back as null and is joined as the text "null" after the label.
        String name = getIntent().getStringExtra("Name");
        String idNum = getIntent().getStringExtra("IdNum");
        name = getString(R.string.verified_name) + name;
        idNum = getString(R.string.verified_id) + idNum;
        nameView.setText(name);
        idNumView.setText(idNum);
        requestCardList();
    }

    private void requestCardList() {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletPerBindCardList",
                new CardListSuccessListener(this), new CardListErrorListener(this), jsonParams);
    }

    /**
     * Copies the server list into the shared cardList, then swaps the two views: with 0 cards
     * emptyView shows and cardListLayout hides; with 2 cards the reverse happens and the list goes
     * to the adapter.
     */
    final void updateCardList(WalletCardListBean bean) {
        List<WalletCardListBean.CardListBean> newList = bean.getCardList();
        cardList.clear();
        cardList.addAll(newList);
        if (newList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            cardListLayout.setVisibility(View.GONE);
        }
        if (newList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            cardListLayout.setVisibility(View.VISIBLE);
            cardAdapter.setData(newList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lly_common_back:
                finish();
                break;
            case R.id.img_item_more:
                // The flag flips before the check: starting from false, the first tap sets true
                // and shows the popup under cardListLayout with the up arrow; the second sets
                // false and dismisses it with the down arrow.
                popupShowing = !popupShowing;
                if (popupShowing) {
                    if (cardPopup != null) {
                        cardPopup.showAsDropDown(cardListLayout);
                        arrowView.setBackgroundResource(R.mipmap.icon_arrow_up);
                    }
                }
                else {
                    // Dismissing also runs onDismiss, which clears the flag and sets the down
                    // arrow again.
                    if (cardPopup != null && cardPopup.isShowing()) {
                        cardPopup.dismiss();
                    }
                    arrowView.setBackgroundResource(R.mipmap.icon_arrow_down);
                }
                break;
            case R.id.text_common_send:
                String phone = phoneEdit.getText().toString().trim();
                // An empty entry and one that PriceUtils.isPhoneNumber rejects both get the same
                // phone hint, and no request is sent.
                if (TextUtils.isEmpty(phone) || !PriceUtils.isPhoneNumber(phone)) {
                    ToastUtils.show(getString(R.string.hint_phone));
                    return;
                }
                sendSmsCode(phone);
                break;
            case R.id.btn_common_submit:
                // Code and passwords are not trimmed, so spaces count toward the length and the
                // match.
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
                // The checks run in order and return at the first failure, so only one hint shows
                // per tap.
                if (!pwd.equals(confirmPwd)) {
                    ToastUtils.show(getString(R.string.hint_not_equal_password));
                    return;
                }
                verifySmsCode(smsCode, pwd);
                break;
        }
    }

    private void sendSmsCode(String phone) {
        checkNetwork();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("card_no", "");
            jsonParams.put("phone", phone);
            jsonParams.put("clientType", "10");
            jsonParams.put("token", PrefUtils.getToken(this));
            jsonParams.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("WalletResetPsw2Activity", "sendMsgCode: ===");
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletLianlianPerPwdPayReset1GetSmsCode",
                new SendSmsSuccessListener(this), new SendSmsErrorListener(this), jsonParams);
    }

    /**
     * 发送短信验证码后开始倒计时
     */
    final void startCountdown() {
        // Disabling the send view stops further taps from starting another request while the
        // countdown runs; 60000 ms in 1000 ms steps gives 60 one-second ticks.
        sendCodeView.setEnabled(false);
        CountDownUtil.start(60000L, 1000L, new ResetPsw2CountDownCallback(this));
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
        LogUtils.d("WalletResetPsw2Activity", "sendMsgCode: ===");
        // Only the SMS code is checked by this request; the new password rides along inside
        // VerifySmsSuccessListener2 for the next step.
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletLianlianPerPwdPayReset2VerifySmsCode",
                new VerifySmsSuccessListener2(this, pwd), new VerifySmsErrorListener2(this), jsonParams);
    }

    /**
     * Third step, package-private so code outside this class can start it; it sends
     * resetLianToken, not lianToken, with the new password as newPwdPay.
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
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.d("WalletResetPsw2Activity", "sendMsgCode: ===");
        HttpClient.request("https://api.retail.example/api/Retailer/RetailerWalletLianlianPerPwdPayReset3SetPwdPay",
                new SetPwdSuccessListener(this), new SetPwdErrorListener(this), jsonParams);
    }
}
