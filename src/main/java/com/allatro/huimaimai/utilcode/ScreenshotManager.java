/*
 * Ties screenshot detection to the activity lifecycle, so a ScreenshotDetector watches while an
 * activity is resumed. Each detected screenshot becomes a ScreenshotData for the current activity,
 * which is queued in pendingData, logged and handed to the optional upload callback. With ENABLED
 * false, init returns before creating the singleton or registering callbacks, so getInstance
 * returns null and nothing is watched. getPendingData drains the queue.
 */
package com.allatro.huimaimai.utilcode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.allatro.huimaimai.model.ScreenshotData;

import java.util.ArrayList;
import java.util.List;

/**
 * 截屏管理器：监听全局截屏事件，收集页面文本信息，预留上传接口
 *
 * 使用方式：在 Application.onCreate() 中调用 ScreenshotManager.init(this)
 */
public class ScreenshotManager implements Application.ActivityLifecycleCallbacks {

    // 为 false 时不注册生命周期回调，不监听截屏、不收集数据
    private static final boolean ENABLED = false;

    /**
     * Stays null until init runs with ENABLED true, so callers of getInstance must handle null.
     */
    private static ScreenshotManager instance;

    private ScreenshotDetector detector;
    private Activity currentActivity;
    private final List<ScreenshotData> pendingData = new ArrayList<>();

    private UploadCallback uploadCallback;

    public interface UploadCallback {
        /**
         * 截屏数据收集完成
         * @param data 收集的截屏数据，包含 textContent 字段
         */
        void onScreenshotDataCollected(ScreenshotData data);
    }

    private ScreenshotManager() {}

    /**
     * 初始化（在 Application.onCreate() 中调用）
     */
    public static void init(Application application) {
        // Repeated init calls are ignored, so the lifecycle callbacks are registered only once.
        if (instance != null) {
            return;
        }
        if (!ENABLED) {
            // 暂不启用，不注册生命周期
            LogUtils.show("ScreenshotManager: 功能暂未启用，ENABLED=false");
            return;
        }
        instance = new ScreenshotManager();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static ScreenshotManager getInstance() {
        return instance;
    }

    /**
     * 设置上传回调（可选，用于自动上传）
     */
    public void setUploadCallback(UploadCallback callback) {
        this.uploadCallback = callback;
    }

    /**
     * 获取待上传的数据列表，并清空暂存列表
     */
    public List<ScreenshotData> getPendingData() {
        // Returns a snapshot and empties the queue, so each item is handed out only once.
        List<ScreenshotData> copy = new ArrayList<>(pendingData);
        pendingData.clear();
        return copy;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        if (detector == null) {
            // One detector is reused across activities, and its start() returns early if it is
            // already watching.
            detector = new ScreenshotDetector(this::onScreenshotDetected);
        }
        detector.start();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (detector != null) {
            // Watching stops when an activity pauses and restarts when the next one resumes, so
            // screenshots taken while no activity is resumed are not seen.
            detector.stop();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one, since another activity may
        // already have resumed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    private void onScreenshotDetected() {
        // Runs on the main thread, because the detector posts its callback there.
        if (currentActivity == null) return;
        // 收集当前页面文本信息
        ScreenshotData data = PageInfoCollector.collect(currentActivity);
        pendingData.add(data);
        LogUtils.show("ScreenshotManager: 检测到截屏，页面=" + data.getPagePath()
                + (data.getWebUrl() != null ? "，URL=" + data.getWebUrl() : "")
                + "，文本数量=" + (data.getTextContent() != null ? data.getTextContent().length : 0)
                + "，时间=" + data.getScreenshotTime());

        // The whole record, text content included, is written to the log as JSON.
        LogUtils.show(new Gson().toJson(data));

        // 回调上传
        if (uploadCallback != null) {
            uploadCallback.onScreenshotDataCollected(data);
        }
    }

    /**
     * The remaining callbacks are required by ActivityLifecycleCallbacks and do nothing here.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
