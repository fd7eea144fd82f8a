/*
 * Finds the folders for camera photos and web-upload cache files, creates or empties them, and
 * works out the file path the user chose in the camera-or-gallery chooser. getResultPath decides
 * the path: it prefers a URI picked in the gallery, resolved through the media store, and falls
 * back to the camera's output URI. getSelectedPath and getSourcePath return the same value as
 * getResultPath, and ensureDir behaves exactly like makeDirs.
 */
package com.allatro.huimaimai.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.allatro.huimaimai.MApplication;

import java.io.File;

/**
 * Folders and picked-file paths for the older web screens' file chooser (camera or gallery).
 */
public class FileUtils {

    //拍照图片保存目录
    public static String getPhotoDir() {
        // getExternalFilesDir returns null when shared storage is not available, so the app's
        // internal files folder is used instead.
        File dir = MApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir == null ? MApplication.getInstance().getFilesDir() : dir, "photo").getPath();
    }

    //网页上传用的缓存目录
    public static String getCacheDir() {
        return new File(MApplication.getInstance().getCacheDir(), "web").getPath();
    }

    public static boolean makeDirs(String path) {
        File dir = new File(path);
        // exists() is checked first because mkdirs returns false for a folder that is already
        // there.
        return dir.exists() || dir.mkdirs();
    }

    public static boolean ensureDir(String path) {
        return makeDirs(path);
    }

    //清空目录里的文件
    public static void clearDir(String path) {
        File[] files = new File(path).listFiles();
        // listFiles gives null when the path is missing or is not a folder, so there is nothing to
        // clear.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete cannot remove a folder that
                // still has entries; the folder passed in is itself kept.
                clearDir(file.getPath());
            }
            file.delete();
        }
    }

    /**
     * The path of the file the user chose: the picture picked in the gallery (data), else the
     * photo the camera wrote to cameraIntent's EXTRA_OUTPUT.
     */
    public static String getResultPath(Context context, Intent cameraIntent, Intent data) {
        // A URI in the result intent wins; only when data has none is the camera's EXTRA_OUTPUT
        // tried, and null means neither gave a path.
        if (data != null && data.getData() != null) {
            return getPath(context, data.getData());
        }
        if (cameraIntent != null) {
            Uri output = cameraIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                return output.getPath();
            }
        }
        return null;
    }

    public static String getSelectedPath(Context context, Intent cameraIntent, Intent data) {
        return getResultPath(context, cameraIntent, data);
    }

    public static String getSourcePath(Context context, Intent cameraIntent, Intent data) {
        return getResultPath(context, cameraIntent, data);
    }

    private static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
