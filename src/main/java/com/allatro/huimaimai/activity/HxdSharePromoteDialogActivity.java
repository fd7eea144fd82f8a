/*
 * Shows a dialog-style poster for inviting promoters and offers three ways to share it. onCreate
 * starts two independent loads: loadData fetches the share texts, the poster and the default
 * commission ratio, and AppUtils.getPromoteShareCode supplies the code image. The share buttons do
 * nothing until both have arrived. A commission-ratio event from the editing screen overwrites the
 * shown ratio, and each share action also records a type-20 count naming its channel.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.EbCommissionRatioData;
import com.allatro.huimaimai.model.SharePromoteData;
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

public class HxdSharePromoteDialogActivity extends BaseActivity implements View.OnClickListener {
    Context context = this;
    String strCodeImg;
    SharePromoteData sharePromoteData;
    /**
     * Empty until loadData or a ratio event fills it, and the edit button does nothing while it is
     * empty.
     */
    String commissionRatio = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hxd_share_promote_dialog);
        MethodUtils.setStatusBarStyle(this, "#939393", true);
        //修改佣金比例后，重新获取该数据，显示在页面上
        setEventListener(new EventListener() {
            @Override
            public void callback(Object object) {
                if (object instanceof EbCommissionRatioData) {
                    commissionRatio = ((EbCommissionRatioData) object).getCommissionRatio();
                    ((TextView) findViewById(R.id.txtPoints)).setText((commissionRatio) + "%");
                }
            }
        });
        loadData();
        // The code arrives through a callback and is kept in strCodeImg, which the share buttons
        // check as one of their two readiness conditions.
        AppUtils.getPromoteShareCode(context, str -> {
            strCodeImg = str;
            ImageUtils.show(context, strCodeImg, (ImageView) findViewById(R.id.imgCode));
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the closing animation, so the dialog disappears at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtClose:
            // Tapping the outer background closes the dialog, just as the close button does.
            case R.id.layoutBg:
                finish();
                break;
            case R.id.txtEdit://设置/修改佣金比例
                if (!TextUtils.isEmpty(commissionRatio)) {
                    startActivity(new Intent(context, HxdSetCommissionRatioDialogActivity.class).putExtra("commissionRatio", commissionRatio));
                }
                break;
            case R.id.layoutBottom01://微信好友：复制分享文字并分享小程序
                if (TextUtils.isEmpty(strCodeImg) || null == sharePromoteData) return;
                MethodUtils.addTextToClipboard(context, sharePromoteData.getCircleOfFriendsShareWord());
                // The circle-of-friends text is copied here as well, then the mini-program card is
                // shared with the path, title and card image from the loaded data.
                AppUtils.shareWxMiniPrograms(context, sharePromoteData.getSharePath(), sharePromoteData.getTitle(),
                        sharePromoteData.getCardShareImage(), false);
                new AppUtils().countAction(context, 20, new CountType20Data("邀请推广员", "", "微信好友", ""));
                break;
            case R.id.layoutBottom02://朋友圈：复制分享文字并分享截屏图
                if (TextUtils.isEmpty(strCodeImg) || null == sharePromoteData) return;
                MethodUtils.addTextToClipboard(context, sharePromoteData.getCircleOfFriendsShareWord());
                // Shares a bitmap of layoutScreenShot exactly as it is currently drawn.
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), true);
                new AppUtils().countAction(context, 20, new CountType20Data("邀请推广员", "", "微信朋友圈", ""));
                break;
            case R.id.layoutBottom03://保存海报
                if (TextUtils.isEmpty(strCodeImg) || null == sharePromoteData) return;
                MethodUtils.requestPermission(context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        "保存图片，需要读写权限",
                        new MethodUtils.RequestPermissionCallBack() {
                            @Override
                            public void getCallBack() {
                                // The poster is saved under a name built from the current time in
                                // yyyyMMddHHmmss form.
                                FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot)),
                                        MethodUtils.getTime("yyyyMMddHHmmss"));
                                new AppUtils().countAction(context, 20, new CountType20Data("邀请推广员", "", "保存海报", ""));
                            }
                        });

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When request code 0 comes back with write access granted, the save button's click is
        // replayed so that the poster is saved without a second tap.
        for (int i = 0; i < permissions.length; i++) {
            if (requestCode == 0 && permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                onClick(findViewById(R.id.layoutBottom03));
            }
        }
    }

    //获取邀请推广员的分享数据
    private void loadData() {
        // Sends the user and area codes so that the server returns the matching invitation data.
        HashMap parameters = new HashMap<>();
        parameters.put("userSN_R", UserUtil.getUserSN_R(context));
        parameters.put("areaCode", UserUtil.getUserAreaCode(context));
        new HttpUtils(context, PersonalAccessor.QueryInventionPromoter, HttpUtils.CANCELABLE_FALSE, new HttpUtils.JsonCallBack() {
            @Override
            public void getJsonCallBack(String rspString) {
                try {
                    JSONObject jObject = new JSONObject(rspString);
                    if (jObject.optString("code", "").equals("1")) {
                        // Success needs code "1". On any failure sharePromoteData stays null,
                        // which keeps every share button inert.
                        sharePromoteData = new Gson().fromJson(jObject.getString("data"), new TypeToken<SharePromoteData>() {
                        }.getType());
                        //海报图
                        ImageUtils.show(context, sharePromoteData.getPosterImageUrl(), (ImageView) findViewById(R.id.imgBg));
                        //默认佣金比例
                        commissionRatio = MethodUtils.formatNumber(sharePromoteData.getCommissionRatio());
                        ((TextView) findViewById(R.id.txtPoints)).setText((commissionRatio) + "%");
                    }
                } catch (Exception e) {
                    LogUtils.show(e.toString());
                }
            }

            @Override
            public void getError() {

            }
        }).enqueueJson(parameters, 2);
    }
}
