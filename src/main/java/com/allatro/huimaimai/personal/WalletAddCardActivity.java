/*
 * Card-binding flow built from a series of server calls. On open it queries the card's type for
 * the card number passed in the intent. The user then picks an opening area, which triggers a
 * branch-bank query, chooses a branch from a popup list, requests an SMS code, and finally submits
 * the code for verification. Each request posts a JSON body with the stored user token and an
 * "and"-prefixed app version through HttpClient, with paired success and error listener objects
 * that each receive this activity. refreshCardType, queryBranchBank and sendSmsCode dereference
 * cardTypeBean, which this class never assigns, so it must be set from outside before any of them
 * runs.
 */
package com.allatro.huimaimai.personal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.allatro.huimaimai.widget.area.picker.AreaItem;
import com.allatro.huimaimai.widget.area.picker.AreaPickerListener;
import com.allatro.huimaimai.personal.adapter.BankBranchAdapter;
import com.allatro.huimaimai.personal.dialog.AreaPickerDialog;
import com.allatro.huimaimai.personal.model.WalletBranchBean;
import com.allatro.huimaimai.personal.model.WalletCardTypeBean;
import com.allatro.huimaimai.utils.EditTextUtil;
import com.allatro.huimaimai.utils.LogUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.PriceUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.utils.CountDownUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡认证
 */
public class WalletAddCardActivity extends BaseActivity implements View.OnClickListener, AreaPickerListener {
    private TextView titleView;
    private LinearLayout backLayout;

    private TextView tipView;
    private TextView cardTypeView;
    private TextView bankAreaView;
    private LinearLayout cardTypeLayout;
    private EditText validDateEdit;
    private EditText cvvEdit;
    EditText branchEdit;
    private EditText phoneEdit;
    private EditText smsCodeEdit;
    TextView getCodeText;

    private ImageView agreeCheck;
    private Button submitButton;
    private boolean agreeChecked = true;
    private AreaPickerDialog bankDialog;

    PopupWindow popupWindow;
    private RelativeLayout rootLayout;
    private RecyclerView recyclerView;
    BankBranchAdapter adapter;
    ArrayList<WalletBranchBean.InfosBean> branchList;

    /**
     * Identify the chosen branch; the get-code tap refuses to send until both are non-empty, and
     * picking a different area resets both to null.
     */
    String bankCode1;
    String bankName1;
    /**
     * Sent with the SMS code in verifyBindCode; this class only reads it, never assigns it.
     */
    String lianToken;
    WalletCardTypeBean.LianTokenBean cardTypeBean;

    private String legalPerson;
    private String cardNum;
    /**
     * District code of the last picked area. It is sent as city_code in the branch lookup and as
     * areaCode2 in the SMS request, and stays 0 until an area is chosen.
     */
    private long cityCode;
    private String bankText;

    /**
     * Requires cardTypeBean to be set. Card type 2 hides the layout_expired block and type 3 shows
     * it; any other value leaves the block's visibility unchanged.
     */
    final void refreshCardType() {
        //cardType   2是储蓄卡，3是信用卡
        if (cardTypeBean.getCardType() == 2) {
            cardTypeLayout.setVisibility(View.GONE);
        } else if (cardTypeBean.getCardType() == 3) {
            cardTypeLayout.setVisibility(View.VISIBLE);
        }
        // The label joins bank name and type description with one space; for example, bank "X"
        // with description "Credit" shows "X Credit".
        String cardText = cardTypeBean.getBankName() + " " + cardTypeBean.getCardTypeDesc();
        cardTypeView.setText(cardText);
    }

