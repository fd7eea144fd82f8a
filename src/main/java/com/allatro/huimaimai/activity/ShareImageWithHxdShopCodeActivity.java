/*
 * Builds a shop-code poster from locally stored shop details. The logo is shown as a circle, the
 * name in txtPic01, and the shop code image arrives through an AppUtils callback. That callback
 * stores the image string in strCodeImg, and every share and save button is disabled while the
 * string is empty. Each completed share or save also sends a counting event of type 20, labelled
 * with the action taken.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

/**
 * 店铺码分享海报图
 */
public class ShareImageWithHxdShopCodeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Alias of the activity, for use inside the lambda and the anonymous callback.
     */
    Context context = this;
    /**
     * Set only by the getShopCode callback; while it is null or empty, the share and save buttons
     * return early.
     */
    String strCodeImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_with_hxd_shop_code);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);

        ImageUtils.showCircle(context, AppUtils.getHxdShopLogo(context), (ImageView) findViewById(R.id.img));
        ((TextView) findViewById(R.id.txtPic01)).setText(AppUtils.getHxdShopName(context));

        // The lambda parameter has the same name as the field, so this.strCodeImg is needed to
        // store it; without this., the field would stay null.
        AppUtils.getShopCode(context, strCodeImg -> {
            this.strCodeImg = strCodeImg;
            ImageUtils.show(context, strCodeImg, (ImageView) findViewById(R.id.imgCode));
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.layoutBottom01: { //个人微信好友
                // Blocks sharing until the code image string has arrived, so the poster is not
                // shared without its code.
                if (TextUtils.isEmpty(strCodeImg)) return;
                //分享图
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), false);

                //统计20
                new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "店铺码", "微信好友", ""));
            }
            break;

            case R.id.layoutBottom02: { //微信朋友圈
                // Same gate as the personal-friend button; only the boolean passed to shareWxImage
                // and the count label differ.
                if (TextUtils.isEmpty(strCodeImg)) return;
                //分享图
                AppUtils.shareWxImage(context, findViewById(R.id.layoutScreenShot), true);

                //统计20
                new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "店铺码", "微信朋友圈", ""));
            }
            break;

            case R.id.layoutBottom03: { //保存海报
                // Counting for saving happens inside the permission callback, so no event is sent
                // while permission is still pending or has been denied.
                if (TextUtils.isEmpty(strCodeImg)) return;
                // The view is rendered to a bitmap at callback time and saved under a
                // yyyyMMddHHmmss name, with the label "保存海报" in the count.
                MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot)), MethodUtils.getTime("yyyyMMddHHmmss"));

                        //统计20
                        new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "店铺码", "保存海报", ""));
                    }
                });
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // For request code 0, a granted WRITE_EXTERNAL_STORAGE replays the save click, which
        // checks strCodeImg again before saving.
        for (int i = 0; i < permissions.length; i++) {
            if (requestCode == 0) {
                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        onClick(findViewById(R.id.layoutBottom03));
                    }
                }
            }
        }
    }


}
