/*
 * Runs a countdown whose ticks and end are reported to one static callback. start stores the
 * callback and launches a new timer. Each tick reads whichever callback is stored at that moment.
 * cancel stops the latest timer and drops the callback, so ticks reach no one until start runs
 * again.
 */
package com.allatro.huimaimai.utils;

import android.os.CountDownTimer;

public class TimeCountDownUtils {

    private static TimeCountDownUtils instance;
    private static CountDownTimer timer;
    private static CountCallBack callBack;

    /**
     * Each call makes a new object; the static members never read it.
     */
    public static TimeCountDownUtils getInstance() {
        instance = new TimeCountDownUtils();
        return instance;
    }

    // 总时间，每间隔时间
    public static void start(long total, long step, final CountCallBack callBack) {
        TimeCountDownUtils.callBack = callBack;
        // Ticks every step minus 10 ms, so step 1000 gives 990. An earlier timer is not cancelled
        // here.
        timer = new CountDownTimer(total, step - 10) {

            // 倒计时进行时调用，可以更新UI比如当前剩余多少时间
            @Override
            public void onTick(long l) {
                CountCallBack current = TimeCountDownUtils.callBack;
                if (current != null) {
                    // Rounds the remaining time to whole seconds with a 15 ms allowance: 9990 ms
                    // gives (9990 + 15) / 1000 = 10.
                    current.countChange((l + 15) / 1000);
                }
            }

            // 结束时调用的方法
            @Override
            public void onFinish() {
                // Read before the field may be cleared, so the stored callback still receives
                // finish().
                CountCallBack current = TimeCountDownUtils.callBack;
                // The newest timer lets go of the callback (usually its screen) when it ends.
                if (timer == this) {
                    TimeCountDownUtils.callBack = null;
                }
                if (current != null) {
                    current.finish();
                }
            }
        }.start();
    }

    // 取消计时器
    public static void cancel() {
        if (null != timer) {
            timer.cancel();
        }
        callBack = null;
    }

    public interface CountCallBack {
        void countChange(long time);

        void finish();
    }
}
