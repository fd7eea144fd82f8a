/*
 * Creates, starts and returns a CountDownTimer that passes its tick and finish to the listener.
 * The caller keeps the returned timer in order to cancel it.
 */
package com.allatro.huimaimai.utils;

import android.os.CountDownTimer;

/**
 * A countdown (e.g. before a new SMS code may be asked for).
 */
public class CountDownUtil {

    public interface CountDownListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    /**
     * The listener is called with no null check, so a listener must always be given.
     */
    public static CountDownTimer start(long millisInFuture, long countDownInterval, final CountDownListener listener) {
        CountDownTimer timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
        // The timer is already running when it is returned.
        timer.start();
        return timer;
    }
}
