/*
 * Detects screenshots by watching a fixed list of common screenshot folders on external storage.
 * When an image file finishes being written there, it calls the listener on the main thread, at
 * most once per two seconds. start() and stop() pair up around observers, the list of active
 * watchers; start does nothing while that list is non-empty.
 */
package com.allatro.huimaimai.utilcode;

import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 截屏检测：通过监听截图目录文件变化，检测新截图并回调通知
 */
public class ScreenshotDetector {


    public interface OnScreenshotListener {
        void onScreenshotTaken();
    }

    private final OnScreenshotListener listener;
    private final List<FileObserver> observers = new ArrayList<>();
    /**
     * Shared by all folder watchers and starting at 0, so the first event always passes the
     * debounce check.
     */
    private long lastDetectedTime;
    private static final long DEBOUNCE_MILLIS = 2000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ScreenshotDetector(OnScreenshotListener listener) {
        this.listener = listener;
    }

    /**
     * 开始监听截图目录
     */
    public void start() {
        if (!observers.isEmpty()) {
            return;
        }

        // 常见的设备截图存放路径，只监听实际存在的目录
        List<String> screenshotDirs = getScreenshotDirs();

        int dirCount = 0;
        for (String dirPath : screenshotDirs) {
            File dir = new File(dirPath);
            // Folders missing at start time are not watched, even if they are created later.
            if (!dir.exists()) {
                continue;
            }
            // FileObserver 构造参数为目录路径，只需监听 CLOSE_WRITE
            FileObserver observer = new FileObserver(dirPath, FileObserver.CLOSE_WRITE) {
                @Override
                public void onEvent(int event, String path) {
                    // CLOSE_WRITE fires when a file opened for writing is closed; path is the file
                    // name relative to the watched folder and may be null.
                    if (path == null) return;
                    // The extension match ignores case, so IMG.PNG counts; any other file type is
                    // ignored.
                    String lower = path.toLowerCase();
                    if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                            || lower.endsWith(".png") || lower.endsWith(".webp")) {
                        onScreenshotFile();
                    }
                }
            };
            observer.startWatching();
            observers.add(observer);
            dirCount++;
        }
        LogUtils.show("ScreenshotDetector: 启动完毕，监听 " + dirCount + " 个截屏目录");
    }

    /**
     * 停止监听
     */
    public void stop() {
        for (FileObserver observer : observers) {
            try {
                observer.stopWatching();
            } catch (Exception e) {
                // 忽略停止监听时的异常
            }
        }
        // Emptying the list lets a later start() create fresh observers.
        observers.clear();
    }

    private void onScreenshotFile() {
        long now = System.currentTimeMillis();
        // Example: events at 10000, 11500 and 12100 ms notify at 10000 and 12100; the 11500 event
        // is only 1500 ms after the last accepted one and is dropped.
        if (now - lastDetectedTime < DEBOUNCE_MILLIS) {
            return;
        }
        lastDetectedTime = now;
        // FileObserver events arrive on a background thread, so the callback is posted to the main
        // looper.
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onScreenshotTaken();
            }
        });
    }

    private static List<String> getScreenshotDirs() {
        List<String> dirs = new ArrayList<>();
        String base = Environment.getExternalStorageDirectory().getAbsolutePath();
        dirs.add(base + "/DCIM/Screenshots");
        dirs.add(base + "/DCIM/Screenshot");
        dirs.add(base + "/DCIM/ScreenCapture");
        dirs.add(base + "/DCIM/截屏");
        dirs.add(base + "/Pictures/Screenshots");
        dirs.add(base + "/Pictures/Screenshot");
        dirs.add(base + "/Pictures/截屏");
        dirs.add(base + "/截图");
        return dirs;
    }
}
