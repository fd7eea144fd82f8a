// Stand-in for GalleryFinal (not served): only the members this app calls.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

/**
 * Opens the photo picker (PhotoSelectActivity) and hands the picked photos to the callback.
 */
public final class GalleryFinal {

    static final String EXTRA_REQUEST_CODE = "request_code";
    static final String EXTRA_MAX_SIZE = "max_size";

    private static CoreConfig coreConfig;
    private static OnHanlderResultCallback callback;
    private static int requestCode;

    private GalleryFinal() {
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    public static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    /**
     * Lets the user pick up to config's limit of photos from the device's pictures.
     */
    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (coreConfig == null || coreConfig.getImageLoader() == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "请初始化GalleryFinal");
            }
            return;
        }
        if (config == null || config.getMaxSize() <= 0) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "FunctionConfig不能为空");
            }
            return;
        }
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Context context = coreConfig.getContext();
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        // Only the limit and the request code reach the picker, and the rest of config is dropped;
        // GalleryFinal instead keeps the whole FunctionConfig for its picker screens.
        intent.putExtra(EXTRA_MAX_SIZE, config.getMaxSize());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    static void deliver(List<PhotoInfo> photos) {
        OnHanlderResultCallback current = callback;
        callback = null;
        if (current != null) {
            current.onHanlderSuccess(requestCode, photos);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
