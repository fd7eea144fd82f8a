/*
 * Shows a countdown of hours, minutes and seconds in three TextViews and lowers it by one second
 * per tick while running. beginRun sets the running flag and calls run directly, which then
 * reposts itself every 1000 ms; stopRun clears the flag and removes the pending tick. Reaching
 * zero stops the loop and notifies the OnStopListener if one is set.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class TimerViewV3 extends LinearLayout implements Runnable {
    private Context mContext;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private boolean running = false;
    private long mHour;
    private long mMin;
    private long mSecond;
    private OnStopListener mListener;

    public TimerViewV3(Context context) {
        this(context, null);
    }

    public TimerViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View v = LayoutInflater.from(context).inflate(R.layout.timer_count_layout_v3, null);
        addView(v);

        mTvHour = (TextView) v.findViewById(R.id.tv_hour);
        mTvMinute = (TextView) v.findViewById(R.id.tv_minute);
        mTvSecond = (TextView) v.findViewById(R.id.tv_second);
    }

    public boolean isRun() {
        return running;
    }

    /**
     * Calling run directly makes the first decrement and redraw happen immediately.
     */
    public void beginRun() {
        running = true;
        run();
    }

    public void stopRun() {
        running = false;
        run();
    }

    /**
     * The zero guard sits here rather than in computeTime, so a countdown started at 0:0:0 keeps
     * its values, redraws them and goes straight to the stop path.
     */
    @Override
    public void run() {
        if (running) {
            if (mHour > 0 || mMin > 0 || mSecond > 0) {
                computeTime();
            }

            String time = mHour + ":" + mMin + ":" + mSecond;
            mTvHour.setText(mHour + "");
            mTvMinute.setText(mMin + "");
            mTvSecond.setText(mSecond + "");

            // stopRun removes pending callbacks, yet the postDelayed below queues one more tick,
            // which finds running false and just removes callbacks again.
            if (mHour <= 0 && mMin <= 0 && mSecond <= 0) {
                stopRun();

                if (mListener != null) {
                    mListener.stop();
                }
            }

            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }

    /**
     * Decrements seconds and borrows from minutes, then from hours: 2:00:00 becomes 1:59:59. Hours
     * are never wrapped, so it relies on run to skip it at zero.
     */
    private void computeTime() {
        mSecond--;

        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
            }
        }
    }

    /**
     * Index 0 is hours, 1 minutes, 2 seconds; the new values appear on the next tick.
     */
    public void setTimes(long[] times) {
        mHour = times[0];
        mMin = times[1];
        mSecond = times[2];
    }

    public void setOnStopListener(OnStopListener listener) {
        mListener = listener;
    }

    public interface OnStopListener {
        void stop();
    }

}
