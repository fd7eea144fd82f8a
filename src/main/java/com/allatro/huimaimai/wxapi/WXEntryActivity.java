/*
 * Handles WeChat OpenSDK callbacks: onCreate and onNewIntent hand the incoming intent to the SDK,
 * which calls back onReq or onResp. onResp parses a mini-program launch reply's extMsg into
 * WxAuthData, posts it on the event bus and closes the screen. A separate chain runs
 * getAccessToken, then getUserInfo, then BindingOpenid: it trades an OAuth code for a token,
 * fetches the profile and calls the bind endpoint. The steps share mProgressDialog, which
 * getAccessToken creates before the later steps dismiss it.
 */
package com.allatro.huimaimai.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.model.WxAuthData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.SharedPreferencesUtils;
import com.allatro.huimaimai.utilcode.UiUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;
    Context context;
    /**
     * Only createProgressDialog sets it, so it stays null until getAccessToken runs; the request
     * callbacks dismiss it.
     */
    ProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //当前类的this:接收反馈
        api = WXAPIFactory.createWXAPI(this, MApplication.WX_APP_ID, false);
        // handleIntent reads the SDK data carried by the launch intent and routes it to this
        // handler's onReq or onResp.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent fires when this running instance receives another intent; setIntent keeps
        // getIntent in step with it, and the new intent must be handled again or its reply is
        // lost.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.show(baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.show("微信回调 resp：" + resp);
        // The cast below relies on COMMAND_LAUNCH_WX_MINIPROGRAM replies always being
        // WXLaunchMiniProgram.Resp. Any other type goes straight to finish.
        if(resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){//小程序拉起返回
            String extMsg = ((WXLaunchMiniProgram.Resp) resp).extMsg;
            LogUtils.show("授权信息：" + extMsg);
            // An empty extMsg or the literal "0" skips parsing, so nothing is posted; any other
            // text is parsed as WxAuthData JSON, and a parse failure is only logged.
            if(!TextUtils.isEmpty(extMsg)&&!extMsg.equals("0")){
                try {
                    WxAuthData wxAuthData = new Gson().fromJson(extMsg, new TypeToken<WxAuthData>() {
                    }.getType());
                    EventBusUtils.post(wxAuthData);
                } catch (Exception e) {
                    LogUtils.show(e);
                }
            }
        }
        finish();
    }

    /**
     * First step: shows the blocking dialog, then requests a token for the given code and app id
     * asynchronously on a new OkHttpClient.
     */
    private void getAccessToken(String code) {
        createProgressDialog();
        StringBuffer urlString = new StringBuffer();
        urlString.append("https://api.weixin.qq.com/sns/oauth2/access_token")
                .append("?appid=")
                .append(MApplication.WX_APP_ID)
                .append("&secret=")
                .append("YOUR_WX_APP_SECRET")
                .append("&code=")
                .append(code)
                .append("&grant_type=authorization_code");
        LogUtils.show("https://api.weixin.qq.com/sns/oauth2/access_token");
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlString.toString())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.show("onFailure: ");
                // On network failure the chain stops here, with only the dialog closed.
                mProgressDialog.dismiss();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                LogUtils.show("onResponse: ");
                String openid = null;
                String access_token = null;
                JSONObject jsonObject = null;
                try {
                    // getString throws JSONException when a key is absent, so a body lacking
                    // access_token or openid lands in the catch, closes the dialog and stops
                    // before getUserInfo.
                    jsonObject = new JSONObject(json);
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    mProgressDialog.dismiss();
                    return;
                }
                getUserInfo(access_token, openid);
            }
        });
    }

    /**
     * Second step: fetches the profile for the token and openid from the first step; the dialog
     * created there is dismissed on both outcomes.
     */
    private void getUserInfo(String access_token, String openid) {
        String urlString = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(urlString)
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.show("onFailure: ");
                mProgressDialog.dismiss();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Dismissed before parsing, so a Gson failure below still leaves no dialog
                // showing.
                mProgressDialog.dismiss();
                String json = response.body().string();
                LogUtils.show("微信回调: " + json);
                WxAuthData wxAuthData = new Gson().fromJson(json, new TypeToken<WxAuthData>() {}.getType());
                BindingOpenid(wxAuthData);
            }
        });
    }

    private void createProgressDialog() {
        // Not cancelable by back or outside taps, so while the requests run only the callbacks can
        // close it.
        mProgressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("正在加载中，请稍等！");
        mProgressDialog.show();
    }

    /**
     * Sends the bind request through HttpUtils with a three-key map; the JSON callback then
     * decides the outcome and finishes the activity.
     */
    private void BindingOpenid(WxAuthData wxAuthData) {
        HashMap map = new HashMap<>();
        map.put("openid", "");
        map.put("wxname", "");
        map.put("wxusericon", "");
        new HttpUtils(context, PersonalAccessor.BindingHuiXiaoDianOpenid, null, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.optString("code", "");
                    // Success is a "code" of "1": the returned "data" string, when non-empty, is
                    // stored as "openid" in shared preferences and the wxAuthData passed in is
                    // posted; any other code shows "showMsg" or the default text.
                    if (code.equals("1")) {
                        String openid = jsonObject.optString("data", "");
                        if(!TextUtils.isEmpty(openid)){
                            SharedPreferencesUtils.putString(context, "openid", openid);
                        }
                        UiUtils.toast(context, "微信授权成功");
                        EventBusUtils.post(wxAuthData);
                    } else {
                        String msg = jsonObject.optString("showMsg", "遇到未知错误");
                        UiUtils.toast(context, msg);
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
                // Runs after both outcomes and after a JSON exception, so any reply delivered to
                // this callback closes the screen.
                finish();
            }
            @Override
            public void getError() { }
        }).enqueueJson(map, 2);
    }
 }
