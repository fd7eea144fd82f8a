/*
 * Shows the settings screen: the app version, a tip on how often member information may be
 * changed, and rows that open native screens or web pages. The web page URLs are built from
 * Constants.SOCKET_URL_H5 and the user's token. Most rows open MyWebActivity with a url extra, and
 * the member-change row is hidden unless the member role is 3. Logging out is confirmed in a
 * dialog. It notifies the server and clears local user data, caches, cookies and the analytics and
 * customer-service sessions. It then closes the main screen by broadcast and returns to the login
 * screen.
 */
package com.allatro.huimaimai.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.TextView;

import com.allatro.huimaimai.BaseActivity;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.MainActivity;
import com.allatro.huimaimai.MyWebActivity;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.activity.HmmCertificateActivity;
import com.allatro.huimaimai.autoupdate.lib.CheckUpdateApp;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.CacheUtils;
import com.allatro.huimaimai.utils.CommonUtils;
import com.allatro.huimaimai.utils.SystemUtil;
import com.allatro.huimaimai.utils.UserUtil;
import com.allatro.huimaimai.view.custom.CancelOrOkDialog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener {

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_setting_view);

        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        TextView txtVersion =  findViewById(R.id.txtVersion);
        String versionName = CommonUtils.getVersionName(this);

        txtVersion.setText(versionName);

        // Roles other than 3 never see the member-change row, so its onClick case can only be
        // reached with role 3.
        if (AppUtils.getMemberRole(context) != 3){
            findViewById(R.id.layoutMemberChange).setVisibility(View.GONE);
        }
        // Fills txtTips asynchronously; until the reply arrives, the layout's own text stays in
        // place.
        loadDateTips();

        LogUtils.show(UserUtil.getUserSN_R(context));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layout01:
                //个人资料
                startActivity(new Intent(this, PersonalAccountSetActivity.class));
                break;

            case R.id.layout02:
                //账号安全
                String systemModel = SystemUtil.getSystemModel();
                String systemVersion = SystemUtil.getSystemVersion();
                String url = Constants.SOCKET_URL_H5 +"/index.html?token=" + UserUtil.getUserToken(this) + "#/morePage/accountSecurity?"
                        + "systemModel="+ Constants.getSerial(this)+"&systemVersion="+ systemModel + " Android " + systemVersion;
                Intent intent = new Intent(this, MyWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("REFUND_SERVICE", "REFUND_SERVICE");
                startActivity(intent);
                break;
            case R.id.layout03:
                //修改会员信息
                AppUtils.goToUpdateMemberInfoH5(context, UserUtil.getUserSN_R(context),
                        AppUtils.getMemberRole(context) == 3 ? 2 : 1, 1);
                break;

            case R.id.layout04:
                //检查更新
                new CheckUpdateApp.Builder(this).setIsShowToast(true)
                        .setToastMsg("已经是最新版本")
                        .build()
                        .start();
                break;

            case R.id.layout05:
                startActivity(new Intent(this, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 +"/index.html?token="+ UserUtil.getUserToken(this)+"#/agreement/aboutHmm")
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;

            case R.id.layout06:
                startActivity(new Intent(this.context, HmmCertificateActivity.class));
                break;
            case R.id.layout07:
                //会员协议
                startActivity(new Intent(this, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5 +"/index.html?token="+ UserUtil.getUserToken(this)+"#/membershipAgreement")
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;

            case R.id.layout08:
             //证照信息
                AppUtils.goToH5(context,"/morePage/licenseInfo");
                break;

            case R.id.layoutHistoricalPayment:
                // Unlike the rows above, these pages append ?token= directly to the base URL
                // without /index.html, and put the user SN in the hash route's query.
                this.context.startActivity(new Intent(this.context, MyWebActivity.class)
                        .putExtra("url", Constants.SOCKET_URL_H5+"?token="+UserUtil.getUserToken(this.context)+
                                "#/historicalPaymentRecord?UserSN="+ UserUtil.getUserSN_R(this.context))
                        .putExtra("REFUND_SERVICE", "REFUND_SERVICE"));
                break;
            case R.id.layoutDevices:
                // The device id comes from AppUtils.getUniqueDeviceId, the same call loginOut uses
                // for deviceSN.
                this.context.startActivity(new Intent(this.context,MyWebActivity.class)
                        .putExtra("url",Constants.SOCKET_URL_H5+"?token="+UserUtil.getUserToken(this.context)
                                +"#/mine/equipmentManagement?userSN="+UserUtil.getUserSN_R(this.context)+
                                "&deviceId="+new AppUtils().getUniqueDeviceId(this))
                        .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                break;
            case R.id.txtBeiAn:
                startActivity(new Intent(this,MyWebActivity.class).putExtra("url",
                        "https://beian.miit.gov.cn/"));
                break;
            case R.id.layoutMemberChange:
                this.context.startActivity(new Intent(this.context,MyWebActivity.class)
                        .putExtra("url",Constants.SOCKET_URL_H5+"?token="+UserUtil.getUserToken(this.context)+
                                "#/changeRole?changeType=1&userSN="+UserUtil.getUserSN_R(this.context))
                        .putExtra("REFUND_SERVICE","REFUND_SERVICE"));
                break;

            case R.id.tv_personal_setting_exit:
                //退出登录
                new CancelOrOkDialog(this, getString(R.string.personal_setting_login_out)) {
                    // Logout runs only when the user confirms; dismiss runs after loginOut has
                    // already called finish on the activity.
                    @Override
                    public void ok() {
                        loginOut();
                        dismiss();
                    }
                }.show();
                break;
        }
    }

    /*
    * 退出登录
    * */
    private void loginOut() {
        // Recorded with the value 3 before any local data is cleared.
        Constants.recordDeviceTrack(PersonalSettingActivity.this, 3);
        HashMap<String, Object> map = new HashMap<>();
        map.put("deviceSN", new AppUtils().getUniqueDeviceId(context));
        map.put("version", "V" + CommonUtils.getVersionName(context));
        // Sent with a null callback, so the local logout below goes ahead whatever the server
        // replies.
        new HttpUtils(context, PersonalAccessor.HMMLoginOut, null, null).enqueueJson(map, 2);


        //清空本地用户数据
        UserUtil.clearAllSharedPreferences(this);
        //清除缓存数据
        CacheUtils.clearUrlCache();

        MobclickAgent.onProfileSignOff();//友盟清除用户信息

        //网易七鱼退出登录
        Unicorn.logout();
        // The outcome of clearing the customer-service user info is only logged; a failure does
        // not stop the logout.
        Unicorn.setUserInfo(null, new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                LogUtils.show("网易七鱼，退出登录成功");
            }

            @Override
            public void onFailed(int code) {
                LogUtils.show("网易七鱼，退出登录失败，状态：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.show("网易七鱼，" + exception);
            }
        });

        //通知结束主界面
        Intent broadcastIntent = new Intent();
        // Sent with the MainActivity.MAIN_FINISH action so any receiver registered for it gets the
        // signal before the login screen opens.
        broadcastIntent.setAction(MainActivity.MAIN_FINISH);
        sendBroadcast(broadcastIntent);
        //跳转登录界面
        Intent intent = new Intent(PersonalSettingActivity.this, PersonalLoginActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing login activity in the
        // task instead of stacking another copy on top of them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish only schedules the close; the cookie and flag resets below still run in this same
        // call.
        finish();

        //清除cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        // Removes all web view cookies so pages opened after the next login don't carry the old
        // session's cookies.
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        //重置弹框状态
        Constants.isShowMemberDialog = false;
        // These four flags, together with the new-user flag below, are reset so the next session
        // starts with them cleared.
        Constants.isShowAdvertDialog=false;
        Constants.isShowPastDueDialog=false;
        Constants.isPastDue=false;
        //退出登录 新人专享弹框
        MApplication.getInstance().HxdRecommendOneEnterOneAdIsShowed = false;
    }


    /*
    * 获取提示时间
    * */
    private void loadDateTips() {
        HashMap<String, Object> map = new HashMap<>();

        // Asks for the value stored under the key UpdateRetailerTime with siteType 1.
        map.put("siteType",1);
        map.put("sName","UpdateRetailerTime");
        new HttpUtils(context, PersonalAccessor.GetValueByKey, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // On any code other than "1", or on a parse error, the tip is left unchanged.
                    if (object.optString("code", "").equals("1")) {
                        JSONObject json = object.getJSONObject("data");
                        TextView txtTips = findViewById(R.id.txtTips);
                        // tValue is used as a number of days; for example, "30" gives a notice
                        // that the information can be changed once within 30 days, while a missing
                        // tValue leaves the number blank.
                        String tip = "（" + json.optString("tValue", "") + "天内可修改1次）";
                        txtTips.setText(tip);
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
