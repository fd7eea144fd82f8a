/*
 * Lets the user replace the account phone number in three steps. First, an SMS code is sent to the
 * current number, which is the stored user name shown masked in the header. Second, once that
 * code, the pay password and the new number are filled in, a code can be sent to the new number.
 * Third, the confirm button posts both codes, the password, the new number and the login token.
 * The fields mCode1, mPsw and mNewPhone carry the form values from onClick into modifyPhone. On
 * success a dialog sends the user back to the login screen. Each code button is disabled for a
 * 60-second countdown after a successful send.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
import android.content.Intent;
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
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.net.NetContent;
import com.allatro.huimaimai.net.volley.Response;
import com.allatro.huimaimai.net.volley.VolleyError;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.personal.api.RequestListener;
import com.allatro.huimaimai.personal.view.FixPhoneDialog;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.MyUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.TimeCountDownUtils;
import com.allatro.huimaimai.utils.ToastUtil;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/***************************************************
 * @note 更换手机号
 ***************************************************/
public class PersonalChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the activity itself so the anonymous HttpUtils callbacks can pass a Context to
     * HttpUtils and UiUtils, since inside a callback `this` is the callback object.
     */
    Context context = this;

    private LinearLayout mLlHeaderBack;
    private TextView mTvHeaderTitle;

    private static final String TAG = "PersonalChangePhoneActi";

    private TextView mTvCheckOldPhone;
    private EditText mEtPersonalCode1;
    private TextView mTvGetMsgCode1;
    private EditText mEtPersonalPayPsw;
    private EditText mEtPersonalNewPhone;
    private EditText mEtPersonalCode2;
    private TextView mTvGetMsgCode2;
    private Button mBtnPersonalResetConfirm;

    /**
     * Refreshed from the input fields on every click of the second code button or the confirm
     * button; modifyPhone reads them, so they must be set before it runs.
     */
    private String mCode1;
    private String mPsw;
    private String mNewPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_safe_change_phone);

        initView();
    }

    private void initView() {
        mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);

        mBtnPersonalResetConfirm = (Button) findViewById(R.id.btn_personal_reset_confirm);
        //验证原手机号
        mTvCheckOldPhone = (TextView) findViewById(R.id.tv_check_old_phone);
        mEtPersonalCode1 = (EditText) findViewById(R.id.et_personal_code1);
        mTvGetMsgCode1 = (TextView) findViewById(R.id.tv_get_msg_code1);
        //验证支付密码
        mEtPersonalPayPsw = (EditText) findViewById(R.id.et_personal_pay_psw);
        //验证新手机号
        mEtPersonalNewPhone = (EditText) findViewById(R.id.et_personal_new_phone);
        mEtPersonalCode2 = (EditText) findViewById(R.id.et_personal_code2);
        mTvGetMsgCode2 = (TextView) findViewById(R.id.tv_get_msg_code2);

        mTvHeaderTitle.setText(getString(R.string.personal_change_phone_num));

        String strCheckOldPhone = getString(R.string.personal_change_phone_check_old_phone);
        // The stored user name serves as the current phone number here; the first code request
        // also sends its SMS to this same value.
        String phone = UserUtil.getUserName(PersonalChangePhoneActivity.this); //获取用户名
        String hidePhone = CommonUtils.hidePhone(phone);

        mTvCheckOldPhone.setText(strCheckOldPhone + hidePhone);

        mLlHeaderBack.setOnClickListener(this);
        mTvGetMsgCode1.setOnClickListener(this);
        mTvGetMsgCode2.setOnClickListener(this);
        mBtnPersonalResetConfirm.setOnClickListener(this);

        MyUtils.setOnPhoneListener(mEtPersonalNewPhone);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.ll_header_back:
                finish();
                break;
            case R.id.tv_get_msg_code1:
                // Sends to the stored number with no field checks, so this step can be done before
                // anything is typed.
                sendMsgCode(UserUtil.getUserName(PersonalChangePhoneActivity.this), mTvGetMsgCode1);
                break;
            case R.id.tv_get_msg_code2:
                mCode1 = mEtPersonalCode1.getText().toString().trim();
                mPsw = mEtPersonalPayPsw.getText().toString().trim();
                mNewPhone = mEtPersonalNewPhone.getText().toString();
                // Blocks the new-number code until the old code, pay password and new number are
                // all non-empty; it checks only that they are present, not that they are correct.
                if (TextUtils.isEmpty(mCode1) || TextUtils.isEmpty(mPsw) || TextUtils.isEmpty(mNewPhone)) {
                    ToastUtil.showToast("请将上面信息补充完整");
                    return;
                }
                // Passes the second button so the countdown disables that button, not the first
                // one.
                sendMsgCode(mNewPhone, mTvGetMsgCode2);
                break;
            case R.id.btn_personal_reset_confirm:
                String code2 = mEtPersonalCode2.getText().toString().trim();
                mCode1 = mEtPersonalCode1.getText().toString().trim();
                mPsw = mEtPersonalPayPsw.getText().toString().trim();
                mNewPhone = mEtPersonalNewPhone.getText().toString();
                // All four values are required; code2 is kept local because only modifyPhone needs
                // it.
                if (TextUtils.isEmpty(mCode1) || TextUtils.isEmpty(mPsw) || TextUtils.isEmpty(mNewPhone) || TextUtils.isEmpty(code2)) {
                    ToastUtil.showToast("请将信息补充完整");
                    return;
                }
                modifyPhone(code2);
                break;
            default:
                break;
        }
    }

    /**
     * doCheck only warns, so the post is built and sent even when offline. The body combines the
     * old-number code (mCode1), the new-number code, the pay password, the new number and the
     * session token. The reply goes through MyUtils.parseFlagJson, which chooses between the
     * onComplete and onError listener methods.
     */
    private void modifyPhone(String newSmsCode) {
        doCheck();
        String url = Constants.SOCKET_URL + PersonalAccessor.MODIFY_USER_NAME;
        JSONObject jsonObject = new JSONObject();

        // A JSONException is only printed; the post still goes out with whatever keys were added
        // before it.
        try {
            jsonObject.put("NewUserName", mNewPhone);
            jsonObject.put("OldSmsCode", mCode1);
            jsonObject.put("NewSmsCode", newSmsCode);
            jsonObject.put("Password", mPsw);
            jsonObject.put("token", UserUtil.getUserToken(PersonalChangePhoneActivity.this));
            // Built by string concatenation, so versionCode 25 becomes "and25".
            jsonObject.put("Version", "and" + MApplication.versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetContent.postJsonObject(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtils.show(jsonObject.toString());
                MyUtils.parseFlagJson(jsonObject.toString(), new RequestListener() {
                    @Override
                    public void onComplete(String object) {
                        ToastUtil.showToast(getString(R.string.personal_reset_success));
                        loginAgain();
                    }

                    @Override
                    public void onError(String errMsg, int code) {
                        ToastUtil.showToast(errMsg);
                        // The activity closes only when MyUtils.loginAgain returns true for this
                        // error code; otherwise it stays open with the form intact so the user can
                        // retry.
                        if (MyUtils.loginAgain(code, PersonalChangePhoneActivity.this)) {
                            finish();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport-level failures only show a toast; no retry is made.
                ToastUtil.showToast(getString(R.string.net_error));
            }
        }, jsonObject);
    }

    /**
     * Runs after the number has changed. The dialog's login click opens PersonalLoginActivity,
     * then closes this activity, then dismisses the dialog.
     */
    private void loginAgain() {
        final FixPhoneDialog fixPhoneDialog = new FixPhoneDialog(PersonalChangePhoneActivity.this);
        fixPhoneDialog.setOnLoginClickListener(new FixPhoneDialog.OnLoginClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(PersonalChangePhoneActivity.this, PersonalLoginActivity.class);
                /*--清除登录界面之上的界面，将其移到栈顶显示--*/
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                fixPhoneDialog.dismiss();
            }
        });
        fixPhoneDialog.show();
    }

    //网络检查
    private void doCheck() {
        boolean networkAvailable = NetUtil.isNetworkAvailable(this);
        if (!networkAvailable) {
            ToastUtil.showToast(getResources().getString(R.string.net_error));
        }
    }

    //发送验证码
    private void sendMsgCode(String phone, final TextView textView) {
        // Does not stop on a failed network check. The params are the target phone, SystemType 1,
        // Platform 1 and the "and"-prefixed version, posted to SendSmsCode. The countdown starts
        // only when the reply's code is "1"; other replies show their showMsg.
        doCheck();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("Phone", phone);
        paramsMap.put("SystemType", 1);
        paramsMap.put("Version", "and" + MApplication.versionCode);
        paramsMap.put("Platform", 1);
        new HttpUtils(context, PersonalAccessor.SendSmsCode, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.optString("code", "");
                    // A reply without "code" falls back to "", so it takes the failure branch, not
                    // the countdown.
                    if (code.equals("1")) {
                        countDownMsg(textView);
                        UiUtils.toast(context, getString(R.string.personal_reset_please_receive_msg_code));
                    } else {
                        UiUtils.toast(context, object.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    // Replies that are not JSON are only logged, so the user gets no toast and the
                    // button stays enabled.
                    LogUtils.show(e.toString());
                }
            }
            @Override
            public void getError() {
                UiUtils.toast(context, getString(R.string.net_error));
            }
        }).enqueueJson(paramsMap, 2);
    }

    /** 60s 倒计时
     * @param textView
     */
    private void countDownMsg(final TextView textView) {
        // Disabling the view first keeps a second tap from sending another SMS while the countdown
        // runs.
        textView.setEnabled(false);
        // 60 * 1000 = 60000 ms, ticking every 1000 ms, so the label counts down in one-second
        // steps such as "(59s)".
        long countTime = 60 * 1000;
        long interval = 1000;
        TimeCountDownUtils.start(countTime, interval, new TimeCountDownUtils.CountCallBack() {
            @Override
            public void countChange(long second) {
                String text = getString(R.string.personal_reset_get_msg_code);
                // Appends the remaining seconds in parentheses to the base label, e.g. label +
                // "(42s)".
                text = text + "(" + second + "s)";
                textView.setText(text);
            }

            @Override
            public void finish() {
                // Re-enabling the view lets the user request a new code, and the label switches to
                // the "again" wording.
                textView.setEnabled(true);
                textView.setText(getString(R.string.personal_reset_get_msg_code_again));
            }
        });
    }
}
