package com.allatro.huimaimai.utilcode;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allatro.huimaimai.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's activities. Each one is on the EventBus while it exists: every posted event
 * goes to the listener set with setEventListener, and the string "CLOSE_ALL_ACTIVITY" (or the
 * activity's own class name) finishes it.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Receives every event posted on the EventBus while the activity exists.
     */
    public interface EventListener {
        void callback(Object obj);
    }

    //打开页面时带的参数：是否从推送/外部来源打开
    public static final String KEY_FROM_SOURCE = "key.from.source";

    private EventListener eventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        if (eventListener != null) {
            eventListener.callback(event);
        }
    }

    //关闭页面：全部关闭，或按类名关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(String event) {
        if ("CLOSE_ALL_ACTIVITY".equals(event) || getClass().getName().equals(event)) {
            finish();
        }
    }

    /**
     * True when the page was opened from a push message or another outside source.
     */
    public boolean isFromPush(Intent intent) {
        return intent != null && intent.getBooleanExtra(KEY_FROM_SOURCE, false);
    }

    /**
     * Leaves the page. A page opened from a push with nothing behind it opens the home page first.
     */
    public void finishPage(boolean isFromPush) {
        if (isFromPush && isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finishPage();
    }

    protected void finishPage() {
        finish();
    }
}
