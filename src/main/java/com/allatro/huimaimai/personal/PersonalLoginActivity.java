/*
 * Runs the login screen. A pair of tabs switches between account-and-password login and
 * phone-and-SMS-code login, and each attempt makes two network calls. checkLoginInput checks the
 * fields and the reading-consent tick. checkPhoneAndGetSalt then asks CheckUserInfo for the
 * account's salt, and userLogin posts either an MD5 of password plus salt or the SMS code to one
 * of two token endpoints. The Status in the reply picks the next screen: the main screen after
 * caching the user, device binding through startActivityForResult, or H5 pages for incomplete or
 * rejected member data. The fields loginType, autoLoginData, mIdentity and mUser carry state from
 * one step to the next.
 */
package com.allatro.huimaimai.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.autoupdate.lib.VersionUtils;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.AutoLoginData;
import com.allatro.huimaimai.model.TouristData;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.model.User;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.NoDoubleClickListener;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.FastJSONHelper;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.TimeCountDownUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.LoadingDialog;
import com.allatro.huimaimai.view.NoticeDialog;
import com.qiyukf.unicorn.api.Unicorn;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Acts as its own click listener. onClick switches on the view id, so the same method also serves
 * the tab, SMS, tourist and consent views when it is called with them directly.
 */
public class PersonalLoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The activity itself, kept as a Context for the dialogs, toasts and HttpUtils callbacks built
     * in anonymous classes below.
     */
    Context context = this;

    private EditText mEtPersonalId;
    private EditText mEtPersonalPsw;
    private EditText mEtPersonalCode;
    private Button mBtPersonalLogin;
    private TextView mTvPersonalForgetPwd;
    private TextView mTvPersonalRegister;
    private String mCodeImgUrl;
    private boolean mClickPic;
    /**
     * The user parsed from the last successful token reply. saveUserLoginInfo and onActivityResult
     * both read it, so it must be set before either of them runs.
     */
    private User mUser;
    private ImageView mIvPersonalCodePic;
    private int mIsNeedModifyPayPwd;
    /**
     * The token exactly as the server sent it. mUser keeps a copy with an "app" prefix, while this
     * raw value is what goes into the "token" preference and the H5 query strings.
     */
    private String strNewToken;
    /**
     * The row holding the picture check code. It is hidden at first and shown when an error reply
     * sets mIdentity to "1".
     */
    private View mRlPersonalCheckCodeParent;
    /**
     * Filled from the data of a failed login reply. When it is non-empty, userLogin sends PicCode
     * and Identity. Only the value "1" makes the picture-code row visible.
     */
    private String mIdentity;
    /**
     * Created only by checkLoginInput. Logins started by an event or by the tourist button leave
     * it null or stale, which is why every dismiss is guarded by a null and isShowing check.
     */
    private LoadingDialog mLoadingDialog;

    private static final int FIX_PAY_CODE = 0x08;
    /**
     * Request code for PersonalBindDeviceActivity, matched in onActivityResult.
     */
    private static final int BIND_ACTIVITY = 0x09;

    private TextView tv_service_tel;

    /**
     * Set to true once binding returns RESULT_OK. After that, a reply with MustBindingDevice == 1
     * no longer opens the bind screen from this activity.
     */
    private boolean isBindDevice;

    TextView txtTab01, txtTab02;
    View tabLine01, tabLine02;
    EditText editPhoneCode;
    TextView txtPhoneCode;
    ImageView imgRead;

    /**
     * Only the two tab cases in onClick change this value. checkLoginInput and userLogin read it
     * to choose the validation, the request body and the endpoint.
     */
    int loginType = 1;//1账号密码登录，2短信验证码登录

    /**
     * Calls Constants.initEnvironmentUrl on every resume, before the user can start any request
     * from this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        Constants.initEnvironmentUrl(this);
    }

    /**
     * Builds the views and starts the bottom-tips request. It then shows the first-run reading
     * dialog and handles the re-login extra.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_login_layout);
        MethodUtils.setStatusBarBgColor(this, "#ffffff");
        MethodUtils.setStatusBarTxtColor(this, true);
        initViews();
        // Fires the RegisterDesc config request at once. Its callback later fills in or hides
        // txtBottomTips.
        loadBottomBtnTips();

        // The preference defaults to true, so the reading dialog appears until something stores
        // false. The dialog's callback opens showDialogLoginOutAsk.
        if (SharedPreferencesUtils.getBoolean(context, "SHOW_DIALOG_LOGIN_READ", true)) {
            new AppUtils().showDialogLoginReadFirst(context, new AppUtils.DialogCallBack() {
                @Override
                public void callBack() {
                    new AppUtils().showDialogLoginOutAsk(context);
                }
            }, false);
        }

        // Set when another screen sends the user back here because the session expired. Stored
        // data is wiped, and the other activities are asked to close.
        if (getIntent().getBooleanExtra("PersonalLoginActivity_reLogin", false)) {
            UiUtils.toast(context, "登录状态已过期，请重新登录");
            UserUtil.clearAllSharedPreferences(this);
            // Unregistering before posting means this activity does not itself receive the
            // CLOSE_ALL_ACTIVITY event it is about to send.
            EventBus.getDefault().unregister(this);
            EventBusUtils.post("CLOSE_ALL_ACTIVITY");
        }

        initEnvironmentBtn();

        // Clears the Unicorn session and its user info, so no earlier account stays attached after
        // landing on the login screen.
        Unicorn.logout();
        Unicorn.setUserInfo(null);
    }


    /**
     * Finds the views and wires the listeners. It also builds the styled service-phone link and
     * subscribes to AutoLoginData events.
     */
    private void initViews() {
        mEtPersonalId = (EditText) findViewById(R.id.et_personal_id);
        mEtPersonalPsw = (EditText) findViewById(R.id.et_personal_psw);
        mEtPersonalCode = (EditText) findViewById(R.id.et_personal_code1);
        mIvPersonalCodePic = (ImageView) findViewById(R.id.iv_personal_code_pic);
        mBtPersonalLogin = (Button) findViewById(R.id.bt_personal_login);
        mTvPersonalForgetPwd = (TextView) findViewById(R.id.tv_personal_forget_pwd);
        mTvPersonalRegister = (TextView) findViewById(R.id.tv_personal_register);
        mRlPersonalCheckCodeParent = findViewById(R.id.rl_personal_check_code_parent);
        txtTab01 = (TextView) findViewById(R.id.txtTab01);
        txtTab02 = (TextView) findViewById(R.id.txtTab02);
        tabLine01 = findViewById(R.id.tabLine01);
        tabLine02 = findViewById(R.id.tabLine02);
        editPhoneCode = (EditText) findViewById(R.id.editPhoneCode);
        txtPhoneCode = (TextView) findViewById(R.id.txtPhoneCode);
        imgRead = (ImageView) findViewById(R.id.imgRead);

        // Only these four views are registered here. The other onClick cases run when onClick is
        // called with those views, as the event listener below does for txtTab01.
        mBtPersonalLogin.setOnClickListener(this);
        mTvPersonalForgetPwd.setOnClickListener(this);
        mTvPersonalRegister.setOnClickListener(this);
        mIvPersonalCodePic.setOnClickListener(this);

        // Both agreement links open MyWebActivity on the H5 base URL plus a hash route, with the
        // same REFUND_SERVICE extra that the other web pages here use.
        findViewById(R.id.text_register_agreement).setOnClickListener((v) -> {
            Intent intent = new Intent(this, MyWebActivity.class);
            String url = Constants.SOCKET_URL_H5 +
                    "#/regAgreement";
            intent.putExtra("url", url);
            intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
            startActivity(intent);

        });
        findViewById(R.id.text_private_agreement).setOnClickListener((v) -> {
            Intent intent = new Intent(this, MyWebActivity.class);
            String url = Constants.SOCKET_URL_H5 +
                    "#/agreement/privacy";
            intent.putExtra("url", url);
            intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
            startActivity(intent);

        });

        MyUtils.setOnPhoneListener(mEtPersonalId);
        tv_service_tel = findViewById(R.id.tv_service_tel);
        tv_service_tel.setText("联系客服:".concat(Constants.TEL));
        // ACTION_DIAL only fills in the dialer and needs no CALL_PHONE permission. The try block
        // catches the exception thrown when no app can handle the intent.
        tv_service_tel.setOnClickListener((v) -> {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + Constants.TEL));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The prefix "联系客服:" is 5 characters long, so the spans run from index 5 to the end and
        // cover only the number. For an 11-digit number, the text is 16 long and the span covers
        // 5..16.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tv_service_tel.getText());
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.login_blue)), 5, tv_service_tel.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new UnderlineSpan(), 5, tv_service_tel.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_service_tel.setText(spannableStringBuilder);

        // An AutoLoginData event logs in without typing. Its password is marked as already hashed,
        // the password tab is selected, and the salt lookup starts. No loading dialog is created
        // on this path.
        setEventListener(object -> {
            if (object instanceof AutoLoginData) {
                autoLoginData = (AutoLoginData) object;
                autoLoginData.setMd5(true);
                onClick(findViewById(R.id.txtTab01));
                checkPhoneAndGetSalt();
                return;
            }
        });
    }

    /**
     * One-shot credentials. While non-null, checkPhoneAndGetSalt and userLogin use it instead of
     * the text fields. userLogin clears it after building the body, and checkLoginInput clears it
     * so a typed login never reuses it.
     */
    AutoLoginData autoLoginData;

    /**
     * Handles every clickable id on this screen. Tab clicks only change loginType and which input
     * rows are visible. The login, picture-code and tourist cases lead into the salt-then-token
     * flow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_personal_login:
                checkLoginInput();
                break;
            case R.id.iv_personal_code_pic:
                // Tapping the check-code picture runs the full login check again rather than only
                // reloading the image.
                checkNetworkAndLoginInput();
                break;
            case R.id.tv_personal_forget_pwd:
                startActivity(new Intent(this, PersonalResetPswActivity.class));
                break;
            case R.id.tv_personal_register:
                String url = Constants.SOCKET_URL_H5 + "/reg.html#/reg";
                Intent intent = new Intent(this, MyWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                startActivity(intent);
                break;
            // Switching back to the password tab shows the picture-code row again only if the last
            // error reply set mIdentity to "1".
            case R.id.txtTab01:
                loginType = 1;
                txtTab01.setTextSize(19);
                txtTab01.setTextColor(Color.parseColor("#222222"));
                txtTab02.setTextSize(15);
                txtTab02.setTextColor(Color.parseColor("#666666"));
                tabLine01.setVisibility(View.VISIBLE);
                tabLine02.setVisibility(View.INVISIBLE);

                findViewById(R.id.rv_2).setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(mIdentity) && mIdentity.equals("1")) {
                    (findViewById(R.id.rl_personal_check_code_parent)).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.layoutPhoneCode).setVisibility(View.GONE);
                break;
            // The SMS tab hides both the password row and the picture-code row, so only the phone
            // field and the SMS code field are left.
            case R.id.txtTab02:
                loginType = 2;
                txtTab01.setTextSize(15);
                txtTab01.setTextColor(Color.parseColor("#666666"));
                txtTab02.setTextSize(19);
                txtTab02.setTextColor(Color.parseColor("#222222"));
                tabLine01.setVisibility(View.INVISIBLE);
                tabLine02.setVisibility(View.VISIBLE);

                findViewById(R.id.rv_2).setVisibility(View.GONE);
                (findViewById(R.id.rl_personal_check_code_parent)).setVisibility(View.GONE);
                findViewById(R.id.layoutPhoneCode).setVisibility(View.VISIBLE);
                break;
            // Asks for an SMS code. The phone number must be non-empty and pass isMobile. The
            // 60-second countdown starts before any reply arrives. CheckUserInfo must answer code
            // "1" before sendMsgCode is called.
            case R.id.txtPhoneCode:
                String phone = mEtPersonalId.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    UiUtils.toast(context, "手机号码不能为空");
                    return;
                }
                if (!CommonUtils.isMobile(phone)) {
                    ToastUtil.showToast(getResources().getString(R.string.personal_reset_please_input_phone));
                    return;
                }
                countDownMsg(txtPhoneCode);
                HashMap<String, Object> params = new HashMap<>();
                params.put("id", mEtPersonalId.getText().toString().trim());
                new HttpUtils(context, PersonalAccessor.CheckUserInfo, null, new HttpUtils.JsonCallBack() {
                    @Override
                    public void getError() {
                    }

                    @Override
                    public void getJsonCallBack(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Code "1" means the account lookup passed. Any other code shows
                            // showMsg and stops without sending an SMS.
                            if (jsonObject.optString("code", "").equals("1")) {
                                sendMsgCode(mEtPersonalId.getText().toString().trim(), txtPhoneCode);
                                return;
                            }
                            UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        } catch (Exception e) {
                            UiUtils.toast(context, e.toString());
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }
                }).enqueueJson(params, 2);
                break;
            // Tourist login uses the password tab with fixed credentials and setMd5(false).
            // userLogin therefore hashes this plain password with the salt, the same way it hashes
            // a typed one.
            case R.id.txtTourist:
                onClick(findViewById(R.id.txtTab01));
                autoLoginData = new AutoLoginData();
                autoLoginData.setAccount("16600000000");
                autoLoginData.setPassword("YOUR_TOURIST_PASSWORD");
                autoLoginData.setMd5(false);
                checkPhoneAndGetSalt();
                break;
            // The ImageView's tag holds the consent state: a null tag means not ticked, and "on"
            // means ticked. checkLoginInput reads the same tag.
            case R.id.imgRead:
                if (imgRead.getTag() == null) {
                    imgRead.setTag("on");
                    imgRead.setImageResource(R.drawable.icon_pl_s_on);
                } else {
                    imgRead.setTag(null);
                    imgRead.setImageResource(R.drawable.icon_pl_s_off);
                }
                break;
            // After the environment dialog's callback, initEnvironmentBtn is called again, and it
            // hides the button.
            case R.id.btnEnvironment:
                Constants.showChangeEnvironmentDialog(context, new Constants.ChangeEnvironmentCallBack() {
                    @Override
                    public void callBack() {
                        initEnvironmentBtn();
                    }
                });
                break;
        }
    }

    /**
     * Validation runs in order: an empty account, then the password or SMS code for the current
     * mode, then the mobile format. Each failure shows a toast and returns. The network check only
     * warns. Without consent, a dialog opens, and its callback ticks the box and calls this method
     * again.
     */
    private void checkLoginInput() {
        final String phone = mEtPersonalId.getText().toString().trim();
        final String psw = mEtPersonalPsw.getText().toString().trim();
        final String code = mEtPersonalCode.getText().toString().trim();
        final String smsCode = editPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getResources().getString(R.string.personal_reset_please_input_account));
            return;
        }
        if (loginType == 1) {
            if (TextUtils.isEmpty(psw)) {
                ToastUtil.showToast(getResources().getString(R.string.personal_reset_please_input_secret));
                return;
            }
        } else {//2短信验证码登录
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtil.showToast("短信验证码不能为空");
                return;
            }
        }
        if (!CommonUtils.isMobile(phone)) {
            ToastUtil.showToast(getResources().getString(R.string.personal_reset_please_input_phone));
            return;
        }
        doCheck();

        // The login stops here until consent is given. The dialog callback's recursive call passes
        // this check because it sets the tag first.
        if (imgRead.getTag() == null) {
            new AppUtils().showDialogLoginReadCheck(context, new AppUtils.DialogCallBack() {
                @Override
                public void callBack() {
                    imgRead.setTag("on");
                    imgRead.setImageResource(R.drawable.icon_pl_s_on);

                    checkLoginInput();
                }
            }, false);
            return;
        }

        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.setTip(getString(R.string.login_loading));
        mLoadingDialog.show();
        // Clears any leftover event or tourist credentials so that the lookup and the login use
        // the typed fields.
        autoLoginData = null;
        checkPhoneAndGetSalt();
    }

    /**
     * Shows the net_error toast when NetUtil reports no network. It returns nothing, so callers
     * carry on either way.
     */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the login body for the current mode and posts it. The result is handled by Status on
     * success, or turned into dialogs and toasts on failure.
     */
    private void userLogin(String salt) {
        // Initialises the application's SDKs before the login request is sent.
        MApplication.getInstance().initSdk();
        final String phone = mEtPersonalId.getText().toString().trim();
        final String psw = mEtPersonalPsw.getText().toString().trim();
        final String code = mEtPersonalCode.getText().toString().trim();
        final String smsCode = editPhoneCode.getText().toString().trim();


        JSONObject data = new JSONObject();
        try {
            // Password mode. A hashed AutoLoginData password is sent as it is; any other password
            // is sent as MD5(password + salt). For example, password "abc" with salt "xyz" gives
            // MD5("abcxyz"), and an empty salt gives MD5("abc").
            if (loginType == 1) {
                if (autoLoginData != null) {
                    data.put("UserName", autoLoginData.getAccount());
                    if (autoLoginData.isMd5())
                        data.put("Password", autoLoginData.getPassword());
                    else
                        data.put("Password", MethodUtils.getMD5(autoLoginData.getPassword() + salt));

                    LogUtils.show("正在尝试自动登录");
                    // Clears the one-shot credentials right after use, so a retry falls back to
                    // the text fields.
                    autoLoginData = null;
                } else {
                    data.put("UserName", phone);
                    data.put("Password", MethodUtils.getMD5(psw + salt));
                }


                data.put("DeviceCode", new AppUtils().getUniqueDeviceId(context));
                // PicCode and Identity are added only after an error reply has set mIdentity.
                // Before that, the code field is ignored.
                if (!TextUtils.isEmpty(mIdentity)) {
                    data.put("PicCode", code);
                    data.put("Identity", mIdentity);
                }
                // The version is "and" followed by the version code; for example, code 120 is sent
                // as "and120". The SMS body below uses the lower-case key "version" instead.
                data.put("Version", "and" + MApplication.versionCode);
                data.put("client", "3");
                LogUtils.show("盐值：" + salt);
            } else {
                data.put("phone", phone);
                data.put("smsCode", smsCode);
                data.put("client", "3");
                data.put("version", "and" + MApplication.versionCode);
                data.put("DeviceCode", new AppUtils().getUniqueDeviceId(context));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url;
        if (loginType == 1) {
            url = PersonalAccessor.AppRequestToken;
        } else {
            url = PersonalAccessor.SmsAppRequestToken;
        }

        LogUtils.show("地址：" + url);
        LogUtils.show("请求：" + data.toString());
        // The first lambda handles any HTTP reply, and the second handles transport errors. Both
        // dismiss the loading dialog if one is showing.
        NetContent.postJsonObject(
                url,
                response -> {
                    LogUtils.show("返回：" + response.toString());
                    // parseFlagJsonNew sends the reply either to onComplete with its data or to
                    // onError with a message and code. The dialog dismiss after it runs whichever
                    // path was taken.
                    MyUtils.parseFlagJsonNew(response.toString(), new RequestListener() {
                        @Override
                        public void onComplete(String data) {
                            mUser = FastJSONHelper.deserialize(MyUtils.getJsonObjDataNew(data).toString(), User.class);
                            // Keeps the raw token before adding the prefix. For example, "t1"
                            // stays in strNewToken, while mUser's token becomes "appt1".
                            strNewToken = mUser.getToken();
                            mUser.setToken("app" + mUser.getToken());
                            mIsNeedModifyPayPwd = mUser.getIsNeedModifyPayPwd();
                            // Status 1 goes on to login or device binding. Status -1 opens the H5
                            // service list. Status 0 opens the member-data page, and status 4
                            // shows the audit-failure reason first. Any other status shows
                            // nothing.
                            if (mUser.getStatus() == 1) {
                                // Binding is required and has not been done yet. The raw token is
                                // stored now so the bind screen can make requests. The prefixed
                                // token, user name and user SN go in the intent, and the result
                                // returns through onActivityResult.
                                if (mUser.getMustBindingDevice() == 1 && !isBindDevice) {
                                    SharedPreferencesUtils.putString(context, "token", strNewToken);
                                    Intent bindIntent = new Intent(PersonalLoginActivity.this, PersonalBindDeviceActivity.class);
                                    bindIntent.putExtra("Token", mUser.getToken());
                                    bindIntent.putExtra("UserName", mUser.getUserName());
                                    bindIntent.putExtra("UserSn", mUser.getUserSN());
                                    startActivityForResult(bindIntent, BIND_ACTIVITY);
                                    mRlPersonalCheckCodeParent.setVisibility(View.GONE);
                                } else if (mUser.getMustBindingDevice() == 0) {
                                    saveUserLoginInfo();
                                    startActivity(new Intent(PersonalLoginActivity.this, MainActivity.class));
                                    finish();
                                }
                            } else if (mUser.getStatus() == -1) {
                                String UserSN = mUser.getUserSN();
                                // The query uses the raw token and the user SN, with IsContinue=0
                                // and SupplyInfo=1 fixed.
                                String url = Constants.SOCKET_URL_H5 + "?token=" + strNewToken + "#/servicesList?" + "UserSN=" + UserSN + "&IsContinue=0&SupplyInfo=1";

                                Intent intent = new Intent(PersonalLoginActivity.this, MyWebActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                                startActivity(intent);

                            } else if (mUser.getStatus() == 0) {

                                // RetailerRole 3 is passed on as 2 and every other role as 1. The
                                // flag 0 here becomes 1 in the status-4 dialog below.
                                AppUtils.goToUpdateMemberInfoH5(context, mUser.getUserSN(), mUser.getRetailerRole() == 3 ? 2 : 1, 0, mUser.getToken());

                            } else if (mUser.getStatus() == 4) {
                                new AppUtils().showDialogYesAndNo(context,
                                        "您好，您提交的资料审核失败，失败原因：“" + mUser.getAuditeFailMsg() + "”请前往修改", "", "修改资料", new AppUtils.DialogCallBack() {
                                            @Override
                                            public void callBack() {
                                                AppUtils.goToUpdateMemberInfoH5(context, mUser.getUserSN(), mUser.getRetailerRole() == 3 ? 2 : 1, 1, mUser.getToken());
                                            }
                                        });
                            }


                        }

                        @Override
                        public void onError(String message, int code) {
                            // Code 0 may carry data with Identity and ImgBase64. If it does, and
                            // Identity is "1", the picture row is shown and Glide loads the image
                            // string into it.
                            if (code == 0) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.toString());
                                    if (!TextUtils.isEmpty(jsonObject.optString("data", "")) && !jsonObject.optString("data", "").equals("null")) {
                                        User user = FastJSONHelper.deserialize(MyUtils.getJsonObjDataNew(response.toString()).toString(), User.class);

                                        mIdentity = user.getIdentity();
                                        imgBase64 = user.getImgBase64();
                                        if (!TextUtils.isEmpty(mIdentity) && mIdentity.equals("1")) {
                                            mRlPersonalCheckCodeParent.setVisibility(View.VISIBLE);
                                            Glide.with(PersonalLoginActivity.this).load(imgBase64).into(mIvPersonalCodePic);
                                        }
                                    }

                                    // The message itself may be a User JSON. IsShowPop 1 opens
                                    // showNoticeDialog, and any other value toasts
                                    // IsShowPopMessage. If the message is not JSON, it is toasted
                                    // as it is.
                                    try {
                                        User user1 = FastJSONHelper.deserialize(message, User.class);
                                        if (user1.getIsShowPop() == 1) {
                                            showNoticeDialog(user1);
                                        } else {
                                            UiUtils.toast(context, user1.getIsShowPopMessage());
                                        }
                                    } catch (JsonSyntaxException e) {
                                        LogUtils.show(e);
                                        UiUtils.toast(context, message);
                                    }

                                } catch (Exception e) {
                                    LogUtils.show(e);
                                    UiUtils.toast(context, message);
                                }
                            } else {
                                UiUtils.toast(context, message);
                            }
                        }
                    });
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }, error -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                    error.printStackTrace();
                    ToastUtil.showToast(getResources().getString(R.string.data_error_tip));
                }, data);

    }

    private String imgBase64;

    /**
     * Writes the raw token, the user and the default-address fields to preferences, then records a
     * device-track event with the value 1. It needs mUser, including non-null address details.
     */
    private void saveUserLoginInfo() {
        SharedPreferencesUtils.putString(context, "token", strNewToken);
        // Removes every '/' and '&' from the address before caching it; for example, "A/B&C"
        // becomes "ABC".
        mUser.setDefaultAddressDetails(mUser.getDefaultAddressDetails().replaceAll("(?:/|&)", ""));
        UserUtil.saveUserLoginInfo(PersonalLoginActivity.this, mUser);
        UserUtil.saveUserAddressDefId(PersonalLoginActivity.this, mUser.getDefaultAddressId());
        UserUtil.saveUserAreaCode(PersonalLoginActivity.this, mUser.getDefaultAreaCode());
        UserUtil.saveUserAddress(PersonalLoginActivity.this, mUser.getDefaultAddressDetails());
        LogUtils.show("登录时缓存的用户数据：" + MethodUtils.toJsonStr(mUser));

        Constants.recordDeviceTrack(this, 1);
    }

    /**
     * Used by the picture-code tap. The network warning runs here, and checkLoginInput runs its
     * own doCheck as well.
     */
    private void checkNetworkAndLoginInput() {
        doCheck();
        checkLoginInput();
    }

    /**
     * Builds the pop-up for a failed login. Type 4 offers a call to customer service or opening
     * device unbinding. Every other type uses NoticeDialog, whose single button calls customer
     * service only for type 3.
     */
    private void showNoticeDialog(User user) {
        String mMsg = user.getIsShowPopMessage();//提示消息内容
        int mIsShowPopType = user.getShowPopType();//显示弹窗类型，3为拨打客服电话，4为解绑设备
        String frozenTime = user.getFrozenTime();

        if (mIsShowPopType == 4) {
            new AppUtils().showDialogTitleAndContentAndTwoBtnAndTwoCallback(context, new AppUtils.DialogCancelCallBack() {
                        @Override
                        public void callBack() {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setData(Uri.parse("tel:" + Constants.TEL));
                            // Checks that some app can handle the dial intent and shows a toast if
                            // none can.
                            if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                                startActivity(intent);
                            } else {
                                UiUtils.toast(context, "未检测到电话应用");
                            }
                        }
                    }, new AppUtils.DialogCallBack() {
                        @Override
                        public void callBack() {
                            final String phone = mEtPersonalId.getText().toString().trim();
                            if (!TextUtils.isEmpty(phone)) {
                                // The unbinding page gets the user's token, the user SN, this
                                // device's id and the typed phone number. Nothing opens when the
                                // phone field is empty.
                                startActivity(new Intent(context, MyWebActivity.class).putExtra("url"
                                        , Constants.SOCKET_URL_H5 + "?token=" + user.getToken() + "#/mine/equipmentManagement?" +
                                                "userSN=" + user.getUserSN() + "&deviceId=" + new AppUtils().getUniqueDeviceId(context) + "&" +
                                                "phone=" + phone).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                            }
                        }
                    }, "温馨提示", mMsg, "联系客服", "去解绑设备",
                    false);
            return;
        }

        NoticeDialog noticeDialog = new NoticeDialog(PersonalLoginActivity.this);
        noticeDialog.setTitle("温馨提示");
        noticeDialog.setBottomTextColor(getResources().getColor(R.color.dialog_bottom_text_color));
        // The fixed prefix "您账号于：" is 5 characters, so the red span runs from 5 to 5 plus the
        // length of frozenTime. A 10-character time gives the span 5..15.
        if (mIsShowPopType == 3 && !TextUtils.isEmpty(frozenTime)) {
            String content = String.format("您账号于：%s %s", frozenTime, mMsg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), 5, frozenTime.length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noticeDialog.setMsgContent(spannableStringBuilder);
        } else {
            noticeDialog.setMsgContent(mMsg);
        }
        if (mIsShowPopType != 3) {
            noticeDialog.setBottomText("知道了");
        } else {
            noticeDialog.setBottomText("联系客服");
        }
        noticeDialog.setOnBottomClickListener(new NoticeDialog.BottomClickListener() {
            @Override
            public void onClick() {
                noticeDialog.dismiss();
                // Types 1 and 2 only close the dialog. Type 3 also opens the dialer.
                switch (mIsShowPopType) {
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        //拨打电话
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.parse("tel:" + Constants.TEL));
                        startActivity(intent);
                        break;
                }
            }
        });
        // The dialog cannot be cancelled, so the bottom button is the only way to close it.
        noticeDialog.setCancelable(false);
        noticeDialog.show();
    }

    /**
     * Only a RESULT_OK from binding is handled. The flag and MustBindingDevice are updated before
     * saveUserLoginInfo so the cached user no longer asks for binding.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case BIND_ACTIVITY:
                    isBindDevice = true;
                    mUser.setMustBindingDevice(0);
                    saveUserLoginInfo();
                    startActivity(new Intent(PersonalLoginActivity.this, MainActivity.class));
                    finish();
                    break;
            }
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * and returns false, and the answer arrives in onRequestPermissionsResult under the given
     * requestCode.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }


    /**
     * Forwards the result to PersonalLoginActivityPermissionsDispatcher first. It then handles
     * REQUEST_CALL_PERMISSION itself, calling the service number on grant and showing a toast on
     * denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PersonalLoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call("tel:" + Constants.TEL);
            } else {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * ACTION_CALL places the call directly and needs CALL_PHONE. When the permission is missing,
     * the request is made and the call happens later, after a grant.
     */
    public void call(String url) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, PersonalLoginActivity.REQUEST_CALL_PERMISSION)) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(url)));
        }
    }

    /**
     * The rationale dialog cannot be cancelled and must end in proceed() or cancel() on the
     * pending request.
     */
    void showRationaleForReadPhone(PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("应用程序希望读取您的设备信息")
                .show();
    }

    void onReadPhoneNeverAskAgain() {

    }

    /**
     * Shown after the read-phone permission is denied. Nothing else changes on this screen.
     */
    void showReadPhoneDenied() {
        Toast.makeText(this, "您拒绝了，程序将无法为您提供更好的服务", Toast.LENGTH_LONG).show();
    }

    /**
     * The parameter shadows the field: 1 runs the plain input check, and any other value also runs
     * the network check first.
     */
    void checkReadPhonePermission(int loginType) {
        if (loginType == 1) {
            checkLoginInput();
        } else {
            checkNetworkAndLoginInput();
        }
    }

    /**
     * The account lookup that comes before every login. It uses the AutoLoginData account when one
     * is set, and the typed account otherwise. Code "1" passes its data on to userLogin as the
     * salt, and an empty data or the text "null" becomes an empty salt.
     */
    private void checkPhoneAndGetSalt() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", autoLoginData != null ? autoLoginData.getAccount() : mEtPersonalId.getText().toString().trim());
        new HttpUtils(context, PersonalAccessor.CheckUserInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {
                // On a request error, the loading dialog is closed and the generic error toast is
                // shown, and no login is attempted.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                ToastUtil.showToast(getResources().getString(R.string.data_error_tip));
            }

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String data = jsonObject.optString("data", "");
                        userLogin(TextUtils.isEmpty(data) || data.equals("null") ? "" : data);
                        return;
                    }
                    UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    UiUtils.toast(context, e.toString());
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                }
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 发送短信验证码
     */
    private void sendMsgCode(String phone, TextView textView) {
        doCheck();
        HashMap<String, Object> params = new HashMap<>();

        params.put("Phone", phone);
        params.put("SystemType", 1);
        params.put("Version", "and" + MApplication.versionCode);
        params.put("Platform", 1);

        new HttpUtils(context, PersonalAccessor.SendSmsCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {
            }

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        UiUtils.toast(context, getString(R.string.personal_reset_please_receive_msg_code));
                        return;
                    }
                    UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
        }).enqueueJson(params, 2);
    }

    /**
     * 发送短信验证码倒计时
     */
    private void countDownMsg(TextView textView) {
        textView.setEnabled(false);
        TimeCountDownUtils.start(1 * 60 * 1000, 1000, new TimeCountDownUtils.CountCallBack() {
            @Override
            public void countChange(long s) {
                textView.setText(s + "s");
            }

            @Override
            public void finish() {
                textView.setEnabled(true);
                textView.setText(getString(R.string.personal_reset_get_msg_code_again));
            }
        });
    }

    /**
     * Fetches the RegisterDesc config. A non-empty tValue is shown in txtBottomTips, and an empty
     * one hides it. Errors and other codes leave the view as the layout set it.
     */
    void loadBottomBtnTips() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tKey", "RegisterDesc");
        new HttpUtils(context, PersonalAccessor.GetSystemConfig2, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {
            }

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        String tips = jsonObject.getJSONObject("data").optString("tValue", "");
                        if (TextUtils.isEmpty(tips)) {
                            ((TextView) findViewById(R.id.txtBottomTips)).setVisibility(View.GONE);
                        } else {
                            ((TextView) findViewById(R.id.txtBottomTips)).setVisibility(View.VISIBLE);
                            ((TextView) findViewById(R.id.txtBottomTips)).setText(tips);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
        }).enqueueJson(params, 2);
    }

    /*判断是否开启游客可见*/
    private void loadTouristData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", "");
        new HttpUtils(context, PersonalAccessor.GetAppVisitConfig, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getError() {
            }

            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("code", "").equals("1")) {
                        TouristData touristData = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<TouristData>() {
                        }.getType());
                        // Integer.valueOf throws on non-numeric text. That exception is caught
                        // below and logged, and the tourist view keeps its current visibility.
                        if (touristData.isIsEnabled() && !TextUtils.isEmpty(touristData.getAppVersion()) &&
                                Integer.valueOf(touristData.getAppVersion()).intValue() > 0 &&
                                VersionUtils.getVersionCode(context) == Integer.valueOf(touristData.getAppVersion()).intValue()) {
                            findViewById(R.id.txtTourist).setVisibility(View.VISIBLE);
                            SharedPreferencesUtils.putBoolean(context, "touristTips_01", true);
                            SharedPreferencesUtils.putBoolean(context, "touristTips_02", true);

                            // In tourist mode, the register link's listener is replaced by a
                            // no-double-click one that adds isTourist=1 and the app version to the
                            // registration URL.
                            findViewById(R.id.tv_personal_register).setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    String url = Constants.SOCKET_URL_H5 + "/reg.html#/reg?isTourist=1&AppVersion=" + VersionUtils.getVersionCode(context);
                                    Intent intent = new Intent(context, MyWebActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                                    startActivity(intent);
                                }
                            });
                        } else {
                            findViewById(R.id.txtTourist).setVisibility(View.GONE);
                        }


                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
        }).enqueueJson(params, 2);
    }

    /**
     * Hides the environment button every time it is called, including after an environment change.
     */
    void initEnvironmentBtn() {
        findViewById(R.id.btnEnvironment).setVisibility(View.GONE);
    }

    private static final String TAG = "PersonalLoginActivity";
    /**
     * Request code for CALL_PHONE, used by call and checked in onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
}
