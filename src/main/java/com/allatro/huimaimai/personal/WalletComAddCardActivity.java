/*
 * Screen that binds a bank card to the user's wallet. It collects the card number, issuing bank,
 * area, branch and bank-reserved phone, then runs an SMS step before the bind request. onCreate
 * looks up the views, starts the wallet-info and bank-list requests, and builds the bank and
 * branch popups. Choosing an area stores the district code in cityCode and asks the server for
 * branches. The submit button checks the cached inputs and posts the SMS code with bindToken,
 * while bindCard posts the collected fields with lianToken. Each request hands this activity to
 * its success and error listener objects, which can reach its package-private fields and final
 * methods.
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
import com.allatro.huimaimai.network.MHttp;
import com.allatro.huimaimai.personal.adapter.BankBranchAdapter;
import com.allatro.huimaimai.personal.adapter.BankListAdapter;
import com.allatro.huimaimai.personal.dialog.AreaPickerDialog;
import com.allatro.huimaimai.personal.model.WalletBankListBean;
import com.allatro.huimaimai.personal.model.WalletBranchBean;
import com.allatro.huimaimai.utils.CountDownUtil;
import com.allatro.huimaimai.utils.EditTextUtil;
import com.allatro.huimaimai.utils.LogUtils;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;
import com.allatro.huimaimai.widget.area.picker.AreaItem;
import com.allatro.huimaimai.widget.area.picker.AreaPickerListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in initViews as the click listener for the screen's controls and as the area picker's
 * callback, so onClick and onAreaSelected are the entry points for user actions.
 */
