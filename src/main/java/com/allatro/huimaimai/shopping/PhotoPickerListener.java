/*
 * Handles the picture dialog's choice for GoodsDetailWebActivity by starting the gallery or the
 * camera for a result. It stores the started intent in the activity's cameraIntent and, for the
 * camera, the path of the file to be written in photoPath, so the result handling can find the
 * picture.
 */
package com.allatro.huimaimai.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * GoodsDetailWebActivity's picture dialog: 0 album (request 0), 1 camera (request 1, into
 * photoPath), 2 cancel
 * (answers the page with no file).
 */
class PhotoPickerListener implements DialogInterface.OnClickListener {
    private final GoodsDetailWebActivity activity;

    PhotoPickerListener(GoodsDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                activity.cameraIntent = intent;
                activity.startActivityForResult(intent, 0);
                break;
            }
            case 1: {
                // The photo goes to a fresh file in the photo folder of the external cache, named
                // from the current time in milliseconds. mkdirs creates the folder on first use
                // and does nothing after.
                File dir = new File(activity.getExternalCacheDir(), "photo");
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                activity.photoPath = file.getAbsolutePath();
                Uri uri;
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app needs this write grant to save into the content URI.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                activity.cameraIntent = intent;
                activity.startActivityForResult(intent, 1);
                break;
            }
            default:
                dialog.cancel();
                break;
        }
    }
}
