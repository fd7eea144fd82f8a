/*
 * RecyclerView decoration that paints a solid bar after each visible child, in the paint's colour
 * and size pixels thick. onDrawOver picks the direction from the orientation: a VERTICAL list gets
 * horizontal bars under each row, and a HORIZONTAL one gets vertical bars to the right of each
 * column. Until setSize is called the thickness is 0, so the rectangles are empty.
 */
package com.allatro.huimaimai.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerLine extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int size;
    private int color;
    private int orientation;

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL   = 1;

    public DividerLine() {
        this(VERTICAL);
    }

    /**
     * Orientation names the list's scroll direction, not the line's; any value other than VERTICAL
     * draws vertical bars.
     */
    public DividerLine(int orientation) {
        this.orientation = orientation;
        paint = new Paint();
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public void setSize(int size) {
        this.size = size;
    }

    // 画列的竖线
    protected void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }
    // 画行的水平线
    protected void drawHorizontal(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts just below the child's bottom margin. A child ending at 200 with
            // margin 8 and size 2 gets a bar from 208 to 210, spanning the list's padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + size;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

}
