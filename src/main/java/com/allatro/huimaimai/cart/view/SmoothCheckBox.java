/*
 * Keeps the checked state in one field and draws the view from it with three anti-aliased paints
 * whose stroke widths scale with screen density. Every state change, including the click listener
 * set in the constructor, goes through setChecked, which asks for a redraw only when the value
 * really changes. onDraw then reads the flag and the current size to paint either the ring or the
 * filled circle with its tick.
 */
package com.allatro.huimaimai.cart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * Round check box: a grey ring when unchecked, a filled circle with a tick when checked. A click
 * toggles it while it is clickable.
 */
public class SmoothCheckBox extends View implements Checkable {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    /**
     * The only state; it starts false, so a new box draws the ring.
     */
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Density turns dp into pixels: on a density-3 screen the ring is 4.5 px wide and the tick
        // 6 px.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(Color.parseColor("#CCCCCC"));
        fillPaint.setColor(Color.parseColor("#FF4040"));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(Color.WHITE);
        setClickable(true);
        // A later setOnClickListener call replaces this listener, and the toggling on click goes
        // with it.
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing, so no redraw is asked for.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 20 dp; resolveSize keeps it unless the parent's spec is exact or
        // allows less.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking off the ring's stroke width keeps the stroke inside the view: a 60 px box on
        // density 3 gives radius 30 - 4.5 = 25.5.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (checked) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
            tickPath.reset();
            // The tick points are fractions of the radius, so the tick scales with the view: from
            // left of centre, down below centre, then up to the upper right.
            tickPath.moveTo(cx - radius * 0.5f, cy);
            tickPath.lineTo(cx - radius * 0.1f, cy + radius * 0.4f);
            tickPath.lineTo(cx + radius * 0.5f, cy - radius * 0.35f);
            canvas.drawPath(tickPath, tickPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, ringPaint);
        }
    }
}