    private void initData() {
        // cardNum from the launching screen is sent in the card-type, branch and SMS requests, and
        // legalPerson is sent as fullName with the SMS request.
        legalPerson = getIntent().getStringExtra("LegalPerson");
        cardNum = getIntent().getStringExtra("CardNum");
        //加载卡类型
        queryCardType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_wallet_add_card);
        // Views are bound before initData posts the card-type query, so the fields exist by the
        // time any response arrives.
        initViews();
        initData();
        initPopup();
    }

    private void checkNetwork() {
        // Only warns; callers still post their request when offline.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(getResources().getString(R.string.please_check_your_network));
        }
    }

    private void initPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.activity_currency_popup, null);

        // The window and adapter are created only on the first call; a later call reuses them but
        // still inflates and installs a new content view.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
        }
        recyclerView = (RecyclerView) popView.findViewById(R.id.rv);
        //具体支行列表
        if (adapter == null) {
            adapter = new BankBranchAdapter(this, branchList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // The list is created after the adapter is constructed, so the setData call below is
            // what hands this list to the adapter.
            branchList = new ArrayList<>();
        }
        adapter.setData(branchList);
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        // A background drawable together with focusable lets a touch outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        adapter.setOnItemClickListener(new BankBranchItemClickListener(this));
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_tx);
        backLayout = (LinearLayout) findViewById(R.id.back_lin);
        submitButton = (Button) findViewById(R.id.btn_bind);
        cardTypeView = (TextView) findViewById(R.id.tv_card_type);
        bankAreaView = (TextView) findViewById(R.id.tv_province);
        rootLayout = (RelativeLayout) findViewById(R.id.root_rlt);
        branchEdit = (EditText) findViewById(R.id.et_bank_branch);
        cardTypeLayout = (LinearLayout) findViewById(R.id.layout_expired);
        validDateEdit = (EditText) findViewById(R.id.et_name);
        cvvEdit = (EditText) findViewById(R.id.et_card_no);
        phoneEdit = (EditText) findViewById(R.id.et_card_phone);
        getCodeText = (TextView) findViewById(R.id.tv_next);
        smsCodeEdit = (EditText) findViewById(R.id.et_password);
        agreeCheck = (ImageView) findViewById(R.id.btn_check_box);
        tipView = (TextView) findViewById(R.id.tv_phone);

        titleView.setText(getString(R.string.text_bind_card));

        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        agreeCheck.setOnClickListener(this);
        tipView.setOnClickListener(this);
        bankAreaView.setOnClickListener(this);
        branchEdit.setOnClickListener(this);
        getCodeText.setOnClickListener(this);

        agreeCheck.setSelected(true);
        EditTextUtil.limitInput(phoneEdit);
        branchEdit.addTextChangedListener(new InputTextWatcher(this));
    }

    private void queryCardType() {
        checkNetwork();
        //根据卡号查询银行卡类型
        JSONObject wrapper = new JSONObject();
        try {
            wrapper.put("card_no", cardNum);
            wrapper.put("token", PrefUtils.getToken(this));
            wrapper.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post("https://api.mall.example/api/Misc/WalletQueryBankCardType", new CardTypeSuccessListener(this), new CardTypeErrorListener(this), wrapper);
    }

    private void verifyBindCode(String smsCode) {
        checkNetwork();
        //验证短信验证码, 加入smsCode, lianToken
        JSONObject body = new JSONObject();
        try {
            body.put("lianToken", lianToken);
            body.put("smsCode", smsCode);
            body.put("clientType", 10);
            body.put("token", PrefUtils.getToken(this));
            body.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debug("WalletAddCardActivity", "checkBind: ===");
        HttpClient.post("https://api.mall.example/api/Retailer/RetailerWalletPerBindCard2VerifySmsCode", new VerifySmsSuccessListener(this), new VerifySmsErrorListener(this), body);
    }

    /**
     * The parameter shadows the bankName1 field, so the field is not what gets sent here;
     * onAreaSelected calls this with "", which sends an empty bankName1.
     */
    final void queryBranchBank(String bankName1) {
        checkNetwork();
        //查询所在地区的支行
        JSONObject body = new JSONObject();
        try {
            body.put("card_no", cardNum);
            body.put("bankCode", cardTypeBean.getBankCode());
            body.put("city_code", cityCode);
            body.put("bankName1", bankName1);
            body.put("token", PrefUtils.getToken(this));
            body.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post("https://api.mall.example/api/Supplier/SupplierWalletEntBindCard0GetBranchBank", new BranchBankSuccessListener(this), new BranchBankErrorListener(this), body);
    }

    //发送短信验证码
    private void sendSmsCode(String phone) {
        checkNetwork();
        // Sends everything gathered so far: the legal person and card number from the intent, the
        // trimmed CVV and validity date, the picked area code, the bank from cardTypeBean, and the
        // branch from bankCode1 and bankName1.
        JSONObject body = new JSONObject();
        try {
            body.put("fullName", legalPerson);
            body.put("card_no", cardNum);
            body.put("bind_mob", phone);
            String cvv = cvvEdit.getText().toString().trim();
            body.put("cvv2", cvv);
            String expireDate = validDateEdit.getText().toString().trim();
            body.put("vali_date", expireDate);
            body.put("areaCode2", cityCode);
            body.put("bankCode", cardTypeBean.getBankCode());
            body.put("bankName", cardTypeBean.getBankName());
            body.put("bankCode1", bankCode1);
            body.put("bankName1", bankName1);
            body.put("token", PrefUtils.getToken(this));
            body.put("Version", "and" + MApplication.appVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.debug("WalletAddCardActivity", "sendMsgCode: ===");
        HttpClient.post("https://api.mall.example/api/Retailer/RetailerWalletPerBindCard1GetSmsCode", new SmsCodeSuccessListener(this), new SmsCodeErrorListener(this), body);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_lin:
                finish();
                break;
            case R.id.btn_bind:
                // Submitting checks only the SMS code and the agreement, because area, branch and
                // phone were already checked before the code was sent.
                String smsCode = smsCodeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(getString(R.string.hint_sms_code));
                    return;
                }
                if (!agreeCheck.isSelected()) {
                    ToastUtils.show(getString(R.string.must_agree_hint));
                    return;
                }

                //验证短信
                verifyBindCode(smsCode);
                break;
            case R.id.btn_check_box:
                agreeChecked = !agreeChecked;
                agreeCheck.setSelected(agreeChecked);
                break;
            case R.id.et_bank_branch:
                String area = bankAreaView.getText().toString().trim();
                // Until an area is picked, the area view shows the hint string itself, so text
                // equal to that hint counts as no area.
                if (TextUtils.isEmpty(area) || getString(R.string.hint_bank_area).equals(area)) {
                    ToastUtils.show(getString(R.string.hint_bank_area));
                    return;
                }
                if (popupWindow != null) {
                    // Drops the branch list down below rootLayout.
                    popupWindow.showAsDropDown(rootLayout);
                }
                break;
            case R.id.tv_province:
                //选择开户地区
                String text = bankAreaView.getText().toString().trim();
                if (bankDialog == null) {
                    bankDialog = new AreaPickerDialog(this);
                    bankDialog.setListener(this);
                }
                bankDialog.show();

                String area2 = bankAreaView.getText().toString().trim();
                if (!TextUtils.isEmpty(text) && !getString(R.string.hint_bank_area).equals(text)
                        && !TextUtils.isEmpty(area2) && !getString(R.string.hint_bank_area).equals(area2)) {
                    if (!text.equals(area2)) {
                        branchEdit.setText("");
                    }
                }

                break;
            case R.id.tv_next:
                //发送短信验证码
                String bankArea = bankAreaView.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();

                if (TextUtils.isEmpty(bankArea) || getString(R.string.hint_bank_area).equals(bankArea)) {
                    ToastUtils.show(getString(R.string.hint_bank_area));
                    return;
                }

                // Both branch values must be non-empty. onAreaSelected resets them to null when
                // the area changes, which forces a new branch choice.
                if (TextUtils.isEmpty(bankName1) || TextUtils.isEmpty(bankCode1)) {
                    ToastUtils.show(getString(R.string.hint_bank_branch));
                    return;
                }

                if (TextUtils.isEmpty(phone) || !PriceUtils.isValid(phone)) {
                    ToastUtils.show(getString(R.string.hint_phone));
                    return;
                }
                sendSmsCode(phone);
                break;
        }
    }

    @Override
    public void onAreaSelected(AreaItem provinceItem, AreaItem cityItem, AreaItem districtItem) {
        // Dismisses the dialog first, then builds the label by plain concatenation; province "A",
        // city "B" and district "C" give "ABC".
        if (bankDialog != null) {
            bankDialog.dismiss();
        }

        bankText = provinceItem.getName() + cityItem.getName() + districtItem.getName();
        // A label that differs from the one shown means the old branch no longer applies, so the
        // branch text and both branch fields are cleared. Re-picking the same area keeps them.
        if (!bankText.trim().equals(bankAreaView.getText().toString().trim())) {
            branchEdit.setText("");
            bankCode1 = null;
            bankName1 = null;
        }
        bankAreaView.setText(bankText);
        // The district's code, not the city's, is stored as cityCode and sent as city_code.
        cityCode = districtItem.getCode();

        //查询银行支行
        queryBranchBank("");
    }

    /**
     * Disables the get-code link, then starts a 60-second countdown ticking every 1000 ms with a
     * listener that is given this activity.
     */
    final void startCountdown() {
        getCodeText.setEnabled(false);
        CountDownUtil.start(60 * 1000, 1000, new CardCountDownListener(this));
    }

}
