package com.allatro.huimaimai.utilcode;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments. While it exists, every event posted on the EventBus goes to the
 * listener set with setEventListener.
 */
public class BaseFragment extends Fragment {

    /**
     * Receives every event posted on the EventBus while the fragment exists.
     */
    public interface EventListener {
        void callback(Object obj);
    }

    private EventListener eventListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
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
}
