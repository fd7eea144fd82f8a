/*
 * Drops rapid repeat clicks: onClick calls onNoDoubleClick only when more than the delay (800 ms
 * unless another value is given to the constructor) has passed since the last accepted click.
 * Rejected clicks do not restart that window, and each instance keeps its own lastClickTime.
 */
package com.allatro.huimaimai.utilcode;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    private int MIN_CLICK_DELAY_TIME = 800;
    private long lastClickTime = 0;

    public NoDoubleClickListener() {
    }

    public NoDoubleClickListener(int minTime) {
        super();
        this.MIN_CLICK_DELAY_TIME = minTime;
    }

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View view) {

        long currentTime = Calendar.getInstance().getTimeInMillis();

        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(view);
        }
    }

}
