package com.allatro.huimaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: children are placed left to right and wrap to a new row when the running width
 * passes the available width. VIEW_MARGIN and jiange are pixel gaps.
 */
public class MyViewGroup extends ViewGroup {
    private static final int VIEW_MARGIN = 25;
    private int jiange = 12;

    public MyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewGroup(Context context) {
        super(context);
    }

    /**
     * Every row is assumed to be as tall as the last child plus VIEW_MARGIN. Example: width 300,
     * three children 100 wide and 40 tall. The running sums are 125, 262, then 399, so the third
     * child wraps to row 2. Measured height is (40+25)*2 = 130.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int row = 1;
        int lastLength = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth() + VIEW_MARGIN + (i == 0 ? 0 : jiange);
            height = child.getMeasuredHeight();
            lastLength += childWidth;
            if (lastLength > width) {
                row++;
                lastLength = child.getMeasuredWidth() + VIEW_MARGIN;
            }
        }
        height += VIEW_MARGIN;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height * row, heightMeasureSpec));
    }

    /**
     * preWidth is the right edge of the current child; a wrap resets it from 0. Example with l=0,
     * r=300 and children 100 wide: right edges are 125, then 262, then 399. Since 399 > 300, the
     * third child moves to row 1 with right edge 125.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int preWidth = 0;
        int row = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (i == 0)
                preWidth += (childWidth + VIEW_MARGIN);
            else
                preWidth += (childWidth + VIEW_MARGIN + jiange);
            int rowHeight = childHeight + VIEW_MARGIN;
            int right = preWidth;
            int top = row * rowHeight + VIEW_MARGIN + childHeight;
            if (preWidth > r - l) {
                preWidth = childWidth + VIEW_MARGIN;
                row++;
                right = preWidth;
                top = rowHeight * row + VIEW_MARGIN + childHeight;
            }
            child.layout(right - childWidth, top - childHeight, right, top);
        }
    }

}
