/*
 * Edits the user's nickname. Confirm sends the trimmed, non-empty text as "nickName" to
 * ModifyUserNickName. On a "1" reply it returns the name to the calling screen under the
 * "NikeName" extra with RESULT_OK and closes. Any other reply, as well as network errors, gives no
 * feedback and leaves the screen open.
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
import android.widget.Toast;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.ToastUtil;

import java.util.HashMap;

import org.json.JSONObject;

/***************************************************
 * @note 修改用户昵称
 ***************************************************/

public class PersonalFixUserNameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Gives the anonymous HttpUtils callback a Context, since `this` there is the callback.
     */
    Context context = this;
    private TextView mTvHeaderTitle;
    private LinearLayout mLlHeaderBack;
    private EditText mEtPersonalNewUserName;
    private Button mBtnPersonalConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_fix_username_view);
        MethodUtils.setStatusBarStyle(PersonalFixUserNameActivity.this, "#ffffff", true);

        initView();
    }

    private void initView() {
        mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);
        mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);

        mEtPersonalNewUserName = (EditText) findViewById(R.id.et_personal_new_userName);
        mBtnPersonalConfirm = (Button) findViewById(R.id.btn_personal_confirm);


        mTvHeaderTitle.setText(getString(R.string.personal_change_user_name));

        mLlHeaderBack.setOnClickListener(this);
        mBtnPersonalConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_personal_confirm:
                // Trimmed first, so input of only spaces counts as empty and is rejected.
                final String userName = mEtPersonalNewUserName.getText().toString().trim();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast(getString(R.string.personal_input_username));
                    return;
                }
                modifyName(userName);
                break;
            case R.id.ll_header_back:
                finish();
                break;
            default:
                break;
        }
    }
    //网络检查
    private void doCheck() {
        // Warns with a plain short Toast and returns nothing, so modifyName still sends its
        // request while offline.
        boolean networkAvailable = NetUtil.isNetworkAvailable(this);
        if (!networkAvailable) {
            Toast toast = Toast.makeText(this, getResources().getString(R.string.net_error),
                    Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    private void modifyName(final String userName) {
        doCheck();
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Only the nickname is sent; unlike the other screens here, no Version entry is added.
        paramsMap.put("nickName", userName);

        new HttpUtils(context, PersonalAccessor.ModifyUserNickName, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.optString("code", "");
                    // Only the success code is handled; other codes show nothing and the screen
                    // stays open.
                    if (code.equals("1")) {
                        ToastUtil.showToast(getString(R.string.personal_reset_success));

                        Intent intent = new Intent();
                        // The caller must read the result with this exact key, "NikeName", to
                        // receive the new name.
                        intent.putExtra("NikeName", userName);
                        setResult(RESULT_OK, intent);

                        finish();
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }
            // Network failures are left without any message to the user.
            @Override
            public void getError() {
            }
        }).enqueueJson(paramsMap, 2);
    }
}
