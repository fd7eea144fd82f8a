/*
 * Shows a bitmap handed over through the ImageHolder singleton and lets the user share it or save
 * it to the device. onCreate takes the image from the holder, along with an optional
 * ShareImageData extra. That extra decides whether the first button sends the image or a
 * mini-program card, and which analytics labels each action records. onDestroy clears and destroys
 * the holder, so the image must be stored there before each launch of this screen. All three
 * buttons do nothing when the holder gave no image.
 */
package com.allatro.huimaimai.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.CountType20Data;
import com.allatro.huimaimai.model.ShareImageData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseFragmentActivity;
import com.allatro.huimaimai.utilcode.FileUtils;
import com.allatro.huimaimai.utilcode.ImageHolder;
import com.allatro.huimaimai.utilcode.MethodUtils;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class ShareImageActivity extends BaseFragmentActivity implements View.OnClickListener {

    Context context=this;

    /**
     * Kept in a field because onDestroy empties the holder; every button reads this reference, not
     * the holder.
     */
    Bitmap bitmap;

    ShareImageData shareImageData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);

        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .light(true)
                .apply();
        UltimateBarX.addStatusBarTopPadding(findViewById(R.id.layoutTop));

        shareImageData= (ShareImageData) getIntent().getSerializableExtra("shareImageData");
        if(shareImageData==null){
            // A missing extra is replaced by a default object, so the getters called by the
            // buttons never run on null.
            shareImageData=new ShareImageData(0,"");
        }
        bitmap= ImageHolder.getInstance().getImage();
        Glide.with(context).load(bitmap).into((ImageView)findViewById(R.id.img));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageHolder.getInstance().clearImage();
        ImageHolder.destroyInstance();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtClose:
                finish();
                break;
            case R.id.layoutBottom01: {
                if(bitmap==null){
                    return;
                }
                // An empty path sends the raw bitmap with flag false. Otherwise a mini-program
                // card is built from the data's path, title, image URL and isHMM flag.
                if(TextUtils.isEmpty(shareImageData.getPath())){
                    AppUtils.shareWxImage(context,bitmap,false);
                }else{
                    AppUtils.shareWxMiniPrograms(context,shareImageData.getPath(),shareImageData.getTitle(),
                            shareImageData.getImgUrl(),shareImageData.isHMM());
                }
                // Event type 20 is recorded by type: 1 and 2 pass getStrContent() with different
                // second labels, 3 passes empty content, and any other type records nothing.
                switch (shareImageData.getType()) {
                    case 1: {
                        new AppUtils().countAction(context, 20, new CountType20Data("商品分享", "单品海报", "微信好友", shareImageData.getStrContent()));
                    }
                    break;
                    case 2: {
                        new AppUtils().countAction(context, 20, new CountType20Data("商品分享", "专题页海报", "微信好友", shareImageData.getStrContent()));
                    }
                    break;
                    case 3: {
                        new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "店铺海报", "微信好友", ""));
                    }
                    break;
                }
            }
            break;
            case R.id.layoutBottom02:{
                if(bitmap==null){
                    return;
                }
                // Unlike the first button, this one ignores the path and always sends the bitmap,
                // with flag true.
                AppUtils.shareWxImage(context,bitmap,true);
                switch (shareImageData.getType()) {
                    case 1: {
                        new AppUtils().countAction(context, 20, new CountType20Data("商品分享", "单品海报", "微信朋友圈", shareImageData.getStrContent()));
                    }
                    break;
                    case 2: {
                        new AppUtils().countAction(context, 20, new CountType20Data("商品分享", "专题页海报", "微信朋友圈", shareImageData.getStrContent()));
                    }
                    break;
                    case 3: {
                        new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "店铺海报", "微信朋友圈", ""));
                    }
                    break;
                }
            }
            break;
            case R.id.layoutBottom03:{
                if(bitmap==null){
                    return;
                }
                MethodUtils.requestPermission(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, "保存图片，需要读写权限", new MethodUtils.RequestPermissionCallBack() {
                    @Override
                    public void getCallBack() {
                        // Saves the holder's bitmap itself, not a rendered view, named by the
                        // current time in yyyyMMddHHmmss form. The same type switch as the share
                        // buttons then records the save.
                        FileUtils.saveBitmapToDevicePicture(context, bitmap, MethodUtils.getTime("yyyyMMddHHmmss"));
                        switch (shareImageData.getType()) {
                            case 1: {
                                new AppUtils().countAction(context, 20, new CountType20Data("商品分享", "单品海报", "保存海报", shareImageData.getStrContent()));
                            }
                            break;
                            case 2: {
                                new AppUtils().countAction(context, 20, new CountType20Data("商品分享", "专题页海报", "保存海报", shareImageData.getStrContent()));
                            }
                            break;
                            case 3: {
                                new AppUtils().countAction(context, 20, new CountType20Data("店铺分享", "店铺海报", "保存海报", ""));
                            }
                            break;
                        }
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
        // Replays the save click only for request code 0 with WRITE_EXTERNAL_STORAGE granted. With
        // results for {READ, WRITE}, a granted READ and a denied WRITE saves nothing.
        for (int i = 0; i < permissions.length; i++) {
            if (requestCode == 0 && permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onClick(findViewById(R.id.layoutBottom03));
                }
            }
        }
    }
}
