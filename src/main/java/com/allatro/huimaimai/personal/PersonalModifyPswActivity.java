/*
 * Changes the account login password. Confirm checks the fields in order: old password non-empty,
 * new password 8 to 20 characters, confirmation non-empty and equal to the new password. The first
 * failure shows a toast and stops. The old and new passwords and an "and"-prefixed version are
 * then posted to ChangePassword. A "1" reply closes the screen; other replies show the server's
 * showMsg.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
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
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/***************************************************
 * @note 修改密码
 ***************************************************/

public class PersonalModifyPswActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Gives the anonymous HttpUtils callback a Context, since `this` there is the callback.
     */
    Context context = this;

    private LinearLayout mLlHeaderBack;
    private Button mBtnPersonalResetConfirm;
    private EditText mEtPersonalOldPsw;
    private EditText mEtPersonalNewPsw;
    private EditText mEtPersonalConfirmNewPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_modify_psw_layout);

        initViews();
    }

    private void initViews() {
        // Kept local because the title is only set once here.
        TextView tvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);

        mBtnPersonalResetConfirm = (Button) findViewById(R.id.btn_personal_reset_confirm);
        mEtPersonalOldPsw = (EditText) findViewById(R.id.et_personal_old_psw);
        mEtPersonalNewPsw = (EditText) findViewById(R.id.et_personal_new_psw);
        mEtPersonalConfirmNewPsw = (EditText) findViewById(R.id.et_personal_confirm_new_psw);

        tvHeaderTitle.setText(getString(R.string.personal_safe_fix_secret));

        mLlHeaderBack.setOnClickListener(this);
        mBtnPersonalResetConfirm.setOnClickListener(this);
    }

    //网络检查
    private void doCheck() {
        // Only warns; modifyPsw goes on to send the request regardless.
        boolean networkAvailable = NetUtil.isNetworkAvailable(this);
        if (!networkAvailable) {
            //暂无网络连接
            ToastUtil.showToast(getResources().getString(R.string.net_error));
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_header_back:
                finish();
                break;
            case R.id.btn_personal_reset_confirm:
                // All three inputs are trimmed, so leading and trailing spaces never count toward
                // the password or its length.
                final String oldPsw = mEtPersonalOldPsw.getText().toString().trim();

                final String newPsw = mEtPersonalNewPsw.getText().toString().trim();
                String confirmPsw = mEtPersonalConfirmNewPsw.getText().toString().trim();

                if (TextUtils.isEmpty(oldPsw)) {
                    ToastUtil.showToast(getString(R.string.personal_modify_input_old_psw));
                    return;
                }
                if (TextUtils.isEmpty(newPsw)) {
                    ToastUtil.showToast(getString(R.string.personal_safe_input_new_pay_psw));
                    return;
                } else if (newPsw.length() < 8 || newPsw.length() > 20) {
                    ToastUtil.showToast(getString(R.string.personal_safe_input_new_psw));
                    return;
                }
                if (TextUtils.isEmpty(confirmPsw)) {
                    ToastUtil.showToast(getString(R.string.personal_reset_please_input_psw_again));
                    return;
                } else if (!newPsw.equals(confirmPsw)) {
                    ToastUtil.showToast(getString(R.string.personal_safe_input_confirm_new_psw));
                    return;
                }
                // The old password is only checked for being non-empty; its length is not checked.
                modifyPsw(oldPsw,newPsw);
                break;
            default:
                break;
        }
    }

    private void modifyPsw(String oldPsw, String newPsw) {
        // Sends OldPassword, NewPassword and Version, e.g. versionCode 25 gives "and25".
        doCheck();
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("OldPassword",oldPsw);
        paramsMap.put("NewPassword", newPsw);
        paramsMap.put("Version", "and" + MApplication.versionCode);
        new HttpUtils(context, PersonalAccessor.ChangePassword, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    // A reply without "code" defaults to "" and so takes the showMsg branch.
                    if (code.equals("1")) {
                        ToastUtil.showToast(getString(R.string.personal_reset_success));
                        finish();
                    } else {
                        // If showMsg is missing, an empty toast is shown.
                        UiUtils.toast(context, jsonObject.optString("showMsg", ""));
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            // Network failures give the user no message, and the screen stays open.
            @Override
            public void getError() {
            }
        }).enqueueJson(paramsMap, 2);

    }
}
