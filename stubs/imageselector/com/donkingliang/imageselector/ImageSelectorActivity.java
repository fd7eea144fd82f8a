// Stand-in for ImageSelector (not served): only the members this app calls.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Has no screen of its own: asks the camera app for a photo (or, when not camera-only, the
 * system picker for an image), copies it into the app's cache and returns its path in
 * SELECT_RESULT. Cancelled or failed: RESULT_CANCELED without data.
 */
public class ImageSelectorActivity extends Activity {

    private static final int REQUEST_CAMERA = 0x11;
    private static final int REQUEST_ALBUM = 0x12;
    private static final String KEY_PHOTO_URI = "photo_uri";

    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable(KEY_PHOTO_URI);
            return;
        }
        boolean onlyTakePhoto = getIntent().getBooleanExtra(ImageSelector.KEY_ONLY_TAKE_PHOTO, false);
        Intent intent;
        int requestCode;
        if (onlyTakePhoto) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            try {
                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                photoUri = null;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
            requestCode = REQUEST_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            requestCode = REQUEST_ALBUM;
        }
        if (intent.resolveActivity(getPackageManager()) == null) {
            cancel();
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PHOTO_URI, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        Uri source = requestCode == REQUEST_CAMERA ? photoUri : (data == null ? null : data.getData());
        String path = source == null ? null : copyToCache(source);
        if (path == null) {
            cancel();
            return;
        }
        // Always one path: the library's own activity shows an image grid where several images can
        // be chosen, while this stub hands back the single camera photo or picked image.
        ArrayList<String> images = new ArrayList<>();
        images.add(path);
        Intent result = new Intent();
        result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, images);
        setResult(RESULT_OK, result);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Copies the image into cache/image_select/ and returns the file's path, or null.
     */
    private String copyToCache(Uri uri) {
        File dir = new File(getCacheDir(), "image_select");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
