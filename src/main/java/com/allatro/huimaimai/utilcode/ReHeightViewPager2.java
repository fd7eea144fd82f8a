package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * View pager whose height is that of the current page's view. Each page's view is registered with
 * setObjectForPosition; resetHeight(position) re-measures after that page's content changed, and
 * turning the page measures again for the new page.
 */
public class ReHeightViewPager2 extends ReHeightViewPager {
    private final Map<Integer, View> objects = new HashMap<>();
    private int currentPosition;

    public ReHeightViewPager2(Context context) {
        super(context);
        init();
    }

    public ReHeightViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                resetHeight(position);
            }
        });
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }

    public void resetHeight(int position) {
        currentPosition = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View current = objects.get(currentPosition);
        if (current != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = measureChildHeight(current, widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
