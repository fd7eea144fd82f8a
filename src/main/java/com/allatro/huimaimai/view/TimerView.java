/*
 * Counts down hours, minutes and seconds once per second and shows each part in its own TextView.
 * The view is its own Runnable: beginRun sets the running flag and calls run at once. Each run
 * moves the time back one second through computeTime, updates the three labels and reposts itself
 * after 1000 ms. setTimes should come before beginRun. When all parts reach zero, the timer calls
 * stopRun and then notifies the OnStopListener.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class TimerView extends LinearLayout implements Runnable {

    /**
     * Checked by run on each tick; once false, run removes this view's pending callbacks instead
     * of reposting.
     */
    private boolean running = false;
    private TextView mTvHour;
    private Context mContext;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private long mHour;
    private long mMin;
    private long mSecond;
    private OnStopListener mListener;

    public TimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.timer_count_layout, null);
        addView(view);
        mTvHour = view.findViewById(R.id.tv_hour);
        mTvMinute = view.findViewById(R.id.tv_minute);
        mTvSecond = view.findViewById(R.id.tv_second);
    }


    public boolean isRun() {
        return running;
    }

    public void beginRun() {
        running = true;
        run();
    }

    /**
     * Calls run with the flag cleared so that the pending tick is removed right away.
     */
    public void stopRun() {
        running = false;
        run();
    }

    @Override
    public void run() {
        if (running) {
            computeTime();
            String endTime = mHour + ":" + mMin + ":" + mSecond;
            // Values are shown without zero padding, so five minutes shows as "5", not "05".
            mTvHour.setText(mHour + "");
            mTvMinute.setText(mMin + "");
            mTvSecond.setText(mSecond + "");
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
     * Borrows from the larger units when seconds drop below zero. Example: 1:0:0 becomes 1:0:-1,
     * then 1:-1:59, then 0:59:59.
     */
    private void computeTime() {
        // Stops decrementing once every part is zero or below, so the time never drops further.
        if (mHour <= 0 && mMin <= 0 && mSecond <= 0) {
            return;
        }
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour = mHour - 1;
            }
        }
    }

    /**
     * Needs at least three elements: hours, minutes, seconds. A total of zero makes the first tick
     * show 0:0:0, and the stop check then matches at once.
     */
    public void setTimes(long[] times) {
        mHour = times[0];
        mMin = times[1];
        mSecond = times[2];
    }


    public void setOnStopListener(OnStopListener listener) {
        this.mListener = listener;
    }

    public interface OnStopListener {
        void stop();
    }
}
