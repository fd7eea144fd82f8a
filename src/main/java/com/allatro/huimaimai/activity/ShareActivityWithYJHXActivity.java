/*
 * Shows a share poster for the activity passed in the Intent, fetches its code image from the
 * server, and lets the user share or save the poster. onCreate reads the WXShareYjhxActivityData
 * extra and draws its background. It then calls loadActivityCode, whose successful response sets
 * strCodeImg and draws the code. Each share or save button returns early while strCodeImg is
 * empty, so nothing is sent before the code has loaded. Saving asks for storage permissions, and
 * onRequestPermissionsResult replays the save click once write access is granted.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.common.Constants;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.WXShareYjhxActivityData;
import com.allatro.huimaimai.personal.api.PersonalAccessor;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.HttpUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.LogUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.allatro.huimaimai.utils.UserUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ShareActivityWithYJHXActivity extends BaseActivity
        implements View.OnClickListener {

    Context context=this;

    /**
     * Read once in onCreate from the Intent. The buttons and the code request all read their
     * fields from it, so it has to be set before loadActivityCode runs.
     */
    WXShareYjhxActivityData shareYjhxActivityData;

    /**
     * Code image URL from the server. It stays null when the request fails or returns a code other
     * than "1", and that keeps all three buttons inert.
     */
    String strCodeImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_activity_with_yjhx);
        MethodUtils.setStatusBarStyle(this,"#ffffff",true);

        shareYjhxActivityData= (WXShareYjhxActivityData) getIntent().getSerializableExtra("WXShareYjhxActivityData");
        ImageUtils.show(context,shareYjhxActivityData.getPosterBGImage(),(ImageView) findViewById(R.id.imgBg));


        loadActivityCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutBottom01: {
                if (TextUtils.isEmpty(strCodeImg)) {
                    return;
                }
                // The share word is copied to the clipboard first so the user can paste it. The
                // mini-program card then takes its path, title and card image from the same data
                // object.
                MethodUtils.addTextToClipboard(context, shareYjhxActivityData.getCircleOfFriendsShareWord());
                AppUtils.shareWxMiniPrograms(context, shareYjhxActivityData.getSharePath(), shareYjhxActivityData.getTitle(),
                        shareYjhxActivityData.getCardShareImage(), false);

                // Each button records an event of type 20 after starting its action; only the
                // third label, the channel, differs between buttons.
                new AppUtils().countAction(context, 20, new CountType20Data("国补榜单分享", "", "微信好友", ""));

            }
            break;
            case R.id.layoutBottom02:{
                if(TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                MethodUtils.addTextToClipboard(context, shareYjhxActivityData.getCircleOfFriendsShareWord());
                // Sends the rendered layoutScreenShot view rather than a downloaded file, so the
                // background and the code image drawn into it are what get shared.
                AppUtils.shareWxImage(context,findViewById(R.id.layoutScreenShot),true);
                new AppUtils().countAction(context, 20, new CountType20Data("国补榜单分享", "", "微信朋友圈", ""));
            }

            break;
            case R.id.layoutBottom03:{
                if(TextUtils.isEmpty(strCodeImg)){
                    return;
                }
                // The callback renders layoutScreenShot to a bitmap and saves it under the current
                // time formatted as yyyyMMddHHmmss, so two saves within the same second get the
                // same name.
                MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot))
                                , MethodUtils.getTime("yyyyMMddHHmmss"));

                        new AppUtils().countAction(context, 20, new CountType20Data("国补榜单分享", "", "保存海报", ""));
                    }
                });
            }
            break;
            default:break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled. A granted WRITE_EXTERNAL_STORAGE replays the save
        // button's click, so the user need not tap again.
        for (int i = 0; i < permissions.length; i++) {
            // Example: with permissions {READ, WRITE} both granted, only index 1 matches, so the
            // click is replayed once; a denied WRITE replays nothing even if READ was granted.
            if (requestCode == 0 && permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                   onClick(findViewById(R.id.layoutBottom03));
                }
            }
        }
    }

    private void loadActivityCode() {
         HashMap<String,String> map = new HashMap<>();
         map.put("path",shareYjhxActivityData.getCodePath());
         map.put("clubSN",UserUtil.getUserSN_R(context));
         map.put("queryStr","/subsidyList?isHXD=1");
         map.put("environmentVersion", Constants.isReleaseUrl()?"release":"trial");

        new HttpUtils(context, PersonalAccessor.GetZOLHMMDistributionActivityShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success requires the code field to be the string "1"; a missing code reads
                    // as "" and is ignored, and parse errors are only logged.
                    if (jsonObject.optString("code", "").equals("1")) {
                        strCodeImg=jsonObject.optString("data", "");
                        ImageUtils.show(context, strCodeImg,
                                (ImageView)findViewById(R.id.imgCode));
                    }
                } catch (Exception c) {
                    LogUtils.show(c.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(map, 2);
    }

}
