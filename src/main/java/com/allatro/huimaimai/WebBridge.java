package com.allatro.huimaimai;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @描述 网页的 WebChromeClient：把网页里的文件选择交给页面处理
 */
public class WebBridge extends WebChromeClient {
    protected final Activity activity;
    protected final WebPageListener listener;

    public WebBridge(Activity activity, WebPageListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // Android 4.1 - 4.4 call this hidden method for <input type="file">.
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (listener != null) {
            listener.openFileChooser(uploadMsg, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (listener == null) {
            return false;
        }
        String[] acceptTypes = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
        String acceptType = acceptTypes != null && acceptTypes.length > 0 ? acceptTypes[0] : "";
        listener.onShowFileChooser(filePathCallback, acceptType);
        return true;
    }

    /**
     * The page that shows the web view.
     */
    public interface WebPageListener {
        /**
         * The page picks a file and hands its Uri (or null) to callback.
         */
        void openFileChooser(ValueCallback<Uri> callback, String acceptType);

        /**
         * Same for the multi-file chooser; by default handed on to showFileChooser.
         */
        default void onShowFileChooser(ValueCallback<Uri[]> callback, String acceptType) {
            showFileChooser(callback, acceptType);
        }

        /**
         * By default no file is chosen.
         */
        default void showFileChooser(ValueCallback<Uri[]> callback, String acceptType) {
            callback.onReceiveValue(null);
        }
    }
}
