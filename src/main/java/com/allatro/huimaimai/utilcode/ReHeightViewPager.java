package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager whose height follows its content: it is as tall as its tallest page, so it can sit
 * inside a scroll view with wrap_content.
 */
public class ReHeightViewPager extends ViewPager {
    public ReHeightViewPager(Context context) {
        super(context);
    }

    public ReHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                height = Math.max(height, measureChildHeight(getChildAt(i), widthMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected int measureChildHeight(View child, int widthMeasureSpec) {
        if (child == null) {
            return 0;
        }
        child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return child.getMeasuredHeight();
    }
}
