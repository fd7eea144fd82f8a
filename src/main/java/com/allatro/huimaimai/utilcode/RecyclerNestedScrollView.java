package com.allatro.huimaimai.utilcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class RecyclerNestedScrollView extends NestedScrollView {

    public RecyclerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Measures the child with the parent's specs as given, ignoring margins and used space
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The child gets the scroll view's own height spec instead of the unbounded height
        // NestedScrollView normally passes.
        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

}
