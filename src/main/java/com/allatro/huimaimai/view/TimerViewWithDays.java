/*
 * Runs a once-per-second countdown of days, hours, minutes and seconds and renders it into four
 * TextViews. setTimes loads the four parts, beginRun starts the self-reposting run loop, and
 * computeTime borrows seconds from minutes, minutes from hours and hours from days. When every
 * part is zero or below, the loop stops and the OnStopListener is called. changeSkin only
 * recolours the text and does not affect the count.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;

import java.util.List;

public class TimerViewWithDays extends LinearLayout implements Runnable {
    private Context mContext;
    private TextView mTvDay;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private boolean running = false;
    /**
     * Remaining time parts, changed only by computeTime and setTimes.
     */
    private long mDay;
    private long mHour;
    private long mMin;
    private long mSecond;
    private OnStopListener mListener;

    public TimerViewWithDays(Context context) {
        this(context, null);
    }

    public TimerViewWithDays(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerViewWithDays(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;

        View v = LayoutInflater.from(context).inflate(R.layout.timer_count_with_days_layout_bak, null);
        addView(v);

        mTvDay = (TextView) v.findViewById(R.id.tv_day);
        mTvHour = (TextView) v.findViewById(R.id.tv_hour);
        mTvMinute = (TextView) v.findViewById(R.id.tv_minute);
        mTvSecond = (TextView) v.findViewById(R.id.tv_second);
    }

    public boolean isRun() {
        return running;
    }

    public void beginRun() {
        running = true;
        run();
    }

    public void stopRun() {
        running = false;
        run();
    }

    /**
     * Type 1 turns all four labels grey; any other value leaves the colours as they are.
     */
    public void changeSkin(int type){
        if(type == 1) {
            mTvDay.setTextColor(Color.parseColor("#666666"));
            mTvHour.setTextColor(Color.parseColor("#666666"));
            mTvMinute.setTextColor(Color.parseColor("#666666"));
            mTvSecond.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * The countdown is decremented before drawing, so the first frame after beginRun is already
     * one second less than the value set.
     */
    @Override
    public void run() {
        if (running) {
            computeTime();

            // The day label carries the suffix 天 only when days are above zero and is blank
            // otherwise, so 0 days shows nothing.
            mTvDay.setText("" + (mDay > 0 ? mDay + "天" : ""));
            // Values below 10 get a leading zero, so 7 is shown as 07 while 12 stays 12.
            mTvHour.setText("" + (mHour < 10 ? "0" + mHour : mHour + ""));
            mTvMinute.setText("" + (mMin < 10 ? "0" + mMin : mMin + ""));
            mTvSecond.setText("" + (mSecond < 10 ? "0" + mSecond : mSecond + ""));

            // stopRun removes callbacks, but the postDelayed below still queues one final tick
            // that only sees running false and removes callbacks.
            if (mDay <= 0 && mHour <= 0 && mMin <= 0 && mSecond <= 0) {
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
     * Returns without change once every part is zero or below, so the count never goes negative
     * from here.
     */
    private void computeTime() {
        if (mDay <= 0 && mHour <= 0 && mMin <= 0 && mSecond <= 0) {
            return;
        }
        mSecond--;

        // Worked borrow: 1 day 00:00:00 becomes -1 seconds, then 59 seconds, 59 minutes, 23 hours
        // and 0 days.
        if (mSecond < 0) {
            mSecond = 59;
            mMin--;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    /**
     * Expects at least four elements in the order day, hour, minute, second; a null element fails
     * when it is unboxed into the long fields.
     */
    public void setTimes(List<Long> times) {
        mDay = times.get(0);
        mHour = times.get(1);
        mMin = times.get(2);
        mSecond = times.get(3);
    }

    public void setOnStopListener(OnStopListener listener) {
        mListener = listener;
    }

    public interface OnStopListener {
        void stop();
    }

}
