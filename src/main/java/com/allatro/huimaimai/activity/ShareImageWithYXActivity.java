/*
 * Shows an invite-friends poster with the user's invitation code and a mini-program code, then
 * lets the user share or save it. The poster data comes from the "data" intent extra. The code
 * image is fetched once from onCreate. The share and save buttons capture whatever
 * layoutScreenShot shows at the moment of the click.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CallNewInfoData;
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
import java.util.Map;

import org.json.JSONObject;

//分享邀请好友活动海报
public class ShareImageWithYXActivity extends BaseActivity implements View.OnClickListener {

    Context context = ShareImageWithYXActivity.this;
    /**
     * Read from the "data" intent extra in onCreate; it must be present, since its fields are used
     * straight away and on every share.
     */
    CallNewInfoData data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_with_yx);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        // The activity id and background image below both come from this extra.
        data = (CallNewInfoData) getIntent().getSerializableExtra("data");
        ImageUtils.show(context, data.getPosterBackgroundImgUrl(), (ImageView) findViewById(R.id.imgBg));
        ((TextView) findViewById(R.id.txtCode))
                .setText("邀请码：" + UserUtil.getUserInvitaCode(context));
        // Runs after data is set, because the request needs data.getId().
        loadActivityCode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutBottom01:
                // The sharing text goes to the clipboard before the capture is shared; the two
                // buttons differ only in the boolean passed to shareWxImage.
                MethodUtils.addTextToClipboard(context, data.getSharingText());
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), false);
                break;
            case R.id.layoutBottom02:
                MethodUtils.addTextToClipboard(context, data.getSharingText());
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), true);
                break;
            case R.id.layoutBottom03:
                String[] strings =
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // The save happens only inside the callback; onRequestPermissionsResult replays
                // this click after the write permission is granted.
                MethodUtils.requestPermission(context, strings, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        // The file is named by a 14-digit yyyyMMddHHmmss timestamp of the save.
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot)), MethodUtils.getTime("yyyyMMddHHmmss"));
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0, a granted WRITE_EXTERNAL_STORAGE triggers the save button's click
        // again, so the save goes ahead without a second tap.
        for (int i = 0; i < permissions.length; i++) {
            switch (requestCode) {
                case 0:
                    if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        //权限成功
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            onClick(findViewById(R.id.layoutBottom03));
                        }
                    }
                    break;
            }
        }
    }

    //加载活动小程序码
    private void loadActivityCode() {
        // The request is built from the activity id, the user number and the invitation code. On
        // code "1" the returned URL is shown as the code image; a parse error is only logged.
        Map<String, String> map = new HashMap<>();
        map.put("path", "/pages/invitedRegister/invitedRegisterMain");
        map.put("activityId", String.valueOf(data.getId()));
        map.put("userSN", UserUtil.getUserSN_R(context));
        map.put("invitaCode", UserUtil.getUserInvitaCode(context));
        new HttpUtils(context, PersonalAccessor.GetInviteFriendsActivityShareCode, "正在加载", new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.optString("code", "").equals("1")) {
                        ImageUtils.show(context, jsonObject.optString("data", ""), (ImageView) findViewById(R.id.imgCode));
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
