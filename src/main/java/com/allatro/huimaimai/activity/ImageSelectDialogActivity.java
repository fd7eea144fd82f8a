/*
 * Shows a bottom sheet offering an album pick or a camera shot, and turns the one chosen image
 * into an uploaded URL. Both paths end in upload. Upload writes the returned URL into the
 * ImageSelectData passed in by the starting intent, posts that object on the event bus and closes
 * the screen. The gallery path returns through a callback, while the camera path returns through
 * onActivityResult under REQUEST_CODE_NEW_CAPTURE.
 */
package com.allatro.huimaimai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.model.ImageSelectData;
import com.allatro.huimaimai.utilcode.AppUtils;
import com.allatro.huimaimai.utilcode.BaseActivity;
import com.allatro.huimaimai.utilcode.EventBusUtils;
import com.allatro.huimaimai.utilcode.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectDialogActivity extends BaseActivity implements View.OnClickListener{
    private static final int REQUEST_CODE_GALLERY = 2;
    /**
     * Holds this activity so that the anonymous callbacks and the Activity cast in onClick can
     * reach it.
     */
    Context context=this;
    ImageSelectData imageSelectData;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_select_dialog);
        // Read here so that upload can fill in the URL later; the caller supplies it under the
        // "imageSelectData" extra.
        imageSelectData = (ImageSelectData) getIntent().getSerializableExtra("imageSelectData");
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the sheet with no transition, including the close
        // after an upload.
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the backdrop or cancel closes the sheet without posting anything.
            case R.id.layoutBottomDialog:
            case R.id.txtBottomCancel:
                finish();
                break;
            case R.id.txtSelectAlbum:
                // The gallery configuration is set up on demand when no core config exists yet,
                // before the gallery opens.
                if (GalleryFinal.getCoreConfig() ==null){
                    MApplication.getInstance().initPicSelect();
                }
                // A multi-select limit of 1 lets the user choose a single photo, and only the
                // first path in the result list is uploaded.
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, new FunctionConfig.Builder().setMutiSelectMaxSize(1).build(), new GalleryFinal.OnHanlderResultCallback(){
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        if (resultList !=null && resultList.size()>0){
                            LogUtils.show("相册图片："+resultList.get(0).getPhotoPath());
                            upload(resultList.get(0).getPhotoPath());
                        }
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {

                    }
                });
                break;
            case R.id.txtTakePhone:
                //拍照功能
                ImageSelector.builder()
                        .onlyTakePhoto(true)
                        .start((Activity) context, REQUEST_CODE_NEW_CAPTURE);
                break;
        }
    }

    public static final int REQUEST_CODE_NEW_CAPTURE = 110;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture request code is handled; the photo path is the first entry of the
        // "select_result" string list.
        if (requestCode == REQUEST_CODE_NEW_CAPTURE && data !=null){
            ArrayList<String> imgs = data.getStringArrayListExtra("select_result");
            LogUtils.show("拍照图片："+imgs.get(0));
            upload(imgs.get(0));
        }
    }

    /**
     * uploadImg hands the remote URL to the callback, and the screen stays open until that
     * callback runs.
     */
    void upload(String str){
        AppUtils.uploadImg(context, str, new AppUtils.UploadImgCallBack() {
            @Override
            public void callback(String url) {
                imageSelectData.setStrUrl(url);
                EventBusUtils.post(imageSelectData);
                finish();
            }
        });
    }
}
