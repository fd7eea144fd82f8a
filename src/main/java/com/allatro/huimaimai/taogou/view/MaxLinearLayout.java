/*
 * Caps the measured height of a LinearLayout at a settable maximum by rewriting the height
 * MeasureSpec before normal LinearLayout measuring runs. A maximum at or below -1 turns the cap
 * off.
 */
package com.allatro.huimaimai.taogou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxLinearLayout extends LinearLayout {
    public static final float DEF_VALUE = -1f;
    /**
     * A pixel value used directly as a MeasureSpec size; the default -1 means no cap.
     */
    private float mMaxHeight = DEF_VALUE;

    public MaxLinearLayout(Context context) {
        super(context);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No new layout is requested here, so the change takes effect at the next measure pass.
     */
    public void setMaxHeight(float maxHeight) {
        mMaxHeight = maxHeight;
    }

    public float getMaxHeight() {
        return mMaxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight <= DEF_VALUE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        final boolean unspecified = heightSpecMode == MeasureSpec.UNSPECIFIED;
        // With UNSPECIFIED the parent gives no size, so the max becomes an AT_MOST bound;
        // otherwise the parent's size is clipped and its mode kept, e.g. EXACTLY 800 with max 500
        // becomes EXACTLY 500.
        final int newHeight = unspecified ? (int) mMaxHeight : getHeight(MeasureSpec.getSize(heightMeasureSpec));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight, unspecified ? MeasureSpec.AT_MOST : heightSpecMode);

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        // The width spec is rebuilt from its own size and mode, so it reaches super unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSpecSize, widthSpecMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns the smaller of the given size and the cap, truncating the float cap to int; e.g. 300
     * with cap 500.7 stays 300, and 800 becomes 500.
     */
    private int getHeight(int initHeight) {
        if (mMaxHeight <= DEF_VALUE) {
            return initHeight;
        }

        return (initHeight <= mMaxHeight) ? initHeight : (int) mMaxHeight;
    }

}
