/*
 * Makes every scroll last mDuration milliseconds, 1500 unless setmDuration changes it, even when
 * the caller passes its own duration.
 */
package com.allatro.huimaimai.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that runs every scroll for a fixed duration, whatever duration the caller asks for.
 */
public class FixedSpeedScroller extends Scroller {
    private int mDuration = 1500;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        this.mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored. A new mDuration affects only scrolls started after it
        // is set.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
