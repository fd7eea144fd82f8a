/*
 * A CountDownTimer tied to a single view. It passes every tick and the finish to the listener
 * along with that view, so one listener can serve many rows. CountDownTask creates these timers
 * and keeps one per view. A null listener makes the timer run without reporting anything.
 */
package com.allatro.huimaimai.utils;

import android.os.CountDownTimer;
import android.view.View;

/**
 * @描述 绑定在一个 View 上的倒计时
 */
public class CountDownTimers extends CountDownTimer {
    /**
     * The timer returns this view to the listener; it does not change the view itself.
     */
    private final View view;
    private final OnCountDownListener listener;

    public CountDownTimers(View view, long millisInFuture, long countDownInterval, OnCountDownListener listener) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick(view, millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish(view);
        }
    }

    public interface OnCountDownListener {
        /**
         * millisUntilFinished is the time left in ms, as CountDownTimer reports it.
         */
        void onTick(View view, long millisUntilFinished);

        void onFinish(View view);
    }
}
