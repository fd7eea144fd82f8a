/*
 * Builds a share poster for one live room, taken from the serialized "data" extra. If the room has
 * a share word, it is copied to the clipboard and a tip is shown. The poster background is loaded,
 * and a share code image is requested from the server. Saving the poster and sharing it to WeChat
 * both stay blocked until the code's address is stored in strCodeImg. Each action records a count
 * action of type 20 with the room id, then renders the layoutScreenShot view.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.HxdLiveData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.util.HashMap;

import org.json.JSONObject;

public class HxdLiveShareActivity extends BaseFragmentActivity implements View.OnClickListener {
    Context context = this;
    HxdLiveData data;
    /**
     * Null until loadActivityCode succeeds, and empty if the response has no data. All three share
     * actions return early while it is empty.
     */
    String strCodeImg;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_live_share);
        UltimateBarX.statusBarOnly(this).fitWindow(false).light(true).apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        // The extra must be present, because data is dereferenced on the very next line.
        data = (HxdLiveData) getIntent().getSerializableExtra("data");

        // The tip is shown only when there is a share word, which is also the only case where the
        // clipboard is written.
        if(TextUtils.isEmpty(data.getShareWord())){
            findViewById(R.id.txtDialogTips).setVisibility(View.GONE);
        }else{
            findViewById(R.id.txtDialogTips).setVisibility(View.VISIBLE);
            MethodUtils.addTextToClipboard(context, data.getShareWord());
        }


        ImageUtils.show(context, data.getPosterBackgroundImg(), (ImageView) findViewById(R.id.imgBg));

        loadActivityCode();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layoutSave:{
                if(TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                // Saving needs storage read and write permission, so the count action and the save
                // both run inside the permission callback. The file is named from the current time
                // in yyyyMMddHHmmss form.
                MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        AppUtils appUtils = new AppUtils();
                        appUtils.countAction(context, 20, new CountType20Data("直播分享", "直播列表页", "保存海报", String.valueOf(data.getRoomId())));

                        // The layoutScreenShot view is rendered to a bitmap, so the saved picture
                        // is what is on screen, including the background and the code image.
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot)), MethodUtils.getTime("yyyyMMddHHmmss"));
                    }
                });
                break;
            }

            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutWX:
                if(TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                AppUtils appUtils = new AppUtils();
                appUtils.countAction(context, 20, new CountType20Data("直播分享", "直播列表页", "微信好友", String.valueOf(data.getRoomId())));

                // The friends entry passes false and the moments entry below passes true;
                // otherwise the two branches are identical.
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), false);
                break;
            case R.id.layoutWXPYQ:
                if(TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                AppUtils appUtils2 = new AppUtils();
                appUtils2.countAction(context, 20, new CountType20Data("直播分享", "直播列表页", "微信朋友圈", String.valueOf(data.getRoomId())));
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), true);

                break;
        }
    }

    /**
     * Requests the share code image for this room. On code "1" the returned data is both stored in
     * strCodeImg and loaded into imgCode. Other codes and parse errors leave the share actions
     * blocked, with only a log entry for errors.
     */
    private void loadActivityCode(){
        HashMap<String, Object> params = new HashMap<>();
        // The path embeds the room id and the user's serial as query values. env_version follows
        // Constants.isReleaseUrl, and the width is fixed at 280.
        params.put("path", "plugin-private://wx2b03c6e691cd7370/pages/live-player-plugin?room_id=" +data.getRoomId() + "&custom_params=" + UserUtil.getUserSN_R(context));
        params.put("env_version", Constants.isReleaseUrl() ? "release" : "trial");
        params.put("width", 280);
        // Unlike the other requests in these screens, this one passes a loading text to HttpUtils
        // instead of null.
        HttpUtils httpUtils = new HttpUtils(context, PersonalAccessor.GetGetSharedCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try{
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.optString("code", "").equals("1")){
                        // strCodeImg is set from the same data value that is loaded into imgCode,
                        // so the share actions unlock exactly when a code address has arrived.
                        strCodeImg = jsonObject.optString("data", "");
                        ImageUtils.show(context, jsonObject.optString("data", ""), (ImageView) findViewById(R.id.imgCode));
                    }
                }catch (Exception e){
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        });
        httpUtils.enqueueJson(params, 2);
    }

}
