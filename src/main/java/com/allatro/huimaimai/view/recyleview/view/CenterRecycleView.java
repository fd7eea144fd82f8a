/*
 * Adds smoothToCenter, which runs a smooth scroller that lines up the item's midpoint with the
 * list's midpoint instead of the nearest edge.
 */
package com.allatro.huimaimai.view.recyleview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view that can scroll an item to the middle of the list.
 */
public class CenterRecycleView extends RecyclerView {
    public CenterRecycleView(Context context) {
        super(context);
    }

    public CenterRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Smoothly scrolls so that the item at position sits in the centre of the list.
     */
    public void smoothToCenter(int position) {
        LayoutManager layoutManager = getLayoutManager();
        // With no layout manager, a non-linear one, or a negative position, the call does nothing.
        if (!(layoutManager instanceof LinearLayoutManager) || position < 0) {
            return;
        }
        LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Gives the box centre minus the item centre: a box from 0 to 1000 and an item
                // from 700 to 900 give 500 − 800 = −300, moving the item 300 px toward the start.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Each pixel takes 100/densityDpi ms, which makes it 100 ms per inch of travel.
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
