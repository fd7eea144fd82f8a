/*
 * A bottom-anchored, full-width dialog that offers three buttons: take a photo, pick one image
 * from the album, or cancel. The camera button first checks that camera 0 can be opened, then
 * launches ImageSelector in photo-only mode against the host Activity; otherwise it shows a toast.
 * The album button makes sure GalleryFinal has a core config, then opens its gallery limited to
 * one image and hands results to the callback set through setOnHanlderResultCallback. Every button
 * closes the dialog after acting.
 */
package com.allatro.huimaimai.idcamrea.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;

public class ImageSelectDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "ImageSelectDialog";
    public String  topTips;
    public String  bottomTips;
    public  String callback;
    public String isAbove;
    //是否遮罩可点击
    public boolean isMaskViewDisEnable = false;

    private Context mContext;
    private View mView;
    private Button mDialogImageSelectCameraBtn;
    private Button mDialogImageSelectAlbumBtn;
    private Button mDialogImageSelectCancelBtn;

    private static final int REQUEST_CODE_CAMERA=1;
    private static final int REQUEST_CODE_GALLERY=2;
    private FunctionConfig functionConfig;
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
    private TakeIDPhotoCallBack takeIDPhotoCallBack;

    public interface TakeIDPhotoCallBack {
        void takeIDPhotoCallBack(String path);
    }
    /**
     * The context must be an Activity, because the camera branch of onClick casts mContext to
     * Activity to start ImageSelector.
     */
    public ImageSelectDialog(Context context) {
        super(context, R.style.dialog_style);

        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(false)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(false)
                .setCropSquare(true)
                .setEnablePreview(false)
                .setForceCrop(true)
                .build();

        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the layout_* attributes of the XML root, so the
        // dialog's size comes from the window attributes set below.
        mView = inflater.inflate(R.layout.dialog_image_select, null);
        setContentView(mView);

        // findViewById on a Dialog only finds these buttons after setContentView, so this order
        // must stay.
        mDialogImageSelectCameraBtn = findViewById(R.id.dialog_image_select_camera_btn);
        mDialogImageSelectAlbumBtn = findViewById(R.id.dialog_image_select_album_btn);
        mDialogImageSelectCancelBtn = findViewById(R.id.dialog_image_select_cancel_btn);
        mDialogImageSelectCameraBtn.setOnClickListener(this);
        mDialogImageSelectAlbumBtn.setOnClickListener(this);
        mDialogImageSelectCancelBtn.setOnClickListener(this);


        // 获得当前窗体
        final Window window = this.getWindow();
        // 设置窗体位置
        window.setGravity(Gravity.BOTTOM);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sets the window to the full display width in pixels, for example 1080 on a
        // 1080-pixel-wide screen; with bottom gravity the dialog sits like a bottom sheet.
        wl.width = (int) (d.getWidth() * 1);

        window.setAttributes(wl);

        // A tap outside the dialog dismisses it.
        this.setCanceledOnTouchOutside(true);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_image_select_camera_btn:
                // The camera is opened and released here first, so a blocked or busy camera gives
                // a toast instead of a failing launch.
                if(isCameraCanUse()){
                    ImageSelector.builder()
                            .onlyTakePhoto(true)
                            .start((Activity) mContext, 110);
                } else {
                    Toast.makeText(mContext, "相机权限已被禁止，请在权限管理中开启。", Toast.LENGTH_LONG).show();
                }
                // Runs in both branches, so the dialog closes whether or not the camera was
                // available.
                dismiss();
                break;
            case R.id.dialog_image_select_album_btn:


                // GalleryFinal needs a core config before any gallery call; a null config means
                // the application has not set it up yet, so it is set up here on demand.
                if (GalleryFinal.getCoreConfig()==null){
                    MApplication.getInstance().initPicSelect();
                }
                // A max size of 1 makes the multi-select gallery return at most one image.
                FunctionConfig functionConfig1 = new FunctionConfig.Builder()
                        .setMutiSelectMaxSize(1)
                        .build();
                // Passes the callback that is stored when the button is clicked, so
                // setOnHanlderResultCallback has to be called before then for the caller to get
                // the result.
                GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, functionConfig1, mOnHanlderResultCallback);

                dismiss();
                break;
            case R.id.dialog_image_select_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }

    }

    public void setTakeIDPhotoCallBack(TakeIDPhotoCallBack takeIDPhotoCallBack){
        this.takeIDPhotoCallBack=takeIDPhotoCallBack;
    }
    @Override
    public void show() {

        // initView runs on every show, before the window appears.
        initView();
        super.show();

    }

    private void initView() {


    }

    public void setOnHanlderResultCallback(GalleryFinal.OnHanlderResultCallback onHanlderResultCallback){
        this.mOnHanlderResultCallback = onHanlderResultCallback;
    }

    /**
     * 判断相机是否可以打开使用.
     *
     * @return 相机可用返回 true
     */
    public static boolean isCameraCanUse() {
        // canUse stays true only if both open and setDisplayOrientation succeed; any exception,
        // such as a denied permission or a camera held by another app, returns false.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open(0);
            mCamera.setDisplayOrientation(90);
        } catch (Exception e) {
            canUse = false;
        }
        // The camera is released only when it was opened, which frees it for the ImageSelector
        // capture that follows.
        if (canUse) {
            mCamera.release();
            mCamera = null;
        }
        return canUse;
    }
}
