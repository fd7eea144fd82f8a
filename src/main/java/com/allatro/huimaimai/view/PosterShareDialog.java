/*
 * Shows a bottom sheet that shares a poster bitmap to a WeChat chat or Moments, or saves it to the
 * device gallery. The caller hands a Bundle to show(), which becomes the fragment's arguments:
 * "target.bitmap" holds the image, and "goods.name" names the saved file. The share buttons build
 * a WeChat SDK image message with a 100x100 thumbnail. The save button goes through
 * PosterShareDialogPermissionsDispatcher, which calls saveStoragePermission once write-storage
 * permission is held and otherwise calls the rationale or denied methods here. Saved files go
 * under DCIM/<app name>/, named by the MD5 of the title, and the media scanner is then told about
 * the new file.
 */
package com.allatro.huimaimai.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.allatro.huimaimai.MApplication;
import com.allatro.huimaimai.R;
import com.allatro.huimaimai.utils.Md5Maker;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import permissions.dispatcher.PermissionRequest;

/**
 * 海报分享弹框
 */
public class PosterShareDialog extends DialogFragment {

    /**
     * Set in onAttach and used for toasts, resources and media scanning; it is null until the
     * fragment is attached.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style has to be set here, before onCreateDialog builds the dialog, or the dialog
        // would not take it.
        super.onCreate(savedInstanceState);

        // 手动设置点击 Dialog 以外区域可隐藏 Dialog
        setCancelable(true);

        // 设置 Dialog 为底部弹出样式
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_poster_share_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.action_share_wx).setOnClickListener(clickListener);
        view.findViewById(R.id.action_share_sns).setOnClickListener(clickListener);
        view.findViewById(R.id.action_share_save).setOnClickListener(clickListener);
        view.findViewById(R.id.image_action_close).setOnClickListener(clickListener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        @NonNull Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background and shape show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The layout is set here because the dialog's window exists by onStart; the sheet spans
        // the full width and sits at the bottom.
        Window window = getDialog().getWindow();
        if (window != null) {
            // 设置 Dialog 宽度占满全屏
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The bundle becomes the arguments that the click handler reads, so it must carry
     * "target.bitmap" for sharing or saving to work.
     */
    public void show(@NonNull FragmentManager manager, @Nullable Bundle bundle) {
        setArguments(bundle);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, PosterShareDialog.this.getClass().getName());
        // The commit goes through even after the host activity has saved its state, at the cost
        // that the dialog may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void shareWx(boolean share_to_sns, Bitmap bitmap) {
        // If no API object is returned, sharing is skipped silently and the sheet stays open.
        IWXAPI wxApi = MApplication.getInstance().getWxApi(false);
        if (wxApi == null)
            return;

        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        //设置缩略图
        Bitmap tmpBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        // bmpToByteArray recycles the scaled copy that it is given, not the full poster.
        msg.thumbData = bmpToByteArray(tmpBmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request a distinct transaction string.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = share_to_sns ? SendMessageToWX.Req.WXSceneTimeline /*分享到朋友圈*/
                : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);

        dismiss();
    }

    /**
     * 将bitmap转成byte[]
     */
    private byte[] bmpToByteArray(final Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 90, baos);
        bmp.recycle();
        byte[] result = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String saveBitmapToDevicePicture(@NonNull Bitmap bitmap, @NonNull String title) {
        // Uses the shared public DCIM folder, so the poster shows in gallery apps rather than in
        // app-private storage.
        File captureDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File captureFileDirectory;

        // Builds DCIM/<app name>/ and creates any missing folders; the result of mkdirs is not
        // checked, so a failure only shows up later as a write error.
        captureFileDirectory = new File(captureDirectory
                , String.format("%s%s%s"
                , File.separator, context.getResources().getString(R.string.app_name)
                , File.separator));
        if (!captureFileDirectory.exists()) {
            captureFileDirectory.mkdirs();
        }

        return saveBitmapToDeviceCache(captureFileDirectory.getAbsolutePath(), bitmap, title);
    }

    /**
     * Returns the absolute path of the written PNG, or null on an IOException. Because the name is
     * the MD5 of the title, saving the same title twice overwrites the earlier file.
     */
    private String saveBitmapToDeviceCache(@NonNull String directory, @NonNull Bitmap bitmap, @NonNull String title) {
        String tmpUrl = null;

        try {
            // The path is assigned inside the expression so the method can return it; if opening
            // or writing fails, the catch block resets it to null.
            File file = new File(tmpUrl = String.format("%s%s%s.png"
                    , directory, File.separator, Md5Maker.md5(title)));
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // The stream is closed even when compress or flush throws.
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmpUrl = null;
        }

        return tmpUrl;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Close is handled before the arguments check, so the sheet can always be dismissed.
            if (id == R.id.image_action_close) {
                dismiss();
                return;
            }

            // Without arguments there is no bitmap; the user sees a toast and the sheet stays
            // open.
            if (getArguments() == null) {
                Toast.makeText(context, "分享时出现了点意外！", Toast.LENGTH_LONG).show();
                return;
            }

            Bitmap bitmap = getArguments().getParcelable("target.bitmap");
            switch (v.getId()) {
                case R.id.action_share_wx:
                    shareWx(false, bitmap);
                    break;
                case R.id.action_share_sns:
                    shareWx(true, bitmap);
                    break;

                case R.id.action_share_save:
                    // Saving goes through the dispatcher so storage permission is checked or
                    // requested before saveStoragePermission runs.
                    PosterShareDialogPermissionsDispatcher.saveStoragePermissionWithPermissionCheck(PosterShareDialog.this, bitmap);
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can resume a save that was waiting for permission.
        PosterShareDialogPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    // 允许访问存储权限
    void saveStoragePermission(Bitmap bitmap) {
        dismiss();
        if (bitmap == null) return;

        // The timestamp title is used only when the fragment has no arguments at all.
        CharSequence title = String.format(Locale.getDefault(), "screenshot-%d.png", System.currentTimeMillis());
        String filePath = saveBitmapToDevicePicture(bitmap, (getArguments() != null ? getArguments().getCharSequence("goods.name") : title).toString());
        if (!TextUtils.isEmpty(filePath)) {
            // On KitKat and later, the file is scanned first and the broadcast carries the URI the
            // scanner returns; older versions broadcast the parent folder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(context, new String[]{filePath}, null, (p, u) -> {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(u);
                    context.sendBroadcast(intent);
                });
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath).getParentFile())));
            }
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_LONG)
                    .show();
        } else {
            Toast.makeText(context, "保存失败了", Toast.LENGTH_LONG)
                    .show();
        }
    }

    // 授权被拒之前
    void showRationaleForExternalStorage(final PermissionRequest request) {
        // Not cancelable, so the user must choose: allowing asks the system for the permission,
        // refusing shows the denied toast.
        new AlertDialog.Builder(context)
                .setPositiveButton("允许", (dialog, button) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, button) -> request.cancel())
                .setCancelable(false)
                .setTitle("权限申请")
                .setMessage("应用程序希望读取您的文件管理器")
                .show();
    }

    // 用户拒绝了权限
    void showExternalStorageDenied() {
        Toast.makeText(context, "您拒绝了，程序将无法为您保存海报图片", Toast.LENGTH_LONG)
                .show();
    }

}
