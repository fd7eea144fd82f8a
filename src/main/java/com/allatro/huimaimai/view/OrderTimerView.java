/*
 * A countdown display of hours, minutes and seconds. setTimes loads the values, and beginRun
 * starts a loop in which run decrements them through computeTime, writes them to the text views
 * and reposts itself every 1000 ms on the view's message queue. When the count reaches zero, or
 * stopRun clears the flag, the next run call removes the pending callback, which ends the loop.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allatro.huimaimai.R;

public class OrderTimerView extends LinearLayout implements Runnable {

	private TextView mTvHour;
	private TextView mTvMinute;
	private TextView mTvSecond;
	
	private long mHour;
	private long mMin;
	private long mSecond;
	
	private Context mContext;
	
	private boolean running = false;
	
	public OrderTimerView(Context context) {
		this(context,null);
	}
	
	public OrderTimerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public OrderTimerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		mContext = context;
		// Inflated with no root and then added, so the inflated root's own layout_ attributes are
		// not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.order_list_timer_style,null);
		addView(view);
		
		mTvHour = (TextView) view.findViewById(R.id.tv_hour);
		mTvMinute = (TextView) view.findViewById(R.id.tv_minute);
		mTvSecond = (TextView) view.findViewById(R.id.tv_second);
		
	}
	
	public boolean isRun() {
		return running;
	}
	public void beginRun() {
		running = true;
		// run is called directly, so the first decrement and display happen immediately rather
		// than one second later.
		run();
	}
	public void stopRun() {
		running = false;
	}
	

	@Override
	public void run() {
		if(running) {
			computeTime();
			String text = mHour + ":" + mMin + ":" + mSecond;

			mTvHour.setText("" + mHour);
			mTvMinute.setText("" + mMin);
			mTvSecond.setText("" + mSecond);

			// The loop continues only while running stays true.
			postDelayed(this, 1000);
		} else {
			removeCallbacks(this);
		}
		
	}
	
	private void computeTime() {
		// At 0:0:0 the flag is cleared and the values are kept. The borrow logic turns 0:1:0 into
		// 0:0:59, and 1:0:0 into 0:59:59.
		if(mHour <= 0 && mMin <= 0 && mSecond <= 0) {
			running = false;
			return;
		}
		mSecond--;
		if(mSecond < 0) {
			mMin--;
			mSecond = 59;
			if(mMin < 0) {
				mMin = 59;
				mHour--;
			}
		}
	}
	
	
	public void setTimes(long[] times) {
		// Expects at least three elements in the order hour, minute, second; nothing is shown
		// until run executes.
		mHour = times[0];
		mMin = times[1];
		mSecond = times[2];
	}
}
