/*
 * Lets a logged-in user bind the current phone to their account. onCreate reads the token, user
 * name and user SN from the Intent, then shows the masked account, the device id from AppUtils and
 * a model/OS string. Confirming posts these device details plus the stored push device id, and
 * returns RESULT_OK when the server accepts them. The other link opens a web page for managing
 * devices that are already bound. Permission results go through
 * PersonalBindDeviceActivityPermissionsDispatcher, which calls back into the permission hooks in
 * this class.
 */
package com.allatro.huimaimai.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.NetUtil;
import com.allatro.huimaimai.utils.StatusBarUtil;
import com.allatro.huimaimai.utils.SystemUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

// 绑定设备
public class PersonalBindDeviceActivity extends BaseActivity implements View.OnClickListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * token, userName and userSn are set only from the Intent in initData, and are reused by
     * setData and by the device-management URL.
     */
    private String token;
    Context context = this;
    private LinearLayout mLlHeaderBack;
    private TextView mTvHeaderTitle;
    private TextView mTvPersonalPhoneNum;
    private TextView mTvPersonalDeviceId;
    private TextView mTvPersonalDeviceInfo;
    private String userName;
    private TextView mBtnPersonalConfirmBind;
    private LoadingDialog mLoadingDialog;
    private TextView txtGoToUnbindDevice;
    private String userSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_bind_device_layout);//绑定手机设备布局项
        StatusBarUtil.setTranslucent(this);//沉浸状态栏
        // The order matters: initViews must find the TextViews and initData must read the extras
        // before setData writes userName and the device fields into those views.
        initViews();//视图初始化
        initData();
        setData();//加载数据(用户账号和设备信息)
    }

    private void initData() {
        token = getIntent().getStringExtra("Token");
        userName = getIntent().getStringExtra("UserName");
        userSn = getIntent().getStringExtra("UserSn");
    }

    //初始化视图
    private void initViews() {
        mLoadingDialog = new LoadingDialog(this);
        mTvPersonalPhoneNum = (TextView) findViewById(R.id.tv_personal_phone_num);//用户账号
        mTvPersonalDeviceId = (TextView) findViewById(R.id.tv_personal_device_id);//设备ID
        mTvPersonalDeviceInfo = (TextView) findViewById(R.id.tv_personal_device_info);//设备信息
        mTvHeaderTitle = (TextView) findViewById(R.id.tv_header_title);//头部标题(顶部工具栏)
        mBtnPersonalConfirmBind = (TextView) findViewById(R.id.btn_personal_confirm_bind);//确认绑定按钮(顶部工具栏)
        txtGoToUnbindDevice = (TextView) findViewById(R.id.txtGoToUnbindDevice);
        mLlHeaderBack = (LinearLayout) findViewById(R.id.ll_header_back);//返回键(顶部工具栏)
        mTvHeaderTitle.setText(getResources().getString(R.string.personal_bind_device));//绑定设备(顶部工具栏)
        mBtnPersonalConfirmBind.setOnClickListener(this);
        txtGoToUnbindDevice.setOnClickListener(this);
        mLlHeaderBack.setOnClickListener(this);
    }

    //用户账号和设备信息加载
    private void setData() {
        mTvPersonalPhoneNum.setText(CommonUtils.hidePhone(userName));//用户账号(隐藏手机号码中间4位)
        mTvPersonalDeviceId.setText(new AppUtils().getUniqueDeviceId(this));//设备ID:入参Context返回一个唯一字符串(deviceId)
        String deviceInfo = SystemUtil.getSystemModel() + " " + "Android" + " " + SystemUtil.getSystemVersion();
        mTvPersonalDeviceInfo.setText(deviceInfo);//设备信息:型号 + Android + 系统版本
    }

    //权限请求
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which checks its own request code and then calls
        // checkReadPhonePermission, showReadPhoneDenied or onReadPhoneNeverAskAgain.
        PersonalBindDeviceActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode, grantResults);
    }

    //权限申请和判断
    void checkReadPhonePermission() {
        // Fills the account and device fields again once the dispatcher reports that the
        // permissions were granted.
        setData();
    }

    //请申请权限 对话框
    void showRationaleForReadPhone(final PermissionRequest request) {
        // The dialog cannot be cancelled, so the user must choose. 允许 calls proceed, which opens
        // the system permission prompt. 拒绝 calls cancel, which shows the denial toast.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("应用程序希望读取您的设备信息").create();
        alertDialog.show();
    }

    //拒绝申请 提示
    void showReadPhoneDenied() {
        Toast.makeText(PersonalBindDeviceActivity.this, "您拒绝了，程序将无法为您提供更好的服务", Toast.LENGTH_LONG).show();
    }

    //不再申请 提示
    void onReadPhoneNeverAskAgain() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_personal_confirm_bind://确认绑定
                bindDevice();
                break;
            case R.id.ll_header_back://返回键
                finish();
                break;
            case R.id.txtGoToUnbindDevice:
                // Builds the web URL from the H5 base with the token as a query parameter,
                // followed by a hash route carrying the user SN, this device's id and the phone
                // number. The REFUND_SERVICE extra is passed to MyWebActivity as given.
                startActivity(new Intent(context, MyWebActivity.class).putExtra("url", Constants.SOCKET_URL_H5 + "?token=" + token + "#/mine/equipmentManagement?userSN=" + userSn + "&deviceId=" + new AppUtils().getUniqueDeviceId(context) + "&phone=" + userName).putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
        }
    }

    /**
     * Only shows a toast when the network is unavailable; bindDevice still sends its request
     * afterwards.
     */
    private void doCheck() {
        if (!NetUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        }
    }

    //绑定设备
    private void bindDevice() {
        showLoading("绑定中...");
        // The loading dialog and the disabled button stop repeat taps until one of the callbacks
        // dismisses the dialog and re-enables the button.
        mBtnPersonalConfirmBind.setClickable(false);
        doCheck();
        Map<String, Object> params = new HashMap<>();
        // The device code is read back from the on-screen device id, so it matches what setData
        // displayed. The push token comes from the preferences key AliPushDeviceId and defaults to
        // empty.
        params.put("deviceCode", mTvPersonalDeviceId.getText());
        params.put("deviceInfo", SystemUtil.getSystemModel() + " " + "Android" + " " + SystemUtil.getSystemVersion());
        params.put("deviceOS", "2");
        params.put("youmenDeviceToken","");
        params.put("aliyunDeviceToken",SharedPreferencesUtils.getString(context,"AliPushDeviceId",""));

        new HttpUtils(context, PersonalAccessor.UserAddDeviceToken, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String returnJson) {
                dismissLoading();
                mBtnPersonalConfirmBind.setClickable(true);
                try {
                    // Success needs both code "1" and a true data flag; then RESULT_OK is set and
                    // the screen closes. If data is false, the server's showMsg is shown as a
                    // toast. Any other code only restores the button. A missing data field throws,
                    // and the exception is only logged.
                    JSONObject result = new JSONObject(returnJson);
                    String code = result.optString("code", "");
                    if (code.equals("1")) {
                        if(result.getBoolean("data")){
                            Toast.makeText(PersonalBindDeviceActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_OK);//当前绑定成功后更新状态
                            finish();
                        }else{
                            UiUtils.toast(context, result.optString("showMsg",""));
                        }
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {
                dismissLoading();
                mBtnPersonalConfirmBind.setClickable(true);
                // A failed request shows the network error toast.
                Toast.makeText(PersonalBindDeviceActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        }).enqueueJson(params, 2);
    }

    //显示弹出框
    private void showLoading(String tip) {
        if (mLoadingDialog != null) {
            // An empty tip keeps the dialog's current text. Because the dialog ignores outside
            // touches and the back key, it stays until dismissLoading runs.
            if (!TextUtils.isEmpty(tip)) {
                mLoadingDialog.setTip(tip);
            }
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.show();
        }
    }

    //隐藏弹出框
    private void dismissLoading() {
        // Checking isShowing lets both callbacks call this without knowing whether the dialog is
        // still visible.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
