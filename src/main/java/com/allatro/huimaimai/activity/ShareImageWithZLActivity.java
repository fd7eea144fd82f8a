/*
 * Shows an assist-campaign product poster, built entirely from the "data" intent extra with no
 * network calls, and offers sharing or saving of the capture. The save goes through the same
 * permission flow as the other poster screens: the permission result replays the save click.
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
import com.allatro.huimaimai.model.ShareImageWithZLData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.ImageUtils;
import com.allatro.huimaimai.utilcode.MethodUtils;

//分享助力活动商品海报
public class ShareImageWithZLActivity extends BaseActivity implements View.OnClickListener {

    Context context = ShareImageWithZLActivity.this;
    /**
     * Supplied by the caller through the "data" extra; it holds every image URL and text that the
     * poster and the share buttons use.
     */
    ShareImageWithZLData data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image_with_zl);
        MethodUtils.setStatusBarStyle(this, "#ffffff", true);
        data = (ShareImageWithZLData) getIntent().getSerializableExtra("data");
        ImageUtils.show(context, data.getPosterBackgroundImgUrl(), (ImageView) findViewById(R.id.imgBg));
        // The product image is drawn with rounded corners, using a radius argument of 8.
        ImageUtils.showRound(context, this.data.getProImage(), (ImageView) findViewById(R.id.imgGoods), 8);
        // The share-code image arrives ready-made in the extra, so unlike the invite poster
        // nothing is requested here.
        ImageUtils.show(context, this.data.getHelpActivityShareCode(), (ImageView) findViewById(R.id.imgCode));
        ((TextView) findViewById(R.id.txtName)).setText(this.data.getProName());
        ((TextView) findViewById(R.id.txtGG)).setText("规格:" + this.data.getSpecStr());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.layoutBottom01:
                // Both share buttons copy the sharing text first and then share the same capture,
                // passing false or true to shareWxImage.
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
                // Saving waits for the permission callback; a later grant re-enters through
                // onRequestPermissionsResult.
                MethodUtils.requestPermission(context, strings, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        FileUtils.saveBitmapToDevicePicture(context, ImageUtils.getBitmap(findViewById(R.id.layoutScreenShot)), MethodUtils.getTime("yyyyMMddHHmmss"));
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 0 with WRITE_EXTERNAL_STORAGE granted, the save click is replayed.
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
}