public class WalletComAddCardActivity extends BaseActivity
        implements View.OnClickListener, AreaPickerListener {

    /**
     * Starts out null; initBankPopup creates the adapter with this null reference and then passes
     * a new empty list to it through setData.
     */
    private ArrayList<WalletBankListBean> bankList;//绑卡银行列表
    private Button submitButton;
    private LinearLayout backLayout;
    private TextView hintView, helpView;
    /**
     * 银行卡类型
     */
    TextView bankTypeView;
    /**
     * 银行卡号
     */
    private EditText cardNumberInput;
    /**
     * 发卡行
     */
    TextView bankNameView;
    /**
     * 省市区
     */
    private TextView areaView;
    /**
     * 支行名称
     */
    EditText branchInput;
    /**
     * 银行预留手机号
     */
    private EditText phoneInput;
    /**
     * 获取验证码
     */
    TextView smsButton;
    /**
     * 手机验证码
     */
    private EditText smsCodeInput;
    private ImageView toggleIcon;
    /**
     * 是否同意授权书
     */
    private boolean agreed = true;
    /**
     * 标题栏
     */
    private TextView titleView;
    /**
     * 短信验证使用的Token
     */
    String bindToken;
    /**
     * 绑卡使用的Token
     */
    String lianToken;

    /**
     * 绑定的卡号
     */
    private String cardNumber;
    /**
     * 绑定的银行名称
     */
    String bankName;
    /**
     * 所在地区
     */
    private String regionName;
    /**
     * 支行名称
     */
    private String branchName;
    /**
     * 城市编码
     */
    private long cityCode;
    /**
     * 银行预留手机号
     */
    private String phone;
    /**
     * 代表银行名称的银行编号
     */
    String bankCode;
    /**
     * 代表支行的银行编号
     */
    String bankCode1;
    /**
     * 代表支行的银行名称
     */
    String bankName1;
    /**
     * 地区选择弹窗
     */
    private AreaPickerDialog areaPicker;
    /**
     * 所选地区的文本
     */
    private String areaText;
    /**
     * 选择银行列表的弹窗
     */
    PopupWindow bankPopup;
    /**
     * 选择支行的弹窗
     */
    PopupWindow branchPopup;
    /**
     * 支行列表数据
     */
    ArrayList<WalletBranchBean.InfosBean> branches;
    /**
     * 选择以哪个View作为弹窗的锚点位置
     */
    private RelativeLayout anchorLayout;
    /**
     * 支行列表
     */
    BankBranchAdapter branchAdapter;
    /**
     * 银行列表
     */
    private RecyclerView bankRecycler;
    /**
     * 银行列表
     */
    BankListAdapter bankAdapter;
    /**
     * 支行列表
     */
    private RecyclerView branchRecycler;

    /**
     * Starts the wallet-info request and then the bank-list request; their replies are handled in
     * the listener objects given to MHttp.post, not here.
     */
    private void initData() {

        loadWalletInfo();

        loadBankList();
    }


    /**
     * The submit path runs four gates in order: authorization agreed, every cached field
     * non-empty, SMS code non-empty, then verifySmsCode. A failing gate shows a toast and returns
     * without sending a request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back_layout:
                finish();
                break;
            case R.id.wallet_add_bank_submit_button://确定绑卡按钮
                if (!agreed) {
                    ToastUtils.show(getString(R.string.must_agree_hint));
                    return;
                }
                // validateInput refreshes the cached fields and toasts the first empty one but
                // returns nothing, so hasEmptyInput must follow to actually stop the flow.
                validateInput();
                if (hasEmptyInput()) {
                    return;
                }
                String smsCode = smsCodeInput.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show(getString(R.string.text_sms_hint));
                    return;
                }

                verifySmsCode(smsCode);
                break;
            case R.id.wallet_add_bank_sms_button://获取验证码
                // Only the phone decides here. For example, an empty card number still gets its
                // toast from validateInput, but a non-empty phone lets the SMS request go out
                // anyway.
                validateInput();
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // The argument equals the phone field just cached by validateInput, and that field
                // is what requestSmsCode puts in the body.
                requestSmsCode(phone);
                break;
            case R.id.wallet_add_bank_toggle_icon://同意授权书切换
                agreed = !agreed;
                toggleIcon.setSelected(agreed);
                break;
            case R.id.wallet_add_bank_area_text: {//地区
                // Area text is read before and after show() so the branch input can be cleared
                // when it changed; both readings must be neither empty nor the select-area hint,
                // which mean no area was picked.
                String currentArea = areaView.getText().toString().trim();

                if (areaPicker == null) {
                    areaPicker = new AreaPickerDialog(this);
                    areaPicker.setAreaPickerListener(this);
                }
                areaPicker.show();

                String toArea = areaView.getText().toString().trim();
                //如果不是初始文本
                if (!TextUtils.isEmpty(currentArea) && !getString(R.string.hint_select_area).equals(currentArea)) {
                    if (!TextUtils.isEmpty(toArea) && !getString(R.string.hint_select_area).equals(toArea)) {//并且跟上一次地区不一样
                        if (!currentArea.equals(toArea)) {//清空支行信息
                            branchInput.setText("");
                        }
                    }
                }
                break;
            }
            case R.id.wallet_add_bank_branch_input: {//选择支行
                // Branches are looked up by the chosen area's code, so the branch popup is refused
                // until the area text is neither empty nor the select-area hint.
                String areaName = areaView.getText().toString().trim();
                if (TextUtils.isEmpty(areaName) || getString(R.string.hint_select_area).equals(areaName)) {
                    ToastUtils.show(getString(R.string.hint_select_area));
                    return;
                }

                if (branchPopup != null) {
                    // The branch list drops below anchorLayout, not below the branch input itself.
                    branchPopup.showAsDropDown(anchorLayout);
                }
                break;
            }
            case R.id.wallet_add_bank_bank_name_text://选择银行
                if (bankPopup != null) {
                    bankPopup.showAsDropDown(bankNameView);
                }
                break;
        }
    }

    /**
     * The layout must be set before initViews looks up views. The bank popup is built before the
     * branch popup while branchAdapter is still null, which is the condition initBankPopup checks
     * before creating bankAdapter; swapping the two calls would leave bankAdapter null at its
     * setData call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_bank_com);

        initViews();

        initData();

        initBankPopup();
        initBranchPopup();
    }

    /**
     * Builds the branch picker once: a focusable, full-width, content-high window whose
     * RecyclerView lists branches, with a plain ColorDrawable set as its background.
     */
    private void initBranchPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_bank_branch, null);
        if (branchPopup == null) {
            branchPopup = new PopupWindow(this);
        }
        //支行的选择列表
        branchRecycler = popupView.findViewById(R.id.wallet_common_pick_recycler);
        // The adapter is first constructed with branches while that field is still null, and then
        // receives the new empty list through setData.
        if (branchAdapter == null) {
            branchAdapter = new BankBranchAdapter(this, branches);
            branchRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            branchRecycler.setAdapter(branchAdapter);
            branches = new ArrayList<>();
        }
        branchAdapter.setData(branches);//数据
        branchPopup.setContentView(popupView);
        branchPopup.setFocusable(true);
        branchPopup.setBackgroundDrawable(new ColorDrawable());
        branchPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        branchPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps on a branch row go to BranchSelectListener, which receives this activity.
        branchAdapter.setOnItemClickListener(new BranchSelectListener(this));
    }

    /**
     * Finds every control in the inflated layout and routes their clicks to onClick. The branch
     * input is clickable so tapping it opens the branch popup, and it also carries a
     * BranchTextWatcher.
     */
    private void initViews() {
        titleView = findViewById(R.id.action_bar_title);
        backLayout = findViewById(R.id.action_bar_back_layout);
        submitButton = findViewById(R.id.wallet_add_bank_submit_button);
        hintView = findViewById(R.id.wallet_add_bank_hint_text);
        bankTypeView = findViewById(R.id.wallet_add_bank_card_type_text);
        cardNumberInput = findViewById(R.id.wallet_add_bank_card_number_input);
        bankNameView = findViewById(R.id.wallet_add_bank_bank_name_text);
        areaView = findViewById(R.id.wallet_add_bank_area_text);
        branchInput = findViewById(R.id.wallet_add_bank_branch_input);
        phoneInput = findViewById(R.id.wallet_add_bank_phone_input);
        smsButton = findViewById(R.id.wallet_add_bank_sms_button);
        smsCodeInput = findViewById(R.id.wallet_add_bank_sms_input);
        toggleIcon = findViewById(R.id.wallet_add_bank_toggle_icon);
        helpView = findViewById(R.id.wallet_add_bank_help_text);
        anchorLayout = findViewById(R.id.wallet_add_bank_sign_layout);

        titleView.setText(getString(R.string.title_bind_com_card));
        // Matches agreed, which starts as true; each later click on the icon flips both together.
        toggleIcon.setSelected(true);
        bankNameView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        branchInput.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        areaView.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);
        helpView.setOnClickListener(this);

        EditTextUtil.configure(phoneInput);

        branchInput.addTextChangedListener(new BranchTextWatcher(this));
    }


    /**
     * 绑定银行卡
     */
    final void bindCard() {
        // Sends the bind request with lianToken and the values cached by validateInput, plus the
        // codes chosen in the pickers. cityCode holds the district code from onAreaSelected and
        // goes out as areaCode2. checkNetwork only warns, so the post is made even when offline.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        // A failing put is only printed, and the request still goes out with the fields added
        // before it.
        try {
            jsonObject.put("lianToken", lianToken);
            jsonObject.put("card_no", cardNumber);//卡号
            jsonObject.put("areaCode2", cityCode);//县市区
            jsonObject.put("bankCode", bankCode);//银行编码
            jsonObject.put("bankName", bankName);//银行名称
            jsonObject.put("bankCode1", bankCode1);
            jsonObject.put("bankName1", bankName1);//支行名称
            jsonObject.put("clientType", "10");
            jsonObject.put("token", PrefUtils.getToken(this));
            // Version is "and" followed by MApplication.versionName, the same form every request
            // on this screen sends.
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("WalletComAddCardActivit", "sendMsgCode: ===");
        //网络请求
        MHttp.post("https://api.mall.example/api/Retailer/RetailerWalletEntBindCard4CardChange",
                new BindCardSuccessListener(this), new BindCardErrorListener(this), jsonObject);
    }

    /**
     * 加载银行列表
     */
    private void loadBankList() {
        // Sends only the session token and version; the returned banks are handled by
        // BankListSuccessListener.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MHttp.post("https://api.mall.example/api/Misc/GetLianLianBandList", new BankListSuccessListener(this),
                new BankListErrorListener(this), jsonObject);
    }


    /**
     * 请求钱包信息
     */
    private void loadWalletInfo() {
        // Asks for the wallet's security-center data with the same token-and-version body; the
        // reply is handled in WalletInfoSuccessListener.
        checkNetwork();
//参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //网络请求
        MHttp.post("https://api.mall.example/api/Retailer/RetailerWalletSecCenterIni",
                new WalletInfoSuccessListener(this), new WalletInfoErrorListener(this), jsonObject);
    }


    /**
     * 验证验证码
     */
    private void verifySmsCode(String smsCode) {
        // Pairs the typed code with bindToken, the token for the SMS step, rather than the
        // lianToken that bindCard uses.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("smsCode", smsCode);
            jsonObject.put("lianToken", bindToken);
            jsonObject.put("clientType", "10");
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("WalletComAddCardActivit", "sendMsgCode: ===");
        //网络请求
        MHttp.post("https://api.mall.example/api/Retailer/RetailerWalletEntBindCard2SmsCodeVerify",
                new SmsVerifySuccessListener(this), new SmsVerifyErrorListener(this), jsonObject);
    }

    /**
     * 加载支行信息
     *
     * @param bankName1 代表支行名称的银行名称
     */
    final void loadBranchBanks(String bankName1) {
        // Queries branches for the cached card number, bank code and cityCode; bankName1 narrows
        // the search, and onAreaSelected passes an empty string. Fields not yet cached may be
        // null, and org.json's put drops a key whose value is null, so those keys are left out of
        // the body.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("card_no", cardNumber);
            jsonObject.put("bankCode", bankCode);
            jsonObject.put("city_code", cityCode);
            jsonObject.put("bankName1", bankName1);
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //网络请求
        MHttp.post("https://api.mall.example/api/Supplier/SupplierWalletEntBindCard0GetBranchBank",
                new BranchListSuccessListener(this), new BranchListErrorListener(this), jsonObject);
    }

    /**
     * Re-reads all five inputs into the fields the requests use, then checks them in screen order
     * and toasts only the first empty one. For example, an empty card number together with an
     * empty phone produces just the card-number toast.
     */
    private void validateInput() {
        cardNumber = cardNumberInput.getText().toString().trim();
        bankName = bankNameView.getText().toString().trim();
        regionName = areaView.getText().toString().trim();
        branchName = branchInput.getText().toString().trim();
        phone = phoneInput.getText().toString().trim();

        if (TextUtils.isEmpty(cardNumber)) {//请输入银行卡号
            ToastUtils.show(getString(R.string.text_hint_card_num));
            return;
        }
        if (TextUtils.isEmpty(bankName)) {//银行名称
            ToastUtils.show(getString(R.string.text_bank_code_hint));
            return;
        }

        if (TextUtils.isEmpty(regionName)) {//地区
            ToastUtils.show(getString(R.string.hint_select_area));
            return;
        }
        if (TextUtils.isEmpty(branchName)) {//支行
            ToastUtils.show(getString(R.string.text_branch_hint));
            return;
        }

        if (TextUtils.isEmpty(phone)) {//银行预留手机号
            ToastUtils.show(getString(R.string.hint_input_bank_phone));
            return;
        }

    }

    /**
     * Reports whether any cached field is empty using the values validateInput last stored, so it
     * must be called after validateInput to see current input.
     */
    private boolean hasEmptyInput() {
        return TextUtils.isEmpty(cardNumber) || TextUtils.isEmpty(bankName) || TextUtils.isEmpty(regionName)
                || TextUtils.isEmpty(branchName) || TextUtils.isEmpty(phone);
    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode(String phone) {
        // The body uses the phone field, not the parameter, and sends an empty pwdPay; the reply
        // goes to SmsCodeSuccessListener.
        checkNetwork();
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", this.phone);
            jsonObject.put("pwdPay", "");
            jsonObject.put("clientType", "10");
            jsonObject.put("token", PrefUtils.getToken(this));
            jsonObject.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.d("WalletComAddCardActivit", "sendMsgCode: ===");
        //网络请求
        MHttp.post("https://api.mall.example/api/Retailer/RetailerWalletEntBindCard1GetSmsCode",
                new SmsCodeSuccessListener(this), new SmsCodeErrorListener(this), jsonObject);
    }

    /**
     * 发送短信验证码之后倒计时
     */
    final void startCountdown() {
        // Disables the SMS button as soon as the countdown starts; CountdownTickListener receives
        // each tick.
        smsButton.setEnabled(false);

        // 60000 ms in 1000 ms steps gives 60 one-second ticks.
        CountDownUtil.start(60000L, 1000L, //开始倒计时
                new CountdownTickListener(this));
    }


    /**
     * 检查网络
     */
    private void checkNetwork() {
        // Only shows a toast and returns nothing, so callers go on with their request when
        // offline.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.show(getResources().getString(R.string.netmsg_none));
        }
    }


    /**
     * Builds the bank picker popup with the same window settings as the branch popup; it is later
     * shown under bankNameView.
     */
    private void initBankPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_bank_list, null);
        if (bankPopup == null) {
            bankPopup = new PopupWindow(this);
        }
        //银行列表
        bankRecycler = popupView.findViewById(R.id.wallet_common_pick_recycler);
        if (branchAdapter == null) {
            bankAdapter = new BankListAdapter(this, bankList);
            bankRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            bankRecycler.setAdapter(bankAdapter);
            bankList = new ArrayList<>();
        }
        bankAdapter.setData(bankList);//数据
        bankPopup.setContentView(popupView);
        bankPopup.setFocusable(true);
        bankPopup.setBackgroundDrawable(new ColorDrawable());
        bankPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        bankPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps on a bank row go to BankSelectListener, which receives this activity.
        bankAdapter.setOnItemClickListener(new BankSelectListener(this));
    }

    /**
     * Closes the picker, shows the province, city and district names joined together, and clears
     * the branch selection only when an earlier area existed and differs. The first pick leaves it
     * alone because previousArea is null; switching from one district to another empties
     * branchInput, bankCode1 and bankName1 before the new branch lookup.
     */
    @Override
    public void onAreaSelected(AreaItem province, AreaItem city, AreaItem district) {
        if (areaPicker != null) {
            areaPicker.dismiss();
        }
        String previousArea = areaText;
        areaText = province.getName() + city.getName() + district.getName();
        areaView.setText(areaText);
        if (previousArea != null && !previousArea.equals(areaText)) {//清空支行信息
            branchInput.setText("");
            bankCode1 = null;
            bankName1 = null;
        }

        // The district's code, not the city's, becomes cityCode and is used by both
        // loadBranchBanks and bindCard.
        cityCode = district.getCode();

        //从网络获取支行列表
        loadBranchBanks("");
    }
}
