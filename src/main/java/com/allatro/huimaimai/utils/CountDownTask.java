package com.allatro.huimaimai.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * @描述 列表中多个 View 的倒计时，每个 View 至多一个
 */
public class CountDownTask {
    private final Map<View, CountDownTimers> timers = new WeakHashMap<>();

    /**
     * The clock the deadlines of until are measured on.
     */
    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Counts down on view until deadline (an elapsedRealtime value), ticking every
     * countDownInterval ms. A timer already bound to view is cancelled first. A deadline that has
     * passed calls onFinish at once.
     */
    public void until(View view, long deadline, long countDownInterval, CountDownTimers.OnCountDownListener listener) {
        cancel(view);
        long millisInFuture = deadline - elapsedRealtime();
        if (millisInFuture <= 0) {
            if (listener != null) {
                listener.onFinish(view);
            }
            return;
        }
        CountDownTimers timer = new CountDownTimers(view, millisInFuture, countDownInterval, listener);
        timers.put(view, timer);
        timer.start();
    }

    public void cancel(View view) {
        CountDownTimers timer = timers.remove(view);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void cancel() {
        for (CountDownTimers timer : new ArrayList<>(timers.values())) {
            timer.cancel();
        }
        timers.clear();
    }
}
