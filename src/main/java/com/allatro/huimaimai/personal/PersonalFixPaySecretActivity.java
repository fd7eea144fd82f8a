/*
 * Lets the user change the wallet pay password. onClick validates the three fields in order, and
 * only if all pass does submitModify send the old and new passwords with the token, app version
 * and a fixed clientType of 10. The success and error listeners receive this activity.
 */
package com.allatro.huimaimai.personal;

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
import com.allatro.huimaimai.http.HttpClient;
import com.allatro.huimaimai.utils.NetworkUtils;
import com.allatro.huimaimai.utils.PrefUtils;
import com.allatro.huimaimai.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改支付密码
 */
public class PersonalFixPaySecretActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backLayout;
    private TextView titleView;

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private Button submitButton;


    // 提交修改支付密码
    private void submitModify(String oldPwd, String newPwd) {
        // Only shows a toast when offline; the request below is sent either way.
        checkNetwork();
        JSONObject json = new JSONObject();
        try {
            // Values are put as plain strings. Any JSONException is printed, and the request still
            // goes out with whatever keys were added.
            json.put("oldPwdPay", oldPwd);
            json.put("newPwdPay", newPwd);
            json.put("clientType", "10");
            json.put("token", PrefUtils.getToken(this));
            json.put("Version", "and" + MApplication.versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.request("https://api.mall.example/api/Retailer/RetailerWalletPayPwdModify", new PaySecretSuccessListener(this), new PaySecretErrorListener(this), json);
    }

    // 检查网络
    private void checkNetwork() {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.show(getResources().getString(R.string.please_check_net));
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        oldPwdEdit = (EditText) findViewById(R.id.et_old_password);
        newPwdEdit = (EditText) findViewById(R.id.et_new_password);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_password);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleView.setText(getString(R.string.title_fix_paysecret));

        backLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Values are trimmed, so surrounding spaces neither count toward length nor reach
                // the server.
                String oldPwd = oldPwdEdit.getText().toString().trim();
                String newPwd = newPwdEdit.getText().toString().trim();
                String confirmPwd = confirmPwdEdit.getText().toString().trim();
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtils.show(getString(R.string.input_fix_psw_old));
                    return;
                }
                // Length is checked on the trimmed text, and 8 to 20 characters pass: 12345678 is
                // accepted, while 1234567 or a 21-character value is rejected.
                if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8 || newPwd.length() > 20) {
                    ToastUtils.show(getString(R.string.paysercet_rules));
                    return;
                }
                if (TextUtils.isEmpty(confirmPwd)) {
                    ToastUtils.show(getString(R.string.input_fix_psw_new));
                    return;
                }
                // Checks run in field order and stop at the first failure, each with its own
                // toast. A mismatch also clears both new-password fields but keeps the old
                // password.
                if (!newPwd.equals(confirmPwd)) {
                    ToastUtils.show(getString(R.string.inconsistent_password));
                    newPwdEdit.setText("");
                    confirmPwdEdit.setText("");
                    return;
                }
                submitModify(oldPwd, newPwd);
                break;
        }
    }

    /**
     * No request is made on start; the network is only checked on submit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fix_paysecret);
        initViews();
    }

}
