/*
 * Counts an hours, minutes and seconds value down to zero once a second and shows each part in its
 * own TextView from an inflated layout. setTimes loads the start value, beginRun starts a tick
 * loop in run that reposts itself through the view's message queue, and stopRun ends it. When a
 * tick reaches zero the view stops itself and calls the OnStopListener if one is set.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class TimerViewV2 extends LinearLayout implements Runnable {
    private Context mContext;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private boolean running = false;
    /**
     * The remaining time, split into parts; run and computeTime both read and change these between
     * ticks.
     */
    private long mHour;
    private long mMin;
    private long mSecond;
    private OnStopListener mListener;

    public TimerViewV2(Context context) {
        this(context, null);
    }

    public TimerViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View v = LayoutInflater.from(context).inflate(R.layout.timer_count_layout_v2, null);
        addView(v);

        mTvHour = (TextView) v.findViewById(R.id.tv_hour);
        mTvMinute = (TextView) v.findViewById(R.id.tv_minute);
        mTvSecond = (TextView) v.findViewById(R.id.tv_second);
    }

    public boolean isRun() {
        return running;
    }

    /**
     * Runs one tick at once, so the display changes right away rather than after a second.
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
     * Each tick decrements before it displays, so after setTimes with 0, 1, 30 the first frame
     * shows 0 1 29; numbers are written without leading zeros.
     */
    @Override
    public void run() {
        if (running) {
            computeTime();

            String time = mHour + ":" + mMin + ":" + mSecond;
            mTvHour.setText(mHour + "");
            mTvMinute.setText(mMin + "");
            mTvSecond.setText(mSecond + "");

            // At zero, stopRun clears the flag and removes pending callbacks, but the postDelayed
            // below still queues one more tick, which sees running false and only removes
            // callbacks.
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
     * Borrows across units: from 1:00:00 the seconds drop to -1 and become 59, minutes drop to -1
     * and become 59, and hours drop to 0, giving 0:59:59.
     */
    private void computeTime() {
        if (mHour <= 0 && mMin <= 0 && mSecond <= 0) {
            return;
        }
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
     * Reads index 0 as hours, 1 as minutes and 2 as seconds; it neither redraws nor starts the
     * countdown.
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
