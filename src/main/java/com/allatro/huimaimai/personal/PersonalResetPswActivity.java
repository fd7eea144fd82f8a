/*
 * Lets a user reset the login password for a phone number in three network steps. An image code is
 * fetched when the screen opens and again whenever the image is tapped. An SMS code is requested
 * once the typed image code matches the code the server sent with that image. The confirm button
 * validates the form, fetches the account's salt and then posts the salted MD5 of the new
 * password. Each request goes through HttpUtils with a JsonCallBack, a reply counts as successful
 * only when its code field is the string "1", and strPicCode is the state shared between the
 * image-code load and the SMS request.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.TimeCountDownUtils;
import com.allatro.huimaimai.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class PersonalResetPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field so the anonymous callbacks below can pass the activity to HttpUtils,
     * ImageUtils and UiUtils.
     */
    Context context = this;

    private LinearLayout mLlHeaderBack;
    private EditText mEtPersonalNumber, mEtPersonalCode, mEtPersonalMsgCode, mEtPersonalNewPsw, mEtPersonalConfirmNewPsw;
    private ImageView mIvPersonalResetCode;
    private Button mBtnPersonalResetConfirm;
    private TextView mTvGetMsgCode;
    private String mIdentity;
    /**
     * Holds the code the server returned with the current image. It is reset to empty before each
     * image load, so until a successful reply arrives no typed code can match it, because a typed
     * code must be non-empty.
     */
    private String strPicCode = "";//图片验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_reset_psw_layout);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        initViews();
        initData();
    }

    private void initData() {
        // Runs after initViews because the reply writes the image into mIvPersonalResetCode.
        loadPicCode();
    }

    /*
    * 网络检测
    * */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(getResources().getString(R.string.net_error));
            return;
        }
    }

    private void initViews() {
        mBtnPersonalResetConfirm = findViewById(R.id.btn_personal_reset_confirm);
        mIvPersonalResetCode = findViewById(R.id.iv_personal_reset_code);
        mTvGetMsgCode = findViewById(R.id.tv_get_msg_code);
        mEtPersonalNumber = findViewById(R.id.et_personal_number);
        mEtPersonalCode = findViewById(R.id.et_personal_code1);
        mEtPersonalMsgCode = findViewById(R.id.et_personal_pay_psw);
        mEtPersonalNewPsw = findViewById(R.id.et_personal_new_phone);
        mEtPersonalConfirmNewPsw = findViewById(R.id.et_personal_code2);
        TextView tvHeaderTitle = findViewById(R.id.tv_header_title);
        mLlHeaderBack = findViewById(R.id.ll_header_back);
        tvHeaderTitle.setText(getResources().getString(R.string.personal_reset_psw));

        // All four clickable views share onClick, which switches on the view id.
        mBtnPersonalResetConfirm.setOnClickListener(this);
        mIvPersonalResetCode.setOnClickListener(this);
        mTvGetMsgCode.setOnClickListener(this);
        mLlHeaderBack.setOnClickListener(this);

        MyUtils.setOnPhoneListener(mEtPersonalNumber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header_back:
                finish();
                break;
            case R.id.btn_personal_reset_confirm:
                // Every value is trimmed, so leading or trailing spaces never count toward the
                // password length or the equality check below.
                String strPhone = mEtPersonalNumber.getText().toString().trim();
                String strCode = mEtPersonalCode.getText().toString().trim();
                String strMsgCode = mEtPersonalMsgCode.getText().toString().trim();
                String strNewPassWord = mEtPersonalNewPsw.getText().toString().trim();
                String strConfirmNewPassWord = mEtPersonalConfirmNewPsw.getText().toString().trim();
                // Checks run in form order and stop at the first failure with a single toast:
                // phone present, phone format, image code present, SMS code present, new password
                // present, length, confirmation present, equality. Here the image code is only
                // checked for presence; it is compared with strPicCode only when the SMS code is
                // requested.
                if (TextUtils.isEmpty(strPhone)) {
                    ToastUtil.showToast(getString(R.string.personal_main_input_account));
                    return;
                }
                if (!CommonUtils.isMobile(strPhone)) {
                    ToastUtil.showToast(getString(R.string.personal_reset_please_input_phone));
                    return;
                }
                if (TextUtils.isEmpty(strCode)) {
                    ToastUtil.showToast(getString(R.string.personal_main_input_code));
                    return;
                }
                if (TextUtils.isEmpty(strMsgCode)) {
                    ToastUtil.showToast(getString(R.string.personal_reset_input_msg_code));
                    return;
                }
                if (TextUtils.isEmpty(strNewPassWord)) {
                    ToastUtil.showToast(getString(R.string.personal_safe_input_new_pay_psw));
                    return;
                }
                // The bounds are inclusive, so 6 to 20 characters pass: "abc12" (5 characters) is
                // rejected and a 20-character password is accepted.
                if (strNewPassWord.length() < 6 || strNewPassWord.length() > 20) {
                    ToastUtil.showToast(getString(R.string.personal_reset_input_psw_type));
                    return;
                }

                if (TextUtils.isEmpty(strConfirmNewPassWord)) {
                    ToastUtil.showToast(getString(R.string.personal_reset_please_input_psw_again));
                    return;
                }

                if (!strNewPassWord.equals(strConfirmNewPassWord)) {
                    ToastUtil.showToast(getString(R.string.personal_safe_input_confirm_new_psw));
                    return;
                }

                // Starts the chain loadSalt then loadChangePassword, so nothing about the new
                // password is sent until the salt reply arrives.
                loadSalt(strPhone, strMsgCode, strNewPassWord);

                break;

            case R.id.iv_personal_reset_code:
                loadPicCode();
                break;

            case R.id.tv_get_msg_code:
                // This local strPicCode shadows the field, so loadSmsCode receives the typed text
                // while the field still holds the server's code.
                String strPhone_ = mEtPersonalNumber.getText().toString().trim();
                String strPicCode = mEtPersonalCode.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone_)) {
                    ToastUtil.showToast(getString(R.string.personal_main_input_account));
                    return;
                }
                if (TextUtils.isEmpty(strPicCode)) {
                    ToastUtil.showToast(getString(R.string.personal_main_input_code));
                    return;
                }
                if (!CommonUtils.isMobile(strPhone_)) {
                    ToastUtil.showToast(getString(R.string.personal_reset_please_input_phone));
                    return;
                }
                loadSmsCode(strPhone_, strPicCode);
                break;

            default:
                break;
        }
    }

    /*
     * 获取验证码倒数更新
     * */
    private void countDownMsg() {
        // The label stays disabled for the whole countdown, so a second SMS request can't be
        // started; the finish callback re-enables it.
        mTvGetMsgCode.setEnabled(false);
        // Runs 60000 ms in 1000 ms ticks. Each tick rewrites the label; for example, a time value
        // of 42 gives the get-code text followed by "(42s)".
        TimeCountDownUtils.start(60000L, 1000L, new TimeCountDownUtils.CountCallBack() {
            @Override
            public void countChange(long time) {
                String str = getString(R.string.personal_reset_get_msg_code) + "(" + time + "s)";
                mTvGetMsgCode.setText(str);
            }

            @Override
            public void finish() {
                mTvGetMsgCode.setEnabled(true);
                mTvGetMsgCode.setText(getString(R.string.personal_reset_get_msg_code_again));
            }
        });
    }

    private void loadPicCode() {
        // Cleared first, so a code belonging to the previous image can never match once a new
        // image is requested.
        strPicCode = "";
        HashMap<String, Object> param = new HashMap<>();
        param.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.GetPicCodeAndCode,
                null, new HttpUtils.JsonCallBack() {

            @Override
            public void getJsonCallBack(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only on code "1" are the image (data.data, handed to ImageUtils.show) and
                    // the expected code (data.code) taken; any other reply leaves strPicCode
                    // empty.
                    if (jsonObject.optString("code", "").equals("1")) {
                        ImageUtils.show(context,
                                jsonObject.getJSONObject("data").optString("data", ""), mIvPersonalResetCode);

                        strPicCode = jsonObject.getJSONObject("data").optString("code", "");

                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(param, 2);
    }

    /*
     * 获取短信验证码
     * */
    private void loadSmsCode(String phone, String strCode) {
        // Stops locally, with no request, when the typed code differs from the one stored by
        // loadPicCode. String.equals is exact and case-sensitive, so "ab12" does not match "AB12".
        if (!strPicCode.equals(strCode)){
            UiUtils.toast(context, "图片验证码错误，请重新输入");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("Phone", phone);
        map.put("SystemType", 1);
        map.put("Version", "and" + MApplication.versionCode);
        map.put("Platform", 1);
        new HttpUtils(context, PersonalAccessor.SendSmsCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The countdown starts only after the server accepts the request. On any other
                    // code the reply's showMsg is toasted and the label stays enabled.
                    if (object.optString("code", "").equals("1")) {
                        countDownMsg();
                        UiUtils.toast(context, getString(R.string.personal_reset_please_receive_msg_code));
                    } else {
                        UiUtils.toast(context, object.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }


    /*
    * 得到salt
    * */
    private void loadSalt(final String personalNum, final String personalMsgCode, final String pswOne) {
        HashMap<String, Object> map = new HashMap<>();
        // The phone number goes under the key id, and a successful reply's data string is taken as
        // the salt.
        map.put("id", personalNum);
        new HttpUtils(context, PersonalAccessor.CheckUserInfo, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code", "").equals("1")) {
                        String salt = object.optString("data", "");
                        // An absent, empty or literal "null" salt becomes "", so the hash below is
                        // taken over the bare password.
                        if (TextUtils.isEmpty(salt) || salt.equals("null"))
                            salt = "";
                        // The original inputs are passed through unchanged; the SMS code itself is
                        // judged only by the reset request.
                        loadChangePassword(personalNum, personalMsgCode, pswOne, salt);
                    } else {
                        UiUtils.toast(context, object.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e);
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }


    /*
    * 修改密码
    * */
    private void loadChangePassword( String phone,String code,String newPsw,String salt) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // Always sent as 3 from this screen.
        map.put("userType", 3);
        // The plain password is not sent. The value is the MD5 of the password followed by the
        // salt; for example, password "abc123" with salt "x9" hashes the text "abc123x9".
        map.put("newPassword", MethodUtils.getMD5(newPsw + salt));

        new HttpUtils(context, PersonalAccessor.ReSetPassword, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("code", "").equals("1")) {
                        //成功
                        UiUtils.toast(context, "修改成功");
                        // The screen closes only on success; on failure the form stays filled so
                        // the user can retry.
                        finish();
                    } else {
                        UiUtils.toast(context, object.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

}
